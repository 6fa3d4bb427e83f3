/*
 * Extends the compose toolbar with a separator and a busy search button.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ApplicationFrameActionList;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class FrameComposeAppointmentToolBar extends FrameComposeToolBar{
    private static Logger logger = Logger.getLogger(
        FrameComposeAppointmentToolBar.class
        );

        
    public FrameComposeAppointmentToolBar (ApplicationFrameActionList aaccompActnList){
        super (aaccompActnList);
        build ();
    }

    /**
     * Runs after the FrameComposeToolBar constructor, so these components come after whatever it
     * adds.
     */
    private void build (){
        JComponent b = null;
        addSeparator ();
        b = appActionList.getAction ("Busy Search Compose").getToolBarComponent ();
        b.setRequestFocusEnabled (true);
        add (b);
    }
}
