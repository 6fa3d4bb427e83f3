/*
 * Builds a panel that puts a calendar component in a vertically scrolling pane, with an icon
 * caption label on the line-start side; the label is also registered for the component's focus
 * events.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar;

import com.novell.gw.jclient.application.controls.gwcalendar.CalendarScrollPane;
import com.novell.gw.jclient.application.controls.gwcalendar.LabelFocusListener;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.HourLabelsPanel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;

public class CalendarUtils {
    public static JComponent createLeftCaptionAndScrollPane(JComponent c, ImageIcon icon){
        // A null border makes the caption label use an empty border.
        return createLeftCaptionAndScrollPane( c, icon, null);        
    }// createLeftCaptionAndScrollPane;
    
    public static JComponent createLeftCaptionAndScrollPane(JComponent c, ImageIcon icon, Border lb){
        JPanel p = new OrientablePanel( new BorderLayout());
        p.setBorder(BorderFactory.createEmptyBorder());
        
        // The vertical scrollbar is always shown and the horizontal one never, so only vertical
        // scrolling is offered.
        JScrollPane sp = new CalendarScrollPane( c, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        sp.setMinimumSize( new Dimension(10, 10));
        sp.setBorder(BorderFactory.createEmptyBorder());
                            
        p.add( sp, BorderLayout.CENTER);
        
        JLabel label = new JLabel ( icon);
        label.setBorder( lb != null ? lb : BorderFactory.createEmptyBorder() );
        // The caption width comes from HourLabelsPanel.getPanelWidth(), with a preferred height of
        // 30.
        label.setMinimumSize( new Dimension( HourLabelsPanel.getPanelWidth(), 0));
        label.setPreferredSize( new Dimension( HourLabelsPanel.getPanelWidth(), 30));

        // BEFORE_LINE_BEGINS puts the caption on the left in left-to-right layouts and on the
        // right in right-to-left ones.
        p.add( label, BorderLayout.BEFORE_LINE_BEGINS);
        c.addFocusListener( new LabelFocusListener (label));
        
        // The panel takes the label's background so both areas share one color.
        p.setBackground( label.getBackground());
        
        return p;
    }// createLeftCaptionAndScrollPane;
    
    
}// CalendarUtils;
