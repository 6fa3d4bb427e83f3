/*
 * Stacks JComponents vertically with no layout manager, under an optional title painted at the
 * top. doLayout gives multi-line labels the full inner width and asks them for the height it
 * needs, places other children at their preferred size, and leaves one pixel between children.
 * getPreferredSize adds children's preferred heights, gaps, border, title and a fixed bottom
 * space, with width pinned to the minimum width.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.MultilineLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class MultiLineLabelBox extends OrientablePanel {
	private static Logger logger = Logger.getLogger(MultiLineLabelBox.class);
	protected int minimumWidth = 10;
	protected int minimumHeight = 10;
	protected int titleHeight = 20;
	private String title = "";
	protected boolean isLTR = UIUtils.getComponentOrientation().isLeftToRight();
	private static final int GAP = 1;
	private static final int BOTTOM_EPMTY_SPACE = 25; 
	
	public MultiLineLabelBox() {
		super();
		// With no layout manager, doLayout below places the children itself.
		setLayout(null);
	}

	public void setTitle(String title) {
		this.title=new String(title);
	}
	
	public String getTitle(){
		return this.title;
	}
	
	/**
	 * The stored minimum also fixes the preferred width.
	 */
	public void setMinimumSize(Dimension dim) {
		minimumWidth = dim.width;
		minimumHeight = dim.height;
		super.setMinimumSize(dim);
	}
	
	public Component add(Component comp) {
		// Rejected because doLayout casts every child that is not a multi-line label to
		// JComponent.
		if (!(comp instanceof JComponent)) {
			throw new IllegalArgumentException("Only JComponents can be added to this container"); //$NON-NLS-1$
		}
		return super.add(comp);
	}
	
	/**
	 * With no border and children of preferred height 30 and 40: 70 plus 2 gaps is 72, above the
	 * minimum of 10, plus 20 for a title and 25 of bottom space gives 117. The minimum-height
	 * floor is applied before the title and bottom space are added.
	 */
	public Dimension getPreferredSize() {
		int height = 0;
		int compCount = getComponentCount();
		for (int i = 0; i < compCount; i++) {
			height += getComponent(i).getPreferredSize().height;
		}
		int bY = 0;
		if (getBorder() != null) {
			Insets in = getBorder().getBorderInsets(this);
			bY = in.top + in.bottom;
		}
		height += ((GAP * compCount) + bY);
		if (height < minimumHeight) {
			height = minimumHeight;
		}
		if (title != null && !title.equals("")) {
			height += titleHeight;
		}
		
		// add a small empty space at the bottom
		height += BOTTOM_EPMTY_SPACE;
		return new Dimension(minimumWidth, height);
	}
	
	public Dimension getMinimumSize() {
		return new Dimension(minimumWidth, minimumHeight);
	}

	public void paint(Graphics g) {
		g = UIUtils.enableAntialiasing(g);
		super.paint(g);
		if (title != null && !title.equals("")) { //$NON-NLS-1$
			g.setColor(getForeground());
			g.setFont(getFont());
			Insets in = new Insets(0,0,0,0);
			if (getBorder() != null) {
				in = getBorder().getBorderInsets(this);
			}
			int  xTitle=in.left;
			// In right-to-left orientation the title is right-aligned, using the left inset as its
			// right margin.
			if (!isLTR){
				int strWidth = SwingUtilities.computeStringWidth(this.getFontMetrics(getFont()),title);
	            xTitle= getWidth() - strWidth - in.left;
	        }

			// The baseline sits one font height below the top edge; the top inset is not added.
			g.drawString(title, xTitle, g.getFontMetrics().getHeight());
		}
	}

	public void doLayout() {
		// A layout manager, if one is set, takes over positioning.
		if (getLayout() != null) {
			super.doLayout();
			return;
		}
		int width = getWidth();
		// Nothing is placed until the box has a width, since multi-line label heights depend on
		// it.
		if (width <= 0) {
			return;
		}
		Insets in = new Insets(0,0,0,0);
		if (getBorder() != null) {
			in = getBorder().getBorderInsets(this);
		}
		int y = in.top;
		if (title != null && !title.equals("")) { //$NON-NLS-1$
			y += titleHeight;
		}
		MultilineLabel mlb;
		JComponent comp;
		for (int i = 0; i < getComponentCount(); i++) {
			Component curComp = getComponent(i);
			if (curComp instanceof MultilineLabel) {
				mlb = (MultilineLabel)curComp;
				int labelWidth = width - in.left - in.right;
				int labelHeight = mlb.getPreferredHeight(labelWidth);
				mlb.setBounds(in.left, y, labelWidth, labelHeight);
				y += labelHeight;
			} else {
				comp = (JComponent)curComp;
				Dimension d = comp.getPreferredSize();
				// Other children keep their preferred width minus the side insets rather than the
				// box width.
				comp.setBounds(in.left, y, d.width - in.left - in.right, d.height);
				y += d.height;
			}
			y += GAP;
		}
	}

}
