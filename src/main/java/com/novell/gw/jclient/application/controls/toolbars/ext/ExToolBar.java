package com.novell.gw.jclient.application.controls.toolbars.ext;

import com.syreren.components.customizedbutton.ToolBarToggleButton;

import java.awt.Component;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;

import javax.swing.JToolBar;
import javax.swing.border.Border;

/** 
 * Extended functionality :
 * Clean up panels of JToolbar and hide
 * remaining buttons into button group. <p>
 * Keeps the border of ToolBarToggleButton
 * components when they are added.
*/
public class ExToolBar extends JToolBar {
    
	SuperButton superButton = null;
    
	/** Creates ExToolBar object.*/
    public ExToolBar() {
        super();
        // Created once and reused. It is added to the toolbar only while it holds hidden
        // components.
        superButton = new SuperButton();
        // Overflow is recalculated on every resize of the toolbar.
        addComponentListener(new ToolBarComponentListener());
    }

    /** Creates ExToolBar object with setting layoutManger.*/
    public ExToolBar(LayoutManager layoutManager) {
    	this();
        setLayout(layoutManager);
    }

    /**Adds component to the end of this container.
    * Toggle buttons keep the border they had before adding.*/
    public Component add(Component comp) {
        if(comp instanceof ToolBarToggleButton) {
        	ToolBarToggleButton button = (ToolBarToggleButton)comp;
            // Adding a button to a JToolBar can replace its border, so the border is saved and
            // then restored.
            Border border = button.getBorder();
            Component component =  super.add(button);
            button.setBorder(border);
            return component;
        }
        return super.add(comp);
    }

   /** Keeps the border of toggle buttons when adding them to the Toolbar*/ 
    public Component add(Component comp, int index) {
        if(comp instanceof ToolBarToggleButton) {
        	ToolBarToggleButton button = (ToolBarToggleButton)comp;
            Border border = button.getBorder();
            Component component = super.add(button, index);
            button.setBorder(border);
            return component;
        }
        return super.add(comp, index);        
    }

    /**
     * Moves trailing components that do not fit into superButton and brings them back when space
     * returns. Example: width 100, margin 4 and components 40, 40 and 40 wide. The running sums
     * are 44, 88 and 132. The third sum passes 100, so the third component is stored and the first
     * two stay.
     */
    private void updateSuperButton()
    {
    	boolean isStateChanged = false;
    	final Insets BORDER_INSETS = this.getInsets();
    	final int RESULT_WIDTH = this.getWidth() - BORDER_INSETS.left
				- BORDER_INSETS.right;
    	final int MARGIN_SIZE = this.getMargin().left + this.getMargin().right;
    	ArrayList componentsForDelete = new ArrayList();
        int componentsWidthSum = 0;
        boolean isComponentsHidden = false;
        for (int i = 0; i < getComponentCount(); i++)
        {        	
            Component comp = getComponentAtIndex(i);
            componentsWidthSum += (int) comp.getPreferredSize().getWidth()
                + MARGIN_SIZE;
            // At the first overflow, every component from i to the end is queued for hiding, and
            // this happens only once.
            if (!isComponentsHidden && RESULT_WIDTH < componentsWidthSum)
            {
                for (int j = getComponentCount() - 1; j >= i; j--)
                {
                	Component hiddenComponent = getComponentAtIndex(j);
                	// superButton itself is never stored; the component just before it is queued
                	// in its place unless it is already queued.
                	if(hiddenComponent == superButton)
                	{
                		if(j - 1 < i)
                		{
                			componentsForDelete.add(getComponentAtIndex(j-1));
                		}
                	}
                	else
                	{
                		componentsForDelete.add(hiddenComponent);
                	}
                }
                isComponentsHidden = true;
            }
        }
        //Remove components not fitted to toolbar size 
        for(int i=0; i<componentsForDelete.size();i++ )
        {
        	Component comp = (Component)componentsForDelete.get(i);
        	// The current index is saved so the component can be put back at the same position
        	// later.
        	int compIndex = getComponentIndex(comp);
        	StoredComponent cComponent = 
        		new StoredComponent(comp, compIndex, comp.getSize());
        	
        	superButton.addStored(cComponent);
        	remove(comp);
        	isStateChanged = true;
        }
        //Add components to the toolbar if enought space left on it
    	while(componentsWidthSum <= RESULT_WIDTH)
    	{
    		StoredComponent storedComponent = superButton.getLastStored();
    		if(storedComponent == null)
    		{
    			break;
    		}
    		componentsWidthSum += storedComponent.getDim().getWidth();
    		if(componentsWidthSum <= RESULT_WIDTH)
    		{
    			// Width comes from the saved size, so a component stored with zero size always
    			// appears to fit.
    			add(storedComponent.getComponent(), storedComponent.getIndex());
    			superButton.removeLastStored();
    			isStateChanged = true;
    		}
    	}
    	//Remove superButton if the list is empty, add it if there are components in list
    	if(superButton.getStoredCount()<= 0 )
    	{
    		if(getComponentIndex(superButton)>0)
    		{
    			remove(superButton);
    			isStateChanged = true;
    		}
    	}
    	else 
    	{
    		if(getComponentIndex(superButton)<0)
    		{
    			add(superButton);
    			isStateChanged=true;
    		}
    	}
    	if(isStateChanged)
    	{
    		// Layout is redone only when something was actually moved, so a resize with no change
    		// costs nothing more.
    		this.validate();
    	}
    }
    
    private class ToolBarComponentListener implements ComponentListener
    {
        
		public void componentResized(ComponentEvent e) 
		{
        	updateSuperButton();
		}
		
		public void componentMoved(ComponentEvent e) 
		{
			// N/A
		}

		public void componentShown(ComponentEvent e) 
		{
			// N/A
		}

		public void componentHidden(ComponentEvent e) 
		{
			// N/A
		}    	
    }
}
