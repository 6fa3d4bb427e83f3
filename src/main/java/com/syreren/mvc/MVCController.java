package com.syreren.mvc;

import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * According to MVC modeling type all applicaion action are divided
 * into controllers. The behavior of controllers depends on the current level,
 * and the mechanism of command processing provides hierarchic structure of controllers.
 * Controller chapsulates view shown to the level. 
 * It is possible to have controllers for app without visual representation.
 * 
 *  
 */

public abstract class MVCController{
	private static Logger logger = Logger.getLogger(MVCController.class);
	protected Level level;
	private MVCView view;
    private boolean enabled = true;

	private ArrayList listenersDescriptors;
    
    /**
     * Default controller type is declared. It initializes listeners
     */
	public MVCController(Level level){
		// The argument is the parent. The controller gets a new level of its own, moved from the
		// global level to that parent.
		this(LevelManager.getInstance().createLevel(), level);
	}
    
	
	protected MVCController(Level level, Level parentLevel){
		this.level = level;
		// A null parent leaves the level a root, and getFrameLevel then fails for it.
		this.level.setParent(parentLevel);
		// Registered before initListeners, so ControllerManager can already find this controller
		// during init.
		ControllerManager.getInstance().add(this);
		listenersDescriptors = new ArrayList();
		// Runs inside this constructor, before subclass field initializers and constructor bodies.
		// Overrides must not rely on subclass fields.
		initListeners();
		// Only descriptors added by now get registered. Any added later are still passed to
		// removeListener by unRegisterListeners.
		registerListeners();
	}

    /**
     * Creates controller with same level then pattern controller.
     * Contains view. 
     * @param view
     * @param pattern
     */
    public MVCController(MVCView view, MVCController pattern){
        // The pattern's level becomes the parent, so this controller sits one level below the
        // pattern.
        this(pattern.getLevel());
        setMVCView(view);
    }


	/**
	 * calls in constractor
	 * override in subclasses and add there own listeners 
	 * by addirsner methods, particulary implemented in 
	 * corrresponding levels. Level should be same
	 * as in contructor. 
	 */
	protected void initListeners(){
	}
	
	protected void addListenerDescriptor(AppEventListenerDescriptor listenerDescriptor){
		listenersDescriptors.add(listenerDescriptor);
	}
	private void registerListeners(){
		for(int i = 0; i < listenersDescriptors.size(); ++i){
			AppEventListenerDescriptor descriptor = (AppEventListenerDescriptor)listenersDescriptors.get(i);
			AppEventManager.getInstance().addListener(descriptor.getLevel(),
			 descriptor.getCommandID(), descriptor.getListener());
		}	
	}
	public void unRegisterListeners(){
		for(int i = 0; i < listenersDescriptors.size(); ++i){
			AppEventListenerDescriptor descriptor = (AppEventListenerDescriptor)listenersDescriptors.get(i);
			AppEventManager.getInstance().removeListener(descriptor.getLevel(),
			 descriptor.getCommandID(), descriptor.getListener());
		}
	}
	
	/**
	 *  Always newer null
	 * @return
	 */
	public Level getLevel(){
		return level;
	}
	/**
	 * Makes some view as controlled by controller.
	 * @param view - view to work with;
	 */
	public void setMVCView(MVCView view){
		this.view = view;
	}
	
	
	/**
	 * Return attached view
	 * @return
	 */
	public MVCView getMVCView(){
		return view;
	}
	
    public MVCController getParentController(){
        Level parentLevel = level.getParent();
        
        // Null at a root, or when no controller holds the parent level.
        return ControllerManager.getInstance().get(parentLevel);
    }
    
    /**
     * Finds the nearest controller up the hierarchy that is an ActionList
     * @return
     */
    public ActionList getActionList(){
        MVCController currentController = this;
        // Stops at the first ActionList or when no parent controller is found. The second case
        // ends in IllegalStateException.
        while((! (currentController instanceof ActionList)) &&
            (currentController != null)){
                currentController = currentController.getParentController(); 
            }
        
        if (currentController instanceof ActionList){
            return (ActionList)currentController;}
        else {
            throw new IllegalStateException(); 
        }
    }    
		
	/**
	 * Called from outside
	 * @param command
	 * 
	 */
	public void processCommand (Command command){
		doProcessCommand(command);
	}

    /**
     * Converts Command to AppEvent and forwarrd it to
     * AppEventManager
     * @param command
     */
    private void doProcessCommand (Command command){
		// getAttributes returns a copy, so the event does not share the command's map.
		AppEvent event =  new AppEvent(command.getID());
        event.setSource(this);
		event.setData(command.getCommandObject());
		event.setAttributes(command.getAttributes());
		if (command instanceof GlobalCommand){	
			event.setLevel(LevelManager.getInstance().getGlobalLevel());
			AppEventManager.getInstance().processGlobalEvent(event);
		}
		else {
			if(command instanceof LocalCommand){
				// A LocalCommand goes to its top controller's level. A plain Command goes to this
				// controller's frame level.
				event.setLevel(((LocalCommand) command).getTopController().getLevel());
			} else {
				event.setLevel(LevelManager.getInstance().getFrameLevel(this.getLevel()));
			}
			AppEventManager.getInstance().processEvent(event);
		}    
    }
    
    public void setEnabled(boolean enable){
        enabled = enable;
	    // call setListenerEnabled for all AppEventListenerDescriptors 
	    // iterated by listenerDescriptors, that has getListener 
	    for(int i = 0; i < listenersDescriptors.size(); ++i){
		    	((AppEventListenerDescriptor)listenersDescriptors.get(i)).getListener().setListenerEnabled(enable);
	    }
	    
	    // iterate childs
	    setEnabledForChildrens(enable);
    }

    /**
     * Iterate all level children, and call controller associated with
     * them setEnable(enable)
     * @param enable
     */
    
    private void setEnabledForChildrens(boolean enable){
	    
	    List children = level.getChildren();
	    
	    for (int i = 0; i<children.size(); i++)
	    { 
		    Level levelElem =(Level) children.get(i);
		    // Every child level needs a registered controller, else NullPointerException.
		    // Recursing through setEnabled covers the whole subtree.
		    ControllerManager.getInstance().get(levelElem).setEnabled(enable);
	    }
	
    }
    
    public boolean isEnabled(){
        return enabled;
    }
}
