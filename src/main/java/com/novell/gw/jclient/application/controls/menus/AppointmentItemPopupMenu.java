/*
 * Popup for an appointment item. It takes the menu that GWItemPopupMenu and CalendarItemPopupMenu
 * have already built and inserts a Show Appointment As submenu of four status items, of which at
 * most one can be selected. Both constructors pass their arguments up, so the parent classes
 * finish building before build() here runs.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.syreren.resources.GWIcons;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.mnemonic.MnemonicMenu;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class AppointmentItemPopupMenu extends CalendarItemPopupMenu {
    private static Logger logger = Logger.getLogger(AppointmentItemPopupMenu.class);
    public AppointmentItemPopupMenu(String guid, ActionList af)
    {
        // The short form passes null for the item and the folder guid.
        this(guid, null, null, af);
    }
    
    public AppointmentItemPopupMenu(String guid, AbstractItem item, String folderGuid, ActionList af) {
        super(guid, item, folderGuid, af);
        build();
    }
    
    private void build() {
        JMenu jmiShowAppointmentAs = new MnemonicMenu(StringResources.MENU_SHOW_APPOINTMENT_AS);
        if (!OS.isMacOS())
        {
            jmiShowAppointmentAs.setIcon(GWIcons.EMPTY_ICON);
        }
        // The ButtonGroup lets only one of Busy, Free, Out Of Office and Tentative be selected at
        // a time.
        ButtonGroup bg = new ButtonGroup();
        JMenuItem jmiShowAppointmentAsBusy = actionList.getAction("Show Appointment As Busy").getMenuItem();
        bg.add(jmiShowAppointmentAsBusy);
        jmiShowAppointmentAs.add(jmiShowAppointmentAsBusy);
        JMenuItem jmiShowAppointmentAsFree = actionList.getAction("Show Appointment As Free").getMenuItem();
        bg.add(jmiShowAppointmentAsFree);
        jmiShowAppointmentAs.add(jmiShowAppointmentAsFree);
        JMenuItem jmiShowAppointmentAsOutOfOffice = actionList.getAction("Show Appointment As Out Of Office").getMenuItem();
        bg.add(jmiShowAppointmentAsOutOfOffice);
        jmiShowAppointmentAs.add(jmiShowAppointmentAsOutOfOffice);
        JMenuItem jmiShowAppointmentAsTentative = actionList.getAction("Show Appointment As Tentative").getMenuItem();
        bg.add(jmiShowAppointmentAsTentative);
        jmiShowAppointmentAs.add(jmiShowAppointmentAsTentative);
        // Index 19 is counted after CalendarItemPopupMenu has put Set Alarm at 18, so the submenu
        // lands right after Set Alarm. Changing the parent's inserts moves it.
        insert(jmiShowAppointmentAs, 19);
    }
}
