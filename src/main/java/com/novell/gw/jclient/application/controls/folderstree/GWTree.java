/*
 * Shows a floating label with a node's full text when the mouse rests on a row whose text is cut
 * off by the visible area, and scrolls and repaints rows while a drag hovers over the tree. Mouse
 * motion on the tree goes to ToolTipListener, which measures the row against the viewport and
 * calls showTipPopup. Mouse events on the label are moved into tree coordinates, sent to the tree,
 * and then the label is hidden. A flag is set while the label is up or while a popup trigger from
 * it is handled, and hideTipPopup clears it. Autoscroll insets and drag-row repaints both use
 * row_height.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class GWTree extends JTree implements  Autoscroll {

   /**
    * The popup now showing the label, or null when none is shown; hideTipPopup leaves it null.
    */
   private Popup popupTip = null;
   /**
    * Text of the node whose label is shown; mouseMoved compares against it so moving within the
    * same node keeps the existing popup.
    */
   private String toolTipText;
   /**
    * One label reused for every popup; setToolTipFont changes its font.
    */
   private JLabel tip;
    
    private static final Color tipBorderColor = new Color(100, 100, 255);
    private static final Color tipBodyColor   = new Color(225, 225, 255);

   /**
    * Read once when the field is initialised, so later row-height changes are not seen here; used
    * as scroll step, inset margin and divisor in getRowAt.
    */
   protected int row_height = getRowHeight();
   
   /**
    * Row last highlighted during a drag hover, -1 before any hover.
    */
   protected int lastSelectedRow = -1;

public GWTree() {
  	super();

    initToolTips();

}

   /**
    * Assumes every row is row_height pixels tall and clamps to 0..rowCount-1; e.g. with row_height
    * 16, y 50 gives row 3 and y -5 gives row 0.
    */
   private int getRowAt( int y ) {
      return Math.max( 0, Math.min( getRowCount() - 1, y / row_height ) );
   }


/**
 * Called once from the constructor; sets up the shared label and the listeners that show and hide
 * it.
 */
private void initToolTips() {

   tip = new OrientableLabel();

   tip.setOpaque(true);
   tip.setVerticalTextPosition(SwingConstants.CENTER);
   tip.setHorizontalTextPosition(SwingConstants.CENTER);

   tip.setBackground( tipBodyColor );
   tip.setBorder(new LineBorder(tipBorderColor, 1));
   
   // Forwards mouse events on the tip to the tree underneath it
   tip.addMouseListener(new MouseAdapter() {
      
      private void dispatchEventToTree(MouseEvent e) {
         GWTree.this.dispatchEvent(e);
      }
  
      // Goes through screen coordinates because the label sits in its own popup, not inside the
      // tree; the new event has the tree as source, so the tree's listeners handle it as their
      // own.
      private MouseEvent convertToTree(MouseEvent e) {
         GWTree tree = GWTree.this;

         Point pt = new Point(e.getX(), e.getY());
         SwingUtilities.convertPointToScreen(pt, ( Component ) e.getSource());
         SwingUtilities.convertPointFromScreen(pt, tree);
         return new MouseEvent(tree, e.getID(), e.getWhen(), e.getModifiers(),
            pt.x,
            pt.y,
            e.getClickCount(),
            e.isPopupTrigger(),
            e.getButton());
      }

      public void mousePressed(MouseEvent e) {
         // Set before dispatch so anything reached by the dispatched event can read whether this
         // is a popup trigger.
         GWTree.this.setPopupContainerCloseDisabled( e.isPopupTrigger() );         
         dispatchEventToTree( convertToTree(e) );
         hideTipPopup();
         // Only presses that are not popup triggers also close an enclosing popup menu, the same
         // rule as in mouseReleased.
         if( !e.isPopupTrigger() ) checkClosingParentPopup();
      }

      public void mouseClicked(MouseEvent e) {
         GWTree.this.setPopupContainerCloseDisabled( e.isPopupTrigger() );
         dispatchEventToTree(convertToTree(e));
         // Unlike press and release, a click that is a popup trigger leaves the label showing.
         if( !e.isPopupTrigger() ) {
            hideTipPopup();
            checkClosingParentPopup();
         }
      }

      public void mouseReleased(MouseEvent e) {
         GWTree.this.setPopupContainerCloseDisabled( e.isPopupTrigger() );      
         dispatchEventToTree(convertToTree(e));
         hideTipPopup();
         // If popup is shown from this tree's mouseReleased, 
         // we don't want to close its parent popup after
         // this event is processed
         if( !e.isPopupTrigger() ) checkClosingParentPopup();
      }

      public void mouseExited(MouseEvent e) {
         hideTipPopup();
      }
   });

   // Only mouse motion drives the label; drags never show it.
   addMouseMotionListener(new ToolTipListener());

}

   /**
    * Hides the JPopupMenu that contains this tree, if there is one; otherwise does nothing.
    */
   final void checkClosingParentPopup() {
      JPopupMenu parentPopup = (JPopupMenu)SwingUtilities.getAncestorOfClass(JPopupMenu.class, this);
      if( parentPopup != null ) {
         parentPopup.setVisible(false);
      }   
   }

   /**
    * Empty hook for subclasses; nothing in this class calls it.
    */
   protected void doPopup(MouseEvent e) {
   }

   private class ToolTipListener implements MouseMotionListener {
  
    public void mouseDragged(MouseEvent e) {
    }
  
    /**
     * When the pointer is not over a node nothing changes, so a label already shown stays up.
     */
    public void mouseMoved(MouseEvent e) {
   
      GWTree tree = GWTree.this;

      Container parent = tree.getParent();

      Point location = e.getPoint();
      TreePath path = tree.getPathForLocation(location.x, location.y);
      int row = tree.getRowForLocation(location.x, location.y);
      if ( path != null ) {
         // Expects DefaultMutableTreeNode nodes whose user object is not null.
         DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
         String label = node.getUserObject().toString();

         // Still over the same clipped node, so the popup already shown is kept.
         if (label.equals(toolTipText)) {
            return;
         }
         hideTipPopup();
         Rectangle bounds;
         bounds = tree.getPathBounds(path);

         Rectangle visibleRect = tree.getVisibleRect();
         int startX = visibleRect.x;
         int endX   = visibleRect.x + visibleRect.width;
         // textX is where the text starts inside the cell, read from the renderer, which must be a
         // TextTreeRenderer; objX is the cell's right edge.
         int textX = bounds.x + ((TextTreeRenderer) tree.getCellRenderer()).getTextX();
         int objX = bounds.x + bounds.width;
         // Inside a scroll pane the viewport's view rectangle sets the visible range instead.
         if( parent instanceof JViewport ) {
            JViewport viewport = ( JViewport ) parent;
            Rectangle r = viewport.getViewRect();
            startX = r.x;
            endX = r.x + r.width;
         }

         // Show the tip only when the label is not fully visible
         if( textX <= startX || objX >= endX) {
            toolTipText = label;
             
            tip.setText(toolTipText);
            
            FontMetrics fm = tip.getFontMetrics(tip.getFont()); 
                              
            // The extra 2 pixels in each direction leave room for the 1-pixel border on both
            // sides; e.g. visible range 0..200 and a cell at x 150, width 100 give objX 250 >=
            // 200, so the tip is shown.
            Dimension dim = new Dimension( fm.stringWidth( toolTipText ) + 2, fm.getHeight() + 2);
            
            int offsetX = textX;
            if( parent instanceof JViewport ) {
               JViewport viewport = ( JViewport ) parent;
               Point p = viewport.getViewPosition();
               // When the view is scrolled past the start of the text, the tip is anchored at the
               // left edge of the visible area instead.
               if( p.x > offsetX ) offsetX = p.x;
            }

            // Moved one pixel left so the label's border lands just outside the text position.
            showTipPopup(dim, offsetX -1, bounds.y );
         } else {
            toolTipText = null;
         }
      } 
      
      
    }
  }

/**
 * Can be called with no popup showing; it still resets the text and clears the flag.
 */
final void hideTipPopup() {
   if( popupTip != null ) 
      popupTip.hide();

   popupTip = null;
   toolTipText = null;

   setPopupContainerCloseDisabled( false );
}

/**
 * Each inset is the distance from a component edge to the visible rectangle plus one row; e.g.
 * height 1000, visible y 300 and height 200, row 16 give top 316 and bottom 516, so scrolling
 * starts within one row of a visible edge.
 */
public Insets getAutoscrollInsets() {
	Insets insets = new Insets( 0, 0, 0, 0 );
	Rectangle rc = getVisibleRect();
	if ( rc != null ) {
		insets.top    = rc.y                + row_height;
		insets.left   = rc.x                + row_height;
		insets.bottom = getHeight() - (rc.y + rc.height) + row_height;
		insets.right  = getWidth()  - (rc.x + rc.width) + row_height;
	}
	return insets;
}

/**
 * Scrolls by one row step through UIUtils, then updates the drag-row highlight.
 */
public void autoscroll( Point p ) {
	UIUtils.scrollComponent( p, this, row_height );
	repaintDragFolder( p );
}

    /**
     * Repaints only when the pointer enters another row: the old row to clear its highlight and
     * the new one to draw it.
     */
    public void repaintDragFolder(Point pt) {
           //check, that we are in new row
      int curSelectedRow = getRowAt( pt.y );
      if (lastSelectedRow != curSelectedRow) {
         int oldSelectedRow = lastSelectedRow;
         lastSelectedRow = curSelectedRow;
         if (oldSelectedRow != -1) repaint( oldSelectedRow );

         repaint( curSelectedRow );
      }
   }

    /**
     * getRowBounds returns null for a row that is not shown, and then nothing is repainted.
     */
    private void repaint( int row ) {
        Rectangle r = getRowBounds( row );
        if ( r != null ) repaint( r );
    }



    protected void setToolTipFont(Font newFont) {
        tip.setFont(newFont);
    }

    /**
     * x and y are relative to the tree; adding the tree's screen location gives the screen
     * position that PopupFactory expects.
     */
    private void showTipPopup(Dimension size, int x, int y) {
       hideTipPopup();
       Point point = getLocationOnScreen();
       tip.setPreferredSize(size);
       popupTip = PopupFactory.getSharedInstance().getPopup(this, tip, point.x + x, point.y + y );
       popupTip.show();
       setPopupContainerCloseDisabled( true );
    }

    /**
     * True while the label is shown or a popup-trigger event from the label is handled; this class
     * only sets it, and callers read it through the getter.
     */
    private boolean popupContainerCloseDisabled = false;
    public boolean isPopupContainerCloseDisabled() {
       return popupContainerCloseDisabled;
    }

    public void setPopupContainerCloseDisabled( boolean b ) {
       this.popupContainerCloseDisabled = b;
    }
}
