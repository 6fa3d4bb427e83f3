/*
 * Implements a split button in which the left button runs a default action and the other opens a
 * popup menu built from the inherited actionsList. processEvent receives numeric event ids, and it
 * only acts while the pane is enabled and no popup is open. Id 20 builds the popup, shows it under
 * the left button and sets isPopupShowed. ActionsPopupListener clears that flag and calls
 * restoreState when the menu hides. setDefaultAction moves the property listener from the old
 * default action to the new one.
 */
package com.syreren.components.customizedbutton.listpopuppane;

import com.syreren.components.GWBorder;
import com.syreren.components.customizedbutton.AbstractPopupPane;
import com.syreren.components.customizedbutton.ActionWithSepName;
import com.syreren.utils.UIUtils;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.apache.log4j.Logger;

public class ListPopupPane extends AbstractPopupPane
{
	private static Logger logger = Logger.getLogger(ListPopupPane.class);

	public ListPopupPane(
		Action defAction)
	{
		super(defAction, (String)defAction.getValue(Action.NAME));
	}

	public ListPopupPane(
		Action defAction,
		String displayName)
	{
		super(defAction, displayName);
	}

	/**
	 * A null action throws before any state changes. The listener is removed from the previous
	 * action so that its property changes stop reaching this pane, and the right button's enabled
	 * state follows the new action.
	 */
	public void setDefaultAction(Action defAction, String displayName)
	{
		if (defAction == null)
			throw new NullPointerException();
		if (defaultAction != null)
			defaultAction.getAction().removePropertyChangeListener(
					propertyListener);
		defAction.addPropertyChangeListener(propertyListener);
		defaultAction = new ActionWithSepName(defAction, displayName);
		iconNormal = (Icon) defAction.getValue(Action.SMALL_ICON);
		btnLeft.setAction(defAction);
		btnLeft.setText(defaultAction.getDisplayName());
		isEnabled = defAction.isEnabled();
		btnRight.setEnabled(isEnabled);
	}

	protected void processEvent(int id)
	{
		// Reset on every event, so a menu from an earlier popup is dropped even when no new one is
		// built.
		pumActions = null;
		if (isEnabled)
		{
			if (id == 16)
			{
				if (!isPopupShowed)
					changeState(8);
			} else if (id == 20)
			{
				if (!isPopupShowed)
				{
					btnRight.setBorder(GWBorder.LOWERED_BORDER);
					btnLeft.setBorder(GWBorder.RAISED_BORDER);
					chooseAction();
				}
			}
		}
	}

	/**
	 * Fires the default action with this pane as source, id 0 and a null command, and does nothing
	 * when no default is set.
	 */
	protected void performDefaultAction()
	{
		if (defaultAction != null)
			defaultAction.getAction().actionPerformed(
					new ActionEvent(this, 0, null));
	}

	private void chooseAction()
	{
		if (actionsList.size() > 0)
			try
			{
				int maxWidth = 0, maxHeight = 0;
				java.awt.Font font = (java.awt.Font) UIManager
						.get("MenuItem.font");
				java.awt.FontMetrics fm = btnLeft.getGraphics().getFontMetrics(
						font);
				pumActions = new JPopupMenu();
				pumActions.setBorderPainted(true);
				pumActions.setBorder(GWBorder.RAISED_BORDER);
				pumActions.addPopupMenuListener(new ActionsPopupListener());
				for (int i = 0; i < actionsList.size(); i++)
				{
					ActionWithSepName act = (ActionWithSepName) actionsList
							.get(i);
					if (act.getAction() == null)
						pumActions.addSeparator();
					else
					{
						JMenuItem item = createPopupItem(act);
						pumActions.add(item);
						Icon icon = item.getIcon();
						int length = ((icon == null) ? 0 : icon.getIconWidth())
								+ fm.stringWidth(item.getText());
						if (maxWidth < length)
							maxWidth = length;
					}
				}
				maxWidth = maxWidth + 20;
				if (maxWidth < getWidth())
					maxWidth = getWidth();
				// A single entry gets an explicit popup size of one font line plus 8 pixels.
				if (actionsList.size() == 1)
					pumActions.setPopupSize(maxWidth, fm.getHeight() + 8);
				else
					maxHeight = actionsList.size() * (fm.getHeight() + 3);
				// Right to left, the x offset is the left button's preferred width minus the pane
				// width, so a 90px button in a 120px pane shifts the menu 30px left.
				if (UIUtils.getComponentOrientation().isLeftToRight())
					pumActions.show(btnLeft, 0, btnLeft.getHeight());
				else
					pumActions.show(btnLeft, btnLeft.getPreferredSize().width
							- getWidth(), btnLeft.getHeight());
				// Set only after show returns. If any step throws, for example when getGraphics
				// returns null for an undisplayed button, the error is logged and the flag stays
				// false.
				isPopupShowed = true;
			} catch (Exception e)
			{
				logger.debug(e, e);
				logger.error(e);
			}
		else
			logger.debug("no actions");
	}

	protected class ActionsPopupListener implements PopupMenuListener
	{
		public void popupMenuCanceled(PopupMenuEvent event)
		{
		}

		/**
		 * Clearing the flag here is what lets processEvent react to the next event.
		 */
		public void popupMenuWillBecomeInvisible(PopupMenuEvent event)
		{
			isPopupShowed = false;
			restoreState();
		}

		public void popupMenuWillBecomeVisible(PopupMenuEvent event)
		{
		}
	}
}
