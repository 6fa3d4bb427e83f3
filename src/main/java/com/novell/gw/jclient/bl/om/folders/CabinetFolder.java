/*
 * Folder subtype for the cabinet that adds nothing beyond a fixed type tag and a localized type
 * label taken from the string resources.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

public class CabinetFolder extends AbstractFolder
{
	private static Logger logger = Logger.getLogger( CabinetFolder.class );

  public CabinetFolder()
  {
    super();
  }

  public CabinetFolder( String id, String name )
  {
    super( id, name );
  }

  public String getType()
  {
    return "Cabinet";
  }

  public String getTypeString()
  {
    return StringResources.CABINET;
  }
}
