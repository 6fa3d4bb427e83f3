/*
 * Holds a time of day in a text field, showing it through a TimeFormat and keeping a
 * GregorianCalendar in step with the typed text. Edits go through TextDocument.replace, which
 * first offers the inserted string to the DocumentChangeHandler, and a string it recognises
 * becomes a shift of one calendar field instead of typed text. Typed text is parsed back by
 * commit, both on focus loss and before a shift. setTime notifies the registered
 * DateValueChangeListeners only when the formatted text actually changes.
 */
package com.novell.gw.jclient.application.controls.timepicker;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DocumentChangeHandler;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DurationTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.apache.log4j.Logger;

public class TimeTextField extends OrientableTextField implements MutableTextField {

	private static final Logger logger = Logger
			.getLogger(DurationTextField.class);

	private ArrayList listeners; 
	private TimeFormat format;
	private DocumentChangeHandler documentHandler;
	private GregorianCalendar time;
	
	
	public TimeTextField (TimeFormat format, DocumentChangeHandler documentHandler)
	{
		this (format, documentHandler, GWCalendarUtils.getToday ());
	}
	
	
	/**
	 * Both null checks come before the document is installed, because setTime below already
	 * formats the time and its setText passes through TextDocument.replace, which asks the
	 * document handler.
	 */
	public TimeTextField (TimeFormat format, DocumentChangeHandler documentHandler, GregorianCalendar time)
	{
		if (format == null)
		{
			throw new IllegalArgumentException ("Date format can not be NULL");
		}
		if (documentHandler == null)
		{
			throw new IllegalArgumentException ("Document handler can not be NULL");
		}
		
		this.format = format;
		this.documentHandler = documentHandler;
		listeners = new ArrayList ();
		setDocument (new TextDocument (this));
		addFocusListener (new CommitFocusListener ());
		setTime (time);
	}
	
	
	public void setTime (GregorianCalendar time)
	{
		if (time == null)
		{
			throw new IllegalArgumentException ("Time can not be NULL");
		}
		String oldValue = "";
		// On the first call there is no calendar yet, so one is created to copy into; later calls
		// reuse it and compare against its current formatted text.
		if (this.time == null)
		{
			this.time = GWCalendarUtils.getToday ();
		}
		else
		{
			oldValue = format.format (this.time);
		}
		// The comparison is on formatted text, so a change in a field the format does not print
		// neither updates the stored time nor fires an event.
		if (!oldValue.equals (format.format (time)))
		{
			this.time.setTime (time.getTime ());
			refreshText ();
			// Listeners get a copy, so they cannot alter the stored time through the event.
			fireValueChanged (new DateChangeEvent ((GregorianCalendar)this.time.clone (), this));
		}
	}
	
	
	private void refreshText ()
	{
		setText (format.format (time));
		setCaretPosition (0);
	}
	
	
	private void handleFocusLost ()
	{
		commit ();
	}
	
	
	public void commit ()
	{
		String time = getText ();
		try
		{
			setTime (format.parse (time));
		}
		catch (ParseException exc)
		{
			//parsing error;
		}
		// If parsing failed, the stored time is unchanged and this rewrites the field from it,
		// dropping the bad text; on success it also normalises text that parsed to the same time,
		// where setTime would not refresh.
		refreshText ();
	}
	
	
	/**
	 * Returns true when the handler consumed the string, which tells TextDocument.replace not to
	 * insert it.
	 */
	protected boolean handleChange (String value)
	{
		if (documentHandler.canHandle (value))
		{
			handleChange (documentHandler.getField (value), documentHandler.getShift (value));
			return true;
		}
		return false;
	}
	
	
	private void handleChange (int field, int shift)
	{
		unselectAll ();
		// Commits first so the shift starts from what the user typed; Calendar.add carries into
		// larger fields, so adding 30 to MINUTE at 11:45 gives 12:15.
		commit ();
		GregorianCalendar newValue = (GregorianCalendar)time.clone ();
		newValue.add (field, shift);
		setTime (newValue);
		selectAll ();
	}
	
	
	private void unselectAll ()
	{
		setCaretPosition (0);
		moveCaretPosition (0);
	}
	
	
	public GregorianCalendar getTime ()
	{
		return (GregorianCalendar)time.clone ();
	}
	
	
	private void fireValueChanged (DateChangeEvent e)
	{
		for (int i = 0; i < listeners.size (); i++)
		{
			((DateValueChangeListener)listeners.get (i)).valueChanged (e);
		}		
	}
	
	
	public void addValueChangeListener (DateValueChangeListener l)
	{
		listeners.add (l);
	}
	

	public void removeValueChangeListener (DateValueChangeListener l)
	{
		listeners.remove (l);
	}
	
	
	
	private class CommitFocusListener implements FocusListener
	{
		public void focusGained(FocusEvent e) 
		{
		}

		public void focusLost(FocusEvent e) 
		{
			handleFocusLost ();
		}
		
	}
	
	
	private static class TextDocument extends PlainDocument
	{
		private final TimeTextField timeTextField;
		
		
		private TextDocument (TimeTextField timeTextField)
		{
			this.timeTextField = timeTextField;
		}
		
		
		public void replace (int offset, int length, String str, AttributeSet attributes) throws BadLocationException
		{
			if (!timeTextField.handleChange (str))
			{
				super.replace (offset, length, str, attributes);
			}
		}

	}

}
