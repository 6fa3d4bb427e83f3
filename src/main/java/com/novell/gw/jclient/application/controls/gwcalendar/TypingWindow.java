/*
 * Shows a borderless dialog with a single text area over a calendar view, so a user can type a
 * subject and quickly post a new calendar item. getInstance keeps one shared window per owner
 * frame, and show loads the type, time, subject, bounds and controller before making the dialog
 * visible. Enter, Tab or Escape hides the dialog. When the text area loses focus, the focus
 * listener hides the dialog and, unless Escape set escPressed, sends
 * QUICK_CREATE_POSTED_CALENDAR_ITEM with a PostedItemInformation built from the stored type, time
 * and current text.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.components.GWTextArea;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.GregorianCalendar;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.apache.log4j.Logger;

public class TypingWindow {
	private static Logger logger = Logger
			.getLogger(TypingWindow.class);

	/**
	 * Single shared window, replaced when it is requested for a different owner.
	 */
	private static TypingWindow instance;
	private TypingDialog typingDialog;
	private String type;
	private GregorianCalendar currentTime = GWCalendarUtils.getToday();
	private MVCController controller;
	/**
	 * Set by the key listener (true only for Escape) and read in focusLost to skip item creation;
	 * every call to show clears it.
	 */
	private boolean escPressed = false;

	/**
	 * Reuses the current window while its dialog's owner is the same parent; otherwise it builds a
	 * new one and only then disposes the old dialog. If the parent is not a JFrame, the
	 * constructor throws before instance is reassigned, so the previous window stays in place.
	 */
	public static TypingWindow getInstance(Window parent) {
		if (instance == null || instance.typingDialog.getOwner() != parent) {
			TypingWindow previous = instance;
			instance = new TypingWindow(parent);
			if (previous != null)
				previous.typingDialog.dispose();
		}
		return instance;
	}

	/**
	 * The controller stored here is the one processCreateNewItem uses, so show must run before
	 * focus can leave the text area.
	 */
	public void show(String type, GregorianCalendar currentTime, String subject, Point location, Dimension size,
			MVCController controller) {
		this.type = type;
		this.currentTime = currentTime;
		this.controller = controller;
		typingDialog.setText(subject);
		typingDialog.setLocation(location);
		typingDialog.setSize(size);
		// Cleared before showing, so an Escape from an earlier session does not suppress the next
		// item.
		escPressed = false;
		typingDialog.setVisible(true);
	}

	/**
	 * Only JFrame owners are accepted; any other Window, including null, gives
	 * IllegalArgumentException.
	 */
	private TypingWindow(Window parent) {
		if (parent instanceof JFrame)
			typingDialog = new TypingDialog(this, (JFrame) parent);
		else
			throw new IllegalArgumentException();
	}

	public String getText() {
		return typingDialog.getText();
	}

	public void setText(String text) {
		typingDialog.setText(text);
	}

	public GregorianCalendar getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(GregorianCalendar currentTime) {
		this.currentTime = currentTime;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Packs the type, the time and the text at the moment focus is lost into the command payload.
	 */
	private void processCreateNewItem() {
		controller.processCommand(new Command(
				Commands.QUICK_CREATE_POSTED_CALENDAR_ITEM,
				new PostedItemInformation(getType(), getCurrentTime(),
						getText())));
	}

	private void hideTypingFrame() {
		typingDialog.hide();
	}

	private static class TypingDialog extends JDialog {
		private JTextArea taText;
		private final TypingWindow typingWindow;

		public TypingDialog(TypingWindow typingWindow, JFrame parent)
				throws HeadlessException {
			super(parent);
			this.typingWindow = typingWindow;
			buildUI();
		}

		public TypingDialog(TypingWindow typingWindow, JDialog parent)
				throws HeadlessException {
			super(parent);
			this.typingWindow = typingWindow;
			buildUI();
		}

		private void buildUI() {
		  setUndecorated(true);
			JPanel pnlContent = (JPanel) getContentPane();
			taText = new GWTextArea();
			// FrameFocusListener is an inner class, so it is bound to this typingWindow and reads
			// its escPressed field.
			taText.addFocusListener(typingWindow.new FrameFocusListener());
			taText.addKeyListener(new FrameKeyListener(typingWindow));

			pnlContent.add(taText, BorderLayout.CENTER);
		}

		public String getText() {
			return taText.getText();
		}

		public void setText(String text) {
			taText.setText(text);
		}
	}

	private static class FrameKeyListener extends KeyAdapter {
		private final TypingWindow typingWindow;

		private FrameKeyListener(TypingWindow typingWindow) {
			this.typingWindow = typingWindow;
		}

		/**
		 * Escape, Enter and Tab all close the dialog, but only Escape marks it as cancelled; every
		 * other key goes to the default handling.
		 */
		public void keyPressed(KeyEvent e) {
			if ((e.getKeyCode() == KeyEvent.VK_ESCAPE)
					|| (e.getKeyCode() == KeyEvent.VK_ENTER)
					|| (e.getKeyCode() == KeyEvent.VK_TAB)) {
				typingWindow.escPressed = e.getKeyCode() == KeyEvent.VK_ESCAPE;
				typingWindow.hideTypingFrame();
			} else {
				super.keyPressed(e);
			}
		}

	}

	private class FrameFocusListener implements FocusListener {

		public void focusGained(FocusEvent e) {
		}

		/**
		 * Hides first, then creates the item from the typed text unless the dialog was closed with
		 * Escape.
		 */
		public void focusLost(FocusEvent e) {
			hideTypingFrame();
			if (!escPressed) {
				processCreateNewItem();
			}
		}
	}

	/**
	 * Value object carried as the command payload: the view type string, the time slot and the
	 * typed subject.
	 */
	public static class PostedItemInformation {
		private String type;
		private GregorianCalendar currentTime;
		private String subject;

		public PostedItemInformation(String type,
				GregorianCalendar currentTime, String subject) {
			this.type = type;
			this.currentTime = currentTime;
			this.subject = subject;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public GregorianCalendar getCurrentTime() {
			return currentTime;
		}

		public void setCurrentTime(GregorianCalendar currentTime) {
			this.currentTime = currentTime;
		}

		public String getSubject() {
			return subject;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}
	}
}
