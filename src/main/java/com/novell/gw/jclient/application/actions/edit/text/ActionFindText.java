package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.components.htmleditor.GWMozillaBrowserCanvas;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.dialogs.FindTextConditions;
import com.novell.gw.jclient.application.dialogs.FindTextDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * Searches for text in a text component.
 */
public class ActionFindText extends AbstractFindAction
{
	/**
	 * search conditions
	 */
	private FindTextConditions conditions = new FindTextConditions();
	/**
	 * search dialog
	 */
	private FindTextDialog findTextDialog;
	/**
	 * last text found
	 */
	private String lastSearchText = "";
	
	/**
	 * Whether last search succeeded
	 */
	private boolean lastSearchSuccsseful = false;
	
	private boolean blocked = false;

	/**
	 * @param actionList
	 *            the ActionList that this action is registered to.
	 */
	public ActionFindText(ActionList actionList)
	{
		super(actionList, new AppActionModel("find text", StringResources.FIND_TEXT_D));
		if (OS.isMacOS())
			appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, OS.getMetaKey()));
		else
			appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
	}

	/**
	 * Resets things for the new model.
	 * @see com.syreren.AppAction#setMVCModel(Object)
	 */
	public void setMVCModel(Object model)
	{
		super.setMVCModel(model);
		// A null model means nothing is left to search. All search state is cleared, next and
		// previous are disabled, and any open dialog is closed.
		if (model == null)
		{
			lastSearchSuccsseful = false;
			lastSearchText = "";
			getActionList().getAction("find next").setEnabled(false);
			getActionList().getAction("find previous").setEnabled(
					false);
			conditions = new FindTextConditions();
			if (findTextDialog != null)
				findTextDialog.dispose();
		}
	}

	/**
	 * Get text inside the target component.
	 * @return text in target component
	 */
	private String getTargetText()
	{
		String targetText = "";
		try
		{
			Document doc = ((JTextComponent) getMVCModel()).getDocument();
			// If the text cannot be read, this returns an empty string, so the search finds
			// nothing.
			targetText = doc.getText(0, doc.getLength());
		}
		catch (BadLocationException e)
		{
			logger.error(e);
			logger.debug(e, e);
		}
		return targetText;
	}

	/**
	 * Performs the find text.
	 */
	public void performFindText()
	{
		// Next and previous are enabled even when the search text is empty. An empty search text
		// searches nothing.
		getActionList().getAction("find next").setEnabled(
				true);
		getActionList().getAction("find previous").setEnabled(
				true);

		if (!conditions.getSearchText().equals(""))
		{
			if (getMVCModel() instanceof JTextComponent)
			{
				searchInTextPane();
			}	
			else if (getMVCModel() instanceof GWMozillaBrowserCanvas)
			{
				searchInExternalBrowser();
			}
		}

	}

	/**
	 * Searches a html email in external mozilla browser.
	 */
	private void searchInExternalBrowser()
	{
		// Set while the modal warning is open. The warning runs a nested event loop, so another
		// search could start inside it and stack a second warning.
		if(blocked)
			return;
		
		if (((GWMozillaBrowserCanvas) getMVCModel()).findInPage(conditions.getSearchText(),
				conditions.isMatchCase(), conditions.isMatchWholeWord(), conditions.isUpDirection()))
		{
			lastSearchSuccsseful = true;
			lastSearchText = conditions.getSearchText();
			if (findTextDialog.isVisible())
			{
				findTextDialog.toFront();
			}
		}
		else
		{
			
			// A failure right after a success with the same text means the end of the content was
			// reached. Any other failure means the text does not occur.
			boolean finished = lastSearchSuccsseful && lastSearchText.equals(conditions.getSearchText());
			
			blocked = true;
			displayWarningMessage(finished);
			blocked = false;
			
			// Clearing this makes the next failure report "cannot find" instead of "finished".
			lastSearchSuccsseful = false;
			lastSearchText = "";
		}
	}

	/**
	 * Searches a text area, selects the content found.
	 */
	private void searchInTextPane()
	{
		// Searches down start at the caret and searches up at the selection start. Selecting a
		// match puts the caret at its end, so repeated searches move through the text.
		conditions.setTextIndex(conditions.isUpDirection()
				? ((JTextComponent) getMVCModel()).getSelectionStart()
				: ((JTextComponent) getMVCModel()).getCaretPosition());

		int index = search();
		if (index != -1)
		{
			selectMatchedText(index);
			lastSearchSuccsseful = true;
			lastSearchText = conditions.getSearchText();
			if (findTextDialog.isVisible())
			{
				findTextDialog.toFront();
			}
		}
		else
		{
			// A failure right after a success with the same text means the end was reached, not
			// that the text is missing.
			if (lastSearchSuccsseful && lastSearchText.equals(conditions.getSearchText()))
			{
				displayWarningMessage(true);
			}
			else
				displayWarningMessage(false);
			lastSearchSuccsseful = false;
			lastSearchText = "";
		}
	}

	/**
	 * Selects the find text and scroll the content to show it.
	 * @param index
	 *            index number in target text.
	 */
	private void selectMatchedText(int index)
	{
		JTextComponent textComp = (JTextComponent) getMVCModel();
		textComp.requestFocus();
		// The selection spans the search text's length. That length also fits a case-insensitive
		// match, because both strings were lowercased together.
		textComp.select(index, index+ conditions.getSearchText().length());
	}

	/**
	 * Displays warning message if reachs start or end of the searched content,
	 * and cannot find the text.
	 * @param finished
	 *            whether we have finished searching the content.
	 */
	private void displayWarningMessage(boolean finished)
	{
		Window window;
		// The warning is shown over the find dialog when it is open, otherwise over the target
		// component's window.
		if ((findTextDialog != null) && findTextDialog.isVisible())
		{
			window = findTextDialog;
		} else
			window = SwingUtilities.getWindowAncestor((Component) getMVCModel());
		String message;
		if (finished)
			message = StringResources.FINISHED_SEARCHING_DOCUMENT;
		else
			message = StringResources.CANNOT_FIND + " \"" +
					conditions.getSearchText() + "\".";
		JOptionPane.showMessageDialog(
				window,
				message,
				StringResources.NOVELL_GROUPWISE,
				JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Tries to find the search text from the target.
	 * @return index number in target text. -1 if cannot find the search text.
	 */
	private int search()
	{
		String targetText = getTargetText();
		String searchText = conditions.getSearchText();
		// Lowercasing both strings makes the match ignore case. Indexes stay usable for the
		// selection only while lowercasing keeps the length the same.
		if (!conditions.isMatchCase())
		{
			targetText = targetText.toLowerCase();
			searchText = searchText.toLowerCase();
		}
		int index;
		do
		{
			if (conditions.isUpDirection())
				index = searchBackward(targetText, searchText);
			else
				index = searchForward(targetText, searchText);
			// Moving past each rejected match stops the whole-word loop from finding the same spot
			// again.
			if (index != -1)
				conditions.setTextIndex(conditions.isUpDirection()
						? index : index + searchText.length());
		}
		// Repeats until a match passes the whole-word test or nothing is found. Example: in "cat
		// catalog", "cat" at 4 is rejected because 'a' follows it, so the search goes on from 7.
		while (!isWholeWord(index, targetText, searchText)
				&& (index != -1));
		return index;
	}

	/**
	 * Checks whether the find text is whole word. Used by search method.
	 * @param index
	 *            index number in target text.
	 * @param targetText
	 * @param searchText
	 * @return if matched text is whole word.
	 */
	private boolean isWholeWord(int index, String targetText, String searchText)
	{
		// -1 counts as "not a word", so the loop condition above stops only through its own -1
		// check.
		if (index == -1)
			return false;
		
		if (!conditions.isMatchWholeWord())
			return true;
		
		int wordstart = index;
		int wordend = index + searchText.length();

		// Both edges must be at a text boundary or next to a character that is not a letter or
		// digit.
		return (wordstart == 0
				|| (!Character.isLetterOrDigit((targetText
						.toCharArray())[wordstart - 1])))
				&& ((wordend == (targetText.length()))
						|| (!Character.isLetterOrDigit((targetText.toCharArray())[wordend])));
	}

	/**
	 * Tries to search forward.
	 * @param targetText
	 * @param searchText
	 * @return index number in target text. -1 if cannot find the search text.
	 */
	private int searchForward(String targetText, String searchText)
	{
		// String.indexOf treats a negative start as 0, so an unset index of -1 searches from the
		// beginning.
		return targetText.indexOf(searchText, conditions.getTextIndex());
	}
	
	/**
	 * Tries to search backward. 
	 * @param targetText
	 * @param searchText
	 * @return index number in target text. -1 if cannot find the search text.
	 */
	private int searchBackward(String targetText, String searchText)
	{
		int textIndex = conditions.getTextIndex();
		// -1 means no position yet, so an upward search starts from the end of the text.
		if (textIndex == -1)
		{
			textIndex = targetText.length();
		}
		int index = textIndex - searchText.length();
		// not enough text before the current position to hold a match
		if (index < 0)
		{
			return -1;
		}
		targetText = targetText.substring(0, textIndex);
		
		return targetText.lastIndexOf(searchText, index);
	}

	/**
	 * Sets search conditions.
	 * @param conditions
	 *            condition used for searching.
	 */
	public void setConditions(FindTextConditions conditions)
	{
		this.conditions = conditions;
	}
	
	/**
	 * Set search up or down.
	 * @param direction
	 */
	public void setUpDirection(boolean direction)
	{
		conditions.setUpDirection(direction);
	}

	/**
	 * Shows search dialog.
	 * @param event
	 *            ActionEvent that caused this action to be performed.
	 */
	protected void performAction(ActionEvent event)
	{
		if (!isValid())
		{
			return;
		}
		// The target is cast to Component to place dialogs. Both searchable kinds of model are
		// shown as components.
		Component textComp = (Component) getMVCModel();
		// Only one dialog is kept. A visible one gets focus instead of being created again.
		if ((findTextDialog != null) && findTextDialog.isVisible())
		{
			findTextDialog.requestFocus();
		}
		else
		{
			// The dialog gets this action's conditions object, so its settings drive later next
			// and previous searches.
			findTextDialog = new FindTextDialog(
					(JFrame) SwingUtilities.getWindowAncestor(textComp),
					conditions,
					this);
			findTextDialog.pack();
			findTextDialog.setLocationRelativeTo(
					SwingUtilities.getAncestorOfClass(JScrollPane.class,
							textComp));
			findTextDialog.setVisible(true);
		}
	}
	
	private static Logger logger = Logger.getLogger(ActionFindText.class);
}
