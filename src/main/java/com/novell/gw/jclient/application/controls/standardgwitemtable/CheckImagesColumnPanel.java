/*
 * Renders an images-column cell that, for checklist items, puts a check box to the left of the
 * item icons. The constructor creates and styles the box, stores the checklist flag, applies the
 * item's icons and then calls initLabels, which subclasses override and which reads that flag.
 * Clicking the box runs CheckItemAction, which marks the shared item complete or not from the
 * box's new state. The editor reuses one instance and calls setItem, setSelected and setArmed for
 * each edit. On macOS each paint moves the box up before the children are drawn.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.utils.OS;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TableItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;

import org.apache.log4j.Logger;

/**
 * Images column cell with an optional check box for items that are in the checklist.
 */
public class CheckImagesColumnPanel extends ImagesColumnPanel {
  /**
   * Protected so subclasses can disable and place it; the nested action also reads and restores
   * it.
   */
  protected JCheckBox checkBox;
  private boolean isInCheckList;
  private static Logger logger = Logger.getLogger(CheckImagesColumnPanel.class);

  public CheckImagesColumnPanel(int imageIndex, boolean isInCheckList) {
    this(imageIndex, isInCheckList, null);
  }

  public CheckImagesColumnPanel(int imageIndex, boolean isInCheckList, TableItem item) {
    super(imageIndex);
    checkBox = new OrientableCheckBox();
    // In rows without a check box the icons are indented by this much (see initLabels), so they
    // stay in the same place as rows that have one.
    leftInset = 25;
    checkBox.setBorder(null);
    checkBox.setOpaque(false);
    checkBox.setFocusable(false);
    checkBox.setRolloverEnabled(false);  // don't want mouse rollovers on check box
    // Must be set before initLabels runs below, because that method reads it to choose the layout.
    this.isInCheckList = isInCheckList;
    setItem(item);
    initLabels(1, imageIndex);
  }

  public void setItem(TableItem item) {
    if(item != null) {
      GWTableCellRendererUtils.setItemIcons(item, this);
    }
  }

  /**
   * In checklist rows the box is added first with ipadx 7 and the icons get left inset 0. In other
   * rows only the icons are laid out, shifted right by leftInset. Either way the icons keep their
   * natural width and start at the line start.
   */
  protected void initLabels(int width, int height) {
    constraints.insets = new Insets(1,0,0,0);
    if(isInCheckList) {
      this.constraints.insets = new Insets(1,2, 1, 1);

      GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
      gridBagConstraints21.anchor = GridBagConstraints.LINE_START;
      gridBagConstraints21.insets = new Insets(1, 3, 1, 1);
      gridBagConstraints21.ipadx = 7;
      add(checkBox, gridBagConstraints21);

      constraints.insets.left = 0;
    } else {
      constraints.insets.left = leftInset;
    }
    constraints.weightx = 0.0D;
    constraints.fill = GridBagConstraints.NONE;
    constraints.anchor = GridBagConstraints.LINE_START;
    super.initLabels(width, height);                   
  }

  /**
   * On macOS every check box child is moved to y = -5 on each paint, before the children are
   * drawn.
   */
  protected void paintChildren(Graphics g) {
    if ( OS.isMacOS() ) {
      for ( int i = getComponentCount() - 1; i >= 0; i-- ) {
        Component c = getComponent(i);
        if ( c instanceof JCheckBox ) {
          c.setLocation(c.getX(), -5 );
        }
      }
    }

    super.paintChildren( g );
  }

  public void setSelected( boolean selected )
  {
    checkBox.setSelected( selected );
  }

  /**
   * The parent constructor can reach this override before checkBox is assigned, so the null check
   * is needed.
   */
  public void setBackground( Color bg )
  {
    if ( checkBox != null )
    {
      checkBox.setBackground( bg );
    }

    super.setBackground( bg );
  }

  public void setForeground( Color fg )
  {
    if ( checkBox != null )
    {
      checkBox.setForeground( fg );
    }

    super.setForeground( fg );
  }

  public void setAction(AbstractAction action) {
    checkBox.setAction(action);
  }

  public boolean isSelected() {
    return checkBox.isSelected();
  }

  /**
   * Each call installs a new action, so the box's enabled state follows the given item's
   * canComplete.
   */
  public void setArmed( AbstractItem item )
  {
    // check box is armed or not depending on if item can be completed or not
    checkBox.setAction( new CheckItemAction(this, item ) );
  }

  /**
   * The editor compares a click's x offset within the cell to this width to decide whether the
   * click hit the box.
   */
  public Dimension getCBPrefferedSize() {
    return checkBox.getPreferredSize();
  }

  private static class CheckItemAction extends AbstractAction {
    private AbstractItem item;
    private final CheckImagesColumnPanel form;

    public CheckItemAction( CheckImagesColumnPanel form, AbstractItem item ) {
      this.form = form;
      this.item = item;

      // check box is armed or not depending on if item can be completed or not
      setEnabled( this.item.canComplete() );
    }

    /**
     * A JCheckBox toggles its selection before firing its action, so isSelected here is the state
     * the user just chose.
     */
    public void actionPerformed( ActionEvent e ) {
      try {                     
        boolean isComplete = form.checkBox.isSelected();

        // mark item complete or not
        item.markComplete( isComplete );
      } catch (EngineException ee) {
        // Failures are logged and the box is restored, so a click never throws out of the event handler.
        form.checkBox.setSelected( !form.checkBox.isSelected() );
        logger.error(ee);  
        logger.debug(ee, ee);
      }
    }
  }
}
