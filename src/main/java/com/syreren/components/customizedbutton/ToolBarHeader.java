/*
 * Fixed 9 by 26 pixel separator that paints a small embossed bar instead of the gray line its
 * parent class draws.
 */
package com.syreren.components.customizedbutton;

import java.awt.Dimension;
import java.awt.Graphics;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class ToolBarHeader extends ToolBarSeparator {
    private static Logger logger = Logger.getLogger(ToolBarHeader.class);

    private static final int HEIGHT = 26;

    public ToolBarHeader() { super(new Dimension(9, HEIGHT)); }

    /**
     * Clears to the background, then draws a 3-pixel-wide box from x 2 to 4, with lighter top and
     * left edges and darker right and bottom edges, giving a raised look.
     */
    public void paint(Graphics g) {
        int x = 2;
        int y = 0;
        int w = 3;
        int h = HEIGHT;

        g.setColor(this.getBackground());
        g.fillRect(0,0,(int)this.getSize().getWidth(), (int)this.getSize().getHeight());

        g.setColor(this.getBackground().brighter());
        g.drawLine(x, y, x + w - 2, y);
        g.drawLine(x, y, x, y + h - 2);
    
        g.setColor(this.getBackground().darker());
        g.drawLine(x + w - 1, y + h - 1, x + w - 1, y);
        g.drawLine(x + w - 1, y + h - 1, x, y + h - 1);
    }
}
