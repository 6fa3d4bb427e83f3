// Stand-in for the azcheck spell checker's JTextAutoSpellCheck: underlines unknown words of a text component as the user types.
package azcheck.ui;

import azcheck.engine.SpellException;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

public class JTextAutoSpellCheck implements DocumentListener {
	private static final Highlighter.HighlightPainter SQUIGGLE = (g, p0, p1, bounds, c) -> {
		try {
			Rectangle2D from = c.modelToView2D(p0), to = c.modelToView2D(p1);
			g.setColor(Color.RED);
			int y = (int) from.getMaxY() - 2;
			for (int x = (int) from.getX(); x < (int) to.getX(); x += 4) {
				g.drawLine(x, y, x + 2, y - 2);
				g.drawLine(x + 2, y - 2, x + 4, y);
			}
		} catch (BadLocationException e) {
			// the word went away before the repaint
		}
	};

	private final JTextComponent text;
	private final Document document;
	private final SpellControl checker;
	private final List<Object> marks = new ArrayList<>();
	private final Timer timer = new Timer(400, e -> recheck());

	private JTextAutoSpellCheck(JTextComponent text, SpellControl checker) {
		this.text = text;
		this.document = text.getDocument();
		this.checker = checker;
		timer.setRepeats(false);
		document.addDocumentListener(this);
		timer.start();
	}

	static void startChecking(JTextComponent text, SpellControl checker) {
		stopChecking(text);
		text.putClientProperty(JTextAutoSpellCheck.class, new JTextAutoSpellCheck(text, checker));
	}

	public static void stopChecking(JTextComponent text) {
		JTextAutoSpellCheck c = (JTextAutoSpellCheck) text.getClientProperty(JTextAutoSpellCheck.class);
		if (c != null) {
			text.putClientProperty(JTextAutoSpellCheck.class, null);
			c.timer.stop();
			c.document.removeDocumentListener(c);
			c.clear();
		}
	}

	/** Checks the text again, as after a word was added to the checker. */
	static void refresh(JTextComponent text) {
		JTextAutoSpellCheck c = (JTextAutoSpellCheck) text.getClientProperty(JTextAutoSpellCheck.class);
		if (c != null)
			c.timer.restart();
	}

	private void clear() {
		for (Object mark : marks)
			text.getHighlighter().removeHighlight(mark);
		marks.clear();
	}

	private void recheck() {
		clear();
		try {
			String content = document.getText(0, document.getLength());
			for (int[] w = checker.nextError(content, 0); w != null; w = checker.nextError(content, w[1]))
				marks.add(text.getHighlighter().addHighlight(w[0], w[1], SQUIGGLE));
		} catch (BadLocationException | SpellException e) {
			// the text changed meanwhile; the timer runs again
		}
	}

	public void insertUpdate(DocumentEvent e) {
		timer.restart();
	}

	public void removeUpdate(DocumentEvent e) {
		timer.restart();
	}

	public void changedUpdate(DocumentEvent e) {
	}
}
