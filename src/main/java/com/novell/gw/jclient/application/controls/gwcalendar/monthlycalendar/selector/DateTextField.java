/*
 * Shows a GregorianCalendar as text through a DateFormat and keeps the text and the held date in
 * step. Typed text is parsed back into the date when focus is lost or commit is called, with a
 * month/day fallback. Keys that the DocumentChangeHandler accepts are taken by the document and
 * become calendar shifts instead of text. Every change goes through setDate, which fires a
 * DateChangeEvent to the registered listeners. The field registers itself as the first listener,
 * so that event is also what rewrites its own text.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.controls.timepicker.MutableTextField;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.apache.log4j.Logger;

public class DateTextField extends OrientableTextField implements DateValueChangeListener, MutableTextField {
  private final static Logger logger = Logger.getLogger(DateTextField.class);
  
  private DateFormat format;
  private GregorianCalendar calendar;
  /**
   * Listeners are notified in the order they were added; the field itself is added first, in the
   * constructor.
   */
  private ArrayList listeners;
  private DocumentChangeHandler documentHandler;
  
  public DateTextField(DateFormat format, DocumentChangeHandler documentHandler) {
    this(format, documentHandler, GWCalendarUtils.getToday());
  }
  
  public DateTextField(DateFormat format, DocumentChangeHandler documentHandler, GregorianCalendar calendar) {
    super();
    if (format == null) {
      throw new IllegalArgumentException("Date format can not be NULL");
    }
    if (documentHandler == null) {
      throw new IllegalArgumentException("Document handler can not be NULL");
    }
    listeners = new ArrayList();
    this.format = format;
    this.documentHandler = documentHandler;
    // Installed before setDate, since setting a new document afterwards would discard the text
    // that setDate writes.
    setDocument(new TextDocument(this));
    addFocusListener(new CommitFocusListener(this));
    // Self-registration makes each fired change also rewrite the text through valueChanged.
    addValueChangeListener(this);
    setDate(calendar);
  }
  
  public void setDate(GregorianCalendar calendar) {
    if (calendar == null) {
      throw new IllegalArgumentException("Date can not be NULL");
    }
    // The first call compares against a fresh today value, which is shown at once; if they are
    // equal, no event fires and the text already shows the date.
    if (this.calendar == null) {
      this.calendar = GWCalendarUtils.getToday();
      refreshText();
    }
    // The time is copied into the existing instance rather than keeping the caller's object, and
    // listeners receive a clone, so nothing outside can alter the held date; an equal date fires
    // nothing.
    if (!this.calendar.equals(calendar)) {
      this.calendar.setTime(calendar.getTime());
      fireValueChanged(new DateChangeEvent((GregorianCalendar) this.calendar.clone(), this));
    }
  }
  
  public void valueChanged(DateChangeEvent event) {
    refreshText();
  }
  
  private void refreshText() {
    setText(format.format(calendar.getTime()));
  }
  
  private void handleFocusLost() {
    commit();
  }
  
  /**
   * Parses the whole text with the main format; if that fails, tries the month/day format and
   * places the result in the current year; if both fail, the date stays as it was.
   */
  public void commit() {
    String text = getText();
    GregorianCalendar newCalendar = GWCalendarUtils.getToday();
    
    try {
      newCalendar.setTime(format.parse(text));
      setDate(newCalendar);
    } catch (ParseException e1) {
      try {
        // Fall back to month/day input within the current year
        newCalendar.setTime(GWCalendarUtils.getDateFormatMMDD().parse(text));
        newCalendar.set(Calendar.YEAR, GWCalendarUtils.getToday().get(Calendar.YEAR));
        setDate(newCalendar);
      } catch (ParseException e2) {
      }
    }
    // The text is rewritten in canonical form in every case, because setDate only refreshes when
    // the date actually changed; unparsable input is thereby replaced by the last valid date.
    refreshText();
  }
  
  private void fireValueChanged(DateChangeEvent event) {
    for (int i = 0; i < listeners.size(); i++) {
      ((DateValueChangeListener) listeners.get(i)).valueChanged(event);
    }
  }
  
  public void addValueChangeListener(DateValueChangeListener listener) {
    listeners.add(listener);
  }
  
  public void removeValueChangeListener(DateValueChangeListener listener) {
    listeners.remove(listener);
  }
  
  /**
   * Called by the document for every replace; only text the handler accepts is consumed here, and
   * anything else is inserted normally.
   */
  protected boolean handleChange(String text) {
    if (documentHandler.canHandle(text)) {
      handleChange(documentHandler.getField(text), documentHandler.getShift(text));
      return true;
    } else {
      return false;
    }
  }
  
  /**
   * Commits first so the shift applies to what the user typed rather than the older date. The
   * shift is added to a clone with Calendar.add, so for example DAY_OF_MONTH with shift 1 on the
   * 31st rolls into the next month. All text is then selected so the next typed character replaces
   * it.
   */
  private void handleChange(int field, int shift) {
    unselectAll();
    commit();
    GregorianCalendar newCalendar = (GregorianCalendar) calendar.clone();
    newCalendar.add(field, shift);
    setDate(newCalendar);
    selectAll();
  }
  
  /**
   * Removals are never intercepted, so deletes always reach the document.
   */
  protected boolean handleRemove(int offset, int len) {
    return false;
  }
  
  private void unselectAll() {
    setCaretPosition(0);
    moveCaretPosition(0);
  }
  
  /**
   * Returns a clone so callers cannot change the held date.
   */
  public GregorianCalendar getDate() {
    return (GregorianCalendar) calendar.clone();
  }
  
  private static class TextDocument extends PlainDocument {
    private final DateTextField owner;
    
    private TextDocument(DateTextField owner) {
      super();
      this.owner = owner;
    }
    
    /**
     * A consumed change leaves the document untouched; rewriting the text is then left to setDate
     * and commit.
     */
    public void replace(int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
      if (!owner.handleChange(text)) {
        super.replace(offset, length, text, attrs);
      }
    }
    
    public void remove(int offs, int len) throws BadLocationException {
        if (!owner.handleRemove(offs, len)) {
          super.remove(offs, len);
        }
    }
  }
  
  private static class CommitFocusListener extends FocusAdapter {
    private final DateTextField owner;
    
    private CommitFocusListener(DateTextField owner) {
      super();
      this.owner = owner;
    }
    
    public void focusLost(FocusEvent e) {
      owner.handleFocusLost();
    }
  }
}
