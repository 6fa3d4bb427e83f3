/*
 * Edits return-notification choices for four item kinds (mail, appointment, task and note) shown
 * in a 2x2 grid of titled panels. A factory builds each panel: it creates the
 * NotificationComboBoxes and an anonymous RNPane that maps those combos to the getters and setters
 * of the matching typed send-options wrapper. setOptions stores the ItemSendOptions and pushes its
 * values into the combos through fireOptionsChanged. collectValues later reads the combos back
 * through new wrappers built around that same object. build must run before either of them, and
 * any combo action, including one caused by loading values, reports a change to the
 * ChangesListener.
 */
package com.novell.gw.jclient.application.frames.options.compose.send;

import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.frames.options.compose.ChangesListener;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.sendoptions.AppSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.MailSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.NoteSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.Notification;
import com.novell.gw.jclient.bl.om.items.sendoptions.TaskSendOptions;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.ItemSendOptions;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * Package-private; SendOptionsPane builds it as its return-notification tab.
 */
class ReturnNotificationPane extends AbstractOptionPanel
{
    /**
	 * Logger.
	 */
	private static Logger logger = Logger.getLogger (ReturnNotificationPane.class);

	/**
	 * One panel per item kind, created in build and null until then, so collectValues and
	 * fireOptionsChanged need build to have run.
	 */
	private RNPane pnlMail, pnlApp, pnlTask, pnlNote;
    /**
     * Set only by setOptions; each collect or fire wraps this same object in fresh typed wrappers
     * instead of keeping the wrappers.
     */
    private ItemSendOptions itemSendOptions;

    /**
     * Label insets: 5 pixels on every side.
     */
    private static Insets INSETS_55 = new Insets (5, 5, 5, 5);
    /**
     * Combo insets: no top gap, so each combo sits right below its label in the row above.
     */
    private static Insets INSETS_05 = new Insets (0, 5, 5, 5);

    public ReturnNotificationPane (ChangesListener changesListener, MVCController controller)
	{
        super (changesListener, controller);
        // Uses the same resource string as the tab title that SendOptionsPane gives this pane.
        setName (StringResources.RETURN_NOTIFICATION);
    }

    protected void build ()
    {
        pnlApp =  createAppPane (changesListener);
        pnlMail = createMailPane (changesListener);
        pnlNote = createNotePane (changesListener);
        pnlTask = createTaskPane (changesListener);

        // Two rows of two, with mail and task on top and appointment and note below; GridLayout
        // gives all four cells the same size.
        JPanel content = new OrientablePanel (new GridLayout (2, 2, 7, 9));
        content.setBorder (BorderFactory.createEmptyBorder (10, 10, 10, 10));
        content.add (pnlMail);
        content.add (pnlTask);
        content.add (pnlApp);
        content.add (pnlNote);

        setLayout (new BorderLayout ());
        // NORTH keeps the grid at its preferred height instead of stretching it to fill the tab.
        add (content, BorderLayout.NORTH);
     }

    public void collectValues ()
    {
        // Each pane's ItemSendOptions overload builds its own typed wrapper around itemSendOptions
        // before writing the combo values, so setOptions must have run first.
        pnlApp.readReturnNotifications (itemSendOptions);
        pnlMail.readReturnNotifications (itemSendOptions);
        pnlNote.readReturnNotifications (itemSendOptions);
        pnlTask.readReturnNotifications (itemSendOptions);
    }

    public void fireOptionsChanged ()
    {
        // JComboBox fires an action event on setSelectedItem, so each combo's listener calls
        // setValueChanged here; a caller that loads stored values resets the flag afterwards, as
        // SendOptionsPane does with setValueSaved.
        pnlApp.setReturnNotifications (new AppSendOptions (itemSendOptions));
        pnlMail.setReturnNotifications (new MailSendOptions (itemSendOptions));
        pnlNote.setReturnNotifications (new NoteSendOptions (itemSendOptions));
        pnlTask.setReturnNotifications (new TaskSendOptions (itemSendOptions));
    }

    public void setOptions (AbstractCloneObject optionObject) throws IllegalArgumentException
	{
        // A null argument also fails the instanceof check, so it throws too.
        if (optionObject instanceof ItemSendOptions)
        {
            itemSendOptions = (ItemSendOptions) optionObject;
            fireOptionsChanged ();
        }
		else throw new IllegalArgumentException ("instance of ItemSendOptions expected.");
    }

  /**
   * Mail panel: labels on row 0 and combos on row 1, in two columns, with opened at x 0 and
   * deleted at x 1.
   */
  static RNPane createMailPane (ChangesListener changesListener)
  {
      final NotificationComboBox combo1 = createCombo (changesListener);
      final NotificationComboBox combo2 = createCombo (changesListener);

      RNPane pane = new RNPane (new GridBagLayout ())
      {
          public void setReturnNotifications (ComposeItemSendOptions sendOptions)
          {
              // The cast needs a MailSendOptions; fireOptionsChanged passes one, and the
              // ItemSendOptions overload below builds one.
              MailSendOptions mailOptions = (MailSendOptions) sendOptions;
              combo1.setNotification (mailOptions.getWhenOpened ());
              combo2.setNotification (mailOptions.getWhenDeleted ());
          }

          public void readReturnNotifications (ComposeItemSendOptions sendOptions)
          {
              MailSendOptions mailOptions = (MailSendOptions) sendOptions;
              mailOptions.setWhenOpened (combo1.getNotification ());
              mailOptions.setWhenDeleted (combo2.getNotification ());
          }

          // Entry point for collectValues: wraps the raw options and delegates to the typed
          // overload above.
          public void readReturnNotifications (ItemSendOptions sendOptions)
          {
              readReturnNotifications (new MailSendOptions (sendOptions));
          }
      };

      JLabel lbl1 = new ImprovedLabel (StringResources.WHEN_OPENED, combo1);
      JLabel lbl2 = new ImprovedLabel (StringResources.WHEN_DELETED, combo2);

      pane.setBorder (new TitledBorder (StringResources.MAIL));

      GridBagConstraints c = new GridBagConstraints ();
      c.anchor = GridBagConstraints.LINE_START;
      c.weightx = 1;

      // Parallel arrays place lbl1 at (0,0), combo1 at (0,1), lbl2 at (1,0) and combo2 at (1,1).
      putComponents (pane, c, new Component[]{lbl1, combo1, lbl2, combo2}, new int[]{0, 0, 1, 1}, new int[]{0, 1, 0, 1}, new Insets[]{INSETS_55, INSETS_05, INSETS_55, INSETS_05});

      // filler that takes the remaining vertical space
      c.weighty = 1;
      // After putComponents, c still holds the last component's settings (gridx 1, gridy 1,
      // HORIZONTAL fill, INSETS_05), so this moves it to row 2 under the second column; without
      // weighty 1 here GridBagLayout would center the two rows vertically.
      c.gridy++;

      pane.add (new JPanel (), c);

      return pane;
  }

  /**
   * Appointment panel: opened and declined side by side on rows 0-1, and accepted alone in column
   * 0 on rows 2-3; unlike the mail panel it has no filler row.
   */
  static RNPane createAppPane (ChangesListener changesListener)
  {
      // combo boxes
      final NotificationComboBox combo1 = createCombo (changesListener);
      final NotificationComboBox combo2 = createCombo (changesListener);
      final NotificationComboBox combo3 = createCombo (changesListener);

      RNPane pane = new RNPane (new GridBagLayout ())
      {
          public void setReturnNotifications (ComposeItemSendOptions sendOptions)
          {
              AppSendOptions appOptions = (AppSendOptions) sendOptions;
              combo1.setNotification (appOptions.getWhenOpened ());
              combo2.setNotification (appOptions.getWhenDeclined ());
              combo3.setNotification (appOptions.getWhenAccepted ());
          }

          public void readReturnNotifications (ComposeItemSendOptions sendOptions)
          {
              AppSendOptions appOptions = (AppSendOptions) sendOptions;
              appOptions.setWhenOpened (combo1.getNotification ());
              appOptions.setWhenDeclined (combo2.getNotification ());
              appOptions.setWhenAccepted (combo3.getNotification ());
          }

          public void readReturnNotifications (ItemSendOptions sendOptions)
          {
              // Builds the AppSendOptions wrapper the typed overload casts to.
              readReturnNotifications (new AppSendOptions (sendOptions));
          }
      };

      JLabel lbl1 = new ImprovedLabel (StringResources.WHEN_OPENED, combo1);
      JLabel lbl2 = new ImprovedLabel (StringResources.WHEN_DECLINED, combo2);
      JLabel lbl3 = new ImprovedLabel (StringResources.WHEN_ACCEPTED, combo3);

      UIUtils.updateLabelHeight (lbl1);
	  UIUtils.updateLabelHeight (lbl2);
	  UIUtils.updateLabelHeight (lbl3);

      pane.setBorder (BorderFactory.createTitledBorder (StringResources.APPOINTMENT));

      GridBagConstraints c = new GridBagConstraints ();
      c.anchor = GridBagConstraints.LINE_START;
      c.weightx = 1;

      putComponents (pane, c, new Component[]{lbl1, combo1, lbl2, combo2, lbl3, combo3}, new int[]{0, 0, 1, 1, 0, 0}, new int[]{0, 1, 0, 1, 2, 3}, new Insets[]{INSETS_55, INSETS_05, INSETS_55, INSETS_05, INSETS_55, INSETS_05});

      return pane;
  }

  /**
   * Task panel: four label and combo pairs, with opened and declined on rows 0-1 and accepted and
   * completed on rows 2-3, each pair in its own column.
   */
  static RNPane createTaskPane (ChangesListener changesListener)
  {
      // combo boxes
      final NotificationComboBox combo1 = createCombo (changesListener);
      final NotificationComboBox combo2 = createCombo (changesListener);
      final NotificationComboBox combo3 = createCombo (changesListener);
      final NotificationComboBox combo4 = createCombo (changesListener);

      RNPane pane = new RNPane (new GridBagLayout ())
      {
          public void setReturnNotifications (ComposeItemSendOptions sendOptions)
          {
              TaskSendOptions taskOptions = (TaskSendOptions) sendOptions;
              combo1.setNotification (taskOptions.getWhenOpened ());
              combo2.setNotification (taskOptions.getWhenDeclined ());
              combo3.setNotification (taskOptions.getWhenAccepted ());
              combo4.setNotification (taskOptions.getWhenCompleted ());
          }

          public void readReturnNotifications (ComposeItemSendOptions sendOptions)
          {
              TaskSendOptions taskOptions = (TaskSendOptions) sendOptions;
              taskOptions.setWhenOpened (combo1.getNotification ());
              taskOptions.setWhenDeclined (combo2.getNotification ());
              taskOptions.setWhenAccepted (combo3.getNotification ());
              taskOptions.setWhenCompleted (combo4.getNotification ());
          }

          public void readReturnNotifications (ItemSendOptions sendOptions)
          {
              // Builds the TaskSendOptions wrapper the typed overload casts to.
              readReturnNotifications (new TaskSendOptions (sendOptions));
          }
      };

      JLabel lbl1 = new ImprovedLabel (StringResources.WHEN_OPENED, combo1);
      JLabel lbl2 = new ImprovedLabel (StringResources.WHEN_DECLINED, combo2);
      JLabel lbl3 = new ImprovedLabel (StringResources.WHEN_ACCEPTED, combo3);
      JLabel lbl4 = new ImprovedLabel (StringResources.WHEN_COMPLETED, combo4);

      pane.setBorder (BorderFactory.createTitledBorder (StringResources.TASK));

      GridBagConstraints c = new GridBagConstraints ();
      c.anchor = GridBagConstraints.LINE_START;
      c.weightx = 1;

      putComponents (pane, c, new Component[]{lbl1, combo1, lbl2, combo2, lbl3, combo3, lbl4, combo4}, new int[]{0, 0, 1, 1, 0, 0, 1, 1},
              new int[]{0, 1, 0, 1, 2, 3, 2, 3}, new Insets[]{INSETS_55, INSETS_05, INSETS_55, INSETS_05, INSETS_55, INSETS_05, INSETS_55, INSETS_05});

      return pane;
  }

  /**
   * Note panel: same layout as the appointment panel, for opened, declined and accepted.
   */
  static RNPane createNotePane (ChangesListener changesListener)
  {
      // combo boxes
      final NotificationComboBox combo1 = createCombo (changesListener);
      final NotificationComboBox combo2 = createCombo (changesListener);
      final NotificationComboBox combo3 = createCombo (changesListener);

      RNPane pane = new RNPane (new GridBagLayout ())
      {
          public void setReturnNotifications (ComposeItemSendOptions sendOptions)
          {
              NoteSendOptions noteOptions = (NoteSendOptions) sendOptions;
              combo1.setNotification (noteOptions.getWhenOpened ());
              combo2.setNotification (noteOptions.getWhenDeclined ());
              combo3.setNotification (noteOptions.getWhenAccepted ());
          }

          public void readReturnNotifications (ComposeItemSendOptions sendOptions)
          {
              NoteSendOptions noteOptions = (NoteSendOptions) sendOptions;
              noteOptions.setWhenOpened (combo1.getNotification ());
              noteOptions.setWhenDeclined (combo2.getNotification ());
              noteOptions.setWhenAccepted (combo3.getNotification ());
          }

          public void readReturnNotifications (ItemSendOptions sendOptions)
          {
              // Builds the NoteSendOptions wrapper the typed overload casts to.
              readReturnNotifications (new NoteSendOptions (sendOptions));
          }
      };

      JLabel lbl1 = new ImprovedLabel (StringResources.WHEN_OPENED, combo1);
      JLabel lbl2 = new ImprovedLabel  (StringResources.WHEN_DECLINED, combo2);
      JLabel lbl3 = new ImprovedLabel  (StringResources.WHEN_ACCEPTED, combo3);

      pane.setBorder (BorderFactory.createTitledBorder (StringResources.NOTE));

      GridBagConstraints c = new GridBagConstraints ();
      c.anchor = GridBagConstraints.LINE_START;
      c.weightx = 1;

      putComponents (pane, c, new Component[]{lbl1, combo1, lbl2, combo2, lbl3, combo3}, new int[]{0, 0, 1, 1, 0, 0}, new int[]{0, 1, 0, 1, 2, 3}, new Insets[]{INSETS_55, INSETS_05, INSETS_55, INSETS_05, INSETS_55, INSETS_05});

      return pane;
  }

  /*
  * Given components and specifications, adds these components to container
  * container MUST use GridBagLayout
  * */
  private static void putComponents (Container container, GridBagConstraints constraints, Component[] components,
                                     int[] xIndex, int[] yIndex, Insets[] insets)
  {
      // All four arrays are indexed together, so xIndex, yIndex and insets must be at least as
      // long as components. Reusing one constraints object works because GridBagLayout keeps its
      // own copy on each add, and the caller's object ends up holding the last component's values.
      for (int i = 0; i < components.length; i++)
      {
          // Labels keep their preferred width; anything else, here the combos, stretches across
          // its cell.
          if (components[i] instanceof JLabel)
              constraints.fill = GridBagConstraints.NONE;
          else constraints.fill = GridBagConstraints.HORIZONTAL;

          constraints.gridx = xIndex[i];
          constraints.gridy = yIndex[i];
          constraints.insets = insets[i];
          container.add (components[i], constraints);
      }
  }

  /**
   * Each combo lists Notification.NOTIFICATION_LIST and reports every action, whether from the
   * user or from code, to the listener, which marks the options changed.
   */
  private static NotificationComboBox createCombo (final ChangesListener changesListener)
  {
      NotificationComboBox combo = new NotificationComboBox (Notification.NOTIFICATION_LIST);
      combo.addActionListener (
              new ActionListener () {
                  public void actionPerformed (ActionEvent e)
                  {
                      changesListener.setValueChanged ();
                  }
                              });
      return combo;
  }

    /**
     * Mnemonic label that adjusts its height.
     *
     */
    private static class ImprovedLabel extends JMnemonicLabel
	{
		/**
		 * Passes the combo to the mnemonic label as its component, then adjusts the label's height
		 * once it is constructed.
		 */
		public ImprovedLabel(String text,
							 Component component)
		{
			super (text, component);
			UIUtils.updateLabelHeight (this);
		}
	}


    protected static class NotificationComboBox extends OrientableComboBox {
        public NotificationComboBox(Notification[] items) {
            super(items);
        }

        /**
         * Disables the combo when the notification is locked so the user cannot change it;
         * notification must be non-null because isLocked is called on it.
         */
        public void setNotification(Notification notification) {
            setSelectedItem(notification);
            setEnabled(!notification.isLocked());
        }

        /**
         * An index of -1 means nothing is selected, and NONE is returned in that case instead of
         * null.
         */
        public Notification getNotification() {
            if (getSelectedIndex() >= 0)
                return (Notification) getSelectedItem();
            return Notification.NONE;
        }
    }

    /**
     * Contract that each factory's anonymous subclass fills: setReturnNotifications gets the typed
     * wrapper for that pane's kind, the ComposeItemSendOptions reader casts to the same type, and
     * the ItemSendOptions reader builds that wrapper first; passing another kind's wrapper throws
     * ClassCastException.
     */
    protected static abstract class RNPane extends OrientablePanel
    {
        public RNPane (LayoutManager mgr) {super (mgr);}

        public abstract void setReturnNotifications (ComposeItemSendOptions sendOptions);

        public abstract void readReturnNotifications (ComposeItemSendOptions sendOptions);

        public abstract void readReturnNotifications (ItemSendOptions sendOptions);
	}
}
