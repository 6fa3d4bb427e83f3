package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.MVCController;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.apache.log4j.Logger;

/**
 * Implementation of TypedActiveItemLabel adding checkbox functionality for the
 * typeIcon.
 */
public abstract class CheckBoxItemLabel extends TypedActiveItemLabel {
	private static Logger logger = Logger.getLogger(CheckBoxItemLabel.class);

	/**
	 * The rectangle of the typeIcon. Needed for determining whether we are in
	 * the checkbox or other part of the icon.
	 */
	private Rectangle checkbox;

	/** The border around the checkbox. Usaualy it should be 2 pixels wide */
	private int checkBorder = 2;

	/**
	 * Creates a new CheckBoxItemLabel.
	 */
	public CheckBoxItemLabel(boolean isOverlapped, AbstractItem item,
			Color color, MVCController controller, boolean repeating) {
		super(isOverlapped, item, color, controller, repeating);
		addMouseListener(new CheckBoxMouseListener(this));
		// The icon starts in the item's current completion state.
		setChecked(getItem().isStatusCompleted());
		// The checkbox is the type icon shrunk by checkBorder on every side. Example: a 16x16 icon
		// with border 2 gives a 12x12 box at iconXOffset+2, iconYOffset+2. It is computed once
		// here, so changing the border later does not move it.
		setCheckbox(new Rectangle(iconXOffset + getCheckBorder(), iconYOffset
				+ getCheckBorder(), getTypeIconWidth() - 2 * getCheckBorder(),
				getTypeIconHeight() - 2 * getCheckBorder()));
	}

	/**
	 * Whether the given relative point is within the checkbox of the icon.
	 * 
	 * @param aPoint
	 *            the point to check
	 */
	protected boolean checkboxContains(Point aPoint) {
		// With no checkbox set, no point counts as a hit.
		return (getCheckbox() != null) ? getCheckbox().contains(aPoint) : false;
	}

	/**
	 * The check/uncheck item
	 * 
	 * @param check
	 *            true if to mark item as completed, false otherwise
	 */
	protected void setChecked(boolean check) {
		setTypeIcon(check ? ImageResources.ICON_CALENDAR_CHECKED
				: ImageResources.ICON_CALENDAR_UNCHECKED);
		repaint();
	}

	/**
	 * The mouselistener for the checkbox. It waits for clicks on the checkbox
	 * and marks the item as complete.
	 */
	private static class CheckBoxMouseListener extends MouseAdapter {
		/** The CheckBoxItemLabel it belongs to */
		private final CheckBoxItemLabel owner;

		/**
		 * Creates a new CheckBoxMouseListener.
		 * 
		 * @param anOwner
		 *            The owner of the listener.
		 */
		private CheckBoxMouseListener(CheckBoxItemLabel anOwner) {
			super();
			owner = anOwner;
		}

		/**
		 * @see java.awt.event.MouseAdapter#mouseClicked(MouseEvent)
		 */
		public void mouseClicked(MouseEvent anEvent) {
			if (owner.checkboxContains(anEvent.getPoint())) {
				try {
					// Toggles the item's current completion state instead of reading the icon.
					boolean check = !owner.getItem().isStatusCompleted();
					owner.getItem().markComplete(check);
					// The icon changes only after markComplete returns. If it throws
					// EngineException, the icon keeps its old state.
					owner.setChecked(check);
				} catch (EngineException e) {
					logger.error(e);
					logger.debug(e, e);
				}
			}
		}
	}

	/**
	 * Sets the border around the checkbox. It defaults to 2 pixels.
	 * 
	 * @param aCheckBorder
	 *            the width of the border in pixels
	 */
	public void setCheckBorder(int aCheckBorder) {
		// Does not recompute the checkbox rectangle. Only a later setCheckbox call changes the
		// click area.
		checkBorder = aCheckBorder;
	}

	/**
	 * Gets the border around the checkbox. It defaults to 2 pixels.
	 * 
	 * @return the checkBorder the width of the border
	 */
	public int getCheckBorder() {
		return checkBorder;
	}

	/**
	 * Sets the rectangle for the checkbox. The rectangle is always child of the
	 * typeIcon so it is relative to it.
	 * 
	 * @param aCheckbox
	 *            the checkbox to set.
	 */
	public void setCheckbox(Rectangle aCheckbox) {
		checkbox = aCheckbox;
	}

	/**
	 * Returns the position and dimensions of the checkbox.
	 * 
	 * @return the checkbox as a rectangle relative to the typeIcon.
	 */
	public Rectangle getCheckbox() {
		return checkbox;
	}
}
