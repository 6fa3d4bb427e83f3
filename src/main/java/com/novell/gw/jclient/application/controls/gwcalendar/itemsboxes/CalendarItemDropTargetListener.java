/*
 * Handles drag-and-drop of calendar appointments onto an appointment panel. dragOver highlights
 * the hours the dragged item would cover when the drag carries the items flavor for the current
 * user, and rejects the drag otherwise. drop accepts it and calls moveItem, which reads the
 * dragged item from the shared DragManager and the new start time from the panel. Personal
 * appointments are rescheduled in place through the command manager. Other appointments that can
 * be resent lead to a compose window with the new dates, which is either shown for editing or sent
 * at once. Every drop ends with dropComplete and a cleared highlight.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.drag.DragManager;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.novell.gw.ab.UnresolvedAddressException;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.item.MoveItemCallBack;
import com.novell.gw.jclient.application.actions.send.ActionSend;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.compose.FrameComposeAppointment;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.sendoptions.AppSendOptions;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Custom Drop Target Listener which knows how to move an items in calendar.
 * It doesn't support multi-selection.
 */
public class CalendarItemDropTargetListener extends DropTargetAdapter
{
    private static final Logger logger = Logger.getLogger(CalendarItemDropTargetListener.class);
    
    /**
     * Supplies the start date under the drop point and paints or clears the hour highlight.
     */
    private AppointmentPanel panel;
    /**
     * Used only to get the current user's guid for the command manager, the drag check and the
     * compose frame.
     */
    private MVCController controller;
    
    
    public CalendarItemDropTargetListener(AppointmentPanel jPanel, MVCController controller)
    {
        this.panel = jPanel;
        this.controller = controller;
    }
    
    /**
     * Function that actually moves an item.
     * @param transfer
     * @throws UnresolvedAddressException
     * @throws GWCommandException
     */
    private void moveItem(Transferable transfer) throws UnresolvedAddressException, GWCommandException
    {
        logger.debug("moveItem entered");
        
        // The dragged item comes from the DragManager singleton, not from the transfer argument.
        // Anything that is not an AppointmentItem falls through and is left unchanged.
        AbstractItem draggedItem = DragManager.getInstance().getItem();
        if (draggedItem instanceof AppointmentItem) {
            AppointmentItem sourceItem = (AppointmentItem)draggedItem;
            // get new start date and time
            Date dragDate = panel.getDragDate();
            
            // Without a start date the method returns without changes, and drop still reports the
            // drop as successful.
            if (dragDate == null) {
                logger.debug("Abnormal function termination - new start date is NULL!");
                return;
            }
            
            // setStartDates takes an array, so the single new start is wrapped in one.
            Date[] startDates = {dragDate};
            // The end keeps the item's length: a 90-minute item (5,400,000 ms) dropped at 10:00
            // ends at 11:30.
            Date endDate = new Date(dragDate.getTime() + sourceItem.getDuration()); 
            logger.debug("newStartDate = " + GWCalendarUtils.getDateTimeFormat().format(dragDate));
            logger.debug("newEndDate = " + GWCalendarUtils.getDateTimeFormat().format(endDate));
            
            // The dates are set on the item itself before modifyItem, so the saved item carries
            // the new times.
            if (sourceItem.isPersonal()) {
                sourceItem.setStartDates(startDates);
                sourceItem.setEndDate(endDate);
                
                MoveItemCallBack callBack = new MoveItemCallBack();
                GWCommandManager.getInstance(ControlsUtils.getUserGuid(controller)).modifyItem(sourceItem, callBack);
                
            } else {
                // A resend item - we should create a compose frame with "canned" dates.
                
                if (sourceItem.canResend()) {
                    // The anonymous subclass wraps the question at 100 characters per line.
                    JOptionPane pane = new JOptionPane(StringResources.RESCHEDULE_QUESTION,
                            JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_CANCEL_OPTION) {
                        // creates a dialog with max characters per line = 100
                        public int getMaxCharactersPerLineCount() {
                            return 100;
                        }
                    };
                    
                    // The dialog returned by createDialog is modal, so setVisible blocks until the
                    // user answers, and only then is getValue read.
                    JDialog dialog = pane.createDialog(null, StringResources.NOVELL_GROUPWISE);
                    dialog.pack();
                    dialog.setVisible(true);
                    
                    // CANCEL, or any value that is not an Integer, matches no case and leaves the
                    // item unchanged.
                    Object selectedValue = pane.getValue();
                    if(selectedValue instanceof Integer) {
                        switch (((Integer)selectedValue).intValue()) {
                            case JOptionPane.YES_OPTION:
                            {
                                // YES shows the compose window for review with the signature
                                // disabled and announces it with NEW_WINDOW_CREATED.
                                FrameCompose frameCompose = createResendFrame(sourceItem, startDates, endDate);
                                
                                //disable signatures
                                ((ActionSend)frameCompose.getAppActionList().getAction("Send")).setDisableSignature(true);
                                frameCompose.showMe();
                                GlobalCommand showCommand = new GlobalCommand(Commands.NEW_WINDOW_CREATED, frameCompose);
                                frameCompose.getController().processCommand(showCommand);
                            }   
                                break;
                            case JOptionPane.NO_OPTION:
                            {
                                // NO builds the same frame but never calls showMe. It announces
                                // the window and then runs Send directly.
                                FrameCompose frameCompose = createResendFrame(sourceItem, startDates, endDate);
                                
                                GlobalCommand showCommand = new GlobalCommand(Commands.NEW_WINDOW_CREATED, frameCompose);
                                frameCompose.getController().processCommand(showCommand);
                                
                                ActionSend actionSend = (ActionSend)frameCompose.getAppActionList().getAction("Send");
                                
                                // The signature is disabled only for this one send and is switched
                                // back on afterwards.
                                actionSend.setDisableSignature(true);
                                actionSend.actionPerformed(null);
                                actionSend.setDisableSignature(false);
                            }   
                                break;
                        }
                    }
                }
                
                
            }
        }
        
        logger.debug("moveItem exited");
    }
    
    /**
     * Helper function that creates a compose frame that uses the compose item of the resend item that is being moved
     * in calendar.
     * @param sourceItem
     * @param startDates
     * @param endDate
     * @return FrameCompose
     * @throws GWCommandException
     */
    private FrameCompose createResendFrame(AppointmentItem sourceItem,Date[] startDates,Date endDate) throws GWCommandException {
        // The resend item is cast to an appointment, and the dragged dates replace its own.
        AppointmentItem destItem = (AppointmentItem)GWEngineUtils.composeResendItem(sourceItem);
        
        destItem.setStartDates(startDates);
        destItem.setEndDate(endDate);
        
        // The send options are read from the new item into a fresh object. They are applied to the
        // item editor only after the frame exists.
        AppSendOptions sendOptions = new AppSendOptions(null);
        destItem.getComposeItemSendOptions(sendOptions);
        
        FrameCompose frameCompose = new FrameComposeAppointment(destItem,
                GWClient.getApplication(), true, ControlsUtils.getUserGuid(controller));
        frameCompose.getItemEdit().setSendOptions(sendOptions);
        
        return frameCompose;
    }
    
    /* (non-Javadoc)
     * @see java.awt.dnd.DropTargetListener#dragOver(java.awt.dnd.DropTargetDragEvent)
     */
    public void dragOver(DropTargetDragEvent dtde)
    {
        // Comparing this guid with the flavor's guid rejects items dragged from another user's
        // data.
        String currentUserGuid = ControlsUtils.getUserGuid(controller);
        
        if (dtde.getCurrentDataFlavorsAsList().contains(GWFlavors.itemsFlavor)
            && currentUserGuid.equals(GWFlavors.itemsFlavor.getUserGuid())  ) // drag items is of the same owner
        {
            // highlight - don't process!
            
            AbstractItem sourceItem = DragManager.getInstance().getItem();
            // Highlight length in minutes. It defaults to 60 when the item is not a calendar item;
            // otherwise milliseconds become minutes (1,800,000 ms → 30).
            long duration = 60;
            
            if (sourceItem instanceof AbstractCalendarItem)
            {
                duration = ((AbstractCalendarItem)sourceItem).getDuration() / 60000;
            }
            
            panel.highlightDragHours(dtde.getLocation(), duration);
        }
        else
        {
            dtde.rejectDrag();
        }
    }
    
    /* (non-Javadoc)
     * @see java.awt.dnd.DropTargetListener#dragExit(java.awt.dnd.DropTargetEvent)
     */
    public void dragExit(DropTargetEvent dte)
    {
        panel.clearHighlightDragHours();
    }
    
    /* (non-Javadoc)
     * @see java.awt.dnd.DropTargetListener#drop(java.awt.dnd.DropTargetDropEvent)
     */
    public void drop(DropTargetDropEvent dtde)
    {
        // When the items flavor is absent, nothing is accepted or moved and success stays true.
        boolean success = true;
        try
        {
            if (dtde.getCurrentDataFlavorsAsList().contains(GWFlavors.itemsFlavor))
            {
                // The drop is accepted with the source's own action before the move runs.
                dtde.acceptDrop(dtde.getDropAction());
                moveItem(dtde.getTransferable());
            }
        }
        catch (Exception e)
        {
            // Failures from moving or resending are logged, shown to the user and reported to the drag source.
            logger.error(e,e);
            success = false;
            ErrorDialog.processThrowable(e, panel);
        }
        finally
        {
            // The drop is reported complete with its outcome and the highlight cleared.
            dtde.dropComplete(success);
            panel.clearHighlightDragHours();
        }
    }
}
