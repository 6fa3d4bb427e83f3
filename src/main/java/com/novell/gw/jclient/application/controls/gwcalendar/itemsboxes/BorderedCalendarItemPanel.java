/*
 * An opaque variant of the static calendar item panel. It picks a label class for each item by its
 * runtime type and can copy itself into a fresh panel with the mouse disabled. The copy carries
 * over the title, background, day, and both the items and the visibility flags of the all-day
 * event, task and note categories.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.ActiveItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.AllDayEventItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.AppointmentItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.NoteItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.StaticItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.TaskItemLabel;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.util.GregorianCalendar;

public class BorderedCalendarItemPanel extends StaticCalendarItemPanel {
	
	public BorderedCalendarItemPanel(final boolean isMouseEnable, final MVCController controller) {
		super(isMouseEnable, controller);

		// Setting the panel opaque makes it paint its own background, which the item labels are
		// also given as their background.
		setOpaque(true);
	}
	
	/**
	 * The type checks run in order and the first match wins. Reminder notes get NoteItemLabel and
	 * tasks get TaskItemLabel. Appointments get AllDayEventItemLabel or AppointmentItemLabel
	 * depending on isAllDayEvent. Any other item falls back to a plain ActiveItemLabel.
	 */
	protected StaticItemLabel getLabelForItem(final boolean mouseEnable, final AbstractItem item) {
		ActiveItemLabel label = null;
		if(item instanceof ReminderNote) {
			label = new NoteItemLabel(mouseEnable, (ReminderNote)item, getBackground(), getController());
		}
		else if(item instanceof TaskItem) {
			label = new TaskItemLabel(mouseEnable, (TaskItem)item, getBackground(), getController());
		}
		else if(item instanceof AppointmentItem) {			
			if(((AppointmentItem) item).isAllDayEvent())			
				label = new AllDayEventItemLabel(mouseEnable, (AppointmentItem)item, getBackground(), getController());
			else
				label = new AppointmentItemLabel(mouseEnable, (AppointmentItem)item, getBackground(), getController(), true);
		}
		else {
			label = new ActiveItemLabel(mouseEnable, item, getBackground(), getController(), true);
		}
		return label;
	}
	
	public BorderedCalendarItemPanel getClone() {
		// The copy is built with the mouse disabled but keeps the same controller.
		BorderedCalendarItemPanel newPanel = new BorderedCalendarItemPanel(false, getController());
		newPanel.setTitle(getTitle());
		newPanel.setBackground(getBackground());
		// The day is cloned so the original and the copy do not share one mutable calendar.
		newPanel.setCurrentDay((GregorianCalendar) getCurrentDate().clone());
		// Items are copied by category name before the matching visibility flags are set.
		newPanel.cloneItems("AllDayEvent", this);
		newPanel.cloneItems("Task", this);
		newPanel.cloneItems("Note", this);
		newPanel.setShowItems(isShowItems("AllDayEvent"), "AllDayEvent");
		newPanel.setShowItems(isShowItems("Task"), "Task");
		newPanel.setShowItems(isShowItems("Note"), "Note");
		return newPanel;
	}
	
}
