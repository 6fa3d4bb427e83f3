package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

/**
 *
 * Checklist Folder Class
 * Specialized type of folder, which handles
 * the checklist folders
 */

public class CheckListFolder extends AbstractFolder
{
	/**
	 * Unlike the calendar, document and trash types, checklist folders are accepted as move
	 * destinations by canMoveTo.
	 */
	private static Logger logger = Logger.getLogger( CheckListFolder.class );

  public CheckListFolder()
  {
    super();
  }

  public CheckListFolder( String id, String name )
  {
    super( id, name );
  }

  public String getType()
  {
    return "CheckList";
  }

	public String getTypeString()
	{
		return StringResources.CHECKLIST;
	}
}
