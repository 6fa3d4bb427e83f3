/*
 * Compact toolbar for the quick viewer. After ItemOperationsToolBar adds its content, build
 * appends three separated groups: the attachment window control; font plus zoom in, reset and out;
 * then the HTML and plain text view controls. Every appended component comes from the action list
 * and is made focusable on click. Preferred and minimum widths are pinned to 10 while height
 * follows the superclass, so the bar can be squeezed narrower than its contents.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;

import java.awt.Dimension;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class QuickViewerToolBar extends ItemOperationsToolBar 
{
	private static Logger logger = Logger.getLogger( QuickViewerToolBar.class );
	//--------------------------------------------------------------------------              
	public QuickViewerToolBar(ActionList actionList)
	{
		super( actionList );
		// build runs after the superclass content, so these groups are appended after it.
		build();
	}
	//--------------------------------------------------------------------------              

	//--------------------------------------------------------------------------              
	private void build()
	{
		addSeparator();
		
		JComponent attachmentWindow = appActionList.getAction( "Attachment Window" ).getToolBarComponent();
		attachmentWindow.setRequestFocusEnabled( true );
		add( attachmentWindow );
		
		addSeparator();
		
		JComponent font = appActionList.getAction( "font" ).getToolBarComponent();
		font.setRequestFocusEnabled( true );
		add( font );
		
		// Zoom controls go in, reset, out order, so reset sits between the two directions.
		JComponent zoomIn = appActionList.getAction( "zoomInText" ).getToolBarComponent();
		zoomIn.setRequestFocusEnabled( true );
		add( zoomIn );
		
		JComponent zoomReset = appActionList.getAction( "zoomResetText" ).getToolBarComponent();
		zoomReset.setRequestFocusEnabled( true );
		add( zoomReset );
		
		JComponent zoomOut = appActionList.getAction( "zoomOutText" ).getToolBarComponent();
		zoomOut.setRequestFocusEnabled( true );
		add( zoomOut );
		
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
		// For example, a bar whose children would need 400 pixels still reports a preferred width
		// of 10.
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
