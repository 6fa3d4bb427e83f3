/*
 * Saves a split pane's divider position into the application options, under the property name
 * given at construction, whenever the position changes. Events are ignored until both sides of the
 * split hold a component, and values that are not Integer are skipped.
 */
package com.novell.gw.jclient.application.options;

import com.syreren.utils.UIUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JSplitPane;

import org.apache.log4j.Logger;

public class DividerPositionListener implements PropertyChangeListener {
	private static final Logger logger = Logger.getLogger(DividerPositionListener.class);

	private static ApplicationOptions OPTIONS = ApplicationOptions.getInstance();
	
	private String propertyName;
	
	private JSplitPane split;
	
	/**
	 * DividerPositionListener constructor.
	 */
	public DividerPositionListener(String propertyName, JSplitPane split) {
		super();
		this.propertyName = propertyName;
		this.split = split;		
	}

	/**
	 * @see java.beans.PropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent e) {
		if ((split.getLeftComponent() != null) && (split.getRightComponent() != null))
			if ("dividerLocation".equals(e.getPropertyName())) {
				Object val = e.getNewValue();
				
				if (val instanceof Integer) {			
					boolean prop_is_folderlist = propertyName.equals("FOLDERLIST_SPLITPOS");
					boolean prop_is_addressbook = propertyName.equals("ADDRESS_BOOK_SPLITPOS");
					// Only these two property names map to a frame whose stored width is known,
					// with 700 as the default width. For example, with width 700 a divider at 200
					// is saved as 500 in right-to-left layouts; other splits are saved unchanged.
					if (prop_is_folderlist || prop_is_addressbook) {
						String frameName = prop_is_folderlist ? "MAIN_FRAME" : "ADDRESS_BOOK_FRAME";
						int winWidth = ApplicationOptions.getInstance().getInteger(frameName + '.' + "WIN_WIDTH", 700);
						// in right-to-left layouts the position is stored relative to the right edge
						if (!UIUtils.getComponentOrientation().isLeftToRight())	{
							val = new Integer(winWidth - ((Integer)val).intValue());
						}
					}
					OPTIONS.put(propertyName, val);	
				}
			}
	}
}
