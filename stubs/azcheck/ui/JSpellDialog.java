// Stand-in for the azcheck spell checker's JSpellDialog: walks the unknown words of a text component and lets the user replace, skip or add each.
package azcheck.ui;

import azcheck.engine.SpellException;
import azcheck.engine.Suggestions;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

public class JSpellDialog extends JDialog {
	private static SpellControl staticChecker;
	private static boolean loaded;

	private final JTextComponent text;
	private final SpellControl checker;
	private final JLabel word = new JLabel();
	private final JTextField change = new JTextField(20);
	private final JList<String> suggestions = new JList<>();
	/** The unknown word in hand. */
	private int start, end;

	/** The shared checker, or null when the word list is missing. */
	public static synchronized SpellControl getStaticChecker() {
		if (!loaded) {
			loaded = true;
			try {
				staticChecker = new SpellControl();
			} catch (IOException e) {
				staticChecker = null;
			}
		}
		return staticChecker;
	}

	/** Only the English word list is at hand; null asks for the default one. */
	private static SpellControl checker(String language) throws SpellException {
		if (language != null && !language.toLowerCase().startsWith("en"))
			throw new SpellException("No dictionary for " + language);
		SpellControl c = getStaticChecker();
		if (c == null)
			throw new SpellException("No word list at " + SpellControl.WORDS);
		return c;
	}

	/** Opens the dialog on the first unknown word; returns when the user is done or no unknown word is left. */
	public static void check(JTextComponent text, String language) throws SpellException {
		JSpellDialog dialog = new JSpellDialog(text, checker(language));
		if (dialog.next(0)) {
			dialog.pack();
			dialog.setLocationRelativeTo(text);
			dialog.setVisible(true);
		}
	}

	public static void enableAutoCheck(JTextComponent text, String language) throws SpellException {
		JTextAutoSpellCheck.startChecking(text, checker(language));
	}

	public static void disableAutoCheck(JTextComponent text) {
		JTextAutoSpellCheck.stopChecking(text);
	}

	private JSpellDialog(JTextComponent text, SpellControl checker) {
		super(SwingUtilities.getWindowAncestor(text), "Spelling", ModalityType.APPLICATION_MODAL);
		this.text = text;
		this.checker = checker;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		suggestions.addListSelectionListener(e -> {
			if (suggestions.getSelectedValue() != null)
				change.setText(suggestions.getSelectedValue());
		});
		JButton replace = button("Replace", e -> {
			text.select(start, end);
			text.replaceSelection(change.getText());
			next(start + change.getText().length());
		});
		suggestions.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2)
					replace.doClick();
			}
		});
		JPanel buttons = new JPanel(new GridLayout(0, 1, 4, 4));
		buttons.add(replace);
		buttons.add(button("Skip", e -> next(end)));
		buttons.add(button("Add", e -> {
			checker.add(word.getText());
			try {
				checker.savePersonalDictionaries();
			} catch (IOException x) {
				JOptionPane.showMessageDialog(this, x.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
			}
			JTextAutoSpellCheck.refresh(text);
			next(end);
		}));
		buttons.add(button("Close", e -> dispose()));
		JPanel words = new JPanel(new BorderLayout(4, 4));
		words.setBorder(BorderFactory.createTitledBorder("Not in dictionary"));
		words.add(word, BorderLayout.NORTH);
		words.add(change, BorderLayout.CENTER);
		words.add(new JScrollPane(suggestions), BorderLayout.SOUTH);
		JPanel content = new JPanel(new BorderLayout(8, 8));
		content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		content.add(words, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.EAST);
		setContentPane(content);
		getRootPane().setDefaultButton(replace);
	}

	private static JButton button(String label, ActionListener action) {
		JButton b = new JButton(label);
		b.addActionListener(action);
		return b;
	}

	/** Moves to the first unknown word at or after from; closes the dialog when there is none. */
	private boolean next(int from) {
		try {
			Document doc = text.getDocument();
			int[] w = checker.nextError(doc.getText(0, doc.getLength()), from);
			if (w != null) {
				start = w[0];
				end = w[1];
				String unknown = doc.getText(start, end - start);
				word.setText(unknown);
				Suggestions s = checker.getSuggestions(unknown);
				String[] items = new String[s.getCount()];
				for (int i = 0; i < items.length; i++)
					items[i] = s.getSuggestion(i);
				suggestions.setListData(items);
				change.setText(items.length > 0 ? items[0] : unknown);
				text.select(start, end);
				return true;
			}
		} catch (BadLocationException | SpellException e) {
			// the text changed under the dialog: stop here
		}
		dispose();
		return false;
	}
}
