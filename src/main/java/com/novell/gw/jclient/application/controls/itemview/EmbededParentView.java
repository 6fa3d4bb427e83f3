/*
 * The header strip shown above an embedded item: a bold, clickable caption that asks the
 * controller to open the parent message, and read-only subject and sender fields with their
 * labels. The constructor creates the controller first and then builds the layout. Header colours
 * and text size come from the environment options at build time, and the controller changes them
 * later through setBackground, setForeground and setFontSize. setMVCModel fills the fields from a
 * new item. A popup trigger on the panel opens a menu of colour-change actions.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.options.EnvironmentOptions;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Shows a parent View of the embedded item
 */
public class EmbededParentView extends OrientablePanel implements MVCView
{
   /**
    * Defaults for the embedded-header options; the text size is a String, the same form that build
    * and the controller parse with Float.parseFloat.
    */
   public static final Color DEFAULT_COLOR = new Color(255,255,230);
   public static final Color DEFAULT_TEXT_COLOR = Color.BLACK;
   public static final String DEFAULT_TEXT_SIZE = String.valueOf(PLAFChanger.getFontSize());
   public static final Boolean DEFAULT_HIDE_SYSTEM_ATTACHMENTS = Boolean.TRUE;

   /**
    * Replaced by setController, which casts, so only an EmbededParentViewController can be stored
    * here.
    */
   private EmbededParentViewController controller;
   private AbstractItem gwItem;

   private JLabel lbParentMessage;
   private SensitiveLabel lbSubject;
   private SensitiveLabel lbFrom;
   private UneditableTextField tfSubject;
   private UneditableTextField tfFrom;
   private JPopupMenu popupMenu;
   /**
    * Set once build has created the child components; the colour overrides check it so that calls
    * made before then touch only the panel itself, such as those a Swing superclass constructor
    * can make.
    */
   private boolean built;

   public EmbededParentView(MVCController controller)
   {
      // Must come before build, because the PropertiesPopupMenu built there reads this
      // controller's action list.
      this.controller = new EmbededParentViewController(this, controller);
      build();
   }

   private void build()
   {
      lbParentMessage = new OrientableLabel(StringResources.PARENT_MESSAGE);
      lbParentMessage.setIcon(ImageResources.ICON_SHOW_PARENT_MESSAGE);
      lbParentMessage.setFont(Utils.deriveFont(lbParentMessage.getFont(), Font.BOLD));
      lbParentMessage.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      lbParentMessage.addMouseListener(new ParentMessageMouseListener(this));

      lbSubject = new SensitiveLabel(StringResources.SUBJECT_C, null);
      lbFrom = new SensitiveLabel(StringResources.FROM_C, null);

      tfFrom = new UneditableTextField(lbFrom);
      tfSubject = new UneditableTextField(lbSubject);

      setLayout(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();
      c.anchor = GridBagConstraints.LINE_START;
      add(lbParentMessage, c);

      c.anchor = GridBagConstraints.LINE_END;
      c.fill = GridBagConstraints.NONE;
      c.weightx = 1;

      JPanel compositeSubject = new OrientablePanel();
      compositeSubject.setOpaque(false);
      compositeSubject.setLayout(new BoxLayout(compositeSubject, BoxLayout.LINE_AXIS));
      compositeSubject.add(Box.createRigidArea(new Dimension(10,0)));
      lbSubject.setAlignmentX(Component.RIGHT_ALIGNMENT);
      tfSubject.setAlignmentX(Component.RIGHT_ALIGNMENT);
      compositeSubject.add(lbSubject);
      compositeSubject.add(tfSubject);

      c.insets = new Insets(0,10,0,5);

      // The subject label's width is measured from the From caption, not its own text, plus 20
      // pixels; a From caption 40 pixels wide gives a subject label 60 pixels wide.
      Dimension labelDimention = getTextDimention(lbSubject, StringResources.FROM_C);
      Dimension adjustedDimention = new Dimension(labelDimention.width + 20, labelDimention.height);
      lbSubject.setMinimumSize(adjustedDimention);
      lbSubject.setPreferredSize(adjustedDimention);


      c.weightx = 1;
      c.fill = GridBagConstraints.HORIZONTAL;
      // With weightx 1 and horizontal fill, the subject group takes all spare width, while the
      // From label and field (weightx 0) stay at their preferred widths.
      add(compositeSubject, c);

      c.weightx = 0;
      c.fill = GridBagConstraints.NONE;
      c.insets = new Insets(0,0,0,5);
      c.anchor = GridBagConstraints.LINE_END;
      add(lbFrom, c);
      c.weightx = 0;
      c.insets = new Insets(0,0,0,0);
      c.fill = GridBagConstraints.HORIZONTAL;
      // ipadx adds 20 pixels to the From field beyond its preferred width, which updateView sets
      // to the measured sender text.
      c.ipadx = 20;
      add(tfFrom, c);

      // Set before the colour calls below so that the overridden setters reach the child labels
      // and fields.
      built = true;

      popupMenu = new PropertiesPopupMenu(this);
      addMouseListener(new RClickMouseListener(this));
      
      EnvironmentOptions eo = OptionManager.getInstance().getEnvironmentOptions();
      setBackground(eo.getEmbHeaderColor());
      setForeground(eo.getEmbHeaderTextColor());
      // A non-numeric text-size option falls back to 12 points.
      try
      {
         setFontSize(Float.parseFloat(eo.getEmbHeaderTextSize()));
      }
      catch (NumberFormatException e)
      {
         setFontSize(12);
      }
   }

   public void setBackground(Color c)
   {
      super.setBackground(c);
      if (built)
      {
         lbFrom.setBackground(c);
         lbSubject.setBackground(c);
         tfFrom.setBackground(c);
         tfSubject.setBackground(c);
      }
   }
   public void setForeground(Color c)
   {
      super.setForeground(c);
      if (built)
      {
         lbParentMessage.setForeground(c);
         lbFrom.setForeground(c);
         lbSubject.setForeground(c);
         tfFrom.setForeground(c);
         tfSubject.setForeground(c);
      }
   }

   /**
    * Derives from the panel's own font, not from the children's current fonts, so repeated calls
    * do not compound. Only the parent-message caption and the two text fields change size; the
    * From and Subject labels keep theirs.
    */
   public void setFontSize(float size)
   {
      Font font = Utils.deriveFontForSize(this.getFont(), size);
      Font boldFont = Utils.deriveFont(font, Font.BOLD);
      lbParentMessage.setFont(boldFont);
      tfFrom.setFont(font);
      tfSubject.setFont(font);
   }

   public void setPopupMenu(JPopupMenu popupMenu)
   {
      this.popupMenu = popupMenu;
   }

   /**
    * Fixed 3-pixel padding on every side, whatever border is set.
    */
   public Insets getInsets()
   {
      return new Insets(3,3,3,3);
   }

   public void setController(MVCController controller)
   {
      this.controller = (EmbededParentViewController) controller;
   }

   public MVCController getController()
   {
      return controller;
   }

   /**
    * Ignores null and non-AbstractItem values, keeping the previous item. The refresh is skipped
    * when the same instance is passed again; the check is by identity, not equals.
    */
   public void setMVCModel(Object gwItem)
   {
      if (gwItem instanceof AbstractItem && AbstractItem.class.cast(gwItem) != this.gwItem)
      {
         this.gwItem = (AbstractItem) gwItem;
         updateView();
      }
   }

   public Object getMVCModel()
   {
      return null;
   }

   /**
    * Nothing happens while no item has been set.
    */
   private void updateView()
   {
      if (gwItem != null)
      {
         tfSubject.setText(gwItem.getSubject());
         tfFrom.setText(gwItem.getNativeItem().getFromText());

         // Sizes the sender field to the exact pixel width of the sender text in its current font,
         // so the field fits its content.
         Dimension prefDimention = getTextDimention(tfFrom, gwItem.getNativeItem().getFromText());
         tfFrom.setPreferredSize(prefDimention);
         tfFrom.setMinimumSize(prefDimention);
         // Moves the caret to the start so that a subject wider than its field shows its beginning
         // rather than its end.
         tfSubject.setCaretPosition(0);
         // Re-lays out the panel, because the From field's size has just changed.
         validate();
      }
   }

   /**
    * The width comes from the component's font metrics. The height is the component's current
    * preferred height, so only the width follows the text.
    */
   private static Dimension getTextDimention(JComponent component, String text)
   {
      FontMetrics fm = component.getFontMetrics(component.getFont());
      int width = SwingUtilities.computeStringWidth(fm,text);
      return new Dimension(width + 0, component.getPreferredSize().height);
   }

   private static class PropertiesPopupMenu extends JPopupMenu
   {
      private final EmbededParentView parentView;

      public PropertiesPopupMenu(EmbededParentView parentView)
      {
         this.parentView = parentView;
         // Actions are looked up by name in the controller's action list, which the constructor's
         // ordering guarantees exists.
         ActionList a = parentView.controller.getActionList();
         add( a.getAction("change emb header color").getMenuItem() );
         add( a.getAction("change emb header text color").getMenuItem() );
      }
   }
   private static class RClickMouseListener extends MouseAdapter
   {
      private final EmbededParentView parentView;

      private RClickMouseListener(EmbededParentView parentView)
      {
         this.parentView = parentView;
      }

      public void mousePressed(MouseEvent e)
      {
         doPopup(e);
      }
      public void mouseReleased(MouseEvent e)
      {
         doPopup(e);
      }
      /**
       * Called on both press and release because the popup trigger arrives on press on some
       * platforms and on release on others.
       */
      private void doPopup(MouseEvent e)
      {
         if (e.isPopupTrigger() && parentView.popupMenu != null)
         {
            // The menu is positioned relative to the component that received the event.
            parentView.popupMenu.show((Component)e.getSource(), e.getX(), e.getY());
         }
      }
   }
   private static class ParentMessageMouseListener extends MouseAdapter
   {
      private final EmbededParentView parentView;

      private ParentMessageMouseListener(EmbededParentView parentView)
      {
         this.parentView = parentView;
      }

      public void mouseClicked(MouseEvent e)
      {
         // Only a left-button click sends the open-parent command; other buttons are ignored here.
         if (OS.isLeftMouseButton(e))
         {
            // asks the controller to show the parent message
            Command command = new Command(Commands.OPEN_PARENT_MESSAGE);
            parentView.getController().processCommand(command);
         }
      }
   }
}
