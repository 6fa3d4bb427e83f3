/*
 * Scroll pane for an address-book table that also accepts drag-and-drop over its whole area. Both
 * constructors hand the table to the superclass and then to init. Init gives the table the
 * viewport colour and puts a drop target on the pane itself.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.addressbook.table.AbstractAddressBookTable;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;

import org.apache.log4j.Logger;

public class AddressBookScrollPane extends ColoredScrollPane
{
    private static Logger logger = Logger.getLogger(AddressBookScrollPane.class);
	
    private AbstractAddressBookTable table;

    /**
     * Creates an AddressBookScrollPane that displays the contents of the specified component.
     */
    public AddressBookScrollPane(AbstractAddressBookTable table, int vertical, int horizontal) 
	{
        super(table, vertical, horizontal);
        init(table);
    }

    /**
     * Creates an AddressBookScrollPane that displays the contents of the specified component.
     */
    public AddressBookScrollPane(AbstractAddressBookTable table) 
	{
		super(table);
		
		init(table);
	}
    
    /**
     * The table takes the viewport's background, so the empty space under the last row matches the
     * rows. The drop target sits on the scroll pane, so drops on that empty space also reach the
     * table's own listener for copy or move.
     */
    private void init(AbstractAddressBookTable table)
    {
        this.table = table;
        
        this.table.setBackground(getViewport().getBackground());
        setDropTarget(new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, this.table.createDropTargetListener())); 
    }
}
