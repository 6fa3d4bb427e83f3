/*
 * Folder subtype for junk mail with a fixed type tag and a localized label.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

public class JunkMailFolder extends AbstractFolder
{
  public JunkMailFolder()
  {
    super();
  }

  public JunkMailFolder( String id, String name )
  {
    super( id, name );
  }

  public String getType()
  {
    return "JunkMail";
  }

	public String getTypeString()
	{
		return StringResources.JUNK_MAIL;
	}
	
	/**
	 * Casts the wrapped native folder to the native junk mail type and forwards to its empty
	 * method.
	 */
	public void empty()
	{
    ( (com.novell.gw.folder.JunkMailFolder)nativeFolder ).empty();
	}
}
