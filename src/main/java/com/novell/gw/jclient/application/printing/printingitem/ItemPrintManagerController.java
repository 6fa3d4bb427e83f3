/*
 * A controller for `ItemPrintManager` that only passes its view and parent controller to
 * `MVCController`, adding no behavior of its own.
 */
package com.novell.gw.jclient.application.printing.printingitem;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class ItemPrintManagerController extends MVCController
{
  private static Logger logger = Logger.getLogger(ItemPrintManagerController.class);
  
  public ItemPrintManagerController(MVCView view, MVCController parent)
  {
    super(view, parent);
  }
}
