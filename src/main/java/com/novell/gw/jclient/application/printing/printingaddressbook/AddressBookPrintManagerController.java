/*
 * Wraps MVCController without adding behavior: the constructor passes the view and parent
 * controller straight to the superclass, and the only other member is a class-level logger.
 */
package com.novell.gw.jclient.application.printing.printingaddressbook;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

/**
 * Title:        AddressBookPrintManagerController.java
 *
 */
public class AddressBookPrintManagerController extends MVCController
{
  private static Logger logger = Logger.getLogger(AddressBookPrintManagerController.class);

/**
 * AddressBookPrintManagerController constructor
 *
 */
  public AddressBookPrintManagerController(MVCView view,MVCController controller) {
    super(view,controller);
 }

}
