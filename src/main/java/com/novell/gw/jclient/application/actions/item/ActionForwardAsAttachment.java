/*
 * Forward action that makes isAsAttachment return true, so the item is composed as an attachment
 * and document items also pass the enable check. It is registered as "Forward as Attachment", the
 * name ActionForward's toolbar looks up.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

public class ActionForwardAsAttachment extends ActionForward {
    public ActionForwardAsAttachment(ApplicationFrameActionList actionList) {
        super(actionList, new AppActionModel("Forward as Attachment", StringResources.ACTION_FORWARD_AS_ATTACHMENT, ImageResources.ACT_FORWARD));
    }

    protected boolean isAsAttachment() {
        return true;
    }

}
