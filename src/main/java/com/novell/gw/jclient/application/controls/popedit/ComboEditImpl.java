package com.novell.gw.jclient.application.controls.popedit;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.controls.addressbook.SearchEvent;
import com.novell.gw.jclient.application.controls.addressbook.SearchResultListener;
import com.novell.gw.jclient.application.controls.addressbook.SearchTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.apache.log4j.Logger;

/**
 * Recipient field of the composers (To, CC or BC). Typed names are completed and resolved by
 * SearchTextField, and each resolved entry becomes a Recipient of this field's copy type. While the
 * field has focus it holds only the text being typed, and a drop-down lists the recipients; without
 * focus it shows the recipients joined by ";". Recipients set into the field are shown at once, and
 * stay shown when the focus comes back from another window, until the user types or pastes.
 */
public class ComboEditImpl extends SearchTextField implements ComboEdit, MVCView {
    private static Logger logger = Logger.getLogger(ComboEditImpl.class);

    /** Characters that separate entries in typed, pasted or dropped text. */
    public static final String DELIMETERS = ";,\r\n";

    private static final int MAX_VISIBLE_ROWS = 8;

    private ComboEditController controller;
    private final int copyType;
    private PopupList popupList;
    private CustomPopupMenu popup;

    /** True while the text shows the recipients rather than what the user types. */
    private boolean showingRecipients = true;

    /** The recipients set before the field was first shown; isDirty compares against them. */
    private List cleanRecipients = new ArrayList();

    /**
     * @param parentController controller of the composer
     * @param copyType 1 To, 2 CC, 4 BC
     */
    public ComboEditImpl(MVCController parentController, int copyType) {
        this.copyType = copyType;
        controller = new ComboEditController(this, parentController);
        popupList = new PopupList(controller, this);

        setListener(new SearchResultListener() {
            public void searchFinished(SearchEvent event) {
                addRecipient(event.getFoundContact());
            }
        });
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addToRecipiensList();
            }
        });
        addKeyListener(new CEKeyListener());
        FocusListener focusListener = new CEFocusListener();
        addFocusListener(focusListener);
        popupList.addFocusListener(focusListener);
        addAncestorListener(new AncestorListener() {
            public void ancestorAdded(AncestorEvent event) {
            }

            public void ancestorMoved(AncestorEvent event) {
                dismissPopup();
            }

            public void ancestorRemoved(AncestorEvent event) {
                dismissPopup();
            }
        });
        setDropTarget(new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, new CEDropListener()));
    }

    public void setController(MVCController controller) {
        this.controller = (ComboEditController) controller;
    }

    public MVCController getController() {
        return controller;
    }

    public void setMVCModel(Object model) {
    }

    public Object getMVCModel() {
        return null;
    }

    /**
     * Replaces the recipients of the field and shows them, dropping any text being typed.
     */
    public void setRecipients(List recipients) {
        popupList.removeAllRecipients();
        if (recipients != null) {
            popupList.addRecipients(recipients);
        }
        showingRecipients = true;
        recipientsChanged();
    }

    /**
     * Resolves any text still being typed, then returns a copy of the recipients.
     */
    public List getRecipients() {
        if (!showingRecipients) {
            addToRecipiensList();
        }
        return new ArrayList(popupList.getRecipients());
    }

    public void clear() {
        popupList.removeAllRecipients();
        if (!showingRecipients) {
            setText("");
        }
        recipientsChanged();
    }

    public OrientableTextField getComponent() {
        return this;
    }

    public int getRecipientsCount() {
        return popupList.getRecipients().size();
    }

    /**
     * Dirty while text is being typed, or when the recipients differ from those the field was
     * filled with before it was shown.
     */
    public boolean isDirty() {
        if (!showingRecipients && getText().trim().length() > 0) {
            return true;
        }
        return !cleanRecipients.equals(popupList.getRecipients());
    }

    /**
     * Puts the first of the recipients back into the text for editing.
     */
    public void editSelectedObject(List recipients) {
        if (recipients == null || recipients.isEmpty()) {
            return;
        }
        Recipient recipient = (Recipient) recipients.get(0);
        removeRecipient(recipients.subList(0, 1));
        requestFocus();
        showingRecipients = false;
        clearAndSetText(recipient.getAddressable().getDisplayName());
        selectAll();
    }

    public void removeRecipient(List recipients) {
        if (recipients != null && !recipients.isEmpty()) {
            popupList.removeRecipient(new ArrayList(recipients));
            recipientsChanged();
        }
    }

    /**
     * A contact created or edited from this field joins its recipients.
     */
    public void addContact(Addressable addressable) {
        if (addressable != null) {
            addRecipient(addressable);
        }
    }

    public void cutRecipients() {
        popupList.cut();
        recipientsChanged();
    }

    public void copyRecipients() {
        popupList.copyToClipboard();
    }

    public void pasteRecipients() {
        requestFocus();
        startTyping();
        paste();
    }

    public void selectAllRecipients() {
        popupList.selectAll();
    }

    /**
     * Pastes clipboard text with its line breaks turned into entry separators, so each copied name
     * is resolved.
     */
    public void paste() {
        try {
            Object data = getToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
            replaceSelection(String.valueOf(data).replaceAll("[\r\n]+", ";"));
        } catch (Exception e) {
            logger.debug(e, e);
        }
    }

    /**
     * Typed and pasted text replaces the recipients text rather than joining it.
     */
    public void replaceSelection(String content) {
        startTyping();
        super.replaceSelection(content);
    }

    /**
     * Swaps the recipients text for an empty input line.
     */
    private void startTyping() {
        if (showingRecipients) {
            showingRecipients = false;
            setText("");
        }
    }

    private void addRecipient(Addressable addressable) {
        popupList.addRecipient(new Recipient(addressable, copyType));
        recipientsChanged();
    }

    /**
     * Before the field is first shown, recipients set into it are its clean state. The To field
     * tells the composer its recipients (event ADD_RECIPIENT_TO), which puts them into the window title.
     */
    private void recipientsChanged() {
        if (!isShowing()) {
            cleanRecipients = new ArrayList(popupList.getRecipients());
        }
        if (showingRecipients) {
            setText(popupList.getFormattedString());
        } else if (isFocusOwner() || popupList.isFocusOwner()) {
            showPopup();
        }
        if (copyType == 1) {
            controller.processCommand(new Command(Commands.ADD_RECIPIENT_TO, popupList.getFormattedString()));
        }
    }

    private void showPopup() {
        int size = popupList.getModel().getSize();
        if (!isShowing() || size == 0) {
            dismissPopup();
            return;
        }
        if (popup == null) {
            Window window = SwingUtilities.getWindowAncestor(this);
            if (window instanceof JFrame) {
                popup = new CustomPopupMenu((JFrame) window, popupList);
            } else if (window instanceof JDialog) {
                popup = new CustomPopupMenu((JDialog) window, popupList);
            } else {
                return;
            }
        }
        popupList.setVisibleRowCount(Math.min(size, MAX_VISIBLE_ROWS));
        popup.show(this, 0, 0);
    }

    private void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Entering the field from another component of its window swaps the recipients text for an
     * empty input line; leaving it for another component than the drop-down resolves the typed
     * text and shows the recipients again.
     */
    private class CEFocusListener implements FocusListener {
        public void focusGained(FocusEvent e) {
            if (!processFocusEvents || e.getComponent() != ComboEditImpl.this) {
                return;
            }
            Component opposite = e.getOppositeComponent();
            if (opposite != null && SwingUtilities.getWindowAncestor(opposite) == SwingUtilities.getWindowAncestor(ComboEditImpl.this)) {
                startTyping();
            }
            showPopup();
        }

        public void focusLost(FocusEvent e) {
            if (!processFocusEvents || isPartOfField(e.getOppositeComponent())) {
                return;
            }
            if (e.isTemporary()) {
                if (e.getComponent() == ComboEditImpl.this) {
                    dismissPopup();
                }
                return;
            }
            if (!showingRecipients) {
                addToRecipiensList();
                showingRecipients = true;
            }
            dismissPopup();
            setText(popupList.getFormattedString());
        }

        private boolean isPartOfField(Component c) {
            return c == ComboEditImpl.this || (c != null && popup != null && SwingUtilities.isDescendingFrom(c, popup));
        }
    }

    /**
     * A key that edits (a character, Backspace, Delete, Enter or a Ctrl shortcut such as Ctrl+X)
     * swaps the recipients text for an empty input line before it takes effect, so the shown
     * names are never parsed as typed ones. Down moves into the drop-down when no completion is
     * being offered.
     */
    private class CEKeyListener extends KeyAdapter {
        public void keyPressed(KeyEvent e) {
            if (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED && !e.isAltDown() && !isNonEditingKey(e)) {
                startTyping();
            }
            if (e.getKeyCode() == KeyEvent.VK_DOWN && foundContacts == null && getRecipientsCount() > 0) {
                showPopup();
                popupList.selectAtIndex(0);
                popupList.requestFocus();
            }
        }

        private boolean isNonEditingKey(KeyEvent e) {
            int code = e.getKeyCode();
            return code == KeyEvent.VK_ESCAPE
                    || (e.isControlDown() && (code == KeyEvent.VK_A || code == KeyEvent.VK_C));
        }
    }

    /**
     * Dropped contacts become recipients; dropped text is inserted to be resolved like typed text.
     */
    private class CEDropListener extends DropTargetAdapter {
        public void drop(DropTargetDropEvent dtde) {
            try {
                if (dtde.isDataFlavorSupported(GWFlavors.contactsFlavor)) {
                    dtde.acceptDrop(DnDConstants.ACTION_COPY);
                    List list = (List) dtde.getTransferable().getTransferData(GWFlavors.contactsFlavor);
                    for (int i = 0; i < list.size(); i++) {
                        addRecipient((Addressable) list.get(i));
                    }
                    dtde.dropComplete(true);
                } else if (dtde.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                    dtde.acceptDrop(DnDConstants.ACTION_COPY);
                    Object text = dtde.getTransferable().getTransferData(DataFlavor.stringFlavor);
                    requestFocus();
                    replaceSelection(String.valueOf(text).replaceAll("[\r\n]+", ";"));
                    dtde.dropComplete(true);
                } else {
                    dtde.rejectDrop();
                }
            } catch (Exception e) {
                logger.error(e);
                logger.debug(e, e);
                dtde.dropComplete(false);
            }
        }
    }

    /**
     * Drop-down window below the field holding the recipients list.
     */
    static class CustomPopupMenu extends CEPopupMenu {
        CustomPopupMenu(JFrame owner, PopupList list) {
            super(owner);
            init(list);
        }

        CustomPopupMenu(JDialog owner, PopupList list) {
            super(owner);
            init(list);
        }

        private void init(PopupList list) {
            // Showing the drop-down must leave the keyboard focus in the field.
            setAutoRequestFocus(false);
            setShownAlowed(true);
            getContentPane().add(new OrientableScrollPane(list));
        }

        public void dismiss() {
            setVisible(false);
        }
    }
}
