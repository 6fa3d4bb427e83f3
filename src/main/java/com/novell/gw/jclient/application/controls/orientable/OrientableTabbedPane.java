package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

/**
 * JTabbedPane that understands how to render itself based on orientation 
 *
 */
public class OrientableTabbedPane extends JTabbedPane {
	private KeyListener keyListener;

	public OrientableTabbedPane() {
		super();
		
		// Set the orientation for the component itself
		this.setComponentOrientation(UIUtils.getComponentOrientation());
		// Orientation is set before the focus keys. Both constructors repeat the same two steps.
		init();
	}
	
	/**
	 * @see javax.swing.JTabbedPane#JTabbedPane(int)
	 */
	public OrientableTabbedPane(int tabPlacement) {
		super(tabPlacement);
		this.setComponentOrientation(UIUtils.getComponentOrientation());
		init();
	}

	/**
	 * Replaces the inherited traversal key sets with only Tab and Shift+Tab. A keystroke may sit
	 * in only one set, so the two keystrokes must stay distinct.
	 */
	private void init() {
		// Tab traverses focus forward, Shift+Tab backward
		Set forward = new HashSet(2);
		forward.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
		setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forward);
		forward.clear();
		forward.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK));
		setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, forward);
	}
	
}
