package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JScrollPane;

/**
 * JScrollPane that understands how to render itself based on orientation
 *
 */
public class OrientableScrollPane extends JScrollPane {
	public OrientableScrollPane() {
		super();
		init();
	}

	/**
	 * @see javax.swing.JScrollPane#JScrollPane(Component)
	 */
	public OrientableScrollPane(Component c) {
		super(c);
		init();
	}

	/**
	 * @see javax.swing.JScrollPane#JScrollPane(Component, int, int)
	 */
	public OrientableScrollPane(Component c, int v, int h) {
		super(c, v, h);
		init();
	}

	/**
	 * In right-to-left orientation, shifts the view position by the change in
	 * width so the scroll bar doesn't jump back to the 0 position when the
	 * size changes.
	 */
	public void setBounds(int x, int y, int width, int height)
	{
		// Position and old width must be read before super.setBounds, which may move the view.
		Point p = getViewport().getViewPosition();

		int oldWidth = this.getBounds().width;

		super.setBounds(x,y,width,height);

		// The test uses the UIUtils orientation, not this pane's own.
		if( !UIUtils.getComponentOrientation().isLeftToRight() )
		{
			// Shrinking adds the change and growing subtracts it. For example, a width of 300 to 250 with
			// x=100 gives 150, and 250 to 300 gives 50. A move with the same width adds 0.
			p.x += oldWidth - width;
			getViewport().setViewPosition(p);
		}
	}

	private void init() {
		// Set the orientation for the component itself
		this.setComponentOrientation(UIUtils.getComponentOrientation());
	}
}
