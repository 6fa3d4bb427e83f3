package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.StaticItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.TaskTableItemLabel;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseListener;

import org.apache.log4j.Logger;

public class TaskPanel extends ActiveCalendarItemPanel
{
	/** Logger of this class */
	private static Logger logger = Logger.getLogger(TaskPanel.class);

	public TaskPanel(MVCController controller, MouseListener borderListener)
	{
		super(true, controller, borderListener);
	}

	public void paint(Graphics g)
	{
		// The first column is painted before super.paint so that the labels are drawn over it.
		g = UIUtils.enableAntialiasing(g);

		//	Fill the first column background and draw its separator line
		Color oldColor = g.getColor();

		g.setColor(ColorConstants.TIME_PANEL_COLOR);

		int x1, xx1;

		// A border must be set, or this call throws NullPointerException.
		Insets insets = getBorder().getBorderInsets(this);

		x1 = 1;
		xx1 = insets.left +
			TaskTableItemLabel.FIRST_COLUMN_WIDTH;

		// For right-to-left, the column is mirrored to the right edge. For example, width 300,
		// column width 50 and left inset 1 give x1 = 247 and xx1 = 300 - 51 = 249.
		if (isLTR == false)
		{
			x1 = getWidth() - TaskTableItemLabel.FIRST_COLUMN_WIDTH - 3;
			xx1 = getWidth() - xx1;
		}

		// Height minus 2 leaves one pixel free at the top and bottom.
		g.fillRect(x1, 1, TaskTableItemLabel.FIRST_COLUMN_WIDTH + 2, getHeight() - 2);

		g.setColor(Color.LIGHT_GRAY);
		g.drawLine(xx1, 1, xx1, getHeight() - 2);

		g.setColor(oldColor);

		//		Finally: let's paint MultiLineBox items:
		super.paint(g);
	}

	protected StaticItemLabel getLabelForItem(boolean isMultiLineLabel,
																						AbstractItem item)
	{
		// Every item must be a TaskItem, or the cast throws ClassCastException.
		return new TaskTableItemLabel(isMultiLineLabel, (TaskItem)item, getBackground(), getController());
	}
}
