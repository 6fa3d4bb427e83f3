package com.novell.gw.jclient.bl.eng_impl.utils;

import com.novell.gw.engine.DisplaySettings;

import org.apache.log4j.Logger;

/**
 * Wrapper for the 'native' {@link DisplaySettings}. It's used by Nimbus-wrapper API.
 */
public class FolderDisplaySettings {
    
    private static Logger logger = Logger.getLogger(FolderDisplaySettings.class);    

    /** The wrapped 'native' {@link DisplaySettings}. **/
    private DisplaySettings nativeDisplaySettings;

    /** Cached value for column infos. **/
    private ColumnInfos columnInfos;

    /**
     * Creates a wrapper for the passed 'native' display settings.
     * 
     * @param nativeDisplaySettings
     */
    public FolderDisplaySettings(DisplaySettings nativeDisplaySettings) {
        // Goes through the setter so the column cache is also built at construction time.
        setNativeDisplaySettings(nativeDisplaySettings);
    }

    /**
     * Returns 'native' DisplaySeetings wrapped by this FolderDisplaySeetings.
     * 
     * @return 'native' DisplaySeetings wrapped by this FolderDisplaySeetings.
     */
    public DisplaySettings getNativeDisplaySettings() {
        return nativeDisplaySettings;
    }

    /**
     * Sets DisplaySeetings which should be wrapped by this FolderDisplaySeetings.
     * 
     * @param newNativeDisplaySettings DisplaySeetings which should be wrapped by this FolderDisplaySeetings.
     */
    public void setNativeDisplaySettings(DisplaySettings newNativeDisplaySettings) {
        // The field must be assigned before the next line, which reads the columns back from it. A
        // null argument fails there with NullPointerException, and a null column array fails with
        // IllegalArgumentException.
        this.nativeDisplaySettings = newNativeDisplaySettings;
        // set column infos to this settings:
        setColumnInfos(new ColumnInfos(nativeDisplaySettings.getColumnInfo()));
    }

    /**
     * Returns the id of the display settings.
     * 
     * @return the id of the display settings.
     * @see DisplaySettings#getId()
     */
    public int getId() {
        return nativeDisplaySettings.getId();
    }

    /**
     * Returns the box type associated with this collection of display settings.
     * 
     * @return the box type associated with this collection of display settings.
     * @see DisplaySettings#getBoxType()
     */
    public int getBoxType() {
        return nativeDisplaySettings.getBoxType();
    }

    /**
     * Sets the box type associated with this collection of display settings.
     * 
     * @param boxType the box type 
     * @return whether box type is successfully set
     * @see DisplaySettings#setBoxType(int)
     */
    public boolean setBoxType(int boxType) {
        // Setter results come straight from the native settings. This wrapper caches none of these
        // values, so unlike the column infos nothing here needs keeping in step.
        return nativeDisplaySettings.setBoxType(boxType);
    }

    /**
     * Returns the list of column names for this folder.
     * 
     * @return the list of column names for this folder.
     * @see DisplaySettings#getColumnInfo()
     */
    public ColumnInfos getColumnInfos() {
        // This is the cached container itself. Adding, removing or reordering its columns does not
        // change the array given to the native settings until setColumnInfos is called.
        return columnInfos;
    }

    /**
     * Sets the column names for this folder.
     * 
     * @param newColumnInfos the column names.
     * @see DisplaySettings#setColumnInfo(com.novell.gw.engine.DisplayColumnInfo[])
     */
    public void setColumnInfos(ColumnInfos newColumnInfos) {
        // The cache and the native settings are replaced together, so getColumnInfos reflects the
        // columns the native settings were last given.
        this.columnInfos = newColumnInfos;
        nativeDisplaySettings.setColumnInfo(newColumnInfos.getNativeColumnInfos());
    }

    /**
     * Returns the contact type used for this folder.
     * 
     * @return the contact type used for this folder.
     * @see DisplaySettings#getContactType()
     */
    public int getContactType() {
        return nativeDisplaySettings.getContactType();
    }

    /**
     * Sets the contact type used for this folder.
     * 
     * @param contactType the contact type for this folder.
     * @return whether the contact type is successfully set
     * @see DisplaySettings#setContactType(int)
     */
    public boolean setContactType(int contactType) {
        return nativeDisplaySettings.setContactType(contactType);
    }

    /**
     * Returns the descriptio of this folder.
     * 
     * @return the descriptio of this folder.
     * @see DisplaySettings#getDescription()
     */
    public String getDescription() {
        return nativeDisplaySettings.getDescription();
    }

    /**
     * Sets the description of this folder.
     * 
     * @param description the description of this folder.
     * @return whether the description is successfully set
     * @see DisplaySettings#setDescription(java.lang.String)
     */
    public boolean setDescription(String description) {
        return nativeDisplaySettings.setDescription(description);
    }

    /**
     * Returns the display flags.
     * 
     * @return the display flags.
     * @see DisplaySettings#getDisplayFlags()
     */
    public int getDisplayFlags() {
        return nativeDisplaySettings.getDisplayFlags();
    }

    /**
     * Returns the item type to be used for this collection.
     * 
     * @return the item type to be used for this collection.
     * @see DisplaySettings#getItemType()
     */
    public int getItemType() {
        return nativeDisplaySettings.getItemType();
    }

    /**
     * Sets the item type to be used for this collection.
     * 
     * @param itemType the item type to be used for this collection.
     * @return whether the item type is successfully set
     * @see DisplaySettings#setItemType(int)
     */
    public boolean setItemType(int itemType) {
        return nativeDisplaySettings.setItemType(itemType);
    }

    /**
     * Returns the name of this settings collection.
     * 
     * @return the name of this settings collection.
     * @see DisplaySettings#getName()  
     */
    public String getName() {
        return nativeDisplaySettings.getName();
    }

    /**
     * Sets the name of this settings collection.
     * 
     * @param name the name of this settings collection.
     * @return whether the name is successfully set
     * @see DisplaySettings#setName(java.lang.String)
     */
    public boolean setName(String name) {
        return nativeDisplaySettings.setName(name);
    }

    /**
     * Returns the view mode for this folder.
     * 
     * @return the view mode for this folder.
     * @see DisplaySettings#getViewMode()
     */
    public int getViewMode() {
        return nativeDisplaySettings.getViewMode();
    }

    /**
     * Sets the view mode for this folder.
     * 
     * @param viewMode the view mode for this folder. 
     * @return whether the view mode is successfully set
     * @see DisplaySettings#setViewMode(int)
     */
    public boolean setViewMode(int viewMode) {
        return nativeDisplaySettings.setViewMode(viewMode);
    }

    /**
     * Returns the quick viewer apply per folder.
     * 
     * @return the quick viewer apply per folder.
     * @see DisplaySettings#isQuickViewerApplyPerFolder()
     */
    public boolean isQuickViewerApplyPerFolder() {
        return nativeDisplaySettings.isQuickViewerApplyPerFolder();
    }

    /**
     * Sets the quick viewer apply per folder.
     * 
     * @param applyPerFolder the quick viewer apply per folder.
     * @return whether the "apply per folder" setting is successfully set
     * @see DisplaySettings#setQuickViewerApplyPerFolder(boolean)
     */
    public boolean setQuickViewerApplyPerFolder(boolean applyPerFolder) {
        return nativeDisplaySettings.setQuickViewerApplyPerFolder(applyPerFolder);
    }

    /**
     * Indicates whether the folder's QuickViewer is visible.
     * 
     * @return whether the folder's QuickViewer is visible.
     * @see DisplaySettings#isQuickViewerVisible()
     */
    public boolean isQuickViewerVisible() {
        return nativeDisplaySettings.isQuickViewerVisible();
    }

    /**
     * Sets the folder's QuickViewer visibility.
     * 
     * @param visible the folder's QuickViewer visibility.
     * @return  whether the preference is set successfully
     * @see DisplaySettings#setQuickViewerVisible(boolean)
     */
    public boolean setQuickViewerVisible(boolean visible) {
        return nativeDisplaySettings.setQuickViewerVisible(visible);
    }

    /**
     * Sets whether the items that are not Tasks are hidden.
     * 
     * @param hideNonChecklistItems indicates whether the items that are not Tasks hidden.
     * @return whether the preference was successfully set
     * @see DisplaySettings#setHideNonChecklist(boolean)
     */
    public boolean setHideNonChecklist(boolean hideNonChecklistItems) {
        return nativeDisplaySettings.setHideNonChecklist(hideNonChecklistItems);
    }

    /**
     * Indicates whether the items that are not Tasks are hidden or not.
     * 
     * @return  whether the items that are not Tasks are hidden
     * @see DisplaySettings#isHideNonChecklist()
     */
    public boolean isHideNonChecklist() {
        return nativeDisplaySettings.isHideNonChecklist();
    }

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof FolderDisplaySettings && doEquals((FolderDisplaySettings) obj));
    }

    /**
     * Equality uses only the name. Two settings with different columns or view modes but the same
     * name are equal, and a null name throws NullPointerException.
     */
    private boolean doEquals(FolderDisplaySettings o) {
        return getName().equals(o.getName());
    }

    public String toString() {
        return getName();
    }
}
