/*
 * Popup with Open Attachment and Save Attachment. When it hides, it clears the popup item on the
 * ViewContent it was given and repaints that ViewContent.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.controls.attachmentlist.ViewContent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

public class AttachmentPopupMenu extends AbstractActionsPopupMenu {

    /**
     * May be null, as it is with the one-argument constructor; setVisible then skips the clean-up.
     */
    protected ViewContent viewContent;

    public AttachmentPopupMenu(ActionList actionList, ViewContent viewContent) {
        super(actionList);
        this.viewContent = viewContent;
        build();
    }

    public AttachmentPopupMenu(ActionList actionList) {
        this(actionList, null);
    }

    protected void build() {
        JMenuItem jmiOpenAttachment = actionList.getAction("Open Attachment").getMenuItem();
        JMenuItem jmiSaveAttachment = actionList.getAction("Save Attachment").getMenuItem();
        add(jmiOpenAttachment);
        add(jmiSaveAttachment);
    }

    public void setVisible(boolean b) {
        super.setVisible(b);
        // The clean-up runs only when the menu is hidden.
        if (!b && (viewContent != null)) {
            viewContent.setPopupItem(null);
            ((JComponent) viewContent).repaint();
        }
    }
}
