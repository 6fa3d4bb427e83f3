package com.syreren.components.htmleditor;

import java.net.URL;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 *JComponent that display Text in html format, should be used if the user do not need to modify the text.
 * 
 *
 */
public abstract class HTMLViewer extends JComponent implements SimpleHTMLViewer
{
    /**
     * HTMLTextComponent passes the mode value to its pane unchanged.
     */
    public abstract void setMode(int mode);
    public abstract int getMode();
    public abstract void setPage(URL url);
    public abstract void setPlainText(String text);
    public abstract void setStyledText(String html);
    public abstract void setDragEnabled(boolean b);
    public abstract void setCaretPosition(int i);
    public abstract JTextComponent getTextComponent();

    /**
     * In HTMLTextComponent, true zooms in and false zooms out.
     */
    public abstract void zoom(boolean zoomIn);
    
    /**
     * HTMLTextComponent implements this as doing nothing.
     */
    public abstract void resetZoom();
}
