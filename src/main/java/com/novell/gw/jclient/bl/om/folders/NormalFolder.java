/*
 * Folder subtype for ordinary personal folders that adds only a fixed type tag and a localized
 * label.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

/**
 *
 * Personal Folder Class
 * Specialized type of folder, which handles
 * the personal folders
 */

public class NormalFolder extends AbstractFolder
{
	private static Logger logger = Logger.getLogger( NormalFolder.class );

  public NormalFolder()
  {
    super();
  }

  /**
   * Uses the ID as the name as well; for example, new NormalFolder("x") has both its ID and its
   * name set to "x".
   */
  public NormalFolder( String id )
  {
  	super(id);
  }

  public NormalFolder( String id, String name )
  {
    super( id, name );
  }

  public String getType()
  {
    return "Personal";
  }

	public String getTypeString()
	{
		return StringResources.PERSONAL_FOLDER;
	}

}
