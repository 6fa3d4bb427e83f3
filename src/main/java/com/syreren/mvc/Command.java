package com.syreren.mvc;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Base class for commands
 * A command may carry extra data.
 */
public class Command {
	/**
	 * The class is looked up once and cached in commandClass. If it is missing,
	 * NoClassDefFoundError is thrown.
	 */
	private static Logger logger = Logger.getLogger(Command.commandClass == null ? (commandClass = classForName("com.syreren.mvc.Command")) : Command.commandClass);
	private Object commandObject;
	private Integer ID;
	private HashMap attributes;
	
	public Command(int ID){
		this(ID, null);
	}
	public Command(int ID, Object commandObject){
		// Boxed once, so getID always returns this same Integer.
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
		// Returns a shallow copy. Changing the map leaves the command unchanged, but the values
		// are shared.
		return  (HashMap)attributes.clone();
	}
	
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
                 throw new NoClassDefFoundError(e.getMessage());
        }
    }
	static Class commandClass;
}
