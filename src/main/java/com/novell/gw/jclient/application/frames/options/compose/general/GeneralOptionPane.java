/*
 * Hosts the general options as tabs: common, backup (in caching mode only), cleanup and default
 * actions. It also coordinates loading and saving them. putOptionValuesIntoFields takes a clone of
 * the general options, has each tab fill its fields, then marks the shared changes listener as
 * saved. save(MVCController) acts only when that listener reports a change: it checks the caching
 * path, has every tab collect its values, checks the archive directory, stores a clone of the
 * options and broadcasts a global command.
 */
package com.novell.gw.jclient.application.frames.options.compose.general;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.frames.options.compose.ComposeOption;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.options.GeneralOptions;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

/**
 * Description: Multiplexer for the various option papers.
 */
public class GeneralOptionPane extends ComposeOption {
    private CommonPanel pnlCommon;
    private GeneralOptions generalOptions;
    /**
     * The tabs are typed as AbstractOptionPanel so that loading and collecting can call them
     * uniformly.
     */
    private AbstractOptionPanel backupOptionsPane;
    private AbstractOptionPanel cleanupOptionPane;
    private AbstractOptionPanel defaultActionsOptionPane;
    private String userGuid   = null; 

    public GeneralOptionPane(String prefOptionName, MVCController parentController, String userGuid) {
    	super(prefOptionName, parentController);
        // userGuid is assigned before build, which passes it to the tabs and to the caching-mode
        // check.
        this.userGuid  = userGuid;
    	build();
    }
    
    protected void build() {
        super.build();
        
        pnlCommon = new CommonPanel(changesListener, getController(), userGuid);

        backupOptionsPane = new BackupOptionsPane(changesListener, this.getController());
        cleanupOptionPane = new CleanupOptionPane(changesListener, this.getController(), userGuid);
        defaultActionsOptionPane = new DefaultActionsOptionPane(changesListener, this.getController());
        
        setLayout(new BorderLayout());

        JTabbedPane tabbedPane = new OrientableTabbedPane();
        tabbedPane.add(pnlCommon.getName(), new OrientableScrollPane(pnlCommon));
        
        // only add this if working in caching mode!!!
        if (GWCommandManager.getInstance(userGuid).isCachingDataStore()) {
        	// The backup tab is always created, but it is shown only in caching mode. It still
        	// takes part in loading and collecting values.
        	tabbedPane.add(backupOptionsPane);
        }

        tabbedPane.add(cleanupOptionPane.getName(), new OrientableScrollPane(cleanupOptionPane));
        tabbedPane.add(defaultActionsOptionPane.getName(), new OrientableScrollPane(defaultActionsOptionPane));
        
        add(tabbedPane, BorderLayout.CENTER);
        // Values are loaded last, once every tab exists.
        putOptionValuesIntoFields();
    }

    public void save() {
    }

    public void save(MVCController controller) {
    	super.save(controller); 
    	
        // Without a recorded change, nothing is collected, stored or broadcast.
        if (changesListener.valueHasChanged()) {
            
            String cashingPath = pnlCommon.getCashingPath();
            // A null or empty path clears the setting. A non-empty path is stored only if it
            // exists or is created on request. Otherwise the previous value stays.
            if (cashingPath == null || "".equals(cashingPath)) {
                OptionManager.getInstance().setCashingPath("");
            } else {
                if (ensurePathExistance(cashingPath)) {
                    OptionManager.getInstance().setCashingPath(cashingPath);
                }
            }
            
            // first collect all values
            collectValues();
            
            // The archive directory is read after collectValues has run. It is cleared when empty,
            // or stored again only when ensurePathExistance succeeds.
            String archiveDirString = OptionManager.getInstance().getArchiveDir(userGuid);
            if (isEmptyString(archiveDirString)) {
                // remove
                OptionManager.getInstance().setArchiveDir("",userGuid);
            } else {
                if (ensurePathExistance(archiveDirString)) {
                    OptionManager.getInstance().setArchiveDir(archiveDirString, userGuid);
                }
            }
                        
            // A clone is stored, so this pane keeps its own working copy.
            OptionManager.getInstance().setGeneralOptions((GeneralOptions) generalOptions.clone());
            
            // Marking the values saved means a repeated save without new edits does nothing.
            changesListener.setValueSaved();

            // broadcast the saved options to the application
            getController().processCommand(new GlobalCommand(Commands.ITEM_DELETE_KEY_CHANGED));        
        }
    }

    private boolean isEmptyString(String str) {
        if (str != null && !"".equals(str)) {
            return false;
        }
        return true;
    }
    
    public void putOptionValuesIntoFields() {
        // work with clone
        generalOptions = (GeneralOptions) OptionManager.getInstance().getGeneralOptions().clone();
        
        pnlCommon.setOptions(generalOptions);
        backupOptionsPane.fireOptionsChanged();
        cleanupOptionPane.fireOptionsChanged();
        defaultActionsOptionPane.fireOptionsChanged();

        // Marking the values saved comes after all fields are filled, so the updates made while
        // loading do not count as user changes.
        pnlCommon.setCashingPath(OptionManager.getInstance().getCachingPath());

        changesListener.setValueSaved();
    }
    
    public void collectValues() {
        pnlCommon.collectValues();
        backupOptionsPane.collectValues();
        cleanupOptionPane.collectValues();
        defaultActionsOptionPane.collectValues();
    }
    
    /**
     * Returns true if the path exists as anything, or if the user chooses Yes and mkdirs succeeds.
     * A null or empty path, a No answer or a closed dialog returns false without a message. A
     * failed mkdirs shows an error dialog.
     */
    private boolean ensurePathExistance(final String path) {
        boolean success = false;
        if (path != null && !"".equals(path)) {
            // check directory existence
            File f = new File(path);
            if (f.exists()) {
                // it exists as it should
                success = true;
            } else {
                // does not exist ask user to create the directory
                int rv = JOptionPane.showConfirmDialog(this, StringResources.formatString(StringResources.DOES_NOT_EXIST_CREATE_DIRECTORY_Q, new String[]{path}), StringResources.GROUPWISE_CLIENT, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE); 
                if (rv == JOptionPane.YES_OPTION) {
                    // create the path now
                    if (f.mkdirs()) {
                        // success    
                        success = true;
                    } else {
                        JOptionPane.showMessageDialog(this, StringResources.formatString(StringResources.FAILED_TO_CREATE_DIRECTORY, new String[]{path}), StringResources.GROUPWISE_CLIENT, JOptionPane.ERROR_MESSAGE);
                        success = false;
                    }
                }
            }
        }
        return success;
    }
}
