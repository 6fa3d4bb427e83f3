package com.novell.gw.jclient.application.controls.attachmentlist;

import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;

import java.awt.Graphics;

/**
 * Label of the attachment renderers that can draw a frame around itself, used to mark the
 * attachment a popup menu was opened for.
 */
class BorderLabel extends OrientableLabel
{
  private boolean paintBorder;

  public void setPaintBorder( boolean paintBorder )
  {
    this.paintBorder = paintBorder;
  }

  protected void paintComponent( Graphics g )
  {
    super.paintComponent( g );
    if( paintBorder )
    {
      g.setColor( getForeground() );
      g.drawRect( 0, 0, getWidth() - 1, getHeight() - 1 );
    }
  }
}
