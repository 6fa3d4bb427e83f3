/*
 * Callback that receives a ViewsToggleEvent through its single changed method.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

public interface ViewsToggleChangeListener {
  public void changed(ViewsToggleEvent event);
}
