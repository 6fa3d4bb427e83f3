/*
 * A titled border that shows a live Swing component on its top edge in place of title text. Each
 * paint sizes and places the component, then draws the wrapped border starting half the
 * component's height down. It fills the host background behind the component so the line does not
 * show through it. The top inset follows the font size from PLAFChanger.
 */
package com.syreren.components;

import com.novell.gw.jclient.application.plaf.PLAFChanger;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.TitledBorder;

public class ComponentBorder extends TitledBorder {
	private JComponent component;

	public ComponentBorder(JComponent component) {
		// The wrapped titled border with an empty title becomes the border field painted below;
		// the title position arguments have no effect because paintBorder is overridden.
		super(BorderFactory.createTitledBorder(""), null, TitledBorder.RIGHT, TitledBorder.BOTTOM, null, null);
		this.component = component;
	}

	public Insets getBorderInsets(Component c) {
		Insets insets = super.getBorderInsets(c);
		insets.top = PLAFChanger.getFontSize();

		return insets;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {

		Rectangle borderRect = new Rectangle(x, y + 2, width, height - 4);
		Dimension d = c.getSize();
		d.width = d.width - 4;
		// Preferred width capped at the host width minus 39; a host 300 wide with preferred 400
		// gives min(400, 296 - 35) = 261.
		d.width = Math.min(component.getPreferredSize().width, d.width - 35);
		d.height = component.getPreferredSize().height;

		component.setSize(d);

		Dimension compSize = component.getSize();
		Rectangle compRect = null;

		if (c.getComponentOrientation().isLeftToRight()) {
			// 15 pixels in from the leading edge, measured from the right in right-to-left
			// layouts.
			compRect = new Rectangle(15, 0, compSize.width, compSize.height);
		} else {
			compRect = new Rectangle(borderRect.width - compSize.width - 15, 0, compSize.width, compSize.height);
		}

		// Starting the line at half the component height runs it through the component's middle.
		borderRect.y = component.getSize().height / 2;
		borderRect.height = borderRect.height + 2 - component.getSize().height / 2;

		border.paintBorder(c, g, borderRect.x, borderRect.y, borderRect.width, borderRect.height);

		Color color = g.getColor();
		g.setColor(c.getBackground());
		g.fillRect(compRect.x, compRect.y, compRect.width, compRect.height);
		g.setColor(color);

		component.setBounds(compRect);

		// Lets the component lay out its children at the bounds just set.
		component.validate();
	}
}
