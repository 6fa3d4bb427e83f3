/*
 * Fixed-size panel that draws one gray vertical line through its horizontal centre as a toolbar
 * divider.
 */
package com.syreren.components.customizedbutton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class ToolBarSeparator extends JPanel {
	private static Logger logger = Logger.getLogger(ToolBarSeparator.class);

    private Color lineColor;

    public ToolBarSeparator() {
        this(new Dimension(5, 20));
    }

    /**
     * Minimum, preferred and maximum each get a copy of the given size, which fixes the size in
     * layouts that respect these limits.
     */
    public ToolBarSeparator(Dimension dimension) {
        super();
        setMaximumSize(new Dimension(dimension));
        setPreferredSize(new Dimension(dimension));
        setMinimumSize(new Dimension(dimension));

        this.lineColor = Color.GRAY;

        Insets insets = new Insets(0, 0, 0, 0);
        this.getInsets(insets);
        
        this.setBorder(BorderFactory.createEmptyBorder());
    }

    public void paint(Graphics g) {
        g.setColor(this.lineColor);

        // Needs a parent, whose height sets the line length: a width of 5 and a parent height of
        // 30 give a line at x 2 from y 0 to 26.
        g.drawLine(this.getSize().width / 2, 0, this.getSize().width / 2, this.getParent().getSize().height - 4);
    }
}
