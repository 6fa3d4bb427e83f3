/*
 * Moves a folder within the folder tree by working out a target parent and sequence number from
 * the tree nodes and passing them to the native folder's moveTo. Each method finds the folder's
 * node with getFolderNode and reads the parent folders from that node's ancestors.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.syreren.mvc.MVCController;
import com.novell.gw.folder.Folder;
import com.novell.gw.jclient.application.frames.search.PlainFoldersTree;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import javax.swing.tree.DefaultMutableTreeNode;

public class EditableFoldersTree
    extends PlainFoldersTree
{
  public EditableFoldersTree(MVCController controller, String root)
  {
    super(controller, root);
  }

  /**
   * The folder stays in the same parent, one sequence number lower; for example, sequence 3
   * becomes 2.
   */
  public void moveUpFolder(AbstractFolder selectedFolder)
  {
    DefaultMutableTreeNode node = getFolderNode(selectedFolder);
    DefaultMutableTreeNode tmpNode = (DefaultMutableTreeNode)node.getParent();
    AbstractFolder folder = (AbstractFolder)tmpNode.getUserObject();

    int seqNumber = selectedFolder.getNativeFolder().getSequenceNumber();
    selectedFolder.getNativeFolder().moveTo(folder.getNativeFolder(), --seqNumber);
  }

  /**
   * The sequence number is raised by one and compared with the parent's child-folder count. If
   * they are equal, -1 is passed; otherwise the number is raised by one more. With five child
   * folders, sequence 2 gives 4, while sequence 4 gives -1.
   */
  public void moveDownFolder(AbstractFolder selectedFolder)
  {
    DefaultMutableTreeNode node = getFolderNode(selectedFolder);
    DefaultMutableTreeNode tmpNode = (DefaultMutableTreeNode)node.getParent();
    AbstractFolder folder = (AbstractFolder)tmpNode.getUserObject();

    int seqNumber = selectedFolder.getNativeFolder().getSequenceNumber();
    ++seqNumber;
    Folder f = folder.getNativeFolder();
    if (f.getCountOfContents().getChildFoldersCount() == seqNumber)
      seqNumber = -1;
    else
      ++seqNumber;

    selectedFolder.getNativeFolder().moveTo(f, seqNumber);
  }

  /**
   * Moves the folder out of its parent into the grandparent, at the former parent's sequence
   * number plus one. The node must have a grandparent.
   */
  public void moveLeftFolder(AbstractFolder selectedFolder)
  {
    DefaultMutableTreeNode node = getFolderNode(selectedFolder);
    DefaultMutableTreeNode tmp = (DefaultMutableTreeNode)node.getParent();
    AbstractFolder siblingFolder = (AbstractFolder)tmp.getUserObject();
    DefaultMutableTreeNode node2 = (DefaultMutableTreeNode)tmp.getParent();
    AbstractFolder parentFolder = (AbstractFolder)node2.getUserObject();

    int seqNumber = siblingFolder.getNativeFolder().getSequenceNumber();
    ++seqNumber;

    selectedFolder.getNativeFolder().moveTo(parentFolder.getNativeFolder(), seqNumber);
  }

  /**
   * Makes the folder the child at position 0 of the sibling just before it; the node must have a
   * preceding sibling.
   */
  public void moveRightFolder(AbstractFolder selectedFolder)
  {
    DefaultMutableTreeNode node = getFolderNode(selectedFolder);
    DefaultMutableTreeNode tmp = (DefaultMutableTreeNode)node.getParent();
    DefaultMutableTreeNode node2 = (DefaultMutableTreeNode)tmp.getChildBefore(node);
    AbstractFolder newParentFolder = (AbstractFolder)node2.getUserObject();

    selectedFolder.getNativeFolder().moveTo(newParentFolder.getNativeFolder(), 0);
  }
}
