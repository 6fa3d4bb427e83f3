package com.novell.gw.jclient.application;

/**
 * What a click on the status bar animation does (see GWStatusBar.setAnimation).
 */
public interface ClickAction
{
	void click();
}
