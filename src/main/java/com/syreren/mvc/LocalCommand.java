package com.syreren.mvc;

import org.apache.log4j.Logger;

/**
 * Value object.
 * Command witch processed only for some concreat top of level hierarhy.
 * 
 */
public class LocalCommand extends Command {
	/**
	 * Same cached class lookup as in Command, kept in localCommandClass.
	 */
	private static Logger logger = Logger.getLogger(LocalCommand.localCommandClass == null ? (localCommandClass = classForName("com.syreren.mvc.LocalCommand")) : LocalCommand.localCommandClass);
	/**
	 * Its level becomes the event level. If it is null when the command is processed,
	 * doProcessCommand throws NullPointerException.
	 */
	private MVCController topController;

	public LocalCommand(int ID, MVCController topController){
		this(ID, null, topController);
	}	
	
	public LocalCommand(int ID, Object data, MVCController topController){
		super(ID, data);
		this.topController = topController;
	}

	public void setTopController(MVCController topController){
		this.topController = topController;
	}
	
	public MVCController getTopController(){
		return topController;
	}

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
                 throw new NoClassDefFoundError(e.getMessage());
        }
    }
	static Class localCommandClass;
}
