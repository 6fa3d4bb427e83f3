package com.novell.gw.jclient.application.frames;

import com.syreren.Application;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.compose.FrameComposeAppointment;
import com.novell.gw.jclient.application.frames.compose.FrameComposeMail;
import com.novell.gw.jclient.application.frames.compose.FrameComposePhone;
import com.novell.gw.jclient.application.frames.compose.FrameComposeReminderNote;
import com.novell.gw.jclient.application.frames.compose.FrameComposeTask;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;

/**
 * <b>Description:</b> <BR>
 * Instantiates frames used for various purposes, storing the complexity of their
 * construction within themselves that a caller doesn't have to deal with.
 */
public class FramesFactory {

	/**
	 * Instantiates and returns an appropriate compose frame
	 * 
	 * @param item -
	 *            item used during construction of frame
	 * @param caller -
	 *            the application passed to the frame's constructor
	 * @return the frame, or null if the item type is not supported
	 */
	public static FrameCompose getComposeFrame(AbstractItem item,
			Application caller, boolean hasDelegateRights, String theTitle) {
		// The checks run in order and the first match wins. If one item type ever extends another,
		// the subclass must be tested before its parent.
		FrameCompose frame = null;
		if (item instanceof MailItem) {
			frame = new FrameComposeMail(item, caller, hasDelegateRights, theTitle);
		} else if (item instanceof PhoneItem) {
			frame = new FrameComposePhone(item, caller, hasDelegateRights, theTitle);
		} else if (item instanceof ReminderNote) {
			frame = new FrameComposeReminderNote(item, caller, hasDelegateRights, theTitle);
		} else if (item instanceof AppointmentItem) {
			frame = new FrameComposeAppointment(item, caller, hasDelegateRights, theTitle);
		} else if (item instanceof TaskItem) {
			frame = new FrameComposeTask(item, caller, hasDelegateRights, theTitle);
		}
		// Null when item is null or is none of the five types above, so callers must check before
		// using the frame.
		return frame;
	}

}
