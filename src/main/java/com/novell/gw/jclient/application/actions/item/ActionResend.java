/*
 * Opens a compose window prefilled for resending the selected item.
 * GWEngineUtils.composeResendItem builds the copy, and its runtime type selects both the compose
 * frame class and the send options class. The item fills those options, and they are set on the
 * frame's item editor before the frame is shown and its controller receives NEW_WINDOW_CREATED.
 * Engine failures are logged and shown in an error dialog. The action is enabled only for a
 * selected item that reports canResend, and it is kept up to date by the same model-and-enable
 * listener pattern as ActionReply.
 */
package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppActionModel;
import com.syreren.Application;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.LevelManager;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.compose.FrameComposeAppointment;
import com.novell.gw.jclient.application.frames.compose.FrameComposeMail;
import com.novell.gw.jclient.application.frames.compose.FrameComposePhone;
import com.novell.gw.jclient.application.frames.compose.FrameComposeReminderNote;
import com.novell.gw.jclient.application.frames.compose.FrameComposeTask;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;
import com.novell.gw.jclient.bl.om.items.sendoptions.AppSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.MailSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.NoteSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.TaskSendOptions;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionResend extends AbstractGWItemAction {
    private static Logger logger = Logger.getLogger(
            ActionResend.class );
    
    public ActionResend( ApplicationFrameActionList f ) {
        super( f, new AppActionModel( "Resend", StringResources.RESEND, ImageResources.ACT_RESEND ));
    }
    
    protected void performAction( ActionEvent e ) {
        try {
            AbstractItem oldItem = getGWItem();
            
            FrameCompose f = null;
            ComposeItemSendOptions sendOptions = null;
            Application app = GWClient.getApplication();
            AbstractItem item = GWEngineUtils.composeResendItem(oldItem);
            // A null resend item ends the action quietly, with no frame and no error shown.
            if (item == null) return;
            // The instanceof checks run in order, so an item that matches more than one type gets
            // the first matching frame and options.
            if (item instanceof MailItem) {
                f = new FrameComposeMail(item, app, true, getUserGuid());
                sendOptions = new MailSendOptions(null);
                
            } else if (item instanceof AppointmentItem) {
                f = new FrameComposeAppointment(item, app, true, getUserGuid());
                sendOptions = new AppSendOptions(null);
                
            } else if (item instanceof TaskItem) {
                f = new FrameComposeTask(item, app, true, getUserGuid());
                sendOptions = new TaskSendOptions(null);
                
            } else if ( item instanceof PhoneItem ) {
                f = new  FrameComposePhone(item, app, true, getUserGuid());
                // Phone items get their own compose frame but reuse mail send options.
                sendOptions = new MailSendOptions(null);
            }
            else if ( item instanceof ReminderNote ) {
                f = new  FrameComposeReminderNote(item, app, true, getUserGuid());
                sendOptions = new NoteSendOptions(null);
            }
            else {
                // Any type not matched above falls back to the reminder-note frame and note send
                // options, the same pairing as ReminderNote.
                f = new  FrameComposeReminderNote(item, app, true, getUserGuid());
                sendOptions = new NoteSendOptions(null);
            }
            if (sendOptions != null) {
                // The new item fills the fresh options object, which is then passed to the frame's
                // item editor. This happens before showMe, so the window opens with these options
                // already set.
                item.getComposeItemSendOptions(sendOptions);
                f.getItemEdit().setSendOptions(sendOptions);
            }            
            
            // The frame is shown before command NEW_WINDOW_CREATED reaches its controller, the same order as in
            // ActionReply.doReply.
            f.showMe();
            GlobalCommand command = new GlobalCommand(
					      Commands.NEW_WINDOW_CREATED, f );
            f.getController().processCommand(command);
            
        } catch (GWCommandException ex) {
            logger.error(ex, ex );
            // The exception is logged and then reported through ErrorDialog over the owner
            // component. The frame is only shown if composing got past every earlier step.
            ErrorDialog.processGWException( ex, getActionList().getOwnerComponent() );
        }
    }
    
    protected boolean checkEnableOnSelect() {
        AbstractItem i = getGWItem();
        if ( i == null )
            return false;
        else
            return i.canResend();
    }
        
    protected void registerListeners(){
        super.registerListeners();
        LevelManager.getInstance().getFrameLevel( getActionList().getLevel() );
        new GWITEM_ATTACHMENT_SELECTED_Listener();
    }
    
    private class GWITEM_ATTACHMENT_SELECTED_Listener extends AppEventListener {
        public void handle( AppEvent e ) {
            // The event's data replaces the action's model, and enablement is recomputed from
            // canResend on that new model.
            setMVCModel(e.getData());
            setEnabled(checkEnableOnSelect());
        }
    }
}
