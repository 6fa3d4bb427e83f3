/*
 * Runs a three-card wizard that creates a folder, either unshared or shared with a list of people.
 * A CardLayout holds a type card, a name-and-position card and a sharing card. next and prev
 * choose the card to show from currentPane and the chosen type, and swap the Next button's action
 * between advancing and finishing. Finish calls createFolder, which reads name, description,
 * parent and position from the name card and sends one create command for the current user. The
 * constructor builds the controller before the panes, because each pane is wired to it.
 */
package com.novell.gw.jclient.application.dialogs.newfolder;

import com.syreren.ApplicationFrame;
import com.syreren.mvc.MVCController;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.dialogs.folderproperties.SharingPropertyPane;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import org.apache.log4j.Logger;

public class CreateFolderDialog
    extends GWDialog
{
    private static Logger logger = Logger.getLogger(CreateFolderDialog.class);

    
    /**
     * Card keys for the CardLayout; currentPane holds one of these, and next and prev compare
     * against it to choose the following card.
     */
    public static final String FOLDER_TYPE_PANE = "FolderTypePane";
    public static final String FOLDER_NAME_PANE = "FolderNamePane";
    public static final String FOLDER_PROPERTIES_PANE = "FolderPropertiesPane";
    public static final String FOLDER_SHARING_PANE = "FolderSharingPane";

	private JPanel pnlPanes = new OrientablePanel(new CardLayout());

    /**
     * Both actions drive the single btnNext. It carries nextAction until the last card for the
     * chosen type is reached, and finishAction there, so the same button reads Next or Finish.
     */
    private AbstractAction nextAction = new NextAction(this);
    private AbstractAction finishAction = new FinishAction(this);

    private AbstractButton btnNext = new JMnemonicButton(nextAction);
    /**
     * Back starts disabled because PrevAction disables itself in its constructor, which matches
     * the type card being shown first.
     */
    private AbstractButton btnPrev = new JMnemonicButton(new PrevAction(this));

    private FolderTypePane folderTypePane;

	private SharingPropertyPane sharingPropertyPane;

	private FolderNamePane folderNamePane;

	private String currentPane = FOLDER_TYPE_PANE;


    public CreateFolderDialog(JFrame parent, AbstractFolder parentFolder)
    {
        super(parent);

        // The parent frame must be an ApplicationFrame or this cast throws ClassCastException; its
        // controller becomes the parent of this dialog's controller.
        MVCController applController = ((ApplicationFrame)parent).getController();

        // Assigns the controller field inherited from GWDialog; the panes built next all take it,
        // so it has to exist first.
        this.controller = new CreateFolderDialogController(this, applController);
        this.sharingPropertyPane = new SharingPropertyPane(this, controller);
        
        // The name pane gets btnNext so the listener it puts on the name field can act on the
        // button. It must exist before the type pane, which is handed it.
        this.folderNamePane = new FolderNamePane(controller, parentFolder, btnNext);
        this.folderTypePane = new FolderTypePane(controller, folderNamePane);

        buildUI();

        folderTypePane.setPersonalFolderType();

    }


    private void buildUI()
    {
        // The type card is added first so the CardLayout shows it at start, matching the initial
        // value of currentPane.
        pnlPanes.add(folderTypePane, FOLDER_TYPE_PANE);
        pnlPanes.add(buildSharingPane(), FOLDER_SHARING_PANE);
        pnlPanes.add(folderNamePane, FOLDER_NAME_PANE);

        JPanel contentPane = (JPanel) getContentPane();

        // A non-positive row count lets GridLayout derive the rows from the two columns, so Back
        // and Next get equal widths side by side.
        JPanel pnlBtnGrid = new OrientablePanel(new GridLayout(-1, 2));
        pnlBtnGrid.add(btnPrev);
        pnlBtnGrid.add(btnNext);

        JPanel pnlBtnFlow = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING, 0, 0));
        pnlBtnFlow.add(pnlBtnGrid);
        JPanel pnlBtnCancel = new OrientablePanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        pnlBtnCancel.add(btnCancel);
        pnlBtnCancel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        pnlBtnFlow.add(pnlBtnCancel);

        JPanel pnlSouth = new OrientablePanel(new BorderLayout());
        pnlSouth.add(new JSeparator(), BorderLayout.NORTH);
        pnlSouth.add(pnlBtnFlow, BorderLayout.SOUTH);

        pnlBtnFlow.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
		pnlSouth.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

		contentPane.add(pnlPanes, BorderLayout.CENTER);
        contentPane.add(pnlSouth, BorderLayout.SOUTH);
    }


    private JPanel buildSharingPane()
    {
        JPanel pnlSharingPane = new OrientablePanel(new BorderLayout(0, 10));

        pnlSharingPane.add(new OrientableLabel(StringResources.ENTER_THE_NAMES_OF_PEOPLE), BorderLayout.NORTH);

        pnlSharingPane.add(sharingPropertyPane, BorderLayout.CENTER);
        
		pnlSharingPane.setBorder(BorderFactory.createEmptyBorder(10, 20, 40, 40));

        return pnlSharingPane;
    }


    /**
     * Advances one card. From the type card it always goes to the name card, and for an unshared
     * folder that card is the last, so the button becomes Finish at once. From the name card with
     * the shared type it goes to the sharing card and becomes Finish there. A shared folder
     * therefore shows Finish on the third card, and an unshared one on the second.
     */
    private void next()
    {
        String paneName = "";

        if (currentPane.equals(FOLDER_TYPE_PANE))
        {
			paneName = FOLDER_NAME_PANE;
            if (!folderTypePane.isSharingFolderType())
                btnNext.setAction(finishAction);
        }
        else if (folderTypePane.isSharingFolderType())
		{
			paneName = FOLDER_SHARING_PANE;
			btnNext.setAction(finishAction);
        }

        showPane(paneName);

		btnPrev.setEnabled(true);
	}


	/**
	 * Steps back one card. The sharing card returns to the name card; any other card returns to
	 * the type card, where Back is turned off because nothing lies before it.
	 */
	private void prev()
	{
		String paneName;

		if (currentPane.equals(FOLDER_SHARING_PANE))
			paneName = FOLDER_NAME_PANE;
		else
		{
			paneName = FOLDER_TYPE_PANE;
			btnPrev.setEnabled(false);
		}

        // The card reached by going back always has a later card for the chosen type, so the
        // button is set back to advancing.
        btnNext.setAction(nextAction);

        showPane(paneName);
    }


    /**
     * Shows the named card and records it; this is the only place currentPane changes, which keeps
     * next and prev in step with the screen.
     */
    private void showPane(String paneName)
    {
        CardLayout cl = (CardLayout) pnlPanes.getLayout();
        cl.show(pnlPanes, paneName);
        currentPane = paneName;
    }


    /**
     * Parent and position come from where the placeholder sits in the tree, not from the folder
     * given to the constructor. The dialog closes only on success. An EngineException is logged
     * and reported to the user, and the dialog stays open.
     */
    private void createFolder()
    {
        String folderName = folderNamePane.getFolderName();
        String folderDescription = folderNamePane.getFolderDescription();
        AbstractFolder parentFolder = folderNamePane.getParentFolder();
        int position = folderNamePane.getFolderPosition();

		// The current user's GUID selects the command manager instance used by each create call
		// below.
		String ownerGUID = ControlsUtils.getUserGuid(controller);

		try
        {
            if (folderTypePane.isSharingFolderType())
            {
                GWCommandManager.getInstance(ownerGUID).createSharedFolder(folderName, folderDescription, parentFolder, position, sharingPropertyPane.getFolderSharedAccessList());
            }
            else
            {
                GWCommandManager.getInstance(ownerGUID).createFolder(folderName, folderDescription, parentFolder, position);
            }
            dispose();
        }
        catch (EngineException e)
        {
            // Every engine failure is logged before the error code decides between the retry
            // prompt and a plain error message.
            logger.error(e);

            // the share list is empty: offer to create an unshared folder instead
            if (e.getErrorCode() == 53331)
            {
                int response = JOptionPane.showConfirmDialog(this, StringResources.YOU_SHARE_LIST_IS_EMPTY, StringResources.NOVELL_GROUPWISE, JOptionPane.YES_NO_OPTION);

                // No, or closing the prompt, leaves the dialog open with nothing created.
                if (response == JOptionPane.YES_OPTION)
                {
                    try
                    {
                        // The retry uses the same name, parent and position. If it fails, the
                        // error is logged and shown to the user.
                        GWCommandManager.getInstance(ownerGUID).createFolder(folderName, folderDescription, parentFolder, position);
                        dispose();
                    }
                    catch (EngineException ex)
                    {
                        logger.error(ex);
                        JOptionPane.showMessageDialog(this, ex.getMessage(), StringResources.NOVELL_GROUPWISE, JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
            else
            {
                // Any other engine error is shown with the exception's message, and the dialog
                // stays open for another try.
                JOptionPane.showMessageDialog(this, e.getMessage(), StringResources.NOVELL_GROUPWISE, JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /*------------------------------------------
     *
     * Internal classes
     *
     *------------------------------------------*/
  
    private static class FinishAction extends AbstractAction
    {
        /**
         * Handler that btnNext carries on the last card. It calls the dialog's private
         * createFolder through this reference, which a nested class is allowed to do.
         */
        private final CreateFolderDialog dialog;


        public FinishAction(CreateFolderDialog dialog)
        {
            super(StringResources.FINISH);
            this.dialog = dialog;
        }


        public void actionPerformed(ActionEvent e)
        {
            dialog.createFolder();
        }
    }


    private static class NextAction extends AbstractAction
    {
        private final CreateFolderDialog dialog;


        public NextAction(CreateFolderDialog dialog)
        {
            super(StringResources.NEXT_G);
            this.dialog = dialog;
        }


        public void actionPerformed(ActionEvent e)
        {
            dialog.next();
        }

    }


    private static class PrevAction extends AbstractAction
    {
        private final CreateFolderDialog dialog;


        public PrevAction(CreateFolderDialog dialog)
        {
            super(StringResources.PREV);
            this.dialog = dialog;
            setEnabled(false);
        }


        public void actionPerformed(ActionEvent e)
        {
            dialog.prev();
        }

    }
      
}
