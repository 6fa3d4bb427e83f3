/*
 * Lays out the Home, Mailbox and Contacts navigation buttons in one grid bag row, with a delimiter
 * image between neighbours. The constructor installs the layout and builds the children once.
 * paint then draws a background image over the whole panel before the children paint on top. The
 * three buttons share one ButtonGroup, so selecting one deselects the others.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.components.customizedbutton.NavBarButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;

/**
  * Panel holding the client's navigation buttons
  * ( Home / Mailbox / Contacts ), painted over a background image.
  */

public class NavigationBar extends OrientablePanel
{
  // Constants
  public static final Color COLOR_BACKGROUND = new Color( 65, 109, 156 );

  /** Inits GUI */
  //--------------------------------------------------------------------------
  public NavigationBar()
  {
    super( new GridBagLayout() );

    buildUI();
  }
  //--------------------------------------------------------------------------

  /** Builds UI */
  //--------------------------------------------------------------------------
  private void buildUI()
  {
    // Not opaque, so the default background fill does not cover the image drawn in paint.
    setOpaque( false );

    // One constraints object is reused for every cell; with its default relative grid position,
    // each add lands in the next column of the same row.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;

    ButtonGroup group = new ButtonGroup();

    NavBarButton homeButton = new NavBarButton( "Home" ); //$NON-NLS-1$
    group.add( homeButton );
    add( homeButton, gridBagConstraints );
    add( new JLabel( ImageResources.ICON_NAV_BAR_BUTTONS_DELIMITER ), gridBagConstraints ); 

    NavBarButton mailboxButton = new NavBarButton( "Mailbox" ); //$NON-NLS-1$
    group.add( mailboxButton );
    add( mailboxButton, gridBagConstraints );
    add( new JLabel( ImageResources.ICON_NAV_BAR_BUTTONS_DELIMITER ), gridBagConstraints );

    // Only the last cell gets horizontal weight, so it absorbs all spare width. The bottom-start
    // anchor then keeps the whole row packed against the leading edge instead of centred.
    gridBagConstraints.weightx = 1.0;

    NavBarButton contactsButton = new NavBarButton( "Contacts" ); //$NON-NLS-1$
    group.add( contactsButton );
    add( contactsButton, gridBagConstraints );
  }
  //--------------------------------------------------------------------------

  /** Overrides paint() to fill background with an image */
  //--------------------------------------------------------------------------
  public void paint( Graphics g )
  {
    // Paint background...
    NavBarButton.fillWithImage( g, ImageResources.ICON_NAV_BAR_BACKGROUND, 0, getSize().width,  0, getSize().height );

    // Runs after the background fill, so the buttons and delimiters draw over the image.
    super.paint( g );
  }
  //--------------------------------------------------------------------------
}
