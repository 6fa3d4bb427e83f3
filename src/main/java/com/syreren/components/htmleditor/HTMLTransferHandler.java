package com.syreren.components.htmleditor;

import com.syreren.utils.OS;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.InputEvent;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.plaf.UIResource;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;

import org.apache.log4j.Logger;

/**
 * Transfer handler for text components that transfers the selection as plain text and
 * delegates the remaining operations to another handler.
 **/
public class HTMLTransferHandler extends TransferHandler implements UIResource
{
	private static Logger logger = Logger.getLogger(HTMLTransferHandler.class);

	public HTMLTransferHandler(TransferHandler delegate)
	{
		// Drag start, import checks and icons are handed to this handler, so it must not be null.
		this.delegate = delegate;
	}

	public int getSourceActions(JComponent c)
	{
		return delegate.getSourceActions(c);
	}

	/**
	 * Removes the exported text from the document unless it was copied.
	 **/
	protected void exportDone(JComponent source, Transferable data, int action)
	{
		JTextComponent c = (JTextComponent) source;
		// Text is never removed from a read-only component.
		if (!c.isEditable())
		{
			return;
		}
		// The positions come from createTransferable and follow later edits. Any action other than
		// COPY removes the range between them.
		if (startPosition != null && endPosition != null)
		{
			if (action != COPY)
			{
				try
				{
					c.getDocument().remove(startPosition.getOffset(), endPosition.getOffset() - startPosition.getOffset());
				}
				catch (BadLocationException bw)
				{
					logger.error(bw);
				}
			}
		}
	}

	/**
	 * Puts the selected text on the clipboard and removes it for a move.
	 **/
	public void exportToClipboard(JComponent comp, Clipboard clip, int action)
	{
		JTextComponent c = (JTextComponent) comp;
		String text = c.getSelectedText();
		if ((text != null) && (text.length() > 0))
		{
			// COPY_OR_MOVE includes MOVE, so a move also puts the text on the clipboard.
			if ((action & (COPY | COPY_OR_MOVE)) != 0)
			{
				clip.setContents(new StringSelection(text), null);
				// The base class builds its own transferable through createTransferable and then
				// calls exportDone with the same action.
				super.exportToClipboard(comp, clip, action);
			}
			if ((action & MOVE) != 0)
			{
				c.replaceSelection(null);
			}
		}
	}

	/**
	 * Creates a plain text transferable of the selection and remembers its start and end positions.
	 **/
	protected Transferable createTransferable(JComponent comp)
	{
		JTextComponent c = (JTextComponent) comp;
		// Cleared first, so that if the lookup fails, exportDone removes nothing.
		startPosition = null;
		endPosition = null;
		// The transferable carries only the selected plain text.
		Transferable t = new StringSelection(((JTextComponent) comp).getSelectedText());
		try
		{
			startPosition = c.getDocument().createPosition(c.getSelectionStart());
			endPosition = c.getDocument().createPosition(c.getSelectionEnd());
		}
		catch (BadLocationException exc)
		{
			logger.error(exc);
			logger.debug(exc, exc);
		}
		return t;
	}

	public boolean canImport(JComponent c, DataFlavor[] flavors)
	{
		return delegate.canImport(c, flavors);
	}

	public void exportAsDrag(JComponent comp, InputEvent event, int action)
	{
		delegate.exportAsDrag(comp, event, action);
	}

	public Icon getVisualRepresentation(Transferable t)
	{
		return delegate.getVisualRepresentation(t);
	}

	/**
	 * Replaces the selection with the transferred text.
	 **/
	public boolean importData(JComponent comp, Transferable t)
	{
		JTextComponent c = (JTextComponent) comp;
		if (!c.isEditable())
		{
			return false;
		}
		if (t.isDataFlavorSupported(DataFlavor.stringFlavor))
		{
			try
			{
				String text = (String) t.getTransferData(DataFlavor.stringFlavor);
				if (OS.isMacOS())
				{
					// On macOS, every carriage return, together with any newline after it,
					// becomes a newline before the text is inserted.
					text = text.replaceAll("\r\n?", "\n");
				}
				if (text == null)
				{
					return false;
				}
				// Replaces the selection, or inserts at the caret when nothing is selected.
				c.replaceSelection(text);
				return true;
			}
			catch (UnsupportedFlavorException ufe)
			{
				logger.error(ufe, ufe);
			}
			catch (IOException ieo)
			{
				logger.error(ieo, ieo);
			}
		}
		// Returns false when there is no string flavor or the data cannot be read.
		return false;
	}

	private TransferHandler delegate;
	private Position startPosition;
	private Position endPosition;
}
