package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPopupMenu;

/**
 * An AbstractActionsPopupMenu is a popup menu with access to the actions registered with the action list.
 */
public abstract class AbstractActionsPopupMenu extends JPopupMenu
{
	
	/**
	 * Null when the no-argument constructor is used; subclasses that build from it need the other
	 * constructor.
	 */
	protected ActionList actionList;

	public AbstractActionsPopupMenu()
	{
	}

	public AbstractActionsPopupMenu( ActionList actionList )
	{
		this.actionList = actionList;
	}
	
    /**
     * Return a Mouse listener that will show this popup menu.
     * This is a factory method since the Menu Item listener is
     * an inner class of the AbstractActionsPopupMenu.
     *
     * @param popupMenu the popup menu that will show from the returned listener
     */
	public static MouseListener createMenuMouseListener( JPopupMenu popupMenu )
	{
		return new MenuMouseListener( popupMenu );
	}
	
	/**
	 * Overridden to determine if this menu will show properly based on the space remaining on the screen. 
	 * 
	 * If there is enough space to show the menu let Swing work. If not determine the x position so that the
	 * menu will be displayed within the current screen.
	 */
	public void show( Component invoker, int x, int y )
	{
		// do we have enough room for this menu with the starting x value?
		int widthOfPopup = getPreferredSize().width;
		
		// Example: an invoker at screen x 1700 with x 100 gives 1800; on a 1920-wide screen 120
		// remains. A 200-wide popup does not fit, so x becomes -100 and the popup ends at the
		// click point. getLocationOnScreen throws if the invoker is not showing.
		int absoluteXlocation = invoker.getLocationOnScreen().x + x;
		
		// Toolkit.getScreenSize gives the default screen's size only.
		int widthSpace = Toolkit.getDefaultToolkit().getScreenSize().width - absoluteXlocation;
		
		// An exact fit also counts as no room.
		if (widthOfPopup >= widthSpace) {
			// there is not enough space. Show the menu so that it ends at the preferred x
			// location. This will probably work... a slim chance it won't.
			x = x - widthOfPopup;
		}
		
		super.show(invoker, x, y);
	}

	/**
	 * A MouseListener for showing this popup menu.
	 */
	private static class MenuMouseListener extends MouseAdapter
	{

		JPopupMenu popupMenu;

		public MenuMouseListener( JPopupMenu popupMenu )
		{
			super();
			this.popupMenu = popupMenu;
		}

		/*
		 * (non-Javadoc)
		 * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
		 */
		public void mousePressed( MouseEvent e )
		{
			this.doPopup( e );
		}

		/*
		 * (non-Javadoc)
		 * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
		 */
		public void mouseClicked( MouseEvent e )
		{
			this.doPopup( e );
		}

		/*
		 * (non-Javadoc)
		 * @see java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
		 */
		public void mouseReleased( MouseEvent e )
		{
			this.doPopup( e );
		}

		private void doPopup( MouseEvent e )
		{
			// All three mouse handlers call this, because isPopupTrigger is true on press on some
			// platforms and on release on others.
			if ( e.isPopupTrigger() )
				this.popupMenu.show( (Component)e.getSource(), e.getX(), e.getY() );
		}
	}

}
