/*
 * Opens the proxy dialog and keeps a menu item whose checked state follows proxy data store
 * events. All three listeners are registered on the frame level. PROXY_DATA_STORE_INSTALLED checks
 * the menu item and ACTION_SWITCH_ONLINE_PERFORMED unchecks it. STORE_MODE_CHANGED enables the
 * action only in normal storage mode. performAction creates a new ProxyDialog over the action
 * list's frame on each call.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.dialogs.proxy.ProxyDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class ActionProxy extends AppAction {

	/**
	 * Created once per action and returned by getMenuItem, so the listeners below change the
	 * selection of the same item that getMenuItem hands out.
	 */
	private JMenuItem menuItem = OS.createMenuItem( this );
	
	private static Logger logger = Logger.getLogger( ActionProxy.class );

	/**
	 * Listen the data store installation.
	 */
	private class PROXY_DATA_STORE_INSTALLED_EventListener extends AppEventListener {
		public void handle( AppEvent event ) {
			// Checked as soon as the proxy data store is installed; only the online-switch event
			// clears it again.
			menuItem.setSelected( true );
		}
	}
	
	/**
	 * Listen the switch to online mode.
	 */
	private class ACTION_SWITCH_ONLINE_PERFORMED_EventListener extends AppEventListener {
		public void handle( AppEvent event ) {
			menuItem.setSelected( false );
		}
	}

	/**
	 * Listen the storage mode changes; the action is enabled only in normal mode.
	 */
	private class STORE_MODE_CHANGED_Listener extends AppEventListener {
		public void handle( AppEvent event ) {
			// The cast assumes event STORE_MODE_CHANGED carries a StorageMode. The enabled state changes only
			// through this event.
			StorageMode storageMode = ( StorageMode ) event.getData();
			setEnabled( storageMode.isNormal() );
		}
	}

	public ActionProxy( ApplicationFrameActionList actionList ) {
		super( actionList, 
		       new AppActionModel( "Proxy", 
		                           StringResources.ACTION_PROXY,
		                           ImageResources.ICON_ADDRESS_BOOK_USER ) );
	}

	protected void performAction( ActionEvent evt ) {
		// A fresh dialog is created on each call; the cast requires the action list's view to be
		// an ApplicationFrame.
		new ProxyDialog( (ApplicationFrame) getActionList().getMVCView() ).showMe();
	}

	public JMenuItem getMenuItem() {
		return menuItem;
	}

	protected void registerListeners() {
		Level level = LevelManager.getInstance(  ).getFrameLevel( 
			getActionList(  ).getLevel(  ) );

		// One variable is reused for all three registrations, but each addListener call receives
		// its own listener instance.
		AppEventListener listener = new PROXY_DATA_STORE_INSTALLED_EventListener( );
		AppEventManager.getInstance(  ).addListener( 
			level, Commands.PROXY_DATA_STORE_INSTALLED, listener );

		listener = new ACTION_SWITCH_ONLINE_PERFORMED_EventListener( );
		AppEventManager.getInstance(  ).addListener( 
			level, Commands.ACTION_SWITCH_ONLINE_PERFORMED, listener );

		listener = new STORE_MODE_CHANGED_Listener( );
		AppEventManager.getInstance(  ).addListener( 
			level, Commands.STORE_MODE_CHANGED, listener );
		
	}
}
