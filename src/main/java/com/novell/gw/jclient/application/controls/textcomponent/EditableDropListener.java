/*
 * Accepts drops onto a text component and adds the dropped data to its text. A contact list is
 * turned into recipient names one by one, each joined to the existing text with "; ". A plain
 * string is concatenated directly, and any other flavor is rejected. Contacts are checked before
 * strings, so a transfer that offers both is handled as contacts.
 */
package com.novell.gw.jclient.application.controls.textcomponent;

import com.novell.gw.ab.Contact;
import com.novell.gw.ab.GroupContact;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.io.IOException;
import java.util.List;

import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * <p>Description: This class handles the Drop<br>function on an EditableTextComponent</p>
 * <p/>
 */
public class EditableDropListener extends DropTargetAdapter {

  private JTextComponent textComponent;
  private static Logger logger = Logger.getLogger(EditableDropListener.class);

  public EditableDropListener(JTextComponent tc) {
    textComponent = tc;
  }

  public void dragOver(DropTargetDragEvent dtde) {
    if (dtde.isDataFlavorSupported(DataFlavor.stringFlavor)) {
      // currently not doing anything in the event if   
      // string being dragged
    }
  }

  public void drop(DropTargetDropEvent dtde) {
    try {
      if (dtde.isDataFlavorSupported(GWFlavors.contactsFlavor)) {
        dtde.acceptDrop(dtde.getDropAction());
        // Each element is cast to Contact; each readRecipient call reads the text left by the
        // previous one, so names build up in list order.
        List list = (List) dtde.getTransferable()
          .getTransferData(GWFlavors.contactsFlavor);
        for (int i = 0; i < list.size(); i++) {
          readRecipient((Contact) list.get(i));
        }
        dtde.dropComplete(true);
      }
      else if (dtde.isDataFlavorSupported(DataFlavor.stringFlavor)) {
        dtde.acceptDrop(dtde.getDropAction());
        // The string is appended with no separator.
        textComponent.setText(textComponent.getText() + dtde.getTransferable()
          .getTransferData(DataFlavor.stringFlavor));
        dtde.dropComplete(true);
      }
      else {
        dtde.rejectDrop();
      }
    }
    catch (UnsupportedFlavorException e) {
      // Failures are only logged, the message at error level and the stack trace at debug level,
      // and are not rethrown.
      logger.error(e);
      logger.debug(e,e);
    }
    catch (IOException e) {
      logger.error(e);
      logger.debug(e,e);
    }
  }

  /**
   * Uses the contact's user name, falling back to its display name when that is empty; group
   * contacts and contacts without an email address add nothing. Example: existing text "a " and
   * user name "b" gives "a; b", and empty text gives just "b".
   */
  private void readRecipient(Contact c) {
    String mailAddr = "";
    StringBuffer sBuff = new StringBuffer();

    if (!(c instanceof GroupContact)
      && c.getEmailAddress() != null) {
      mailAddr = c.getUserName();
      if (mailAddr.length() == 0)
        mailAddr = c.getDisplayName();
    }
    // Whitespace-only names are skipped, and the existing text is trimmed before the separator is
    // added.
    if (mailAddr.trim().length() > 0) {
      sBuff.append(mailAddr);
      String addrTxt = textComponent.getText().trim();
      if (addrTxt.length() > 0)
        sBuff.insert(0, addrTxt + "; ");
      textComponent.setText(sBuff.toString());
    }
  }
}
