/*
 * Carries an integer ID, an optional payload and string-keyed attributes, which MVCController
 * copies into an AppEvent. The subclass type decides which level the event goes to.
 */
package com.syreren.mvc;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Base class for commands
 * A command may carry extra data.
 */
public class Command {
	private static Logger logger = Logger.getLogger(Command.class);
	private Object commandObject;
	private Integer ID;
	private HashMap attributes;
	
	public Command(int ID){
		this(ID, null);
	}
	public Command(int ID, Object commandObject){
		this.ID = new Integer(ID);
		this.commandObject = commandObject;
		attributes = new HashMap();
	}

	public Object getCommandObject(){
		return commandObject;
	}
	
	public void setCommandObject(Object commandObject){
		this.commandObject = commandObject;
	}

	public Integer getID(){
		return ID;
	}

	public void setAttribute(String key, Object attr){
		attributes.put(key, attr);
	}
	
	public HashMap getAttributes(){
		// Returns a shallow copy, so changes a caller makes to the map don't reach this command,
		// though the values themselves are shared.
		return  (HashMap)attributes.clone();
	}
}
