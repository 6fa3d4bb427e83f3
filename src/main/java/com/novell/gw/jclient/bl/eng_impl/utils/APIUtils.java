package com.novell.gw.jclient.bl.eng_impl.utils;

import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.folders.TrashFolder;

import java.util.ArrayList;

/**
 * Utilities to convert 'native' api values to corresponding <code>ViewType</code> or <code>SortOrder</code> objects.
 * The <code>SortOrder</code> and <code>ViewType</code> values are used by Nimbus-wrapper APIs.
 */
public class APIUtils {

    /**
     * Returns an array of supported by current folder view types.
     * 
     * @param folder The folder which view types should be returned.
     * @return An array of supported by current folder view types.
     */
    public static ViewType[] getViewTypes(AbstractFolder folder) {
        // Order matters to callers: a plain folder gets calendar, checklist, details. A null
        // folder fails every instanceof test, so it also gets all three.
        ArrayList<ViewType> result = new ArrayList<ViewType>();

        // Contacts and query folders offer only the details view. Trash offers checklist and
        // details but not calendar.
        if (!(folder instanceof ContactsFolder) && !(folder instanceof QueryFolder)) {
            if (!(folder instanceof TrashFolder)) {
                result.add(new ViewType(StringResources.CALENDAR, 6));
            }
            result.add(new ViewType(StringResources.CHECKLIST, 7));
        }
        // Details is added for every folder, so the returned array is never empty.
        result.add(new ViewType(StringResources.DETAILS, 1));

        ViewType[] viewTypes = new ViewType[result.size()];
        return result.toArray(viewTypes);
    }

    /**
     * Returns a ViewType which corresponds to the passed view mode identifier.
     * Defaults to the details view.
     * 
     * @param viewType The view mode identifier.
     * @return The ViewType which corresponds to the passed view mode identifier.
     */
    public static ViewType getViewType(int viewType) {
        // Only ids 6 and 7 are recognised. Any other id, including 1, yields a new details
        // ViewType.
        switch (viewType) {
        case 6:
            return new ViewType(StringResources.CALENDAR, 6);
        case 7:
            return new ViewType(StringResources.CHECKLIST, 7);
        default:
            return new ViewType(StringResources.DETAILS, 1);
        }

    }

    /**
     * Returns an array of available sort orders.
     * 
     * @return an array of available sort orders.
     */
    public static SortOrder[] getSortOrders() {
        return new SortOrder[] { SortOrder.ASCENDING, SortOrder.DESCENDING };
    }

    /**
     * Returns SortOrder which corresponds to the passed sortOption identifier.
     * Defaults to {@link SortOrder#DESCENDING}.
     * 
     * @param sortOption The sortOption identifier.
     * @return The SortOrder which corresponds to the passed sortOption identifier.
     */
    public static SortOrder getSortOrder(int sortOption) {
        // Only 16, the id of SortOrder.ASCENDING, maps to ascending. 17 and every other value,
        // including unsorted options, fall back to DESCENDING.
        switch (sortOption) {
        case 16:
            return SortOrder.ASCENDING;
        default:
            return SortOrder.DESCENDING;
        }
    }

    /**
     * Returns true iff the sortOption is the ascending sort option.
     * 
     * @param sortOption The sortOption identifier.
     * @return true iff the sortOption is the ascending sort option.
     */
    public static boolean isSortAscending(int sortOption) {
        // Must agree with getSortOrder(int): both treat 16 alone as ascending.
        return (sortOption == 16);
    }

    /**
     * Returns corresponding SortOrder for boolean sort order.  If true, the SortOrder is ASC; otherwise - DESC.
     * 
     * @param sortOrder the boolean sort order.
     * @return corresponding SortOrder for boolean sort order.
     */
    public static SortOrder getSortOrder(boolean sortOrder) {
        return sortOrder ? SortOrder.ASCENDING : SortOrder.DESCENDING;
    }
}
