/*
 * Shows the recipients of a message as a Swing list of Recipient objects kept in a
 * DefaultListModel. Recipients are grouped by copy-type bits: bit 1 first, then bit 2, then bit 4
 * at the end. Changes arrive through the controller: setMVCModel inserts or moves entries and
 * removeRecipients deletes them. Outcomes go back as commands: entry changed, list empty, or the
 * addressables of the current selection. The Delete key, a double-click and the popup menu all run
 * the controller's "Remove from Recipients List" action, whose model the selection listener keeps
 * current. Dropping a Contact runs "Move To Recipients List", and dragging exports the selected
 * recipient.
 */
package com.novell.gw.jclient.application.controls.addressbook.list;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.novell.gw.ab.Contact;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class RecipientsList extends OrientableList implements MVCView
{
  /**
   * Used only to log failures while reading dropped data.
   */
  private static Logger logger = Logger.getLogger( RecipientsList.class );

  /**
   * Created in the constructor around the given parent controller; setController can replace it,
   * but only with a RecipientsListController.
   */
  private RecipientsListController controller;
  protected DefaultListModel model;

  public RecipientsList( MVCController controller )
  {
    // Must come before the mouse listener is built, because that listener's constructor reads
    // getController().getActionList() to create its popup menu.
    this.controller = new RecipientsListController( this, controller );
    model = new DefaultListModel();
    this.setModel( model );

    addMouseListener( new MouseListener( this ) );

    addListSelectionListener( new ListSelectionListener()
    {
      public void valueChanged( ListSelectionEvent e )
      {
        updateActionsModel();
      }
    } );

    addKeyListener( new KeyAdapter()
    {
      public void keyPressed( KeyEvent evt )
      {
        // The delete key is read from the options on every key press, so a changed option applies
        // without rebuilding the list.
        int itemDeleteKey = OptionManager.getInstance().getGeneralOptions().getItemDeleteKey();
        if ( evt.getKeyCode() == itemDeleteKey )
        {
          // Delete runs the action rather than touching the model; the action already holds the
          // selected recipients, set by updateActionsModel.
          getController().getActionList().performAction( "Remove from Recipients List" );
        }
        super.keyPressed( evt );
      }
    } );

    // Makes the list both a drop target and a drag source, for copy or move actions.
    setDropTarget( new DropTarget( this, DnDConstants.ACTION_COPY_OR_MOVE, new RLDTListener( this ) ) );
    DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer( this,
                                                                          DnDConstants.ACTION_COPY_OR_MOVE,
                                                                          new DGListener() );
  }

  /**
   * Every selected value must be a Recipient. A non-empty selection enables the remove action and
   * sends command ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS with the addressables of the selected rows.
   */
  private void updateActionsModel()
  {
    Object[] selectedValues = getSelectedValues();
    ActionList actionList = getController().getActionList();
    if ( selectedValues.length > 0 )
    {
      actionList.getAction( "Remove from Recipients List" ).setEnabled( true );
      // The action's model is the selected Recipient objects themselves, in selection order.
      actionList.getAction( "Remove from Recipients List" ).setMVCModel( Arrays.asList( selectedValues ) );

      List addresses = new ArrayList( selectedValues.length );
      for ( int i = 0; i < selectedValues.length; i++ )
      {
        // The command carries each recipient's addressable, not the Recipient, so listeners see
        // directory items.
        addresses.add( ( ( Recipient ) selectedValues[ i ] ).getAddressable() );
      }
      Command command = new Command( Commands.ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS, addresses );
      getController().processCommand( command );
    }
    else
    {
      actionList.getAction( "Remove from Recipients List" ).setEnabled( false );
    }
  }

  public List getRecipientList()
  {
    // toArray takes a snapshot, so the returned fixed-size list does not follow later changes to
    // the model.
    return Arrays.asList( model.toArray() );
  }

  public void removeRecipients( List recipients )
  {
    // Captured before removing, so the selection can be restored near where it was. Example: with
    // five rows and the last (index 4) selected, removing it leaves four rows, and
    // selectNearestIndex(4) selects index 3.
    int maxSelectedIndex = getMaxSelectionIndex();
    for ( int i = 0; i < recipients.size(); i++ )
    {
      // removeElement drops the first element equal to the given one; entries not in the list are
      // ignored.
      model.removeElement( recipients.get( i ) );
    }

    if ( getModel().getSize() == 0 )
    {
      // Command RECIPIENTS_LIST_EMPTY is sent only when the list ends up empty.
      getController().processCommand( new Command( Commands.RECIPIENTS_LIST_EMPTY, null ) );
    }
    else if ( maxSelectedIndex != -1 )
    {
      // Skipped when nothing was selected before the removal.
      selectNearestIndex( maxSelectedIndex );
    }
  }

  public void setController( MVCController controller )
  {
    if ( controller instanceof RecipientsListController )
    {
      this.controller = ( RecipientsListController ) controller;
    }
    else
    {
      throw new IllegalArgumentException();
    }
  }

  public MVCController getController()
  {
    return controller;
  }

  /**
   * Counts recipients whose copy type has every bit of copyType set, not just any one of them.
   */
  private int getRecipientsCountByCopyType( int copyType )
  {
    int count = 0;
    Recipient recipient;

    int size = model.size();
    for ( int i = 0; i < size; i++ )
    {
      recipient = ( Recipient ) model.get( i );
      if ( ( recipient.getCopyType() & copyType ) == copyType )
      {
        count++;
      }
    }
    return count;
  }

  private void addRecipient( Recipient recipient )
  {
    // The insert position is the end of the matching group. Example: with 2 bit-1 and 3 bit-2
    // recipients, a new bit-2 recipient goes to index 2+3=5, a bit-1 recipient goes to index 2,
    // and a bit-4 recipient goes to the end. A type with neither bit 2 nor bit 4 lands after the
    // bit-1 group. This relies on the list already being grouped in that order.
    int insertIndex = getRecipientsCountByCopyType( 1 );
    int copyType = recipient.getCopyType();
    if ( ( copyType & 2 ) == 2 )
    {
      insertIndex += getRecipientsCountByCopyType( 2 );
    }
    else if ( ( copyType & 4 ) == 4 )
    {
      insertIndex = model.getSize();
    }

    model.add( insertIndex, recipient );
    // If a selection existed, clearing it fires the selection listener, which disables the remove
    // action.
    clearSelection();
  }

  private void removeRecipient( Recipient recipient )
  {
    // Stops at the first match, so at most one entry is removed per call. Contacts are matched by
    // equals on the addressable, and other recipients by isSameAddress.
    for ( int i = 0; i < model.getSize(); i++ )
    {
      Recipient r = ( Recipient ) model.getElementAt( i );
      if ( recipient.getAddressable() instanceof Contact )
      {
        if ( recipient.getAddressable().equals( r.getAddressable() ) )
        {
          model.removeElement( r );
          break;
        }
      }
      else
      {
        if ( recipient.isSameAddress( r.getAddressable() ) )
        {
          model.removeElement( r );
          break;
        }
      }
    }
  }

  /**
   * Clamps the index to the last row. Example: with 3 rows, index 5 selects row 2. An empty list
   * leaves the selection alone.
   */
  private void selectNearestIndex( int index )
  {
    int newSelectedIndex = 0;

    int modelSize = getModel().getSize();
    if ( 0 == modelSize )
    {
      return;
    }
    else
    {
      if ( index >= modelSize )
      {
        newSelectedIndex = modelSize - 1;
      }
      else
      {
        newSelectedIndex = index;
      }

      setSelectedIndex( newSelectedIndex );
    }
  }

  public void setMVCModel( Object model )
  {
    List recipients;

    // A model that is not a List is ignored. The parameter shadows the field, so the field is
    // reached as this.model.
    if ( model instanceof List )
    {
      recipients = ( List ) model;
      Recipient r;
      for ( int i = 0; i < recipients.size(); i++ )
      {
        r = ( Recipient ) recipients.get( i );
        // Removing before adding moves an entry that is already listed to its group position
        // instead of adding it twice.
        removeRecipient( r );
        addRecipient( r );
      }
      // pass a copy of the current recipients to the controller
      if ( this.model.getSize() > 0)
      {
      	List recipiList = new ArrayList(Arrays.asList(this.model.toArray()));
		Command command = new Command( Commands.RECIPIENTS_LIST_ENTRY_CHANGED, recipiList);
	    getController().processCommand( command);
      }
    }
  }

  public Object getMVCModel()
  {
    // Always null; the contents are read through getRecipientList.
    return null;
  }

  /**
   * Offers the contacts and rl flavors, but getTransferData ignores the requested flavor and
   * returns the first selected value, or null when nothing is selected.
   */
  private class TransferableData implements Transferable
  {
    private DataFlavor[] dataFlavors = {GWFlavors.contactsFlavor,
                                        GWFlavors.rlFlavor};

    public DataFlavor[] getTransferDataFlavors()
    {
      return dataFlavors;
    }

    public boolean isDataFlavorSupported( DataFlavor dataFlavor )
    {
      return Arrays.asList( dataFlavors ).contains( dataFlavor );
    }

    public Object getTransferData( DataFlavor dataFlavor ) throws UnsupportedFlavorException, IOException
    {
      return getSelectedValue();
    }
  }

  private class DGListener implements DragGestureListener
  {
    public void dragGestureRecognized( DragGestureEvent event )
    {
      // do not start drag gesture if wheel button ( button 2 ) pressed
      Object triggerEvent = event.getTriggerEvent();
      if ( triggerEvent instanceof MouseEvent )
      {
        MouseEvent mouseEvent = ( MouseEvent ) event.getTriggerEvent();
        if ( mouseEvent.getButton() == MouseEvent.BUTTON2 )
        {
          return;
        }
      }

      // The drag starts with the no-drop cursor and the address-book-user image at offset 0,0;
      // DSListener switches the cursor during the drag.
      event.startDrag( DragSource.DefaultMoveNoDrop,
                       ImageResources.ICON_ADDRESS_BOOK_USER.getImage(),
                       new Point( 0, 0 ),
                       new TransferableData(),
                       new DSListener( RecipientsList.this ) );
    }
  }

  private static class MouseListener extends MouseAdapter
  {
    private RLPopupMenu popupMenu;
    private final RecipientsList recipientsList;

    private MouseListener( RecipientsList recipientsList )
    {
      this.recipientsList = recipientsList;
      // Built once, from the action list of the controller current at construction; a later
      // setController does not rebuild it.
      this.popupMenu = new RLPopupMenu( recipientsList.getController().getActionList() );
    }

    public void mouseClicked( MouseEvent evt )
    {
      // remove from recipients list on double-click
      if ( OS.isDoubleClick( evt ) )
      {
        int index = recipientsList.locationToIndex( evt.getPoint() );
        if ( index != -1 )
        {
          // locationToIndex returns the nearest row even for a click below the last one, so the
          // bounds check makes sure the click was on a row.
          Rectangle cellBounds = recipientsList.getCellBounds( index, index );
          if ( cellBounds.contains( evt.getPoint() ) )
          {
            recipientsList.getController().getActionList().performAction( "Remove from Recipients List" );
          }
        }
      }
    }

    /**
     * The popup is checked on both press and release because the popup trigger arrives on either,
     * depending on the platform.
     */
    public void mousePressed( MouseEvent evt )
    {
      doPopup( evt );
    }

    public void mouseReleased( MouseEvent evt )
    {
      doPopup( evt );
    }

    private void doPopup( MouseEvent evt )
    {
      if ( evt.isPopupTrigger() )
      {
        int index = recipientsList.locationToIndex( evt.getPoint() );
        if ( index != -1 )
        {
          // keep a multiple selection, otherwise select the clicked item
          int[] selectedIndices = recipientsList.getSelectedIndices();
          if ( selectedIndices.length <= 1 )
          {
            recipientsList.setSelectedIndex( index );
          }
          popupMenu.show( evt.getComponent(), evt.getX(), evt.getY() );
        }
      }
    }
  }

  private static class RLDTListener extends DropTargetAdapter
  {
    private final RecipientsList recipientsList;

    private RLDTListener( RecipientsList recipientsList )
    {
      this.recipientsList = recipientsList;
    }

    public void dragOver( DropTargetDragEvent dtde )
    {
    }

    public void drop( DropTargetDropEvent dtde )
    {
      try
      {
        // The drop is accepted before its data is read. Only the type of the dropped object is
        // checked; the move action does not receive the object itself.
        dtde.acceptDrop( dtde.getDropAction() );
        Object transferData = dtde.getTransferable().getTransferData( GWFlavors.contactsFlavor );
        if ( transferData instanceof Contact )
        {
          recipientsList.controller.getActionList().performAction( "Move To Recipients List" );
          dtde.dropComplete( true );
        }
        else
        {
          dtde.dropComplete( false );
        }
      }
      catch ( UnsupportedFlavorException ufe )
      {
        // error logs the message and debug logs the stack trace; every failure path completes the
        // drop as unsuccessful.
        logger.error( ufe );
        logger.debug( ufe, ufe );
        dtde.dropComplete( false );
      }
      catch ( IOException ioe )
      {
        logger.error( ioe );
        logger.debug( ioe, ioe );
        dtde.dropComplete( false );
      }
    }
  }

  private static class DSListener extends DragSourceAdapter
  {
    private final RecipientsList recipientsList;

    private DSListener( RecipientsList recipientsList )
    {
      this.recipientsList = recipientsList;
    }

    public void dragOver( DragSourceDragEvent dsde )
    {
      // The cursor shows drop while over a target and returns to no-drop when the drag leaves it.
      dsde.getDragSourceContext().setCursor( DragSource.DefaultMoveDrop );
    }

    public void dragExit( DragSourceEvent dse )
    {
      dse.getDragSourceContext().setCursor( DragSource.DefaultMoveNoDrop );
    }
  }

}
