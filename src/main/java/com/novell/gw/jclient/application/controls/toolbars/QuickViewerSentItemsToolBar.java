/*
 * Compact toolbar for viewing a sent item. After SentItemOperationsToolBar adds its content, build
 * appends the attachment window control and then the HTML and plain text view controls, each group
 * set off by a separator. Preferred and minimum widths are pinned to 10, so the toolbar never
 * forces its container wider.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;

import java.awt.Dimension;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class QuickViewerSentItemsToolBar extends SentItemOperationsToolBar 
{
	private static Logger logger = Logger.getLogger( QuickViewerSentItemsToolBar.class );
	
	//--------------------------------------------------------------------------              
	public QuickViewerSentItemsToolBar(ActionList actionList)
	{
		super( actionList );
		build();
	}
	//--------------------------------------------------------------------------              

	//--------------------------------------------------------------------------              
	private void build()
	{
		addSeparator();
		
		JComponent attachmentWindow = appActionList.getAction( "Attachment Window" ).getToolBarComponent();
		// Each component fetched from an action is made able to take focus when clicked.
		attachmentWindow.setRequestFocusEnabled( true );
		add( attachmentWindow );
		
		addSeparator();
		
		JComponent htmlText = appActionList.getAction( "HTML Text" ).getToolBarComponent();
		htmlText.setRequestFocusEnabled( true );
		add( htmlText );
		
		JComponent plainText = appActionList.getAction( "Plain Text" ).getToolBarComponent();
		plainText.setRequestFocusEnabled( true );
		add( plainText );
	}
	//--------------------------------------------------------------------------              
	
	//--------------------------------------------------------------------------              
	public Dimension getPreferredSize()
	{
		// Height still comes from the superclass and only width is fixed: a bar whose children
		// need 300 pixels still reports a width of 10 at its usual height.
		return new Dimension( 10, super.getPreferredSize().height );		
	}
	//--------------------------------------------------------------------------              

	//--------------------------------------------------------------------------              
	public Dimension getMinimumSize()
	{
		return new Dimension( 10, super.getMinimumSize().height );		
	}
	//--------------------------------------------------------------------------              
}
