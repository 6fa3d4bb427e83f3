/*
 * Wraps a component in a border-layout panel and attaches editing listeners to its underlying text
 * component. The text component is the component itself or, for a DateSelector, its inner text
 * component; any other component gets no listeners. Listeners are attached before layout. An
 * HTMLTextPane is placed inside an OrientableScrollPane with an empty border, and any other
 * component is added directly to the centre.
 */
package com.novell.gw.jclient.application.controls.textcomponent;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrame;
import com.syreren.components.htmleditor.DirtyStateManager;
import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.components.htmleditor.MultipleFieldsDirtyStateManager;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.controls.Borders;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateSelector;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.popedit.ComboEditImpl;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * <p>Description: A decorator that wrapper a JTextComponent to
 * provide dropping of a contact/contactsTable</p>
 *
 */
public class EditableTextComponent
  extends JComponent {
  private static Logger logger = Logger.getLogger(EditableTextComponent.class);

  public EditableTextComponent(JComponent comp, DirtyStateManager dsm) {
    // Only null is rejected; a component with no text component is still wrapped, just without
    // listeners.
    if (comp == null) {
      throw new IllegalArgumentException("Component can not be NULL");
    }

    // Listeners
    addListeners(comp, dsm);

    setDoubleBuffered(true);
    setLayout(new BorderLayout());
    if (comp instanceof HTMLTextPane) {
      JScrollPane scrollPane = new OrientableScrollPane(comp);
      scrollPane.setBorder(Borders.getEmptyTextComponentBorder(false));
      add(scrollPane, BorderLayout.CENTER);
    }
    else {
      add(comp, BorderLayout.CENTER);
    }
    setBorder(BorderFactory.createEmptyBorder());
  }

  /**
   * Attaches focus and caret listeners to every resolved text component, and adds drop and dirty
   * tracking where the conditions below allow.
   */
  private void addListeners(JComponent comp, DirtyStateManager dsm) {
    JTextComponent textComponent = null;
    if (comp instanceof JTextComponent) {
      textComponent = (JTextComponent) comp;
    }
    else if (comp instanceof DateSelector) {
      textComponent = ((DateSelector) comp).getTextComponent();
    }
    if (textComponent != null) {
      textComponent.addFocusListener(new EditableFocusListener
        (textComponent));
      textComponent.addCaretListener(new ETCCaretListener(textComponent));
      // HTML panes and combo edits get no drop target here; other components get one that accepts
      // copy or move through EditableDropListener.
      if (!(comp instanceof HTMLTextPane || comp instanceof ComboEditImpl)) {
        textComponent.setDropTarget(new DropTarget(textComponent,
          DnDConstants.ACTION_COPY_OR_MOVE,
          new EditableDropListener(textComponent)));
      }
      // Without a manager no dirty tracking is attached; a MultipleFieldsDirtyStateManager also
      // registers the component, so EditableDocumentListener can later set a flag for this field.
      if (dsm != null) {
        Document doc = textComponent.getDocument();
        doc.addDocumentListener(new EditableDocumentListener(textComponent, dsm));
        if (dsm instanceof MultipleFieldsDirtyStateManager) {
          ((MultipleFieldsDirtyStateManager) dsm).addComponent(textComponent);
        }
      }
    }
  }

  /**
   * Sends EDITABLE_COMPONENT_SELECTED only when the presence of a selection changes. Example: dot
   * 3, mark 3 moving to dot 5, mark 3 starts a selection and sends once; extending it to dot 7
   * sends nothing.
   */
  private static class ETCCaretListener  implements CaretListener {
    private JTextComponent textComponent;
    /**
     * Starts false, so the first caret update with an empty selection sends nothing.
     */
    private boolean wasSelected;

    public ETCCaretListener(JTextComponent component) {
      this.textComponent = component;
    }

    public void caretUpdate(CaretEvent e) {
      boolean nowSelected = e.getDot() != e.getMark();
      if (nowSelected != wasSelected) {
        Window wnd = SwingUtilities.getWindowAncestor(textComponent);
        if (wnd instanceof ApplicationFrame) {
          ApplicationFrame appWnd = (ApplicationFrame) wnd;
          appWnd.getAppActionList().processCommand(new Command(Commands.EDITABLE_COMPONENT_SELECTED, textComponent));
        }
        // Updated even without an ApplicationFrame, so the next change is still measured against
        // the current state.
        wasSelected = nowSelected;
      }
    }
  }
}
