package com.syreren.mvc;

import org.apache.log4j.Logger;

/**
 * Value object. 
 * Global command that processed by all listerens throw all level hierarchy
 * 
 */
public class GlobalCommand extends Command {
	private static Logger logger = Logger.getLogger(GlobalCommand.class);
	
	/**
	 * MVCController gives this command the global level and passes it to processGlobalEvent.
	 */
	public GlobalCommand(int ID, Object data){
		super(ID, data);
	}	
	
	public GlobalCommand(int ID){
		super(ID);
	}
}
