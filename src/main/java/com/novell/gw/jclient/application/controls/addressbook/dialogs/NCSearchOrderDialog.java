/*
 * Edits the ordered list of address books that name completion searches, using two lists: books
 * not in the search order on one side and the current search order on the other. Both models are
 * filled once while the UI is built, from EngineCommandManager.getNCCSearchOrder and the personal
 * address books. Add and Remove move a book between the two models, and Up and Down reorder the
 * selected side. Selection listeners enable each button from the current row. Nothing is written
 * back until OK passes the selected model, in display order, to setNCCSearchOrder; Cancel only
 * disposes the dialog.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.components.GWTextArea;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.ab.AddressBook;
import com.novell.gw.ab.SystemAddressBook;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.SaveableDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class NCSearchOrderDialog extends SaveableDialog 	
{
	private static Logger	  logger = Logger.getLogger( NCSearchOrderDialog.class );

	/**
	 * Backing model for the left list: personal address books absent from the search order; the
	 * nested actions read and change it through their dialog reference.
	 */
	private ABListModel modelAvailable = new ABListModel();
	/**
	 * Search order being edited; the row order of this model is exactly what OK saves.
	 */
	ABListModel modelSelected = new ABListModel();

	JList listAvailBooks = new OrientableList( modelAvailable );
	JList listSelectedBooks = new OrientableList( modelSelected );

	/**
	 * Each of these actions starts disabled in its own constructor; the selection listeners
	 * registered in init are what turn the buttons on.
	 */
	private JButton btnDown = new JButton( new DownAction( this ) );
	private JButton btnUp = new JButton( new UpAction( this ) );
	JButton btnRemove = new JButton( new RemoveAction( this ) );
	JButton btnAdd = new JButton( new AddAction( this ) );

	private JCheckBox cbDisable = new OrientableCheckBox( StringResources.DISABLE_NAME_COMPLETION ); 

	public NCSearchOrderDialog( JFrame owner ) throws HeadlessException 
	{
		super( owner, true );
		setTitle( StringResources.NAME_COMPLETION_SEARCH_ORDER );
		// init must run before buildUI: buildAvailableBooksPane selects row 0, and only a listener
		// that is already registered sees that change and enables Add.
		init();
		buildUI();
	}

	private void buildUI() 
	{
		ComponentOrientation o = UIUtils.getComponentOrientation();
		listAvailBooks.setComponentOrientation( o );
		listSelectedBooks.setComponentOrientation( o );

		JPanel outerPane = new OrientablePanel( new GridBagLayout() );

		GridBagConstraints con = new GridBagConstraints();

		// The constraints object is reused; GridBagLayout copies it on add, so later changes
		// affect only later components. Both panes get weightx 1 and share extra width equally,
		// and they sit side by side because gridx stays RELATIVE.
		con.weighty = 1;
		con.fill = GridBagConstraints.BOTH;
		con.weightx = 1.0D;

		outerPane.add( buildAvailableBooksPane(), con );

		con.weightx = 1.0D;
		// ipadx makes the selected pane at least 20 pixels wider than its minimum width.
		con.ipadx = 20;

		outerPane.add( buildSelectedBooksPane(), con );

		JPanel pane = (JPanel)getContentPane();
		pane.setLayout( new BorderLayout( 5, 10 ) );
		pane.add( outerPane, BorderLayout.CENTER );
		pane.add( buildBottomPane(), BorderLayout.SOUTH );
		pane.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
	}

	private JPanel buildAvailableBooksPane() 
	{
		List l = new ArrayList();
		// Books already in the search order are left out, matched with List.contains and so by
		// equals; e.g. personal books A, B and C with B in the search order leave A and C
		// available.
		List addressBooks = Arrays.asList( EngineCommandManager.getNCCSearchOrder() );
		Iterator iter = EngineCommandManager.getAddressBookManager().getPersonalAddressBooksIterator();

		while (iter.hasNext()) 
		{
			AddressBook ab = (AddressBook)iter.next();
			if (!addressBooks.contains( ab )) 
			{
				l.add( ab );
			}
		}
		modelAvailable.setData( l );

		listAvailBooks.getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

		// Selecting the first row fires the available-list listener, which enables Add; an empty
		// list leaves Add disabled.
		if ( listAvailBooks.getModel().getSize() > 0 )
		{
			listAvailBooks.setSelectedIndex( 0 );
		}

		JPanel pane = new OrientablePanel( new GridBagLayout() ); 
		GridBagConstraints con = new GridBagConstraints();

		// Available Books JLabel
		con.anchor = GridBagConstraints.LINE_START;
		con.fill = GridBagConstraints.NONE;
		con.gridx = 0;
		con.gridy = 0;
		con.insets.bottom = 10;
		pane.add( new JMnemonicLabel( StringResources.AVAILABLE_BOOKS_C, listAvailBooks ) , con );

		// Available Books JList
		con.fill = GridBagConstraints.BOTH;
		// The list spans three rows so that Add and Remove in rows 1 and 2 sit beside it, and it
		// takes all the weight so only the list grows on resize.
		con.gridheight = 3;
		con.gridy = 1;
		con.insets.right = 5;
		con.insets.bottom = 0;
		con.weightx = 1;
		con.weighty = 1;
		pane.add( new OrientableScrollPane( listAvailBooks ), con );

		// Add Button
		con.fill = GridBagConstraints.HORIZONTAL;
		con.gridx = 1;
		con.gridy = 1;
		con.gridheight = 1;
		con.insets.right = 0;
		con.insets.bottom = 5;
		con.weightx = 0;
		con.weighty = 0;
		pane.add( btnAdd, con );

		// Remove Button
		con.gridy = 2;
		pane.add( btnRemove, con );

		return pane;
	}

	private JPanel buildSelectedBooksPane() 
	{
		// Arrays.asList gives a fixed-size view, so the search order is copied into a resizable
		// ArrayList before the actions add and remove entries.
		modelSelected.setData( new ArrayList( Arrays.asList( EngineCommandManager.getNCCSearchOrder() ) ) );
		listSelectedBooks.getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

		JButton btnCancel = new JButton( new CancelAction( this ) );
		// Registered as the dialog's cancel button; its action disposes the dialog without saving,
		// so edits held only in the two models are dropped.
		setCancelButton( btnCancel );

		JPanel pnlReposition = new OrientablePanel( new FlowLayout() );
		pnlReposition.add( btnDown );
		pnlReposition.add( btnUp );
		pnlReposition.setBorder( new TitledBorder( StringResources.BOOK_POSITION ) );

		JPanel pane = new OrientablePanel( new GridBagLayout() );
		pane.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 10 ) );
		GridBagConstraints con = new GridBagConstraints();

		// Selected books JLabel
		con.anchor = GridBagConstraints.LINE_START;
		con.gridx = 0;
		con.gridy = 0;
		con.fill = GridBagConstraints.NONE;
		con.insets.bottom = 10;
		pane.add( new JMnemonicLabel( StringResources.SELECTED_BOOKS_C, listSelectedBooks ), con );

		// Selected books JList
		con.gridx = 0;
		con.gridy = 1;
		con.fill = GridBagConstraints.BOTH;
		con.gridheight = 3;
		con.insets.bottom = 0;
		con.weightx = 1;
		con.weighty = 1;
		pane.add( new OrientableScrollPane( listSelectedBooks ), con );

		// OK Button
		con.gridx = 1;
		con.gridy = 1;
		con.anchor = GridBagConstraints.NORTH;
		con.fill = GridBagConstraints.HORIZONTAL;
		con.gridheight = 1;
		con.insets.left = 5;
		con.insets.bottom = 5;
		con.weightx = 0;
		con.weighty = 0;
		JButton btnOK = new JButton( new OkAction( this ) );
		pane.add( btnOK, con );

		// Cancel Button
		con.gridy = 2;
		pane.add( btnCancel, con );

		// Reposition Buttons
		con.fill = GridBagConstraints.HORIZONTAL;

		con.gridx = 0;
		// Row 4 lies below the three rows spanned by the list, so the Up/Down panel sits under it
		// across the list's column.
		con.gridy = 4;
		con.insets.bottom = 0;
		con.insets.left = 0;
		con.weightx = 1;
		con.weighty = 0;
		pane.add( pnlReposition, con );

		return pane;
	}

	private void init() 
	{
		listSelectedBooks.addListSelectionListener(
			new ListSelectionListener() 
			{
				public void valueChanged(ListSelectionEvent ev) 
				{
					// Up is off on the first row and Down is off on the last, so a move never
					// leaves the list. Remove is off for system books, which keeps them in the
					// search order. With no selection Remove, Up and Down are all turned off.
					int nSelectedIndex = listSelectedBooks.getSelectedIndex(); 
					if (nSelectedIndex >= 0) 
					{
						btnUp.setEnabled( nSelectedIndex != 0 );
						btnDown.setEnabled( nSelectedIndex != (listSelectedBooks.getModel().getSize() - 1) );
						btnRemove.setEnabled( !(modelSelected.getData().get( nSelectedIndex ) instanceof SystemAddressBook) );
					}
					else 
					{
						btnUp.setEnabled( false );
						btnDown.setEnabled( false );
						btnRemove.setEnabled( false );
					}
				}
			}
		);

		listSelectedBooks.setCellRenderer(
			new DefaultListCellRenderer() 
			{
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) 
				{
					Component comp = super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
					// Rows holding a SystemAddressBook are drawn disabled, matching the listener
					// that keeps Remove off for them; the lookup uses the row index, so the model
					// data and the list rows must stay aligned.
					if ( modelSelected.getData().get( index ) instanceof SystemAddressBook ) 
					{
						comp.setEnabled( false );
					}
					return comp;
				}
			}
		);

		listAvailBooks.addListSelectionListener(
			new ListSelectionListener() 
			{
				public void valueChanged(ListSelectionEvent event) 
				{
					int nSelectedIndex = listAvailBooks.getSelectedIndex(); 
					// Add is on only while a row is selected, which keeps AddAction from reading
					// index -1.
					btnAdd.setEnabled( nSelectedIndex >= 0 );
				}
			}
		);

		listAvailBooks.addMouseListener( 
			new MouseAdapter() 
			{
				public void mouseClicked( MouseEvent ev ) 
				{
					// A double-click acts only when the button is enabled, so it obeys the same
					// selection rules as pressing Add; the action is called directly with a null
					// event, which these actions do not read.
					if ( OS.isDoubleClick(ev) && btnAdd.isEnabled() )
					{
						btnAdd.getAction().actionPerformed( null );
					}
				}
			}
		);

		listSelectedBooks.addMouseListener( 
			new MouseAdapter() 
			{
				public void mouseClicked( MouseEvent ev ) 
				{
					if ( OS.isDoubleClick(ev) && btnRemove.isEnabled() )
					{
						btnRemove.getAction().actionPerformed( null );
					}
				}
			}
		);

		toggleSizeSaving( "NCSearch order Dialog" );
	}

	private JPanel buildBottomPane() 
	{
		JPanel pane = new OrientablePanel( new GridBagLayout() );

		cbDisable.setEnabled( false );

		GridBagConstraints con = new GridBagConstraints();
		con.anchor = GridBagConstraints.LINE_START;
		con.fill = GridBagConstraints.NONE;
		// gridx is fixed at 0 while gridy stays RELATIVE, so each component added here goes below
		// the previous one in the same column.
		con.gridx = 0;
		pane.add( cbDisable, con );	

		cbDisable.setEnabled( false );

		pane.add( cbDisable, con );	

		JTextArea ta = new GWTextArea();
		ta.setBackground( pane.getBackground() );

		String name = "";

		// The explanatory text names the native address book that the engine reports, read each
		// time the dialog is built.
		AddressBook abGwise = EngineCommandManager.getGroupWiseAdressBook().getNativeAddressBook();

		name = abGwise.getName();

		ta.setText( StringResources.formatString( StringResources.THE_NOVELL_SYSTEM, new String[] { name } ) );
		con.fill = GridBagConstraints.BOTH;

		con.weightx = 1.0;
		con.weighty = 1.0;

		pane.add( new OrientableScrollPane( ta ), con );

		return pane;
	}

	private static class UpAction extends AbstractAction 
	{
		private final NCSearchOrderDialog dialog;

		public UpAction( NCSearchOrderDialog ncSearchDialog ) 
		{
			super( StringResources.UP );
			dialog = ncSearchDialog;
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e) 
		{

			// Up is disabled on row 0, so nIndex - 1 is a valid row; the selection then moves up
			// by one, e.g. from row 3 to row 2.
			int nIndex = dialog.listSelectedBooks.getSelectedIndex();
			dialog.modelSelected.moveUp( nIndex );
			dialog.listSelectedBooks.setSelectedIndex( --nIndex );
		}
	}

	private static class DownAction extends AbstractAction 
	{
		private final NCSearchOrderDialog dialog;

		public DownAction( NCSearchOrderDialog ncSearchOrderDialog ) 
		{
			super( StringResources.DOWN );
			dialog = ncSearchOrderDialog;
			setEnabled( false );
		}

		public void actionPerformed( ActionEvent e ) 
		{
			// Down is disabled on the last row, so nIndex + 1 stays inside the list; e.g. row 1 of
			// 4 becomes row 2.
			int nIndex = dialog.listSelectedBooks.getSelectedIndex();
			dialog.modelSelected.moveDown( nIndex );
			dialog.listSelectedBooks.setSelectedIndex( ++nIndex );
		}
	}

	private static class CancelAction extends AbstractAction 
	{
		private final NCSearchOrderDialog dialog;
		public CancelAction( NCSearchOrderDialog ncSearchOrderDialog ) 
		{
			super( StringResources.CANCEL );
			dialog = ncSearchOrderDialog;
		}

		public void actionPerformed( ActionEvent ev ) 
		{
			dialog.dispose();
		}
	}

	private static class OkAction extends AbstractAction 
	{
		private final NCSearchOrderDialog dialog;

		public OkAction( NCSearchOrderDialog ncSearchOrderDialog ) 
		{
			super( StringResources.OK );
			dialog = ncSearchOrderDialog;
		}

		public void actionPerformed( ActionEvent e ) 
		{
			// Copies the model rows in display order, so the top row becomes the first entry
			// saved; an empty selected list saves an empty array.
			AddressBook[] abs = new AddressBook[dialog.modelSelected.getSize()];

			for ( int nCnt = 0; nCnt < abs.length; ++nCnt ) 
			{
				abs[nCnt] = (AddressBook)dialog.modelSelected.getData().get( nCnt );
			}
			EngineCommandManager.setNCCSearchOrder( abs );
			dialog.dispose();
		}
	}

	private static class RemoveAction extends AbstractAction 
	{
		private final NCSearchOrderDialog dialog;

		public RemoveAction( NCSearchOrderDialog ncSearchOrderDialog ) 
		{
			dialog = ncSearchOrderDialog;
			putValue( Action.NAME, "<<" + StringResources.REMOVE + "<<" );
			setEnabled( false );
		}

		public void actionPerformed ( ActionEvent ev ) 
		{
			int selIndex = dialog.listSelectedBooks.getSelectedIndex(); 
			// Remove is disabled with no selection and on system books, so selIndex names a valid
			// row that is not a system book.
			AddressBook ab = (AddressBook)dialog.modelSelected.getData().get( selIndex );
			dialog.modelSelected.removeItem( ab );
			dialog.modelAvailable.addItem( ab );
			// Keeps a selection at the old position, or on the new last row if the removed row was
			// the last one.
			dialog.selectNearestIndex( selIndex, dialog.listSelectedBooks );
		}
	}

	private static class AddAction extends AbstractAction 
	{
		private final NCSearchOrderDialog dialog;

		public AddAction( NCSearchOrderDialog ncSearchOrderDialog ) 
		{
			dialog = ncSearchOrderDialog;
			putValue( Action.NAME, ">>" + StringResources.ADD + ">>" );
			setEnabled( false );
		}

		public void actionPerformed( ActionEvent ev ) 
		{
			int selIndex = dialog.listAvailBooks.getSelectedIndex(); 
			// Add is enabled only while a row is selected, so selIndex is a valid index into the
			// available model.
			AddressBook ab = (AddressBook)dialog.modelAvailable.getData().get( selIndex );
			dialog.modelAvailable.removeItem( ab );
			dialog.modelSelected.addItem( ab );
			dialog.selectNearestIndex( selIndex, dialog.listAvailBooks );
		}
	}

	/**
	 * Selects selIndex, clamped to the last row that is left after a removal; e.g. removing row 3
	 * of 4 leaves size 3 and selects row 2. An empty list gets no new selection.
	 */
	private void selectNearestIndex(int selIndex, JList list) 
	{
		int size = list.getModel().getSize();

		if ( size == 0 )
		{
			return;
		}
		else if (selIndex >= size)
		{
			selIndex = size - 1;
		}
		list.setSelectedIndex( selIndex );
	}
}
