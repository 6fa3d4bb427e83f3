/*
 * Lets the user set how many hours and minutes before a calendar item's date an alarm should fire,
 * and optionally a program to launch, then stores or removes that alarm in the options kept by
 * AlarmManager. The constructor builds the panels first and then runs refreshView, which fills the
 * fields from any stored AlarmSet for the item. Each button has its own nested action class that
 * holds a reference to the dialog and reads its private fields. Set and Clear write to or remove
 * from the item's stored entry, then pass a command for the item to the controller and dispose the
 * dialog. Clear All only sends the command and closes.
 */
package com.novell.gw.jclient.application.alarm;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrame;
import com.syreren.components.DigitDocument;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.filechoser.GWMacFileChooser;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.saver.AlarmManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.options.AlarmOptions;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class AlarmDialog extends GWDialog
{
    /**
     * Static so the nested static action classes can log through it.
     */
    private static Logger logger = Logger.getLogger(AlarmDialog.class);
    /**
     * Fixed size that buildUI applies to the dialog.
     */
    private Dimension dimSize = new Dimension(430, 190);
    
    /**
     * Lead time in minutes placed in the minutes field, both when the field is built and when the
     * item has no stored alarm.
     */
    private final static int DEFAULT_MIN = 10;
    
    private JTextField tfBeforeHours, tfBeforeMins, tfLaunchProg;
    private JButton btnLaunchProg;
    /**
     * Start folder for the program chooser. It begins as the current directory and becomes the
     * folder of each file picked, so the next open starts there.
     */
    private File lastSelectedFile = new File("./");
    /**
     * Calendar item whose date the alarm counts back from and whose ID keys the stored alarm.
     */
    private AbstractCalendarItem item;
    private BtnSetAction btnSetAction;
    private JButton btnClear, btnClearAll;
    /**
     * Kept as the parent window for the macOS file chooser.
     */
    private ApplicationFrame applicationFrame;
    
    /** Creates a new instance of AlarmDialog */
    public AlarmDialog(ApplicationFrame frm, AbstractCalendarItem item, MVCController parent) 
    {
        super(frm, true);
        setController(new AlarmDialogController(this, parent));
        this.item = item;
        applicationFrame = frm;
        
        // The fields must exist before refreshView runs, because it writes into them.
        buildUI();
        refreshView();
    }
    
    private void buildUI()
    {
        setTitle(StringResources.ALARM);
        setSize(dimSize);
        
        getContentPane().setLayout(new BorderLayout());

        JPanel panContainer = new OrientablePanel(new BorderLayout());
        panContainer.add(buildBeforePanel(), BorderLayout.NORTH);
        panContainer.add(buildLaunchPanel(), BorderLayout.SOUTH);
        
        // These line-relative positions follow the component orientation: the inputs sit on the
        // leading side and the buttons on the trailing side.
        getContentPane().add(panContainer, BorderLayout.BEFORE_LINE_BEGINS);
        getContentPane().add(buildButtonsPanel(), BorderLayout.AFTER_LINE_ENDS);
    }

    private JPanel buildBeforePanel()
    {
        JPanel pan = new OrientablePanel(new GridBagLayout());
        // One constraints object is reused for every cell, so each setting carries over to later
        // adds unless changed. gridy stays 0, which keeps all four components on one row.
        GridBagConstraints cnst = new GridBagConstraints();
        JLabel temp;

        //-- hours        
        temp = new JLabel(StringResources.HOURS_BEFORE_C);
        cnst.insets = new Insets(20, 20, 0, 0); 
        pan.add(temp, cnst);

        tfBeforeHours = new JTextField();
        tfBeforeHours.setDocument(new DigitDocument());
        cnst.insets = new Insets(20, 10, 0, 0);
        cnst.gridx = 1;
        cnst.ipadx = 25;
        pan.add(tfBeforeHours, cnst);
        
        //-- mins
        temp = new JLabel(StringResources.MINUTES_BEFORE_C);
        cnst.gridx = 2; 
        // Reset so the minutes label does not get the hours field's padding. The insets set for
        // the hours field still apply to it.
        cnst.ipadx = 0;
        pan.add(temp, cnst);
        
        tfBeforeMins = new JTextField();
        tfBeforeMins.setDocument(new DigitDocument()); 
        tfBeforeMins.setText(Integer.toString(DEFAULT_MIN));
        cnst.gridx = 3;
        cnst.ipadx = 25;
        pan.add(tfBeforeMins, cnst);

        return pan;
    }   
    
    private JPanel buildButtonsPanel()
    {
        JPanel pan = new OrientablePanel(new GridBagLayout());
        GridBagConstraints cnst = new GridBagConstraints();
        
        //-- 'set' button
        btnSetAction = new BtnSetAction(this);
        
        JButton btn = new JButton(StringResources.SET);
        btn.addActionListener(btnSetAction);
        cnst.insets = new Insets(20, 20, 0, 20);
        // BOTH fill makes the stacked buttons share the column's width. Each later button raises
        // gridy to move one row down.
        cnst.fill = GridBagConstraints.BOTH;
        pan.add(btn, cnst);

        //-- 'clear' button
        btnClear = new JButton(StringResources.CLEAR);
        btnClear.addActionListener(new BtnClearAction(this)); 
        cnst.insets = new Insets(10, 20, 0, 20);
        cnst.gridy = 1;
        pan.add(btnClear, cnst);

        //-- 'clear all' button
        btnClearAll = new JButton(StringResources.CLEAR_ALL);
        btnClearAll.addActionListener(new BtnClearAllAction(this));
        cnst.insets = new Insets(10, 20, 0, 20);
        cnst.gridy = 2;
        pan.add(btnClearAll, cnst);

        // Runs only after both buttons exist, because it enables them from the item's stored
        // alarm.
        setButtonsState(btnClear, btnClearAll, item);

        //-- 'cancel'/'close' button
        JButton btnCancel = new JButton(StringResources.CLOSE);
        btnCancel.addActionListener(new BtnCloseAction(this));
        setCancelButton(btnCancel);
        setDefaultButton(btnCancel);
        
        cnst.insets = new Insets(10, 20, 20, 20);
        cnst.gridy = 3;
        pan.add(btnCancel, cnst);

        return pan;
    }
    
    /**
     * Clear is enabled only when the item has a stored alarm, and Clear All is left disabled in
     * both branches. A null item finds no alarm, so both buttons are disabled. The method is
     * public and static and works on the buttons and item it is given, not on the dialog's fields.
     */
    public static void setButtonsState(JButton aBtnClear, JButton aBtnClearAll, 
                                                AbstractCalendarItem aItem)
    {
        aBtnClear.setEnabled(true);
        aBtnClearAll.setEnabled(true);
        
        if(AlarmSet.getAlarmSetForItem(aItem)==null)
        {
            aBtnClear.setEnabled(false);
            aBtnClearAll.setEnabled(false);
        }
        else
        {
            aBtnClearAll.setEnabled(false);
        }
    }

    private void refreshView()
    {
        // The alarm is read through AlarmManager each time. A failed read is logged inside
        // getAlarmSetForItem, which then uses a new AlarmOptions instead.
        AlarmSet alarm = AlarmSet.getAlarmSetForItem(item);

        if(alarm!=null)
        {
            long diffMillis = 0;
            int hours=0, mins=0;
        
            Date d = alarm.getAlarmDate();
            // The entered lead time comes back. Example: an alarm set 1 h 30 min ahead gives
            // 5,400,000 ms, which is 90 minutes, shown as 1 and 30.
            diffMillis = item.getDate().getTime() - d.getTime();
        
            // Integer division drops leftover seconds, so 5,430,000 ms still gives 90 minutes.
            mins = (int) (diffMillis/60000);
            hours = mins/60;
            mins =mins%60;
            
            tfBeforeHours.setText(Integer.toString(hours));
            tfBeforeMins.setText(Integer.toString(mins));
            
            tfLaunchProg.setText(alarm.getLaunchProg());
        }
        else    //-- by default '10 mins' is set
        {
            // The hours field stays empty here. BtnSetAction reads an empty field as zero.
            tfBeforeMins.setText(Integer.toString(DEFAULT_MIN));
        }
    }

    private JPanel buildLaunchPanel()
    {
        JPanel pan = new OrientablePanel(new GridBagLayout());
        GridBagConstraints cnst = new GridBagConstraints();
        JLabel temp;
        
        //-- panel's title
        temp = new JLabel(StringResources.PROGRAM_TO_LAUNCH);
        cnst.insets =  new Insets(10, 20, 5, 0);
        cnst.gridwidth = 2;
        // LINE_START aligns the title to the leading edge, and gridwidth 2 lets it span both the
        // field column and the button column.
        cnst.anchor = GridBagConstraints.LINE_START;
        pan.add(temp, cnst);
        
        //-- the field with program's name
        tfLaunchProg = new JTextField();
        cnst.insets = new Insets(0, 20, 20, 0); 
        cnst.gridy = 1;
        cnst.ipadx = 220;
        cnst.fill = GridBagConstraints.BOTH;
        // The field takes all extra width. The button then resets weightx to 0 and keeps its fixed
        // 19x19 size.
        cnst.weightx = 1;
        cnst.gridwidth = 1;
        pan.add(tfLaunchProg, cnst);
        
        //-- the button for file chooser
        btnLaunchProg = new JButton("...");
        btnLaunchProg.addActionListener(new BtnLaunchProgAction(this));
        btnLaunchProg.setPreferredSize(new Dimension(19, 19));
        cnst.insets = new Insets(0, 5, 20, 0);
        // gridy is still 1, so the button sits on the field's row, in the second column.
        cnst.gridx = 1;
        cnst.weightx = 0;
        cnst.ipadx = 0;
        pan.add(btnLaunchProg, cnst);
        
        return pan;
    }
    
    BtnSetAction getBtnSetAction()
    {
        return btnSetAction;
    }
    
    JButton getBtnClear()
    {
        return btnClear;
    }

    JButton getBtnClearAll()
    {
        return btnClearAll;
    }
    
    public ApplicationFrame getApplicationFrame()
    {
        return applicationFrame;
    }
    
//-----------------------------------------------------------------------------------
// ACTIONS
//-----------------------------------------------------------------------------------
    /**
     * Opens OpenDialog to select a program.
     */
    static class BtnLaunchProgAction extends AbstractAction
    {
        private final AlarmDialog alarmDialog;
        
        BtnLaunchProgAction(AlarmDialog aAlarmDialog)
        {
            alarmDialog = aAlarmDialog;
        }
        
        public void actionPerformed(ActionEvent e)
        {
            // On macOS the chooser is given FileDialog.LOAD and parented to the application frame.
            // Elsewhere GWFileChooser opens for files only, parented to this dialog.
            if(OS.isMacOS())
            {
                GWMacFileChooser fileChooser = new GWMacFileChooser(alarmDialog.getApplicationFrame(), 
                                 StringResources.OPEN_PROGRAM, alarmDialog.lastSelectedFile, FileDialog.LOAD);
                fileChooser.setVisible(true);
                
                String file = fileChooser.getFile();
                
                // With a null result, the field and the start folder stay as they were.
                if(file!=null)
                {
                    alarmDialog.lastSelectedFile = new File(file).getParentFile();
                    
                    alarmDialog.tfLaunchProg.setText(file);
                }
            }
            else
            {
                GWFileChooser fileChooser = new GWFileChooser(alarmDialog, StringResources.OPEN_PROGRAM,
                        alarmDialog.lastSelectedFile, null,
                        JFileChooser.FILES_ONLY, JFileChooser.OPEN_DIALOG, false);
                fileChooser.setVisible(true);
                
                String[] selectedFiles = fileChooser.getResult();
                
                if(selectedFiles!=null)
                {
                    // Only the first returned path is used, and its folder becomes the next start
                    // folder.
                    alarmDialog.lastSelectedFile = new File(selectedFiles[0]).getParentFile();
                    
                    alarmDialog.tfLaunchProg.setText(selectedFiles[0]);
                }
            }
        }
    }
    
    /**
     * Sets chosen time parameters to item specific in options file
     */
    static class BtnSetAction extends AbstractAction
    {
        private final AlarmDialog alarmDialog;

        BtnSetAction(AlarmDialog aAlarmDialog)
        {
            alarmDialog = aAlarmDialog;
        }
        
        public void actionPerformed(ActionEvent e)
        {
            // Blank fields count as zero, so an empty hours field with 10 minutes gives a lead of
            // 10 minutes.
            String hours = alarmDialog.tfBeforeHours.getText();
            
            if(hours.equals(""))
            {
                hours = "0";
            }
            
            String mins = alarmDialog.tfBeforeMins.getText();
            
            if(mins.equals(""))
            {
                mins = "0";
            }
            
            // The 60L and 60000L factors make the arithmetic long. Example: 2 hours and 15 minutes
            // give (120 + 15) * 60000 = 8,100,000 ms.
            long beforeMills = (Integer.parseInt(hours)*60L + Integer.parseInt(mins))*60000L;
            // The alarm fires that many ms before the item's date. The item date is also stored as
            // the appointment date.
            Date alarmDate = new Date(alarmDialog.item.getDate().getTime()-beforeMills);
            
            AlarmSet alarm = new AlarmSet(alarmDate, alarmDialog.item.getDate(),
                                                    alarmDialog.tfLaunchProg.getText());

            String id = alarmDialog.item.getID();
            
            //-- retrieve the current alarm options to add the alarm to the options file
            AlarmOptions options = null;

            try
            {
                // If the read fails, the error is logged and a new AlarmOptions is used, so the
                // alarm is still put and saved.
                options = (AlarmOptions)AlarmManager.getInstance().get();
            }
            catch(GWCommandException e2)
            {
                logger.error(e2, e2);
                options = new AlarmOptions();
            }

            options.putAlarmSet(id, alarm);

            try
            {
                // A failed save is only logged. The command is still sent and the dialog still
                // closes.
                AlarmManager.getInstance().save(options);
            }
            catch(GWCommandException ex)
            {
                logger.error(ex);
                logger.debug(ex, ex);
            }
            
            // Set, Clear and Clear All all send this same command for the item. Set stores and Clear
            // removes the alarm itself.
            Command cmd = new Command(Commands.ALARM_COMMAND, alarmDialog.item);
            alarmDialog.getController().processCommand(cmd);
            
            // Close dialog
            GWDialog.disposeDialog(alarmDialog);
        }
    }

    /**
     * Removes the alarm of the current item, sends a command for it and closes the dialog
     */
    static class BtnClearAction extends AbstractAction
    {
        private final AlarmDialog alarmDialog;
        
        BtnClearAction(AlarmDialog aAlarmDialog)
        {
            alarmDialog = aAlarmDialog;
        }
        
        public void actionPerformed(ActionEvent e)
        {
            try
            {
                // Removes the item's ID from the collection that getAlarmIDs returns, then saves.
                // If the read or the save fails, the error is logged and the command and close
                // still follow.
                AlarmOptions options = (AlarmOptions)AlarmManager.getInstance().get();
                options.getAlarmIDs().remove(alarmDialog.item.getID());
                AlarmManager.getInstance().save(options);
            }
            catch(GWCommandException ex)
            {
                logger.error(ex, ex);
            }
            
            Command cmd = new Command(Commands.ALARM_COMMAND, alarmDialog.item);
            alarmDialog.getController().processCommand(cmd);
            
            // Close dialog
            GWDialog.disposeDialog(alarmDialog);
        }
        
    }
    
    /**
     * Sends a command for the current item and closes the dialog
     */
    static class BtnClearAllAction extends AbstractAction
    {
        private final AlarmDialog alarmDialog;
        
        BtnClearAllAction(AlarmDialog aAlarmDialog)
        {
            alarmDialog = aAlarmDialog;
        }
        
        public void actionPerformed(ActionEvent e)
        {
            // Stored alarms are left untouched. Only the command for the item is sent before the
            // dialog closes.
            Command cmd = new Command(Commands.ALARM_COMMAND, alarmDialog.item);
            alarmDialog.getController().processCommand(cmd);
            
            // Close dialog
            GWDialog.disposeDialog(alarmDialog);
        }
    }
    
    /**
     * Closes the dialog
     */
    static class BtnCloseAction extends AbstractAction
    {
        private final AlarmDialog alarmDialog;

        BtnCloseAction(AlarmDialog aAlarmDialog)
        {
            alarmDialog = aAlarmDialog;
        }
        
        public void actionPerformed(ActionEvent e)
        {
            // Close dialog
            GWDialog.disposeDialog(alarmDialog);
        }
    }
}
