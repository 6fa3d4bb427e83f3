/*
 * Adds size memory to a GWDialog. toggleSizeSaving names the dialog and attaches a
 * WindowBoundsListener keyed by that name. show then restores the saved width and height stored
 * under the same name.
 */
package com.novell.gw.jclient.application.dialogs;

import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.WindowBoundsListener;

import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class SaveableDialog extends GWDialog {

    private WindowBoundsListener windowBoundsListener;

    public SaveableDialog()
    {
        super();
    }

    public SaveableDialog(JFrame parent)
    {
        super(parent);
    }

    public SaveableDialog(JFrame parent, boolean modal)
    {
        super(parent, modal);
    }

    public SaveableDialog(JDialog parent)
    {
        super(parent);
    }

    public SaveableDialog(JDialog parent, boolean modal)
    {
        super(parent, modal);
    }

    /**
     * Must run before the dialog is shown, because show builds its option keys from the name set
     * here.
     */
    public void toggleSizeSaving(String aName) {
        setName(aName);

        // Removing the old listener first keeps exactly one listener attached. On the first call
        // it is null, and AWT ignores null.
        removeComponentListener(windowBoundsListener);
        windowBoundsListener = new WindowBoundsListener(getName());
        addComponentListener(windowBoundsListener);
    }

    public void show()
    {
        ApplicationOptions options = ApplicationOptions.getInstance();
        int height = options.getInteger(getName() + '.' + "WIN_HEIGHT", 0);
        int width = options.getInteger(getName() + '.' + "WIN_WIDTH", 0);
        
        // Stored values default to 0, and the size is applied only when both are nonzero. For
        // example, height 300 and width 0 leaves the packed size.
        if ( ( 0 != height ) && ( 0 != width ) ) 
        {
            setSize( new Dimension( width, height ) );
        }

        super.show();
    }
}
