/*
 * Exercises the compose window's text tools against a live client that one @BeforeClass start
 * shares across all tests. The compose helper opens New Mail and addresses it to alice. It puts
 * the text into the message body at the caret once the body has focus. Spell checks are started
 * with invokeLater, because they bring up a dialog that the test thread then polls for and answers
 * through its default button. Right-click tests dispatch a synthetic button-3 press and wait for a
 * popup. The Find test checks the selection against the text's offsets.
 */
package com.novell.gw.jclient.application.actions.edit.text;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import com.syreren.Application;
import com.syreren.components.htmleditor.HTMLTextPane;
import com.novell.gw.jclient.application.ClientTestCase;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTableModel;
import com.novell.gw.jclient.application.dialogs.FindTextDialog;
import com.novell.gw.jclient.application.frames.compose.FrameComposeMail;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

/**
 * The spell checker of the compose window, as its menu runs it on the message being written and
 * as Send runs it when the options ask for it; and its Find on the same message.
 */
public class SpellCheckTest extends ClientTestCase {

	/**
	 * Set once in start and shared by all tests, so each test closes the frames it opens.
	 */
	private static GWMainAppFrame main;

	@BeforeClass
	public static void start() throws Exception {
		main = startClient("alice");
	}

	/** A compose window to alice with the text typed into its message. */
	private static FrameComposeMail compose(String subject, String text) throws Exception {
		onEdt(() -> {
			main.getAppActionList().getAction("New Mail").actionPerformed(null);
			return null;
		});
		FrameComposeMail frame = lastFrame(FrameComposeMail.class);
		HTMLTextPane body = frame.getItemEditHTMLTextPane();
		onEdt(() -> {
			frame.getItemEdit().setTo(ControlsUtils.convertToRecipientsList("alice", 1));
			frame.getItemEdit().setSubject(subject);
			// The body must own focus before replaceSelection, so the text is inserted at its
			// caret; waitFor below blocks until that happens.
			body.requestFocus();
			return null;
		});
		assertTrue(waitFor(() -> body.isFocusOwner()));
		onEdt(() -> {
			body.replaceSelection(text);
			return null;
		});
		return frame;
	}

	/**
	 * A showing dialog is taken to be the spell dialog only when its content holds a JList, the
	 * suggestion list; returns null when none shows.
	 */
	private static JDialog spellDialog() {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && find(((JDialog) w).getContentPane(), JList.class) != null)
				return (JDialog) w;
		return null;
	}

	/** Waits for the spell dialog, checks the first suggestion and replaces the word with it. */
	private static void replaceWithFirstSuggestion(String expected) throws Exception {
		assertTrue("spell dialog", waitFor(() -> spellDialog() != null));
		JDialog dialog = spellDialog();
		JList list = find(dialog.getContentPane(), JList.class);
		// The list is read on the event thread; an empty list yields null, which fails the
		// comparison.
		assertEquals(expected, onEdt(() -> {
			ListModel m = list.getModel();
			return m.getSize() > 0 ? String.valueOf(m.getElementAt(0)) : null;
		}));
		onEdt(() -> {
			dialog.getRootPane().getDefaultButton().doClick();
			return null;
		});
		// Each test text has just one misspelled word, so after the replace the dialog must close.
		assertTrue("dialog closes after the last word", waitFor(() -> spellDialog() == null));
	}

	private static String text(HTMLTextPane pane) throws Exception {
		return onEdt(() -> pane.getDocument().getText(0, pane.getDocument().getLength()));
	}

	@Test
	public void aMisspelledWordIsReplacedWithASuggestion() throws Exception {
		FrameComposeMail frame = compose("Meeting", "The meeting is tomorow at noon");
		assertTrue("spell checker enabled by typing", waitFor(() -> frame.getAppActionList().getAction("Spell Checker").isEnabled()));
		// Queued rather than waited for, because the action stays busy while its dialog is open.
		SwingUtilities.invokeLater(() -> frame.getAppActionList().getAction("Spell Checker").actionPerformed(null));
		replaceWithFirstSuggestion("tomorrow");
		assertTrue(text(frame.getItemEditHTMLTextPane()).contains("The meeting is tomorrow at noon"));
		onEdt(() -> {
			Application.disposeFrame(frame);
			return null;
		});
	}

	@Test
	public void sendChecksTheSpellingFirstWhenTheOptionsSaySo() throws Exception {
		// Turns on the check before Send; the finally block turns it off again, so the other tests
		// send without a check.
		ApplicationOptions.getInstance().put("SPELL_CHECKER_BEFORE_SEND", Boolean.TRUE);
		try {
			FrameComposeMail frame = compose("Visit", "See you on Wendesday");
			SwingUtilities.invokeLater(() -> frame.getAppActionList().getAction("Send").actionPerformed(null));
			replaceWithFirstSuggestion("Wednesday");
			// Row 0 of the main window's list is expected to become the sent mail; the test waits
			// until its subject is Visit.
			ItemListTableModel model = (ItemListTableModel) find(main.getContentPane(), ItemListTable.class).getModel();
			assertTrue("sent", waitFor(() -> model.getRowCount() > 0 && "Visit".equals(model.getItemAt(0).getSubject())));
			assertTrue(((AbstractItem) model.getItemAt(0)).getMessage().getMessage().contains("See you on Wednesday"));
		} finally {
			ApplicationOptions.getInstance().put("SPELL_CHECKER_BEFORE_SEND", Boolean.FALSE);
		}
	}

	/** The right-click menu that is showing, or null. */
	private static JPopupMenu popupMenu() {
		for (Window w : Window.getWindows()) {
			JPopupMenu menu = w.isShowing() ? find(w, JPopupMenu.class) : null;
			if (menu != null && menu.isShowing())
				return menu;
		}
		return null;
	}

	@Test
	public void aRightClickOnASelectedMisspelledWordOffersItsSuggestions() throws Exception {
		FrameComposeMail frame = compose("Lunch", "The meeting is tomorow at noon");
		HTMLTextPane body = frame.getItemEditHTMLTextPane();
		// The word is selected first, and the press lands on its third character, at mid-height of
		// that character's box from modelToView.
		int at = text(body).indexOf("tomorow");
		onEdt(() -> {
			body.select(at, at + "tomorow".length());
			Rectangle r = body.modelToView(at + 2);
			body.dispatchEvent(new MouseEvent(body, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON3_DOWN_MASK, r.x, r.y + r.height / 2, 1, true, MouseEvent.BUTTON3));
			return null;
		});
		assertTrue("right-click menu", waitFor(() -> popupMenu() != null));
		JPopupMenu menu = popupMenu();
		// The popup's first entry must be the top suggestion; clicking it replaces the selected
		// word.
		JMenuItem first = (JMenuItem) menu.getComponent(0);
		assertEquals("tomorrow", first.getText());
		onEdt(() -> {
			first.doClick();
			menu.setVisible(false);
			return null;
		});
		assertTrue(text(body).contains("The meeting is tomorrow at noon"));
		onEdt(() -> {
			Application.disposeFrame(frame);
			return null;
		});
	}

	@Test
	public void aRightClickInTheSubjectOpensItsEditMenu() throws Exception {
		FrameComposeMail frame = compose("Lunch plans", "See you");
		JTextField subject = labelled(frame.getContentPane(), "Subject:");
		onEdt(() -> {
			// Selects the first five characters, "Lunch", before the right-click, so the edit menu
			// opens over a selection.
			subject.select(0, 5);
			subject.dispatchEvent(new MouseEvent(subject, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON3_DOWN_MASK, 5, subject.getHeight() / 2, 1, true, MouseEvent.BUTTON3));
			return null;
		});
		assertTrue("right-click menu", waitFor(() -> popupMenu() != null));
		onEdt(() -> {
			popupMenu().setVisible(false);
			Application.disposeFrame(frame);
			return null;
		});
	}

	@Test
	public void findUpFromTheCaretFindsTheWordRightBeforeIt() throws Exception {
		FrameComposeMail frame = compose("Pets", "cat and cat");
		HTMLTextPane body = frame.getItemEditHTMLTextPane();
		SwingUtilities.invokeLater(() -> frame.getAppActionList().getAction("find text").actionPerformed(null));
		assertTrue("find dialog", waitFor(() -> showing(FindTextDialog.class) != null));
		FindTextDialog dialog = showing(FindTextDialog.class);
		onEdt(() -> {
			dialog.tfFindWhat.setText("cat");
			// The first radio button in the dialog is expected to be Up; the assertion below
			// confirms the conditions read it that way.
			find(dialog.getContentPane(), JRadioButton.class).setSelected(true);
			return null;
		});
		assertTrue("up selected", dialog.getFindTextConditions().isUpDirection());
		onEdt(() -> {
			dialog.getRootPane().getDefaultButton().doClick();
			return null;
		});
		// replaceSelection leaves the caret after the text, so searching up finds the last match:
		// in "cat and cat" that is offset 8.
		assertEquals(text(body).lastIndexOf("cat"), (int) onEdt(() -> body.getSelectionStart()));
		onEdt(() -> {
			dialog.dispose();
			Application.disposeFrame(frame);
			return null;
		});
	}
}
