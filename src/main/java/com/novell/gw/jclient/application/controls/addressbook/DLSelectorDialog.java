/*
 * A distribution-list selector dialog in which recipients are grouped by copy type through To, CC
 * and BC toggle buttons. Clicking a button sets the dialog's copy type (1, 2 or 4) and runs the
 * matching named move action from the controller's action list. Dropping a contact on a button
 * runs the same action. On construction, the initial groups are sent to the controller as a move
 * command. The dialog also installs a focus policy that links the address table to the To button.
 * On OK, the recipient list goes to the controller, and getters filter it by copy-type bit.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.ab.Contact;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.addressbook.list.RecipientsList;
import com.novell.gw.jclient.application.controls.addressbook.table.AddressSelectorEntriesTable;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.LayoutFocusTraversalPolicy;

import org.apache.log4j.Logger;

public class DLSelectorDialog extends AbstractAddressSelectorDialog {
    
    /**
     * logger
     */
    private static Logger logger = Logger.getLogger(DLSelectorDialog.class);
 
    /**
     * A toggle button that also accepts drag-and-drop, so a contact can be dropped straight onto
     * To, CC or BC.
     */
    private static class DropToggleButton extends JToggleButton {

	private final DLSelectorDialog dialog;

	public DropToggleButton(DLSelectorDialog dialog, Action action) {
	    super(action);
	    this.dialog = dialog;

	    // Add a drop listener
	    setDropTarget(new DropTarget(this,
		    DnDConstants.ACTION_COPY_OR_MOVE, new DTDTListener(this)));

	}

	/**
	 * Listens for drops on one button and runs the move action matching that button's action
	 * class.
	 */
	private static class DTDTListener extends DropTargetAdapter {

	    private final DropToggleButton button;

	    private DTDTListener(DropToggleButton button) {
		this.button = button;
	    }

	    /**
	     * Left empty, so drag-over events cause no extra feedback or rejection.
	     */
	    public void dragOver(DropTargetDragEvent dtde) {
	    }


	    /**
	     * Moves a dropped contact into the recipient list of this button's
	     * copy type
	     */
	    public void drop(DropTargetDropEvent dtde) {
		// check if this was a local transfer
		if (!dtde.isLocalTransfer()) {
		    // Drops from outside this JVM are ignored; the drop is neither accepted nor rejected.
		    return;
		}
		Object transferObject;

		try {
		    transferObject = dtde.getTransferable().getTransferData(
			    GWFlavors.contactsFlavor);

		    // Only a single Contact is accepted. Any other transfer object is rejected, and if the
		    // flavor read fails, the exception is logged without rejecting.
		    if (transferObject instanceof Contact) {
			dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
			// The copy type is chosen from the class of the button's action. A button with another
			// action class still completes the drop but moves nothing.
			if (button.getAction() instanceof ButtonToAction) {
			    button.dialog.getController().getActionList()
				    .performAction("Move To Recipients List to");
			} else if (button.getAction() instanceof ButtonCcAction) {
			    button.dialog.getController().getActionList()
				    .performAction("Move To Recipients List cc");
			} else if (button.getAction() instanceof ButtonBcAction) {
			    button.dialog.getController().getActionList()
				    .performAction("Move To Recipients List bc");
			}
			dtde.dropComplete(true);
		    } else {
			dtde.rejectDrop();
		    }

		} catch (UnsupportedFlavorException ex) {
        logger.error(ex);
		    logger.debug(ex,ex);
		} catch (IOException ex) {
        logger.error(ex);
		    logger.debug(ex,ex);
		}
	    }
	}
    }

    /**
     * Click action for the To button; it sets copy type 1 before running the move, so the move
     * sees the new type.
     */
    private static class ButtonToAction extends AbstractAction {

	private final DLSelectorDialog dialog;

	private ButtonToAction(DLSelectorDialog dialog) {
	    super();

	    this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
	    dialog.setCopyType(1);
	    dialog.getController().getActionList().performAction(
		    "Move To Recipients List to");
	}
    }

    /**
     * CC counterpart of the To action, using copy type 2 and the "cc" move action.
     */
    private static class ButtonCcAction extends AbstractAction {

	private final DLSelectorDialog dialog;

	private ButtonCcAction(DLSelectorDialog dialog) {
	    super();

	    this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
	    dialog.setCopyType(2);
	    dialog.getController().getActionList().performAction(
		    "Move To Recipients List cc");
	}
    }

    /**
     * BC counterpart, using copy type 4 and the "bc" move action.
     */
    private static class ButtonBcAction extends AbstractAction {

	private final DLSelectorDialog dialog;

	private ButtonBcAction(DLSelectorDialog dialog) {
	    super();
	    this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
	    dialog.setCopyType(4);
	    dialog.getController().getActionList().performAction(
		    "Move To Recipients List bc");
	}
    }

    /**
     * The to,cc,bc toggle buttons
     */
    private JToggleButton tbTo, tbCC, tbBC;

    private static final String NAME = "DL Selector Dialog";

    /**
     * The base constructor runs first, then the initial groups are loaded through init(List).
     */
    public DLSelectorDialog(JFrame parent, List groups, MVCController controller) {
	super(parent, controller);
	init(groups);
    }

    public DLSelectorDialog(JDialog parent, List groups, MVCController controller) {
	super(parent, controller);
	init(groups);
    }

    /**
     * Command MOVE_ENTRY_TO_RECIPIENTS_LIST hands the initial groups to the controller. After that, size saving and the
     * custom tab order are installed.
     */
    private void init(List groups) {
	// The passed groups are handed to the controller as a move command, so they start out in the
	// recipients list.
	Command command = new Command(Commands.MOVE_ENTRY_TO_RECIPIENTS_LIST,
		groups);
	getController().processCommand(command);

	toggleSizeSaving(NAME);
	
	// The custom policy is installed last, after the dialog's components exist.
	setFocusTraversalPolicy(new ABFocusTraversalPolicy(this));
	
    }

    /**
     * Uses a distribution-list renderer and an entries table tied to tfSearch; the right pane must
     * be built before it is added at the line end.
     */
    protected void init() {
	listRecipients = new RecipientsList(getController());
	listRecipients.setCellRenderer(new DistributionListRenderer());
	tableAddressList = new AddressSelectorEntriesTable(getController(),
		tfSearch);
	super.init();
	buildRightPane();
	getContentPane().add(pnlRight, BorderLayout.LINE_END);
    }

    /**
     * Perform the Ok related action
     */
    protected void performOkAction() {
	// Success is marked first, then command ADDRESS_SELECTOR_CLOSED sends the current recipient list to the
	// controller.
	setActionCompleteSuccessfully(true);
	// we are going to build up the recipient list and return that
	Command command = new Command(Commands.ADDRESS_SELECTOR_CLOSED,
		listRecipients.getRecipientList());
	getController().processCommand(command);
    }

    /**
     * @return Returns the selectedRecipients.
     */
    public List getSelectedRecipients() {
	return listRecipients.getRecipientList();
    }

    /**
     * @return Recipients
     */
    public List getToRecipients() {
	return getRecipientsByCopyType(1);
    }

    /**
     * @return Recipients
     */
    public List getCCRecipients() {
	return getRecipientsByCopyType(2);
    }

    /**
     * @return Recipients
     */
    public List getBCRecipients() {
	return getRecipientsByCopyType(4);
    }

    /**
     * Treats copyType as a bit flag. A recipient matches when all the bits of copyType are set in
     * its own type. For example, a recipient of type 6 matches CC (6 & 2 = 2) and BC (6 & 4 = 4)
     * but not To (6 & 1 = 0). Each call returns a new list, which is empty if nothing matches.
     */
    private List getRecipientsByCopyType(int copyType) {
	List selRecip = listRecipients.getRecipientList();
	List resultList = new ArrayList();
	for (int i = 0; i < selRecip.size(); i++) {
	    Recipient recip = (Recipient) selRecip.get(i);
	    if ((recip.getCopyType() & copyType) == copyType) {
		resultList.add(recip);
	    }
	}
	return resultList;
    }

    /**
     * Builds up the to, cc and bc toggle buttons panel
     * 
     * @return the completed panel
     */
    protected JPanel buildToggleButtons() {
	OrientablePanel abcPanel = new OrientablePanel(new GridBagLayout());
	GridBagAdapter layout = new GridBagAdapter(abcPanel);

	// The three buttons share one row of three columns.
	layout.setColumnCount(3);

	// The button group keeps exactly one of To, CC and BC selected, and To starts selected.
	ButtonGroup bgroup = new ButtonGroup();

	tbTo = new DropToggleButton(this, new ButtonToAction(this));
	UIUtils.setText(tbTo, StringResources.TO);
	tbTo.setSelected(true);
	layout.setInsets(new Insets(0, 0, 0, 0));
	layout.setAnchor(GridBagConstraints.LINE_START);
	layout.setFill(GridBagConstraints.NONE);
	layout.addComponent(tbTo);
	bgroup.add(tbTo);

	tbCC = new DropToggleButton(this, new ButtonCcAction(this));
	UIUtils.setText(tbCC, StringResources.CC);
	// CC gets 20-pixel padding on both sides and is centred between the other two.
	layout.setInsets(new Insets(0, 20, 0, 20));
	layout.setFill(GridBagConstraints.NONE);
	layout.setAnchor(GridBagConstraints.CENTER);
	layout.setWidthX(1);
	layout.addComponent(tbCC);
	bgroup.add(tbCC);

	tbBC = new DropToggleButton(this, new ButtonBcAction(this));
	UIUtils.setText(tbBC, StringResources.BC);
	// BC goes back to zero insets and is anchored EAST, which is a fixed side and does not follow
	// the orientation the way LINE_START does for To.
	layout.setAnchor(GridBagConstraints.EAST);
	layout.setFill(GridBagConstraints.NONE);
	layout.setInsets(new Insets(0, 0, 0, 0));
	layout.addComponent(tbBC);
	bgroup.add(tbBC);

	return abcPanel;
    }
    
    /**
     * Changes just two focus steps: Tab from the address table moves to the To button, and
     * Shift+Tab from To returns to the table. Every other step follows the default layout order.
     */
    private static class ABFocusTraversalPolicy extends LayoutFocusTraversalPolicy {
		private final DLSelectorDialog dialog;

		private ABFocusTraversalPolicy(DLSelectorDialog dialog) {
		    super();
		    this.dialog = dialog;
		}

		@Override
		public java.awt.Component getComponentAfter(java.awt.Container aContainer,
			java.awt.Component aComponent) {
		    java.awt.Component result = null;
		    // Components are compared with equals, so only the exact table instance triggers the
		    // jump to To.
		    if (aComponent.equals(dialog.tableAddressList)) {
			result = dialog.tbTo;
		    } else {
			result = super.getComponentAfter(aContainer, aComponent);
		    }

		    return result;
		}

		@Override
		public java.awt.Component getComponentBefore(
			java.awt.Container aContainer, java.awt.Component aComponent) {
		    java.awt.Component result = null;
		    if (aComponent.equals(dialog.tbTo)) {
			result = dialog.tableAddressList;
		    } else {
			result = super.getComponentBefore(aContainer, aComponent);
		    }
		    return result;
		}
	    }
}
