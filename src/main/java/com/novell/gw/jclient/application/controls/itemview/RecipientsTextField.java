/*
 * Shows recipients in a read-only text field. A click selects the semicolon-delimited segment
 * under the mouse, and a popup trigger opens a context menu of four recipient actions for it. On a
 * press the segment is selected and marked as a manual selection, focus is requested, and then
 * showPopup runs; a release only calls showPopup. showPopup maps the point back to a Recipient by
 * comparing the segment text with each recipient's display name. It creates the actions once and
 * builds a new menu each time.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.syreren.ApplicationFrame;
import com.syreren.utils.Utils;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.itemview.actions.AbstractRecipientAction;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionAddToFrequentContacts;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionCopyRecipient;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionEmailToUser;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionViewRecipientInfo;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JPopupMenu;

public class RecipientsTextField extends UneditableTextField {

  /**
   * Kept by reference; the displayed text is rebuilt only when setRecipients is called.
   */
  private List recipients;

  /**
   * The delimiter search loops over this array, but it holds only ';'.
   */
  private static final char[] RECIPIENTS_DELIMITER = {';'};

  private AbstractRecipientAction actionAddToContacts;
  private AbstractRecipientAction actionViewRecipientInfo;
  private AbstractRecipientAction actionCopyRecipient;
  private AbstractRecipientAction actionSendEmail;

  private static class RecipientsTextFieldMouseListener extends MouseAdapter {

    private final RecipientsTextField field;

    private RecipientsTextFieldMouseListener(RecipientsTextField field) {
      this.field = field;
    }

    /**
     * selectWord runs before requestFocus because it sets manualSelected; the focus-gained handler
     * then keeps the selection instead of clearing it.
     */
    public void mousePressed(MouseEvent e) {
      field.selectWord(e.getPoint());
      field.requestFocus();
      field.showPopup(e);
    }

    public void mouseEntered(MouseEvent e) {
      field.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    public void mouseExited(MouseEvent e) {
      field.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public void mouseReleased(MouseEvent e) {
      field.showPopup(e);
    }
  }

  /**
   * underlinable is underlined while this field has focus.
   */
  public RecipientsTextField(List recipients, SensitiveLabel underlinable) {
    super(underlinable);

    setRecipients(recipients);

    addMouseListener(new RecipientsTextFieldMouseListener(this));
  }

  public String getRecipientsText() {
    return ControlsUtils.recipientsToString(recipients);
  }

  public void setRecipients(List recipients) {
    this.recipients = recipients;

    setText(getRecipientsText());
  }

  public boolean isAllTextVisible() {

    return ControlsUtils.isComponentTextVisible(this);
  }

  // **********************
  // POPUP
  // **********************

  private void showPopup(MouseEvent e) {
    // Called on both press and release, since platforms differ on which one is the popup trigger.
    if (e.isPopupTrigger()) {

      // Null when no display name equals the clicked segment exactly; that null is passed to the
      // actions unchanged.
      Recipient recipient = getSelectedRecipient(e.getPoint());

      initActions();

      // assign recipient to actions
      actionSendEmail.setRecipient(recipient);
      actionAddToContacts.setRecipient(recipient);
      actionViewRecipientInfo.setRecipient(recipient);
      actionCopyRecipient.setRecipient(recipient);

      JPopupMenu menu = new JPopupMenu();
      if (GWClient.USE_EXTERNAL_HTML_VIEWER()) {
        // A heavyweight popup gets its own native window, so it can appear above native
        // components, which lightweight popups painted inside the Swing window cannot.
        menu.setLightWeightPopupEnabled(false);
      }
      menu.add(actionAddToContacts);
      menu.add(actionViewRecipientInfo);
      menu.addSeparator();
      menu.add(actionCopyRecipient);
      menu.addSeparator();
      menu.add(actionSendEmail);

      menu.show(this, e.getX(), e.getY());
    }
  }

  /**
   * Returns the first recipient whose display name matches, so when two recipients share a name
   * the first one wins.
   */
  private Recipient getSelectedRecipient(Point point) {

    String selectedName = getSeletedDisplayName(point);

    for (int i = 0; i < recipients.size(); i++) {
      Recipient recipient = (Recipient) recipients.get(i);
      if (recipient.getAddressable().getDisplayName().equals(selectedName)) {
        return recipient;
      }
    }
    return null;
  }

  // **********************
  // SELECTION
  // **********************

  private void selectWord(Point point) {

    setSelectedTextColor(Utils.invertColor(getForeground()));

    int startIdx = getNearestLeftDelimiterIndex(point);
    int endIdx = getNearestRightDelimiterIndex(point);

    setSelectionStart(startIdx);
    setSelectionEnd(endIdx);
    setManualSelected(true);
  }

  private int getNearestLeftDelimiterIndex(Point point) {
    // viewToModel gives the text offset nearest the point; the text before it is searched for the
    // last delimiter.
    String leftSide = getText().substring(0, viewToModel(point));
    int result = 0;

    // check every delimeter and search for their rightmost position
    for (int i = 0; i < RECIPIENTS_DELIMITER.length; i++) {
      int j = leftSide.lastIndexOf(RECIPIENTS_DELIMITER[i]);

      if (j > result) {
        // Example: in "Ann; Bob", a click at offset 6 gives leftSide "Ann; B", lastIndexOf ';' is
        // 3, and the start becomes 4.
        result = j + 1; // we need to point to the symbol after delimeter
      }

    }

    return result;
  }

  private int getNearestRightDelimiterIndex(Point point) {
    String leftSide = getText().substring(0, viewToModel(point));
    int leftLength = leftSide.length();

    // search for the nearest delimiter to the right
    int result = getText().length();
    for (int i = 0; i < RECIPIENTS_DELIMITER.length; i++) {
      char ch = RECIPIENTS_DELIMITER[i];
      // Example: in "Ann; Bob; Cy", a click at offset 6 finds ';' at 8, so the segment ends at 8.
      int j = getText().indexOf(ch, leftLength);

      if (j != -1 && j < result) {
        result = j;
      }
    }

    return result;
  }

  private String getSeletedDisplayName(Point point) {
    int endIdx = getNearestRightDelimiterIndex(point);
    int startIdx = getNearestLeftDelimiterIndex(point);
    String name = "";

    // The condition is true only when startIdx is greater than 0, that is, when the click is not
    // in the first segment.
    if (startIdx >= 0 && startIdx != 0) {
      // Example: in "Ann; Bob", a click inside "Bob" gives startIdx 4 and endIdx 8, so the name is
      // the text from 5 to 8, "Bob".
      name = getText().substring(startIdx + 1, endIdx);
    } else {
      name = getText().substring(0, endIdx);
    }

    return name;
  }

  /**
   * Runs on the first popup; the field must be inside an ApplicationFrame window by then, or the
   * cast fails.
   */
  private void initActions() {

    // need to cast to ApplicationFrame
    ApplicationFrame app = (ApplicationFrame) ControlsUtils.getWindowForComponent(this);

    if (null == actionAddToContacts) {
      actionAddToContacts = new ActionAddToFrequentContacts(app);
    }
    if (null == actionViewRecipientInfo) {
      actionViewRecipientInfo = new ActionViewRecipientInfo(app);
    }
    if (null == actionCopyRecipient) {
      actionCopyRecipient = new ActionCopyRecipient();
    }
    if (null == actionSendEmail) {
      actionSendEmail = new ActionEmailToUser(app);
    }
  }

}
