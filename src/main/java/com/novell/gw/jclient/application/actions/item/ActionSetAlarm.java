/*
 * Opens the alarm dialog for the selected calendar item, owned by the action list's frame and
 * sharing this action's controller. The action is enabled only when the selection is a calendar
 * item.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.novell.gw.jclient.application.alarm.AlarmDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;

import java.awt.event.ActionEvent;

/**
 * Opens the alarm dialog for the selected calendar item.
 */
public class ActionSetAlarm extends AbstractGWItemAction {

    public ActionSetAlarm(ActionList actionList) {
        super(actionList, new AppActionModel("Set Alarm", StringResources.ALARM, ImageResources.ACT_SETALARM));
    }

    protected void performAction(ActionEvent e) {
        // The owner is cast to ApplicationFrame, so the action list must belong to a frame. The
        // item cast relies on checkEnableOnSelect.
        new AlarmDialog((ApplicationFrame) getActionList().getOwnerComponent(), (AbstractCalendarItem) getGWItem(), getController()).showMe();
    }

    protected boolean checkEnableOnSelect() {
        // instanceof is false for null, so the action is disabled when nothing is selected.
        return getGWItem() instanceof AbstractCalendarItem;
    }
}
