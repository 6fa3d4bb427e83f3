package com.syreren.mvc;

/**
 * View interface of MVC component of the applica. View
 * part should be dends on Controller to provid event handling.
 * 
 */
public interface MVCView {
	/**
	 * Declares the controller
	 * @param controller - component controller
	 */
	public void setController(MVCController controller);
	
	/**
	 * 
	 * @return Return controller
	 */
	public MVCController getController();
	
	/**
	 * Sets model to the view
	 * @param model - data model
	 */
	public void setMVCModel(Object model);
	/**
	 * The model is typed Object, so callers cast to the type the view uses.
	 */
	public Object getMVCModel();

}
