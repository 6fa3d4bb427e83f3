/*
 * Hosts the send options editor as three scrollable tabs: common settings, return notification and
 * signatures. It loads a clone of the user's SendOptions from OptionManager, hands its item
 * options to the first two tabs and the whole object to the signature tab. On save it gathers
 * values back from all three tabs and stores a further clone, but only when the shared changes
 * listener reports an edit.
 */
package com.novell.gw.jclient.application.frames.options.compose.send;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.frames.options.compose.ComposeOption;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.SendOptions;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

import org.apache.log4j.Logger;

public class SendOptionsPane extends ComposeOption
{
    /**
	 * Logger.
	 */
	private static Logger logger = Logger.getLogger (SendOptionsPane.class);
    public static final String BUTTON_ADD = "add sign";
    public static final String BUTTON_EDIT = "edit sign";
    public static final String BUTTON_REMOVE = "remove sign";
    public static final String BUTTON_SET_DEFAULT = "set default";
    public static final String BUTTON_OK = "ok";
    public static final String LIST_SIGNATURES = "list sign";
    public static final String CHECK_LOCAL_SIGN = "local sign";
    public static final String FIELD_NAME = "name";
    private AbstractOptionPanel commonSendSettingPane;
    private AbstractOptionPanel returnNotificationPane;
    private AbstractOptionPanel serverSignaturePanel;
    private SendOptions sendOptions;
    private String userGuid;

    public SendOptionsPane(String optionId, MVCController controller, String userGuid)
    {
        super(optionId, controller);
        // Must be set before build, because the signature panel and the options lookup both take
        // userGuid.
        this.userGuid = userGuid;
        build();
    }

    protected void build()
    {
        super.build();
        setLayout(new BorderLayout());
        commonSendSettingPane = new CommonSendSettingPane(changesListener, getController());
        returnNotificationPane = new ReturnNotificationPane(changesListener, getController());
        serverSignaturePanel = new SignaturePanel(changesListener, getController(), userGuid);
        JTabbedPane tabbedPane = new OrientableTabbedPane();
        tabbedPane.addTab(StringResources.SEND_OPTIONS, new OrientableScrollPane(commonSendSettingPane));
        tabbedPane.addTab(StringResources.RETURN_NOTIFICATION, new OrientableScrollPane(returnNotificationPane));
        tabbedPane.addTab(StringResources.SIGNATURE, new OrientableScrollPane(serverSignaturePanel));
        add(tabbedPane, BorderLayout.CENTER);
        putOptionValuesIntoFields();
    }

    public void save()
    {
        // Skips the write when nothing has reported a change since the last load or save.
        if (changesListener.valueHasChanged())
        {
            collectValues();
            // Stores a clone, so the manager receives its own object instead of the working copy
            // that the tabs edit.
            OptionManager.getInstance ().setSendOptions ((SendOptions) sendOptions.clone (), userGuid);
            changesListener.setValueSaved();
            logger.debug ("Send options saved");
        }
    }


    public void putOptionValuesIntoFields()
    {
        // Works on a clone of the stored options, so edits in the tabs touch only this copy until
        // save.
        sendOptions = (SendOptions) OptionManager.getInstance().getSendOptions(userGuid).clone();
        commonSendSettingPane.setOptions (sendOptions.getItemSendOptions());
        serverSignaturePanel.setOptions(sendOptions);
        // Gets the same ItemSendOptions object as the common tab, so both tabs read and write one
        // instance.
        returnNotificationPane.setOptions(sendOptions.getItemSendOptions());
        // Last step: loading values fires combo action events that mark the options changed, so
        // the flag is reset only after every tab has been filled.
        changesListener.setValueSaved ();
    }

    public void collectValues()
    {
        commonSendSettingPane.collectValues();
        returnNotificationPane.collectValues();
        serverSignaturePanel.collectValues();
    }

}
