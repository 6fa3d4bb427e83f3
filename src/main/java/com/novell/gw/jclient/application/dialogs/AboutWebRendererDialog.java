/*
 * Lays out the dialog once, in the constructor. Four text lines are stacked in one column, with
 * the logo above them and the OK button below, after the content pane is cleared. Unlike
 * AboutDialog, it is owned by the given frame. Its title is the same text that begins the version
 * line.
 */
package com.novell.gw.jclient.application.dialogs;

import com.syreren.ApplicationFrame;
import com.syreren.components.htmleditor.GWBrowserFactory;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * About box of the embedded web renderer: its logo, version, copyright, home page and licensee.
 * Shown once after the renderer's version changes.
 */
public class AboutWebRendererDialog extends GWDialog {

    public AboutWebRendererDialog(ApplicationFrame owner) {
        super(owner);
        setTitle(StringResources.WEB_RENDERER_VERSION);
        setResizable(false);

        // GridLayout(0, 1, 0, 5) allows any number of rows in a single column with 5 pixels
        // between them, so adding a line needs no layout change.
        JPanel pnlText = new OrientablePanel(new GridLayout(0, 1, 0, 5));
        pnlText.add(new OrientableLabel(StringResources.WEB_RENDERER_VERSION + " "
                + GWBrowserFactory.getWebrendererVersion()));
        pnlText.add(new OrientableLabel(StringResources.WEB_RENDERER_COPYRIGHT));
        pnlText.add(new OrientableLabel(StringResources.WEB_RENDERER_HOMEPAGE));
        pnlText.add(new OrientableLabel(StringResources.WEB_RENDERER_LICENSED));

        JPanel pnlButton = new OrientablePanel();
        pnlButton.add(btnOK);

        JComponent pnl = (JComponent) getContentPane();
        // Clearing first leaves only the logo, the text and the button panel in the content pane.
        pnl.removeAll();
        pnl.add(new JLabel(ImageResources.JADE_LIQUID_LOGO), BorderLayout.NORTH);
        pnl.add(pnlText, BorderLayout.CENTER);
        pnl.add(pnlButton, BorderLayout.SOUTH);
        pnl.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setDefaultCancelAction(new CancelDialogAction(this));
    }
}
