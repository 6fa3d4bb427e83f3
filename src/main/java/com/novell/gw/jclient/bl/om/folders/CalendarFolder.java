/*
 * Folder subtype for calendar folders that supplies a fixed type tag and a localized label.
 * AbstractFolder.canMoveTo refuses any instance of this class as a move destination, so moves into
 * it fail that check.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

/**
 *
 * Calendar Folder Class
 * Specialized type of folder, which handles
 * the calendar folders
 */

public class CalendarFolder extends AbstractFolder
{
  private ItemList itemList = null;
	private static Logger logger = Logger.getLogger( CalendarFolder.class );

  public CalendarFolder()
  {
    super();
  }

  public CalendarFolder( String id, String name )
  {
    super( id, name );
  }

	public String getType()
  {
    return "CalendarFolder";
  }
	
	public String getTypeString()
	{
		return StringResources.CALENDAR_FOLDER;
	}
}
