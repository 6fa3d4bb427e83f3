/*
 * Opens the address book window for this action's user, or brings an open one forward. When
 * Application.getAddressBookFrame() returns a frame, that frame is restored and raised. Otherwise
 * a new FrameAddressBook is built for the user GUID, its controller is sent NEW_WINDOW_CREATED
 * with the frame as data, and only then is the frame shown.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.Application;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.frames.addressbook.FrameAddressBook;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionViewAddressBook extends AppAction {
    private static Logger logger = Logger.getLogger(ActionViewAddressBook.class);


    public ActionViewAddressBook(ApplicationFrameActionList actionList) {
        // The model pairs an id string with a text resource and an icon, and showWithText asks for
        // the text to be displayed as well as the icon.
        super(actionList, new AppActionModel("View Address Book", StringResources.ACTION_ADDRESS_BOOK, ImageResources.ICON_ACT_VIEW_ADDRESSBOOK));
        showWithText();
    }

    protected void performAction(ActionEvent e) {
        FrameAddressBook addressBookFrame = Application.getAddressBookFrame();

        // A null frame means none is open, so a new one is built; a non-null frame is reused, so
        // the action does not open a second address book.
        if (addressBookFrame == null) {
            addressBookFrame = new FrameAddressBook(GWClient.getApplication(), getUserGuid());
            // Here command NEW_WINDOW_CREATED goes through the new frame's controller before showMe. The calendar
            // action does the same steps in the reverse order.
            GlobalCommand command = new GlobalCommand(Commands.NEW_WINDOW_CREATED, addressBookFrame);
            addressBookFrame.getController().processCommand(command);
            addressBookFrame.showMe();
        } else {
            // The existing frame's state is restored through UIUtils before toFront raises it
            // above other windows.
            UIUtils.restoreFrameState(addressBookFrame);
            addressBookFrame.toFront();
        }
    }
}
