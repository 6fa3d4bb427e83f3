/*
 * Combines a search text field with a picker button so the user can type an address or choose one
 * from a selector dialog. The field fills the centre and the button sits in a borderless toolbar
 * at the line end. Pressing the button focuses the field, then builds a SimpleSelectorDialog on
 * the enclosing window, preselects the contact the field has already resolved and shows it. When
 * the dialog reports success, the chosen contact's display name goes back into the field and any
 * registered close listener is told about it.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.ab.Contact;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class AddressSelector extends JComponent {

    /**
     * Kept static with an explicit owner reference; the picker button runs it, and it only moves
     * focus and opens the dialog.
     */
    private static class ContactPickerAction extends AbstractAction {

        private final AddressSelector addressSelector;

        private ContactPickerAction(AddressSelector addressSelector) {
            super();
            this.addressSelector = addressSelector;
        }

        public void actionPerformed(ActionEvent e) {
            // Focus is taken only when the field does not already hold it, so the caret and
            // selection stay as they were when it does.
            if (!addressSelector.searchField.isFocusOwner()) {
                addressSelector.searchField.grabFocus();
            }
            addressSelector.showDialog();
        }
    }

    /**
     * 
     * This is the component to hold the text field
     */
    protected SearchTextField searchField;

    /**
     * the picker button
     */
    protected AbstractButton pickerButton;

    /**
     * Replaced by a new dialog on every showDialog call; the previous instance is not reused.
     */
    private SimpleSelectorDialog dialog;
    
    private MVCController controller;
    
    private AddressSelectorCloseListener closeListener;

    /**
     * The controller is stored before init(), and setContact must follow init() because it writes
     * into searchField, which init() creates.
     */
    public AddressSelector(Contact contact, MVCController controller) {
	this.controller = controller;
        init();
        setContact(contact);
    }
    
    /**
     * A null contact is ignored, so the field keeps its current text rather than being cleared.
     */
    public void setContact(Contact aContact) {
    	if (aContact != null) {
    		searchField.setTextToParse(aContact.getDisplayName());
    	}
    }
    
    /**
     * Returns whatever contact the search field has resolved from its text, not a copy held by
     * this component.
     */
    public Contact getContact() {
    	Contact c = null;
    	c =	searchField.getFoundContact();
    	return c;
    }

    private void init() {
        setLayout(new BorderLayout());
        this.setComponentOrientation(UIUtils.getComponentOrientation());

        searchField = new SearchTextField();
        add(searchField, BorderLayout.CENTER);

        initPickerButton();

        // The toolbar wraps the picker button so it is styled as a tool button; its border is
        // removed to sit flush against the field.
        GWToolBar toolbar = new GWToolBar();
        toolbar.add(pickerButton);
        toolbar.setBorder(null);
        add(toolbar, BorderLayout.LINE_END);
    }

    private void initPickerButton() {
        pickerButton = UIUtils.createToolButton(new ContactPickerAction(this));
        pickerButton.setIcon(ImageResources.ICON_ACT_VIEW_ADDRESS_SELECTOR);
    }

    /**
     * The dialog is parented to whichever window holds this component, using the JFrame or JDialog
     * constructor to match the window's type.
     */
    private void createDialog() {
        Window w = SwingUtilities.getWindowAncestor(this);

        if (w instanceof JFrame) {
	    dialog = new SimpleSelectorDialog((JFrame)w, controller);
        }
        
        if (w instanceof JDialog) {
	    dialog = new SimpleSelectorDialog((JDialog)w, controller);
        }
    }
    

    /**
     * The result is read as soon as showMe returns, so the field is updated and the listener fired
     * only after the user has finished with the dialog.
     */
    private void showDialog() {
        createDialog();
        dialog.setSelectedEntry(searchField.getFoundContact());
	dialog.showMe();

        if (dialog.isActionCompleteSuccessfully()) {
	    Contact contact = dialog.getSelectedEntry();
	    setContact(contact);
		// The listener is skipped when no listener is set or when the dialog succeeded without a
		// selected contact.
		if (closeListener != null && contact != null) {
			closeListener.contactSelected(contact);
		}
        }
    }

    /**
     * @return the text component
     */
    public JTextComponent getTextComponent() {
        return searchField;
    }

    public void setIcon(ImageIcon icon) {
        pickerButton.setIcon(icon);
    }

    /**
     * @param text
     */
    public void setText(String text) {
        searchField.setText(text);

    }

    public void selectAll() {
        searchField.selectAll();
    }

    public String getText() {
        return searchField.getText();
    }

    public void setSearchResultListener(SearchResultListener listener) {
        searchField.setListener(listener);
    }

    /**
     * @param listener AddressSelectorCloseListener
     */
    public void setAddressSelectorCloseListener(AddressSelectorCloseListener listener) {
      this.closeListener = listener;
    }

    public void updateListener() {
        searchField.updateListener();
    }

    @Override
    public void requestFocus() {
        searchField.requestFocus();
    }

 }
