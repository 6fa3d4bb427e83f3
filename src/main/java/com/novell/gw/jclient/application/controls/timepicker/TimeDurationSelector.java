/*
 * Toolbar control for editing the start of a time duration: a time text field plus a button, or
 * the Down arrow key, that opens a TimePicker dialog. Edits in the field arrive through
 * valueChanged and move the duration's start. setDuration pushes a new duration into the field,
 * using the adjusting flag to ignore any callback the field raises while it is updated. Registered
 * MutableTextFields are committed before the duration is read or the picker is shown.
 */
package com.novell.gw.jclient.application.controls.timepicker;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.TimeDocumentHandler;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.items.TimeDuration;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class TimeDurationSelector extends GWToolBar implements DateValueChangeListener {
	private TimeTextField startTimeField;
	private AbstractButton pickerButton;
	private TimePicker timePicker;
	private TimeDuration duration;
	/**
	 * DurationChangeListeners, notified in order of addition; a listener added twice is notified
	 * twice.
	 */
	private ArrayList listeners = new ArrayList();
	/**
	 * True only while setDuration writes the field, so valueChanged ignores that write.
	 */
	private boolean adjusting;
	/**
	 * MutableTextFields flushed by commitChanges; init registers the start field first.
	 */
	private ArrayList textFields = new ArrayList();

	public TimeDurationSelector() {
		// Default is a 60-minute span starting at GWCalendarUtils.getMinutes of today.
		this(new TimeDuration(GWCalendarUtils.getMinutes(GWCalendarUtils.getToday()),GWCalendarUtils.getMinutes(GWCalendarUtils.getToday()) + 60));
	}

	private TimeDurationSelector(TimeDuration duration) {
		init();
		// Must follow init because setDuration writes startTimeField; this.duration is still null
		// here, so the equality check fails and the value is applied.
		setDuration(duration);
	}

	private void init() {
		setLayout(new BorderLayout());
		setBorder(null);

		startTimeField = new TimeTextField(new TimeTextFormat(),new TimeDocumentHandler());
		startTimeField.addKeyListener(new TimePickerListener(this));
		startTimeField.addValueChangeListener(this);
		addTextField(startTimeField);

		add(startTimeField,BorderLayout.CENTER);

		initPickerButton();
		add(pickerButton,BorderLayout.AFTER_LINE_ENDS);
	}

	private void initPickerButton() {
		pickerButton = UIUtils.createToolButton(new TimePickerAction(this));
		pickerButton.setIcon(ImageResources.ACT_TIMEPICKER);
	}

	private void initPicker() {
		// The picker needs a JFrame owner, which exists only once this control sits in a frame;
		// otherwise timePicker stays null and showPicker does nothing.
		Window parent = SwingUtilities.getWindowAncestor(this);
		if(parent instanceof JFrame) {
			timePicker = new TimePicker((JFrame)parent);
		}
	}

	private void showPicker() {
		if(timePicker == null) {
			initPicker();
		}

		if(timePicker != null) {
			// Flushes typed text into the duration before it seeds the picker.
			commitChanges();

			UIUtils.centerWindow(timePicker,timePicker.getOwner());
			timePicker.setDuration(duration);
			timePicker.show();

			// The picker's result is taken only when it completed successfully; otherwise the
			// current duration is kept.
			if(timePicker.isCompleteSuccessfully()) {
				setDuration(timePicker.getDuration());
			}
		}
	}

	public void addTextField(MutableTextField textField) {
		textFields.add(textField);
	}

	private void commitChanges() {
		for(int i = 0; i < textFields.size(); i++) {
			MutableTextField textField = (MutableTextField)textFields.get(i);
			textField.commit();
		}
	}

	public void valueChanged(DateChangeEvent e) {
		if(!adjusting) {
			int minutes = GWCalendarUtils.getMinutes(e.getDate());
			// Mutates the shared TimeDuration in place, so any caller holding the object passed to
			// setDuration or returned by getDuration sees the new start.
			duration.updateStartMinutes(minutes);
			fireDurationChanged(new DurationChangeEvent(e.getDate(),duration,this));
		}
	}

	public void setDuration(TimeDuration duration) {
		if(duration == null) {
			throw new IllegalArgumentException("Duration can not be null");
		}

		// An equal duration is a no-op and fires no event.
		if(!duration.equals(this.duration)) {
			this.duration = duration;
			// For example, start minutes 90 give getZero(today) plus 90 minutes.
			GregorianCalendar start = GWCalendarUtils.getZero(GWCalendarUtils.getToday());
			start.add(Calendar.MINUTE,duration.getStartMinutes());

			adjusting = true;
			startTimeField.setTime(start);
			adjusting = false;

			// The event carries the time read back from the field, not the calendar built above.
			fireDurationChanged(new DurationChangeEvent(startTimeField.getTime(),this.duration,this));
		}
	}

	/**
	 * Only the Down arrow opens the picker; other keys are ignored.
	 */
	private void handleKey(int keyCode) {
		switch(keyCode) {
			case KeyEvent.VK_DOWN:
				showPicker();
				break;
		}
	}

	public JTextComponent getTextComponent() {
		return startTimeField;
	}

	public TimeDuration getDuration() {
		// Commits first so text typed but not yet committed is reflected in the result.
		commitChanges();
		return this.duration;
	}

	private void fireDurationChanged(DurationChangeEvent e) {
		for(int i = 0; i < listeners.size(); i++) {
			DurationChangeListener listener = (DurationChangeListener)listeners.get(i);
			listener.valueChanged(e);
		}
	}

	public void addDurationChangeListener(DurationChangeListener listener) {
		listeners.add(listener);
	}

	public void removeDurationChangeListener(DurationChangeListener listener) {
		listeners.remove(listener);
	}

	private static class TimePickerAction extends AbstractAction {
		private final TimeDurationSelector selector;
		private TimePickerAction(TimeDurationSelector selector) {
			super();
			this.selector = selector;
		}

		public void actionPerformed(ActionEvent e) {
			// A button click moves focus to the start field before opening the picker.
			if(!selector.startTimeField.isFocusOwner()) {
				selector.startTimeField.grabFocus();
			}

			selector.showPicker();
		}
	}

	private static class TimePickerListener extends KeyAdapter {
		private final TimeDurationSelector selector;
		private TimePickerListener(TimeDurationSelector selector) {
			super();
			this.selector = selector;
		}

		public void keyPressed(KeyEvent e) {
			int keyCode = e.getKeyCode();
			selector.handleKey(keyCode);
		}
	}
}
