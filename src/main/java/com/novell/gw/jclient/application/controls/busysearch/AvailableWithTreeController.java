/*
 * A controller for the availability-with-tree view that only passes the view and the outer
 * controller to MVCController and declares a logger.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class AvailableWithTreeController extends MVCController
{
	private static Logger logger = Logger.getLogger(AvailableWithTreeController.class);
    

    public AvailableWithTreeController( MVCView view, MVCController extController )
    {
        super( view, extController );
    }
}
