/*
 * Action entry for a new document version that carries only a label and icon and starts disabled.
 * Any handling it has comes from the inherited action class.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

public class ActionNewDocumentVersion extends AppAction
{

	public ActionNewDocumentVersion( ApplicationFrameActionList actionList )
	{
		super( actionList, new AppActionModel( "New Document Version", StringResources.NEW_DOCUMENT_VERSION, ImageResources.ICON_ACT_NEW_DOCUMENTVERSION ) );
		setEnabled( false );
	}
	
	private static Logger logger = Logger.getLogger( ActionNewDocumentVersion.class );
}
