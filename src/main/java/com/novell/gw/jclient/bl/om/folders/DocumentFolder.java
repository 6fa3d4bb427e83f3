/*
 * Folder subtype for documents with a fixed type tag and a localized label.
 * AbstractFolder.canMoveTo rejects it as a move destination.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

/**
 * @exclude
 */
public class DocumentFolder extends AbstractFolder
{
  private static Logger logger = Logger.getLogger( DocumentFolder.class );

  public DocumentFolder()
  {
    super();
  }

  public DocumentFolder( String id, String name )
  {
    super( id, name );
  }

  public String getType()
  {
    return "Documents";
  }

	public String getTypeString()
	{
		return StringResources.DOCUMENTS;
	}
}
