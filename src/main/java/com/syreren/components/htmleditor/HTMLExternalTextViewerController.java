package com.syreren.components.htmleditor;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;

public class HTMLExternalTextViewerController extends MVCController {
	public HTMLExternalTextViewerController(MVCView view, MVCController parent) {
		super(view, parent);
	}

	/**
	 * Listens for event OPEN_FRAME_SHOW_ITEM_CONTENT on this frame's level. The handler casts the view to
	 * HTMLExternalTextViewer, so this controller must only be paired with that view.
	 */
	protected void initListeners() {
		Level level = LevelManager.getInstance().getFrameLevel(getLevel());

		// On Linux, refresh the viewer tabs when the frame shows item content
		// (toggles the browser visibility in rich text mode).
		OPEN_FRAME_SHOW_ITEM_CONTENT_listener listener = new OPEN_FRAME_SHOW_ITEM_CONTENT_listener();
		addListenerDescriptor( new AppEventListenerDescriptor(level, Commands.OPEN_FRAME_SHOW_ITEM_CONTENT, listener) );
	}
	
	private class OPEN_FRAME_SHOW_ITEM_CONTENT_listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			// Only Linux triggers refreshTabs. Other platforms ignore the event.
			if (OS.isLinuxOS()) {
				((HTMLExternalTextViewer) HTMLExternalTextViewerController.this.getMVCView()).refreshTabs();
			}
		}
	}
	
}
