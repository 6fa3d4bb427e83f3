/*
 * Prints plain text through the HTML form's text mode, without merging item headers into it.
 */
package com.novell.gw.jclient.application.printing.basicforms;

import com.novell.gw.jclient.application.printing.printingitem.ItemChecksPanel;
import com.novell.gw.jclient.application.resources.StringResources;

public class TextPrintForm extends HTMLPrintForm {

  public TextPrintForm(String text, ItemChecksPanel itemChecksPanel, String userGuid) {
    super(text, itemChecksPanel, userGuid);
  }

  public String toString() {
    return StringResources.TEXT_PRINT_FORM;
  }

  /**
   * Empty, so no item header block is inserted.
   */
  protected void printHeader() {
  }
}
