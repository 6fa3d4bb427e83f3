/*
 * Base for folder trees that act as an MVC view. The constructor installs a
 * GWFoldersTreeController and a GWFoldersTreeModel built from the root name, allows one selected
 * row and expands the root. Refreshing and clearing go to the model with the user GUID of the
 * enclosing ApplicationFrame, and subclasses decide how a folder is selected.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.syreren.ApplicationFrame;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Logger;

public abstract class GWFoldersTree
    extends GWTree
    implements MVCView
{
    private static Logger logger = Logger.getLogger(GWFoldersTree.class);
    protected GWFoldersTreeController controller;


    protected GWFoldersTree(MVCController parentController, String rootName)
    {
      setController(new GWFoldersTreeController(this, parentController));
      setModel(new GWFoldersTreeModel(rootName));
      putClientProperty("JTree.lineStyle", "Angled");
      getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
      expandRow(0);
      setComponentOrientation(UIUtils.getComponentOrientation());
    }

  /**
   * The tree must sit inside an ApplicationFrame, since the user GUID is read from that ancestor.
   */
  public void refreshTree(boolean deep)
  {
    String userGuid = ((ApplicationFrame)SwingUtilities.getAncestorOfClass(ApplicationFrame.class,this)).getUserGuid();
    ((GWFoldersTreeModel)getModel()).refreshFolders(userGuid);
  }



  public abstract void selectFolder(AbstractFolder fold);

  public void setController(MVCController controller)
  {
    this.controller = (GWFoldersTreeController)controller;
  }

  public MVCController getController()
  {
    return controller;
  }

  public void setMVCModel(Object model)
  {
  }

  public Object getMVCModel()
  {
    return null;
  }

  /**
   * Only a MainGWFoldersTreeRenderer is told about focus changes; with any other renderer nothing
   * changes and no repaint happens.
   */
  public void drawItFocused(boolean b)
  {
     TreeCellRenderer r = getCellRenderer(); 

     if( r instanceof MainGWFoldersTreeRenderer)
     {
        ((MainGWFoldersTreeRenderer)r).setTreeFocused(b);
        repaint();
     }

  }

  /**
   * Clears the model for the current user's GUID; like refreshTree, it needs an ApplicationFrame
   * ancestor.
   */
  public void clear()
  {
    String userGuid = ((ApplicationFrame)SwingUtilities.getAncestorOfClass(ApplicationFrame.class,this)).getUserGuid();
    ((GWFoldersTreeModel)getModel()).clear(userGuid);
  }
}
