package com.novell.gw.jclient.application.controls.itemview;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.itemview.itemviewer.ItemViewer;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.controls.toolbars.QuickViewerSentItemsToolBar;
import com.novell.gw.jclient.application.controls.toolbars.QuickViewerToolBar;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FocusTraversalPolicy;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/*****************************************************************************
     * <br>
     * <b>Function: </b> Quick viewer class.<br>
     * <br>
     */
public class QuickViewer extends JPanel implements MVCView
{
	/**
	* The log4j logger.
	*/
    private static Logger logger = Logger.getLogger(QuickViewer.class);
	/**
	* The mvc controller.
	*/
	private QuickViewerController controller;
	/**
	* A javax.swing.JTabbedPane to contain the item content and properties.
	*/
	private JTabbedPane tabView = new OrientableTabbedPane();
	/**
	* Component representing the default content when no item is selected
	*/
	private final JPanel pnlNoItem = new OrientablePanel();
	/**
	* Boolean value representing if the item is contained in a sent items folder.
	*/
	private boolean isSentItems;
	/**
	* Reference to an ItemProperties panel that will render the item properties.
	*/
	private ItemProperties itemPropertiesViewer; 
	/**
	* A JPanel to contain the item properties.
	*/
	private JPanel pnlItemProperties;
	/**
	* A JComponent representing the quickviewer toolbar.
	*/
	private JComponent quickViewerToolBar;
	/**
	* A JComponent representing the quickviewer toolbar for sent items folder.
	*/
	private JComponent quickViewerSentItemsToolBar;
	/**
	* Reference to an ItemViewer responsible with the rendering of the item.
	*/
	private ItemViewer viewer;
	/**
	* An ItemDescription representiing the mvc model.
	*/
	private ItemDescription mvcModel;

	/*************************************************************************************************************************************************************************
	 * \brief Creates a new instance of <b>QuickViewer.</b>\n
	 *
	 * \param pMVCController An mvc controller.\n
	 */
	public QuickViewer(MVCController pMVCController)
	{
		super(new BorderLayout());

		// The controller must exist before setHiden and build, which both use it.
		controller = new QuickViewerController(this,pMVCController);
		setHiden(true);

		build();
	} 
    /**
     * Initializes the components of the viewer.
     */
	private void build()
	{
		pnlNoItem.setName(StringResources.NO_ITEM);
		viewer = new ItemViewer(controller,"ATTACHLIST_SPLITPOS_QW");
		// The properties viewer is not placed in its tab here. The tab listener adds it the first
		// time the tab is shown with a model.
		itemPropertiesViewer=new ItemProperties(getController());
		pnlItemProperties=new JPanel(new BorderLayout());
		quickViewerToolBar = new QuickViewerToolBar(controller.getActionList());
		quickViewerSentItemsToolBar = new QuickViewerSentItemsToolBar(controller.getActionList());
		// Both tabs start titled NO_ITEM; setMVCModel retitles them.
		tabView.addTab(StringResources.NO_ITEM, viewer);
		tabView.addTab(StringResources.NO_ITEM,pnlItemProperties);
		tabView.setSelectedIndex(tabView.indexOfComponent(viewer));
		add(tabView,BorderLayout.CENTER);
		//add the change listener to the QuickViewer tabs.
		tabView.addChangeListener(new ChangeListener()
        {
        	public void stateChanged(ChangeEvent e)
        	{
        		//if no item is selected, do nothing.
        		if(mvcModel==null)
        		{
        		}
        		else
        		{
        			//if the item properties are shown,requst a read of the html.
        			if(tabView.getSelectedComponent()==pnlItemProperties)
        			{
        				// Adds the properties viewer only once; later tab switches reuse it.
        				if (pnlItemProperties.getComponentCount() == 0)
        				{
        					pnlItemProperties.add(itemPropertiesViewer,BorderLayout.CENTER);
        				}
        				// Fetches nothing if setMVCModel already read this item, since the viewer
        				// keeps its read flag until setContent.
        				if (!mvcModel.getItem().isPersonal() && mvcModel.getItem().canDoInfo())
        				{
        					itemPropertiesViewer.readHtmlContent();
        				}
            			getController().processCommand(new Command(Commands.OPEN_FRAME_SHOW_PROPERTIES));
        			}
        			else if(tabView.getSelectedComponent()==viewer)
        			{
            			getController().processCommand(new Command(Commands.OPEN_FRAME_SHOW_ITEM_CONTENT));
        			}
        		}
        	}
        });
		// isSentItems is still false here, so the regular toolbar is shown first.
		setShowToolbar();
	}
    /**
     * Gets the JComponent implementation of the viewer.
     * @return the JComponent displayed by this viewer
     */
	public JComponent getTextComponent()
	{
		return viewer.getComponentForFocus();
	}
	/**
	 * Sets the mvc controller.
	 * @param pController the controller.
	 */
	public void setController(com.syreren.mvc.MVCController pController)
	{
		controller = (QuickViewerController)pController;
	}
    /**
     * Returns the controller.
     * @return the quickviewer controller.
     */
	public com.syreren.mvc.MVCController getController()
	{
		return controller;
	}
    /**
     * Sets the mvc model.
     * @param pMVCModel contains the content of the viewer.
     */
	public void setMVCModel(Object pMVCModel)
	{
		 // Anything other than an ItemDescription or null throws ClassCastException.
		 mvcModel = (ItemDescription)pMVCModel;

		 // Indexes are looked up on each call, so this does not depend on tab order.
		 int lclViewerIndex = tabView.indexOfComponent(viewer);
		 int lclPropertiesIndex = tabView.indexOfComponent(pnlItemProperties);

		if (mvcModel == null)
		{
			tabView.setTitleAt(lclViewerIndex, StringResources.NO_ITEM);
			tabView.setTitleAt(lclPropertiesIndex, StringResources.NO_ITEM);
			itemPropertiesViewer.clear();
		}
        
		 else 
		 {
			 tabView.setTitleAt(lclViewerIndex, ControlsUtils.getItemTypeName(mvcModel.getItem()));

			 // Only non-personal items that allow info get a Properties title and an immediate
			 // HTML read. Otherwise the viewer is cleared and the properties tab keeps its
			 // previous title.
			 if (!mvcModel.getItem().isPersonal() && mvcModel.getItem().canDoInfo())
			 {
				 tabView.setTitleAt(lclPropertiesIndex, StringResources.PROPERTIES_C);					
				 itemPropertiesViewer.setContent(mvcModel);
				 itemPropertiesViewer.readHtmlContent();				
			 }
			 else
			 {
				 itemPropertiesViewer.clear();
			 }
		 }
	}
	/**
	 * Gets the mvc model.
	 * @return the mvc model
	 */
	public Object getMVCModel()
	{
		// Returns the item held by the ItemViewer, not the ItemDescription stored by setMVCModel.
		// The controller compares selected items against this value.
		return viewer.getContainerItem();
	}

	/**
	 * Sets whether the viewer is hiden or not.
	 * @param pOnOff boolean representing if the viewer is hiden or not.
	 */
	public void setHiden(boolean pOnOff)
	{
		controller.setEnabled(!pOnOff);
	}

	
	/**
	 * Querries if the viewer is hiden or not.
	 * @return boolean representing if the viewer is hiden or not.
	 */
	public boolean isHiden()
	{
		// Hidden is simply the inverse of the controller's enabled state; the viewer keeps no flag
		// of its own.
		return !controller.isEnabled();
	}
	/**
	 * Set if is sent items or not.
	 * @param pIsSentItems boolean value repesenting whether the item is in a sent items folder or not.
	 */
	public void setShowToolbar(boolean pIsSentItems)
	{
		isSentItems = pIsSentItems;
		setShowToolbar();
	}
	/**
	 * Adds the necessary toolbar.
	 */
	public void setShowToolbar()
	{
		// The option defaults to true when unset. Only one toolbar is kept in the NORTH slot: the
		// other one is removed first, and removing a toolbar that is not a child does nothing.
		if (ApplicationOptions.getInstance().getBoolean ("ITEM_CONTEXT_TOOLBAR_VISIBLE", true))
		{
			if (isSentItems)
			{
				remove(quickViewerToolBar);
				add(quickViewerSentItemsToolBar, BorderLayout.NORTH);
			}
			else
			{
				remove(quickViewerSentItemsToolBar);
				add(quickViewerToolBar, BorderLayout.NORTH);
			}
		}
		else
		{
			if (isSentItems)
			{
				remove(quickViewerSentItemsToolBar);
			}
			else
			{
				remove(quickViewerToolBar);
			}
		}
		// updateUI reinstalls the panel's UI delegate, which revalidates and repaints it so the
		// toolbar change appears.
		updateUI();
	}

	
	/**
	 * Returns the focus traversal policy of the quickviewer. 
	 */
	public FocusTraversalPolicy getFocusPolicy()
	{
		return viewer.getFocusPolicy();
	}
}
