/*
 * Subscribes a header panel to the header background, text color and text size commands, and sends
 * each event to the matching handle_ method on the view. initListeners builds one descriptor per
 * command with addListenerDescriptor, and each listener looks up the view through getHeader only
 * when an event arrives.
 */
package com.novell.gw.jclient.application.controls.header;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

public class HeaderPanelController extends MVCController {
    public HeaderPanelController(MVCView view, MVCController parentController) {
        super(view, parentController);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syreren.mvc.MVCController#initListeners()
     */
    protected void initListeners() {
        // Listeners are registered at frame level, so a change made anywhere in the same frame
        // reaches this header. The ids HEADER_COLOR_CHANGED, HEADER_TEXT_COLOR_CHANGED and HEADER_TEXT_SIZE_CHANGED match the GlobalCommands sent by the
        // background color, text color and font size actions.
        final Level fl = LevelManager.getInstance().getFrameLevel(getLevel());
        AppEventListener listener = new HEADER_COLOR_CHANGED_listener();
        this.addListenerDescriptor(new AppEventListenerDescriptor(fl, Commands.HEADER_COLOR_CHANGED, listener));

        listener = new HEADER_TEXT_COLOR_CHANGED_listener();
        this.addListenerDescriptor(new AppEventListenerDescriptor(fl, Commands.HEADER_TEXT_COLOR_CHANGED, listener));

        listener = new HEADER_TEXT_SIZE_CHANGED_listener();
        this.addListenerDescriptor(new AppEventListenerDescriptor(fl, Commands.HEADER_TEXT_SIZE_CHANGED, listener));

    }

    /**
     * The cast holds while the view given to the constructor is a HeaderPanel, as it is when
     * HeaderPanel creates this controller; with any other view every handler would throw
     * ClassCastException.
     */
    private HeaderPanel getHeader() {
        return (HeaderPanel) this.getMVCView();
    }

    /**
     * Each listener is an inner class so it can reach getHeader; the event is passed on unchanged,
     * so its data must be a Color for the two color commands and a numeric String for the size
     * command.
     */
    private class HEADER_COLOR_CHANGED_listener extends AppEventListener {
        public void handle(AppEvent event) {
            getHeader().handle_HEADER_COLOR_CHANGED(event);
        }
    }

    private class HEADER_TEXT_COLOR_CHANGED_listener extends AppEventListener {
        public void handle(AppEvent event) {
            getHeader().handle_HEADER_TEXT_COLOR_CHANGED(event);
        }
    }

    private class HEADER_TEXT_SIZE_CHANGED_listener extends AppEventListener {
        public void handle(AppEvent event) {
            getHeader().handle_HEADER_TEXT_SIZE_CHANGED(event);
        }
    }
}
