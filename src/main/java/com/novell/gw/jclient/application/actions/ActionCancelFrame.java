/*
 * Closes the frame behind the action list, but a compose frame with unsaved edits first gets a
 * Yes/No/Cancel prompt. The answer and whether the item is personal decide the outcome: save a
 * draft, clear the posted item, close as is, or abort. performAction goes through doPerformAction,
 * which sets the performing flag around the work so isPerforming can report it. The menu item and
 * the toolbar button are set up per platform and labelled Cancel.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.item.ActionSaveDraft;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MessageBody;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionCancelFrame extends AppAction {
  private static Logger logger = Logger.getLogger(ActionCancelFrame.class);
  /**
   * True only while doCancelFrame runs; if that call throws, the flag is not reset to false.
   */
  boolean performing = false;

  public ActionCancelFrame(ApplicationFrameActionList actionList) {
    super(actionList, new AppActionModel(
        "Cancel Frame", StringResources.CLOSE, ImageResources.ICON_ACT_CANCEL));
  }

  protected void performAction(ActionEvent e) {
    doPerformAction();
  }

  /**
   * Returns true when the frame was closed, and false when the user aborted or saving the draft
   * failed.
   */
  public boolean doPerformAction() {
    performing = true;
    boolean result = doCancelFrame();
    performing = false;

    return result;
  }

  private boolean doCancelFrame() {
    ApplicationFrame af = (ApplicationFrame) getActionList().getMVCView();
    if (af instanceof FrameCompose) {
      FrameCompose fc = (FrameCompose) af;
      if (fc.getItemEdit().isDirty()) {
        int answer;
        boolean isPersonal = fc.getGwItem().isPersonal();
        String message;
        // A non-personal item is asked whether to save its changes; a personal item is asked
        // whether to really cancel.
        if(!isPersonal)
          message = StringResources.SAVE_CHANGES_TO_THIS_ITEM_Q;
        else
          message = StringResources.DO_YOU_REALLY_WHANT_TO_CANCEL_THIS_MESSAGE;
        answer = JOptionPane.showConfirmDialog(af,
            message, StringResources.CANCEL,
            JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        switch (answer) {
          // On a personal item, No keeps the frame open; on a non-personal item, No discards the
          // edits by clearing the posted item and then closes.
          case JOptionPane.NO_OPTION:
            if(isPersonal)
              return false;
            clearPosted(fc);
            break;
          // On a non-personal item, Yes saves through the frame's "Save Draft" action and closes
          // only if that succeeds; on a personal item, Yes just closes without clearing.
          case JOptionPane.YES_OPTION:
            if(!isPersonal) {
              ActionSaveDraft saveDraftAction = (ActionSaveDraft) af.getAppActionList().getAction("Save Draft");
              if (!saveDraftAction.doSaveDraft()) {
                return false; // when an error occurs it cancels the action
              }
            }
            break;
          // Cancel and closing the dialog both leave the frame open.
          case JOptionPane.CANCEL_OPTION:
          case JOptionPane.CLOSED_OPTION:
            return false;
        }
      }
      else // not a dirty form, so clear the message, since no message is 'logically' there.
        clearPosted(fc);
    }

    ((ApplicationFrameActionList) af.getController()).closeFrame();
    return true;
  }

  /**
   * Empties the compose frame's initial item and gives it a new MessageBody built from the item's
   * own ID; any exception is logged and swallowed, so the frame still closes.
   */
  private void clearPosted(FrameCompose fc) {
    try {
      AbstractItem ai = fc.getItemEdit().getInitialItem();
      ai.clear();
      ai.setMessage(new MessageBody(ai.getID()));
    } catch (Exception e) {
      logger.error(e, e);
    }

  }

  public JMenuItem getMenuItem() {
    JMenuItem item = super.getMenuItem();
    // macOS uses the meta key with W; other systems use plain Escape with no modifier.
    if (OS.isMacOS()) {
      item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, OS.getMetaKey()));
    }
    else {
      item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
    }
    return item;
  }

  public JComponent getToolBarComponent() {
    AbstractButton button = createActionButton();

    button.setText(StringResources.CANCEL);
    return button;
  }

  public boolean isPerforming() {
    return performing;
  }
}
