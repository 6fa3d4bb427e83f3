/*
 * Concrete send-settings panel that adds nothing to the shared controls except a blank filler row
 * beneath them. The filler takes all spare vertical space, so the shared controls stay packed at
 * the top of the pane.
 */
package com.novell.gw.jclient.application.frames.options.compose.send;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.frames.options.compose.ChangesListener;

import java.awt.GridBagConstraints;

import javax.swing.JPanel;

public class CommonSendSettingPane extends AbstractSendPanel
{
    public static final String CLASSIFICATION = "Classification";
    public static final String MAIL_OPEN = "MailOpen";
    public static final String MAIL_DELETE = "MailDelete";
    
    public static final String APP_OPEN = "AppOpen";
    public static final String APP_DECLINE = "AppDecline";
    public static final String APP_ACCEPT = "AppAccept"; 
    
    public static final String TASK_OPEN = "TaskOpen";
    public static final String TASK_ACCEPT = "TaskAccept";
    public static final String TASK_DECLINE = "TaskDecline";
    public static final String TASK_COMPLETE = "TaskComplete";
    
    public static final String NOTE_OPEN = "NoteOpen";
    public static final String NOTE_ACCEPT = "NoteAccept";
    public static final String NOTE_DECLINE = "NoteDecline";
    
    public static final String HIGH = "High";
    public static final String NORMAL = "Normal";
    public static final String LOW = "Low";
    public static final String NONE = "None";
    
    public static final String CONVENIENT = "Convenient";
    public static final String WITHIN = "Within";
    
    
    public CommonSendSettingPane( ChangesListener listener, MVCController mvcMaster )
    {
        super( listener, mvcMaster );
    }
    
    // SECTION: Implement a few abstract methods.
    
    protected void build()
    {
        // The same constraints object is passed to build(gbc) and reused here, so the filler
        // continues from the row where the shared layout stopped.
        GridBagConstraints gbc = new GridBagConstraints();
        
        // Add the components from the superclass.
        build(gbc);
        
        // Filler panel taking up the remaining space.
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // build(gbc) left gridy on the MIME combo row, so this places the filler one row lower.
        // With weighty 1 the blank JPanel absorbs the vertical slack, and the insets are still the
        // 5-pixel top and 10-pixel left from that row.
        gbc.gridy++;
        gbc.gridwidth = 2;
        gbc.weightx = 1;
        gbc.weighty = 1;
        add( new JPanel(), gbc );        
    }
}
