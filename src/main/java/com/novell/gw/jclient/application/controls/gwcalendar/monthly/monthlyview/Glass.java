/*
 * Transparent overlay panel whose children are placed at fixed points by XYLayout.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview;

import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

public class Glass extends OrientablePanel
{
  public Glass()
  {
    setLayout(new XYLayout());
    setOpaque(false);
  }
}
