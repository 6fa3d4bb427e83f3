/*
 * Shows a folder tree in which each row carries a checkbox and at most one folder is checked at a
 * time. The renderer enables a row's checkbox only for folders that canSelectFolder accepts, and
 * ticks it only for the folder held in selectedFolder. The mouse listener toggles selectedFolder
 * when a press lands within the checkbox width at the left of a row. It enables the supplied
 * button when a folder becomes checked and disables it when the check is removed. selectFolder
 * sets the checked folder from code.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.search.PlainFoldersTree;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.folders.SentItemsFolder;
import com.novell.gw.jclient.bl.om.folders.TrashFolder;
import com.novell.gw.jclient.bl.om.folders.UnopenedFolder;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class CheckFoldersTree
    extends PlainFoldersTree
{
    /**
     * Read and written directly by the nested renderer and mouse listener; null means nothing is
     * checked.
     */
    private AbstractFolder selectedFolder; 
    /**
     * Disabled at construction and switched on or off together with the checked folder.
     */
    private AbstractButton btnToEnable;

  public CheckFoldersTree(MVCController controller, AbstractButton btn, String root)
  {
    super(controller, root);
    setCellRenderer(new TreeRenderrer(this));
    addMouseListener(new CheckedTreeMouseListener(this));
    btnToEnable = btn;
    btnToEnable.setEnabled(false); 
  }

  public AbstractFolder getSelectedFolder()
  {
    return selectedFolder;
  }

  /**
   * Unlike a mouse click, this does not consult canSelectFolder, and it always enables the button.
   */
  public void selectFolder(AbstractFolder fld)
  {
      selectedFolder = fld;
      repaint();
      super.selectFolder(fld);
      btnToEnable.setEnabled(true);     
  }


  /**
   * Unopened, sent-items, trash, contacts and query folders can't be checked; every other folder
   * type can.
   */
  private boolean canSelectFolder(AbstractFolder fld)
  {
      if( fld instanceof UnopenedFolder   || 
          fld instanceof SentItemsFolder  || 
          fld instanceof TrashFolder      || 
          fld instanceof ContactsFolder   || 
          fld instanceof QueryFolder
        )
          return false;

      return true;
  }

  private static class TreeRenderrer extends OrientablePanel implements TreeCellRenderer, TextTreeRenderer
  {
    private final JCheckBox check;
    private final CheckFoldersTree.TreeLabel label;
    /**
     * Preferred width of the checkbox. The mouse listener also uses it as the width of the
     * clickable check area.
     */
    public final int CHECK_WIDTH;
    private final CheckFoldersTree checkTree;
    private int rowHeight;


    public Component getComponent()
    {
        return this;
    }

    /**
     * Horizontal offset of the text within the row: checkbox width, plus icon width, plus the
     * label's icon-text gap. The label's icon must already have been set by a render call.
     */
    public int getTextX()
    {
        return CHECK_WIDTH + label.getIcon().getIconWidth() + label.getIconTextGap();
    }


    public TreeRenderrer(CheckFoldersTree checkTree)
    {
        rowHeight = UIUtils.TREE_ROW_HEIGHT;
        this.checkTree = checkTree;

        check = new OrientableCheckBox();

        label = new CheckFoldersTree.TreeLabel(checkTree);
        CHECK_WIDTH = check.getPreferredSize().width;
        // With zero gaps, the checkbox and label sit flush.
        setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
        add(check);
        add(label);
        // The checkbox is left transparent when the GTK look and feel is in use.
        check.setOpaque(!UIUtils.GTK_LAF_USED);
        label.setOpaque(false);
        check.setPreferredSize(new Dimension(CHECK_WIDTH, rowHeight));
    }

    /**
     * One component instance is reused for every row, so each call resets the checkbox state,
     * colors, text, font and icon.
     */
    public Component getTreeCellRendererComponent(JTree jtree, Object obj, boolean isSelected, boolean expanded, boolean leaf,
        int row, boolean hasFocus)
    {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)obj;
        AbstractFolder fld = (AbstractFolder)node.getUserObject();


        check.setEnabled(checkTree.canSelectFolder(fld));
        label.setSelected(isSelected);
        
        if(checkTree.selectedFolder != null && 
           checkTree.selectedFolder.equals(fld))
            check.setSelected(true);
        else
            check.setSelected(false);

        if (isSelected)
        {
            setBackground(UIManager.getColor("Tree.selectionBackground"));
            label.setForeground(UIManager.getColor("Tree.selectionForeground"));
        } else
        {
            setBackground(jtree.getBackground());
            label.setForeground(UIManager.getColor("Tree.foreground"));
        }
        check.setBackground(jtree.getBackground());
        // The trailing space widens the label's preferred size, and TreeLabel sizes its background
        // fill from that size.
        label.setText((new StringBuffer(String.valueOf(obj.toString()))).append(' ').toString());
        label.setFont(jtree.getFont());

        int checkWidth = CHECK_WIDTH + 3 + label.getPreferredSize().width;
        // A tree row height of zero means rows are sized by the renderer, so the stored height is
        // kept.
        if (jtree.getRowHeight() != 0)
            rowHeight = jtree.getRowHeight();

        if( fld instanceof AbstractFolder )
           label.setIcon(ControlsUtils.getImageForFolder(fld)); 

        return this;
    }

  }

  private static class TreeLabel extends OrientableLabel
  {
    boolean isSelected;
    boolean hasFocus;
    private final CheckFoldersTree checkTree;

    /**
     * Fills a background rectangle behind the text only, starting after the icon. For example, a
     * 16-pixel icon with a gap of 4 starts the fill at x = 16 + 3 = 19, and a preferred width of
     * 100 gives a fill 100 - 1 - 19 = 80 wide. Nothing is filled when the text is empty.
     */
    public void paint(Graphics g)
    {
      String text;
      if( (text = getText()) != null && 0 < text.length())
      {
        if( isSelected)
          g.setColor(UIManager.getColor("Tree.selectionBackground"));
        else
          g.setColor(UIManager.getColor("Tree.textBackground"));

        Dimension dimension = getPreferredSize();
        int i = 0;
        Icon icon = getIcon();
        if( icon != null)
          i = icon.getIconWidth() + Math.max(0, getIconTextGap() - 1);

        g.fillRect(i, 0, dimension.width - 1 - i, dimension.height);
      }
      super.paint(g);
    }

    public void setSelected(boolean flag)
    {
       isSelected = flag;
    }
    
    private TreeLabel(CheckFoldersTree checkTree)
    {
        super();
        this.checkTree = checkTree;
    }

  }

  private static class CheckedTreeMouseListener extends MouseAdapter
  {
    private final CheckFoldersTree checkTree;


    private CheckedTreeMouseListener(CheckFoldersTree checkTree)
    {
        super();
        this.checkTree = checkTree;
    }

    /**
     * getRowForLocation returns -1 outside any row, and getPathForRow then yields null, so those
     * presses are ignored. For a hit row, the node is reported as changed afterwards so the row
     * repaints, even when the press missed the checkbox.
     */
    public void mousePressed(MouseEvent me)
    {
        int x = me.getX();
        int y = me.getY();
        int row = checkTree.getRowForLocation(x, y);
        TreePath path = checkTree.getPathForRow(row);
        if(path != null)
        {
          DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
          AbstractFolder fld = (AbstractFolder)node.getUserObject();
          CheckFoldersTree.TreeRenderrer renderrer = (CheckFoldersTree.TreeRenderrer)checkTree.getCellRenderer();
          Rectangle rectangle = checkTree.getPathBounds(path);
          boolean clickedOnCheck = false;
          // The press counts as on the checkbox only when x lies strictly between the row's left
          // edge and that edge plus CHECK_WIDTH.
          if(x > rectangle.x && x < rectangle.x + renderrer.CHECK_WIDTH)
              clickedOnCheck = true;

          if(  checkTree.canSelectFolder(fld) && 
               clickedOnCheck 
            )
          {
              // Pressing the checked folder again unchecks it; pressing another allowed folder
              // moves the single check to that folder.
              if(fld.equals(checkTree.selectedFolder))
              {
                  checkTree.selectedFolder = null;                 
                  checkTree.btnToEnable.setEnabled(false);   
              }
              else
              {
                checkTree.selectedFolder = fld;                          
                checkTree.btnToEnable.setEnabled(true);                
              }
          }


          ((DefaultTreeModel)checkTree.getModel()).nodeChanged(node);
        }
    }

  }

}
