package com.novell.gw.jclient.application.frames.compose;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.jclient.application.ClientTestCase;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTableModel;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.syreren.Application;

public class ComposeTest extends ClientTestCase {

	private static GWMainAppFrame main;

	@BeforeClass
	public static void start() throws Exception {
		main = startClient("alice");
	}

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

	private static void type(JTextField field, String text) throws Exception {
		onEdt(() -> { field.requestFocus(); return null; });
		assertTrue(waitFor(() -> field.isFocusOwner()));
		onEdt(() -> {
			field.setText(text);
			return null;
		});
	}

	/** The item of the main window's list (the mailbox) with the subject, or null. */
	private static AbstractItem listed(String subject) {
		ItemListTableModel model = (ItemListTableModel) find(main.getContentPane(), ItemListTable.class).getModel();
		for (int i = 0; i < model.getRowCount(); i++)
			if (subject.equals(model.getItemAt(i).getSubject()))
				return (AbstractItem) model.getItemAt(i);
		return null;
	}

	@Test
	public void sendAMailToOneself() throws Exception {
		onEdt(() -> {
			main.getAppActionList().getAction("New Mail").actionPerformed(null);
			return null;
		});
		FrameComposeMail frame = lastFrame(FrameComposeMail.class);
		assertTrue(waitFor(() -> frame.isShowing()));
		JTextField to = labelled(frame.getContentPane(), StringResources.TO_C);
		JTextField subject = labelled(frame.getContentPane(), StringResources.SUBJECT_C);
		type(to, "alice");
		type(subject, "Status");
		onEdt(() -> frame.getItemEditHTMLTextPane().requestFocusInWindow());
		assertTrue(waitFor(() -> frame.getItemEditHTMLTextPane().isFocusOwner()));
		onEdt(() -> {
			frame.getItemEditHTMLTextPane().replaceSelection("All done");
			frame.getAppActionList().getAction("Send").actionPerformed(null);
			return null;
		});
		assertTrue("frame closed", waitFor(() -> !Application.getAllFrames().contains(frame)));
		assertTrue("mail in the mailbox", waitFor(() -> listed("Status") != null));
		assertTrue(listed("Status").getMessage().getMessage().contains("All done"));
	}
}
