package com.syreren.utils;

import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * MultilineOptionPane
 * 
 * @description Provides a consistent style of all multiline dialogues
 * 
 */
public class MultilineOptionPane {

	private static Logger logger = Logger.getLogger(MultilineOptionPane.class);

	/**
	 * The value -1 is passed as the option type and is also what showOptionDialog returns when the
	 * dialog is closed without a choice.
	 */
	private static final int CLOSE_OPTION = -1;
	
	/**
	 * These values are indexes into OPTIONS and must stay in the same order.
	 */
	public static final int ABORT_OPTION = 0;
	public static final int RETRY_OPTION = 1;
	public static final int IGNORE_OPTION = 2;
	
	private static String[] OPTIONS = { StringResources.ABORT, StringResources.RETRY, StringResources.IGNORE };

	/**
	 * Shows message by optionPane and returns the answer.
	 * 
	 * @param parentComponent
	 *            Dialog parent.
	 * @param messageLines
	 *            Array of message lines.
	 * @param title
	 *            Dialog title
	 * @return Returns chosen by pushing button option
	 **/
	public static int showConfirmDialog(final Component parentComponent, final Object[] messageLines, final String title) {

		// A one-element array lets the Runnable write the answer. If the wait fails, it keeps 0,
		// which is ABORT_OPTION.
		final int[] result = new int[1];

		// The dialog always runs on the event thread. Calling invokeAndWait from that thread
		// itself would throw.
		if (SwingUtilities.isEventDispatchThread()) {

			result[0] = doShowConfirmDialog(parentComponent, messageLines, title);
		}
		else {

			try {

				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {

						result[0] = doShowConfirmDialog(parentComponent, messageLines, title);
					}
				});
			}
			catch (InterruptedException e) {

		        e.printStackTrace();
			}
			catch (InvocationTargetException e) {

		        e.printStackTrace();
			}
		}

		return result[0];
	}

	/**
	 * Shows message by optionPane and returns the answer.
	 * 
	 * @param parentComponent
	 *            Dialog parent.
	 * @param messageLines
	 *            Array of message lines.
	 * @param title
	 *            Dialog title
	 * @return Returns chosen by pushing button option
	 **/
	private static int doShowConfirmDialog(Component parentComponent, Object[] messageLines, String title) {
		
		// Create multiline message.
		StringBuffer sb = new StringBuffer();
		
		if (messageLines != null) {
			
			for (int i = 0; i < messageLines.length; i++) {
				
				// Null lines are skipped. Blank lines are placed only between elements after the
				// first.
				if (messageLines[i] != null) {
					
					if (i > 0) {
						
						sb.append("<br><br>");
					}
					
					sb.append(messageLines[i]);
				}
			}
		}
		
		String message = "";
		
		// If there are no usable lines, the message stays "" rather than an empty html block.
		if (sb.length() > 0) {
			
			// Line breaks inside a single element also become html breaks. The separator is used
			// as a regular expression.
			sb.insert(0, "<html>").append("</html>");
			// Update multiline splitting delimiter
			message = sb.toString().replaceAll(System.getProperty("line.separator"), "<br>");
		}
		
		int option = JOptionPane.showOptionDialog(parentComponent,
				  								  message,
				  								  title,
				  								  CLOSE_OPTION,
				  								  JOptionPane.PLAIN_MESSAGE,
				  								  null, OPTIONS,
				  								  OPTIONS[ABORT_OPTION]);
		
		if (option == CLOSE_OPTION) {
			
			// Alter close without choice to the first option
			option = ABORT_OPTION;
		}
		
		return option;
	}
}
