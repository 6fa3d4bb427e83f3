/*
 * Shows a list of recipients in a popup and opens a second context popup of recipient actions for
 * the entry under the mouse. setRecipients fills the list and sizes the scroll pane. Hovering
 * moves the selection, and each selection change passes the selected Recipient to the four actions
 * through setData. The actions are created on the first selection, because they need the
 * ApplicationFrame found from the parent component. getExtendedPopup builds the second popup once
 * from those same action instances, and both paths that open or hide it select an entry first, so
 * the actions already exist by then. Each action hides this menu before running.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.syreren.ApplicationFrame;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.ExtraPopup;
import com.novell.gw.jclient.application.controls.ExtraPopupImpl;
import com.novell.gw.jclient.application.controls.addressbook.DistributionListRenderer;
import com.novell.gw.jclient.application.controls.itemview.actions.AbstractRecipientAction;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionAddToFrequentContacts;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionCopyRecipient;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionEmailToUser;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionViewRecipientInfo;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JViewport;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

class RecipientsMenu extends JPopupMenu {

  private static Logger logger = Logger.getLogger(RecipientsMenu.class);

  /**
   * Its selection decides which recipient the actions act on; it is replaced only through
   * setListData.
   */
  private JList listRecipients = new JList();

  /**
   * Created on first use by getExtendedPopup and then kept.
   */
  private ExtraPopup extendedPopup;

  private AbstractRecipientAction actionAddToFrequentContacts;
  private AbstractRecipientAction actionViewRecipientInfo;
  private AbstractRecipientAction actionCopyRecipient;
  private AbstractRecipientAction actionMailToUser;

  /**
   * Used only to find the ApplicationFrame window that the actions are built with.
   */
  private JComponent parent;

  protected OrientableScrollPane scroll;

  public RecipientsMenu(JComponent parent) {
    this.parent = parent;

    // the popup itself does not take the focus
    setFocusable(false);

    listRecipients.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
    // Keeps the distribution-list rendering but gives each cell 5 px of padding above and below
    // and 10 px at the sides.
    listRecipients.setCellRenderer(new DistributionListRenderer() {

      @Override
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                    boolean cellHasFocus) {
        JComponent c =
            (JComponent) super
                .getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        c.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        return c;
      }
    });
    listRecipients.addMouseMotionListener(new MouseMotionAdapter() {
      public void mouseMoved(MouseEvent evt) {
        JList recepientsList = (JList) evt.getSource();
        // locationToIndex returns the nearest cell, or -1 when the list is empty.
        int index = recepientsList.locationToIndex(evt.getPoint());

        // select the list value under the mouse
        if (index != recepientsList.getSelectedIndex()) {
          // Setting the selection fires the selection listener right away, which points the
          // actions at the new recipient before the popup is hidden.
          recepientsList.setSelectedIndex(index);

          // call popup.hide() only if change in list value selection has occured
          getExtendedPopup().hide();
        }
      }
    });

    scroll = new OrientableScrollPane(listRecipients);
    scroll.setBorder(null);
    add(scroll);

    // Both press and release are forwarded, because isPopupTrigger is true on press on some
    // platforms and on release on others.
    listRecipients.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        doPopup(e);
      }

      public void mouseReleased(MouseEvent e) {
        doPopup(e);
      }
    });

    listRecipients.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        int index = ((JList) e.getSource()).getSelectedIndex();
        // The index is -1 when the selection is cleared, for example after clearRecipients; the
        // actions then keep their previous recipient.
        if (index != -1) {
          Recipient recipient = (Recipient) listRecipients.getModel().getElementAt(index);
          setData(recipient);
        }
      }
    });
  }

  /**
   * Makes sure the four actions exist, then points all of them at the same recipient.
   */
  private void setData(Recipient recipient) {
    initActions();
    actionAddToFrequentContacts.setRecipient(recipient);
    actionViewRecipientInfo.setRecipient(recipient);
    actionCopyRecipient.setRecipient(recipient);
    actionMailToUser.setRecipient(recipient);
  }

  private void initActions() {

    // need to cast to ApplicationFrame
    ApplicationFrame app = (ApplicationFrame) ControlsUtils.getWindowForComponent(parent);

    // Each action is created only once and then reused; only its recipient changes on later
    // selections.
    if (null == actionMailToUser) {
      actionMailToUser = new ActionEmailToUser(app) {

        public void actionPerformed(ActionEvent evt) {

          // hide the menu before performing the action
          RecipientsMenu.this.setVisible(false);
          super.actionPerformed(evt);
        }
      };
    }
    if (null == actionAddToFrequentContacts) {
      actionAddToFrequentContacts = new ActionAddToFrequentContacts(app) {

        public void actionPerformed(ActionEvent evt) {

          // hide the menu before performing the action
          RecipientsMenu.this.setVisible(false);
          super.actionPerformed(evt);
        }
      };
    }
    if (null == actionViewRecipientInfo) {
      actionViewRecipientInfo = new ActionViewRecipientInfo(app) {

        public void actionPerformed(ActionEvent evt) {

          // hide the menu before performing the action
          RecipientsMenu.this.setVisible(false);
          super.actionPerformed(evt);
        }
      };
    }
    if (null == actionCopyRecipient) {
      actionCopyRecipient = new ActionCopyRecipient() {

        public void actionPerformed(ActionEvent evt) {

          // hide the menu before performing the action
          RecipientsMenu.this.setVisible(false);
          super.actionPerformed(evt);
        }
      };
    }

  }

  private void refresh() {
  }

  final void doPopup(MouseEvent e) {

    if (e.isPopupTrigger()) {

      // if no selection at the moment of mouse event
      // we will select the item under event before display popup menu
      int i = listRecipients.getSelectedIndex();
      if (i == -1) {

        // Picks the nearest cell; setSelectedIndex fires the selection listener, so setData has
        // run before getExtendedPopup is reached.
        i = listRecipients.locationToIndex(e.getPoint());

        listRecipients.setSelectedIndex(i);
      }

      // show popup
      ExtraPopup popup = getExtendedPopup();
      int y = e.getY();

      // if the list is inside a scroll pane, correct the position by the scrolled view position
      if (listRecipients.getParent() instanceof JViewport) {
        JViewport viewport = (JViewport) listRecipients.getParent();

        Point point = viewport.getViewPosition();
        // Example: a trigger at y=350 in a list scrolled down by 200 px opens the popup at y=150.
        y -= point.y;
      }

      popup.show(e.getX(), y);
    }
  }

  /**
   * The entries are bound to the action instances that exist on the first call, and later
   * setRecipient calls on those instances change what the entries act on.
   */
  final ExtraPopup getExtendedPopup() {

    if (null == extendedPopup) {
      extendedPopup = new ExtraPopupImpl(this);

      // fill controls
      extendedPopup.add(actionAddToFrequentContacts);
      extendedPopup.add(actionViewRecipientInfo);
      extendedPopup.addSeparator();
      extendedPopup.add(actionCopyRecipient);
      extendedPopup.addSeparator();
      extendedPopup.add(actionMailToUser);

    }

    return extendedPopup;
  }

  public void clearRecipients() {
    // An empty array empties the list; the resulting -1 selection is ignored by the selection
    // listener.
    listRecipients.setListData(new Object[] {});
  }

  /**
   * recipients must not be null, because toArray is called on it directly.
   */
  public void setRecipients(List recipients) {
    listRecipients.setListData(recipients.toArray());

    // size the panel by the list size, limited to 400 pixels in height
    Dimension size = listRecipients.getPreferredSize();
    // Example: a preferred height of 520 becomes 400, and 300 stays 300; the width is kept as it
    // is, and pack then resizes the popup to fit.
    if (size.height >= 400) {
      size.height = 400;
    }

    scroll.setPreferredSize(size);

    pack();
  }
}
