/*
 * Holds a level, a command ID and a listener together. MVCController keeps a list of these and
 * passes each one to AppEventManager when it registers its listeners and again when it unregisters
 * them.
 */
package com.syreren.mvc;

import com.syreren.event.AppEventListener;
import com.syreren.level.Level;

/**
 * Value object handles AppEventListener with its level and associated command
 * 
 */
public class AppEventListenerDescriptor {
	private Level level;
	private int commandID;
	private AppEventListener listener;
	public AppEventListenerDescriptor(Level level, int commandID, AppEventListener listener){
		this.level = level;
		this.commandID = commandID;
		this.listener = listener;
	}
	public Level getLevel(){
		return level;
	}
	public int getCommandID(){
		return commandID;
	}
	public AppEventListener getListener(){
		return listener;
	}
}
