/*
 * Opens a print dialog for the item being written in a compose window. The constructor binds the
 * action to P with the platform meta key and enables it at once, without waiting for any
 * selection. performAction takes the new item from the owning compose frame, builds a PrintManager
 * for it, centers that window over the action list's application frame and shows it.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.printing.PrintManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionPrintComposed extends AppAction {
    private static Logger logger = Logger.getLogger(
            ActionPrintComposed.class );
    public ActionPrintComposed( ApplicationFrameActionList f ) {
        super( f, new AppActionModel( "Print Composed Item", StringResources.ACTION_PRINT, ImageResources.ACT_PRINT ));
        appActionModel.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_P, OS.getMetaKey() ));
        setEnabled( true );
    }

    protected void performAction( ActionEvent e ) {
        // The owner component is cast to FrameCompose, so this action only works in an action list
        // owned by a compose frame; any other owner throws ClassCastException.
        FrameCompose comp = (FrameCompose)getActionList().getOwnerComponent();
        PrintManager printer = new PrintManager(comp, comp.getNewItem());
        UIUtils.centerWindow( printer, (ApplicationFrame)getActionList().getMVCView() );
        printer.setVisible( true );
    }
}
