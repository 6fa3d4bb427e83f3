package com.syreren.mvc;

import com.syreren.level.Level;

import java.util.HashMap;

/**
 * One and only for all application.
 * 
 */
public class ControllerManager {
    static ControllerManager instance;
    private HashMap controllers = new HashMap();
        
	public static ControllerManager getInstance(){
		if (instance == null){
			instance = new ControllerManager();
		}
		return instance;
	}

	private ControllerManager(){}
    
    /**
     * Adds controller for its level
     * @param controller
     */
    public void add(MVCController controller){
        // Keyed by level. A second controller on an equal level replaces the first in the map.
        controllers.put(controller.getLevel(), controller);
    }
    
    /**
     * Gets controller for levelg
     * @param level
     * @return controller or null
     */
    public MVCController get(Level level){
        return (MVCController)controllers.get(level);
    }
    
    /**
     * Removes controller of the level and unregisters its listeners
     * @param level
     */
    public void release(Level level){
        MVCController controller = get(level);
        if (controller != null)
        {
            // Listeners are removed before the entry is dropped. A level with no controller is
            // ignored.
            controller.unRegisterListeners();
            controllers.remove(level);
        }
        
    }     
}
