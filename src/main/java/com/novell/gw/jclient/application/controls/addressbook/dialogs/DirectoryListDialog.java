/*
 * Modal dialog that lists address books so the user can pick one. The list comes either from the
 * engine's editable address books or from a list passed by the caller, and the first entry is
 * preselected when the list is not empty. OK stores the selected value in selectedAddressBook,
 * marks the action successful and hides the dialog. Callers then read getSelectedAddressBook or
 * getSelectedDirectories. Only OkAction assigns selectedAddressBook, so it stays null unless OK
 * runs.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.ApplicationFrame;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import org.apache.log4j.Logger;

public class DirectoryListDialog extends GWDialog
{
	
	private static Logger logger = Logger.getLogger( 
		DirectoryListDialog.class );
		
	private List addressBooks = null;
	/**
	 * Null until OK runs, and still null after OK when nothing was selected.
	 */
	private AbstractAddressBook selectedAddressBook;
	private JList listDirectories = new OrientableList();
	
	/**
	 * Constructor listing the editable address books
	 * 
	 * @param owner
	 */
	public DirectoryListDialog( ApplicationFrame owner ) throws HeadlessException
	{
		super(owner, true);
		
		this.addressBooks = EngineCommandManager.getEditableAddressBooks().getData();
		// Single selection is set only in this constructor; the list-taking constructor does not
		// set the mode.
		listDirectories.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		init();
	}

	/**
	 * Constructor
	 * 
	 * @param owner
	 * @param directories
	 * 
	 */
	public DirectoryListDialog(ApplicationFrame owner, List directories) {
		super(owner, true);
	
		this.addressBooks = directories;
		init();
	}
	
	private void init() {
		setTitle( StringResources.ADDRESS_BOOKS );
		buildUI();
		JPanel cp = (JPanel) getContentPane();
		// The preferred size of 400 by 182 is applied after the components are added.
		cp.setPreferredSize( new Dimension(400, 182) );
	}
			
	
	/**
	 * Opens the dialog with no owner, listing the engine's editable address books.
	 */
	public static void main( String[] args ) {
		DirectoryListDialog dialog = new DirectoryListDialog( null);
		dialog.showMe();
	}
		
	private void buildUI() {		
		OrientablePanel gridPanel = new OrientablePanel( new GridBagLayout() );
		GridBagAdapter gba = new GridBagAdapter(gridPanel);
		gba.setColumnCount(1);
		gba.setRowCount(2);
		gba.setInsets(new Insets(10, 5, 10, 5));
		gba.setFill( GridBagConstraints.NONE);	
		gba.setAnchor( GridBagConstraints.LINE_START  );

		JMnemonicLabel label = new JMnemonicLabel( StringResources.AVAILABLE_ADDRESS_BOOKS, listDirectories);
		gba.addComponent(label);
		listDirectories.setListData( addressBooks.toArray() ); 
		// An empty list gets no preselection, so OK then stores null.
		if ( addressBooks.size() > 0 )
			listDirectories.setSelectedIndex(0);
		OrientableScrollPane scrollPane = new OrientableScrollPane(listDirectories);
		gba.setWidthX(1);
		gba.setWidthY(1);
		gba.addComponent(scrollPane);
		getContentPane().add( gridPanel, BorderLayout.CENTER );

		OrientablePanel buttonPanel = new OrientablePanel( new GridBagLayout() );
		gba = new GridBagAdapter(buttonPanel);
		gba.setColumnCount(1);
		gba.setRowCount(2);
		gba.setInsets(new Insets(10, 5, 10, 5));

		btnOK = new JButton( new OkAction( this ) );
		setDefaultButton( btnOK );

		gba.addComponent(btnOK);
		gba.addComponent(btnCancel);
		OrientablePanel masterButtonPanel = new OrientablePanel( new BorderLayout() );
		// Putting the button column in NORTH keeps the buttons at the top of the trailing side
		// instead of stretched over the full height.
		masterButtonPanel.add( buttonPanel, BorderLayout.NORTH );
		getContentPane().add( masterButtonPanel, BorderLayout.LINE_END );
	}
	
	public AbstractAddressBook getSelectedAddressBook() {
		return selectedAddressBook;
	}
	
	public Object[] getSelectedDirectories() {
		return listDirectories.getSelectedValues();
	}
	
	static class OkAction extends AbstractAction {
        private final DirectoryListDialog dialog;
		public OkAction(DirectoryListDialog parent) {
			super(StringResources.OK);
            dialog = parent;
		}
		
		public void actionPerformed(ActionEvent ae) {
			// getSelectedValue returns the first selected entry, or null when nothing is selected.
			dialog.selectedAddressBook = (AbstractAddressBook) dialog.listDirectories.getSelectedValue();
            dialog.setActionCompleteSuccessfully(true);
			dialog.setVisible(false);
		}
	}
}
