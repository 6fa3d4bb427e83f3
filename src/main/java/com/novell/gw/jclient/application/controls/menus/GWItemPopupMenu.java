package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.resources.GWIcons;
import com.syreren.utils.OS;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.item.ActionItemNotEligible;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * This class represents the popup menu which will be displayed on an item.
 * 
 */
public class GWItemPopupMenu extends AbstractActionsPopupMenu {

	/**
	 * the logger
	 */
	private static Logger logger = Logger.getLogger(GWItemPopupMenu.class);

	/**
	 * the current folder type (mail/task/appointment/note...)
	 */
	private String folderType;

	/**
	 * the item on which the menu appeared
	 */
	protected AbstractItem item;

	protected String columnName;

	/**
	 * the constructor
	 * 
	 * @param folderType
	 *            the folder type
	 * @param actionList
	 *            the action lists
	 */
	public GWItemPopupMenu(String folderType, ActionList actionList) {
		// The item and the column name are both null here.
		this(folderType, null, null, actionList);
	} // end GWItemPopupMenu

	/**
	 * the constructor
	 * 
	 * @param folderType
	 *            the folder type
	 * @param item
	 *            the item
	 * @param actionList
	 *            the action lists
	 */
	public GWItemPopupMenu(String folderType, AbstractItem item, String columnName, ActionList actionList) {
		// build() runs inside the constructor, so the fields it reads are assigned just before it.
		super(actionList);

		this.folderType = folderType;
		this.item = item;
		this.columnName = columnName;

		build();
		// the lightweight popup is disabled when an external html viewer is used
		if (GWClient.USE_EXTERNAL_HTML_VIEWER()) {
			setLightWeightPopupEnabled(false);
		}
	} // end GWItemPopupMenu

	/**
	 * Missing actions are skipped silently, so the same build works with action lists that lack
	 * some keys.
	 */
	private void addAction(String actionKey) {
		AppAction action = actionList.getAction(actionKey);

		if (action != null) {
			add(action.getPopupMenuItem());
		}
	}
	
	private void build() {
		addAction("Open Item");
		addAction("Save AbstractGWItem");
		addAction("Print");

		// ContextItemFilter
		if (actionList.getAction("context item filter") != null) {

			// context item filter action:

			AppAction cifAction = actionList.getAction("context item filter");
			// The filter action gets the clicked item and column as its model. columnName may be
			// null.
			ItemDescription modelToSet = new ItemDescription(this.item, columnName);
			cifAction.setMVCModel(modelToSet);
			add(cifAction.getMenuItem());

			// only add clear filter option if a filter is set
			if (actionList.getAction("clear filter").getMVCModel() instanceof Filter) {
					add(actionList.getAction("clear filter").getMenuItem());
	
			}

		}

		// Junk Mail

		addSeparator();
		JMenu junkMailSubMenu = new GWMenu(StringResources.JUNK_MAIL);
		if (!OS.isMacOS()) {
			junkMailSubMenu.setIcon(GWIcons.EMPTY_ICON);
		}

		// From here on item must be non-null. The junk-mail actions fetched directly below must
		// exist, because unlike addAction there is no null check.
		boolean active = false;
		if (item.getNativeItem().canHandleJunkMailItem(1)) {
			junkMailSubMenu.add(actionList.getAction("Trust sender").getMenuItem());
			active = true;
		}
		if (item.getNativeItem().canHandleJunkMailItem(3)) {
			junkMailSubMenu.add(actionList.getAction("Junk sender").getMenuItem());
			active = true;
		}
		if (item.getNativeItem().canHandleJunkMailItem(2)) {
			junkMailSubMenu.add(actionList.getAction("Block sender").getMenuItem());
			active = true;
		}

		// a non-zero status names the reason the item is not eligible
		int junkMailStatus = item.getNativeItem().canHandleJunkMailItem();
		if (junkMailStatus != 0) {
			if (active) {
				// The separator is added only when entries sit above it, so the submenu never
				// starts with one.
				junkMailSubMenu.addSeparator();
			}
			ActionItemNotEligible ineAction = (ActionItemNotEligible) actionList
					.getAction("Item is not eligible for junk mail handling");
			// This popup always concerns a single item.
			ineAction.setMultipleItems(false);
			JMenuItem ineMenuItem = junkMailSubMenu.add(ineAction.getMenuItem());
			// The entry's text is replaced by the resource string for the status code.
			ineMenuItem.setText(EngineCommandManager.getResourceString(junkMailStatus));
		}

		junkMailSubMenu.addSeparator();
		junkMailSubMenu.add(actionList.getAction("Junk Mail Handling").getMenuItem());
		add(junkMailSubMenu);

		addSeparator();
		addAction("Reply");
		addAction("Forward");
		addAction("Forward as Attachment");
		addAction("Read Later");
		addAction("Mark Read");
		// Checking first avoids a separator with nothing after it.
		if (actionList.getAction("Mark Private") != null) {
			addSeparator();
			addAction("Mark Private");
		}
		addSeparator();
		// A deleted item offers Empty and Undelete instead of the two delete actions.
		if (item.isDeleted()) {
			addAction("Empty Item");
			addAction("Undelete Item");
		} else {
			addAction("Delete Item");
			addAction("Delete and Empty Item");
		}
		addSeparator();
		addAction("Resend");
		addSeparator();
		addAction("Move to Archive");
		addAction("Restore");
		addSeparator();
		addAction("AbstractGWItem Properties");
	} // end build

	/**
	 * Choose the right GWItemPopupMenu.
	 * 
	 * @param folderType
	 *            the folder type.
	 * @param item
	 *            the item.
	 * @return a new instance of <code>GWItemPopupMenu</code>.
	 */
	public static GWItemPopupMenu createGWItemPopupMenu(String folderType, AbstractItem item, ActionList actionList) {
		return createGWItemPopupMenu(folderType, item, null, actionList);
	}

	/**
	 * Choose the right GWItemPopupMenu.
	 * 
	 * @param folderType
	 *            the folder type.
	 * @param item
	 *            the item.
	 * @return a new instance of <code>GWItemPopupMenu</code>.
	 */
	public static GWItemPopupMenu createGWItemPopupMenu(String folderType, AbstractItem item, String columnName,
			ActionList actionList) {
		// The first matching type wins, and a TaskItem gets a CalendarItemPopupMenu.
		if (item instanceof AppointmentItem) {
			return new AppointmentItemPopupMenu(folderType, item, columnName, actionList);
		} else if (item instanceof TaskItem) {
			return new CalendarItemPopupMenu(folderType, item, columnName, actionList);
		} else if (item instanceof ReminderNote) {
			return new ReminderItemPopupMenu(folderType, item, columnName, actionList);
		} else {
			return new GWItemPopupMenu(folderType, item, columnName, actionList);
		}
	}

	public static MultipleItemsPopupMenu createMultipleItemsPopupMenu(String folderType, ActionList actionList,
			ItemList elements, int[] itemCount) {
		return new MultipleItemsPopupMenu(folderType, actionList, elements, itemCount);
	}
} // end GWItemPopupMenu
