package com.novell.gw.jclient.application.printing.printingaddressbook;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.printing.BasicPrintManager;
import com.novell.gw.jclient.application.printing.basicforms.PrintForm;
import com.novell.gw.jclient.application.printing.printingaddressbook.printforms.AddressPhone;
import com.novell.gw.jclient.application.printing.printingaddressbook.printforms.LabelsForm;
import com.novell.gw.jclient.application.printing.printingaddressbook.printforms.MailingAddress;
import com.novell.gw.jclient.application.printing.printingaddressbook.printforms.MultipleItems;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * This UI component provides selection panel, which contains list of
 * Address Book printing forms (list type forms only - list, details form,
 * labels) for printing. It also contains panel with parameters of 
 * the printing forms (Address Book fields selections).
 *
 */
public class AddressBookPrintManager extends BasicPrintManager
{

	/**
	 * Panel for the Address Book fields selections.
	 */
	private AddressBookChecksPanel addressBookChecksPanel;

    /**
     * Logger for this class.
     */
    private static Logger logger = Logger.getLogger (AddressBookPrintManager.class);

	/**
	 * Constants that define which type of printing is selected.
	 */
	public static final int LIST_PRINTING = 0;
	/**
	 * These values also serve as the Integer codes sent with command PRINTING_ITEM_CHANGED and read by
	 * AddressBookChecksPanel.setMVCModel. printingType itself is only ever LIST_PRINTING or
	 * LABELS_PRINTING; the phones and mail-address codes are sent based on the selected form.
	 */
	public static final int PHONES_PRINTING = 1;
	public static final int LABELS_PRINTING = 2;
	public static final int MAIL_ADDRESS_PRINTING = 3;
	private int printingType = LIST_PRINTING;
	
    /** 
     * Directory object. 
     */
    private AbstractAddressBook directory;

    
    /**
     * Constructor. 
	 *
	 * @param controller controller object.
     */
	public AddressBookPrintManager (MVCController controller) { 
 		// The controller must exist before buildUI, because buildContentPanel passes
 		// getController() to the checks panel.
 		setController (new AddressBookPrintManagerController(this, controller));
		buildUI ();
	}
	

    /**
     * Build User Interface. 
     */
	private void buildUI () {
		buildSelectionPanel();
		buildContentPanel();
		// Listeners are attached after both panels exist, since their handlers build forms around
		// addressBookChecksPanel.
		lstPrintingItems.addListSelectionListener(new LstPrintingItemsChanged());
		lstPrintingForms.addListSelectionListener(new LstPrintingFormsChanged());
	}
	
	
	/**
	 * @see BasicPrintManager#buildContentPanel ()
	 */
	protected void buildContentPanel () {
    	addressBookChecksPanel = new AddressBookChecksPanel(getController());
        add(StringResources.CONTENT, addressBookChecksPanel);
	}

	
	/**
	 * Refresh Selection panel (printing types list, printing forms list,
	 * preview label).
	 */
	private void refreshSelectionPanel ()
	{
		// printing item list
		vPrintingItems = new Vector();
		// With a single entry, only index 0 can be selected in this list.
		vPrintingItems.add(StringResources.LIST);
		lstPrintingItems.setListData(vPrintingItems);
		lstPrintingItems.setSelectedIndex(LIST_PRINTING);
		printingType = LIST_PRINTING;

		// printing forms list
		lstPrintingForms.setListData(getPrintForms());
		// printingType is LIST_PRINTING here, so getPrintForms returns four forms and index 0
		// exists.
		lstPrintingForms.setSelectedIndex(0);
		int n = lstPrintingForms.getSelectedIndex();
		if (n < 0) n = 0;
		selectedForm = (PrintForm)lstPrintingForms.getModel().getElementAt(n);
    	lbPreview.setIcon(selectedForm.getIcon());
		pnlListSelection.validate();
	}
	

	/**
	 * Constructs and returns Vector with suitable forms for printing.
	 * The vector is used in the forms list of selection panel.
	 * 
	 * @return Vector with the printing forms for specific directory items.
	 */
	private Vector getPrintForms ()
	{
		// Each form receives the checks panel as its model. Index 0 is the default selection.
		// Types other than list and labels yield an empty vector.
		Vector forms = new Vector();
		if (printingType == LIST_PRINTING)
		{
			MultipleItems mi = new MultipleItems(directory, getController());
			mi.setMVCModel(addressBookChecksPanel);
			forms.add(mi);
			AddressPhone details = new AddressPhone(directory, getController());
			details.setMVCModel(addressBookChecksPanel);
			forms.add(details);
			AddressPhone ap = new AddressPhone(directory, AddressPhone.ADDRESS_PHONE, getController());
			ap.setMVCModel(addressBookChecksPanel);
			forms.add(ap);
			MultipleItems mailMi = new MultipleItems(directory, true, getController()); 
			mailMi.setMVCModel(addressBookChecksPanel);
			forms.add(mailMi);
		}
		else if (printingType == LABELS_PRINTING)
		{
			LabelsForm labels = new LabelsForm(directory, getController());
			labels.setMVCModel(addressBookChecksPanel);
			forms.add(labels);
			MailingAddress mailAddress = new MailingAddress(directory, getController());
			mailAddress.setMVCModel(addressBookChecksPanel);
			forms.add(mailAddress);
		}
		return forms;
	}
	

   	/**
	  * Sets the address book to print and refreshes the selection panel.
	  * 
	  * @param object address book object.
	  */
	public void setMVCModel(Object object)
	{
		// Other model types are ignored. directory must be set before the refresh, because
		// getPrintForms passes it to every form.
		if (object instanceof AbstractAddressBook)
		{
			this.directory = (AbstractAddressBook)object;
			refreshSelectionPanel();
		}
	}
	
	
	/**
	 * List selection listener for forms list. It switches on/off appropriate
	 * options panel when list selection is changed. 
	 */
	class LstPrintingFormsChanged implements ListSelectionListener
	{
		public void valueChanged (ListSelectionEvent e)
		{
			// Intermediate events during a mouse drag are skipped; only the final selection is
			// handled.
			if (e.getValueIsAdjusting())
			{
				return;
			}
			int n = lstPrintingForms.getSelectedIndex();
			// setListData clears the selection and reports index -1, which is skipped here.
			if (n < 0) return;
			selectedForm = (PrintForm)lstPrintingForms.getModel().getElementAt(n);
			lbPreview.setIcon(selectedForm.getIcon());
			// Command PRINTING_FORM_CHANGED carries the newly selected form.
			Command cmd = new Command(Commands.PRINTING_FORM_CHANGED, selectedForm);
			getController().processCommand(cmd);
			// switch on suitable panel for the different mail types
			Command cmd1;
			// AddressPhone forms send code 1 and MailingAddress forms send 3, which disable the
			// field list. Other forms send printingType, 0 or 2.
			if (selectedForm instanceof AddressPhone)
			{
				cmd1 = new Command(Commands.PRINTING_ITEM_CHANGED, new Integer(PHONES_PRINTING));				
			}
			else if (selectedForm instanceof MailingAddress)
			{
				cmd1 = new Command(Commands.PRINTING_ITEM_CHANGED, new Integer(MAIL_ADDRESS_PRINTING));				
			}
			else
			{
				cmd1 = new Command(Commands.PRINTING_ITEM_CHANGED, new Integer(printingType));
			}
			controller.processCommand(cmd1);
		}
	}
	
	
	/**
	 * List selection listener for printing type list.
	 * It rebuilds types of printing forms on types list section changes.
	 */
	class LstPrintingItemsChanged implements ListSelectionListener
	{
		public void valueChanged (ListSelectionEvent e)
		{
			if (e.getValueIsAdjusting())
			{
				return;
			}
			int n =  lstPrintingItems.getSelectedIndex();
			// Index 1 maps to LABELS_PRINTING (2), not PHONES_PRINTING. Any other index, including
			// -1 after setListData, leaves printingType unchanged, yet the forms are still
			// rebuilt.
			if (n == 0)
			{
				printingType = LIST_PRINTING;
			}
			else if (n == 1)
			{
				printingType = LABELS_PRINTING;
			}
			// resfresh printing forms list
			lstPrintingForms.setListData(getPrintForms());
			// Selecting index 0 fires LstPrintingFormsChanged, which sends commands PRINTING_FORM_CHANGED and PRINTING_ITEM_CHANGED
			// for the first form.
			lstPrintingForms.setSelectedIndex(0);
		}
	}

}
