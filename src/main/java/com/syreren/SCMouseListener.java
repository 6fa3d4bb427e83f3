/*
 * Builds and shows a right-click menu for text components. It finds the word under the pointer, or
 * a selection of exactly one whole word, and asks the shared spell checker to classify it. It then
 * adds suggestion, learn and ignore items, an as-you-type toggle, cut, copy and paste, and a
 * view-source item for some HTML panes. The fields target and word are set while the menu is built
 * and read later by the item listeners when clicked, so every listener acts on the component and
 * word from the latest popup. Both press and release lead to doPopup, and consuming the event
 * keeps one gesture from opening two menus.
 */
package com.syreren;

import azcheck.engine.SpellException;
import azcheck.engine.Suggestions;
import azcheck.ui.JSpellDialog;
import azcheck.ui.SpellControl;

import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.components.htmleditor.ViewSourceFrame;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.Utilities;

import org.apache.log4j.Logger;

public class SCMouseListener extends MouseAdapter {
	private static Logger logger = Logger.getLogger(SCMouseListener.class);

	/**
	 * Component the last menu was built for; the anonymous listeners read this field on click, not
	 * at creation.
	 */
	private JTextComponent target = null;
	/**
	 * Whole word found for the last menu, or null when the click hit only whitespace or the
	 * selection is not exactly one word; learn and ignore act on this value.
	 */
	private String word;
	private ApplicationOptions appOptions = ApplicationOptions.getInstance();
	/**
	 * Read once from options with default true; afterwards only the check box listener flips it,
	 * and a failed enable writes false to the options but leaves this field as it was.
	 */
	private boolean isRTSpellCheckenabled = appOptions.getBoolean("SPELL_CHECKER_AS_YOU_TYPE", true);

	public void mousePressed(MouseEvent e) {
		// A press that is part of a double-click opens no menu and is left to the component.
		if (!OS.isDoubleClick(e)) {
			doPopup(e);
		}
	}

	public void mouseReleased(MouseEvent e) {
		// Release is always passed on, since on some platforms only the release event reports
		// isPopupTrigger.
		doPopup(e);
	}

	private void doPopup(MouseEvent e) {

		if (e.isPopupTrigger() && !e.isConsumed()) {
			JPopupMenu jpm = new JPopupMenu();
			final SpellControl sc = JSpellDialog.getStaticChecker();

			try {
				Component eventSource = e.getComponent();

				if (eventSource instanceof JTextComponent) {
					target = (JTextComponent) eventSource;

					// With no selection, the click point is mapped to a document offset and
					// widened to word bounds; clicking at offset 2 of "hello world" gives wordLeft
					// 0 and wordRight 5.
					if (target.getSelectionStart() == target.getSelectionEnd()) {
						// Nothing is selected: select the word under the mouse
						Point clickPosition = e.getPoint();
						int start = target.viewToModel(clickPosition);

						int wordLeft = Utilities.getWordStart(target, start);
						int wordRight = Utilities.getWordEnd(target, start);

						String left = target.getDocument().getText(wordLeft,
								wordRight - wordLeft).trim();

						if ("".equals(left))
							word = null;
						else {
							// Setting then moving the caret selects the word, so replaceSelection
							// in the suggestion listener replaces exactly that word.
							target.setCaretPosition(wordLeft);
							target.moveCaretPosition(wordRight);
							word = target.getSelectedText();
						}

					} else {
						// Only a selection of one whole word is checked.
						int selStart = target.getSelectionStart();
						// Counts as one word only if the selection starts at a word start and ends
						// at that word's end; selecting "wor" in "world" fails the end test and
						// word becomes null.
						if (Utilities.getWordStart(target, selStart) == selStart
								&& Utilities.getWordEnd(target, selStart) == target.getSelectionEnd())
							word = target.getSelectedText();
						else
							word = null;
					}

				}
			} catch (BadLocationException ex) {
				UIManager.getLookAndFeel().provideErrorFeedback(target);
			}

			// A non-editable component gets no spelling items and disabled cut and paste, but copy
			// still works.
			boolean enabled = target.isEditable();

			if (enabled && sc != null)
			// Spell checker menu items
			{
				try {

					if (word != null) {
						// The code picks the items: 3 adds a notice and falls through to 2, which
						// adds suggestions, learn and ignore; 4 and 5 add one notice each; any
						// other code adds no spelling items.
						int errorCode = sc.checkWord(word);

						switch (errorCode) {
						case 3:
							jpm
									.add(new JMenuItem(
											StringResources.WORD_SHOULD_BE_CAPITALIZED));
							// falls through to the suggestions
						case 2:
							Suggestions suggestion = sc.getSuggestions(word);

							int count = suggestion.getCount();
							if (count > 0) {
								// One listener serves all suggestion items; a JMenuItem's action
								// command defaults to its text, so clicking replaces the selected
								// word with that suggestion.
								ActionListener al = new ActionListener() {
									public void actionPerformed(ActionEvent e) {
										String actionCommand = e
												.getActionCommand();
										target.replaceSelection(actionCommand);
									}
								};

								for (int k = 0; k < count; k++) {
									String replacementWord = suggestion.getSuggestion(k);
									JMenuItem item = null;
									item = new JMenuItem(replacementWord);
									item.addActionListener(al);
									jpm.add(item);
								}
								// The separator is added only after at least one suggestion.
								jpm.addSeparator();
							}
							/* add "learn" menu item */
							JMenuItem menuItem = new JMenuItem(
									StringResources.LEARN_WORD);
							menuItem.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									SpellControl sc = JSpellDialog
											.getStaticChecker();
									try {
										// The word is added and the personal dictionaries saved
										// before the selection is rewritten with the same word, so
										// a save failure skips the rewrite.
										sc.add(word);
										sc.savePersonalDictionaries();

										target.replaceSelection(word);
									} catch (Exception mle) {
										logger
												.error("Error: " + mle);
										UIManager.getLookAndFeel().provideErrorFeedback(target);
										mle.printStackTrace();
									}
								}
							});
							jpm.add(menuItem);

							JMenuItem menuItem1 = new JMenuItem(
									StringResources.IGNORE_WORD);
							menuItem1.addActionListener(new ActionListener() {
								public void actionPerformed(ActionEvent e) {
									SpellControl sc = JSpellDialog
											.getStaticChecker();
									try {
										// Failures here are only logged at debug level.
										sc.ignoreAll(word);

										target.replaceSelection(word);
									} catch (SpellException mle) {
										logger
												.debug("Error: " + mle);
										mle.printStackTrace();
									}
								}
							});
							jpm.add(menuItem1);

							break;

						case 4:
							jpm
									.add(new JMenuItem(
											StringResources.DUPLICATE_WORD));
							break;
						case 5:
							jpm
									.add(new JMenuItem(
											StringResources.PUNCTUATION_PROBLEM));
							break;
						default:
						}

					}

					// The toggle is added whenever the component is editable and a checker exists,
					// even when word is null.
					JCheckBoxMenuItem check = new JCheckBoxMenuItem(
							StringResources.ACTION_RT_SPELL_CHECKER);

					if (isRTSpellCheckenabled) {
						check.setSelected(true);
					}

					check.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							if (target != null)
							// Has target
							{
								// Toggles on the field's value, not on the check box's selected
								// state.
								if (isRTSpellCheckenabled) {
									JSpellDialog.disableAutoCheck(target);
									isRTSpellCheckenabled = false;
								} else {
									try {
										String lang = OS.getDictLanguage();
										JSpellDialog.enableAutoCheck(target,
												lang);
										isRTSpellCheckenabled = true;
									} catch (Exception ex) {
										appOptions.put("SPELL_CHECKER_AS_YOU_TYPE", new Boolean(false));
									}
								}
							}
						}
					});
					jpm.add(check);
					jpm.addSeparator();
				} catch (SpellException ex) {
					ex.printStackTrace();
				}
			}

			// Read after the spelling section, so a word auto-selected above enables cut and copy.
			String selectedText = target.getSelectedText();
			boolean canChangeSelection = selectedText != null
					&& selectedText.length() > 0;

			JMenuItem cut = new JMenuItem(StringResources.ACTION_CUT);
			ActionListener cutAction = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					target.cut();
				}
			};

			// Cut needs both an editable component and a selection; copy needs only a selection,
			// paste only editability.
			cut.setEnabled(enabled && canChangeSelection);
			cut.addActionListener(cutAction);
			jpm.add(cut);

			JMenuItem copy = new JMenuItem(StringResources.ACTION_COPY);
			copy.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					target.copy();
				}
			});

			copy.setEnabled(canChangeSelection);
			jpm.add(copy);

			JMenuItem paste = new JMenuItem(StringResources.ACTION_PASTE);
			paste.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					target.paste();
				}
			});

			paste.setEnabled(enabled);
			jpm.add(paste);

			// View Source is offered only for a message body whose getMode() returns 1; the
			// listener also serves plain text fields such as the subject.
			if (target instanceof HTMLTextPane && ((HTMLTextPane) target).getMode() == 1) {
				jpm.add(new JSeparator());
				JMenuItem viewSource = new JMenuItem(StringResources.VIEW_SOURCE);
				viewSource.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Shows the pane's text as it is at click time.
						ViewSourceFrame.display(target.getText());
					}
				});

				viewSource.setEnabled(true);
				jpm.add(viewSource);
			}

			// The menu appears at the event point relative to the clicked component, and consuming
			// the event stops the paired press or release from opening a second one.
			jpm.show(e.getComponent(), e.getX(), e.getY());
			e.consume();
		}
	}
}
