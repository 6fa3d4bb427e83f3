/*
 * Keeps an attachment view in step with events raised on the frame level. The listeners registered
 * in initListeners each act on the view, cast to AttachmentView. A folder event clears the view
 * and remembers the folder, so a repeat event for the same folder changes nothing. A
 * multiple-selection event also clears the view. An open event either loads the attachment's
 * owning item and selects that attachment, or opens an embedded item. selectedFolder is the only
 * state, and it starts as null.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;

import org.apache.log4j.Logger;

class AttachmentQuickViewController extends MVCController {
    private static Logger              logger                  = Logger
                                                                       .getLogger (AttachmentQuickViewController.class);
    /**
     * Holds the last folder seen by the folder listener; it is null until the first folder event
     * arrives.
     */
    private AbstractFolder             selectedFolder;

    public AttachmentQuickViewController(MVCView view, MVCController parentController) {
        super (view, parentController);
    }

    protected void initListeners() {
        // Listeners attach to the frame level derived from this controller's level, not to the
        // controller's own level.
        Level level = LevelManager.getInstance ()
                .getFrameLevel (getLevel ());
        AppEventListener listener = new GWITEM_SELECTED_listener ();
        addListenerDescriptor (new AppEventListenerDescriptor (level, 20,
                listener));

        listener = new FOLDER_SELECTED_listener ();
        addListenerDescriptor (new AppEventListenerDescriptor (level, 10,
                listener));

        listener = new NO_ITEMS_SELECTED_listener ();
        addListenerDescriptor (new AppEventListenerDescriptor (level, 470,
                listener));

        listener = new MULTIPLE_ITEMS_SELECTED_listener ();
        addListenerDescriptor (new AppEventListenerDescriptor (level, 430,
                listener));

        listener = new OPEN_ATTACHMENT_listener ();
        addListenerDescriptor (new AppEventListenerDescriptor (level, 1030,
                listener));
    }

    private class GWITEM_SELECTED_listener extends AppEventListener {
        public void handle(AppEvent event) {}
    }

    private class FOLDER_SELECTED_listener extends AppEventListener {
        public void handle(AppEvent event) {
            // The same folder arriving twice keeps the current model, so reselecting a folder does
            // not blank a list the user is viewing.
            if (!event.getData ().equals (selectedFolder)) {
                getView ().setMVCModel (null);
                // The cast assumes the data of this event is always an AbstractFolder.
                selectedFolder = (AbstractFolder) event.getData ();
            }
        }
    }

    private class NO_ITEMS_SELECTED_listener extends AppEventListener {
        public void handle(AppEvent event) {}
    }

    private class MULTIPLE_ITEMS_SELECTED_listener extends AppEventListener {
        public void handle(AppEvent event) {
            getView ().setMVCModel (null);
        }
    }

    private class OPEN_ATTACHMENT_listener extends AppEventListener {
        public void handle(AppEvent event) {
            if (event.getData () instanceof GWAttachment) {
                GWAttachment att = (GWAttachment) event.getData ();

                // The item is reloaded only when the view is empty or shows a different item, so
                // picking a second attachment of the same item keeps the list without re-parsing
                // it.
                if (getView ().getItem () == null || !getView ().getItem ()
                        .equals (att.getGwItem ())) {
                    getView ().setMVCModel (att.getGwItem ());
                }
                // Selection comes after the possible reload, because setMVCModel empties the list
                // and would drop a selection made earlier.
                getView ().selectAttachment (att);
            }
            else if (event.getData () instanceof AbstractItem) {
                // Any non-attachment item is handed to the view, which reports it and then shows
                // that item's own attachments.
                getView ().openEmbeddedItem ((AbstractItem) event.getData ());
            }
        }
    }

    private AttachmentView getView() {
        return (AttachmentView) getMVCView ();
    }
}
