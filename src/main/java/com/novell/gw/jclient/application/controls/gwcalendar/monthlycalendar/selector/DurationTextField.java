/*
 * Text field for editing a TimeDuration, shown and parsed through a DurationFormat. Text is parsed
 * when focus is lost or commit is called, and the current start minute is kept. Keys that the
 * DocumentChangeHandler accepts are taken by the document and move the end by the handler's shift.
 * Every change goes through setDuration, which forces a positive length, refreshes the text and
 * notifies the DurationChangeListeners.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.controls.timepicker.DurationChangeEvent;
import com.novell.gw.jclient.application.controls.timepicker.DurationChangeListener;
import com.novell.gw.jclient.application.controls.timepicker.MutableTextField;
import com.novell.gw.jclient.bl.om.items.TimeDuration;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.apache.log4j.Logger;

public class DurationTextField extends OrientableTextField implements MutableTextField {
  private final static Logger logger = Logger.getLogger(DurationTextField.class);
  
  private ArrayList listeners;
  private DurationFormat format;
  private DocumentChangeHandler documentHandler;
  /**
   * Zero-length placeholder until the constructor calls setDuration, which replaces any zero or
   * negative length with the handler's default shift.
   */
  private TimeDuration duration = new TimeDuration(0, 0);

  public DurationTextField(DurationFormat format, DocumentChangeHandler documentHandler) {
    this(format, documentHandler, new TimeDuration(0, 0));
  }
  
  public DurationTextField(DurationFormat format, DocumentChangeHandler documentHandler, TimeDuration duration) {
    super();
    if (format == null) {
      throw new IllegalArgumentException("Date format can not be NULL");
    }
    if (documentHandler == null) {
      throw new IllegalArgumentException("Document handler can not be NULL");
    }
    this.format = format;
    this.documentHandler = documentHandler;
    listeners = new ArrayList();

    setDocument(new TextDocument(this));
    addFocusListener(new CommitFocusListener());
    setDuration(duration);
  }
  
  public void setDuration(TimeDuration duration) {
    if (duration == null) {
      throw new IllegalArgumentException("Duration can not be NULL");
    }
    
    // For example, with the half-hour handler, start 600 and end 600 becomes 600 to 630.
    if (duration.getDuration() <= 0) {
      duration = new TimeDuration(duration.getStartMinutes(), duration.getStartMinutes() + documentHandler.getDefaultShift());
    }
    
    // The text and the listeners are updated only when the value differs; for the other case,
    // commit refreshes the text itself.
    if (!this.duration.equals(duration)) {
      this.duration = duration;
      refreshText();    
      fireDurationChanged(new DurationChangeEvent(null, this.duration, this));
    }
    
  }
  
  private void refreshText() {
    setText(format.format(duration));
  }
  
  private void handleFocusLost() {
    commit();
  }
  
  public void commit() {
    String text = getText();
    
    try {
      // Only the length comes from the text, and the start minute is kept. A parse failure leaves
      // the duration as it was, and the refresh below restores its text.
      TimeDuration duration = format.parse(this.duration.getStartMinutes(), text);
      setDuration(duration);
      
    } catch (ParseException e1) {
      //Wrong duration format
    }
    this.refreshText();
  }
  
  protected boolean handleChange(String text) {
    if (documentHandler.canHandle(text)) {
      handleChange(documentHandler.getField(text), documentHandler.getShift(text));
      return true;
    } else {
      return false;
    }
  }
  
  /**
   * Commits typed text first, then moves only the end. For example, 600–660 with "+" and the
   * half-hour handler gives 600–690, while "-" on 600–630 gives zero length, which setDuration
   * turns back into 600–630. The field argument is not used.
   */
  private void handleChange(int field, int shift) {
    unselectAll();
    commit();
    setDuration(new TimeDuration(duration.getStartMinutes(), duration.getEndMinutes() + shift));
    selectAll();
  }
  
  private void unselectAll() {
    setCaretPosition(0);
    moveCaretPosition(0);
  }
  
  /**
   * Returns the held object itself, not a copy.
   */
  public TimeDuration getDuration() {
    return this.duration;
  }
  
  private void fireDurationChanged(DurationChangeEvent event) {
    for (int i = 0; i < listeners.size(); i++) {
      ((DurationChangeListener) listeners.get(i)).valueChanged(event);
    }
  }

  public void addDurationChangeListener(DurationChangeListener listener) {
    listeners.add(listener);
  }

  public void removeDurationChangeListener(DurationChangeListener listener) {
    listeners.remove(listener);
  }

  private static class TextDocument extends PlainDocument {
    private final DurationTextField owner;
    
    private TextDocument(DurationTextField owner) {
      super();
      this.owner = owner;
    }
    
    /**
     * Only text the handler accepts is consumed; removals are not overridden here, so they always
     * reach the document.
     */
    public void replace(int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
      if (!owner.handleChange(text)) {
        super.replace(offset, length, text, attrs);
      }
    }
  }
  
  /**
   * Inner class so it can reach the enclosing field's private handleFocusLost; gaining focus does
   * nothing.
   */
  private class CommitFocusListener implements FocusListener {
    public void focusGained(FocusEvent event) {
      //Do nothing;
    }
    
	public void focusLost(FocusEvent arg0) {
      handleFocusLost();
	}
  }
}
