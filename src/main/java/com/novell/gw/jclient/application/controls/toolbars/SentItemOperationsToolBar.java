/*
 * The toolbar components come from actions looked up by exact name in appActionList, which build
 * reads only after the superclass constructor has run. The order of the add calls is the
 * left-to-right order on the toolbar.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;

import javax.swing.JComponent;

/**
 * SentItemOperationsToolBar builds the toolbar for operations on sent items: delete and retract,
 * then reply, forward and resend, then open.
 */
public class SentItemOperationsToolBar extends ApplicationFrameToolBar
{
  public SentItemOperationsToolBar(ActionList actionList)
  {
    super(actionList);
    build();
  }

  private void build()
  {
    add(appActionList.getAction("Delete Sent Item").getToolBarComponent());

    JComponent retract = appActionList.getAction("Retract").getToolBarComponent();
    // Retract, Resend and Open Item are made to take focus when clicked. The other buttons keep
    // whatever focus setting their action's component came with.
    retract.setRequestFocusEnabled(true);
    add(retract);

    addSeparator();

    add(appActionList.getAction("Reply").getToolBarComponent());
    add(appActionList.getAction("Forward").getToolBarComponent());

    JComponent resend = appActionList.getAction("Resend").getToolBarComponent();
    resend.setRequestFocusEnabled(true);
    add(resend);

    addSeparator();

    JComponent open = appActionList.getAction("Open Item").getToolBarComponent();
    open.setRequestFocusEnabled(true);
    add(open);
  }
}
