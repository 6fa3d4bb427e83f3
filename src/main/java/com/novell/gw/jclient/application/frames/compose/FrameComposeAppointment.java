/*
 * Opens a compose window for appointments. The constructor runs the base setup and sets a menu bar
 * keyed by the item's type. It then calls buildUI, which first builds the base toolbar and the
 * Alt+S binding and then swaps in an appointment toolbar and an AppointmentEditPanel. Only after
 * buildUI has created itemEdit can the item be bound as its model, its focus policy applied and,
 * if requested, default send options set. Those defaults are a new AppSendOptions built from the
 * user's current item send options.
 */
package com.novell.gw.jclient.application.frames.compose;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.itemedit.AppointmentEditPanel;
import com.novell.gw.jclient.application.controls.menus.FrameComposeAppointmentMenuBar;
import com.novell.gw.jclient.application.controls.toolbars.FrameComposeAppointmentToolBar;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.sendoptions.AppSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;

import java.awt.BorderLayout;

import org.apache.log4j.Logger;

public class FrameComposeAppointment extends FrameCompose {
  @SuppressWarnings("unused")
  private static Logger logger = Logger.getLogger(FrameComposeAppointment.class);

  public FrameComposeAppointment(AbstractItem gwitem, MVCController ctrl, boolean withSendOptions, String helpId) {
    super(StringResources.APPOINTMENT_TO_C, ctrl, withSendOptions, "COMPOSE_APPOINTMENT_FRAME", "APPOINTMENT_ITEM_TOOLBAR_VISIBLE", helpId);
    this.setGWMenuBar(new FrameComposeAppointmentMenuBar(this.getAppActionList(), gwitem.getType()));
    // buildUI creates itemEdit, so it must run before the lines below that use it.
    this.buildUI(gwitem);
    this.itemEdit.setMVCModel(gwitem);
    this.setFocusTraversalPolicy(itemEdit.getFocusPolicy());
    // When withSendOptions is false, no send options are set on the panel here.
    if (withSendOptions) {
      this.itemEdit.setSendOptions(getItemSendOptions());
    }
    showToolbar();
  }

  /**
   * Builds the UI
   * 
   * @param item the item to edit
   */
  protected void buildUI(AbstractItem item) {
    // The base call also registers the Alt+S send binding on the content pane, and that binding
    // survives the toolbar panel being replaced below.
    super.buildUI(item);
    GWToolBarPanel ftbp = new GWToolBarPanel();
    FrameComposeAppointmentToolBar appToolbar = new FrameComposeAppointmentToolBar(getAppActionList());
    ftbp.add(appToolbar, BorderLayout.CENTER);
    this.toolbar = appToolbar;
    // Replaces the panel the base buildUI set. this.toolbar now holds the
    // appointment toolbar, which the resize listener keeps adjusting.
    this.setToolBarPanel(ftbp, BorderLayout.NORTH);

    // itemEdit is assigned only here, after the base buildUI has run.
    itemEdit = new AppointmentEditPanel(getController(), false);
    // Without current user info, the From field is left unset.
    if (GWCommandManager.getInstance(this.getUserGuid()).getCurrentUserInfo() != null) {
      itemEdit.setFrom(GWCommandManager.getInstance(this.getUserGuid()).getCurrentUserInfo().getFromText());
    }
    ((AppointmentEditPanel) itemEdit).initShowAsHandler(this);
    centeredContentPanel.add(itemEdit, BorderLayout.CENTER);
    this.setIconImage(ImageResources.ICON_ACT_NEW_APPOINTMENT.getImage());
  }

  /**
   * @return returns the send options
   */
  public ComposeItemSendOptions getItemSendOptions() {
    // create a default send options from the current options
    return new AppSendOptions(OptionManager.getInstance().getSendOptions(this.getUserGuid()).getItemSendOptions());
  }
}
