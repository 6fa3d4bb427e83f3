package com.novell.gw.jclient.application.actions.edit.text;

import static org.junit.Assert.*;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import com.syreren.components.htmleditor.HTMLTextPane;
import com.novell.gw.jclient.application.ClientTestCase;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.frames.compose.FrameComposeMail;

/**
 * The spell checker of the compose window, as its menu runs it on the message being written.
 */
public class SpellCheckTest extends ClientTestCase {

	private static FrameComposeMail frame;
	private static HTMLTextPane body;

	@BeforeClass
	public static void openComposeWindow() throws Exception {
		GWMainAppFrame main = startClient("alice");
		onEdt(() -> {
			main.getAppActionList().getAction("New Mail").actionPerformed(null);
			return null;
		});
		frame = lastFrame(FrameComposeMail.class);
		body = frame.getItemEditHTMLTextPane();
	}

	private static JDialog spellDialog() {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && find(((JDialog) w).getContentPane(), JList.class) != null)
				return (JDialog) w;
		return null;
	}

	@Test
	public void aMisspelledWordIsReplacedWithASuggestion() throws Exception {
		onEdt(() -> {
			body.requestFocus();
			return null;
		});
		assertTrue(waitFor(() -> body.isFocusOwner()));
		onEdt(() -> {
			body.replaceSelection("The meeting is tomorow at noon");
			return null;
		});
		assertTrue("spell checker enabled by typing", waitFor(() -> frame.getAppActionList().getAction("Spell Checker").isEnabled()));
		SwingUtilities.invokeLater(() -> frame.getAppActionList().getAction("Spell Checker").actionPerformed(null));
		assertTrue("spell dialog", waitFor(() -> spellDialog() != null));

		JDialog dialog = spellDialog();
		JList list = find(dialog.getContentPane(), JList.class);
		String[] suggestions = onEdt(() -> {
			ListModel m = list.getModel();
			String[] s = new String[m.getSize()];
			for (int i = 0; i < s.length; i++)
				s[i] = String.valueOf(m.getElementAt(i));
			return s;
		});
		assertEquals("tomorrow", suggestions[0]);
		onEdt(() -> {
			dialog.getRootPane().getDefaultButton().doClick();
			return null;
		});
		assertTrue("dialog closes after the last word", waitFor(() -> spellDialog() == null));
		assertTrue(onEdt(() -> body.getDocument().getText(0, body.getDocument().getLength())).contains("The meeting is tomorrow at noon"));
	}
}
