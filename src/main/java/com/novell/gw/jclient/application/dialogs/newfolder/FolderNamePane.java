/*
 * Builds the step where the user names the new folder and places it among existing folders. A
 * placeholder folder is inserted as the first child of the parent's node in a folder tree, and
 * four move buttons shift it up, down, left or right. The dialog later reads the parent and the
 * index back from where that node sits. The placeholder is created only when setMVCModel receives
 * the folder type from the controller. A listener on the name field keeps the placeholder's name
 * in step with the text, so the getters and any name edit need that call to have happened first.
 */
package com.novell.gw.jclient.application.dialogs.newfolder;

import com.novell.gw.jclient.bl.om.folders.CabinetFolder;
import com.syreren.components.EmptyStringDocumentListener;
import com.syreren.components.GWTextArea;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.frames.search.PlainFoldersTree;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.NormalFolder;
import com.novell.gw.jclient.bl.om.folders.SharedFolder;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

class FolderNamePane
    extends OrientablePanel
    implements MVCView
{

    JTextComponent tfName = new OrientableTextField();
    private JTextComponent taDescription = new GWTextArea(3, 1);
    PlainFoldersTree foldersTree;

    /**
     * Parent for the placeholder; buildUI swaps in the cabinet folder when the given folder cannot
     * hold subfolders or is a calendar folder.
     */
    private AbstractFolder parentFolder;
    /**
     * Placeholder tree value; null until setMVCModel runs, and replaced with a new object on each
     * type change.
     */
    AbstractFolder newFolder;

    
    /**
     * The enabled state of all four is recomputed by foldersTree.enableActions after each insert
     * or move of the placeholder.
     */
    private AbstractAction actionUp = new MoveUPFolderAction(this);
    private AbstractAction actionDown = new MoveDownFolderAction(this);
    private AbstractAction actionRight = new MoveRightFolderAction(this);
    private AbstractAction actionLeft = new MoveLeftFolderAction(this);

    private MVCController controller;

    boolean wasShown = false;
    
    public FolderNamePane(MVCController parentController, AbstractFolder parentFolder, AbstractButton btnNext)
    {
        // Created first because buildUI reads the user GUID through this controller and hands it
        // to the tree.
        this.controller = new FolderNamePaneController(this, parentController);
        
        this.parentFolder = parentFolder;

        // Added before the initial text is set, so this listener sees the default name and can act
        // on btnNext from the start.
        tfName.getDocument().addDocumentListener(new EmptyStringDocumentListener(btnNext));
        tfName.setText(StringResources.NEW_FOLDER);
        
        setLayout(new GridBagLayout());
        buildUI();
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // Added only after the default text is set, so setText does not call updateFolderName
        // while newFolder is still null.
        tfName.getDocument().addDocumentListener(new FNDocumentListener());

        // CardLayout makes this card visible each time the dialog switches to it, which fires
        // componentShown. The name is refocused and selected on every visit, but the tree scrolls
        // to the placeholder only on the first.
        addComponentListener(new ComponentAdapter()
		{
			public void componentShown(ComponentEvent e)
			{
				tfName.requestFocus();
                tfName.selectAll();
                
                if (!wasShown)
                {
                    foldersTree.scrollFolderToBottom(newFolder);
                    wasShown = true;
                }
			}
		});
    }

    private void buildUI()
    {
        //-- label "Name the new folder"
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0; c.gridy = 0;
        c.weightx = 1.0D;
        c.gridwidth = 1;
        c.anchor = GridBagConstraints.LINE_START;
        c.insets = new Insets(5, 0, 5, 0);
        add(new JLabel(StringResources.NAME_THE_NEW_FOLDER), c);
                
        //-- label "Name:"
        c.insets.bottom = 0; c.insets.top = 5;
        c.gridy++;
        add(new JLabel(StringResources.NAME_C), c);
        
        //-- edit box "Name"
        tfName.selectAll();
        c.insets.bottom = 5; c.insets.top = 3;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridy++;
        add(tfName, c);
        c.fill = GridBagConstraints.NONE;
        
        //-- label "Description: "
        c.insets.bottom = 0; c.insets.top = 5;
        c.gridy++;
        add(new JLabel(StringResources.DESCRIPTION_C), c);
        
        //-- edit box "Description"
        c.insets.bottom = 5; c.insets.top = 3;
        c.fill = GridBagConstraints.BOTH;
        c.weighty = 0D;
        // ipady adds 25 pixels to the description area's height; it is reset afterwards so later
        // rows keep their natural height.
        c.ipady = 25;
 	    JScrollPane sp = new OrientableScrollPane(taDescription);
        sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        c.gridy++;
        add(sp, c);
        c.ipady = 0;

        //-- label "Position: "
        c.insets.bottom = 0; c.insets.top = 5;
        c.fill = GridBagConstraints.NONE;
        c.weighty = 0D;
        c.gridy++;
        add(new JLabel(StringResources.POSITION_C), c);

		String ownerGUID = ControlsUtils.getUserGuid(controller);

		foldersTree = new PlainFoldersTree(controller, ownerGUID);

        //-- folders tree
        c.insets.bottom = 5; c.insets.top = 3;
        // The tree row takes the spare vertical space, because the rows above it all have weighty
        // 0.
        c.weighty = 1.0D;
        c.gridwidth = 1;
        c.fill = GridBagConstraints.BOTH;
        c.gridy++;

        sp = new OrientableScrollPane(foldersTree);
        sp.setPreferredSize(new Dimension(300, 150));
        add(sp, c);

        //-- buttons
        c.gridx = 1;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets.left = 10;
        c.weightx = 0D;
        add(buildButtonsPane(), c);

        //-- fall back to the cabinet if the folder can't hold subfolders
		if (!parentFolder.canHaveChildren() || parentFolder.isCalendarFolder())
        {
            parentFolder = FoldersCache.getFolder(CabinetFolder.class, ownerGUID);
        }
	}
    
    public void setController(MVCController o)
    {
    }

    public MVCController getController()
    {
        return null;
    }    
    
    /**
     * Receives the type-change data from FolderNamePaneController. It must be a Boolean, true for
     * a shared folder, or the cast throws.
     */
    public void setMVCModel(Object o)
    {
        addNewFolder(((Boolean) o).booleanValue());
    }
    
    public Object getMVCModel()
    {
        return null;
    }
    
    /**
     * Replaces the placeholder for the chosen type. A new SharedFolder or NormalFolder takes the
     * current name text and is marked as not existing. Any node the tree returns for it is
     * removed, then a new node goes in at index 0 under the parent. For example, if the parent
     * already has three children, the placeholder becomes child 0 and the others move to 1, 2 and
     * 3, so getFolderPosition returns 0 until the user moves it.
     */
    private void addNewFolder(boolean isSharedFolder)
    {
        DefaultMutableTreeNode parentNode = foldersTree.getFolderNode(parentFolder);

        if (isSharedFolder)
        {
            newFolder = new SharedFolder();
        }
        else
        {
            newFolder = new NormalFolder();
        }

        newFolder.setName(tfName.getText());
        newFolder.setExist(false);
        DefaultMutableTreeNode oldNode = foldersTree.getFolderNode(newFolder);
        if(oldNode!=null)
        {
            oldNode.removeFromParent();
        }
		parentNode.insert(new DefaultMutableTreeNode(newFolder), 0);

		foldersTree.updateFolderNode(parentNode,newFolder);

		enableActions(newFolder);
		foldersTree.scrollFolderToBottom(newFolder);
    }


    private JPanel buildButtonsPane()
    {
        JPanel pnlButtons = new OrientablePanel();
        pnlButtons.setLayout(new BoxLayout(pnlButtons, BoxLayout.Y_AXIS));

        // A non-positive row count makes GridLayout stack the buttons in one column with 5 pixels
        // between them; the border below adds 15 pixels between the two pairs.
        JPanel pnlUpDown = new OrientablePanel(new GridLayout(-1, 1, 0, 5));
        JPanel pnlLeftRight = new OrientablePanel(new GridLayout(-1, 1, 0, 5));

        pnlUpDown.add(new JMnemonicButton(actionUp));
        pnlUpDown.add(new JMnemonicButton(actionDown));
        pnlLeftRight.add(new JMnemonicButton(actionLeft));
        pnlLeftRight.add(new JMnemonicButton(actionRight));

        pnlLeftRight.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));

        pnlButtons.add(pnlUpDown);
        pnlButtons.add(pnlLeftRight);

        return pnlButtons;
    }


    private void enableActions(AbstractFolder folder)
    {
        foldersTree.enableActions(folder, actionUp, actionDown, actionRight, actionLeft);
    }


    /*------------------------------------------
     *
     * Public methods
     *
     *------------------------------------------*/

    public String getFolderName()
    {
        return tfName.getText();
    }

    public String getFolderDescription()
    {
        return taDescription.getText();
    }

    /**
     * Reads the parent from the placeholder's current node, so left and right moves are reflected.
     * newFolder must be in the tree.
     */
    public AbstractFolder getParentFolder()
    {
        DefaultMutableTreeNode node = foldersTree.getFolderNode(newFolder);
        node = (DefaultMutableTreeNode) node.getParent();
        return (AbstractFolder) node.getUserObject();
    }

    /**
     * Returns the placeholder's index among its current siblings, for example 0 right after
     * addNewFolder inserts it at the front.
     */
    public int getFolderPosition()
    {
        DefaultMutableTreeNode folderNode = foldersTree.getFolderNode(newFolder);
        DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) folderNode.getParent();
        return parentNode.getIndex(folderNode);
    }



    /*------------------------------------------
     *
     * Internal classes
     *
     *------------------------------------------*/

    private static class MoveUPFolderAction extends AbstractAction
    {
        private final FolderNamePane pane;

        public MoveUPFolderAction(FolderNamePane pane)
        {
            super(StringResources.UP);
            this.pane = pane;
        }

        /**
         * Each move is followed by recomputing which moves remain possible from the new spot.
         */
        public void actionPerformed(ActionEvent e)
        {
            pane.foldersTree.moveUpFolder(pane.newFolder);
            pane.enableActions(pane.newFolder);
        }

    }


    private static class MoveDownFolderAction extends AbstractAction
    {
        private final FolderNamePane pane;

        public MoveDownFolderAction(FolderNamePane pane)
        {
            super(StringResources.DOWN);
            this.pane = pane;
        }

        public void actionPerformed(ActionEvent e)
        {
            pane.foldersTree.moveDownFolder(pane.newFolder);
            pane.enableActions(pane.newFolder);
        }
    }


    private static class MoveLeftFolderAction extends AbstractAction
    {
        private final FolderNamePane pane;

        public MoveLeftFolderAction(FolderNamePane pane)
        {
            super(StringResources.LEFT);
            this.pane = pane;
        }

        public void actionPerformed(ActionEvent e)
        {
            pane.foldersTree.moveLeftFolder(pane.newFolder);
            pane.enableActions(pane.newFolder);
        }
    }


    private static class MoveRightFolderAction extends AbstractAction
    {
        private final FolderNamePane pane;

        public MoveRightFolderAction(FolderNamePane pane)
        {
            super(StringResources.RIGHT);
            this.pane = pane;

        }

        public void actionPerformed(ActionEvent e)
        {
            pane.foldersTree.moveRightFolder(pane.newFolder);
            pane.enableActions(pane.newFolder);
        }

    }


   
    /**
     * An inner class rather than a static one, so it can reach tfName, newFolder and foldersTree
     * directly.
     */
    private class FNDocumentListener
        implements DocumentListener
    {
        private void updateFolderName()
        {
            // Every insert, remove or attribute change renames the placeholder and refreshes the
            // tree, so its label follows the text.
            newFolder.setName(tfName.getText());
            foldersTree.updateUI();
        }
        
        public void changedUpdate(DocumentEvent e)
        {
            updateFolderName();
        }

        public void insertUpdate(DocumentEvent e)
        {
            updateFolderName();
        }

        public void removeUpdate(DocumentEvent e)
        {
            updateFolderName();
        }
    }
}
