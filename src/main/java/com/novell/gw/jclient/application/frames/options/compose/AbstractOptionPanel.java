/*
 * Abstract base for option panels that funnels every user edit into one ChangesListener, which
 * marks the value as changed. The constructor rejects a null listener, stores it with the
 * controller, creates a shared item listener from it and only then calls build(), so subclasses
 * can wire their controls there. The inner document, item and change listeners each forward their
 * events to setValueChanged, whatever the event type. Concrete panels supply build, collectValues,
 * setOptions and fireOptionsChanged.
 */
package com.novell.gw.jclient.application.frames.options.compose;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public abstract class AbstractOptionPanel extends OrientablePanel
        implements OptionsAcceptable {
	protected ChangesListener changesListener;
	
	protected CustomItemListener itemListener;
	
	protected MVCController controller;
	
	public AbstractOptionPanel(ChangesListener changesListener, MVCController controller) {
		// Checked before any field is assigned, so a null listener fails construction with an
		// exception that has no message.
		if(changesListener == null)
			throw new NullPointerException();
		
		this.changesListener = changesListener;
		this.controller = controller;
		
		// Created before build() so subclasses can attach this one instance to their combo boxes
		// and check boxes.
		this.itemListener = new CustomItemListener( this. changesListener);
		
		// Runs inside the superclass constructor, so field initializers declared in a subclass
		// have not run yet while build executes.
		build();
	}
	
  /*
   * (non-Javadoc)
   * 
   * @see OptionsAcceptable#collectValues()
   */
  public abstract void collectValues();

	/* (non-Javadoc)
	 * @see OptionsAcceptable#setOptions(com.novell.gw.jclient.bl.om.options.AbstractCloneObject)
	 */
	public abstract void setOptions(AbstractCloneObject option) throws IllegalArgumentException;
	
	/**
	 * Called once, during construction.
	 */
	protected abstract void build();
	
	public abstract void fireOptionsChanged();
	
  
  
  /**
   * The <code>DocumentListener</code> to listen for changes on text components
   *
   */
  public class CustomDocumentListener implements DocumentListener {
  	
  	private ChangesListener changesListener;
  	
	  public CustomDocumentListener(ChangesListener changesListener) {
	  	super();
	  	if(changesListener == null)
	  		throw new NullPointerException("ChangesListener is null");
	  			
	  	this.changesListener = changesListener;
	  }

  	/* (non-Javadoc)
  	 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
  	 */
  	public void insertUpdate(DocumentEvent evt) {
  		// Inserts, removes and attribute changes all count as edits here.
  		changesListener.setValueChanged();
  	}
  	
  	/* (non-Javadoc)
  	 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
  	 */
  	public void removeUpdate(DocumentEvent evt) {
  		changesListener.setValueChanged();
  	}
  	
  	/* (non-Javadoc)
  	 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
  	 */
  	public void changedUpdate(DocumentEvent evt) {
  		changesListener.setValueChanged();
  	}
  	
  }
  
  
  /**
   * The <code>ItemListener</code> to listen for changes on comboBoxes and checkBoxes
   *
   */
  public class CustomItemListener implements ItemListener {
  	private ChangesListener changesListener;
  	
  	public CustomItemListener(ChangesListener changesListener) {
  		super( );
  		if(changesListener == null)
  			throw new NullPointerException("ChangesListener is null");
  		
  		this.changesListener = changesListener;
  	}
  	
  	/**
  	 * Marks the value as changed
  	 */
  	public void itemStateChanged( ItemEvent evt) {
  		// A combo box selection fires both a deselect and a select event, so one pick can call
  		// setValueChanged twice.
  		changesListener.setValueChanged();
  	}
  	
  }
  
  /**
   * The <code>ChangeListener</code> to listen for changes on spinners and
   * sliders
   *  
   */
  public class CustomItemChangeListener implements ChangeListener {
  	private ChangesListener changesListener;
  	
  	public CustomItemChangeListener(ChangesListener changesListener) {
  		super();
  		if(changesListener == null)
  			throw new NullPointerException("ChangesListener is null");
  		
  		this.changesListener = changesListener;
  	}
  	
  	/* (non-Javadoc)
  	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
  	 */
  	public void stateChanged(ChangeEvent evt) {
  		// Sliders fire continuously while dragged, so each step marks the value changed again.
  		changesListener.setValueChanged();
  	}
  }
}
