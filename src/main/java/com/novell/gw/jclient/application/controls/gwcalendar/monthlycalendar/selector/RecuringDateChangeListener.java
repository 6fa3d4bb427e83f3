/*
 * Callback that receives a RecuringDateChangeEvent when a set of selected dates changes.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

public interface RecuringDateChangeListener {
  public void valueChanged(RecuringDateChangeEvent event);
}
