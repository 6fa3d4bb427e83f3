/*
 * Controller that registers one listener on its frame level during construction, and that listener
 * passes each event's data straight to its view as the model. Whatever the data is, it goes to
 * setMVCModel unchecked, so the view decides which types it accepts.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class AttachmentViewController extends MVCController {
    private static Logger  logger  = Logger
                                           .getLogger (AttachmentViewController.class);

    public AttachmentViewController(MVCView view, MVCController frameController) {
        super (view, frameController);
        // The listener attaches to the frame level derived from this controller's level.
        Level level = LevelManager.getInstance ()
                .getFrameLevel (this.getLevel ());
        AppEventListener listener = new ATTACHMENT_SELECTED_listener ();
        addListenerDescriptor (new AppEventListenerDescriptor (level, 50,
                listener));

    }

    private class ATTACHMENT_SELECTED_listener extends AppEventListener {
        public void handle(AppEvent event) {
            Object o = event.getData ();
            // The data is not checked before the view receives it, so any type the view rejects
            // makes the view throw.
            getMVCView ().setMVCModel (o);
        }
    }
}
