package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.novell.gw.engine.Item;
import com.novell.gw.jclient.application.OrientableTable;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleList;

import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

/**
 * Table of the user's rules with one row per rule: an enable checkbox, the name and the event.
 * Selection is single-row, and the selected row index is used as the rule index throughout.
 */
public class RulesTable extends OrientableTable implements MVCView
{
	private static Logger logger = Logger.getLogger(RulesTable.class);

	private RulesTableController controller = null;
	
	private RuleList ruleList;
    
    private AbstractButton btnEnableRule;
    
    private Item[] items;
    
    private AbstractFolder folder;
    
    private String userGuid;
	
	public RulesTable(MVCController parentController, JButton btnEnableRule, AbstractFolder folder, Item[] items, 
    			String userGuid)
	{
		this.userGuid = userGuid;
		this.controller = new RulesTableController(this, parentController);
		// The list is fetched per userGuid and fetched again after every move, delete or refresh,
		// so rows always index the latest list.
		this.ruleList = GWCommandManager.getInstance(this.userGuid).getRuleList();
        this.btnEnableRule = btnEnableRule;
        this.folder = folder;
        this.items = items;
		
		// The model must be installed before the column widths below are set, because the columns
		// are created from it.
		super.setModel(new RulesTableModel(this));
		this.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.tableHeader.setReorderingAllowed(false);
        
        if (OS.isMacOS())
        {
            // fixed header height on Mac OS
            Dimension tableHeaderSize = new Dimension(20,22);
            
            this.tableHeader.setSize(tableHeaderSize);
            this.tableHeader.setPreferredSize(tableHeaderSize);
            this.tableHeader.setMinimumSize(tableHeaderSize);
        }
		
		// Each selection change sends command RULE_SELECTION_CHANGED with the selected Rule, or command RULE_TABLE_EMPTY when
		// nothing is selected.
		this.getSelectionModel().addListSelectionListener(new RulesTableListSelectionListener());
		
		this.addMouseListener(new MouseAdapter()	//edit on double click
			{
				public void mousePressed(MouseEvent evt)
				{
					if (evt.getClickCount()==2)
					{
						editRule();
					}
				}
			}
		);
		this.addKeyListener(new KeyAdapter()	//edit on Enter
			{
        		public void keyPressed(KeyEvent evt)
        		{
        			if (evt.getKeyCode()==KeyEvent.VK_ENTER)
        			{
        				editRule();
        			}
        		}
        	}
		);
        
        //set an appropriate width for the checkbox column
        if( this.getColumnModel().getColumnCount() > 0 )
        {
        	// Min, max and preferred widths are all 20, so the checkbox column stays fixed.
        	this.getColumnModel().getColumn(0).setPreferredWidth(20);
        	this.getColumnModel().getColumn(0).setMaxWidth(20);
        	this.getColumnModel().getColumn(0).setMinWidth(20);
        	this.getColumnModel().getColumn(0).setResizable(false);
        }	
    }

    /**
     * Edit the selected rule
     */
    public void editRule()
    {
        if (this.getSelectedRow() == -1)
        {
            return;
        }
        new CreateRuleDialog((GWDialog) ControlsUtils.getWindowForComponent(RulesTable.this),
            getSelectedRule(), userGuid).showMe();
    }
    
    /**
     * Make a copy of the selected rule and allow client to edit it
     */
    public void copyRule()
    {
        Rule newRule = this.ruleList.copyRule(this.getSelectedRow());
        
        new CreateRuleDialog((GWDialog) ControlsUtils.getWindowForComponent(RulesTable.this),
            newRule, userGuid).showMe();
    }
    
    /**
     * Move the selected rule up in the hierarchy
     */
    public void moveUp()
    {
    	int targetIndex = this.getSelectedRow();
        
        // Java evaluates arguments left to right, so the first argument is the original row and
        // the second is one less. For example, row 3 gives moveRule(3, 2) and then selects row 2.
        this.ruleList.moveRule(targetIndex--, targetIndex);
        
        // get the new rulelist
        this.ruleList = GWCommandManager.getInstance(this.userGuid).getRuleList();
        
        this.updateTable(targetIndex);
    }

    /**
     * Update the rule table with the newly changed data. Select the nearest entry if your
     * original selection is out of range.
     * 
     * @param nearestSelectedRow    the nearest selected row after update
     */
    private void updateTable(int nearestSelectedRow)
    {
        // notify rule table
        ((AbstractTableModel) this.getModel()).fireTableDataChanged();
        
        // JTable clears the selection on a full data change, so the row has to be selected again
        // afterwards.
        this.selectNearestRow(nearestSelectedRow);
    }
    
    /**
     * Move the selected rule down in the hierarchy
     */
    public void moveDown()
    {
    	int targetIndex = this.getSelectedRow();
        
        // This overload takes the Rule itself and an index two past its row. For example, row 3
        // gives moveRule(rule, 5), and row 4 is then selected.
        this.ruleList.moveRule(getSelectedRule(), targetIndex + 2);
        
        // get the new rulelist
        this.ruleList = GWCommandManager.getInstance(this.userGuid).getRuleList();
        
        ++targetIndex;
        
        this.updateTable(targetIndex);
    }
    
    /**
     * Get the currently selected Rule
     * 
     * @return The selected Rule
     */
    private Rule getSelectedRule()
    {
    	int index = this.getSelectedRow();
    	
        return this.ruleList.getRuleAt(index);
    }
    
    public void selectRow(int i)
	{
		// setRowSelectionInterval rejects out-of-range rows. This guard covers only an empty list,
		// so i must still be a valid row.
		if (this.ruleList.getSize()>0)
		{
			this.setRowSelectionInterval(i,i);
		}
	}

	/**
	 * @see com.syreren.mvc.MVCView#setController(com.syreren.mvc.MVCController)
	 */
	public void setController(MVCController controller) 
	{
		// Controllers of any other type are ignored and the current one is kept.
		if ( controller instanceof RulesTableController )
		{
			this.controller = (RulesTableController)controller;
		}
	}

	/**
	 * @see com.syreren.mvc.MVCView#getController()
	 */
	public MVCController getController() 
	{
		return this.controller;
	}

	/**
	 * @see com.syreren.mvc.MVCView#setMVCModel(java.lang.Object)
	 */
	public void setMVCModel(Object model) 
	{
		
	}

	
	/**
	 * Reloads the rule list and refreshes the table.
	 */
	public void refreshModel() 
	{
            // The selection is read before the list is reloaded so that updateTable can reselect
            // the same or nearest row.
            int selectedRow = this.getSelectedRow();
            this.ruleList = GWCommandManager.getInstance(this.userGuid).getRuleList();
            this.updateTable(selectedRow);
	}

	/**
	 * @see com.syreren.mvc.MVCView#getMVCModel()
	 */
	public Object getMVCModel() 
	{
		return null;
	}
	
	protected class RulesTableListSelectionListener implements ListSelectionListener
	{
		/**
		 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
		 */
		public void valueChanged(ListSelectionEvent evt) 
		{
			int index = RulesTable.this.getSelectedRow();
			if ( index != -1 )
			{
				// Get the new Rule
				Rule selectedRule = RulesTable.this.ruleList.getRuleAt(index);
				Command cmd = new Command(Commands.RULE_SELECTION_CHANGED,selectedRule);
				RulesTable.this.getController().processCommand(cmd);
			}
			else
			{
				Command cmd = new Command(Commands.RULE_TABLE_EMPTY);
				RulesTable.this.getController().processCommand(cmd);
			}
		}	
	}
	
	/**
	 * Every call reads table.ruleList, so reassigning the list in the table takes effect without a
	 * new model.
	 */
	protected static class RulesTableModel extends AbstractTableModel
	{
		private String[] columns;
		
		private final RulesTable table;
		
		protected RulesTableModel(RulesTable table)
		{
			super();
			this.table = table;
			// The column order here must match getValueAt and the fixed-width checkbox column 0.
			columns = new String[] { "", 
										StringResources.RULE_NAME, 
										StringResources.EVENT };
		}
		
		/**
		 * @see javax.swing.table.TableModel#getRowCount()
		 */
		public int getRowCount() 
		{
			return table.ruleList.getSize();
		}

		/**
		 * @see javax.swing.table.TableModel#getColumnCount()
		 */
		public int getColumnCount() 
		{
			return columns.length;
		}

		/**
		 * @see javax.swing.table.TableModel#getColumnName(int)
		 */
		public String getColumnName(int columnIndex) 
		{
			return columns[columnIndex];
		}
		
		/**
		 * isCellEditable
		 */
		public boolean isCellEditable(int row, int col)
        {
            // Only the enable checkbox can be edited. The name and event cells are read-only.
            boolean editable = false;
            // Enable the check box column to be modified.
            if (col==0)
            {
                editable = true;
            }
            return editable;
        }
		
		/**
         * setValueAt
         */
        public void setValueAt(Object aValue, int row, int col)
        {
            // Only Boolean values from the checkbox editor are applied; anything else is ignored.
            if (aValue instanceof Boolean)
            {
                table.setRuleEnabledAt(row, ((Boolean)aValue).booleanValue());
            }
        }
		
		public Class getColumnClass(int c) 
		{
            if (c==0)
            {
                // Reporting Boolean makes JTable render and edit this column as a checkbox.
                return Boolean.class;
            }
            else
            {
                return super.getColumnClass(c);
            }
        }
		
		private String getEventType(Rule rule)
		{
			String event = "";
			
			// Any code not listed here shows as an empty event cell.
			switch ( rule.getEventExecutionType() )
			{
				case 1:
					event = StringResources.STARTUP;
					break;
				case 2:
					event = StringResources.EXIT;
					break;
				case 3:
					event = StringResources.CLOSE_FOLDER;
					break;
				case 4:
					event = StringResources.OPEN_FOLDER;
					break;
				case 5:
					event = StringResources.NEW_ITEM;
					break;	
				case 9:
					event = StringResources.USER_ACTIVATED;
					break;
				case 10:
					event = StringResources.FILED_ITEM;
					break;
			}
			
			return event;
		}

		/**
		 * @see javax.swing.table.TableModel#getValueAt(int, int)
		 */
		public Object getValueAt(int rowIndex, int columnIndex) 
		{
			switch (columnIndex)
			{
                case 0:
                    return new Boolean(table.ruleList.getRuleAt(rowIndex).isEnabled());
                case 1:
					return table.ruleList.getRuleAt(rowIndex).getName();
				case 2:
					return getEventType(table.ruleList.getRuleAt(rowIndex));
				default: return "";
			}
		}
	}
	
	/**
	 * A row past the end moves back one step only. For example, deleting row 4 of 5 leaves 4
	 * rules, so row 3 is selected. A negative row selects nothing.
	 */
	private void selectNearestRow(int nearestSelectedRow)
	{
		//automatically select the last rule
        if( nearestSelectedRow >= this.ruleList.getSize() )
        {
        	nearestSelectedRow--;
        }
        
        if( nearestSelectedRow >= 0 )
        {
			this.setRowSelectionInterval(nearestSelectedRow,nearestSelectedRow);	
        }
	}
    
    /**
     * Enable/disable the rule at the given row. Note: use <code>row</code> and not
     * <code>column</code>.
     * 
     * @param row
     * @param isEnabledState <code>true</code> to enable the rule,
     *                       <code>false</code> to disable the rule
     */
    private void setRuleEnabledAt(int row, boolean isEnabledState)
    {
        // The rule is toggled only when its state differs, so writing back the same checkbox value
        // does not flip it.
        if (this.ruleList.getRuleAt(row).isEnabled() != isEnabledState)
        {
            // update the rule's state
            this.toggleRuleStatus(row);
        }
    }
    
    /**
     * Toggle the rule's enabled status at the given index
     * 
     * @param index
     */
    private void toggleRuleStatus(int index)
    {
        Rule rule = this.ruleList.getRuleAt(index);
        
        // toggle the rule's state
        this.ruleList.toggleRuleStatus(index);
        
        // enforce the repaint
        this.repaint();
        
        // The label is read after the toggle, so an enabled rule offers Disable and a disabled one
        // offers Enable.
        String buttonText = rule.isEnabled() ? StringResources.DISABLE : StringResources.ENABLE;
        btnEnableRule.setText(buttonText);
    }
    
    /**
     * Toggle the rule's enabled status
     */
    public void setSelectedRuleEnabled()
    {
        this.toggleRuleStatus(this.getSelectedRow());
    }
	
	/**
	 * Deletes the currently selected rule
	 */
	public void deleteSelectedRule()
	{
		// The index is captured before deleting so that the rule that moves into its place is
		// selected, or the new last rule.
		int index = this.getSelectedRow();
		
        if (this.ruleList.deleteRule(index))
        {
	        this.ruleList = GWCommandManager.getInstance(this.userGuid).getRuleList();
            
	        // refresh the rules table
	        this.updateTable(index);
	        
	        // Once the last rule is gone, RULE_TABLE_EMPTY is sent, just as for an empty selection.
	        if (this.ruleList.getSize()==0)
	        {
	            Command cmd = new Command(Commands.RULE_TABLE_EMPTY);
	            this.getController().processCommand(cmd);
	        }
        }
	}
    
    /**
     * Executes a rule in a folder.
     */
    public void executeRule()
    {
        // Check if items are passed.
        // If passed, then execute on items, else execute on folder.
        if ((items!=null)&&(items.length>0))
        {
            this.ruleList.executeRule(this.getSelectedRow(), items);
        }
        else
        {
            // Reached when items is null or empty, so folder must be set in that case.
            this.ruleList.executeRule(this.getSelectedRow(), this.folder.getNativeFolder());
        }
    }
}
