/*
 * Prints the selected item after a yes/no prompt, with a print form chosen from the view that was
 * opened last. Two listeners on the frame's level set the shared propertiesSelected flag: true on
 * OPEN_FRAME_SHOW_PROPERTIES and false on OPEN_FRAME_SHOW_ITEM_CONTENT. performAction passes that
 * flag to an ItemPrintManager, reads its selected form and hands the form and the item to
 * PrintUtils.print. The action is enabled only when an item is selected and that item reports
 * canPrint. Its toolbar control is a popup list that also offers the calendar print action.
 */
package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.AbstractPopupPane;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.printing.PrintInformation;
import com.novell.gw.jclient.application.printing.preview.PrintUtils;
import com.novell.gw.jclient.application.printing.printingitem.ItemPrintManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionPrintNoConfirmation extends AbstractGWItemAction {
    private static Logger logger = Logger.getLogger(
            ActionPrintNoConfirmation.class );
    /**
     * Holds the view opened by the last event on this level: true after a properties event and
     * false after an item-content event. It stays false until either event arrives.
     */
    private boolean propertiesSelected = false;
    
    public ActionPrintNoConfirmation(ApplicationFrameActionList f) {
        super(f, new AppActionModel( "Print without confirmation", StringResources.ACTION_PRINT, ImageResources.ACT_PRINT ) );
        appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, OS.getMetaKey()));
    }
    
    protected void registerListeners(){
        super.registerListeners();
        // Both listeners are attached to the Level that LevelManager returns for this action
        // list's level, so they only hear events raised there.
        Level level = LevelManager.getInstance().getFrameLevel( getActionList().getLevel() );
        OPEN_FRAME_SHOW_ITEM_CONTENT_Listener listener1 = new OPEN_FRAME_SHOW_ITEM_CONTENT_Listener();
        AppEventManager.getInstance().addListener( level, Commands.OPEN_FRAME_SHOW_ITEM_CONTENT, listener1 );
        OPEN_FRAME_SHOW_PROPERTIES_Listener listener = new OPEN_FRAME_SHOW_PROPERTIES_Listener();
        AppEventManager.getInstance().addListener( level, Commands.OPEN_FRAME_SHOW_PROPERTIES, listener );
    }
    
    private class OPEN_FRAME_SHOW_PROPERTIES_Listener extends AppEventListener {
        public void handle( AppEvent e ) {
            propertiesSelected = true;
        }
    }
    
    private class OPEN_FRAME_SHOW_ITEM_CONTENT_Listener extends AppEventListener {
        public void handle( AppEvent e ) {
            propertiesSelected = false;
        }
    }
    
    protected boolean checkEnableOnSelect() {
        AbstractItem i = getGWItem();
        if ( i == null )
            return false;
        else
            return i.canPrint();
    }
    
    protected void performAction(ActionEvent e) {
        
        // Any answer other than Yes, including closing the dialog, returns without printing.
        int result = JOptionPane.showConfirmDialog(getActionList().getOwnerComponent(), StringResources.PRINT_ITEM_Q, StringResources.PRINTING_ITEM, JOptionPane.YES_NO_OPTION);
        if (result == JOptionPane.YES_OPTION) {
            AbstractItem item = getGWItem();
            // The ItemPrintManager is built only to pick a form. It gets a null second argument
            // and the current flag, the item is set as its model, and its selected form is then
            // read; the dialog is never made visible here.
            ItemPrintManager dialog = new ItemPrintManager( this.getController(), null, propertiesSelected );
            dialog.setMVCModel( item );
            PrintUtils.print(
                    new PrintInformation(dialog.getSelectedForm(), item),
                    getActionList());
        }
    }
    
    public JComponent getToolBarComponent() {
        AbstractPopupPane popup = new ListPopupPane( this );

        // The calendar action is looked up by name in the same action list and listed under the
        // CALENDAR label, followed by a separator and then this action.
        popup.addAction(getActionList().getAction("Print Calendar without confirmation"),StringResources.CALENDAR);
        popup.addSeparator();                     
        popup.addAction( this );
        return popup;
    }
}
