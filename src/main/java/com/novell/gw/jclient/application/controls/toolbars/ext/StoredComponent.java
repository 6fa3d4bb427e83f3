package com.novell.gw.jclient.application.controls.toolbars.ext;

import java.awt.Component;
import java.awt.Dimension;

/**
 * A toolbar component moved into the SuperButton, with the index and size it had on the toolbar.
 */
public class StoredComponent
{
	private Component component;
	private int index;
	private Dimension dim;

	public StoredComponent(Component component, int index, Dimension dim)
	{
		this.component = component;
		this.index = index;
		this.dim = dim;
	}

	public Component getComponent()
	{
		return component;
	}

	public int getIndex()
	{
		return index;
	}

	public Dimension getDim()
	{
		return dim;
	}
}
