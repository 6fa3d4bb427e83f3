/*
 * A JDialog base that lays itself out in the user interface's component orientation and binds the
 * Escape key to a cancel button's action. It records a success flag for callers and, on macOS with
 * an i386 architecture, disposes itself whenever it is hidden. Every constructor passes its
 * arguments to the matching JDialog constructor and then calls init. Orientation is therefore
 * applied before any subclass constructor body runs.
 */
package com.novell.gw.jclient.application.controls;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;

import java.awt.ComponentOrientation;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class BasicDialog extends JDialog
{
    /**
     * Starts false, and the dialog itself never changes it, so it reports only what
     * setActionCompleteSuccessfully last stored.
     */
    private boolean isActionCompleteSuccessfully;

    public BasicDialog()
        throws HeadlessException
    {
        super();
        init();
    }

    public BasicDialog(Frame owner)
        throws HeadlessException
    {
        super(owner);
        init();
    }

    public BasicDialog(Frame owner, boolean modal)
        throws HeadlessException
    {
        super(owner, modal);
        init();
    }

    public BasicDialog(Dialog owner)
        throws HeadlessException
    {
        super(owner);
        init();
    }

    public BasicDialog(Dialog owner, boolean modal)
        throws HeadlessException
    {
        super(owner, modal);
        init();
    }

    private void init()
    {
        // The orientation is set on both the dialog and its content pane because
        // setComponentOrientation does not cascade to children; setting it on the window alone
        // would leave the content pane unchanged.
        ComponentOrientation orientation = UIUtils.getComponentOrientation();
        this.setComponentOrientation(orientation);
        this.getContentPane().setComponentOrientation(orientation);
    }

    public void setDefaultButton(JButton defaultButton)
    {
        this.getRootPane().setDefaultButton(defaultButton);
    }

    public void setCancelButton(final JButton button)
    {
        // The binding fires while focus is anywhere in the window, not only on the button. It
        // calls the button's Action directly, so the button must carry an Action before Escape is
        // pressed.
        button.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                button.getAction().actionPerformed(e);
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    public boolean isActionCompleteSuccessfully()
    {
        return isActionCompleteSuccessfully;
    }

    public void setActionCompleteSuccessfully(boolean actionCompleteSuccessfully)
    {
        isActionCompleteSuccessfully = actionCompleteSuccessfully;
    }

    /**
     * Disposes the dialog when it is hidden on Intel Macs.
     *
     * @param isVisible Determines whether to show or hide this component.
     */

    public void setVisible(boolean isVisible)
    {
        // The superclass call runs first, so the window is already hidden when dispose releases
        // its native resources. On other platforms a hidden dialog keeps them.
        super.setVisible(isVisible);
        if (!isVisible && OS.isMacOS() && (OS.is_i386Arch()))
        {
            dispose();
        }
    }
}
