/*
 * Autocompletes recipient names from the address book while the user types, and passes each
 * finished entry to a SearchResultListener. Edits go through SearchDocument. Typing at the end
 * either completes inline from the current match or, on a delimiter, commits the entry. Other
 * edits restart a 400 ms one-shot timer; its TimerAction splits the text on ';' and ',', commits
 * every token but the last and searches the last one. foundContacts and contactIndex hold the
 * current results and are shared by the document, the timer action, the arrow-key listener and the
 * commit path.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.Contact;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.controls.popedit.DisambiguationDialog;
import com.novell.gw.jclient.application.controls.popedit.StringParser;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.Timer;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.apache.log4j.Logger;

public class SearchTextField extends OrientableTextField {

	private static Logger logger = Logger.getLogger(SearchTextField.class);

	/**
	 Delimeters that delimits itens in PopEdit
	 */
	public static final char[] DELIMETERS = {';', ','};

	/**
	 * String forms of the delimiters, compared against each inserted string. The static block
	 * fills it with ';', ',' and the platform line separator, so an inserted line break also
	 * commits an entry.
	 */
	private static final String[] STR_DELIMETERS;

	private TimerAction timerAction = new TimerAction();

	/**
	 * One-shot timer (setRepeats(false) in the constructor). Each restart pushes the deadline
	 * back, so a burst of typing leads to a single search 400 ms after the last edit.
	 */
	private Timer timer = new Timer(400, timerAction);

	/**
	 * Contacts from the latest name search, or null when there is no result; contactIndex selects
	 * the one currently shown.
	 */
	protected List foundContacts;

	private int contactIndex;

	/**
	 * Contact last picked with the arrow keys or by isContact. clearAndSetText clears it;
	 * clearSearchResult does not.
	 */
	protected Contact foundContact;

	private SearchResultListener listener;

	private DisambiguationDialog dialog;

	/**
	 * Set to false only for the span of dialog.showMe() in addToList.
	 */
	protected boolean processFocusEvents = true;

	/**
	 * Creates the search field
	 */
	public SearchTextField() {
		super();
		// All autocompletion is driven by this document's insert and remove overrides.
		setDocument(new SearchDocument(this));
		addKeyListener(new PEKeyListener(this));
		timer.setRepeats(false);
	}

	@SuppressWarnings("unchecked")
	public void setListener(SearchResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Commits the current text and returns addToList's result. A pending timed search is run
	 * synchronously first, so the commit reflects the latest text. Uses the contact at
	 * contactIndex when a search found any, otherwise a plain Address built from the raw text.
	 * Blank text returns false and changes nothing.
	 */
	public boolean addToRecipiensList() {
		String searchValue = getText();
		if (!searchValue.trim().equals("")) {
			if (timer.isRunning()) {
				timer.stop();
				timerAction.actionPerformed(null);
			}
			Addressable addr;
			if (foundContacts == null)
				addr = new Address(searchValue, searchValue);
			else
				addr = (Contact) foundContacts.get(contactIndex);

			boolean addToList = addToList(addr);
			clearSearchResult();
			// Clearing the timer's text keeps a later timer call from searching the committed text
			// again, because actionPerformed skips empty text.
			timerAction.searchText = "";
			setText("");
			return addToList;
		}

		return false;
	}

	/**
	 * Removes every other result whose display name equals cont's (ignoring case) and keeps cont
	 * itself. Lists of one or no entries are left untouched.
	 */
	private void removeSameContacts(Contact cont) {
		Contact temp;
		if (foundContacts != null && foundContacts.size() > 1) {
			for (int i = 0; i < foundContacts.size(); i++) {
				temp = (Contact) foundContacts.get(i);				
				if (temp.getDisplayName().equalsIgnoreCase(cont.getDisplayName()) && !temp.equals(cont)) {
					foundContacts.remove(temp);
					// the next element has moved to index i
					i--;
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private boolean addToList(Addressable addr) {
		boolean result = false;
		if (addr instanceof Contact) {
			List sameContacts = getSameContacts((Contact) addr);

			if (sameContacts.size() > 1 && (dialog == null || !dialog.isShowing())) {
				// The enclosing window is cast to JFrame or JDialog to own the dialog, so this
				// field must sit inside one of those.
				Window parentWindow = ControlsUtils.getWindowForComponent(this);
				if (parentWindow instanceof Frame)
					dialog = new DisambiguationDialog((JFrame) parentWindow, sameContacts);
				else
					dialog = new DisambiguationDialog((JDialog) parentWindow, sameContacts);
				
				processFocusEvents = false;
				dialog.showMe();
				processFocusEvents = true;

				if (dialog.isActionCompleteSuccessfully()) {
					Contact cont = dialog.getSelectedContact();
					// Leaves the chosen contact as the only result with that display name.
					removeSameContacts(cont);
					if (listener != null)
						listener.searchFinished(new SearchEvent(cont));
					
					result = true;
				}
			} else {
				if (listener != null)
					listener.searchFinished(new SearchEvent(addr));
					result = true;
			}
		} else {
			if (listener != null)
				listener.searchFinished(new SearchEvent(addr));
				result = true;
		}
		return result;
	}

	/**
	 * Replaces the text with parsing switched off, so the resulting document edits neither
	 * autocomplete nor restart the timer. setTextToParse is the variant that keeps parsing on.
	 */
	public void setText(String s) {
		SearchDocument doc = ((SearchDocument) getDocument());
		doc.setParseString(false);
		super.setText(s);
		doc.setParseString(true);
	}

	public void clearAndSetText(String s) {
		foundContact = null;
		setText(s);
	}

	/**
	 * Case-insensitive prefix test against the current match. For example, "jo" matches "John
	 * Doe". Returns false when there are no results.
	 */
	private boolean isLastContactBeginWith(String startingString) {
		if (foundContacts != null) {
			Contact cont = (Contact) foundContacts.get(contactIndex);
			return cont.getDisplayName().toLowerCase().startsWith(startingString.toLowerCase());
		}
		return false;
	}

	/**
	 * Returns currently selected Contact.
	 *
	 * @return currently selected Contact
	 */
	public Contact getFoundContact() {
		return foundContact;
	}

	/**
	 * Adds the current text to the recipients list.
	 */
	public void updateListener() {
		addToRecipiensList();
	}

	/**
	 * Collects the results whose display name equals cont's, ignoring case. If two or more match
	 * but all share one e-mail address (ignoring case), they collapse to the first, so no choice
	 * is needed. The list is empty when foundContacts has fewer than two entries. For example, two
	 * same-named contacts with different addresses give a list of two; with equal addresses they
	 * give a list of one.
	 */
	private List getSameContacts(Contact cont) {
		Contact contFromList;
		List sameContacts = new ArrayList();
		if (foundContacts != null && foundContacts.size() > 1) {
			for (int i = 0; i < foundContacts.size(); i++) {
				contFromList = (Contact) foundContacts.get(i);
				if (contFromList.getDisplayName().equalsIgnoreCase(cont.getDisplayName())) {
					sameContacts.add(contFromList);
				}
			}
			int listSize = sameContacts.size();
			if (listSize > 1) {
				Contact contFromList1;
				boolean hasTheSameEmail = true;
				contFromList = (Contact) sameContacts.get(0);
				for (int i = 1; i < listSize; i++) {
					contFromList1 = (Contact) sameContacts.get(i);					
					if(!contFromList.getEmailAddress().equalsIgnoreCase(contFromList1.getEmailAddress())) {
						hasTheSameEmail = false;
						break;	
					}
				}

				if (hasTheSameEmail) {
					sameContacts.clear();
					sameContacts.add(contFromList);
				}

				return sameContacts;
			}
		}

		return sameContacts;
	}

	/**
	 * Steps back with wraparound: with three results, index 0 becomes 2. Requires foundContacts to
	 * be non-null and non-empty.
	 */
	private Contact getPrevContact() {
		if (contactIndex == 0)
			contactIndex = foundContacts.size() - 1;
		else
			contactIndex--;

		return (Contact) foundContacts.get(contactIndex);
	}

	/**
	 * Steps forward with wraparound: the last index goes back to 0.
	 */
	private Contact getNextContact() {
		if (contactIndex == foundContacts.size() - 1)
			contactIndex = 0;
		else
			contactIndex++;

		return(Contact) foundContacts.get(contactIndex);
	}

	/**
	 * Resolves one token. "*" becomes a wildcard Address. Otherwise a name search fills
	 * foundContacts and yields its first entry. If that produced nothing, for example after an
	 * EngineException, an e-mail lookup is tried. If every lookup fails, a plain Address of the
	 * text is returned, so the result is not null.
	 */
	protected Addressable search(String theSearchText) {
																	
		Addressable addr = null;
		clearSearchResult();
		try {
			if (theSearchText.trim().equals("*"))
				addr = new Address("*", "*");
			else {
				logger
						.debug("inside search. findContactsByName performed theSearchText =="
								+ theSearchText + "the end");
				foundContacts = ControlsUtils.itemListToList(EngineCommandManager.getAddressBookManager()
						.findContactsByName(theSearchText));
				addr = (Contact) foundContacts.get(0);
			}
		} catch (EngineException e) {
			logger.error(e);
		}

		if (addr == null) {
			try {
				logger.debug("inside search. findContactByEmail performed theSearchText == "
								+ theSearchText	+ "the end");
				addr = EngineCommandManager.getAddressBookManager().findContactByEmail(theSearchText);
			} catch (EngineException e) {
				logger.error(e);

			}
		}

		if (addr == null) {
			addr = new Address(theSearchText, theSearchText);
		}

		return addr;
	}

	@SuppressWarnings("unchecked")
	private boolean isContactLastName(String text) {
		boolean result = false;
		if (foundContacts == null)
			return false;

		for (int i = 0; i < foundContacts.size(); i++) {
			if (foundContacts.get(i) instanceof Contact) {
				Contact cont = (Contact) foundContacts.get(i);
				result = cont.getDisplayName().indexOf(',') != -1
						&& cont.getLastName().toLowerCase().equals(text.toLowerCase());
				if (result) {
					contactIndex = i;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Splits the text into tokens, adds all but the last one to the list
	 * and returns the remaining text.
	 */
	@SuppressWarnings("unchecked")
	protected String parseString(String s) {
		List tokens = StringParser.getAllTokens(s, DELIMETERS);
		String str = s;

		for (int i = 0; i < tokens.size(); i++) {
			String token = tokens.get(i).toString().trim();

			if (listener != null && i > 0) {
				if (foundContacts != null && foundContacts.size() > 0)
					addToList((Addressable) foundContacts.get(contactIndex));
				else {
					String strValue = str.trim();
					addToList(new Address(strValue, strValue));
				}
			}
			clearSearchResult();
			str = tokens.get(i).toString();

			if (!token.equals("")) {
				search(token);
				if (i < tokens.size() - 1) {
					if (isContactLastName(token)) {
						String secondToken = tokens.get(i + 1).toString();
						++i;
						str = token + ',' + secondToken;
						if (!isContact(str)) {
							clearSearchResult();
						}
					}
				}

			}
		}

		return str;
	}

	/**
	 * Makes the first result whose display name starts with text (ignoring case) the found contact
	 * and the current index.
	 */
	private boolean isContact(String text) {
		Contact cont;
		if (foundContacts != null)
			for (int i = 0; i < foundContacts.size(); i++) {
				cont = (Contact) foundContacts.get(i);
				if (cont.getDisplayName().toLowerCase().startsWith(text.toLowerCase())) {
					foundContact = cont;
					contactIndex = i;
					return true;
				}
			}

		return false;
	}

	protected void clearSearchResult() {
		foundContacts = null;
		contactIndex = 0;
	}

	/**
	 * Similar to setText but doesn't disable poping up of dialog windows during parsing
	 */
	public void setTextToParse(String text) {
		super.setText(text);
	}

	/**
	 * Runs when the timer fires, or directly to flush a pending search. It parses searchText,
	 * writes back the remainder if earlier tokens were committed, and shows the current match
	 * inline with the untyped tail selected.
	 */
	private class TimerAction implements ActionListener {

		private String searchText = "";

		public void setSearchText(String searchText) {
			this.searchText = searchText;
			// An emptied field drops stale results, so the arrow keys and completion stop using
			// them.
			if (this.searchText.length() == 0) {
				clearSearchResult();
			}
		}

		public void actionPerformed(ActionEvent e) {
			// Read-only fields are never searched.
			if (searchText.length() > 0 &&
					isEditable()) {
				String str = parseString(searchText);
				if (!str.equals(searchText)) {
					setText(str);
				}
				if (foundContacts != null) {
					String strValue = str;
					Contact cont = (Contact) foundContacts.get(contactIndex);
					String contString = cont.getDisplayName();
					// Example: typed "jo" with the match "John Doe" shows "John Doe", puts the
					// caret at 2 and selects "hn Doe", so further typing replaces the suggestion.
					if (contString.toLowerCase().startsWith(str.toLowerCase())) {
						strValue = contString;
					}

					setText(strValue);
					setCaretPosition(str.length());
					select(str.length(), contString.length());
				}
			}
		}
	}

	/**
	 * Up and Down cycle through the results when there are any. The text is replaced with that
	 * contact's display name, and the selection runs from the old selection start to the end, so
	 * the typed prefix stays unselected.
	 */
	private static class PEKeyListener extends KeyAdapter {

		private final SearchTextField textField;

		private PEKeyListener(SearchTextField textField) {
			super();
			this.textField = textField;
		}



		public void keyPressed(KeyEvent e) {
			int kc = e.getKeyCode();
			if (kc == KeyEvent.VK_UP && textField.foundContacts != null) {
				textField.foundContact = textField.getPrevContact();
				int start = textField.getSelectionStart();
				textField.setText(textField.foundContact.getDisplayName());
				textField.select(start, textField.foundContact.getDisplayName().length());
			}
			if (kc == KeyEvent.VK_DOWN && textField.foundContacts != null) {
				textField.foundContact = textField.getNextContact();
				int start = textField.getSelectionStart();
				textField.setText(textField.foundContact.getDisplayName());
				textField.select(start, textField.foundContact.getDisplayName().length());
			}
		}

	}

	static {
		// Sorts the public delimiter array in place, so ',' comes before ';'.
		Arrays.sort(DELIMETERS);
		STR_DELIMETERS = new String[3];
		STR_DELIMETERS[0] = ";"; //$NON-NLS-1$
		STR_DELIMETERS[1] = ","; //$NON-NLS-1$
		STR_DELIMETERS[2] = System.getProperty("line.separator"); //$NON-NLS-1$

	}

	/**
	 * Turns edits into search activity while parseString is true; setText switches parsing off for
	 * programmatic changes.
	 */
	static class SearchDocument extends PlainDocument {

		private boolean parseString;

		private final SearchTextField textField;

		SearchDocument(SearchTextField textField) {
			super();
			this.textField = textField;
			parseString = true;
		}

		/**
		 * The selection is read before the removal. A removal that exactly matches the current
		 * selection, such as typing over the autocompleted tail, does not restart the search. Any
		 * other removal, such as Backspace with nothing selected, restarts the timer with the
		 * remaining text.
		 */
		public void remove(int offs, int len) throws BadLocationException {
			int start = textField.getSelectionStart();
			int length = textField.getSelectionEnd() - start;
			super.remove(offs, len);
			if (parseString && (start != offs || length != len || len <= 0)) {
				textField.timer.restart();
				textField.timerAction.setSearchText(textField.getText());
			}
		}

		/**
		 * When parsing is on and the insert is at the end, one of three things happens. If the
		 * current match still starts with the new text, the insert is replaced by the rest of the
		 * match, the timer stops and the suggestion is selected. If the insert is a delimiter, it
		 * is removed and the entry is committed. Otherwise the timer restarts. An insert anywhere
		 * other than the end drops the results.
		 */
		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
			// Text before the insert point, taken before insertion; its length marks where the
			// completion's untyped tail begins.
			String newText = textField.getText().substring(0, offs);
			String text = newText + str;
			boolean endPosition = offs >= textField.getText().length();
			super.insertString(offs, str, a);
			textField.timerAction.setSearchText(textField.getText());
			if (!endPosition) {
				textField.clearSearchResult();
			}

			if (parseString && endPosition) {
				if (textField.isLastContactBeginWith(textField.getText())) {
					textField.timer.stop();
					super.remove(offs, str.length());
					Contact cont = (Contact) textField.foundContacts.get(textField.contactIndex);
					// The inserted characters are replaced from the match. With "jo" + "h" and match
					// "John Doe", it inserts "hn Doe" at 2 and selects 3..8, so the typed part keeps
					// the user's casing.
					super.insertString(offs, cont.getDisplayName().substring(newText.length()), a);
					textField.select(offs + str.length(), cont.getDisplayName().length());
				} else if (Arrays.asList(STR_DELIMETERS).contains(str)) {
					// searchText is captured before the delimiter is removed from the field.
					textField.timer.restart();
					textField.timerAction.setSearchText(textField.getText());
					super.remove(offs, 1);
					textField.timer.stop();
					// With no results yet, the pending search runs immediately; with results, the
					// current entry is committed at once.
					if (textField.foundContacts == null)
						textField.timerAction.actionPerformed(null);
					else
						textField.addToRecipiensList();
				} else {
					textField.timer.restart();
					textField.timerAction.setSearchText(textField.getText());
				}
			}

			// An empty insert at offset 0 drops the results and cancels any pending search.
			if (offs == 0 && str.equals("")) {
				textField.foundContacts = null;
				textField.timer.stop();
			}
		}

		public void setParseString(boolean parseString) {
			this.parseString = parseString;
		}

	}

}
