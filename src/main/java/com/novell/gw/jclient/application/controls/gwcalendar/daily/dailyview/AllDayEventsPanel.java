/*
 * Builds a fixed-height strip for all-day items. A centred caption sits at the leading edge, and
 * an AllDayEventsPane fills the remaining width. loadItemsForDate only forwards the date to that
 * pane, which owns the per-date content.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.daily.dailyview;

import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class AllDayEventsPanel extends OrientablePanel
{
    private JLabel caption;
    private int size;

    private MVCController parentController;

    private AllDayEventsPane pane;

    private int captionWidth;
    
    private static final int PANEL_HEIGHT = 30;

    public AllDayEventsPanel(int s, int c, MVCController parent)
    {
        // Fields are assigned before buildUI runs, because buildUI reads size, captionWidth and
        // parentController.
        size = s;

        captionWidth = c;
        parentController = parent;
        
        buildUI();
    }

    private void buildUI()
    {
        // Orientation is set before the caption is added. LINE_START then places it on the left in
        // left-to-right layouts and on the right in right-to-left layouts.
        setComponentOrientation(UIUtils.getComponentOrientation());
        
        setLayout(new BorderLayout());

        setOpaque(true);

        setBorder(BorderFactory.createEmptyBorder());

        setBackground(ColorConstants.clrDayBack);
        
        caption = new JLabel(StringResources.All_DAY);
        caption.setHorizontalAlignment(SwingConstants.CENTER);
        // BorderLayout honours the caption's preferred width at LINE_START, so c fixes the caption
        // column while the pane takes the rest.
        caption.setPreferredSize(new Dimension(captionWidth, PANEL_HEIGHT));
        caption.setBorder(BorderFactory.createLineBorder(ColorConstants.HEADER_BORDER_COLOR, 1));
        add(caption, BorderLayout.LINE_START);

        // The pane gets the same column count, so its grid matches the day columns beside the
        // caption.
        pane = new AllDayEventsPane(size, parentController);
        pane.setBorder(BorderFactory.createEmptyBorder());
        
        add(pane, BorderLayout.CENTER);
    }
    
    public void loadItemsForDate(Date d)
    {
        pane.loadItemsForDate(d);
    }
}
