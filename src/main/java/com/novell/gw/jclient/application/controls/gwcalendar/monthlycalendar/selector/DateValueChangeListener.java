/*
 * Callback that receives a DateChangeEvent whenever a date field's held date changes.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

public interface DateValueChangeListener {
  public void valueChanged(DateChangeEvent event);
}
