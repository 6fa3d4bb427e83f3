package com.novell.gw.jclient.application.frames.options.compose.printing;

import com.syreren.components.ComponentBorder;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.fontchooser.FontChooserDialog;
import com.novell.gw.jclient.application.frames.options.compose.ChangesListener;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;

import org.apache.log4j.Logger;

/**
 * A panel which shows the name and appearance of font.
 */
class FontPanel extends OrientablePanel {
    private static Logger logger = Logger.getLogger(FontPanel.class);

    /** Caption for the panel */
    private String caption;

    /** Label which displays font name and attributes */
    private JLabel lbFont;

    /** Invokes dialog for choosing font */
    private JButton btnSelectFont;

    /** Font instance to display its attributes */
    private Font font;

    /**
     * Font chooser which appears on invoking from button
     * {@link #btnSelectFont}.
     */
    private FontChooserDialog fontChooserDialog;

    /** Changes listener for option panel for notification about changes */
    private ChangesListener changesListener;

    /**
     * Constructs font panel.
     *
     * @param caption caption for the panel
     * @param changesListener changes listener for option panel for
     *                        notification about changes
     */
    public FontPanel(String caption, ChangesListener changesListener) {
        this.caption = caption;
        this.changesListener = changesListener;
        // Both fields are assigned before build(), which reads caption for the border label.
        build();
    }

    /** Builds GUI by calling other builders. This method calls constructors
     * of GUI components and initializes fields.
     *
     * @see #update()
     */
    private void build() {
        btnSelectFont = new JButton(new BtnSelectFontAction (this));
        // The fixed 19x19 size keeps the "..." button small, and its zero weightx below keeps it
        // from taking extra width.
        btnSelectFont.setPreferredSize(new Dimension(19, 19));

        lbFont = new OrientableLabel();

        JLabel lb = new OrientableLabel(caption);
        add(lb);
        // WINDOWS & LINUX
        if(!OS.isMacOS()) {
                    lb.setDisplayedMnemonic(
                                StringResources.getMnemonic(caption));
                    lb.setDisplayedMnemonicIndex(
                                StringResources.getDisplayedMnemonicIndex(caption));
                    }
        // The caption's mnemonic moves focus to the select button, not to the font label.
        lb.setLabelFor(btnSelectFont);

        setBorder(BorderFactory.createCompoundBorder(
            new ComponentBorder(lb),
            BorderFactory.createEmptyBorder(7,7,7,7)));

        GridBagConstraints gbc = new GridBagConstraints();
        setLayout(new GridBagLayout());

        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.gridy = 0;

        // The constructor never sets font, so a plain 14pt look-and-feel font is the default until
        // setSelectedFont replaces it. This keeps the label filled at startup and gives the action
        // a font to compare against.
        if (font == null) {
            font = new Font(PLAFChanger.getFontName(), Font.PLAIN, 14);
        }

        // font name
        gbc.insets = new Insets(8,4,1,2);
        // The label takes all spare width, which pushes the button in column 1 to the line end.
        gbc.weightx = 1.0;
        add(lbFont, gbc);

        // select font button
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.gridx = 1;
        gbc.weightx = 0.0;
        gbc.insets = new Insets(8,0,1,2);
        add(btnSelectFont, gbc);

        update(); // in order to neatly display set font properties at startup
    }

    /**
     * Sets "name" component property of the wrapped font selection button.
     *
     * @param name an arbitrary name for wrapped font selection button
     */
    public void setName(String name) {
        btnSelectFont.setName(name);
    }

    /**
     * Updates label with appearance sample of current font.
     * Calls when new font selected.
     */
    private void update() {
        if (font != null) {
            String name = font.getName();
            // Builds "<name> (<style>, <size>)". For example, a 12pt bold font gives its name, the
            // BOLD text and ", 12)". Font.getStyle only returns the four combinations handled
            // below.
            String attributes = name + " (";
            switch (font.getStyle()) {
                case Font.PLAIN:
                    attributes += StringResources.PLAIN;
                    break;
                case Font.ITALIC:
                    attributes += StringResources.ITALIC;
                    break;
                case Font.BOLD:
                    attributes += StringResources.BOLD;
                    break;
                case Font.ITALIC | Font.BOLD:
                    attributes += StringResources.BOLD_ITALIC;
                    break;
            }
            attributes += ", " + String.valueOf(font.getSize()) + ")";
            lbFont.setText(attributes);
            // The sample is always drawn at 14pt so the label height stays fixed. The real size
            // appears only in the text.
            lbFont.setFont(Utils.deriveFontForSize(font, 14.0F));
        }
    }

    /**
     * Gets the selected font in this panel.
     *
     * @return the selected font in this panel
     */
    public Font getSelectedFont() {
        return font;
    }

    /**
     * Sets the selected font in this panel.
     *
     * @param font the selected font in this panel
     */
    public void setSelectedFont(Font font) {
        // Unlike a choice made in the dialog, this does not notify changesListener, so loading a
        // value is not reported as a change.
        this.font = font;
        update();
    }

    /**
     * Action to invoke font chooser dialog. If a different font is chosen,
     * stores it, notifies the changes listener and refreshes the label.
     */
    private static class BtnSelectFontAction extends AbstractAction {
        /** Font panel to be processed */
        private final FontPanel fontPanel;

        /**
         * Creates "Select font" action.
         *
         * @param fontPanel font panel to be processed
         */
        public BtnSelectFontAction(FontPanel fontPanel) {
            super("..."); // NON-NLS
            this.fontPanel = fontPanel;
        }

        /** {@inheritDoc} */
        public void actionPerformed(ActionEvent e) {
            Window parent = ControlsUtils.getWindowForComponent(fontPanel);

            // The dialog is owned by the enclosing Frame or Dialog. A new one is created on every
            // click and disposed at the end.
            if (parent instanceof Frame) {
                fontPanel.fontChooserDialog =
                    new FontChooserDialog((Frame)parent);
            } else if (parent instanceof Dialog) {
                fontPanel.fontChooserDialog =
                    new FontChooserDialog((Dialog)parent);
            }
            // Modal, so setVisible below blocks until the dialog closes and getChoosenFont then
            // reads the final choice.
            fontPanel.fontChooserDialog.setModal(true);
            UIUtils.centerWindow(fontPanel.fontChooserDialog, parent);
            fontPanel.fontChooserDialog.setFont(fontPanel.font);
            fontPanel.fontChooserDialog.pack();
            fontPanel.fontChooserDialog.setVisible(true);

            // A null result leaves the font unchanged. An equal font is ignored so that no change
            // is reported.
            Font newFont = fontPanel.fontChooserDialog.getChoosenFont();
            if (newFont != null) {
                if (!fontPanel.font.equals(newFont)) {
                    fontPanel.font = newFont;
                    fontPanel.changesListener.setValueChanged();
                    fontPanel.update();
                }
            }
            fontPanel.fontChooserDialog.dispose();
        }
    }
}
