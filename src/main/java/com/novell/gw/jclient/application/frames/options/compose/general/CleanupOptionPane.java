/*
 * Edits cleanup rules for three groups of items: mail and phone messages,
 * appointments/tasks/reminder notes, and trash. Each group has a radio group, coded 0 for manual,
 * 1 for auto-delete and 2 for auto-archive (trash has no archive), plus a day-count spinner.
 * fireOptionsChanged reads the codes, days and lock flags from the DataStoreSettings of userGuid,
 * selects the buttons and disables locked controls. collectValues reads the buttons back into
 * codes and passes them, together with the spinner values, to setCleanupOptions. Each day spinner
 * is enabled only while its group's manual option is not selected, and a locked spinner ignores
 * any later enable call.
 */
package com.novell.gw.jclient.application.frames.options.compose.general;

import com.syreren.mvc.MVCController;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.frames.options.compose.ChangesListener;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Implements View for Clean Up option pane
 */
public class CleanupOptionPane extends AbstractOptionPanel {
    /**
     * Each group's buttons are stored as AbstractButton, so the shared helpers take one group as
     * manual, auto and archive parameters.
     */
    private AbstractButton rbManualDeleteMail;
    private AbstractButton rbManualDeleteAppointment;
    private AbstractButton rbAutoDeleteMail;
    private AbstractButton rbAutoDeleteAppointment;
    private AbstractButton rbAutoArchiveMail;
    private AbstractButton rbAutoArchiveAppointment;
    private AbstractButton rbManualEmptyTrash;
    private AbstractButton rbAutoDeleteTrash;

    private CleanupSpinner spMailDays;
    private CleanupSpinner spAppointmentDays;
    private CleanupSpinner spTrashDays;
    
    /**
     * Selects which GWCommandManager instance, and so which user's data store settings, this pane
     * reads and writes.
     */
    private String userGuid;

    /**
     * Constructor for CleanupOptionPane.
     */
    public CleanupOptionPane(ChangesListener listener, MVCController controller, String userGuid) {
        super(listener, controller);
        
        // The mail and appointment groups use the same labels; the trash group has only two
        // buttons.
        rbManualDeleteMail = new OrientableRadioButton(StringResources.MANUAL_DELETE_AND_ARCHIVE);
        rbManualDeleteAppointment = new OrientableRadioButton(StringResources.MANUAL_DELETE_AND_ARCHIVE);
        rbAutoDeleteMail = new OrientableRadioButton(StringResources.AUTO_DELETE_AFTER_C);
        rbAutoDeleteAppointment = new OrientableRadioButton(StringResources.AUTO_DELETE_AFTER_C);
        rbAutoArchiveMail = new OrientableRadioButton(StringResources.AUTO_ARCHIVE_AFTER_C);
        rbAutoArchiveAppointment = new OrientableRadioButton(StringResources.AUTO_ARCHIVE_AFTER_C);
        rbManualEmptyTrash = new OrientableRadioButton(StringResources.MANUAL);
        rbAutoDeleteTrash = new OrientableRadioButton(StringResources.AUTO_DELETE_AFTER_C);
        
        spMailDays = new CleanupSpinner();
        spAppointmentDays = new CleanupSpinner();
        spTrashDays = new CleanupSpinner();
        
        this.userGuid = userGuid;
        setName(StringResources.CLEANUP);
        // buildUI creates the groups and sets the spinner models before any change listener is
        // attached below.
        buildUI();    

        rbManualDeleteMail.addItemListener(itemListener);
        rbManualDeleteAppointment.addItemListener(itemListener);
        rbAutoDeleteMail.addItemListener(itemListener);
        rbAutoDeleteAppointment.addItemListener(itemListener);
        rbAutoArchiveMail.addItemListener(itemListener);
        rbAutoArchiveAppointment.addItemListener(itemListener);
        rbManualEmptyTrash.addItemListener(itemListener);
        rbAutoDeleteTrash.addItemListener(itemListener);

        spMailDays.addChangeListener(new CustomItemChangeListener(changesListener));
        spAppointmentDays.addChangeListener(new CustomItemChangeListener(changesListener));
        spTrashDays.addChangeListener(new CustomItemChangeListener(changesListener));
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
        DataStoreSettings storeCache = GWCommandManager.getInstance(userGuid).getDataStoreSettings();
        
        // Each group becomes a code, for example 2 when mail is set to auto-archive. Trash passes
        // null for archive, so its code is at most 1.
        Integer mail = new Integer(getCleanupOption(rbManualDeleteMail,    rbAutoDeleteMail,    rbAutoArchiveMail));
        Integer appointment = new Integer(getCleanupOption(rbManualDeleteAppointment, rbAutoDeleteAppointment, rbAutoArchiveAppointment));
        Integer trash = new Integer(getCleanupOption(rbManualEmptyTrash,     rbAutoDeleteTrash,    null));
        
        // The buildUI models are Integer-based, so the values cast to Integer. Day counts are
        // stored even when manual is selected and the spinner is disabled.
        storeCache.setCleanupOptions(mail, (Integer)spMailDays.getValue(),
                appointment, (Integer)spAppointmentDays.getValue(), trash, (Integer)spTrashDays.getValue());
    }
    
    /**
     * Buttons are checked in the order manual, auto, archive. The result is -1 when none is
     * selected, which is the state before any value is loaded, since a ButtonGroup starts empty.
     */
    private int getCleanupOption(AbstractButton manual, AbstractButton auto, AbstractButton archive) {
        if (manual.isSelected()) return 0;
        else if (auto.isSelected()) return 1;
        else if ((archive != null) && archive.isSelected()) return 2;

        // no option is selected
        return -1;
    }

    /**
     * @see com.novell.gw.jclient.application.frames.options.compose.ComposeOption#fireOptionsChanged()
     */
    public void fireOptionsChanged() {
        DataStoreSettings storeCache = GWCommandManager.getInstance(userGuid).getDataStoreSettings();
        // Loads all three groups from one CleanupOptions snapshot.
        DataStoreSettings.CleanupOptions co = storeCache.getCleanupOption();

        // Selecting a button deselects the others in its ButtonGroup. Selecting or leaving manual
        // fires the listener from buildPane, which disables or enables that group's spinner.
        selectButtons(co.getMailAndPhone(), rbManualDeleteMail, rbAutoDeleteMail, rbAutoArchiveMail);
        selectButtons(co.getCalItem(), rbManualDeleteAppointment, rbAutoDeleteAppointment, rbAutoArchiveAppointment);
        selectButtons(co.getTrash(), rbManualEmptyTrash, rbAutoDeleteTrash, null);

        spMailDays.setValue(new Integer(co.getMailAndPhoneDays()));
        spAppointmentDays.setValue(new Integer(co.getCalItemDays()));
        spTrashDays.setValue(new Integer(co.getTrashDays()));

        // Locked spinners are disabled and stay disabled when manual is later deselected, because
        // CleanupSpinner.setEnabled then ignores the call.
        spMailDays.setLocked(co.isMailAndPhoneDaysLocked());
        spAppointmentDays.setLocked(co.isCalItemDaysLocked());
        spTrashDays.setLocked(co.isTrashDaysLocked());
        
        // Locks only ever disable buttons; nothing here re-enables a group once it has been
        // locked.
        if (co.isMailAndPhoneLocked())
            lockButtons(rbManualDeleteMail, rbAutoDeleteMail, rbAutoArchiveMail);
        if (co.isCalItemLocked())
            lockButtons(rbManualDeleteAppointment, rbAutoDeleteAppointment, rbAutoArchiveAppointment);
        if (co.isTrashLocked())
            lockButtons(rbManualEmptyTrash, rbAutoDeleteTrash, null);
    }
    
    private void lockButtons(AbstractButton manual, AbstractButton auto, AbstractButton archive) {
        manual.setEnabled(false);
        auto.setEnabled(false);
        if (archive != null)
            archive.setEnabled(false);
    }

    /**
     * Codes other than 0, 1 and 2 (such as -1) select nothing and leave the previous selection.
     * Code 2 does nothing when the group has no archive button.
     */
    private void selectButtons(int option, AbstractButton manual, AbstractButton auto, AbstractButton archive) {
        switch (option) {
            case 0: manual.setSelected(true); break;
            case 1: auto.setSelected(true); break;
            case 2: if (archive != null) archive.setSelected(true); break;
        }
    }

    /**
     * @see com.novell.gw.jclient.application.frames.options.compose.ComposeOption#setOptions(
     * com.novell.gw.jclient.bl.om.options.AbstractCloneObject)
     */
    public void setOptions(AbstractCloneObject pref) throws IllegalArgumentException {
    }

    // *******************************
    // ********** UI methods *********
    // *******************************
    private void buildUI() {
        this.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();

        JPanel mailPane = buildPane(StringResources.MAIL_AND_PHONE, 
            rbManualDeleteMail, rbAutoDeleteMail, rbAutoArchiveMail, spMailDays);
        gc.gridx = 0;
        gc.gridy = 0;
        gc.weightx = 1;
        // Leaves 10 pixels below each group; the last group gets weighty 1 so spare height
        // collects at the bottom.
        gc.insets.bottom = 10;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.anchor = GridBagConstraints.FIRST_LINE_START;
        this.add(mailPane, gc);

        JPanel apptTaskNotePane = buildPane(StringResources.APPOINTMENT_TASK_AND_REMINDER_NOTE,
            rbManualDeleteAppointment, rbAutoDeleteAppointment, rbAutoArchiveAppointment, spAppointmentDays);
        gc.gridy++;
        this.add(apptTaskNotePane, gc);

        JPanel emptyTrashPane = buildPane(StringResources.EMPTY_TRASH,
            rbManualEmptyTrash, rbAutoDeleteTrash, null, spTrashDays);
        gc.gridy++;
        gc.weighty = 1;
        this.add(emptyTrashPane, gc);

        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    }

    /**
     * Builds one titled group: manual across the top row, auto-delete on row 1, an optional
     * archive on row 2, and the spinner with its "days" label beside them.
     */
    private JPanel buildPane(String caption, final AbstractButton rbManual, final AbstractButton rbAuto,
            final AbstractButton rbArchive, final JSpinner spDays) {
        JPanel pane = new OrientablePanel(new GridBagLayout());
        pane.setBorder(BorderFactory.createTitledBorder(caption));

        final JLabel lbDays = new OrientableLabel(StringResources.DAYS_L);
        // Replaces the spinner's model with a range of 1 to 9999 days, step 1, starting at 1. The
        // editor field is sized to two columns, and the cast expects the OrientableSpinner default
        // editor.
        spDays.setModel(new SpinnerNumberModel(1, 1, 9999, 1));
        OrientableSpinner.DefaultEditor ose = (OrientableSpinner.DefaultEditor)spDays.getEditor();
        ose.getTextField().setColumns(2);
        
        ButtonGroup bg = new ButtonGroup();
        bg.add(rbManual);
        bg.add(rbAuto);
        // ButtonGroup.add ignores null, so the trash group holds only its two buttons.
        bg.add(rbArchive);
        // the days spinner is only enabled while the manual option is not selected
        rbManual.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Listening on manual alone is enough: choosing any other option in the group
                // deselects manual, which enables the spinner.
                spDays.setEnabled(e.getStateChange() == ItemEvent.DESELECTED);
                lbDays.setEnabled(e.getStateChange() == ItemEvent.DESELECTED);
            }
        });
        
        GridBagConstraints gc = new GridBagConstraints();
        gc.insets.right = 5;

        gc.gridy = 0;
        gc.gridx = 0;
        gc.gridwidth = 3;
        gc.anchor = GridBagConstraints.LINE_START;
        pane.add(rbManual, gc);
        gc.gridy = 1;
        gc.gridx = 0;
        gc.gridwidth = 1;
        pane.add(rbAuto, gc);
        gc.gridy = 1;
        gc.gridx = 1;
        gc.gridwidth = 1;
        // The spinner spans rows 1 and 2, so it sits between auto-delete and archive. The label
        // keeps that height and takes the extra width through weightx.
        gc.gridheight = 2;
        pane.add(spDays, gc);
        gc.gridx = 2;
        gc.weightx = 1;
        pane.add(lbDays, gc);
        // last one will be filled only if in used
        if (rbArchive != null) {
            gc.gridy = 2;
            gc.gridx = 0;
            gc.gridwidth = 1;
            gc.gridheight = 1;
            gc.weightx = 0;
            pane.add(rbArchive, gc);
        }
        
        return pane;
    }    

    /**
     * A spinner that stays disabled while locked, whatever later enable calls arrive from the
     * manual-option listener.
     */
    private static class CleanupSpinner extends OrientableSpinner {
        private boolean isLocked = false;
        
        public CleanupSpinner() {
        }
        
        /**
         * Locking disables the spinner at once. Unlocking only clears the flag and leaves the
         * enabled state as it is until the next setEnabled call.
         */
        public void setLocked(boolean set) {
            this.isLocked = set;
            if (set)
                super.setEnabled(false);
        }
        
        public void setEnabled(boolean flag) {
            if (!isLocked) super.setEnabled(flag);
        }
    }
}
