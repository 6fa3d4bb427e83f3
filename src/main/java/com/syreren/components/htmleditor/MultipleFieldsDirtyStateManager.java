package com.syreren.components.htmleditor;

import com.syreren.mvc.MVCController;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.text.JTextComponent;

/**
 * This class is used for forms where multiple text values are edited and each one needs to change the dirty state.</br>
 * The dirty state is calculated based on: if all flags are false -> not dirty, otherwise dirty.
 */
public class MultipleFieldsDirtyStateManager extends DirtyStateManager{
  
  /**
   * Maps each component to a Boolean flag; keys are added once and never removed.
   */
  private Map dirtyComponents = new HashMap();
  
  public MultipleFieldsDirtyStateManager(MVCController controller) {
    super(controller);
  }
  
  public boolean isDirty(){
    boolean dirty = false;
    Iterator i = dirtyComponents.keySet().iterator();
    // Stops at the first true flag; an empty map counts as not dirty.
    while(i.hasNext() && !dirty) {
      JTextComponent comp = (JTextComponent)i.next();
      dirty |= ((Boolean)dirtyComponents.get(comp)).booleanValue();
    }
    return dirty;
  }
  
  public void clearDirtyState(){
    super.clearDirtyState();
    // Replacing the value of an existing key is not a structural change, so iterating the key set
    // while calling put does not fail.
    Iterator i = dirtyComponents.keySet().iterator();
    while(i.hasNext()){
      dirtyComponents.put(i.next(), Boolean.FALSE);
    }
  }
  
  public synchronized void setDirty(JTextComponent component, boolean dirty) {
    //do nothing if compoent is null
    if (component != null)
    {
      addComponent(component);
      dirtyComponents.put(component, Boolean.valueOf(dirty));
    }
  }
  
  public synchronized void addComponent(JTextComponent comp){
    if (comp != null && !dirtyComponents.containsKey(comp)){
      dirtyComponents.put(comp, Boolean.FALSE);
    }
  }
}
