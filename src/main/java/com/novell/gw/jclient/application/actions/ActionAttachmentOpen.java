/*
 * Opens an attachment with the system's external handler. performAction only acts when the MVC
 * model is a GWAttachment, and the static openAttachment can also be called directly. An
 * attachment whose ID is "0" is opened from its native original file name without saving. Any
 * other attachment is first saved to its local path by GWEngineUtils, marked read-only, and then
 * opened from that path.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.GWAttachment;

import java.awt.event.ActionEvent;
import java.io.File;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class ActionAttachmentOpen extends AbstractAttachmentAction {
  private static Logger logger = Logger.getLogger(ActionAttachmentOpen.class);

  public ActionAttachmentOpen(ActionList list) {
    super(list, new AppActionModel("Open Attachment", StringResources.OPEN_ATTACHMENT));
  }

  protected void performAction(ActionEvent e) {
    if(getMVCModel() instanceof GWAttachment){
      openAttachment((GWAttachment) getMVCModel());      
    }
        
  }

  /**
   * @param attachment
   */
  public static void openAttachment(final GWAttachment attachment) {
    try {
      if(attachment.getID().equals("0")) { //inline attachment
        Utils.callExternal(attachment.getNativeAttachment().getOriginalFileName());
        return;
      }
      
      GWEngineUtils.saveAttachment(attachment, false);
      new File(attachment.getLocalFilePath()).setReadOnly();
      Utils.callExternal(attachment.getLocalFilePath());
    } catch (GWCommandException e) {
      // A GWCommandException is only logged, so the user sees no message and nothing is opened.
      logger.error(e,e);
    }
  }

}
