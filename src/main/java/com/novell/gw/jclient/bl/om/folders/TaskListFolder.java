package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

/**
 * Logical class to model the GW TaskListFolder
 */ 
public class TaskListFolder extends AbstractFolder {

	private static Logger logger = Logger.getLogger(TaskListFolder.class);

	/* default to be a no argument constructor */
	public TaskListFolder() {
		super();
	}

	/**
	 * Constructor.
	 */
	public TaskListFolder(String id, String name) {
		super(id, name);
	}

    /**
     * Fixed type key for this class. Each folder class returns its own distinct constant.
     */
    public String getType() {
		return "TaskList";
	}

	/** @see Item#getTypeString() */	
	public String getTypeString() {
    	return StringResources.TASK_LIST;
	}
}
