package com.syreren.mvc;

import org.apache.log4j.Logger;

/**
 * Value object.
 * Command witch processed only for some concreat top of level hierarhy.
 * 
 */
public class LocalCommand extends Command {
	private static Logger logger = Logger.getLogger(LocalCommand.class);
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
}
