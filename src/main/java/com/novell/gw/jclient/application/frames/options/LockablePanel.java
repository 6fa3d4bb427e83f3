package com.novell.gw.jclient.application.frames.options;

import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;

/**
 * Panel for options the administrator can lock. Locking disables every component inside it;
 * unlocking leaves the components as they are, so their own enabled rules still apply.
 */
public class LockablePanel extends OrientablePanel {

	private boolean locked;

	public LockablePanel(LayoutManager layout) {
		super(layout);
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
		if (locked)
			disable(this);
	}

	public boolean isLocked() {
		return locked;
	}

	private static void disable(Container container) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			components[i].setEnabled(false);
			if (components[i] instanceof Container)
				disable((Container) components[i]);
		}
	}
}
