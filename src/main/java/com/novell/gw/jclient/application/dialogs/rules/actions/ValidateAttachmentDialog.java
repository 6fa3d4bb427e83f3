/*
 * Modal dialog that shows an attachment name as it was entered and lets the user type or browse
 * for a replacement path. The constructor stores the entered name and then builds a two-row form
 * with OK and Cancel buttons. A folder button opens a file chooser that puts the chosen path into
 * the text field. Callers read the result with getFileName, which returns the field's text, not
 * the entered name.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.TitleValueContainer;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class ValidateAttachmentDialog extends GWDialog
{
    /**
     * Holds the replacement path; it is filled by typing or by SelectFileAction and read by
     * getFileName.
     */
    private JTextField tfFilePath = new OrientableTextField();
    /**
     * The name as entered, shown as a plain label in row 0; it is never edited and never returned.
     */
    private String fileName;
    
    
    public ValidateAttachmentDialog(JDialog dialog, String filename)
    {
        super(dialog, true);
        
        // This must be set before buildUI, which reads it into the first row's label.
        fileName = filename;
        
        setTitle(StringResources.INVALID_ATTACHMENT_NAME);
        
        buildUI();
    }
    
    private void buildUI()
    {
        // The content pane is cast to JPanel and cleared first, so any components already in it
        // are dropped before this layout is added.
        JPanel panel = (JPanel)getContentPane();
        panel.removeAll();     
        panel.setLayout(new BorderLayout(5, 5));

        OrientablePanel topPanel = new OrientablePanel(new GridBagLayout());
        
        TitleValueContainer titleValueConteiner = new TitleValueContainer(topPanel);
        
        // Row 0 pairs a label with the entered name shown as plain, non-editable text.
        titleValueConteiner.buildRow(new JLabel(StringResources.ENTERED_NAME_C), 
                new JLabel(fileName), 0);
        
        // The chooser button is placed in a borderless GWToolBar, which goes in as the extra cell
        // of row 1 after the text field.
        JButton selectFile = new ToolBarButton(new SelectFileAction(this));
        GWToolBar tbSelectFile = new GWToolBar();
        tbSelectFile.setBorder(null);
        tbSelectFile.add(selectFile);
        // A fixed 18x16 size keeps the icon button small beside the text field.
        selectFile.setPreferredSize(new Dimension(18,16));
        
        titleValueConteiner.buildRow(new JMnemonicLabel(StringResources.FILE_NAME_C, tfFilePath), 
                tfFilePath, tbSelectFile, 1);
        
        panel.add(topPanel, BorderLayout.CENTER);
        
        // The buttons are aligned to the trailing edge of the bottom panel.
        OrientablePanel buttonPanel = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));
        OS.addButtons(buttonPanel, btnOK, btnCancel);
        
        panel.add(buttonPanel, BorderLayout.SOUTH);
        
        // A 5-pixel empty border pads all four sides, matching the 5-pixel gaps of the
        // BorderLayout.
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        
        // The preferred size of the whole content pane is fixed at 310 by 110 pixels.
        panel.setPreferredSize(new Dimension(310,110));
    }
    
    /**
     * Returns whatever the field holds when called, whether or not the dialog was confirmed; it is
     * empty if nothing was typed or chosen.
     */
    public String getFileName()
    {
        return tfFilePath.getText();
    }
    
    
    /**
     * Static nested action that keeps a reference to its dialog so it can write into the private
     * tfFilePath field.
     */
    private static class SelectFileAction extends AbstractAction
    {
        private final ValidateAttachmentDialog dialog;

        public SelectFileAction(ValidateAttachmentDialog dialog)
        {
            // Empty text with a folder icon, so the button shows only the icon.
            super("", ImageResources.ICON_FOLDER);
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent e)
        {
            // The chooser is parented on the first window ancestor of this dialog, and the cast
            // requires that window to be a java.awt.Dialog. The chooser accepts files only and
            // opens in open mode.
            GWFileChooser fileChooser = new GWFileChooser((Dialog)SwingUtilities.getWindowAncestor(dialog),
                                 StringResources.SELECT_FILE, null, JFileChooser.FILES_ONLY, JFileChooser.OPEN_DIALOG, false);
            fileChooser.setVisible(true);
            // A null result means the chooser closed without a choice, and the field keeps its
            // current text.
            if (fileChooser.getResult() != null)
            {
                File file = fileChooser.getChooser().getSelectedFile();
                dialog.tfFilePath.setText(file.getPath());               
            }
        }
    }


}
