/*
 * Paints an outlined grid of equal-width columns, one per day, as the all-day area of a daily
 * view. The paint method draws the grid over whatever the superclass paints. Children are stacked
 * in a single-column GridLayout.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.daily.dailyview;

import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Stroke;
import java.util.Date;
import java.util.GregorianCalendar;

public class AllDayEventsPane extends OrientablePanel
{
    private MVCController parentController;
    private GregorianCalendar startDay = GWCalendarUtils.getToday();
    
    private int size;

    private Stroke BOX_LINE_STROKE = new BasicStroke(2);
    private Stroke DEFAULT_STROKE = new BasicStroke(1);
    
    private int LABEL_MIN_HEIGHT = 20;

    /**
     * s is the column count and must be at least 1, because paint divides the width by it.
     */
    public AllDayEventsPane(int s, MVCController parent)
    {
        super();

        setComponentOrientation(UIUtils.getComponentOrientation());
        
        setLayout(new GridLayout(0, 1, 5, 5));
        setOpaque(false);
        setFocusable(true);

        size = s;

        parentController = parent;
    }

    public void loadItemsForDate(Date d)
    {
    }
    
    private void drawBoxLine(Graphics2D g2, int x)
    {
        g2.drawLine(x, 0, x, getHeight());
    }

    public void paint(Graphics g)
    {
        super.paint(g);

        Graphics2D g2 = (Graphics2D) UIUtils.enableAntialiasing(g);

        int w = getWidth();

        // Integer division can leave a remainder strip. For example, width 703 with 7 columns
        // gives wBox 100.
        int wBox = w / size;

        g2.setColor(ColorConstants.HEADER_BORDER_COLOR);

        // The outline spans only whole columns: 703 / 7 * 7 - 1 = 699, so the last three pixels
        // fall outside the frame.
        g2.drawRect(0, 0, w / size * size - 1, getHeight() - 1);

        g2.setStroke(BOX_LINE_STROKE);
        
        // Dividers go only between columns, at wBox, 2*wBox, up to (size-1)*wBox; with size 1 none
        // are drawn.
        for (int i = 1; i < size; i++)
        {
            drawBoxLine(g2, wBox * i);
        }

        // Puts the one-pixel stroke back after the two-pixel dividers.
        g2.setStroke(DEFAULT_STROKE);
    }    
}
