/*
 * Controller for the calendar print manager view; its only behaviour is passing the view and
 * parent controller to MVCController and holding a class logger.
 */
package com.novell.gw.jclient.application.printing.printingcalendar;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class CalendarPrintManagerController extends MVCController {

	private static Logger logger = Logger.getLogger(
		CalendarPrintManagerController.class);

	public CalendarPrintManagerController(MVCView view, MVCController parent){
		super(view,parent);
	}
}
