/*
 * Connects InfoPanel to the busy-search time-block event. It listens for
 * BUSY_SEARCH_TIME_BLOCK_INFO and hands each event's data, cast to TimeBlockInfo, to the panel's
 * setAvailableTimeInterval, which redraws the labels.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class InfoPanelController extends MVCController {
    private static Logger logger = Logger.getLogger(InfoPanelController.class.getName());

    public InfoPanelController(MVCView mvcView, MVCController parentLevel) {
        super(mvcView, parentLevel);
    }
    protected void initListeners() {
        // The listener is registered on the frame level derived from this controller's level, not
        // on the controller's own level.
        Level busySearchLevel = LevelManager.getInstance().getFrameLevel(getLevel());
        addListenerDescriptor(new AppEventListenerDescriptor(
                busySearchLevel,
                Commands.BUSY_SEARCH_TIME_BLOCK_INFO,
                new BUSY_SEARCH_TIME_BLOCK_INFO_listener()));
    }
    private InfoPanel getPanel() {
        return (InfoPanel) getMVCView();
    }
    private class BUSY_SEARCH_TIME_BLOCK_INFO_listener extends AppEventListener {
        public void handle(AppEvent event) {
            getPanel().setAvailableTimeInterval((TimeBlockInfo) event.getData());
        }
    }

}
