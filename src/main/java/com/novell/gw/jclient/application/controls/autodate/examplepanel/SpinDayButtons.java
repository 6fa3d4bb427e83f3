package com.novell.gw.jclient.application.controls.autodate.examplepanel;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.autodate.SpinButtons;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Day-of-week spinner for one row of the days-of-week card. It starts on the row's day counted
 * from the first day of the week, and the arrows step through the week, wrapping around.
 */
class SpinDayButtons extends SpinButtons
{

    /**
     * 0 is Sunday, as in GWCalendarUtils.dayNames.
     */
    private int day;

    SpinDayButtons(int index)
    {
        super(new BorderLayout());
        day = (GWCalendarUtils.getToday().getFirstDayOfWeek() - 1 + index) % 7;
        buildUI();
        // In right-to-left orientation the arrow buttons swap their meaning
        if (UIUtils.getComponentOrientation().isLeftToRight())
        {
            btnLess.addActionListener(new StepAction(this, -1));
            btnMore.addActionListener(new StepAction(this, 1));
        }
        else
        {
            btnLess.addActionListener(new StepAction(this, 1));
            btnMore.addActionListener(new StepAction(this, -1));
        }
        refreshView();
    }

    protected void refreshView()
    {
        btnCenter.setText(GWCalendarUtils.dayNames[day]);
    }

    private static class StepAction extends AbstractAction
    {
        private final SpinDayButtons buttons;
        private final int step;

        StepAction(SpinDayButtons buttons, int step)
        {
            this.buttons = buttons;
            this.step = step;
        }

        public void actionPerformed(ActionEvent e)
        {
            buttons.day = (buttons.day + step + 7) % 7;
            buttons.refreshView();
        }
    }
}
