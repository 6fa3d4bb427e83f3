/*
 * Builds a panel where the user ticks which address book fields to print and enters row and column
 * counts for a details layout, starting from the stored printing options. Ticks live on
 * CheckableItem objects inside the list model: CheckListener flips them on click or space, and
 * CheckListCellRenderer draws each one as a check box. Two document listeners parse the number
 * fields into rowsNumber and colsNumber. Every user edit is reported through the shared
 * ChangesListener. The controller forwards PRINTING_ITEM_CHANGED codes to setMVCModel, which
 * enables or disables the list and the number fields.
 */
package com.novell.gw.jclient.application.printing.printingaddressbook;

import com.syreren.components.DigitDocument;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.frames.options.compose.ChangesListener;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;

/**
 * UI component for selecting Address Book fields for printing of list types.
 *
 */
public class AddressBookChecksPanel extends OrientablePanel implements MVCView
{
    /**
     * Class, which holds value, name and state of a field available for selection.
     * Also returns textual description for the field.
     */
    public class CheckableItem {
    	private ABItem item;
    	private boolean isSelected;
    	/**
    	 * Starts false, so a new item is drawn and treated as disabled until setListEnabled(true)
    	 * runs over the model; setSelectionState does this for every item it creates.
    	 */
    	private boolean isEnabled = false;
    	
    	/**
    	 * Wraps an ABItem with its tick state; the list shows the item's toString text.
    	 */
    	public CheckableItem (ABItem item, boolean isSelected){
    		this.item = item;
    		this.isSelected = isSelected;
    	}
    	
    	/**
    	 * Called by CheckListener on each click or space press, so two presses restore the
    	 * original tick.
    	 */
    	public void invertSelected(){
    		isSelected = !isSelected;
    	}
    	
    	public boolean isSelected(){
    		return isSelected;
    	}
    	
    	public void setSelected(boolean isSelected) {
    		this.isSelected = isSelected;
    	}
    	
    	public String toString() {
    		return item.toString();
    	}
    	
		/**
		 * @param isEnabled The isEnabled to set.
		 */
		public void setEnabled(boolean isEnabled) {
			this.isEnabled = isEnabled;
		}
		
		/**
		 * @return Returns the isEnabled.
		 */
		public boolean isEnabled() {
			return isEnabled;
		}
		
		/**
		 * @return Returns item.
		 */
		public ABItem getItem() {
			return item;
		}
    }

    /**
     * Class for monitoring List fields selection.
     */
    class CheckListener implements MouseListener, KeyListener {
    	/**
    	 * The list whose current selection decides which item is toggled; the listener is bound to
    	 * one list instance.
    	 */
    	protected JList list;
    	
		public CheckListener(JList list) {
			this.list = list;
		}
		
		/**
		 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
		 */
		public void mouseClicked(MouseEvent e) {
			// A click toggles the item at the list's selected index, not the item under the
			// pointer, so it relies on the list having moved its selection to the clicked row.
			doCheck();
		}
		
		/**
		 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
		 */
		public void mousePressed(MouseEvent e) {}
		
		/**
		 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
		 */
		public void mouseReleased(MouseEvent e) {}
		
		/**
		 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
		 */
		public void mouseEntered(MouseEvent e) {}
		
		/**
		 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
		 */
		public void mouseExited(MouseEvent e) {}

		/**
		 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
		 */
		public void keyPressed(KeyEvent e) {
			// Only the space character toggles; arrow keys just move the selection without
			// changing ticks.
			if (e.getKeyChar() == ' ') doCheck();
		}
		
		/**
		 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
		 */
		public void keyTyped(KeyEvent e) {}
		
		/**
		 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
		 */
		public void keyReleased(KeyEvent e) {}
		
		/**
		 * Checks selected item.
		 */
		protected void doCheck() {
			// A negative index means nothing is selected, as in an empty list, so there is nothing
			// to toggle.
			int index = list.getSelectedIndex();
			if (index < 0)
				return;
			CheckableItem item = (CheckableItem)list.getModel().getElementAt(index);
			item.invertSelected();
			// The model itself does not change, only the item's flag, so the list must be
			// repainted to show the new tick.
			list.repaint();
			// Reports the edit through the outer panel's ChangesListener, which this non-static
			// inner class reaches directly.
			changesListener.setValueChanged();
		}
	}

    /**
     * UI component of the class - option with checks for each of fields.
     */
    static class CheckListCellRenderer extends OrientableCheckBox implements ListCellRenderer
    {
    	/**
    	 * One-pixel empty border used when a cell lacks focus, so cells keep the same size as the
    	 * focus highlight border.
    	 */
    	protected Border noFocusBorder;
        private final AddressBookChecksPanel owner;

        /**
         * Constructor.
         *
         * @param owner owner object.
         */
        public CheckListCellRenderer(AddressBookChecksPanel	owner) {
        	super();
            this.owner = owner;
            noFocusBorder = new EmptyBorder(1, 1, 1, 1);
            setOpaque(true);
			setBorder(noFocusBorder);
        }

        /**
         * @see ListCellRenderer#getListCellRendererComponent
         */
        public Component getListCellRendererComponent(
            JList list,
            Object value,
            int index,
            boolean isSelected,
            boolean cellHasFocus) {
            // One check box instance is reconfigured and returned for every cell; every property
            // that differs between cells must be set here on each call or it leaks from the
            // previously painted cell.
            setText(value.toString());
            CheckableItem item = (CheckableItem)value;
            setSelected(item.isSelected());
            setFont(list.getFont());
			setBorder(cellHasFocus ? UIManager.getBorder(
					"List.focusCellHighlightBorder") : noFocusBorder);
			// A disabled item ignores the list selection and uses the list's normal colors, so a
			// selected row looks unselected while disabled.
			setEnabled(item.isEnabled());
			if (!item.isEnabled()){
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			} else {
            	setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());            
            	setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
			}
			
            return this;
        }
    }

    /**
     * Class for monitoring changes in "rows number" text field.
     */
    class TfRowsNumberListener implements DocumentListener {

        /**
         * @see DocumentListener#insertUpdate
         */
        public void insertUpdate(final DocumentEvent e) {
			doChange();
        }

        /**
         * @see DocumentListener#removeUpdate
         */
        public void removeUpdate(final DocumentEvent e) {
			doChange();
        }
        
        /**
         * @see DocumentListener#changedUpdate
         */
        public void changedUpdate(final DocumentEvent e) {
			doChange();
        }
        
		/**
		 * Parses the field text and stores it as the rows number.
		 */
		private void doChange(){
			// An empty field is skipped, so clearing the text leaves rowsNumber at its last parsed
			// value.
			if (tfRowsNumber.getText().length() == 0)
				return;
			int k = 0;
			try{
				// A digit string beyond the int range, such as 99999999999, makes parseInt throw,
				// so the value stays unchanged and a message dialog asks for an integer.
				k = Integer.parseInt(tfRowsNumber.getText());
				rowsNumber = k;
				changesListener.setValueChanged();
			} catch(NumberFormatException exc) {
				JOptionPane.showMessageDialog(null, StringResources.PLEASE_INSERT_INTEGER_VALUE);
				logger.debug(exc);
			}
		}
		
    }

    /**
     * Class for monitoring changes in "cols number" text field.
     */
    class TfColsNumberListener implements DocumentListener {

        /**
         * @see DocumentListener#insertUpdate
         */
        public void insertUpdate(final DocumentEvent e) {
			doChange();
        }

        /**
         * @see DocumentListener#removeUpdate
         */
        public void removeUpdate(final DocumentEvent e) {
			doChange();
        }
        
        /**
         * @see DocumentListener#changedUpdate
         */
        public void changedUpdate(final DocumentEvent e) {
			doChange();
        }
        
		/**
		 * Parses the field text and stores it as the columns number.
		 */
		private void doChange(){
			// Same rules as the rows listener: empty text keeps colsNumber, and unparseable text
			// shows the dialog without changing it.
			if (tfColsNumber.getText().length() == 0)
				return;
			int k = 0;
			try{
				k = Integer.parseInt(tfColsNumber.getText());
				colsNumber = k;
				changesListener.setValueChanged();
			} catch(NumberFormatException exc){
				JOptionPane.showMessageDialog(null, StringResources.PLEASE_INSERT_INTEGER_VALUE);
				logger.debug(exc);
			}
		}
		
    }
	
	/**
	 * Logger for this class.
	 */
	private static Logger logger = Logger.getLogger(AddressBookChecksPanel.class);
	
    /**
     * Controller of the object.
     */
	private AddressBookChecksPanelController controller;
    
    /**
     * Checkbox for selection - print page numbers on each page.
     */
	public JCheckBox cbPageNumber;

    /**
     * List of fields available for selection.
     */
    private JList lstContents; 

    /**
     * Text field - rows number that panel will contain in details form.
     */
    private JTextField tfRowsNumber; 

    /**
     * Text field - colums  number that panel will contain in details form.
     */
    private JTextField tfColsNumber; 

	/**
	 * Dimension of Text fields for Rows number and Columns number.
	 */
	private Dimension dimTextField = new Dimension(30, 20);

    /**
     * Listener for monitoring fields selection.
     */
    private CheckListener checkListener;
    
    /**
     * Flag, which shows whether "page numbers" checkbox should be on pane.
     */
    private boolean showPageNumber = true;
    
    /**
     * Number of details form rows.
     */
    private int rowsNumber = OptionManager.getInstance().getPrintingOptions().getRowsNumber();

    /**
     * Number of details form columns.
     */
    private int colsNumber = OptionManager.getInstance().getPrintingOptions().getColsNumber();

    /**
     * Listener for global value changes.
     */
	private ChangesListener changesListener;

	/**
	 * Constructor.
	 *
	 * @param controller - controller of the panel.
	 */
	public AddressBookChecksPanel(MVCController controller) {
		// Shows the page number check box and uses a new ChangesListener, so edit notices reach no
		// outside listener.
		this(true, new ChangesListener(), controller);
	}
	
	
	/**
	 * Constructor.
	 *
	 * @param showPageNumber true if page number flag is needed on panel, otherwise false.
	 * 
	 * @param controller - controller of the panel.
	 */
	public AddressBookChecksPanel(boolean showPageNumber, ChangesListener changesListener, MVCController controller) {
		this.controller = new AddressBookChecksPanelController(this, controller);
		this.showPageNumber = showPageNumber;
		// Must be assigned before buildUI, because setText on the number fields fires the document
		// listeners, which call changesListener.setValueChanged.
		this.changesListener = changesListener;
		buildUI();
	}
	
	
	/**
	 * Constructs and builds  user interface.
	 */
	private void buildUI() {
		
		setLayout(new GridBagLayout());

		tfRowsNumber = 	new OrientableTextField();
		tfRowsNumber.setDocument(new DigitDocument());
		tfRowsNumber.getDocument().addDocumentListener(new TfRowsNumberListener());
		tfRowsNumber.setText(Integer.toString(rowsNumber));
		
		
		tfColsNumber = 	new OrientableTextField();
		tfColsNumber.setDocument(new DigitDocument());
		tfColsNumber.getDocument().addDocumentListener(new TfColsNumberListener());
		tfColsNumber.setText(Integer.toString(colsNumber));

		lstContents = new OrientableList();
		
		checkListener = new CheckListener(lstContents);
		lstContents.addMouseListener(checkListener);
		lstContents.addKeyListener(checkListener);
		CheckListCellRenderer renderer = new CheckListCellRenderer(this);
		lstContents.setCellRenderer(renderer); 
		lstContents.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lstContents.setVisibleRowCount(0);

		GridBagConstraints c = new GridBagConstraints();

		c.anchor = GridBagConstraints.LINE_START;
		c.insets = new Insets(10, 10, 0, 10);
		
		// i counts the next free row in the first column and j the next free row in the second;
		// the optional page number check box takes row zero across both columns.
		int i = 0;
		int j = 0;
		
		// When showPageNumber is false, cbPageNumber stays null, so callers must check it before
		// use.
		if (showPageNumber) {
			cbPageNumber = new OrientableCheckBox(StringResources.PRINT_PAGE_NUMBER);
			c.gridwidth = 2;
			c.weightx = 1;
			cbPageNumber.setSelected(true);
			add(cbPageNumber, c);
			i++;
			j++;
		}

		JMnemonicLabel contentsLabel = new JMnemonicLabel(StringResources.ADDRESS_BOOK_FIELDS_SELECTION_LIST_C, lstContents);

		c.fill = GridBagConstraints.NONE;

		// With the check box shown, the fields label goes in row 1 and the list in row 2; without
		// it, they go in rows 0 and 1.
		c.gridy = i;
		i++;

		c.gridwidth = 1;
		c.weightx = 0;
		add(contentsLabel, c);

		lstContents = new JList();
		contentsLabel.setLabelFor(lstContents);

		checkListener = new CheckListener(lstContents);
		lstContents.addMouseListener(checkListener);
		lstContents.addKeyListener(checkListener); 
		CheckListCellRenderer renderer2 = new CheckListCellRenderer(this);
		lstContents.setCellRenderer(renderer2); 
		lstContents.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lstContents.setVisibleRowCount(0);

		OrientableScrollPane scroll = new OrientableScrollPane(lstContents);
		c.gridy = i;
		i++;

		// The scroll pane spans five rows and takes all vertical weight, so the number fields to
		// its right stack beside it and the list grows with the panel.
		c.gridheight = 5;
		c.weighty = 1;
		c.insets = new Insets(5, 10, 10, 10);
		c.fill = GridBagConstraints.BOTH;
		add(scroll, c);

		JMnemonicLabel lbRowsNumber = new JMnemonicLabel(StringResources.NUMBER_OF_ROWS, tfRowsNumber);

		c.fill = GridBagConstraints.NONE;

		// From here on, components go in the second column, with rows counted by j so that they
		// start beside the fields label.
		c.gridx = 1;

		c.gridy = j;
		j++;
		
		c.gridheight = 1;
		c.weighty = 0;
		c.insets = new Insets(10, 10, 0, 10);
		c.fill = GridBagConstraints.NORTH;
		add(lbRowsNumber, c);

		tfRowsNumber = new OrientableTextField();
		lbRowsNumber.setLabelFor(tfRowsNumber);
		tfRowsNumber.setDocument(new DigitDocument());
		tfRowsNumber.getDocument().addDocumentListener(new TfRowsNumberListener());
		tfRowsNumber.setText(Integer.toString(rowsNumber));
		// Two columns of width suit one- or two-digit counts.
		tfRowsNumber.setColumns(2);
		c.gridy = j;
		j++;
		c.insets = new Insets(5, 10, 0, 10);
		add(tfRowsNumber, c);

		// The label is tied to the columns field created next through setLabelFor.
		JMnemonicLabel lbNumberOfColumns = new JMnemonicLabel(StringResources.NUMBER_OF_COLUMNS, tfColsNumber);
		c.gridy = j;
		j++;
		c.insets = new Insets(10, 10, 0, 10);
		add(lbNumberOfColumns, c);
		
		tfColsNumber = new OrientableTextField();
		lbNumberOfColumns.setLabelFor(tfColsNumber);
		tfColsNumber.setDocument(new DigitDocument());
		tfColsNumber.getDocument().addDocumentListener(new TfColsNumberListener());
		tfColsNumber.setText(Integer.toString(colsNumber));
		tfColsNumber.setColumns(2);
		c.gridy = j;
		j++;

		c.insets = new Insets(5, 10, 0, 10);
		add(tfColsNumber, c);

		// Loads the saved field ticks after the list exists; setSelectionState also enables every
		// item and the list.
		setSelectionState(OptionManager.getInstance().getPrintingOptions().getAddressBookSelectionState());
		
		setNames();
	}
	
	private void setNames(){
		tfRowsNumber.setName("Rows number");
		tfColsNumber.setName("Cols number");
		lstContents.setName("address book fields");
	}
	
    /**
     * Returns selected entries.
     *
     * @return Selected fields.
     */
    public ArrayList getCheckedItems() {
    	// Collects the wrapped ABItem objects of ticked entries in list order; the result is empty
    	// when nothing is ticked.
    	ArrayList list = new ArrayList();
    	ListModel model = lstContents.getModel();
    	for (int i = 0; i < model.getSize(); i++) {
    		CheckableItem item = (CheckableItem)model.getElementAt(i);
    		if (item.isSelected())
    			list.add(item.getItem());
    	}
    	return list;
    }
    
    /**
     * Maps each item's display text to its tick state as a Boolean. Keys are strings, not ABItem
     * objects, and two items with the same text collapse into one entry.
     */
    public HashMap getSelectionState () {
    	HashMap aMap = new HashMap();
    	ListModel model = lstContents.getModel();
    	int k = model.getSize();
    	for (int i=0; i<k; i++){
    		CheckableItem item = (CheckableItem)model.getElementAt(i);
    		if (item.isSelected())
    			aMap.put(item.toString(), new Boolean(true));
    		else
    			aMap.put(item.toString(), new Boolean(false));
    	}
    	return aMap;
    }
    
    /**
     * Replaces the list contents with one item per map key. Keys must be ABItem and values
     * Boolean, or the casts throw ClassCastException; a null value throws NullPointerException.
     */
    public void setSelectionState (Map aMap){
		Vector contents = new Vector();
		// The list order follows the map's key iteration order, which for a HashMap is not tied to
		// insertion.
		for (Iterator i = aMap.keySet().iterator(); i.hasNext();){
			ABItem key = (ABItem)i.next();
			Boolean value = (Boolean)aMap.get(key);
			contents.add(new CheckableItem(key, value.booleanValue()));
		}
		lstContents.setListData(contents);
		// Always enables the list, undoing a disabled state set earlier by setMVCModel.
		setListEnabled(true);
    }
    
    /**
	 * @return Returns rowsNumber.
	 */
	public int getRowsNumber() {
		return rowsNumber;
	}
	
	/**
	 * @return Returns colsNumber.
	 */
	public int getColsNumber() {
		return colsNumber;
	}
	
	/**
	 * @param rowsNumber The rowsNumber to set.
	 */
	public void setRowsNumber(int rowsNumber) {
		this.rowsNumber = rowsNumber;
		// setText fires the rows document listener, which parses the text back into rowsNumber and
		// calls changesListener.setValueChanged, so a programmatic set also counts as a change.
		tfRowsNumber.setText(Integer.toString(this.rowsNumber));
	}
	
	/**
	 * @param colsNumber The colsNumber to set.
	 */
	public void setColsNumber(int colsNumber) {
		this.colsNumber = colsNumber;
		tfColsNumber.setText(Integer.toString(this.colsNumber));
	}
	
	/**
	 * Switches on/off list of items for the selection.
	 * 
	 * @param isEnabled - true if field list should be enabled, otherwise false;
	 */
	public void setListEnabled (boolean isEnabled){
		// Item flags are set as well as the list's own flag, because the renderer reads each
		// item's enabled state.
		ListModel model = lstContents.getModel();
		int k = model.getSize();
		for (int i=0; i<k; i++){
			CheckableItem item = (CheckableItem)model.getElementAt(i); 
			item.setEnabled(isEnabled);	
		}
		// Removing before adding keeps the listener registered at most once, since AWT ignores
		// removing an absent listener and would otherwise add duplicates on repeated enabling.
		lstContents.removeMouseListener(checkListener);
		lstContents.removeKeyListener(checkListener);
		if(isEnabled) {
			lstContents.addMouseListener(checkListener);
			lstContents.addKeyListener(checkListener);
		}
		lstContents.setEnabled(isEnabled);
	}
	
    /***************************************************************************
     * MVCView methods 
     **************************************************************************/
    
    /**
     * @see MVCView#setController
     */
    public void setController(final MVCController controller) {
        // The controller must be an AddressBookChecksPanelController, or the cast throws
        // ClassCastException.
        this.controller = (AddressBookChecksPanelController) controller;
    }

    /**
     * @see MVCView#getController
     */
    public MVCController getController() {
        return this.controller;
    }

    /**
     * @see MVCView#setMVCModel
     */
    public void setMVCModel(final Object model) {
    	// Non-Integer models are ignored. Codes follow AddressBookPrintManager: 0 list, 1 phones,
    	// 2 labels, 3 mailing address.
    	if (model instanceof Integer) {
    		int i = ((Integer)model).intValue();
    		// Example: code 1 disables the list and leaves the number fields as they were; code 0
    		// enables the list and disables both fields; code 2 enables the list and both fields;
    		// code 3 disables the list and leaves the fields unchanged.
    		if (i == 1 || i == 3) {
    			setListEnabled(false);
    		}
    		else {
    			setListEnabled(true);
    		}
    		if (i == 0) {
    			tfColsNumber.setEnabled(false);
    			tfRowsNumber.setEnabled(false);
    		}
    		else if (i == 2) {
    			tfColsNumber.setEnabled(true);
    			tfRowsNumber.setEnabled(true);
    		}
    	}
    }
    
    /**
     * @see MVCView#getMVCModel
     */
    public Object getMVCModel() {
    	// The panel exposes its state through its own getters rather than a model object.
    	return null;
    }

}
