/*
 * Prints from the main window, with the file printer writing PostScript into the user's home
 * folder. start() starts the client once and sends an "Agenda" mail to the user so that the item
 * table has a row. openPrintDialog fires an action and waits for the print dialog. printWith
 * clicks a print button, closes the message box shown when printing ends, requires exactly one new
 * print-*.ps file starting with %!PS, and deletes it. HeaderRow calls paintHeaderRow on an image
 * in memory and reports the rightmost column drawn, so the row's layout can be measured without a
 * printer.
 */
package com.novell.gw.jclient.application.printing;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.engine.SendCallback;
import com.novell.gw.jclient.application.ClientTestCase;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;
import com.novell.gw.jclient.application.printing.basicforms.PrintForm;
import com.novell.gw.jclient.application.printing.preview.PrintPreview;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.syreren.components.IntegerSpinner;

/**
 * Prints from the main window on a machine without a printer: the file printer writes PostScript
 * into the home folder.
 */
public class PrintingTest extends ClientTestCase {

	private static GWMainAppFrame main;
	/**
	 * The user's home folder, where the printed files are looked for.
	 */
	private static File home;

	@BeforeClass
	public static void start() throws Exception {
		main = startClient("alice");
		home = new File(System.getProperty("user.home"));
		GWCommandManager manager = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
		AbstractItem item = manager.composeNewItem(MailItem.class);
		item.setRecipients(ControlsUtils.convertToRecipientsList("alice", 1));
		item.setSubject("Agenda");
		item.setMessage("First point");
		manager.sendItem(item, new SendCallback() {
			public void sendFailed(int errorCode) {
			}

			public void sendSucceeded() {
			}
		});
	}

	private static File[] printed() {
		// Only names starting with "print-" and ending with ".ps" count as printer output.
		return home.listFiles((d, name) -> name.startsWith("print-") && name.endsWith(".ps"));
	}

	private static void selectTheMail() throws Exception {
		ItemListTable table = find(main.getContentPane(), ItemListTable.class);
		// The sent mail may not be listed yet, so the test polls for a row before selecting it.
		assertTrue(waitFor(() -> table.getRowCount() > 0));
		onEdt(() -> {
			table.changeSelection(0, 0, false, false);
			return null;
		});
		// Print becomes enabled only after the selection takes effect, so the test waits for it.
		assertTrue(waitFor(() -> main.getAppActionList().getAction("Print").isEnabled()));
	}

	/** Runs the main window's action and waits for the print dialog, with a print form chosen. */
	private static PrintManager openPrintDialog(String action) throws Exception {
		// The action is queued without waiting, and the test polls for the dialog from its own
		// thread.
		SwingUtilities.invokeLater(() -> main.getAppActionList().getAction(action).actionPerformed(null));
		assertTrue("print dialog", waitFor(() -> showing(PrintManager.class) != null));
		PrintManager dialog = showing(PrintManager.class);
		// An enabled default button is taken to mean a print form is chosen.
		assertTrue("a form is chosen", onEdt(() -> dialog.getRootPane().getDefaultButton().isEnabled()));
		return dialog;
	}

	/** Clicks the button (Print) and checks that the file printer wrote one PostScript file. */
	private static void printWith(AbstractButton print) throws Exception {
		// No output may exist beforehand, so the single file counted afterwards is this print's.
		assertEquals(0, printed().length);
		SwingUtilities.invokeLater(() -> print.doClick());
		// The message box marks the end of printing, and it is disposed before the dialog is
		// expected to close.
		assertTrue("printing finished", waitFor(() -> messageBox() != null));
		onEdt(() -> {
			messageBox().dispose();
			return null;
		});
		assertTrue("print dialog closed", waitFor(() -> showing(PrintManager.class) == null));
		File[] files = printed();
		assertEquals(1, files.length);
		try {
			// ISO-8859-1 maps each byte to one char, so the first four bytes are compared with
			// "%!PS".
			assertTrue(new String(Files.readAllBytes(files[0].toPath()), "ISO-8859-1").startsWith("%!PS"));
		} finally {
			// The file is deleted even when the check fails, so the next printWith starts from
			// zero files.
			files[0].delete();
		}
	}

	@Test
	public void printTheCalendar() throws Exception {
		printWith(openPrintDialog("Print Calendar").getRootPane().getDefaultButton());
	}

	/** A minus typed after the days to print is refused, and the arrows still change the days shown. */
	@Test
	public void aMinusTypedAfterTheDaysIsRefused() throws Exception {
		PrintManager dialog = openPrintDialog("Print Calendar");
		IntegerSpinner spinner = find(dialog.getContentPane(), IntegerSpinner.class);
		JTextField days = (JTextField) spinner.getEditor();
		Object next = onEdt(() -> {
			// The caret goes to the end, so the "-" is inserted after the digits. Setting the next
			// value must then show exactly that value, with no minus left in the text.
			days.setCaretPosition(days.getText().length());
			days.replaceSelection("-");
			spinner.setValue(spinner.getNextValue());
			return spinner.getValue();
		});
		assertEquals(String.valueOf(next), onEdt(() -> days.getText()));
		SwingUtilities.invokeLater(() -> buttonLabelled(dialog, StringResources.CANCEL).doClick());
		assertTrue("print dialog closed", waitFor(() -> showing(PrintManager.class) == null));
	}

	@Test
	public void printAnItem() throws Exception {
		selectTheMail();
		printWith(openPrintDialog("Print").getRootPane().getDefaultButton());
	}

	@Test
	public void previewShowsTheItemAndPrintsIt() throws Exception {
		selectTheMail();
		PrintManager dialog = openPrintDialog("Print");
		SwingUtilities.invokeLater(() -> buttonLabelled(dialog, StringResources.PRINT_PREVIEW).doClick());
		assertTrue("preview", waitFor(() -> showing(PrintPreview.class) != null));
		PrintPreview window = showing(PrintPreview.class);
		assertTrue("a page", onEdt(() -> window.getPreviewContainer().getComponentCount() > 0));
		Component page = window.getPreviewContainer().getComponent(0);
		BufferedImage image = onEdt(() -> {
			BufferedImage i = new BufferedImage(page.getWidth(), page.getHeight(), BufferedImage.TYPE_INT_RGB);
			page.paint(i.getGraphics());
			return i;
		});
		int dark = 0;
		// (getRGB & 0xff) is the blue channel. On a white page, text pixels fall below 100, and
		// more than 50 of them count as text.
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if ((image.getRGB(x, y) & 0xff) < 100)
					dark++;
		assertTrue("text on the page", dark > 50);
		printWith(window.getRootPane().getDefaultButton());
		// Printing from the preview must also close the preview window.
		assertTrue("preview closed", waitFor(() -> showing(PrintPreview.class) == null));
	}

	/** A header row without text prints its title alone. */
	@Test
	public void aHeaderRowWithoutTextPrintsItsTitle() {
		// With no text and no font, anything drawn is the title alone, so a right column above 0
		// shows that it was painted.
		assertTrue(new HeaderRow().paint("Subject:", null, null) > 0);
	}

	/** The text of a header row starts dx (5) px after its title in the title's font, here much larger than the graphics' font. */
	@Test
	public void aHeaderRowsTextStartsAfterItsTitleInTheTitlesFont() {
		HeaderRow row = new HeaderRow();
		Font big = new Font("SansSerif", Font.PLAIN, 40);
		int titleWidth = row.g.getFontMetrics(big).stringWidth("Subject:");
		// The title is measured in the 40 pt font. A rightmost column beyond that width plus 5
		// shows that the text was placed after the large title, not after the 8 pt width.
		assertTrue(row.paint("Subject:", "Agenda", big) > titleWidth + 5);
	}

	/** A print form that paints one header row on a black image whose graphics' font is 8 pt. */
	private static class HeaderRow extends PrintForm {
		/**
		 * Set into the graphics in the constructor, so paintHeaderRow's default font is 8 pt.
		 */
		private static final Font SMALL = new Font("SansSerif", Font.PLAIN, 8);
		/**
		 * A new TYPE_INT_RGB image is all zero, which getRGB returns as opaque black 0xff000000,
		 * so any other pixel was drawn.
		 */
		final BufferedImage image = new BufferedImage(400, 60, BufferedImage.TYPE_INT_RGB);
		final Graphics g = image.getGraphics();

		HeaderRow() {
			g.setFont(SMALL);
		}

		/**
		 * No page is printed; the form exists only to call paintHeaderRow.
		 */
		public int print(Graphics graphics, PageFormat format, int page) {
			return NO_SUCH_PAGE;
		}

		/** Paints the row in the graphics' font (lFont null) or with the title in lFont; the rightmost column drawn on. */
		int paint(String title, String text, Font lFont) {
			if (lFont == null)
				paintHeaderRow(g, title, text, 40);
			else
				paintHeaderRow(g, title, text, 40, lFont, SMALL);
			// Every pixel is scanned and the largest x of a pixel other than black is kept; -1
			// means nothing was drawn.
			int right = -1;
			for (int x = 0; x < image.getWidth(); x++)
				for (int y = 0; y < image.getHeight(); y++)
					if (image.getRGB(x, y) != 0xff000000)
						right = x;
			return right;
		}
	}

	/**
	 * Searches depth-first and returns the first JButton whose text equals the label with every
	 * '&' removed, or null if none matches.
	 */
	private static JButton buttonLabelled(Container c, String label) {
		for (Component child : c.getComponents()) {
			if (child instanceof JButton && label.replace("&", "").equals(((JButton) child).getText()))
				return (JButton) child;
			if (child instanceof Container) {
				JButton b = buttonLabelled((Container) child, label);
				if (b != null)
					return b;
			}
		}
		return null;
	}
}
