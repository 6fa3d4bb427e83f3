package com.syreren.mvc;

import org.apache.log4j.Logger;

/**
 * Value object. 
 * Global command that processed by all listerens throw all level hierarchy
 * 
 */
public class GlobalCommand extends Command {
	/**
	 * Same cached class lookup as in Command, kept in globalCommandClass.
	 */
	private static Logger logger = Logger.getLogger(GlobalCommand.globalCommandClass == null ? (globalCommandClass = classForName("com.syreren.mvc.GlobalCommand")) : GlobalCommand.globalCommandClass);
	
	/**
	 * MVCController gives this command the global level and passes it to processGlobalEvent.
	 */
	public GlobalCommand(int ID, Object data){
		super(ID, data);
	}	
	
	public GlobalCommand(int ID){
		super(ID);
	}

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
                 throw new NoClassDefFoundError(e.getMessage());
        }
    }
	static Class globalCommandClass;
}
