/*
 * Reports focus changes on a text component to the enclosing ApplicationFrame's action list as an
 * EDITABLE_COMPONENT_SELECTED command. The command carries the component when focus is gained and
 * null when focus is lost with no permanent focus owner left. Nothing is sent when the component
 * is not inside an ApplicationFrame.
 */
package com.novell.gw.jclient.application.controls.textcomponent;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrame;
import com.syreren.mvc.Command;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.FocusManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * <p>Description: This class enables/disables menu items<br>based on Focus lost/gained on an <br>EditableTextComponent</p>
 * <p/>
 */
public class EditableFocusListener implements FocusListener {

  private JTextComponent textComponent;
  private static Logger logger = Logger.getLogger(EditableFocusListener.class);

  public EditableFocusListener(JTextComponent comp) {
    textComponent = comp;
  }

  public void focusGained(FocusEvent e) {
    Window wnd = SwingUtilities.getWindowAncestor(textComponent);
    if (wnd instanceof ApplicationFrame) {
      ApplicationFrame appWnd = (ApplicationFrame) wnd;
      appWnd.getAppActionList().processCommand(new Command(Commands.EDITABLE_COMPONENT_SELECTED, textComponent));
    }
  }

  public void focusLost(FocusEvent e) {
    // Do not report this is focus is going to another component in the same window
    Component cmp = FocusManager.getCurrentManager().getPermanentFocusOwner();
    if (cmp == null) {
      Window wnd = SwingUtilities.getWindowAncestor(textComponent);
      if (wnd instanceof ApplicationFrame) {
        ApplicationFrame appWnd = (ApplicationFrame) wnd;
        // This command carries null in place of the component.
        appWnd.getAppActionList().processCommand(new Command(Commands.EDITABLE_COMPONENT_SELECTED, null));
      }
    }
  }
}
