/*
 * Calendar item panel for reminder notes: it paints a vertical rule near the leading edge beneath
 * its children and makes a note label for each item.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.NoteTableItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.StaticItemLabel;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseListener;

import org.apache.log4j.Logger;

public class NotesPanel extends ActiveCalendarItemPanel {
	private static Logger logger = Logger.getLogger(NotesPanel.class);

	public NotesPanel(MVCController parentController, MouseListener listener) {
		super(true, parentController, listener);
	}

	/**
	 * The rule sits 14 pixels inside the left border inset, measured from the right edge in
	 * right-to-left layouts, and is drawn before super.paint so the children paint over it.
	 */
	public void paint(Graphics gg) {
		gg = UIUtils.enableAntialiasing(gg);
		Color oldColor = gg.getColor();
		gg.setColor(ColorConstants.BORDER_COLOR);
		int xBorder = 14;
		xBorder += getBorder().getBorderInsets(this).left;
		if (!isLTR) {
			xBorder = getWidth() - xBorder;
		}
		gg.drawLine(xBorder, 1, xBorder, getHeight() - 2);
		gg.setColor(oldColor);
		super.paint(gg);
	}

	protected StaticItemLabel getLabelForItem(boolean itemAddedByMe, AbstractItem item) {
		// The cast requires every item passed here to be a ReminderNote.
		StaticItemLabel label = new NoteTableItemLabel(itemAddedByMe, (ReminderNote)item, getBackground(), getController());
		return label;
	}
}
