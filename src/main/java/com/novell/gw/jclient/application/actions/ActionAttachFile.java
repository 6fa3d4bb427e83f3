/*
 * On macOS a GWMacFileChooser in load mode returns a single file, while on other systems a
 * GWFileChooser in open mode returns the selection, which may hold several files. In both branches
 * every chosen file must exist on disk before anything is attached. The first missing one is named
 * by showError and the action stops. Otherwise the whole list goes out in one command, and
 * lastSelectedFile is updated so the next dialog opens where the user last was.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.filechoser.GWMacFileChooser;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Arrays;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * Lets the user pick files and sends them to the controller as command ACTION_ATTACH_FILE_PERFORMED, which attaches them to
 * the item.
 */
public class ActionAttachFile extends AppAction {
  private static Logger logger = Logger.getLogger(ActionAttachFile.class);

  /**
   * Null until the first successful choice. On macOS it then holds the chosen file itself;
   * elsewhere it holds the parent folder of the last selected file. Each new dialog starts from
   * it.
   */
  private File lastSelectedFile = null;

  /**
   * Constructor for ActionAttachFile.
   * 
   * @param list
   */
  public ActionAttachFile(ApplicationFrameActionList list) {
    super(list, new AppActionModel("Attach File", StringResources.ATTACH_FILE_D, ImageResources.ICON_ACT_ATTACH));
    appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, OS.getMetaKey()));
  }

  protected void performAction(ActionEvent e) {
    // The view behind the action list is cast to ApplicationFrame, which parents and centres both
    // the dialogs and the error messages.
    ApplicationFrame frame = (ApplicationFrame) getActionList().getMVCView();
    File files[] = null;

    if (OS.isMacOS()) {
      GWMacFileChooser fileDialog = new GWMacFileChooser(frame, StringResources.ATTACH_FILE, lastSelectedFile, FileDialog.LOAD);
      UIUtils.centerWindow(fileDialog, frame);
      fileDialog.setVisible(true);
      // A null file name means the dialog was cancelled, and the action then does nothing.
      String fileSelected = fileDialog.getFile();
      if (fileSelected != null) {
        String dir = fileDialog.getDirectory();
        lastSelectedFile = new File(dir + fileSelected);

        // The file is remembered before this check, so a missing name still becomes the next
        // dialog's starting point.
        if (!lastSelectedFile.exists()) {
          showError(frame, fileSelected);
          return;
        }

        files = new File[] { lastSelectedFile }; // TBD - multiselect impl. on Mac?

        // attach the files to the item
        getController().processCommand(new Command(Commands.ACTION_ATTACH_FILE_PERFORMED, Arrays.asList(files)));
      }
    }
    else {
      GWFileChooser fileChooser = new GWFileChooser(frame, StringResources.ATTACH_FILE, lastSelectedFile, JFileChooser.FILES_ONLY, JFileChooser.OPEN_DIALOG, true);
      UIUtils.centerWindow(fileChooser, frame);
      fileChooser.getChooser().setApproveButtonText(StringResources.OK);
      fileChooser.pack();
      fileChooser.setVisible(true);
      if (!fileChooser.isCanceled()) {
        if (fileChooser.getResult() != null) {
          String[] choserFileNames = fileChooser.getResult();
        
          if (choserFileNames == null || choserFileNames.length <= 0) {
            showError(frame, "");
            return;
          }
          // The name strings from getResult are only checked for emptiness; the File objects
          // actually attached come from the underlying JFileChooser selection.
          files = fileChooser.getChooser().getSelectedFiles();
          for(int i = 0; i < files.length; i++) {
            File file = files[i];
            // A missing file shows an error and stops here; nothing is attached.
            if (!file.exists()) {
              showError(frame, file.getName());
              return;
            }
          }
          // Only the parent of the last selected file is kept. For example, choosing /a/x.txt and
          // /a/y.txt leaves /a for the next dialog.
          lastSelectedFile = files[files.length - 1].getParentFile();
          getController().processCommand(new Command(Commands.ACTION_ATTACH_FILE_PERFORMED, Arrays.asList(files)));
        }
      }
    }



  }

  private void showError(ApplicationFrame frame, String file) {
    // The message shows the file name on its own line above FILE_NOT_FOUND, so an empty name
    // leaves that first line blank.
    JOptionPane.showMessageDialog(frame, file + "\n" + StringResources.FILE_NOT_FOUND);
  }

}
