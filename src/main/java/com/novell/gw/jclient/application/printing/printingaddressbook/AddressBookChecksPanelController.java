package com.novell.gw.jclient.application.printing.printingaddressbook;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

/**
 * Controller for Address Book types options panel. Registers listeners for global events.
 *
 */
public class AddressBookChecksPanelController extends MVCController {

	/**
	 * Logger for the class.
	 */
	private static Logger logger = Logger.getLogger(AddressBookChecksPanelController.class);


	/**
	 * Constructor for controller.
	 *
	 * @param view View of the controller.
	 * @param controller Parent controller.
	 */
	public AddressBookChecksPanelController(final MVCView view, final MVCController controller) {
		super(view, controller);
	}


	/**
	 * Initializes listeners for the panel.
	 */
	protected void initListeners() {
		// Event PRINTING_ITEM_CHANGED is registered at the frame level that contains this controller's level.
		Level myLevel = LevelManager.getInstance().getFrameLevel(getLevel());
		PRINTING_ITEM_CHANGED_listener listener = new PRINTING_ITEM_CHANGED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(myLevel,
															 Commands.PRINTING_ITEM_CHANGED,
							  								 listener));
		
	}
	
	
	/**
	 * Listener for global event of printing selection type change.
	 */
	private class PRINTING_ITEM_CHANGED_listener extends AppEventListener {
		/**
		 * Passes the event data to the view.
		 */
		public void handle(AppEvent e) {
			// The event data is passed on unchanged. The panel acts only on Integer printing-type
			// codes.
			getMVCView().setMVCModel(e.getData());
		}
	}

}
