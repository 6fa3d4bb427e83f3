/*
 * Saves the current attachment to a file the user names, and MessageUtils.saveAttachment does the
 * writing. The MVC model is cast to GWAttachment without a check, so the action must be bound to
 * an attachment. On macOS a save-mode GWMacFileChooser is used; elsewhere a save-mode
 * GWFileChooser is used, with an explicit overwrite confirmation. Both dialogs start at
 * lastSelectedFile and propose the attachment's own file name.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.filechoser.GWMacFileChooser;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class ActionAttachmentSave extends AbstractAttachmentAction {

  private static Logger logger = Logger.getLogger(ActionAttachmentSave.class);

  /**
   * Null until the first save. After that it holds the chosen file on macOS, or its parent folder
   * elsewhere, and is reused as the next dialog's starting location.
   */
  private File lastSelectedFile = null;

  public ActionAttachmentSave(ActionList list) {
    super(list, new AppActionModel("Save Attachment", StringResources.SAVE_AS_D));
  }

  protected void performAction(ActionEvent e) {
    final GWAttachment attachment = (GWAttachment) getMVCModel();
    
    if (OS.isMacOS()) {
      GWMacFileChooser fileDialog = new GWMacFileChooser((ApplicationFrame)getActionList().getMVCView(), StringResources.SAVE_ATTACHMENT, lastSelectedFile, new File(attachment.getFileName()), FileDialog.SAVE);   
      UIUtils.centerWindow(fileDialog, (ApplicationFrame)getActionList().getMVCView());
      fileDialog.setVisible(true);
      // A null name means the dialog was cancelled and nothing is saved. This branch asks no
      // overwrite question of its own.
      String fileSaved = fileDialog.getFile();     
      if(fileSaved != null) {
        String dir = fileDialog.getDirectory();
        lastSelectedFile = new File(dir + fileSaved);    
        MessageUtils.saveAttachment(attachment, lastSelectedFile.getPath());
      }
    } else {
      GWFileChooser fileChooser = new GWFileChooser((ApplicationFrame)getActionList().getMVCView(), StringResources.SAVE_ATTACHMENT,
          lastSelectedFile, new File(attachment.getFileName()), JFileChooser.FILES_ONLY, JFileChooser.SAVE_DIALOG,
          false);
      fileChooser.setVisible (true);
      String[] selectedFiles = fileChooser.getResult ();
      // A null result means no file was chosen; otherwise only the first entry is used as the
      // target path.
      if(selectedFiles != null) {
        String pathToFile = selectedFiles [0];
        File file = new File(pathToFile);
        if (file.exists()) {
          // The question is FILE_ALREADY_EXISTS_OVERWRITE_Q with the full path filled in, parented
          // to the action list's owner component.
          int btn = JOptionPane.showConfirmDialog(getActionList().getOwnerComponent(), StringResources.formatString(StringResources.FILE_ALREADY_EXISTS_OVERWRITE_Q, new String[] {file.getPath()}), StringResources.SAVE_ATTACHMENT_D, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
          // Only an explicit Yes continues. Closing the dialog returns CLOSED_OPTION, and the file is
          // then left as it is.
          if (btn != JOptionPane.YES_OPTION) {
            return;
          }
        }
        // The folder is remembered only when saving goes ahead, so a declined overwrite keeps the
        // previous starting location.
        lastSelectedFile = file.getParentFile();
        MessageUtils.saveAttachment(attachment, pathToFile);
      }

    }
  }

}
