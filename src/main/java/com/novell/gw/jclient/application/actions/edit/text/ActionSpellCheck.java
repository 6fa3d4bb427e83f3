package com.novell.gw.jclient.application.actions.edit.text;

import azcheck.ui.JSpellDialog;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/**
 *  An Action for running the spell checker on the selected text component.
 * 
 */


public class ActionSpellCheck extends AppAction
{
	/**
	 * Set only by the dirty spell check event. It stays null until the first such event arrives.
	 */
	private JTextComponent textComponent;

	/**
	 * @param actionList
	 */
	public ActionSpellCheck(ActionList actionList)
	{
		super( actionList, new AppActionModel("Spell Checker", StringResources.ACTION_SPELL_CHECKER));
		// Linux uses plain F7; other systems use meta+F1.
		if (OS.isLinuxOS())
		    appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0));
		else
		    appActionModel.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_F1, OS.getMetaKey() ) );
		// Stays disabled until the dirty spell check event supplies a component.
		setEnabled( false );
	}

	protected void performAction(ActionEvent e)
	{
		try 
		{
        		// Any exception with the system dictionary language triggers one retry with a null
        		// language.
        		JSpellDialog.check(textComponent, OS.getDictLanguage() );
       		}   
       	catch(Exception c) 
		{
			// retry with the default dictionary
			try
			{
				JSpellDialog.check(textComponent, null);
			}
			catch ( Exception d)
			{
				// A failed retry is only printed and is not rethrown to the caller.
				d.printStackTrace();
			}
      		}
	}

	/*
	 * Register for the dirty spell check app event
	 */
	protected void registerListeners() 
	{
		Level parentFrameLevel = LevelManager.getInstance().getFrameLevel( getActionList().getLevel() );

		DirtySpellCheckListener dirtySpellCheckListener = new DirtySpellCheckListener();
		// Event DIRTY_SPELL_CHECK_COMPOSITION is registered at the parent frame level.
		AppEventManager.getInstance().addListener( parentFrameLevel, Commands.DIRTY_SPELL_CHECK_COMPOSITION, dirtySpellCheckListener );
	}
	
	/*
	 * Handle the dirty spell check app event.
	 * When this event is received, we get the modified text component from the AppEvent.
	 */
	private class DirtySpellCheckListener extends AppEventListener
	{
		public void handle(AppEvent appEvent) 
		{
			// Each event replaces the target component. Nothing here ever disables the action
			// again.
			textComponent = (JTextComponent)appEvent.getData();
			setEnabled( true );
		}
	}
	
}
