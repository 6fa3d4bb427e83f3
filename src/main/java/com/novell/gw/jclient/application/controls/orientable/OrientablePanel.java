package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * JPanel that understands how to render itself based on orientation
 *
 */
public class OrientablePanel extends JPanel
{
	/**
	 * @see javax.swing.JPanel#JPanel(LayoutManager, boolean)
	 */
	public OrientablePanel(LayoutManager layout, boolean isDoubleBuffered) {
		// All constructors chain to the no-arg one, so orientation and opacity are set before
		// layout and buffering.
		this(layout);
		setDoubleBuffered(isDoubleBuffered);
	}

	/**
	 * @see javax.swing.JPanel#JPanel(LayoutManager)
	 */
	public OrientablePanel(LayoutManager layout) {
		this();
		setLayout(layout);
	}

	/**
	 * @see javax.swing.JPanel#JPanel()
	 */
	public OrientablePanel() {
		// Set the orientation for the component itself
		this.setComponentOrientation(UIUtils.getComponentOrientation());
      // The panel always paints its own background.
      this.setOpaque(true);
	}
}
