/*
 * Lets a focus listener switch a component's underline on or off.
 */
package com.novell.gw.jclient.application.controls.itemview;

public interface Underlinable {

  void setUnderlined(boolean isUnderlined);

}
