package com.syreren.level;

import com.syreren.event.AppEventManager;
import com.syreren.mvc.ControllerManager;

import java.util.List;

/**
 * One and only for all application.
 */
public class LevelManager {
	private final Level globalLevel = new Level(0);
    private static LevelManager instance;
    protected  int levelCounter = 0;
	
    public static LevelManager getInstance(){
        if (instance == null){
            instance = new LevelManager();
        }
        return instance;
    }
    
	private LevelManager(){}

	/**
	 * Global level of application, the root of the level hierarchy.
	 * @return - global level
	 */
	public Level getGlobalLevel() {
		return globalLevel;
	}


	/**
	 * Create level with global as parent
	 * @return - level
	 */
	public Level createLevel(){
		return createLevel(null);
	}
	
	/**
	 * Create level with some parent
	 * @param - parent of created level
	 * @return - level
	 */
	public Level createLevel(Level parent){
		Level parentPattern = parent;
		if(parentPattern == null)
			parentPattern = getGlobalLevel();
        // IDs start at 1, so no created level equals the global level, which has ID 0.
        return new Level(++levelCounter, parentPattern);
	}
    
    /**
     * Search frame in level hierarchy. Frame is the ancestor level
     * whose parent is the global level.
     * @param levelComponent
     * @return
     */
    public Level getFrameLevel(Level levelComponent){
    	Level currentLevel = levelComponent;
    	// Climbs until the parent is the global level. The argument must be below the global
    	// level. The global level itself, or a chain not reaching it, ends in
    	// NullPointerException.
    	while(!getGlobalLevel().equals(currentLevel.getParent())){
    		currentLevel = currentLevel.getParent();
    	};
    	return currentLevel;
    	}
	
	/**
	 * Release level
	 * @param level - released together with its child levels
	 */
	public void release(Level level){
        List list = level.getChildren();
        // Each release removes that child from this list, so index 0 moves on and the loop ends
        // when the list is empty.
        while (list.size() > 0){
            release((Level)list.get(0));
        }
		// Children are released before the level's own controller and events.
		ControllerManager.getInstance().release(level);
		AppEventManager.getInstance().release(level);
        Level parent = level.getParent();
        if (parent != null){
            parent.remove(level);
        }
        
        
	}
}
