/*
 * Turns edits in a text component's document into updates on a DirtyStateManager. Insert, remove
 * and attribute-change events all go through one private update routine, which ignores events from
 * any document other than the component's current one. With a single-field manager it sets the
 * dirty flag only when the manager was clean. With a MultipleFieldsDirtyStateManager it records
 * this component's dirtiness and then writes the combined flag back. In both paths an HTMLTextPane
 * also sends a spell-check dirty command to the manager's controller, and on macOS the root pane's
 * "windowModified" client property is set.
 */
package com.novell.gw.jclient.application.controls.textcomponent;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.components.htmleditor.DirtyStateManager;
import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.components.htmleditor.MultipleFieldsDirtyStateManager;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.popedit.ComboEditImpl;

import javax.swing.JRootPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * <p>Description: This class marks the framework<br>dirty whenever there changes<br>in one of the document associated with<br>an EditbleTextComponent</p>
 * <p/>
 */
public class EditableDocumentListener implements DocumentListener {

  private JTextComponent textCopmonent;
  private DirtyStateManager dirtyStateManager;
  private static Logger logger = Logger.getLogger(EditableDocumentListener.class);

  public EditableDocumentListener(JTextComponent textComp, DirtyStateManager dsm) {
    textCopmonent = textComp;
    dirtyStateManager = dsm;
  }

  private void update(DocumentEvent ev) {
    // Events from a document that the component no longer shows are dropped; a Swing component can
    // have its document replaced by setDocument.
    if (ev.getDocument() == textCopmonent.getDocument()) {
      if (!(dirtyStateManager instanceof MultipleFieldsDirtyStateManager)) {
        boolean isPlainText = false;
        boolean isHtmlPane = false;
        Object area = null;
        area = textCopmonent;
        // textState is true when the manager is clean, so setDirty and the macOS property are
        // written only on the first edit after a clean state; later edits skip them.
        boolean textState = !dirtyStateManager.isDirty();
        if (area instanceof HTMLTextPane) {
          isHtmlPane = true;
          // isPlainText is true only for an HTMLTextPane whose mode equals 1; every other
          // component reports false.
          isPlainText = (((HTMLTextPane) area).getMode() == 1);
        }
        if (isHtmlPane) {
          // Sent on every edit to an HTML pane, whatever the dirty state, unlike the guarded
          // setDirty call below.
          Command command = new Command(Commands.DIRTY_SPELL_CHECK_COMPOSITION, textCopmonent);
          dirtyStateManager.getController().processCommand(command);
        }
        if (textState) {
          if (OS.isMacOS()) {
            JRootPane rootPane = textCopmonent.getRootPane();
            if (rootPane != null) {
              rootPane.putClientProperty("windowModified", Boolean.TRUE);
            }
          }
          dirtyStateManager.setDirty(true, isPlainText);
        }
      }
      else {

        MultipleFieldsDirtyStateManager mfdsm = (MultipleFieldsDirtyStateManager) dirtyStateManager;
        boolean isPlainText = false;
        boolean isHtmlPane = false;
        Object area = null;
        boolean textState = false;
        area = textCopmonent;
        // The overall state is read before this field is updated, so once the manager is dirty the
        // combined result stays dirty even if this field reports clean.
        textState = mfdsm.isDirty();
        if (area instanceof HTMLTextPane) {
          isHtmlPane = true;
          isPlainText = (((HTMLTextPane) area).getMode() == 1);
        }
        if (isHtmlPane) {
          Command command = new Command(Commands.DIRTY_SPELL_CHECK_COMPOSITION, textCopmonent);
          dirtyStateManager.getController().processCommand(command);
        }
        boolean isComboEdit = true;
        // A non-combo component always counts as dirty on any edit; a ComboEditImpl supplies its
        // own flag, so an edit that leaves it clean records false for this field.
        if (textCopmonent instanceof ComboEditImpl) {
          isComboEdit = ((ComboEditImpl) textCopmonent).isDirty();
        }

        mfdsm.setDirty(textCopmonent, isComboEdit);
        // Example: textState false and the manager clean after recording false for this field
        // gives false; either side true gives true.
        boolean currentDirty = textState | mfdsm.isDirty();
        if (OS.isMacOS()) {
          JRootPane rootPane = textCopmonent.getRootPane();
          if (rootPane != null) {
            rootPane.putClientProperty("windowModified", currentDirty);
          }
        }
        dirtyStateManager.setDirty(currentDirty, isPlainText);
      }
    }
  }

  public void insertUpdate(DocumentEvent e) {
    update(e);
  }

  public void removeUpdate(DocumentEvent e) {
    update(e);
  }

  public void changedUpdate(DocumentEvent e) {
    update(e);
  }
}
