/*
 * Overflow button for ExToolBar: components that no longer fit are pushed onto its stored list.
 * Pressing it rebuilds a popup menu that mirrors them in their original toolbar order. Stored
 * components form a stack whose top is index 0, and ExToolBar restores from that top when width
 * returns. The border tracks hover and press through changeState and updateBorder, which do
 * nothing while the popup is open or isEnabled is false. The popup listener clears the open flag
 * when the menu closes.
 */
package com.novell.gw.jclient.application.controls.toolbars.ext;

import com.syreren.AppAction;
import com.syreren.components.GWBorder;
import com.syreren.components.customizedbutton.AbstractPopupPane;
import com.syreren.components.customizedbutton.ActionWithSepName;
import com.syreren.components.customizedbutton.ToolBarSeparator;
import com.syreren.components.customizedbutton.ToolBarToggleButton;
import com.syreren.components.multyactionlabel.CombinedCheckedIcon;
import com.syreren.resources.ImageResources;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.apache.log4j.Logger;

public class SuperButton extends JButton
{
	/**
	 * The logger is named after the AbstractPopupPane class.
	 */
	private static Logger logger = Logger.getLogger(AbstractPopupPane.class);
	/**
	 * Border states passed to changeState and updateBorder; any other value is ignored.
	 */
	public static final int STATE_UP     = 1;
	public static final int STATE_NORMAL = 4;
	public static final int STATE_DOWN   = 8;
	
	protected JPopupMenu popup = null;
	
	
	protected static final int BUTTON_LEFT_CLICKED   = 12;
	protected static final int BUTTON_LEFT_PRESSED   = 16;
	protected static final int BUTTON_RIGHT_PRESSED  = 20;

	
	/**
	 * isPopupShowed blocks border changes and new popups until the menu closes. isEnabled gates
	 * both changeState and processEvent, separately from the component's own enabled state.
	 */
	protected boolean isUnderMouse,
			          isPopupShowed,
			          isEnabled = true;

	protected DefaultActionPropertyListener propertyListener = new DefaultActionPropertyListener();
	
	
	/**
	 * Stack of StoredComponent entries with the most recently pushed one at index 0; this order is
	 * push order, not toolbar order.
	 */
	private volatile ArrayList componentsList;
	
	/**
	 * Used as preferred, minimum and maximum size, so layouts keep the button at exactly 14 by 28.
	 */
	private static final Dimension SUPER_BUTTON_SIZE = new Dimension(14, 28);
	private final int MENU_ITEM_HEIGHT = 22;
	public SuperButton()
	{
        componentsList = new ArrayList();
		popup = new JPopupMenu();
		this.setOpaque(false);
		build();
	}
	
	protected void build()
	{
		this.setIcon(ImageResources.ARROW_MORE);
		
		this.setBorder(null);

		// Make it "unfocusable"
		this.setFocusable(false);

		
		this.getModel().setArmed(false);

		// Button restrictions
		this.setPreferredSize(SUPER_BUTTON_SIZE);
		this.setMinimumSize(SUPER_BUTTON_SIZE);
		this.setMaximumSize(SUPER_BUTTON_SIZE);

		addMouseListener(new RightButtonMouseListener());
	}

	protected void mouseEntered()
	{
		isUnderMouse = true;
		changeState(STATE_UP);
	}

	protected void mouseExited()
	{
		isUnderMouse = false;
		changeState(STATE_NORMAL);
	}


	protected void changeState(int state)
	{
		// While the popup is open the lowered border stays, because every state change is dropped
		// until the popup listener clears isPopupShowed.
		if( !isPopupShowed )
		{
			if( isEnabled )
			{
				switch(state)
				{
					case STATE_DOWN :
					{
						updateBorder( state );
					}
					break;

					case STATE_UP :
					{
						updateBorder( state );
					}
					break;

					case STATE_NORMAL :
					{
						updateBorder( state );
					}
					break;
				}
			}
		}
	}
	protected void restoreState()
	{
		if(isUnderMouse)
		{
			changeState(STATE_UP);
		}
		else
		{
			changeState(STATE_NORMAL);
		}
	}
	protected void processEvent(int eventType)
	{
		if(isEnabled)
		{
			switch(eventType)
			{
				case BUTTON_RIGHT_PRESSED:
				{
					logger.debug( "process BUTTON_RIGHT_PRESSED");
					// A press while the popup is already open is ignored rather than rebuilding
					// it.
					if( !isPopupShowed)
					{
						setBorder(GWBorder.LOWERED_BORDER);
						chooseAction();
					}
				}
				break;

			}
		}
	}
	private void chooseAction()
	{
		// Entries are rebuilt on every press from the stored list sorted by original toolbar
		// index; an empty list shows no popup.
		ArrayList components = sortStoredByIndex();
		if(components.size() <= 0)
		{
			return;
		}
	
		try
		{
			
			ToolBarUtils.doDisposeButtons(popup);
			popup.removeAll();
			popup.setBorderPainted(true);
			popup.setBorder(GWBorder.RAISED_BORDER);
			// The listener from an earlier press is removed before a new one is added.
			PopupMenuListener[] oldListeners = popup.getPopupMenuListeners();
			for(int k=0; k<oldListeners.length; k++)
			{
				if(oldListeners[k] instanceof ActionsPopupListener)
				{
					popup.removePopupMenuListener(oldListeners[k]);
				}
			}
			popup.addPopupMenuListener(new ActionsPopupListener());
			
			for(int i=0; i<components.size(); i++)
			{
				StoredComponent component = (StoredComponent)components.get(i);
				Component comp= component.getComponent();
				if(comp instanceof ToolBarSeparator)
				{
					popup.addSeparator();
					continue;
				}
				if(comp instanceof JToolBar.Separator)
				{
					popup.addSeparator();
					continue;
				}
				if(comp instanceof AbstractPopupPane)
				{
					AbstractPopupPane abstractPopupPane = (AbstractPopupPane)comp;
					List actions = abstractPopupPane.getActionsList();
					// A popup pane contributes a submenu only when it has actions; a null action
					// inside it becomes a separator.
					if(actions.size() > 0 )
					{
						JMenu menu = new JMenu(abstractPopupPane.getDisplayText());
						menu.setComponentOrientation(UIUtils.getComponentOrientation());
						for(int j=0; j<actions.size(); j++)
						{
							Action action = ((ActionWithSepName)actions.get(j)).getAction();
							if(action == null)
							{
								menu.addSeparator();
								continue;
							}
							JMenuItem menuItem = OS.createMenuItemForAction(action);
							menuItem.setAccelerator(null);
							defineSize(menuItem);
							menu.add(menuItem);
						}
						defineSize(menu);
						popup.add(menu);
					}	
				}
				else if(comp instanceof JButton)
				{
					JButton button = (JButton)comp;
					Action action = button.getAction();
					// Throwing here abandons the whole menu: the catch below logs it, the popup is
					// not shown and isPopupShowed stays false.
					if(action == null)
					{
						throw new IllegalArgumentException("ExToolBar can not contain such component");
					}
					JMenuItem menuItem = OS.createMenuItemForAction(action);
					menuItem.setAccelerator(null);
					defineSize(menuItem);
					popup.add(menuItem);
				}
				else if( comp instanceof ToolBarToggleButton )
				{
					ToolBarToggleButton button = (ToolBarToggleButton)comp;
					Action action = button.getAction();
					if(action == null)
					{
						throw new IllegalArgumentException("ExToolBar can not contain such component");
					}
					JMenuItem menuItem = null;
					// AppAction toggles go through OS.createMenuItem; other actions get a plain
					// item with a CombinedCheckedIcon.
					if( action instanceof AppAction )
					{
						menuItem = OS.createMenuItem( (AppAction)action );
					}
					else
					{
						menuItem = OS.createMenuItemForAction(action);
						menuItem.setIcon(new CombinedCheckedIcon());
					}
					ButtonGroup group = button.getGroup();
					if( group != null )
					{
						// The menu item joins the same ButtonGroup as the toolbar button, so
						// selecting it deselects the group's other members.
						group.add( menuItem );
					}
					menuItem.setAccelerator(null);
					defineSize(menuItem);
					popup.add(menuItem);
				}
				else
				{
					throw new IllegalArgumentException("ExToolBar can not contain such component : "+comp.getClass().getName());
				}
			}
			
			// Shown directly below the button, at its bottom-left corner.
			popup.show(this, 0, this.getHeight());
			isPopupShowed = true;
			
		}
		catch(Exception e)
		{
			logger.debug(e, e);
			logger.error(e);
		}
	}
	
	private void defineSize(JMenuItem menuItem)
	{
		// Width is kept and height is raised to at least MENU_ITEM_HEIGHT: an 18 pixel item
		// becomes 22, while a 25 pixel item stays 25.
		Dimension dim = new Dimension(
				menuItem.getPreferredSize().width, 
				Math.max(menuItem.getPreferredSize().height,MENU_ITEM_HEIGHT) );
		menuItem.setMinimumSize(dim);
		menuItem.setPreferredSize(dim);
	}
	protected void updateBorder(int state)
	{
		switch(state)
		{
			case STATE_UP:
			{
				this.setBorder(GWBorder.RAISED_BORDER);
			}
			break;
			
			case STATE_NORMAL:
			{
				this.setBorder(GWBorder.NO_BORDER);
			}
			break;
			
			case STATE_DOWN: 
			{
				this.setBorder(GWBorder.LOWERED_BORDER);								
			}
			break;
			
			
		}
	}
	
	protected class RightButtonMouseListener implements MouseListener
	{
		public void mouseClicked(MouseEvent e)
		{
		}

		public void mousePressed(MouseEvent e)
		{
			// Only the primary button reacts, and it is routed as BUTTON_RIGHT_PRESSED, the single
			// event processEvent handles.
			if( e.getButton() == MouseEvent.BUTTON1 )
			{
				getModel().setArmed(false);
				processEvent( BUTTON_RIGHT_PRESSED );
			}
		}

		public void mouseReleased(MouseEvent e)
		{
			if( e.getButton() == MouseEvent.BUTTON1)
			{
				changeState(STATE_UP);
			}
		}

		public void mouseEntered(MouseEvent e)
		{
			SuperButton.this.mouseEntered();
		}

		public void mouseExited(MouseEvent e)
		{
			SuperButton.this.mouseExited();
		}
	}

	protected class ActionsPopupListener implements PopupMenuListener
	{
		public void popupMenuCanceled(PopupMenuEvent e)
		{
		}
		
		public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
		{
			// Closing the popup clears both flags before restoreState, so the border returns to
			// STATE_NORMAL even if the pointer is still over the button.
			isPopupShowed = false;
			isUnderMouse = false;
			restoreState();
		}

		public void popupMenuWillBecomeVisible(PopupMenuEvent e)
		{
		}
	}

	protected class DefaultActionPropertyListener implements PropertyChangeListener
	{
		public void propertyChange(PropertyChangeEvent evt)
		{
			// Any change of the enabled property, whatever its new value, re-enables the button
			// and resets the popup flag and border.
			if( evt.getPropertyName().equals( "enabled" ) )
			{
				setEnabled(true);
				isPopupShowed = false;
				restoreState();
				isEnabled = true;
			}
		}
	}
	
	public void addStored(StoredComponent comp)
	{
		// Components are matched by identity, so pushing the same component twice keeps a single
		// entry.
		if(!containsStored(comp.getComponent()))
		{
			// Entries are pushed at the front. ExToolBar queues overflow from the right end, for
			// example D then C, giving [C, D], so the leftmost hidden component is restored first.
			componentsList.add(0, comp);
		}
	}
	private ArrayList sortStoredByIndex()
	{
		// Selection sort into ascending index order: each pass takes the highest remaining index
		// and prepends it. For example, indices 5, 2, 7 are taken as 7, then 5, then 2, building
		// [2, 5, 7].
		StoredComponent[] comps = new StoredComponent[componentsList.size()];
		componentsList.toArray(comps);
		ArrayList tmpArray = new ArrayList();
		for(int i = 0; i<comps.length; i++)
		{
			int index = -1 ;
			int curMax = -1;
			for(int j = 0; j<comps.length; j++)
			{
				StoredComponent cur = comps[j];
				if(cur != null && cur.getIndex()> curMax)
				{
					curMax = cur.getIndex();
					index = j;
				}
			}
			if(index >= 0)
			{
				tmpArray.add(0,comps[index]);
				// Nulling the chosen slot removes it from later passes.
				comps[index] = null;
			}
		}
		return tmpArray;
	}
	public StoredComponent getLastStored()
	{
		StoredComponent result = null;
		if(componentsList.size()>0)
		{
			// Index 0 is the most recently pushed entry; null is returned when nothing is stored.
			result = (StoredComponent)componentsList.get(0);
		}
		return result;
	}
	public void removeLastStored()
	{
		if(componentsList.size() > 0)
		{
			componentsList.remove(0);
		}
	}
	public int getStoredCount()
	{
		return componentsList.size();
	}
	
	public boolean containsStored(Component comp)
	{
		boolean result = false;
		for(int i=0; i<componentsList.size(); i++)
		{
			if(comp == ((StoredComponent)componentsList.get(i)).getComponent())
			{
				result = true;
				break;
			}
		}
		return result;
	}
}
