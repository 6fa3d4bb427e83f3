/*
 * Send action for a compose frame, bound to D with the meta key on macOS and Alt+D elsewhere.
 * performAction runs in a fixed order: an optional spell check, a check that the item has at least
 * one To recipient, clearing the message when the editor is empty, adding the signature, and
 * finally calling sendItem with a SendCallbackImpl. On an unresolved address or a command error,
 * the frame's composition is set again from its current value and the frame is shown with a
 * warning or an error dialog.
 */
package com.novell.gw.jclient.application.actions.send;

import azcheck.ui.JSpellDialog;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.utils.OS;
import com.novell.gw.ab.UnresolvedAddressException;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.options.compose.send.SignatureAddPromtDialog;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.options.Signature;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * Sends GWItem object...
 * 
 */

public class ActionSend extends AppAction {
	private static Logger logger = Logger.getLogger(ActionSend.class);
	/**
	 * Set through setDisableSignature; when true, addSignature leaves the item untouched.
	 */
	private boolean disableSignature;

	public ActionSend(ApplicationFrameActionList appFrameActionList) {
		super(appFrameActionList, new AppActionModel("Send",
				StringResources.ACTION_SEND, ImageResources.ICON_ACT_SEND));
		KeyStroke keyStroke;
		if (OS.isMacOS())
			keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_D, OS.getMetaKey());
		else
			keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_D,
					InputEvent.ALT_DOWN_MASK);
		appActionModel.setAccelerator(keyStroke);
	}

	protected void performAction(ActionEvent e) {

		FrameCompose frame = (FrameCompose) getActionList().getOwnerComponent();

		// Spell checking first uses the OS dictionary language. If that throws, it retries with a
		// null language, and a second failure is only printed, so sending continues either way.
		if (ApplicationOptions.getInstance().getBoolean("SPELL_CHECKER_BEFORE_SEND"))
        {
        	HTMLTextPane textArea = frame.getItemEditHTMLTextPane();
        	
			try
            {
                JSpellDialog.check(textArea, OS.getDictLanguage());
			}
			catch(Exception ex)
            {
				
                try {
              		JSpellDialog.check(textArea, null);
                }
                catch(Exception ex1)
                {
                	ex1.printStackTrace();
                }
            }

        }

		AbstractItem item = frame.getNewItem();

		// With zero To recipients an error is shown and the method returns before the signature is
		// added or anything is sent.
		if (item.getToRecipients().size() == 0) {
			JOptionPane.showMessageDialog(getActionList()
							.getOwnerComponent(),
							StringResources.YOU_MUST_FILL_IN_THE_TO_C,
							StringResources.SEND,
							JOptionPane.ERROR_MESSAGE);
			return;
		}

		if (frame.getItemEditHTMLTextPane().getDocument().getLength() == 0) {
			item.setMessage("");
		}

		try {
			// false means the user chose to cancel in the signature prompt, so nothing is sent.
			if (!addSignature(item))
				return;
			EngineCommandManager.getCallBackListener().clearLastActiveWindow();
			
			SendCallbackImpl sendCallback = new SendCallbackImpl(frame);
			GWCommandManager.getInstance(getUserGuid()).sendItem(item,
					sendCallback);
			logger.debug(item.getMessage().getMessage());
			if (!sendCallback.isWasCalled()) {
				frame.setVisible(false);
			}

		} catch (UnresolvedAddressException ex) {
			// The composition is set again from its current value before the frame is re-shown for
			// editing.
			frame.getItemEdit().setGWItemComposition(
					frame.getItemEdit().getGWItemComposition());
			frame.setVisible(true);
			JOptionPane.showMessageDialog(frame,
					StringResources.SOME_ADDRESSES_ARE_UNDELIVERABLE,
					StringResources.UNDELIVERABLE_MESSAGE,
					JOptionPane.WARNING_MESSAGE);
		} catch (GWCommandException ce) {
			frame.getItemEdit().setGWItemComposition(
					frame.getItemEdit().getGWItemComposition());
			frame.setVisible(true);
			ErrorDialog.processGWException(ce, frame);
		}
	}

	/**
	 * Returns false only when the prompt result is 2; every other path returns true. No signature
	 * is used, signatures are disabled, or the prompt returns null: the item is unchanged. Result
	 * 0 appends the prompt's signature and vCard path, result 1 sends without a signature, and
	 * with no prompt the configured text and card file are appended.
	 */
	private boolean addSignature(AbstractItem item) {
		// checking signature
		Signature signature = OptionManager.getInstance().getSignature(
				getUserGuid());

		if ((!signature.isUsedSignature()) || (disableSignature)) {
			return true;
		}

		String sig = "";
		String cardFile = "";
		boolean bAddToBody = false;

		if (signature.isPromptOnAdd()) {
			SignatureAddPromtDialog.Result result = SignatureAddPromtDialog
					.showDialog(getActionList().getOwnerComponent());

			if (result == null) {
				return true;
			}

			// 0 = append signature, 1 = send without it, 2 = cancel sending
			if (result.getResultID() == 0) {
				bAddToBody = true;
				sig = result.getSignature();
				cardFile = result.getVCardPath();

			} else if (result.getResultID() == 1) {

			} else if (result.getResultID() == 2) {
				return false;
			}

		} else {
			bAddToBody = true;
			sig = signature.getSignatureText();
			cardFile = signature.getCardFileName();

		}

		if (bAddToBody) {
			item.appendSignature(sig);
			// An empty card path adds no attachment. Otherwise the file is attached as a local
			// file, using its name and its File.length size, which is 0 if the file does not
			// exist.
			if (cardFile.length() > 0) {
				File f = new File(cardFile);
				String id = item.getID();
				GWAttachment a = new GWAttachment(id, f.getName());
				a.setLocalFile(true);
				a.setLocalFilePath(cardFile);
				a.setGwItem(item);
				a.setSize(f.length());
				a.setFileName(f.getName());
				item.getAttachments().addIDObject(a);
			}
		}

		return true;

	}

	public void setDisableSignature(boolean disableSignature) {
		this.disableSignature = disableSignature;
	}

	/**
	 * The toolbar button shows the SEND string as its text.
	 */
	public JComponent getToolBarComponent()
	{
	    AbstractButton button = createActionButton();	    
	    button.setText(StringResources.SEND);
	    return button;
	}

}
