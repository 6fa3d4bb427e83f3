/*
 * Action entry for a new document reference that starts disabled. Its only addition is a menu item
 * carrying a shortcut.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionNewDocumentReference extends AppAction
{
	public ActionNewDocumentReference( ApplicationFrameActionList actionList )
	{
		super( actionList, new AppActionModel( "New Document Reference", StringResources.NEW_DOCUMENT_REFERENCE, ImageResources.ICON_ACT_NEW_DOCUMENTREFERENCE ) );
		setEnabled( false );
	}

	/**
	 * The accelerator is set on the menu item returned by OS.createMenuItem rather than on the
	 * action model. As a result, the shortcut belongs to that menu item, and it is set on every
	 * item this method returns.
	 */
	public JMenuItem getMenuItem()
	{
		JMenuItem menuItem = OS.createMenuItem( this );
		menuItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_D, InputEvent.SHIFT_MASK + OS.getMetaKey() ) );
		return menuItem;
	}
	
	private static Logger logger = Logger.getLogger( ActionNewDocumentReference.class );
}
