package com.syreren.components.htmleditor;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

import org.apache.log4j.Logger;

/**
 * Html viewer that view String in html format.
 * 
 *  
 */
public class HTMLTextViewer extends HTMLTextComponent
{
	private static Logger logger = Logger.getLogger(HTMLTextViewer.class);

	/**
	 * HTMLTextViewer constructor.
	 */
	public HTMLTextViewer()
	{
		// A viewer has no dirty state manager, and the user cannot edit its content.
		super(null);
		setEditable(false);
		setMode(1);

		htmlTextPane.addKeyListener(new KeyListener()
		{
			public void keyTyped(KeyEvent e)
			{
			}

			/**
			 * Handle down/up keys and scroll.
			 * 
			 * @param e KeyEvent.
			 */
			public void keyPressed(KeyEvent e)
			{
				// Only the up and down keys scroll, 10 pixels at a time. The event is not
				// consumed, so the pane still receives it.
				if (e.getKeyCode() == KeyEvent.VK_DOWN)
				{
					scroll(KeyEvent.VK_DOWN);
				}
				if (e.getKeyCode() == KeyEvent.VK_UP)
				{
					scroll(KeyEvent.VK_UP);
				}
			}

			/**
			 * 
			 * @param e KeyEvent.
			 */
			public void keyReleased(KeyEvent e)
			{
			}
		});
	}

	/**
	 * Scrolls the enclosing scroll pane by 10 pixels down or up.
	 * 
	 * @param direction keyboard command.
	 * 
	 */
	private void scroll(int direction)
	{
		// Scrolls only when the pane is the view of a JScrollPane's viewport; otherwise nothing
		// happens.
		Container container = htmlTextPane.getParent();
		if (container instanceof JViewport)
		{
			container = container.getParent();
			if (container instanceof JScrollPane)
			{
				JScrollPane scrollPane = (JScrollPane) container;
				JViewport viewport = scrollPane.getViewport();

				if (viewport != null && viewport.getView() == htmlTextPane)
				{
					if (direction == KeyEvent.VK_DOWN)
					{
						// The scroll bar keeps the value within its range, so scrolling past
						// either end stops there.
						scrollPane.getVerticalScrollBar().setValue(scrollPane.getVerticalScrollBar().getValue() + 10);
					}
					else if (direction == KeyEvent.VK_UP)
					{
						scrollPane.getVerticalScrollBar().setValue(scrollPane.getVerticalScrollBar().getValue() - 10);
					}
				}
			}
		}
	}

}
