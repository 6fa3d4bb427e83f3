/*
 * A popup that lists an item and, depth first, the messages enclosed in it (and optionally its
 * file attachments) as one indented list. rebuild flattens the tree into a DefaultListModel of
 * ItemWrapper rows, each carrying its nesting level. Renderer turns the level into indentation and
 * checks the row equal to the selected item. Moving the mouse moves the list selection with it; a
 * left click hides the popup and sends OPEN_ATTACHMENT for the row, and a popup trigger shows
 * attachment or item actions for it. The three-argument rebuild must run before the one-argument
 * form, which reads the stored item.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.cache.IdentifiedObject;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.actions.AbstractAttachmentAction;
import com.novell.gw.jclient.application.actions.ActionAttachmentOpen;
import com.novell.gw.jclient.application.actions.ActionAttachmentSave;
import com.novell.gw.jclient.application.actions.item.AbstractGWItemAction;
import com.novell.gw.jclient.application.actions.item.ActionOpenItem;
import com.novell.gw.jclient.application.actions.item.ActionPrint;
import com.novell.gw.jclient.application.actions.item.ActionSaveGWItem;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.ExtraPopupImpl;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.basic.BasicIconFactory;

import org.apache.log4j.Logger;

/**
 * Popup listing an item with its enclosed messages and attachments as an indented tree
 */
class EnvelopMessageTree extends JPopupMenu
{
   private static Logger logger = Logger.getLogger(EnvelopMessageTree.class);
   private MVCController controller;
   private JList listMessageTree = new OrientableList();
   /**
    * The object drawn with a check mark; set by rebuild and replaced when a row is clicked.
    */
   private IdentifiedObject selectedItem;

   private AttachmentPopupMenu attachmentPopupMenu;
   private ItemPopupMenu itemPopupMenu;

   private DefaultListModel model = new DefaultListModel();
   private AbstractItem item;
   private boolean showAttachments;
   /**
    * Compared with Boolean.TRUE, so a null value shows system attachments.
    */
   private Boolean hideSystemAttachments;

   public EnvelopMessageTree(MVCController controller)
   {
      // The option is read once here; later changes arrive only through setHideSystemAttachments
      // and take effect on the next rebuild.
      hideSystemAttachments = OptionManager.getInstance().getEnvironmentOptions().isHideSystemAttachments();
      this.controller = controller;
      listMessageTree.addMouseMotionListener(new MotionListener(this));
      listMessageTree.addMouseListener(new MouseListener(this));
      listMessageTree.setCellRenderer(new Renderer(this));
      // Both context menus build their actions on the controller's shared action list.
      attachmentPopupMenu = new AttachmentPopupMenu(this, controller.getActionList());
      itemPopupMenu = new ItemPopupMenu(this, controller.getActionList());

      JScrollPane scrollPane = new OrientableScrollPane(listMessageTree);
      scrollPane.setBorder(null);

      add(scrollPane);
   }

   public void rebuild(boolean showAttachments)
   {
      model.clear();
      this.showAttachments = showAttachments;
      // The root item is always the first row, at level 0; the item must already have been stored.
      ItemWrapper item = new ItemWrapper(0, this.item);
      model.addElement(item);
      buildTreeNodes(item, this.item.getAttachments());
      listMessageTree.setModel(model);
      // Reinstalls the list's UI delegate, which discards its cached row layout so that the new
      // rows are measured again.
      listMessageTree.updateUI();
   }

   public void rebuild(AbstractItem gwItem, IdentifiedObject selectedItem, boolean showAttachments)
   {

      this.item = gwItem;
      this.selectedItem = selectedItem;
      rebuild(showAttachments);
   }

   /**
    * Adds rows in pre-order. Message attachments are always listed and their own attachments
    * recursed into. Other attachments are listed only when showAttachments is set, and system ones
    * are dropped when hiding is on. For example, a root holding message A (which encloses file x)
    * and then file y, with attachments shown, gives the rows root(0), A(1), x(2), y(1).
    */
   private void buildTreeNodes(ItemWrapper item, IDObjectsCollection attachmentsCollection)
   {
      for (int i = 0; i < attachmentsCollection.size(); i++)
      {
         GWAttachment att = (GWAttachment) attachmentsCollection.getIDObjectAt(i);
         if (att.isMessageAttachment())
         {
            // The enclosed item is fetched with the current user's GUID taken from the controller.
            AbstractItem enclosedItem = att.getEnclosedItem(ControlsUtils.getUserGuid(controller));
            ItemWrapper child = new ItemWrapper(item.getItemLevel() + 1, enclosedItem);
            model.addElement(child);
            buildTreeNodes(child, enclosedItem.getAttachments());
         }
         else if (showAttachments)
         {
            if (att.isSystemAttachment() && Boolean.TRUE.equals(hideSystemAttachments))
            {
               // SKIP
            }
            else
            {
               model.addElement(new ItemWrapper(item.getItemLevel() + 1, att));
            }
         }
      }
   }
   private static class MouseListener extends MouseAdapter
   {
      private final EnvelopMessageTree tree;

      private MouseListener(EnvelopMessageTree tree)
      {
         this.tree = tree;
      }

      public void mouseClicked(MouseEvent e)
      {
         if (SwingUtilities.isLeftMouseButton(e))
         {
            tree.selectGWItem();
         }
      }
      public void mousePressed(MouseEvent e)
      {
         showPopup(e);
      }

      private void showPopup(MouseEvent e)
      {
         if (e.isPopupTrigger())
         {
            int x = e.getX();
            int y = e.getY();
            // When the list sits in a viewport, y is shifted by the scroll offset: a press at list
            // y 300 with the view scrolled down 200 becomes 100.
            if (tree.listMessageTree.getParent() instanceof JViewport)
            {
               JViewport viewport = (JViewport) tree.listMessageTree.getParent();
               y = y - viewport.getViewPosition().y;
            }


            // Uses the selected row, which the motion listener has already moved to the row under
            // the pointer.
            IdentifiedObject node = ((ItemWrapper)((JList)e.getComponent()).getSelectedValue()).getItem();
            if (node instanceof GWAttachment)
            {
               tree.attachmentPopupMenu.setAttachment((GWAttachment) node);
               tree.attachmentPopupMenu.show(x, y);
            }
            else if (node instanceof AbstractItem)
            {
               tree.itemPopupMenu.setGWItem((AbstractItem) node);
               tree.itemPopupMenu.show(x, y);
            }
         }
      }

      /**
       * Checked on release as well as press, because platforms differ on which one is the popup
       * trigger.
       */
      public void mouseReleased(MouseEvent e)
      {
         showPopup(e);
      }
   }
   private static class MotionListener extends MouseMotionAdapter
   {
      private final EnvelopMessageTree tree;

      private MotionListener(EnvelopMessageTree tree)
      {
         this.tree = tree;
      }

      public void mouseMoved(MouseEvent e)
      {
         tree.updateSelection(e);
      }
   }
   private void updateSelection(MouseEvent e)
   {
      // locationToIndex returns the nearest row, so moving below the last row still selects the
      // last row.
      int l = listMessageTree.locationToIndex(e.getPoint());
      listMessageTree.setSelectedIndex(l);
   }

   /**
    * Records the clicked row as the new checked item and hides the popup before the command is
    * sent. Items and attachments alike go out as OPEN_ATTACHMENT.
    */
   private void selectGWItem()
   {
      ItemWrapper wrapper = (ItemWrapper) listMessageTree.getSelectedValue();
      selectedItem = wrapper.getItem();

      setVisible(false);
      Command cmd = new Command(Commands.OPEN_ATTACHMENT, selectedItem);
      controller.processCommand(cmd);
   }

   public void setHideSystemAttachments(Boolean aBoolean)
   {
      this.hideSystemAttachments = aBoolean;
   }

   private static class AttachmentPopupMenu extends ExtraPopupImpl
   {
      private AbstractAttachmentAction actionSave;
      private AbstractAttachmentAction actionOpen;

      public AttachmentPopupMenu(JPopupMenu popupMenu, ActionList actionList)
      {
         super(popupMenu);
         actionOpen = new ActionAttachmentOpen(actionList);
         actionSave = new ActionAttachmentSave(actionList);
         add(actionOpen);
         add(actionSave);
      }

      /**
       * Binds both actions to the same attachment and enables them.
       */
      public void setAttachment(GWAttachment gwAtt)
      {
         actionOpen.setMVCModel(gwAtt);
         actionSave.setMVCModel(gwAtt);
         actionOpen.setEnabled(true);
         actionSave.setEnabled(true);
      }
   }
   private static class ItemPopupMenu extends ExtraPopupImpl
   {
      private AbstractGWItemAction actionPrint;
      private AbstractGWItemAction actionOpen;
      private AbstractGWItemAction actionSave;

      public ItemPopupMenu(JPopupMenu popupMenu, ActionList actionList)
      {
         super(popupMenu);
         actionOpen = new ActionOpenItem(actionList);
         actionPrint = new ActionPrint(actionList);
         actionSave = new ActionSaveGWItem(actionList);
         add(actionOpen);
         add(actionPrint);
         add(actionSave);
      }

      public void setGWItem(AbstractItem gwItem)
      {
         // Each action receives its own ItemDescription wrapping the same item.
         actionOpen.setMVCModel(new ItemDescription(gwItem));
         actionPrint.setMVCModel(new ItemDescription(gwItem));
         actionSave.setMVCModel(new ItemDescription(gwItem));
      }
   }
   /**
    * One list row: the wrapped item or attachment plus its nesting depth, starting at 0 for the
    * root. toString delegates to the item so the list text matches it.
    */
   private static class ItemWrapper
   {
      private int itemLevel;
      private IdentifiedObject item;

      public ItemWrapper(int itemLevel, IdentifiedObject item)
      {
         this.itemLevel = itemLevel;
         this.item = item;
      }

      public int getItemLevel()
      {
         return itemLevel;
      }

      public IdentifiedObject getItem()
      {
         return item;
      }

      public String toString()
      {
         return item.toString();
      }
   }

   private static boolean isLeftToRight()
   {
      // Orientation comes from the application-wide setting in UIUtils, not from the list's own
      // component orientation.
      return UIUtils.getComponentOrientation().isLeftToRight();
   }
   /**
    * A single panel reused for every row; each call resets the icon, text, indentation, colours
    * and check state.
    */
   private static class Renderer extends OrientablePanel implements ListCellRenderer
   {
      private AbstractButton cbItem;
      private final EnvelopMessageTree tree;
      public static final int GAP = 10;

      public Renderer(EnvelopMessageTree tree)
      {
         this.tree = tree;
         this.cbItem = new OrientableButton();
         cbItem.setBorder( new CheckedBorder() );
         this.setLayout(new BorderLayout());
         this.add(cbItem, BorderLayout.BEFORE_LINE_BEGINS);
         cbItem.setOpaque(false);
      }
      public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
      {

         ItemWrapper itemWrapper = (ItemWrapper) value;
         IdentifiedObject item = itemWrapper.getItem();
         if (item instanceof AbstractItem)
         {
            AbstractItem gwItem = (AbstractItem) item;
            Icon icon = ControlsUtils.getImageForGWItem(gwItem);
            cbItem.setIcon( icon );
         }
         else
         {
            GWAttachment gwAtt = (GWAttachment) item;
            Icon icon = ControlsUtils.getSmallIconForAttachment(gwAtt.getFileName(), gwAtt.getDownloadState());
            cbItem.setIcon( icon );
         }

         cbItem.setText(item.toString());


         // Indentation is 10 pixels per level on the leading side (left when left-to-right, right
         // otherwise); a level-2 row is indented 20 pixels, with 5 pixels above and below.
         int indent = GAP * itemWrapper.getItemLevel();
         if ( isLeftToRight() )
            setBorder(BorderFactory.createEmptyBorder(5,indent ,5,0));
         else
            setBorder(BorderFactory.createEmptyBorder(5,0, 5,indent));

         if ( isSelected )
         {
            this.setBackground( list.getSelectionBackground() );
            this.setForeground( list.getSelectionForeground() );
         }
         else
         {
            this.setBackground( list.getBackground() );
            this.setForeground( list.getForeground() );
         }
         // The check-box menu icon that CheckedBorder paints reads this selected state, so only
         // the row equal to selectedItem shows a check.
         if ( item.equals( tree.selectedItem ) )
         {
            cbItem.setSelected(true);
         }
         else
         {
            cbItem.setSelected(false);
         }

         return this;

      }
   }
   /**
    * Reserves the icon width plus 5 pixels on the leading side of the button and paints the check
    * icon there. A 13-pixel icon, for example, gives an 18-pixel inset.
    */
   private static class CheckedBorder extends AbstractBorder
   {
      private Icon icon = BasicIconFactory.getCheckBoxMenuItemIcon();
      public static final int GAP = 5;

      public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
      {
         super.paintBorder(c, g, x, y, width, height);
         int placeX = x + 2;
         // Right-to-left layouts place the icon 2 pixels from the right edge instead of 2 from the
         // left.
         if ( !isLeftToRight()) placeX = x + c.getSize().width - icon.getIconWidth() - 2;
         // Centres the icon vertically: a 30-pixel-high button with a 10-pixel icon draws it at y
         // + 10.
         int placeY = y + (c.getSize().height / 2) - (icon.getIconHeight() / 2);
         icon.paintIcon(c, g, placeX, placeY);
      }
      private int getBorderWidth()
      {
         return icon.getIconWidth() + GAP;
      }
      public Insets getBorderInsets(Component c)
      {
         if ( isLeftToRight() )
            return new Insets(0, getBorderWidth(), 0, 0);
         return new Insets(0, 0, 0, getBorderWidth());
      }
   }
}
