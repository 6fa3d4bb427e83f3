/*
 * Modal dialog that shows the folder tree and lets the user pick a folder and create, rename,
 * delete or move folders from a column of buttons beside it. Each constructor stores the starting
 * folder and description, installs a controller linked to the owner, then calls init, which builds
 * the UI and listens for tree selections. The folder field is the shared state: it starts as the
 * folder passed in, is replaced by each tree selection, and is the target of every button action.
 * After each move the action calls enableActions again so the buttons follow the folder's new
 * position.
 */
package com.novell.gw.jclient.application.controls;

import com.syreren.ApplicationFrame;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.folder.ActionDeleteFolder;
import com.novell.gw.jclient.application.actions.folder.ActionNewFolder;
import com.novell.gw.jclient.application.actions.folder.ActionRenameFolder;
import com.novell.gw.jclient.application.controls.folderstree.EditableFoldersTree;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.frames.search.PlainFoldersTree;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class FoldersDialog extends GWDialog
{
  private PlainFoldersTree treeFolders;

  /**
   * Folder that all seven actions operate on; null until one is passed in or selected in the tree.
   */
  private AbstractFolder folder;

  /**
   * Read by buildUI, so it is assigned before init runs.
   */
  private String description;

  /**
   * Field initialisers run before the rest of either constructor body, so the actions exist when
   * buildUI puts them on buttons and enableActions hands the move actions to the tree.
   */
  private AbstractAction actionNewFolder = new NewFolderAction(this);

  private AbstractAction actionDeleteFolder = new DeleteFolderAction(this);

  private AbstractAction actionRenameFolder = new RenameFolderAction(this);

  /**
   * The four move actions start disabled in their constructors; only the tree's enableActions
   * turns them on.
   */
  private AbstractAction actionMoveUPFolder = new MoveUPFolderAction(this);

  private AbstractAction actionMoveDownFolder = new MoveDownFolderAction(this);

  private AbstractAction actionMoveLeftFolder = new MoveLeftFolderAction(this);

  private AbstractAction actionMoveRightFolder = new MoveRightFolderAction(this);

  public FoldersDialog(ApplicationFrame owner, AbstractFolder folder, String description)
  {
    super(owner, true);
    this.folder = folder;
    this.description = description;
    // The controller is set before init because buildUI passes getController() to the tree it
    // creates.
    setController(new FoldersDialogController(this, owner.getAppActionList()));
    init();
  }

  public FoldersDialog(GWDialog owner, AbstractFolder folder, String description)
  {
    super(owner, true);
    this.folder = folder;
    this.description = description;
    // When owned by another dialog, the parent controller is that dialog's controller rather than
    // the frame's action list.
    setController(new FoldersDialogController(this, owner.getController()));
    init();
  }

  private void init()
  {
    // buildUI must run first because it creates treeFolders, which the listener below and
    // enableActions both use.
    buildUI();

    // enableActions dereferences the folder, so it is only called for a non-null starting folder.
    if (folder != null)
    {
      enableActions(folder);
    }

    // buildUI already selected the starting folder before this listener was added, so that first
    // selection does not reach it; the explicit enableActions call above covers that case.
    treeFolders.getSelectionModel().addTreeSelectionListener(new TreeSelectionListener()
    {
      public void valueChanged(TreeSelectionEvent e)
      {
        // The new lead path is null when the selection is cleared; then folder, the actions and OK
        // keep their previous state.
        TreePath selectedPath = e.getNewLeadSelectionPath();
        DefaultMutableTreeNode node = null;
        AbstractFolder selectedFolder = null;

        if (selectedPath != null)
        {
          node = (DefaultMutableTreeNode) selectedPath.getLastPathComponent();

          if (node != null)
          {
            // Assumes every tree node carries an AbstractFolder as its user object.
            selectedFolder = (AbstractFolder) node.getUserObject();
            folder = selectedFolder;
            enableActions(selectedFolder);
            btnOK.setEnabled(true);
          }
        }
      }
    });

    // With no starting folder, OK stays disabled until the listener sees a selection; otherwise
    // the tree scrolls to the starting folder.
    if (folder == null)
    {
      btnOK.setEnabled(false);
    } else
    {
      treeFolders.scrollFolderToBottom(folder);
    }
  }

  /**
   * New, Rename and Delete follow the folder's own capabilities, while enabling of the move
   * actions is left to the tree; at every call site the argument is the folder field itself.
   */
  private void enableActions(AbstractFolder folder)
  {
    actionNewFolder.setEnabled(folder.canHaveChildren());
    actionRenameFolder.setEnabled(folder.canRename());
    actionDeleteFolder.setEnabled(folder.canDelete());
    treeFolders.enableActions(this.folder, actionMoveUPFolder, actionMoveDownFolder, actionMoveRightFolder,
        actionMoveLeftFolder);
  }

  public AbstractFolder getSelectedFolder()
  {
    // Reads the tree's current selection, not the folder field.
    return treeFolders.getSelectedFolder();
  }

  protected void handleClose()
  {
    super.handleClose();
    treeFolders.clear();
  }

  private void buildUI()
  {
    setTitle(StringResources.FOLDERS);

    JPanel panel = (JPanel) getContentPane();
    // removeAll starts from an empty content pane before the layout is set.
    panel.removeAll();
    panel.setLayout(new BorderLayout(5, 5));
    panel.add(new OrientableLabel(description), BorderLayout.NORTH);
    // AFTER_LINE_ENDS puts the buttons on the trailing side: right under left-to-right
    // orientation, left under right-to-left.
    panel.add(buildButtonsPane(), BorderLayout.AFTER_LINE_ENDS);

    JPanel treePanel = new OrientablePanel(new BorderLayout());
    treePanel.add(new OrientableLabel(StringResources.FOLDER_LIST_C), BorderLayout.NORTH);

    // The enclosing ApplicationFrame is found through the Swing ancestor chain to obtain the user
    // id the tree needs.
    ApplicationFrame applicationFrame = (ApplicationFrame) (SwingUtilities.getAncestorOfClass(ApplicationFrame.class, this));
    String userGuid = applicationFrame.getUserGuid();
    treeFolders = new EditableFoldersTree(getController(), userGuid);
    treePanel.add(new OrientableScrollPane(treeFolders), BorderLayout.CENTER);

    if (folder != null)
    {
      // Selecting here happens before init adds the selection listener.
      treeFolders.selectFolder(folder);
    }
    
    panel.add(treePanel, BorderLayout.CENTER);
    
    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
  }

  private Container buildButtonsPane()
  {
    // One column with as many rows as buttons and 10 pixels between rows, so every button gets the
    // same size.
    JPanel buttonsPane = new OrientablePanel(new GridLayout(0, 1, 0, 10));

    // OK and Cancel come first, then the seven folder actions.
    OS.addButtons(buttonsPane, btnOK, btnCancel);
    buttonsPane.add(new JMnemonicButton(actionNewFolder));
    buttonsPane.add(new JMnemonicButton(actionRenameFolder));
    buttonsPane.add(new JMnemonicButton(actionDeleteFolder));
    buttonsPane.add(new JMnemonicButton(actionMoveUPFolder));
    buttonsPane.add(new JMnemonicButton(actionMoveDownFolder));
    buttonsPane.add(new JMnemonicButton(actionMoveRightFolder));
    buttonsPane.add(new JMnemonicButton(actionMoveLeftFolder));
    
    JPanel pane = new OrientablePanel(new BorderLayout());
    // Placing the grid in NORTH of a BorderLayout keeps the buttons at their preferred height
    // instead of stretching them to the dialog's height.
    pane.add(buttonsPane, BorderLayout.NORTH);
    
    return pane;
  }

  private static class MoveLeftFolderAction extends AbstractAction
  {
    private final FoldersDialog foldersDialog;

    public MoveLeftFolderAction(FoldersDialog foldersDialog)
    {
      super(StringResources.MOVE_LEFT);
      this.foldersDialog = foldersDialog;
      setEnabled(false);
    }

    /**
     * Each move action asks the tree to move the current folder and then recomputes enabling,
     * since the move changes which directions remain possible.
     */
    public void actionPerformed(ActionEvent e)
    {
      foldersDialog.treeFolders.moveLeftFolder(foldersDialog.folder);
      foldersDialog.enableActions(foldersDialog.folder);
    }
  }

  private static class MoveRightFolderAction extends AbstractAction
  {
    private final FoldersDialog foldersDialog;

    public MoveRightFolderAction(FoldersDialog foldersDialog)
    {
      super(StringResources.MOVE_RIGHT);
      this.foldersDialog = foldersDialog;
      setEnabled(false);
    }

    public void actionPerformed(ActionEvent e)
    {
      foldersDialog.treeFolders.moveRightFolder(foldersDialog.folder);
      foldersDialog.enableActions(foldersDialog.folder);
    }
  }

  private static class MoveDownFolderAction extends AbstractAction
  {
    private final FoldersDialog foldersDialog;

    public MoveDownFolderAction(FoldersDialog foldersDialog)
    {
      super(StringResources.MOVE_DOWN);
      this.foldersDialog = foldersDialog;
      setEnabled(false);
    }

    public void actionPerformed(ActionEvent e)
    {
      foldersDialog.treeFolders.moveDownFolder(foldersDialog.folder);
      foldersDialog.enableActions(foldersDialog.folder);
    }
  }

  private static class MoveUPFolderAction extends AbstractAction
  {
    private final FoldersDialog foldersDialog;

    public MoveUPFolderAction(FoldersDialog foldersDialog)
    {
      super(StringResources.MOVE_UP);
      this.foldersDialog = foldersDialog;
      setEnabled(false);
    }

    public void actionPerformed(ActionEvent e)
    {
      foldersDialog.treeFolders.moveUpFolder(foldersDialog.folder);
      foldersDialog.enableActions(foldersDialog.folder);
    }
  }

  private static class DeleteFolderAction extends AbstractAction
  {
    private final FoldersDialog foldersDialog;

    public DeleteFolderAction(FoldersDialog foldersDialog)
    {
      super(StringResources.DELETE);
      this.foldersDialog = foldersDialog;
    }

    public void actionPerformed(ActionEvent e)
    {
      // The user id is looked up from the dialog's controller and passed along with the current
      // folder.
      ActionDeleteFolder.doPerformAction(foldersDialog.folder, foldersDialog, ControlsUtils
          .getUserGuid(foldersDialog.controller));
    }
  }

  private static class RenameFolderAction extends AbstractAction
  {
    private final FoldersDialog foldersDialog;

    public RenameFolderAction(FoldersDialog foldersDialog)
    {
      super(StringResources.RENAME);
      this.foldersDialog = foldersDialog;
    }

    public void actionPerformed(ActionEvent e)
    {
      ActionRenameFolder.doPerformAction(foldersDialog.folder, foldersDialog);
    }
  }

  private static class NewFolderAction extends AbstractAction
  {
    private final FoldersDialog foldersDialog;

    public NewFolderAction(FoldersDialog foldersDialog)
    {
      super(StringResources.NEW);
      this.foldersDialog = foldersDialog;
    }

    public void actionPerformed(ActionEvent e)
    {
      // The enclosing JFrame, found through the ancestor chain, serves as parent for the
      // new-folder step together with the current folder.
      ActionNewFolder.doPerformAction((JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, foldersDialog),
          foldersDialog.folder);
    }
  }
}
