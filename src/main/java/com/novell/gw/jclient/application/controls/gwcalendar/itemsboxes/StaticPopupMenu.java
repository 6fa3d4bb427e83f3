/*
 * Popup menu that ignores menu selection changes and, once hidden, gives keyboard focus back to a
 * component stored earlier.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public class StaticPopupMenu extends JPopupMenu
{
	private JComponent focusOwner;

	public void setFocusOwner(JComponent component)
	{
		this.focusOwner = component;
	}
	
	public JComponent getFocusOwner()
	{
		return this.focusOwner;
	}

	public void menuSelectionChanged(boolean isIncluded)
	{
		//Do nothing
	}

	public void hide()
	{
		super.hide();

		// Focus is grabbed only when a component was set, does not already own focus, and is still
		// showing.
		if (!(focusOwner == null || 
					focusOwner.isFocusOwner() == true ||
					focusOwner.isShowing() == false))
			focusOwner.grabFocus();
	}
}
