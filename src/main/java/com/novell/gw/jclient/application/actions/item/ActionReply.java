/*
 * Starts a reply to the selected item. For a personal item, a posting-reply dialog is shown and
 * the reply opens in a posted-item compose frame. Any other item gets the mail reply dialog and a
 * mail compose frame. The dialog's result and include-message choice go to doReply, which asks
 * GWEngineUtils to build the reply item and opens it. The sender and reply-to-all subclasses skip
 * the dialog and call doReply with fixed arguments. The action is enabled only when a selected
 * item reports canReply.
 */
package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.LevelManager;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.compose.FrameComposeMail;
import com.novell.gw.jclient.application.frames.compose.FrameComposePostedItem;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.apache.log4j.Logger;

public class ActionReply extends AbstractGWItemAction {
    private static Logger logger = Logger.getLogger( ActionReply.class);

    /**
     * Lets subclasses supply their own model, which has a name and a label but no icon.
     */
    public ActionReply(ActionList list, AppActionModel model) {
        super(list, model);
    }
    
    public ActionReply(ApplicationFrameActionList f) {
        super(f, new AppActionModel("Reply", StringResources.ACTION_REPLY, ImageResources.ACT_REPLY ));

    }
    
    protected void performAction(ActionEvent e) {
        // The item is used without a null check; this relies on checkEnableOnSelect keeping the
        // action disabled when nothing is selected.
        AbstractItem item = getGWItem();

        AbstractReplyDialog dialog = null;
        if (item.isPersonal()) {
        	dialog = new ReplyPostingDialog((JFrame)getActionList().getOwnerComponent(), item.canReplyToOriginalTopic());
        } else {
	        dialog = new ReplyDialog((JFrame)getActionList().getOwnerComponent());
        }

        dialog.showMe();
        // If the dialog is cancelled or not completed, nothing is composed.
        if (!dialog.isActionCompleteSuccessfully())
            return;
        
        doReply(dialog.getResult(), dialog.isMessageIncluded());
    }
        
    /**
     * result and include are passed unchanged to composeReplyItem. The frame type is chosen from
     * the original item's isPersonal, not from the new reply item.
     */
    protected void doReply(int result, boolean include) {
        try {
            AbstractItem oldItem = getGWItem();
            AbstractItem item = GWEngineUtils.composeReplyItem(oldItem, result, include);
            FrameCompose f = null;
            if (oldItem.isPersonal()){
            	f = new FrameComposePostedItem(item, GWClient.getApplication(), false, null, true, getUserGuid());
            } else {            
            	f = new FrameComposeMail(item, GWClient.getApplication(), true, true, getUserGuid());
            }
            
            // The frame is shown before command NEW_WINDOW_CREATED is sent to its controller.
            f.showMe();
            // The command carries the frame itself as its data and goes to that frame's own
            // controller.
            GlobalCommand command = new GlobalCommand(Commands.NEW_WINDOW_CREATED, f);
            f.getController().processCommand(command);
        } catch (GWCommandException ex) {
            // A GWCommandException is logged and then reported through ErrorDialog on the owner
            // component instead of propagating.
            logger.error(ex, ex);
            ErrorDialog.processGWException( ex, getActionList().getOwnerComponent() );
        }
    }
    
    protected boolean checkEnableOnSelect() {
        AbstractItem i = getGWItem();
        if (i == null)
            return false;
        else {
            return i.canReply();
        }
    }
    
    protected void registerListeners(){
        super.registerListeners();
        LevelManager.getInstance().getFrameLevel( getActionList().getLevel() );
        new GWITEM_ATTACHMENT_SELECTED_Listener();
    }
    
    private class GWITEM_ATTACHMENT_SELECTED_Listener extends AppEventListener {
        public void handle( AppEvent e ) {
            // The event's data becomes the action's model, and enablement is recomputed from it
            // through checkEnableOnSelect.
            setMVCModel(e.getData());
            setEnabled(checkEnableOnSelect());
        }
    }
	
    /**
     * The popup lists this action first, then the sender and reply-to-all actions, which are
     * looked up by the exact name strings their subclasses give their models; renaming either side
     * drops that entry from the popup.
     */
    public JComponent getToolBarComponent() {
        ListPopupPane popup = new ListPopupPane( this );
	    popup.addAction( this );
            popup.addSeparator();

            popup.addAction(getActionList().getAction("Reply to Sender with Message"));
            popup.addAction(getActionList().getAction("Reply to Sender"));
            popup.addSeparator();
            popup.addAction(getActionList().getAction("Replay to All with Message"));
            popup.addAction(getActionList().getAction("Reply to All"));
        return popup;
    }
    
}
