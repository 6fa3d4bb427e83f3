/*
 * Toolbar/menu action for a compose frame that posts the composed item, or submits it as a
 * modification when setModify(true) was called. Its accelerator is D with the platform meta key on
 * macOS and Alt+D elsewhere. performAction takes the frame's new item, passes a SendCallbackImpl
 * to the command manager, and hides the frame only if that callback has not yet been called.
 * Unresolved addresses and command failures bring the frame back and report the problem.
 */
package com.novell.gw.jclient.application.actions.send;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.OS;
import com.novell.gw.ab.UnresolvedAddressException;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * Posts (or modifies) the composed GWItem object...
 * 
 */
public class ActionPost extends AppAction {
	
	private static Logger logger = Logger.getLogger(ActionPost.class);

	/**
	 * Chooses modifyItem over postItem. It must be set before performAction runs.
	 */
	private boolean modify = false;

	public ActionPost(ApplicationFrameActionList appFrameActionList) {
		super(
				appFrameActionList,
				new AppActionModel("Post", StringResources.POST,
						ImageResources.ACT_POST));
		KeyStroke keyStroke;
		if (OS.isMacOS())
			keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_D, OS.getMetaKey());
		else
			keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_D,
					InputEvent.ALT_DOWN_MASK);
		appActionModel.setAccelerator(keyStroke);

		showWithText();
	}

	protected void performAction(ActionEvent e) {
		FrameCompose frame = (FrameCompose) getActionList().getOwnerComponent();

		AbstractItem item = frame.getNewItem();
		try {
			EngineCommandManager.getCallBackListener().clearLastActiveWindow();
			
			SendCallbackImpl sendCallback = new SendCallbackImpl(frame);
			if (modify)
				GWCommandManager.getInstance(getUserGuid()).modifyItem(
						item, sendCallback);
			else
				GWCommandManager.getInstance(getUserGuid()).postItem(
						item, sendCallback);

			// If the callback already fired while the command was running, the frame is left as it
			// is; otherwise it is hidden.
			if (!sendCallback.isWasCalled()) {
				frame.setVisible(false);
			}
		} catch (UnresolvedAddressException ex) {
			// The frame is shown so the user can correct the item, and a warning lists no specific
			// addresses, only that some cannot be delivered.
			frame.setVisible(true);
			JOptionPane.showMessageDialog(frame,
					StringResources.SOME_ADDRESSES_ARE_UNDELIVERABLE,
					StringResources.UNDELIVERABLE_MESSAGE,
					JOptionPane.WARNING_MESSAGE);
		} catch (GWCommandException ce) {
			frame.setVisible(true);
			ErrorDialog.processGWException(ce, getActionList()
					.getOwnerComponent());
		}
	}

	public void setModify(boolean modify) {
		this.modify = modify;
	}
}
