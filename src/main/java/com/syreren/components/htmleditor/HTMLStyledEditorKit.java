/*
 * Creates HTMLStyledDocument instances with a style sheet loaded from the html_def.css resource,
 * and reads and writes them with error handling and a custom writer. install swaps Swing's own
 * caret and property tracker for the inner AttributeTracker, which recomputes input attributes as
 * the caret moves or the document is replaced, and deinstall removes it. The attribute overrides
 * keep formatting in an empty document and fill in a default font.
 */
package com.syreren.components.htmleditor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.ChangedCharSetException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import org.apache.log4j.Logger;

/**
 * Editor kit that creates HTMLStyledDocument instances with a default
 * style sheet and default fonts.
 *
 * @see HTMLConstants
 */
public class HTMLStyledEditorKit extends HTMLEditorKit
{
	private static Logger logger = Logger.getLogger(HTMLStyledEditorKit.class);

	private static final String DEFAULT_CSS = "html_def.css";

	protected StyledHTMLFactory myFactory = new StyledHTMLFactory();

	boolean editMode = false;

	public HTMLStyledEditorKit() {
		this(false);
	}

	public HTMLStyledEditorKit(boolean editMode) {
		super();
		this.editMode = editMode;
	}

    /**
     * Every document gets its own style sheet, priority 4 makes loading asynchronous, and the
     * threshold buffers 100 tokens before updating the element tree. IgnoreCharsetDirective stops
     * a meta charset tag from interrupting the read.
     */
    public Document createDefaultDocument() {
    	HTMLDocument doc = new HTMLStyledDocument(getDefaultStyleSheet(), editMode);

		doc.setParser(getParser());
		doc.setAsynchronousLoadPriority(4);
		doc.setTokenThreshold(100);
		doc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
		return doc;
    }


	/**
	 * A missing resource yields an empty sheet, and an IOException while loading is logged rather
	 * than thrown.
	 */
	public StyleSheet getDefaultStyleSheet() {
		StyleSheet css = new StyleSheet();
		try {
			InputStream in = HTMLStyledDocument.class.getResourceAsStream(DEFAULT_CSS);
			if(in != null){
				Reader reader = new BufferedReader(new InputStreamReader(in));
				css.loadRules(reader, null);
				reader.close();
			}
		}
		catch (IOException ioe) {
			logger.debug("Can not load default CSS: " + ioe.getMessage(), ioe);
		}
		return css;
	}


	/**
	 * A RuntimeException is logged and the document emptied, and a BadLocationException is only
	 * logged. A charset change naming UTF-16, such as charset=UTF-16, is rethrown asking for UTF-8
	 * with the key flag set, and other charset changes pass through unchanged.
	 */
	public void read(Reader in, Document doc, int pos) throws IOException, BadLocationException {
		try {
			super.read(in, doc, pos);
			doc.putProperty("AdditionalComments", null);
		} catch (RuntimeException ex) {
			logger.error(ex, ex);
			doc.remove(0, doc.getLength());
		} catch (BadLocationException bex) {
			logger.error(bex, bex);
		} catch (ChangedCharSetException e) {
		    String s = e.getCharSetSpec();
		    if (s.indexOf("UTF-16")>=0) {
				throw new ChangedCharSetException("UTF-8",true);
		    } else {
				throw e;
		    }
		}
	}


	/**
	 * Only HTMLStyledDocument goes through HTMLStyledWriter, and every other document uses the
	 * stock HTML writer.
	 */
	public void write(Writer out, Document doc, int pos, int len) throws IOException, BadLocationException {
		if (doc instanceof HTMLStyledDocument) {
			HTMLStyledWriter w = new HTMLStyledWriter(out, (HTMLDocument) doc, pos, len);
			w.write();
		} else {
			super.write(out, doc, pos, len);
		}
	}

	/**
	 * Swing's tracker is a private class, so it is found by class name. Caret listeners and
	 * property listeners are searched separately, a replacement is added only where one was
	 * removed, and otherwise an error is logged.
	 */
	public void install(JEditorPane c) {
		super.install(c);
		boolean hasAttributeTracker = false;
		CaretListener[] carLiteners = c.getCaretListeners();
		for (int i = 0; i < carLiteners.length; i++) {
			CaretListener listener = carLiteners[i];
			if (ATTRIBUTE_TRACKER_CLASS_NAME.equals(listener.getClass().getName())) {
				c.removeCaretListener(listener);
				hasAttributeTracker = true;
			}
		}
		
		if (hasAttributeTracker) {
			c.addCaretListener( new AttributeTracker() );
		} else {
			logger.error(ATTRIBUTE_TRACKER_CLASS_NAME + " location(inplementation) changed");
		}
		
		
		hasAttributeTracker = false;
		PropertyChangeListener[] propertyListeners = c.getPropertyChangeListeners();
		for (int i = 0; i < propertyListeners.length; i++) {
			PropertyChangeListener listener = propertyListeners[i];
			if (ATTRIBUTE_TRACKER_CLASS_NAME.equals(listener.getClass().getName())) {
				c.removePropertyChangeListener(listener);
				hasAttributeTracker = true;
			}
		}
		
		if (hasAttributeTracker) {
			c.addPropertyChangeListener( new AttributeTracker() );
		} else {
			logger.error(ATTRIBUTE_TRACKER_CLASS_NAME + " location(inplementation) changed");
		}
	}

	/**
	 * The trackers added in install are separate objects from the one the superclass removes, so
	 * they are taken off here by type.
	 */
	public void deinstall(JEditorPane c) {
		super.deinstall(c);
		CaretListener[] caretListeners = c.getCaretListeners();
		for (int i = 0; i < caretListeners.length; i++) {
			if (caretListeners[i] instanceof AttributeTracker) {
				c.removeCaretListener(caretListeners[i]);
			}
		}
		PropertyChangeListener[] propertyListeners = c.getPropertyChangeListeners();
		for (int i = 0; i < propertyListeners.length; i++) {
			if (propertyListeners[i] instanceof AttributeTracker) {
				c.removePropertyChangeListener(propertyListeners[i]);
			}
		}
	}

	public ViewFactory getViewFactory() {
		return myFactory;
	}

	/**
	 * Outside edit mode the actions named by upAction and downAction are left out of the returned
	 * array, and in edit mode the full list comes back.
	 */
	public Action[] getActions() {
		if (!editMode) {
			Action[] actions = super.getActions();

			ArrayList newActions = new ArrayList();
			for (int i = 0; i < actions.length; i++) {
				Action action = actions[i];
				Object name =	action.getValue(Action.NAME);
				if (!upAction.equals(name) && !downAction.equals(name)) {
					newActions.add(action);
				}
			}
			return (Action[]) newActions.toArray(new Action[newActions.size()]);
		}
		return super.getActions();
	}
	
	// Keeps font and style attributes when the document is empty.
	protected void createInputAttributes(Element element, MutableAttributeSet set) {
		Document doc = element.getDocument();
		if(doc.getLength() == 0){
			String name  = StyleConstants.getFontFamily(set);
			int size = StyleConstants.getFontSize(set);
			
			boolean bold = StyleConstants.isBold(set);
			boolean italic = StyleConstants.isItalic(set);
			boolean underline = StyleConstants.isUnderline(set);
			
			super.createInputAttributes(element, set);
			
			StyleConstants.setFontFamily(set, name);
			StyleConstants.setFontSize(set, size);
			
			StyleConstants.setBold(set, bold);
			StyleConstants.setItalic(set, italic);
			StyleConstants.setUnderline(set, underline);
			
		}else{
			super.createInputAttributes(element, set);
		}
	}
	
	/**
	 * A default family and size are filled in only when no family is set, so an explicit family
	 * keeps whatever size it has.
	 */
	public MutableAttributeSet getInputAttributes() {
		MutableAttributeSet set = super.getInputAttributes();
		if(set.getAttribute(StyleConstants.FontFamily) == null){
			String name = HTMLConstants.getDefaultFontName(1, editMode);
			int size = HTMLConstants.getDefaultFontSize(1, editMode);
			StyleConstants.setFontFamily(set, name);
			StyleConstants.setFontSize(set, size);
		}
		
		return set;
	}

	// class name of StyledEditorKit's own tracker, replaced in install()
	private static final String ATTRIBUTE_TRACKER_CLASS_NAME = "javax.swing.text.StyledEditorKit$AttributeTracker";
	
	/**
	 * Updates the kit's input attributes when the caret moves or the document changes.
	 */	
	class AttributeTracker implements CaretListener, PropertyChangeListener, Serializable {
	
		/**
		 * Picks the character element whose attributes new typing should take, and reruns
		 * createInputAttributes only when that element differs from the last one.
		 */
		void updateInputAttributes(int dot, int mark, JTextComponent c,
				boolean forceDefaultOnNoText) {
	
			Document doc = c.getDocument();
			if (!(doc instanceof StyledDocument)) {
				return;
			}

			int start = Math.min(dot, mark);
			StyledDocument sDoc = (StyledDocument) doc;
			currentParagraph = sDoc.getParagraphElement(start);
			Element newElem;
			// With a collapsed caret inside a paragraph, the run before the caret is used: a caret
			// at offset 5 in a paragraph starting at 0 reads the element at 4.
			if ((currentParagraph.getStartOffset() != start) && (dot == mark)) {
				newElem = sDoc.getCharacterElement(Math.max(start - 1, 0));
			} else {
				// At the very end of the text the position steps back one character so the
				// trailing run's formatting carries on, unless start is 0 or the remembered run is
				// empty.
				if (forceDefaultOnNoText &&
						start == sDoc.getLength()) {
					if (start > 0 &&
							(currentRun == null ||
							currentRun.getStartOffset() !=
							currentRun.getEndOffset())) {
						start--;
					}
				}
				newElem = sDoc.getCharacterElement(start);
			}
			if (newElem != currentRun) {
				currentRun = newElem;
				createInputAttributes(currentRun, getInputAttributes());
			}
		}

		/**
		 * Reacts to any property change whose new value is a Document, recomputing from offset 0
		 * without the end-of-text adjustment.
		 */
		public void propertyChange(PropertyChangeEvent evt) {
			Object newValue = evt.getNewValue();
			Object source = evt.getSource();
			if ((source instanceof JTextComponent) &&
					(newValue instanceof Document)) {
				JTextComponent c = (JTextComponent)source;
				updateInputAttributes(0, 0, c, false);
			}
		}

		public void caretUpdate(CaretEvent e) {
			updateInputAttributes(e.getDot(), e.getMark(),
				(JTextComponent)e.getSource(), true);
		}

		/**
		 * These hold the last paragraph and run examined, and currentRun starts null, so the first
		 * update always rebuilds the input attributes.
		 */
		private Element currentParagraph;
		private Element currentRun;
	};
	
}
