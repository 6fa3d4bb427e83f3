package com.novell.gw.jclient.application.frames.compose;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.itemedit.PhoneEditPanel;
import com.novell.gw.jclient.application.controls.menus.FrameComposeMenuBar;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.MailSendOptions;

import java.awt.BorderLayout;

import org.apache.log4j.Logger;

/**
 * Compose frame for phone messages. It uses a PhoneEditPanel but mail send options and the plain
 * compose menu bar.
 */
public class FrameComposePhone extends FrameCompose {

  private static Logger logger = Logger.getLogger(FrameComposePhone.class);

  /**
   * Constructor.
   * 
   * @param item the GW item to work on
   * @param ctrl the MVCController
   * @param withSendOptions true if custom send options shall be used
   * @param helpId the help ID
   */
  public FrameComposePhone(AbstractItem item, MVCController ctrl, boolean withSendOptions, String helpId) {
    super(StringResources.PHONE_TO_C, ctrl, withSendOptions, "COMPOSE_PHONE_FRAME", "PHONE_ITEM_TOOLBAR_VISIBLE", helpId);
    this.setGWMenuBar(new FrameComposeMenuBar(this.getAppActionList(), item.getType()));
    // Creates itemEdit, so it must precede the calls below.
    this.buildUI(item);
    this.itemEdit.setMVCModel(item);
    this.setFocusTraversalPolicy(itemEdit.getFocusPolicy());
    if (withSendOptions) {
      // A fresh MailSendOptions object built from the user's current options on each call.
      this.itemEdit.setSendOptions(getItemSendOptions());
    }
    // Called last, once the toolbar panel exists.
    showToolbar();
  }

  /**
   * Builds the UI
   * 
   * @param item the item to edit
   */
  protected void buildUI(AbstractItem item) {
    super.buildUI(item);
    // Created after the base buildUI, which sets up the toolbar and Alt+S shortcut but not the
    // panel.
    itemEdit = new PhoneEditPanel(getController(), false);
    // Without current user info the From field is not set.
    if (GWCommandManager.getInstance(this.getUserGuid()).getCurrentUserInfo() != null) {
      itemEdit.setFrom(GWCommandManager.getInstance(this.getUserGuid()).getCurrentUserInfo().getFromText());
    }
    centeredContentPanel.add(itemEdit, BorderLayout.CENTER);
    this.setIconImage(ImageResources.ICON_ACT_NEW_PHONEMESSAGE.getImage());
  }

  /**
   * @return returns the send options
   */
  public ComposeItemSendOptions getItemSendOptions() {
    // create a default send options from the current options
    return new MailSendOptions(OptionManager.getInstance().getSendOptions(this.getUserGuid()).getItemSendOptions());
  }
}
