/*
 * Base class for the tabs of the contact details dialog. Each subclass reads and writes its fields
 * on the contact and names a default component, which gets focus the first time the pane is shown.
 * A static helper walks a component tree recursively, making text components non-editable and
 * disabling buttons, tables and combo boxes, for read-only address books. A nested action opens
 * the URL typed in a text field, retrying as an HTTP host when the text does not parse as a URL.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * JPane subclass for use within <code>ContactDetailsDialog</code>. Holds the
 * logic to read/write data from the current directory contact.
 */
abstract class ContactDetailsPane extends OrientablePanel {

	private static Logger logger = Logger.getLogger( 
		ContactDetailsPane.class );
		
	/**
	 * Cleared on the first componentShown event, so focus is requested only once and later tab
	 * switches keep the user's focus.
	 */
	boolean isComponentShownFirstTime = true;

	public ContactDetailsPane() {
		addComponentListener( new ComponentAdapter() {
			public void componentShown(ComponentEvent e) {
				if ( isComponentShownFirstTime ) {
					isComponentShownFirstTime = false;
					JComponent defaultComponent = getDefaultComponent();
					if ( defaultComponent != null )
						defaultComponent.requestFocus();
				}
			}
		});
	}

	public abstract JComponent getDefaultComponent();
	public abstract void readContactProperties();
	public abstract void writeContactProperties();
	
	/**
	 * Recurses into every Container child, and JComponents are Containers, so nested components
	 * such as a text area inside a scroll pane are reached. Text components are made non-editable
	 * rather than disabled.
	 */
	static void disableAllComponents(Container com) {
		Component[] changedComponents = com.getComponents();
		for (int i = 0; i < com.getComponentCount(); i++) {
			Component component = changedComponents[i];

			if (component instanceof JTextComponent)
				((JTextComponent) component).setEditable(false);

			if (component instanceof AbstractButton)
				component.setEnabled( false );

			if (component instanceof JTable)
				component.setEnabled( false );

			if (component instanceof JComboBox)
				component.setEnabled( false );

			if (component instanceof Container)
				disableAllComponents((Container) changedComponents[i]);
		}
	}
	
	protected static class LaunchWebSiteAction extends AbstractAction {
		private JTextComponent tfWebSite;
		private JComponent parent;
		
		public LaunchWebSiteAction( JTextComponent tfWebSite, JComponent parent) {
			super( "", ImageResources.ICON_VIEW_WEB_PAGE );
			this.tfWebSite = tfWebSite;
			this.parent = parent;
		}
		
		public void actionPerformed(ActionEvent e) {
			String url = tfWebSite.getText();
			if ( (url != null) && (url.length() > 0) ) {
				URL target = null;
				try {
					// Text without a scheme, such as a bare host name, throws
					// MalformedURLException here and is logged.
					target = new URL( url );
				}
				catch ( MalformedURLException mue ) {
					logger.error( mue,mue );
				}
				
				// no protocol given: treat the text as an HTTP host
				if ( target == null ) {
					try {
						// The retry uses the whole text as the host with protocol HTTP and an
						// empty file part.
						target = new URL( "HTTP", url, "" );
					}
					catch ( MalformedURLException mue ) {
						logger.error( mue,mue );
					}
				}
				
				// If both attempts failed, nothing is launched.
				if ( target != null )
					Utils.callExternal( target.toExternalForm() );
			}
		}
	}
}
