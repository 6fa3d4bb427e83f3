/*
 * Edits the mailbox backup settings: whether backup is on, the backup folder, an interval of 0 to
 * 99 days, and whether to skip the prompt before a backup. fireOptionsChanged loads these values
 * into the controls and collectValues writes them back. "On" and "prompt" live in the machine
 * settings; folder and interval live in the current user's data store settings. Checking the
 * backup box enables the other controls and unchecking it disables them. The folder button opens a
 * native directory dialog on macOS and a GWFileChooser elsewhere.
 */
package com.novell.gw.jclient.application.frames.options.compose.general;

import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.engine.MachineSettings;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.filechoser.GWMacFileChooser;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.frames.options.compose.ChangesListener;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

/**
 * This is the Backup Options panel, for setting the
 * properties of the Backup Options.
 */
public class BackupOptionsPane extends AbstractOptionPanel {
    private JCheckBox cbBackup;
    private JCheckBox cbDoNotPrompt;
    private JButton btnSelectFolder;
    private JSpinner spDays;
    private JTextField tfPath;

    /**
     * Opens the pane alone in a dialog, with test string resources and no controller.
     */
    public static void main(String[] args) {
        StringResources.initTestStringResources();        
        JDialog dlg = new JDialog();
        dlg.getContentPane().add(new BackupOptionsPane(new ChangesListener(), null));
        dlg.pack();
        dlg.show();
    }

    public BackupOptionsPane(ChangesListener listener, MVCController controller) {
        super(listener, controller);
        cbBackup = new JMnemonicCheckBox(StringResources.BACKUP_CACHING_MAILBOX);
        cbDoNotPrompt = new JMnemonicCheckBox(StringResources.DO_NOT_PROMPT_BEFORE_PERFORMING_BACKUP);
        btnSelectFolder = new ToolBarButton(new SelectFolderAction(this));
        // Interval spinner: range 0 to 99 days, step 1, starting at 0.
        spDays = new OrientableSpinner(new SpinnerNumberModel(0, 0, 99, 1));
        tfPath = new OrientableTextField();
         
        setName(StringResources.BACKUP_OPTIONS);

        // Fires only when cbBackup actually changes state. Loading a checked value therefore
        // enables the dependent controls, while loading an unchecked value into an unchecked box
        // changes nothing.
        cbBackup.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                boolean enable = e.getStateChange() == ItemEvent.SELECTED; 
                setControlsEnabled(enable);
            }
        });
        
        buildUI();
        // The dependent controls start disabled to match the initially unchecked backup box.
        setControlsEnabled(false);

        // Change tracking is attached last, so building and disabling the UI report no edits;
        // after this, every user edit of the four controls reaches changesListener.
        cbBackup.addItemListener(itemListener);
        cbDoNotPrompt.addItemListener(itemListener);
        spDays.addChangeListener(new CustomItemChangeListener(changesListener));
        tfPath.getDocument().addDocumentListener(new CustomDocumentListener(changesListener));
    }

    /**
     * The path field is made read-only rather than disabled, so a stored path stays readable;
     * cbBackup itself is never disabled here.
     */
    private void setControlsEnabled(boolean enabled) {
        tfPath.setEditable(enabled);
        btnSelectFolder.setEnabled(enabled);
        spDays.setEnabled(enabled);
        cbDoNotPrompt.setEnabled(enabled);
    }
    
    private void buildUI() {
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        // Matches the folder button's height to the text field's preferred height so the two line
        // up in one row.
        btnSelectFolder.setPreferredSize(new Dimension(btnSelectFolder.getPreferredSize().width, tfPath.getPreferredSize().height));
        gc.gridx = 0;
        gc.gridy = 0;        
        gc.insets = new Insets(0, 5, 5, 5);
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weightx = 1.0;
        add(cbBackup, gc);
        
        gc.gridy = 1;
        JPanel pathPanel = new OrientablePanel(new BorderLayout(5, 0));
        pathPanel.add(new JMnemonicLabel(StringResources.DIRECTORY, tfPath), BorderLayout.BEFORE_LINE_BEGINS);
        pathPanel.add(tfPath, BorderLayout.CENTER);
        GWToolBar gwt = new GWToolBar();
        gwt.add(btnSelectFolder);
        gwt.setBorder(null);
        pathPanel.add(gwt, BorderLayout.AFTER_LINE_ENDS);
        gc.insets.left += 5;
        add(pathPanel, gc);
        
        gc.gridy = 2;
        gc.anchor = GridBagConstraints.FIRST_LINE_START;
        gc.fill = GridBagConstraints.NONE;
        JPanel daysPanel = new OrientablePanel();
        daysPanel.add(new JMnemonicLabel(StringResources.BACKUP_CACHING_MAILBOX_EVERY, spDays));
        daysPanel.add(spDays);
        daysPanel.add(new OrientableLabel(StringResources.L_DAYS));
        gc.insets.left -= 5;
        add(daysPanel, gc);
        
        gc.gridy = 3;
        // The last row takes all spare vertical space, so with FIRST_LINE_START the rows stay
        // packed at the top.
        gc.weighty = 1;
        add(cbDoNotPrompt, gc);
        
        setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
    }
    
    /**
     * @see com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel#build()
     */
    protected void build() {
    }

    /**
     * @see com.novell.gw.jclient.application.frames.options.compose.ComposeOption#collectValues()
     */
    public void collectValues() {
        // Both settings objects are fetched again on each call, and the user GUID comes from
        // EngineCommandManager rather than from a field.
        MachineSettings machineSettings = OptionManager.getInstance().getMachineSettings();
        DataStoreSettings dataStoreSettings = GWCommandManager.getInstance(
                EngineCommandManager.getUserGuid()).getDataStoreSettings();
        
        machineSettings.setBackupEnabled(cbBackup.isSelected());
        // The checkbox is worded negatively, so its state is inverted: checked means prompting is
        // off.
        machineSettings.setBackupPromptEnabled(!cbDoNotPrompt.isSelected());
        
        SpinnerNumberModel snm = (SpinnerNumberModel) spDays.getModel();
        // The model holds a Number; intValue turns it into the day count, for example 7 for a
        // value of 7.
        dataStoreSettings.setBackupInterval(snm.getNumber().intValue());
        // The path is stored as typed, including an empty string.
        dataStoreSettings.setBackupLocation(tfPath.getText());
    }

    /**
     * @see com.novell.gw.jclient.application.frames.options.compose.ComposeOption#fireOptionsChanged()
     */
    public void fireOptionsChanged() {
        MachineSettings machineSettings = OptionManager.getInstance().getMachineSettings();
        DataStoreSettings dataStoreSettings = GWCommandManager.getInstance(
                EngineCommandManager.getUserGuid()).getDataStoreSettings();
        
        cbDoNotPrompt.setSelected(!machineSettings.isBackupPromptEnabled());
        // Setting cbBackup fires the listener from the constructor, which enables or disables the
        // dependent controls to match the loaded value.
        cbBackup.setSelected(machineSettings.isBackupEnabled());
        tfPath.setText(dataStoreSettings.getBackupLocation());
        int interval = dataStoreSettings.getBackupInterval();
        // Only intervals inside the spinner's 0 to 99 range are loaded; for example 150 is skipped
        // and the spinner keeps its previous value, which is 0 on first load.
        if ((interval >= 0) && (interval <= 99))
            spDays.getModel().setValue(new Integer(dataStoreSettings.getBackupInterval()));
    }

    /**
     * @see com.novell.gw.jclient.application.frames.options.compose.ComposeOption#setOptions(com.novell.gw.jclient.bl.om.options.AbstractCloneObject)
     */
    public void setOptions(AbstractCloneObject pref) throws IllegalArgumentException {
    }
    
    /**
     * Icon-only action for the folder button; it writes the chosen directory into the owning
     * pane's tfPath.
     */
    private static class SelectFolderAction extends AbstractAction {
        private final BackupOptionsPane pane;
        
        public SelectFolderAction(BackupOptionsPane pane) {
            super("", ImageResources.ICON_FOLDER);
            this.pane = pane;
        }

        public void actionPerformed(ActionEvent e) {
            // choosing the backup directory
            if (OS.isMacOS()) {
                String str = StringResources.SELECT_DIRECTORY;
              
                // This system property makes the native FileDialog pick folders. It is set back to
                // false on both exits shown, when no frame is found and after the dialog closes.
                System.setProperty("apple.awt.fileDialogForDirectories", "true");
                Frame frame = ControlsUtils.getFrameForComponent(pane);
                if (frame == null) {
                    System.setProperty("apple.awt.fileDialogForDirectories", "false");
                    return;
                }

                GWMacFileChooser fileDialog  = new GWMacFileChooser(frame, str, null, FileDialog.LOAD);
                fileDialog.setVisible(true);
                String name = fileDialog.getFile();
                String path = fileDialog.getDirectory();
                // A null file name means the dialog was cancelled. Otherwise the full path is
                // directory plus name, and it is stored only if it names an existing directory.
                if (name != null) {
                    File f = new File(path+name);
                    if (f.isDirectory())
                        pane.tfPath.setText(f.getPath());
                }
                // set this value back to false to not effect other native dialogs
                System.setProperty("apple.awt.fileDialogForDirectories", "false");
            }
            else {
                // The window ancestor is cast to Dialog, so this branch expects the pane to be
                // shown inside a dialog.
                GWFileChooser d = new GWFileChooser((Dialog)SwingUtilities.getWindowAncestor(pane),
                        StringResources.OPEN, null, JFileChooser.DIRECTORIES_ONLY, FileDialog.LOAD, false);
                d.setVisible(true);
                // A non-null result is taken as confirmation, and the chooser's selected file path
                // goes into the path field.
                if (d.getResult() != null) {
                   File f = d.getChooser().getSelectedFile();
                   pane.tfPath.setText(f.getPath());
                }
            }        
        }
    }
}
