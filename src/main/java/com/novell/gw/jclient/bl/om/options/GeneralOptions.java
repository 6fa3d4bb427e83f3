/*
 * Holds the general client preferences: delete confirmation, read-next-after-delete, smart
 * tooltips, archive directory, local mode, view item count, languages, the selected address books,
 * a renderer version string and the delete key code. The constructor sets the defaults.
 * setItemsCount keeps the item count at or above MIN_ITEMS_COUNT. clone builds a fresh instance
 * and then copies each field across. getAvailableLanguages hands out a copy of the array and never
 * returns null.
 */
package com.novell.gw.jclient.bl.om.options;

import com.novell.gw.jclient.application.frames.options.compose.country.Language;

public class GeneralOptions extends Options
{
    /**
     * Serves as both the starting item count and the lower bound enforced by setItemsCount.
     */
    private static final int MIN_ITEMS_COUNT = 25;
    /**
     * Show confirm box for deleteion of calendar objects, mail messages in card views, mail progress, journal
     */
    private  boolean showDeleteConfirmation;
    
    /**
     * If true, read next after delete
     */
    private  boolean readNextAfter;
    
    /**
     * Show SmartTooltip
     */
    private  boolean showSmartToolTip;
    
    private String archiveDir = "";
    
    private boolean isLocal;
    
    private int	itemsCount;
    
    private Language[] availableLanguages;
    
    private Language interfaceLanguage = new Language("US", "");  //default language for gw client

	private String selectedAddressBookID;
	
	private String selectedAddressSelectorBookID;
	
	private String WebRendererVersion;

	//key associated to item delete event
	private int itemDeleteKey = 127;

	/**
	 * readNextAfter is not set here and so keeps its Java default of false.
	 */
	public GeneralOptions()
	{
      showDeleteConfirmation = false;
      showSmartToolTip   = false;
      isLocal            = true;
      itemsCount		 = MIN_ITEMS_COUNT;
      itemDeleteKey = 127;
	}
	
	public String getID()
	{
	    return GENERAL_OPTIONS;
	}

	public boolean isDeleteConfirmationAllowed()
	{
	    return showDeleteConfirmation;
	}
	
	public void setDeletionConfirmation(boolean showDeleteConfirmation)
	{
	    this.showDeleteConfirmation = showDeleteConfirmation;
	}
	
	public boolean isSmartToolTipEnabled()
	{
	    return showSmartToolTip;
	}
	
	public void setSmartToolTipEnabled(boolean showSmartToolTip)
	{
	    this.showSmartToolTip = showSmartToolTip;
	}
	
    public String getArchiveDir()
    {
        return archiveDir;
    }
    
    public void setArchiveDir(String archiveDir)
    {
        this.archiveDir = archiveDir;
    }
    
    public boolean isLocal()
    {
        return isLocal;
    }

    public void setLocal(boolean isLocal)
    {
        this.isLocal = isLocal;
    }

   
    /**
     * Get items count in gwClient view
     * @return    integer
     */
	public int getItemsCount() {
		return itemsCount;
	}
	
	/**
	 * Set items count in gwClient view
	 * @param	itemsCount   integer
	 */
	public void setItemsCount(int itemsCount) {
		// Smaller requests are raised to the minimum: 10 becomes 25, while 40 is kept as 40.
		if (itemsCount < MIN_ITEMS_COUNT) {
			this.itemsCount = MIN_ITEMS_COUNT;
		}
		else {
			this.itemsCount = itemsCount;
		}
	}

	/**
	 * Get minimum allowed items count in gwClient view
	 * @return	MIN_ITEMS_COUNT
	 */
	public static int getMinItemsCount() {
		return MIN_ITEMS_COUNT;
	}

	public void setAvailableLanguages(Language[] languages)
	{
		availableLanguages = languages;	
	}
	
	/**
	 * The array is copied but the Language objects in it are shared. Replacing an entry in the
	 * returned array leaves this object unchanged. An unset list gives an empty array.
	 */
	public Language[] getAvailableLanguages()
	{
		if(availableLanguages != null){
			Language[] languages = new Language[availableLanguages.length];
			System.arraycopy(availableLanguages, 0, languages, 0, availableLanguages.length);
			return languages;
		}
		return new Language[0];
	}
	
	public void setInterfaceLanguage (Language language)
	{
		interfaceLanguage = language;	
	}
	
	public Language getInterfaceLanguage ()
	{
		return interfaceLanguage;
	}

	public String getSelectedAddressBookID() {
		return selectedAddressBookID;
	}

	public void setSelectedAddressBookID(String selectedAddressBookID) {
		this.selectedAddressBookID = selectedAddressBookID;
	}

	public String getSelectedAddressSelectorBookID() {
		return selectedAddressSelectorBookID;
	}

	public void setSelectedAddressSelectorBookID(
			String selectedAddressSelectorBookID) {
		this.selectedAddressSelectorBookID = selectedAddressSelectorBookID;
		
	}

	/**
	 * Starts from the constructor defaults and overwrites each field. A field that is added to the
	 * class but not copied here would reset to its default in the clone.
	 */
	public Object clone()
    {
        GeneralOptions options = new GeneralOptions();
        options.showDeleteConfirmation = this.showDeleteConfirmation;
        options.readNextAfter    		= this.readNextAfter;
        options.showSmartToolTip   = this.showSmartToolTip;

        options.isLocal = this.isLocal;
        options.itemsCount = this.itemsCount;
        options.archiveDir = this.archiveDir;
        
        options.selectedAddressBookID = selectedAddressBookID;
        options.selectedAddressSelectorBookID = selectedAddressSelectorBookID;
        
        // Builds a new Language from code and display name. This dereferences interfaceLanguage,
        // so it throws if setInterfaceLanguage was given null.
        options.interfaceLanguage = new Language(interfaceLanguage.getCode(), interfaceLanguage.getDisplayName());
        // The array itself is new, but each element is the same Language reference as in the
        // original. A null list stays null in the clone.
        if(this.availableLanguages != null)
        {
        	int length=this.availableLanguages.length;
            options.availableLanguages = new Language[length];
            for (int i=0; i<length; i++)
            {
            	options.availableLanguages[i] = this.availableLanguages[i];
            }
        }
        
        options.WebRendererVersion=this.WebRendererVersion;
        options.itemDeleteKey=this.itemDeleteKey;
        return options;
    }
	
	public void setReadNextAfter(boolean readNext)
	{
		this.readNextAfter=readNext;
	}
	
	public boolean isReadNextAfter()
	{
		return this.readNextAfter;
	}

	public String getWebRendererVersion() {
		return WebRendererVersion;
	}

	public void setWebRendererVersion(String webRendererVersion) {
		WebRendererVersion = webRendererVersion;
	}

	public int getItemDeleteKey()
	{
		return itemDeleteKey;
	}

	public void setItemDeleteKey(int itemDeleteKey)
	{
		this.itemDeleteKey = itemDeleteKey;
	}
}
