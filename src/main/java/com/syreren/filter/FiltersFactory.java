package com.syreren.filter;

import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.EmptyFilter;
import com.novell.gw.jclient.bl.om.filter.Filter;

import java.util.Hashtable;

/**
 * 
 * Factory that creates filter and memorizes it;
 * Create filter equals to EmptyFilter if filter was not setted  
 */

public class FiltersFactory {
	private Hashtable filters;
	
	private static FiltersFactory instance;
	
	public static FiltersFactory getInstance(){
		if(instance == null)
			instance = new FiltersFactory(); 
		return instance;
	}
	
	public FiltersFactory (){
		filters = new Hashtable();
	}
	
	/**
	 * Runs only when getFilter misses. It stores the new EmptyFilter, so later calls for the same
	 * frame get the same instance.
	 */
	private Filter createFilter(Level level){
		Filter filter = new EmptyFilter();    
		filters.put(level, filter);
		return filter;
	}
	
	/**
	 * The key is a frame level. A nested level removes nothing unless it equals a stored frame
	 * level.
	 */
	public void releaseFilter(Level level){
		filters.remove(level);
	}
	
	/**
	 * Takes appropriate filter for appropriate frame. 
	 * @param controller for that we take filter
	 * @return filter (EmptyFilter if filter wasn't setted)
	 * 
	 */
	public Filter getFilter(MVCController controller){
		// Filters are keyed by frame level, so all controllers under one frame share one filter.
		Level level = LevelManager.getInstance().getFrameLevel(controller.getLevel());
		Filter returningFilter = (Filter) filters.get(level);
		if (returningFilter == null) returningFilter = createFilter(level);	
		

		return returningFilter;
	}

	/**
	 * Sets filter to controller
	 * @param controller 
	 * @param filter
	 */
	public void setFilter(MVCController controller, Filter filter){
		Level level = LevelManager.getInstance().getFrameLevel(controller.getLevel());
		filters.put(level, filter);
	}
	
	public void clearAll(){
		filters.clear();
	}
}
