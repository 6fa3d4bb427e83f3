/*
 * Swing tooltip UI that draws plain tips on one line and GWToolTip-encoded tips as bold keys with
 * word-wrapped plain values. initialize registers the class with UIManager, so createUI hands the
 * same instance to every tooltip. Fonts, metrics, leftMargin, maxW and dimPreferred all live in
 * that shared instance and are set by getPreferredSize. paint therefore depends on
 * getPreferredSize having already run for the same tip. getMultilineSize measures by running
 * drawStringIntoRect against an offscreen image, and that pass also widens maxW.
 */
package com.novell.gw.jclient.application.controls.gwtooltips;

import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.ToolTipUI;

import org.apache.log4j.Logger;

public class GWToolTipUI extends ToolTipUI
{
private static Logger logger=Logger.getLogger(GWToolTipUI.class);
    /**
     * One instance serves all tooltips. The fields below hold the state left by the most recent
     * size calculation.
     */
    static GWToolTipUI SINGLETON = new GWToolTipUI(); 

    int inset = 4;
    private Font plainF;
    private FontMetrics plainFM; 
    private Font boldF;
    private FontMetrics boldFM;
    private int fontH=0, leftMargin=0;
    /**
     * Starts at 200x200, the size that getMinimumSize and getMaximumSize return before any
     * preferred-size call.
     */
    private Dimension dimPreferred = new Dimension(200,200);
    private int maxW = 0; 
 
    private GWToolTipUI()
    {
    }
    
    public static void initialize()
    {
        // The first entry maps the UI key to the class name and the second maps that name to the
        // Class, so Swing's lookup reaches the static createUI.
        String k = "ToolTipUI";
        Class s = SINGLETON.getClass();
        String cn = s.getName();
        UIManager.put(k, cn);
        UIManager.put(cn, s);
    }    
    
    public static ComponentUI createUI(JComponent component)
    {
        return SINGLETON;
    }   
    
    public void installUI(JComponent c)
    {
        LookAndFeel.installColorsAndFont(c, "ToolTip.background", "ToolTip.foreground", "ToolTip.font");
        LookAndFeel.installBorder(c, "ToolTip.border");
    }

    public void uninstallUI(JComponent c)
    {
        LookAndFeel.uninstallBorder(c);
    }

    public Dimension getPreferredSize(JComponent c)
    {
        plainF = c.getFont();
        // The graphics of a throwaway image supply font metrics without needing the tooltip's own
        // Graphics.
        Graphics g = (new BufferedImage(100, 100, 6)).getGraphics();
        g.setFont(plainF);
        plainFM = g.getFontMetrics();
        boldF = Utils.deriveFont(plainF, Font.BOLD);
        g.setFont(boldF);
        boldFM = g.getFontMetrics();
        fontH = plainFM.getHeight(); 
        // maxW is reset here so the measuring pass rebuilds it from zero.
        maxW = 0;

        if(isMultiLine(c)) {
            return getMultilineSize(c);
        }
        
        String s = ((JToolTip)c).getTipText();
        if(s==null){ 
        	s = "";
        }
        
        int w = plainFM.stringWidth(s); 
        // For example, a text width of 120 with inset 4 gives a width of 128 and a height of
        // fontH+8.
        dimPreferred = new Dimension( w+inset*2 , fontH+inset*2);
        
        return dimPreferred;
    }
    
    public Dimension getMinimumSize(JComponent c)
    {
        return dimPreferred ;
    }
    public Dimension getMaximumSize(JComponent c)
    {
        return dimPreferred;
    }

    private Dimension getMultilineSize(JComponent c)
    {
        int i=0,keyW=0,w=0;
        int h=0,th=0;
        int screenW = ((int)Toolkit.getDefaultToolkit().getScreenSize().getWidth());
		String s =""; 

        if(((JToolTip)c).getTipText()==null) {
        	s="";
        }

        ArrayList al = getArrayList(c);
        GWToolTipSet kvs=null;
        int ssize=0;
        for(i=0;i<al.size();i++)
        {
            kvs = (GWToolTipSet)al.get(i);
            s = kvs.getKey();
            w = boldFM.stringWidth(s);
            if(w>keyW) keyW = w;
            s = kvs.getValue();
            w = plainFM.stringWidth(s);
            if(w>ssize) ssize = w;
        }
        
        // Width is limited to half of the screen
        w = keyW+ssize+inset*4;
        if(w>(screenW/2)) {
        	w = screenW/2;
        }
        // Values start after the widest key plus three insets. For example, a key width of 60 puts
        // them at x = 72.
        leftMargin = keyW+inset*3;
        // The offscreen image is drawn into only to measure. The pixels are discarded, and only
        // the returned baselines and the growth of maxW are kept.
        Graphics g = (new BufferedImage(w-leftMargin-inset,2000, 2)).getGraphics();
        g.setFont(plainF); 
        for(i=0;i<al.size();i++)
        {
            kvs = (GWToolTipSet)al.get(i);
            // drawStringIntoRect starts at ascent+inset and returns the baseline of the last
            // wrapped line. Each entry therefore adds that height plus one inset.
            h = drawStringIntoRect(g, kvs.getValue(), plainFM.getAscent()+inset, w,c.getBounds().width);
            h += inset;
            th+=h;
        }
        
        th+=inset;
        // maxW now holds the furthest right end reached by any wrapped value, including leftMargin
        // and trailing spaces. The inset added here pads the right side.
        maxW += inset;
        dimPreferred = new Dimension(maxW,th);
        
        return dimPreferred;
    }
    
    public void paint(Graphics g, JComponent c)
    {
        // Reads plainFM, so getPreferredSize must have run earlier.
        int y = plainFM.getAscent();
        
        if(isMultiLine(c))
        {            
            g.setColor(Color.black); 
            y+=inset; 
            int h=0;
            ArrayList al = getArrayList(c);
            GWToolTipSet kvs=null;
            for(int i=0;i<al.size();i++)
            {
                kvs = (GWToolTipSet)al.get(i);
                g.setFont(boldF);
                int kx =inset; 
                // For right-to-left, the key is right-aligned at width minus inset minus the key's
                // width.
                if(!UIUtils.getComponentOrientation().isLeftToRight())
                {
                    int kw = SwingUtilities.computeStringWidth(boldFM, kvs.getKey());
                    kx = c.getBounds().width-inset-kw;
                }
                g.drawString(kvs.getKey(), kx, y);
                g.setFont(plainF);
                // Wraps against the measured this.maxW. The next entry's baseline sits one ascent
                // plus two insets below the last wrapped line.
                y = drawStringIntoRect(g, kvs.getValue(), y, maxW ,c.getBounds().width);
                y += plainFM.getAscent()+inset*2;
            }
        } else
        {
            String s = ((JToolTip)c).getTipText();
            if(s!=null)
            {
                g.setColor(Color.black); 
                g.drawString(s, inset, y+inset);
            }
        }
    }

    // Word-wraps s from leftMargin and returns the baseline of the last line drawn
    private int drawStringIntoRect(Graphics g, String s, int y, int maxW, int allowedW)
    {
        // lx carries the current baseline y, and ex the current x measured from the left edge.
        int lx = y;
        int ex = leftMargin; 
        
        int sPW    = plainFM.charWidth(' ');
        int subStringW=0;

        StringTokenizer plainStringST = new StringTokenizer(s);
        while (plainStringST.hasMoreTokens())
        {
            s = plainStringST.nextToken();
            subStringW = plainFM.stringWidth(s);
            // A word wraps when its end would reach maxW. For example, with leftMargin 72, maxW
            // 200, ex 180 and a word 30 wide, 210 >= 200 puts it on a new line at x = 72. A word
            // wider than the line still goes on its own line.
            if(ex+subStringW >= maxW)
            {
                lx += plainFM.getHeight(); ex = leftMargin;
            }
            // For right-to-left, x is mirrored as allowedW - ex - wordWidth.
            g.drawString(s, ( (UIUtils.getComponentOrientation().isLeftToRight())? ex: allowedW-ex-subStringW), lx);
            ex+=subStringW+sPW;
            
            // Compares against the field, not the parameter, so the widest extent is recorded
            // across every call.
            if(ex>this.maxW) {
            	this.maxW = ex;
            }
        }
        
        return lx;
    }
    
    private ArrayList getArrayList(JComponent c)
    {
        return GWToolTip.getArrayList( ((JToolTip)c).getTipText());
    }

    private boolean isMultiLine(JComponent c)
    {
        // A tip counts as multi-line when its text parses into at least one pair. Each call parses
        // the text again.
        return getArrayList(c).size()>0;
    }

}
