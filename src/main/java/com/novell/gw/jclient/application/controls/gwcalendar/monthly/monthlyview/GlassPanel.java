/*
 * Stacks a day grid under a transparent glass layer inside a layered pane, so mouse motion over
 * the grid reaches the glass first. When the pointer moves onto a calendar item cell, the mouse
 * handler maps the point into the grid, clones that cell and shows the clone in a popup over the
 * cell. The handler then takes focus back. While this pane has focus, arrow keys move the view's
 * selected date by a day or a week. The move is sent to the view's controller as a date-change
 * command. The popup is given this pane as its focus owner.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.BorderedCalendarItemPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.CalendarItemPanelPopup;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

public class GlassPanel extends JLayeredPane
{
  private static Logger logger = Logger.getLogger(GlassPanel.class);
	private JPanel panel;
	private Glass glass;
	private GlassPanelMouseHandler mouseHandler;
	/**
	 * Scratch calendar reused by navigate; it is reset from the view's date on every call, so its
	 * starting value does not matter.
	 */
	private GregorianCalendar calendar = GWCalendarUtils.getToday();
	private CalendarItemPanelPopup popup;
	private MonthlyView view;
	private KeyListener navigationListener;
	
	public GlassPanel(JPanel panel, CalendarItemPanelPopup popup, MonthlyView view)
	{
		super();
		
		// Must be focusable or the NavigationListener added below never receives key presses.
		setFocusable(true);
		
		this.popup = popup;
		this.view = view;
		
		setLayout(new GlassPanelLayout());
		
		this.panel = panel;
		add(this.panel, GlassPanelLayout.CENTER);
		// The grid sits on the default layer, and the glass sits on the higher modal layer so it
		// is on top of the grid.
		setLayer(this.panel, JLayeredPane.DEFAULT_LAYER.intValue(), 0);
		
		glass = new Glass();
		add(glass, GlassPanelLayout.GLASS);
		setLayer(glass, JLayeredPane.MODAL_LAYER.intValue(), 0);
		
		mouseHandler = new GlassPanelMouseHandler(this);
		// Only a motion listener is attached, so clicks are not handled by the glass itself.
		glass.addMouseMotionListener(mouseHandler);
		
		this.popup.setFocusOwner(this);
		
		this.navigationListener = new NavigationListener(this);
		addKeyListener(this.navigationListener);

	}

	/**
	 * Starts from the view's current date rather than this calendar's last value, so each key
	 * moves one step from what is shown; e.g. DATE -7 from the 3rd lands on the 24th, 25th, 26th
	 * or 27th of the month before, depending on its length.
	 */
	private void navigate(int unit, int value) {
		calendar.setTime(this.view.getCurrentDate());
		calendar.add(unit, value);
		view.getController().processCommand(new Command(Commands.SELECTED_DATE_CHANGED, calendar.getTime()));
	}

	/**
	 * Returns null when the point falls in a grid gap or on the grid panel itself, since only item
	 * panels pass the instanceof test.
	 */
	private BorderedCalendarItemPanel getPanel(MouseEvent e)
	{
		// find an item panel beneath the glass pane; the point should be
		// converted from the glass coordinate system to the panel coordinate system
		Point pointPanel = SwingUtilities.convertPoint(glass, e.getPoint(), panel);
		Component component = panel.getComponentAt(pointPanel);
		
		return (component instanceof BorderedCalendarItemPanel) ? (BorderedCalendarItemPanel)component : null;
	}
	//--------------------------------------------------------------------------
	// This nested class implements the MouseMotionListener interface and shows
	// the popup near the concrete item cell
	//--------------------------------------------------------------------------
	private static class GlassPanelMouseHandler extends MouseMotionAdapter
	{
		private final GlassPanel glassPanel;
		
		private GlassPanelMouseHandler(GlassPanel glassPanel)
		{
			super();
			
			this.glassPanel = glassPanel;
		}

		@Override
		public void mouseMoved(MouseEvent e)
		{
			BorderedCalendarItemPanel p = this.glassPanel.getPanel(e);
			if (p == null)
				// there is no calendar item panel in there
				return;
			
			Container c = p.getParent();
			// Skips reopening the popup for the same cell on every small mouse move.
			if (this.glassPanel.popup.contens(p))
				// if the popup already contains this calendar item panel then
				// do nothing
				return;
			
			this.glassPanel.popup.close();
			
			Border b = p.getBorder();
			int height = p.getHeight();
			int width = p.getWidth();
			
			int x = p.getX();
			int y = p.getY();
			
			// Popup size is the cell's size, grown to the cell's preferred size where that is
			// larger; e.g. a 70x50 cell preferring 60x90 gives 70x90.
			Dimension minimumSize = new Dimension(p.getPreferredSize());
			if (minimumSize.height < height)
				minimumSize.height = height;
			
			if (minimumSize.width < width)
				minimumSize.width = width;
			
			// The clone takes the original's border so the selected or today highlight stays the
			// same in the popup.
			BorderedCalendarItemPanel clone = p.getClone();
			clone.setBorder(b);
			
	    this.glassPanel.popup.setContentPanel(clone);
	    this.glassPanel.popup.setMinimumSize(minimumSize);
	    this.glassPanel.popup.setPreferredSize(minimumSize);
	    this.glassPanel.popup.setSize(minimumSize);

	    // Shown at the cell's origin in its parent's coordinates, so the popup covers the cell it
	    // mirrors.
	    this.glassPanel.popup.show(c, x, y);
	    // Focus comes back here so arrow keys keep reaching NavigationListener while the popup is
	    // open.
	    this.glassPanel.grabFocus();
		}
	}

  //--------------------------------------------------------------------------
  // This nested class implements navigation through keyboard
  //--------------------------------------------------------------------------
  private static class NavigationListener extends KeyAdapter {
    private final GlassPanel glassPanel;

    private NavigationListener(GlassPanel glassPanel) {
      super();

      this.glassPanel = glassPanel;
    }
    @Override
    public void keyPressed(KeyEvent e) {
      int keyCode = e.getKeyCode();

      // Grid rows are weeks, so up and down move seven days; other keys are ignored.
      switch (keyCode) {
        case KeyEvent.VK_LEFT:
          glassPanel.navigate(Calendar.DATE, -1);
          break;
        case KeyEvent.VK_UP:
          glassPanel.navigate(Calendar.DATE, -7);
          break;
        case KeyEvent.VK_RIGHT:
          glassPanel.navigate(Calendar.DATE, 1);
          break;
        case KeyEvent.VK_DOWN:
          glassPanel.navigate(Calendar.DATE, 7);
          break;
      }
      
    }

  }
}
