package com.novell.gw.jclient.bl.om.folders;

import com.syreren.cache.IDObjectsCollection;
import com.syreren.utils.Assertions;
import com.novell.gw.engine.Item;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.folder.Folder;
import com.novell.gw.folder.FolderCountInfo;
import com.novell.gw.folder.FolderListener;
import com.novell.gw.folder.FolderSharedList;
import com.novell.gw.jclient.bl.eng_impl.utils.FolderDisplaySettings;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.TableItem;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Abstract super-class for all types of Folders - Normal, Query and AddressBook
 * Concrete sub-classes of this class represent different types of Folders that
 * exist in GroupWise.  This class implements behavior common to all
 * folder types and delegates specialized behavior to sub-classes.
 *
 *@see com.novell.gw.folder.Folder
 */

public abstract class AbstractFolder implements TableItem, Serializable
{

  /**
   * Equality and hashCode use only the ID. Both change after setID or setExist(false), so don't
   * change them while the folder is a hash key.
   */
  private String id;

  private String name;

  private FolderDisplaySettings displaySettings;

  private boolean exist = true;

  protected String userGuid;

  private static org.apache.log4j.Logger logger = Logger.getLogger( AbstractFolder.class );

  /**
   * Represents the com.novell.gw.folder.Folder instance for
   * the contents of this folder
   */
  protected Folder nativeFolder;

  public AbstractFolder()
  {
    super();

  }

  /**
   * The name defaults to the ID until setName is called.
   */
  protected AbstractFolder( String id )
  {
    this( id, id );
  }

  protected AbstractFolder( String id, String name )
  {
    super();
    this.id = id;
    this.name = name;
  }

  public boolean isExist()
  {
    return exist;
  }

  public void setExist( boolean exist )
  {
    this.exist = exist;
    // Once the folder is marked as gone, its ID is replaced by a fixed marker. The item-list cache
    // key and equality then no longer match the old folder.
    if ( ! exist )
    {
      this.id = "doen't exist";
    }
  }

  /**
   * Gets the com.novell.gw.folder.Folder instance for this
   * folder.  This in effect is the native representation of the Folder.
   * @return com.novell.gw.folder.Folder
   */
  public Folder getNativeFolder()
  {
    return nativeFolder;
  }

  /**
   * Sets the com.novell.gw.folder.Folder instance for this
   * folder.  This in effect is the native representation of the Folder.
   * @param nativeFolder The com.novell.gw.folder.Folder native representation
   * for the folder.
   */
  public void setNativeFolder( Folder nativeFolder )
  {
    this.nativeFolder = nativeFolder;
  }

  /**
   * Get all the child folders for this folder.
   *
   * @return An instance of com.syreren.cache.IDObjectsCollection that holds the list of
   * child folders
   */
  public IDObjectsCollection getChildFolders()
  {

    // Builds a new collection on every call. Each child is wrapped through the command manager of
    // this folder's userGuid, so userGuid must be set first.
    IDObjectsCollection childFolders = new IDObjectsCollection();

    Folder[] children = nativeFolder.getSubFolders();
    for( int i = 0; i < children.length; i++ )
    {
      Folder nativeChild = children[i];
      childFolders.addIDObject(GWCommandManager.getInstance( userGuid ).getGWFolder( nativeChild ));
    }
    return childFolders;
  }


  /**
   * Gets the item list for this folder.
   * @return an ItemList implementation for this package.
   */

  public ItemList getItemList()
  {
		// Item lists are cached per user and folder ID. Native contents are fetched only when the
		// cache has no entry, which also happens after the cache has evicted an older list.
		String id = this.getID();

		if ( !ItemListsCache.containsKey( id, userGuid ) )
		{
      logger.debug("!!!!!!!!!!!!!! GETTING NEW (FRESH) ITEM LIST FOR FOLDER :"  + this.getName() + " !!!!!!!!!!!!!!!!!!!");
			ItemListsCache.put( id, nativeFolder.getContents(), userGuid  );
		}

		return ItemListsCache.get( id, userGuid );
  }

  public String getID()
  {
    return id;
  }

  public String getName()
  {
    return name;

  }

	public int getDisplayCount()
	{
      if ( nativeFolder != null )
      {
          return nativeFolder.getDisplayCount();
      }

      // -1 means there is no native folder yet; getDisplayCountString treats it like zero.
      return -1;
	}

  public int hashCode()
  {
    return getID().hashCode();
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public boolean rename(String newName)
  {
    boolean returnValue = false;
    // The native rename runs only when canRename allows it. The cached name is updated only when
    // the engine reports a change.
    if (canRename() == true)
    {
      boolean isChanged = nativeFolder.setName(newName);
      if (isChanged == true)
      {
        setName(newName);
        returnValue = true;
      }
    }
    return returnValue;
  }

  /**
   * These can and is checks expect nativeFolder to be set; a null native folder goes to
   * Assertions.assertIllegalState.
   */
  public boolean canDelete()
  {
    if (this.nativeFolder == null)
    {
      Assertions.assertIllegalState("Native folder is NULL");
    }

    return nativeFolder.canDelete();
  }

  public boolean canRename()
  {
    if ( this.nativeFolder == null )
    {
      Assertions.assertIllegalState("Native folder is NULL");
    }

    return nativeFolder.canRename();
  }

  public boolean canHaveChildren()
  {
    if ( this.nativeFolder == null )
    {
      Assertions.assertIllegalState("Native folder is NULL");
    }

    return nativeFolder.canHaveChildren();
  }


  public boolean isCalendarFolder()
  {
    if ( this.nativeFolder == null )
    {
      Assertions.assertIllegalState("Native folder is NULL");
    }

    return nativeFolder.isCalendarFolder();

  }

  public boolean isJunkMailFolder()
  {
    if ( this.nativeFolder == null )
    {
      Assertions.assertIllegalState("Native folder is NULL");
    }

    return nativeFolder.isJunkMailFolder();
  }

  public boolean canShare()
  {
    if ( this.nativeFolder == null )
    {
      Assertions.assertIllegalState("Native folder is NULL");
    }

    return nativeFolder.canShare();
  }

  public void setID( String id )
  {
    this.id = id;
  }

  public boolean move (AbstractFolder destFolder)
  {
    // A rejected move returns false without calling the engine.
    if( !canMoveTo(destFolder)) return false;

    Folder newNativeFolder = destFolder.getNativeFolder();

    return (nativeFolder.moveTo(newNativeFolder, 0));
  }

  /**
   * @param destFolder
   * @return true if we can move this folder to destFolder.
   * @see {link #isAncestor(AbstractFolder)}
   */
  public boolean canMoveTo( AbstractFolder destFolder )
  {
    // We can't move entries into certain system folders.

    if ( ( destFolder instanceof UnopenedFolder )
      || ( destFolder instanceof CalendarFolder )
      || ( destFolder instanceof QueryFolder )
      || ( destFolder instanceof TaskListFolder )
      || ( destFolder instanceof SentItemsFolder )
      || ( destFolder instanceof DocumentFolder )
      || ( destFolder instanceof TrashFolder ) )
    {
      return false;
    }

    // A shared folder accepts moves only when the share grants add rights.
    if ( ( destFolder instanceof SharedRefFolder ) && ( !((SharedRefFolder)destFolder).isAddRight() ) )
    {
      return false;
    }

    String destId = destFolder.getID();
    // Comparing references first covers the case where both IDs are null, without calling equals
    // on null.
    if ( destId == this.id || ( destId != null && destId.equals( this.id ) ) )
    {
      return false;
    }

    // Refusing descendants keeps a folder from being moved into its own subtree.
    if ( isAncestor( destFolder ) )
    {
      return false;
    }

    return true;
  }

  /**
   * @param destFolder
   * @return true if destFolder is below this folder in the folder tree.
   */
  private boolean isAncestor( AbstractFolder destFolder )
  {
      // Both folders need native folders here. The search looks through this folder's subtree for
      // the destination's native ID.
      return nativeFolder.findFolder( destFolder.nativeFolder.getId() ) != null;
  }

  /**
   *
   * @return This function returns the subject to be used when this folder is
   * shown in a View as an item.
   *
   */
  public String getSubject()
  {
    return getName();
  }


  public FolderCountInfo getCountOFContents()
  {
    return this.nativeFolder.getCountOfContents();
  }

  public boolean equals( Object obj )
  {
    if ( obj == null )
    {
      return false;
    }

    if ( ! ( obj instanceof AbstractFolder ) )
    {
      return false;
    }

    AbstractFolder f = ( AbstractFolder ) obj;
    return getID().equals( f.getID() );
  }

  public Item getNativeObject()
  {
    return getNativeFolder();
  }

/*
 * Observes if there are unread items in the folder
 */
  public boolean hasUnopenedItems()
  {
    boolean isUnopen = false;
    if ( nativeFolder != null )
    {
      isUnopen = nativeFolder.hasUnreadItems();
    }
    return isUnopen;
  }

	public void setFolderListener(FolderListener fListener)
	{
		// Removing before adding keeps repeated calls from registering the same listener twice.
		this.nativeFolder.removeFolderListener(fListener);
		this.nativeFolder.addFolderListener(fListener);
	}

	public boolean isSelectFirstUnreadItemState()
	{
		return nativeFolder.getSelectFirstUnreadItemState();
	}

	public void setSelectFirstUnreadItemState( boolean state )
	{
		// Writes to the engine only when the value actually changes.
		if ( isSelectFirstUnreadItemState() != state )
		{
			nativeFolder.setSelectFirstUnreadItemState( state );
		}
	}

	public String getDescription()
	{
		return nativeFolder.getDescription();
	}

	public void setDescription( String longDescription )
	{
    // Null is stored as an empty description, and an unchanged description is not written back.
    if(longDescription == null)
    {
      longDescription = "";
    }
		if ( !longDescription.equals( getDescription() ) )
		{
			nativeFolder.setDescription( longDescription );
		}
	}

	public abstract String getTypeString();
  
  public boolean canSortSubfolders()
  {
    return nativeFolder.canSortSubFolders();
  }
  
  public AbstractFolder getParent()
  {
    Folder parentFolder = nativeFolder.getParent();
    // The parent is wrapped through this user's command manager, the same way as child folders.
    return GWCommandManager.getInstance(this.userGuid).getGWFolder( parentFolder );
  }

  public String getDisplayCountString()
  {
    int count = getDisplayCount();
    String display = "";
    // Only positive counts are shown. A count of 3 gives " [3]", so toString yields the name
    // followed by " [3]"; 0 and -1 give an empty suffix.
    if ( count > 0 )
    {
      display = " [" + count + "]";
    }
    return display;
  }
  
  public FolderDisplaySettings getFolderDisplaySettings()
  {
    // The wrapper object is reused, and each call reloads the native settings into it. Holders of
    // an earlier instance therefore see current values.
    if(displaySettings == null)
    {
      displaySettings = new FolderDisplaySettings(nativeFolder.getDisplaySettings());
    }
    else
    {
      displaySettings.setNativeDisplaySettings(nativeFolder.getDisplaySettings());
    }
    return displaySettings;
  }
  
  public void setFolderDisplaySettings(FolderDisplaySettings displaySettings)
  {
    // The native folder is linked to the new settings before the wrapper is cached, so later
    // reloads in getFolderDisplaySettings read from them.
    getNativeFolder().linkTo(displaySettings.getNativeDisplaySettings());
    this.displaySettings = displaySettings;
  }

  public String toString()
  {
    return getName() + getDisplayCountString();
  }
  
  public void removeFolderListener(FolderListener fListener)
  {
    this.nativeFolder.removeFolderListener(fListener);
  }
  
  public TransferItems getTransferItems()
  {
    return this.nativeFolder.getTransferItems();
  }
  
  public boolean transfer(TransferItems tItems, int delOriginals)
  {
    return this.nativeFolder.transfer(tItems, delOriginals);
  }


  public boolean sortSubFolders()
  { 
    return this.nativeFolder.sortSubFolders(); 
  }
  
  public String getUserGuid()
  {
    return userGuid;
  }
  
  public void setUserGuid( String uid )
  {
    this.userGuid = uid;
  }
  
  public void setSharedList( FolderSharedList sharedList ) throws GWCommandException
  {
    // A false result from the engine is turned into a GWCommandException.
    if( !nativeFolder.setSharedList( sharedList ))
      throw new GWCommandException( "Unnable to share folder" );
  }
  
  public boolean isCalendarViewEnabled()
  {
    boolean enabled = false;
    // view mode 6 is the calendar view
    if (getFolderDisplaySettings().getViewMode() == 6)
    {
      enabled = true;
    }
    return enabled;
  }
}
