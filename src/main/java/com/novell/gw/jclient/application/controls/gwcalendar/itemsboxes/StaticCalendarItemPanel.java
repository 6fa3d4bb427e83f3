package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.cache.IDObjectsCollection;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.StaticItemLabel;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

/**
 * Holds labels in three lists keyed by item type ("AllDayEvent", "Note", "Task"). A list keeps its
 * labels while its type is hidden; only reloadComponents adds labels to the panel as children.
 */
public abstract class StaticCalendarItemPanel extends MultiLineLabelBox implements MVCView, Cloneable
{
	/** Logger of this class */
	private static Logger logger = Logger.getLogger(StaticCalendarItemPanel.class);

	//	Constants
	/**
	 * Determines how panel should display items:
	 * if true then multi line labels should be created
	 * else text labels.
	 */
	private boolean isMultiLineLabels = true;

	//	Private business fields
	/** Day on which these items (labels) are placed */
	private GregorianCalendar currentDay;

	//	Lists of items of the panel
	private ArrayList allDayEvents;
	private ArrayList notes;
	private ArrayList tasks;

	/** Determine whether AllDayEvenets labels are displayed in panel */
	private boolean showAllDayEvents;
	/** Determine whether Notes are displayed in panel */
	private boolean showNotes;
	/** Determine whether tasks are displayed in panel */
	private boolean showTasks;

	//	Contollers
	private StaticCalendarItemPanelController controller;

	/**
	 * Creates new instance of StaticCalendarItemPanel.
	 * @param isMultiLineLabels determines creation of multiline or text labels in this panel.
	 * 
	 * @param controller parent controller
	 */
	public StaticCalendarItemPanel(boolean isMultiLineLabels, MVCController controller)
	{
		this.controller = new StaticCalendarItemPanelController(this, controller);

		// The day starts as today and changes when setItems is called.
		this.currentDay = GWCalendarUtils.getToday();

		this.isMultiLineLabels = isMultiLineLabels;

		this.allDayEvents = new ArrayList();
		this.notes = new ArrayList();
		this.tasks = new ArrayList();
	}

	public void setMVCModel(Object obj)
	{
	}

	public Object getMVCModel()
	{
		return null;
	}

	public void setController(MVCController controller)
	{
		this.controller = (StaticCalendarItemPanelController)controller;
	}

	public MVCController getController()
	{
		return this.controller;
	}

	public GregorianCalendar getCurrentDate()
	{
		return currentDay;
	}

	protected void setCurrentDay(GregorianCalendar currentDay)
	{
		this.currentDay = currentDay;
	}

	public boolean isMultiLineLabels()
	{
		return this.isMultiLineLabels;
	}

	protected IDObjectsCollection getItems(String itemType)
	{
		final ArrayList labels = getLabels(itemType);

		IDObjectsCollection result = new IDObjectsCollection();

		for (int i=0; i<labels.size(); i++)
			result.addIDObject(((StaticItemLabel)labels.get(i)).getItem());

		return result;
	}

	/**
	 * Replaces all labels of the specified item type:
	 * existing labels are cleared and new ones are created for the given items
	 * on the specified day.
	 */
	public void setItems(GregorianCalendar currentDay, IDObjectsCollection items,
												String itemType)
	{
		final ArrayList labels = getLabels(itemType);

		// The old labels are disposed and detached before the list is refilled. The new labels are
		// only stored here; they become children of the panel on the next setShowItems call.
		removeLabels(labels);

		// The day is cloned so that later changes to the caller's calendar do not move this
		// panel's day.
		this.currentDay = (GregorianCalendar)currentDay.clone();

		for (int i=0; i<items.size(); i++)
		{
			AbstractItem item = (AbstractItem)items.getIDObjectAt(i);
			labels.add(createLabel(this.isMultiLineLabels, item));
		}
	}

	/**
	 * Replaces all labels of the specified item type with labels for the
	 * calendar items of the list that fall on the specified day.
	 */
	public void setItems(GregorianCalendar currentDay, ItemList items,
												String itemType)
	{
		// Keeps only the items of the requested type that fall on this day's date.
		IDObjectsCollection collection =
			GWCalendarUtils.getCalendarItems(items, currentDay.getTime(), itemType);

		setItems(currentDay, collection, itemType);
	}

	public void cloneItems(String itemType, StaticCalendarItemPanel source)
	{
		final ArrayList labels = getLabels(itemType);

		removeLabels(labels);

		final ArrayList sourceList = source.getLabels(itemType);

		StaticItemLabel label, clone;

		for (int i=0; i<sourceList.size(); i++)
		{
			label = (StaticItemLabel)sourceList.get(i);
			// The copy is built with this panel's own label factory and multi-line flag, not the
			// source's. Only the selection state is copied from the source label.
			clone = createLabel(this.isMultiLineLabels, label.getItem());
			clone.setSelected(label.isSelected());

			labels.add(clone);
		}
	}

	protected StaticItemLabel createLabel(boolean isMultiLineLabels, AbstractItem item)
	{
		return getLabelForItem(isMultiLineLabels, item);
	}

	protected abstract StaticItemLabel getLabelForItem(boolean isMultiLineLabel,
																							AbstractItem item);

	/**
	 * Returns the live list, not a copy, so changes to it alter the panel. An unknown or null type
	 * throws IllegalArgumentException.
	 */
	public ArrayList getLabels(String itemType)
	{
		if ("AllDayEvent".equals(itemType))
			return this.allDayEvents;
		else
			if ("Note".equals(itemType))
				return this.notes;
			else
				if ("Task".equals(itemType))
					return this.tasks;
				else
					throw new IllegalArgumentException("Specified item type [" + itemType +
																						 "] is not supported");
	}

	/**
	 * Removes labels.
	 */
	protected void removeLabels(ArrayList labels)
	{
		StaticItemLabel label;

		// Each label goes to disposeLabel before it is detached. The list is cleared only after
		// the loop, so indexes stay valid while iterating.
		for (int i=0; i<labels.size(); i++)
		{
			label = (StaticItemLabel)labels.get(i);

			disposeLabel(label);
			remove(label);
		}

		labels.clear();
	}

	/**
	 * Called for each label before it is removed from the panel;
	 * subclasses may override it to release the label.
	 */
	protected void disposeLabel(StaticItemLabel label)
	{
		//Nothing
	}

	/**
	 * Sets visibility of items of specified type
	 * 
	 * Note: components are rebuilt and validated before repaint
	 */
	public void setShowItems(boolean show, String itemType)
	{
		// The flag must be set before the rebuild. validate lays out the new children before
		// repaint draws them.
		setVisibility(show, itemType);
		reloadComponents();
		validate();
		repaint();
	}

	private void reloadComponents()
	{
		// Every child is cleared and then re-added in a fixed order: all-day events, then tasks,
		// then notes. This order holds whatever order the types were switched on.
		removeAll();
		if (this.showAllDayEvents)
			addItems(getLabels("AllDayEvent"));

		if (this.showTasks)
			addItems(getLabels("Task"));

		if (this.showNotes)
			addItems(getLabels("Note"));
	}

	private void addItems(ArrayList labels)
	{
		for (int i=0; i<labels.size(); i++)
			add((StaticItemLabel)labels.get(i));
	}

	private void setVisibility(boolean visible, String itemType)
	{
		if ("AllDayEvent".equals(itemType))
			this.showAllDayEvents = visible;
		else
			if ("Note".equals(itemType))
				this.showNotes = visible;
			else
				if ("Task".equals(itemType))
					this.showTasks = visible;
				else
					throw new IllegalArgumentException("Specified item type [" + itemType +
																						 "] is not supported");
	}

	protected boolean isShowItems(String itemType)
	{
		if ("AllDayEvent".equals(itemType))
			return this.showAllDayEvents;
		else
			if ("Note".equals(itemType))
				return this.showNotes;
			else
				if ("Task".equals(itemType))
					return this.showTasks;
				else
					throw new IllegalArgumentException("Specified item type [" + itemType +
																						 "] is not supported");
	}

	/**
	 * The show flags are left unchanged, so labels set later reappear after the next rebuild.
	 */
	public void removeItems()
	{
		removeLabels(getLabels("AllDayEvent"));
		removeLabels(getLabels("Note"));
		removeLabels(getLabels("Task"));
	}
}
