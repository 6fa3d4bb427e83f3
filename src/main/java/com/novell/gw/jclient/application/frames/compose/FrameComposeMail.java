/*
 * Opens a compose window for mail. All three constructors end in the five-argument one: the
 * four-argument form passes replyMode false, and the three-argument form also passes
 * withSendOptions true. That constructor sets the menu bar and lets buildUI add a MailEditPanel
 * below the base toolbar. It then binds the item, applies focus and any default send options, sets
 * reply mode and shows the toolbar. Default send options are a new MailSendOptions made from the
 * user's current item send options.
 */
package com.novell.gw.jclient.application.frames.compose;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.itemedit.MailEditPanel;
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

public class FrameComposeMail extends FrameCompose {
  private static Logger logger = Logger.getLogger(FrameComposeMail.class);

  public FrameComposeMail(AbstractItem gwitem, MVCController ctrl, boolean withSendOptions, String helpId) {
    this(gwitem, ctrl, withSendOptions, false, helpId);
  }

  public FrameComposeMail(AbstractItem gwitem, MVCController ctrl, boolean withSendOptions, boolean replyMode, String helpId) {
    super(StringResources.MAIL_TO_C, ctrl, withSendOptions, "COMPOSE_MAIL_FRAME", "MAIL_ITEM_TOOLBAR_VISIBLE", helpId);
    this.setGWMenuBar(new FrameComposeMenuBar(this.getAppActionList(), gwitem.getType()));
    // buildUI creates itemEdit, so every later call on itemEdit depends on this step.
    this.buildUI(gwitem);
    this.itemEdit.setMVCModel(gwitem);
    this.setFocusTraversalPolicy(itemEdit.getFocusPolicy());
    if (withSendOptions) {
      this.itemEdit.setSendOptions(getItemSendOptions());
    }
    // Reply mode is applied only after the model and the send options are on the panel.
    this.itemEdit.setReplyMode(replyMode);
    showToolbar();
  }

  /**
   * Constructor.
   * 
   * @param gwitem the GW item to edit
   * @param ctrl the MVCController
   * @param helpId the help ID
   */
  public FrameComposeMail(AbstractItem gwitem, MVCController ctrl, String helpId) {
    // Always uses default send options and non-reply mode.
    this(gwitem, ctrl, true, false, helpId);
  }

  /**
   * Builds the UI
   * 
   * @param item the item to edit
   */
  protected void buildUI(AbstractItem item) {
    super.buildUI(item);
    // itemEdit is assigned only here, after the base toolbar and key binding exist.
    itemEdit = new MailEditPanel(getController(), false);
    // If there is no current user info, the From field is left unset.
    if (GWCommandManager.getInstance(this.getUserGuid()).getCurrentUserInfo() != null) {
      itemEdit.setFrom(GWCommandManager.getInstance(this.getUserGuid()).getCurrentUserInfo().getFromText());
    }
    centeredContentPanel.add(itemEdit, BorderLayout.CENTER);
    this.setIconImage(ImageResources.ICON_ACT_NEW_MAIL.getImage());
  }

  /**
   * @return returns the send options
   */
  public ComposeItemSendOptions getItemSendOptions() {
    // create a default send options from the current options
    return new MailSendOptions(OptionManager.getInstance().getSendOptions(this.getUserGuid()).getItemSendOptions());
  }
}
