/*
 * Label for a task item whose text color shows how the task stands against its due date. A task
 * that is not completed and ends today is drawn in green, and one whose end date gives a positive
 * seconds difference from today is drawn in red. Every other task keeps the default foreground.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.awt.Color;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * A label displaying calendar task icons as images and task name.
 */
public class TaskItemLabel extends CheckBoxItemLabel
{
    private static Logger logger = Logger.getLogger(TaskItemLabel.class);

    /**
     * These colors are static, so they already exist when the StaticItemLabel constructor reaches
     * this class's setForegroundColor through init, before this subclass's constructor body runs.
     */
    private static final Color TASK_NOT_COMPLETED_DUE_TODAY_COLOR = new Color(0, 125, 0);

    private static final Color TASK_NOT_COMPLETED_PAST_DUE_COLOR = Color.RED;

    public TaskItemLabel(boolean isMultiLine, TaskItem taskItem, Color backround, MVCController controller)
    {
        // Passes true for checkAlignIcons.
        super(isMultiLine, taskItem, backround, controller, true);
    }

    /**
     * Called from StaticItemLabel only for items that are not processing, since processing items
     * are set to gray instead. Completed tasks are never recolored.
     */
    protected void setForegroundColor()
    {
        if (!item.isStatusCompleted())
        {
            TaskItem taskItem = (TaskItem) item;
            
            Date startDate = taskItem.getStartDate();
            Date endDate = taskItem.getEndDate();
            
            Date todayDate = GWCalendarUtils.getToday().getTime();
            // Only tasks due today or past due are recoloured. All others keep the default foreground.
            if (!item.isStatusCompleted())
            {
                if (GWCalendarUtils.isSameDate(todayDate, endDate))
                {
                    // Tasks due today are shown in green.
                    setForeground(TASK_NOT_COMPLETED_DUE_TODAY_COLOR);
                }
                else
                {
                    if (!GWCalendarUtils.isSameDate(todayDate, endDate))
                    {
                        // Only a positive result marks the task as past due. Zero or a negative
                        // result leaves the color unchanged.
                        long howLongLate = GWCalendarUtils.getDifferenceInSeconds(todayDate, endDate);
                        if (howLongLate > 0)
                        {
                            setForeground(TASK_NOT_COMPLETED_PAST_DUE_COLOR);
                        }
                    }
                }
            }
        }
    }
}
