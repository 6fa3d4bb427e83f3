/*
 * Lays out the shared mail form: from, to, subject, a wrapping message area and an attachments
 * field with a folder button. Subclasses fill a rule action from these fields and load the fields
 * from it. They use getRecipients and setRecipients to move addresses between the combo editor and
 * a DistributionList, and getAttachments to check the typed file names. The attach button's action
 * appends picked files to the same field that getAttachments later splits on ';'.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.components.GWTextArea;
import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.utils.OS;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.TitleValueContainer;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.controls.popedit.ComboEdit;
import com.novell.gw.jclient.application.controls.popedit.ComboEditImpl;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Base of the rule action dialogs that compose a mail: from, to, subject, message and files to
 * attach (separated by ';').
 */
abstract class AbstractMailActionDialog extends RuleActionDialog
{
    protected JLabel lbTo;
    /**
     * Recipient editor; setRecipients replaces its content and getRecipients reads it back as a
     * List of recipients.
     */
    protected ComboEdit stfTO;
    protected JTextField tfFrom = new OrientableTextField();
    protected JTextField tfSubject = new OrientableTextField();
    protected JTextArea taMessage = new GWTextArea(8, 40);
    /**
     * Semicolon-separated file names, written by AttachFileAction and parsed by getAttachments.
     */
    protected JTextField tfFiles = new OrientableTextField();

    AbstractMailActionDialog(GWDialog owner, RuleAction action, Rule rule, String guid)
    {
        super(owner, action, rule);
        // Created here rather than at declaration because it needs getController() from the
        // constructed base dialog.
        stfTO = new ComboEditImpl(getController(), 1);
        lbTo = new JMnemonicLabel(StringResources.TO_C, stfTO.getComponent());
        // A new action sends in the user's name until it is changed.
        tfFrom.setText(GWCommandManager.getInstance(guid).getCurrentUserInfo().getFromText());
        // Runs after stfTO and lbTo exist, because buildUI adds both to the form; calling it
        // earlier would add null components.
        buildUI();
    }

    private void buildUI()
    {
        JPanel fields = new OrientablePanel(new GridBagLayout());
        TitleValueContainer container = new TitleValueContainer(fields);
        container.buildRow(new JMnemonicLabel(StringResources.FROM_C, tfFrom), tfFrom, 0);
        container.buildRow(lbTo, stfTO.getComponent(), 1);
        container.buildRow(new JMnemonicLabel(StringResources.SUBJECT_C, tfSubject), tfSubject, 2);
        taMessage.setLineWrap(true);
        taMessage.setWrapStyleWord(true);
        container.buildRow(new JMnemonicLabel(StringResources.MESSAGE_C, taMessage),
                new OrientableScrollPane(taMessage), 3, true);

        JButton btnAttach = new ToolBarButton(new AttachFileAction(this));
        btnAttach.setToolTipText(StringResources.ATTACH_A_FILE);
        // Fixed small size keeps the icon button from stretching the attachments row.
        btnAttach.setPreferredSize(new Dimension(18, 16));
        GWToolBar tbAttach = new GWToolBar();
        tbAttach.setBorder(null);
        tbAttach.add(btnAttach);
        // Row 4 carries a third component, the toolbar with the attach button, after the text
        // field.
        container.buildRow(new JLabel(StringResources.ATTACHMENTS_C), tfFiles, tbAttach, 4);

        JPanel buttons = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));
        OS.addButtons(buttons, btnOK, btnCancel);

        JPanel panel = (JPanel)getContentPane();
        // Clears the content pane so the form and buttons are its only children.
        panel.removeAll();
        panel.setLayout(new BorderLayout(5, 5));
        panel.add(fields, BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    }

    protected List getRecipients()
    {
        return stfTO.getRecipients();
    }

    protected void setRecipients(DistributionList list)
    {
        // Copies the DistributionList entries in index order into a plain List, the form the
        // editor takes.
        List recipients = new ArrayList();
        for (int i = 0; i < list.getSize(); i++)
            recipients.add(list.getRecipient(i));
        // Cleared first so loading a list replaces earlier recipients instead of adding to them.
        stfTO.clear();
        stfTO.setRecipients(recipients);
    }

    /**
     * The files of the attachments field, each one that is not an existing file replaced through
     * ValidateAttachmentDialog or, if that is cancelled, left out. An unchanged field is taken
     * as it was.
     */
    protected String getAttachments(String oldAttachments)
    {
        // Trimmed before comparing, so surrounding spaces alone do not count as a change; a null
        // oldAttachments never matches and the field is always checked.
        String text = tfFiles.getText().trim();
        if (text.equals(oldAttachments))
            return oldAttachments;

        StringBuffer result = new StringBuffer();
        // StringTokenizer skips empty tokens, so ";;" or a trailing ';' yields no empty entries.
        StringTokenizer tokens = new StringTokenizer(text, ";");
        while (tokens.hasMoreTokens())
        {
            String name = tokens.nextToken().trim();
            // Asks again until the name is an existing file or empty, so a replacement that is
            // also missing is asked about too. Example: "a.txt; gone.doc ;b.txt" gives "gone.doc";
            // if the user cancels, the result is "a.txt;b.txt".
            while (name.length() > 0 && !new File(name).isFile())
            {
                ValidateAttachmentDialog dialog = new ValidateAttachmentDialog(this, name);
                dialog.showMe();
                // Cancelling turns the name into "", which ends the loop and drops the entry.
                name = dialog.isActionCompleteSuccessfully() ? dialog.getFileName().trim() : "";
            }
            if (name.length() > 0)
            {
                // The separator goes only between kept entries, so the result never starts or ends
                // with ';'.
                if (result.length() > 0)
                    result.append(';');
                result.append(name);
            }
        }
        return result.toString();
    }

    private static class AttachFileAction extends AbstractAction
    {
        private final AbstractMailActionDialog dialog;

        AttachFileAction(AbstractMailActionDialog dialog)
        {
            super("", ImageResources.ICON_FOLDER);
            this.dialog = dialog;
        }

        /**
         * The chosen files are added to those already in the field.
         */
        public void actionPerformed(ActionEvent e)
        {
            GWFileChooser fileChooser = new GWFileChooser(dialog, StringResources.ATTACH_FILE, null,
                    JFileChooser.FILES_ONLY, JFileChooser.OPEN_DIALOG, true);
            fileChooser.setVisible(true);
            String[] files = fileChooser.getResult();
            // With no result the field is left as it was.
            if (files == null)
                return;
            // Appends to the current text. Example: "a.txt" plus picked files b and c becomes
            // "a.txt;b;c", and an empty field gets no leading ';'.
            StringBuffer text = new StringBuffer(dialog.tfFiles.getText().trim());
            for (int i = 0; i < files.length; i++)
            {
                if (text.length() > 0)
                    text.append(';');
                text.append(files[i]);
            }
            dialog.tfFiles.setText(text.toString());
        }
    }
}
