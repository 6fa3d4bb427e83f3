package com.novell.gw.jclient.application.frames.compose;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

import com.novell.gw.jclient.application.ClientTestCase;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.syreren.Application;
import com.syreren.cache.IDObjectsCollection;

/** A posted appointment composed in its window lands in the calendar on its day. */
public class PostedAppointmentTest extends ClientTestCase {

	private static JTextField labelled(Container c, String label) {
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel && label.equals(((JLabel) child).getText()))
				return (JTextField) ((JLabel) child).getLabelFor();
			if (child instanceof Container) {
				JTextField found = labelled((Container) child, label);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	@Test
	public void postAnAppointmentFromItsWindow() throws Exception {
		GWMainAppFrame main = startClient("alice");
		onEdt(() -> {
			main.getAppActionList().getAction("Posted Appointment").actionPerformed(null);
			return null;
		});
		FrameComposePostedItem frame = lastFrame(FrameComposePostedItem.class);
		assertTrue(waitFor(() -> frame.isShowing()));
		JTextField subject = labelled(frame.getContentPane(), StringResources.SUBJECT_C);
		onEdt(() -> {
			subject.setText("Standup");
			frame.getAppActionList().getAction("Post").actionPerformed(null);
			return null;
		});
		assertTrue("frame closed", waitFor(() -> !Application.getAllFrames().contains(frame)));
		GWCommandManager manager = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
		IDObjectsCollection today = GWCalendarUtils.getAppointments(manager.getCalendarFolder().getItemList(), new Date());
		assertEquals(1, today.size());
		assertEquals("Standup", ((AppointmentItem) today.getIDObjectAt(0)).getSubject());
	}
}
