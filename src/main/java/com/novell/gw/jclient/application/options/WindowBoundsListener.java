/*
 * Records a component's size and on-screen position into the shared ApplicationOptions whenever
 * AWT reports that it was resized or moved. The values go under keys built from a caller-given
 * prefix, so each window keeps its own bounds.
 */
package com.novell.gw.jclient.application.options;

import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.CalendarItemDropTargetListener;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import org.apache.log4j.Logger;

public class WindowBoundsListener extends ComponentAdapter {
	
	private static final Logger logger = Logger.getLogger(CalendarItemDropTargetListener.class);
	
	private static ApplicationOptions OPTIONS = ApplicationOptions.getInstance();
	
	protected String WINX_KEY;
    protected String WINY_KEY;
    protected String WINH_KEY;
    protected String WINW_KEY;
    
    public WindowBoundsListener(String prefix) {
    	
    	// With prefix "main" the keys become "main.WIN_X", "main.WIN_Y", "main.WIN_HEIGHT" and
    	// "main.WIN_WIDTH".
    	prefix = prefix + ".";
    	
    	WINX_KEY = prefix + "WIN_X";
    	WINY_KEY = prefix + "WIN_Y";
    	WINH_KEY = prefix + "WIN_HEIGHT";
    	WINW_KEY = prefix + "WIN_WIDTH";
    }
    
	public void componentResized(ComponentEvent e) {
		int height = e.getComponent().getHeight();
		OPTIONS.put(WINH_KEY, new Integer(height));
		int width = e.getComponent().getWidth();
		OPTIONS.put(WINW_KEY, new Integer(width));
	}

	public void componentMoved(ComponentEvent e) {
		// Moves are stored only while the component is visible, and a negative x or y is skipped,
		// leaving the last stored value for that axis.
		if (e.getComponent().isVisible()) {
			int x = e.getComponent().getX();
			if (x >= 0) {
				OPTIONS.put(WINX_KEY, new Integer(x));			
			}
			int y = e.getComponent().getY();
			if (y >= 0) {
				OPTIONS.put(WINY_KEY, new Integer(y));			
			}
		}			
	}
	
}
