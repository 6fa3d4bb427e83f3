/*
 * Base Swing toolbar that sets the look shared by the toolbars: transparent, rollover buttons,
 * fixed in place, and oriented by UIUtils.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.utils.UIUtils;

import java.awt.LayoutManager;

import javax.swing.JToolBar;

/**
 * GWToolBar implements all the specifics for toolbars.
 */
public class GWToolBar extends JToolBar
{
  public GWToolBar()
  {
    super();
    setOpaque(false);
    setRollover(true);
    setFloatable(false);
    
    setComponentOrientation(UIUtils.getComponentOrientation());
  }

  public GWToolBar(final LayoutManager layout) 
  {
    // Calling this() first applies all the defaults. The given layout then replaces the default
    // layout.
    this();
    setLayout(layout);
  }
}
