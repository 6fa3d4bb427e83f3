package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.ControllerManager;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.MachineSettings;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.ActionAttachmentOpen;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.InstallSharedABDialog;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.dialogs.installfolder.InstallFolderDialog;
import com.novell.gw.jclient.application.dialogs.saveasdialog.SaveAsDialog;
import com.novell.gw.jclient.application.frames.FramesFactory;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.compose.FrameComposePostedItem;
import com.novell.gw.jclient.application.frames.open.FrameOpen;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.eng_impl.GWItemFactory;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * This class is utilities for editing of the messages
 * <br>
 * <br>Open/delete
 * <br>Get values of the item parts
 */
public class MessageUtils {

    /**
     * The logger is keyed by this class.
     */
    static Logger logger = Logger.getLogger(MessageUtils.class);

    /**
     * Method open item. It decides to open FrameOpen or to activate FrameOpen for that Item if it
     * is opened.
     * @param item item to open in FrameOpen.
     * @param itemDescription if a new frame will be opened it also takes an descriptuion from the table
     * @param mainFrameContereller the main frame's controller
     */
    public static void openItem(AbstractItem item, ItemDescription itemDescription,
                                MVCController mainFrameContereller) {
        openItem(item, itemDescription, mainFrameContereller, false);
    }

    /**
     * Method open item. It decides to open FrameOpen or to activate FrameOpen for that Item if it
     * is opened.
     * @param item item to open in FrameOpen.
     * @param itemDescription if a new frame will be opened it also takes an descriptuion from the table
     * @param mainFrameContereller the main frame's controller
     * @param useLastFrameParameter use last open frame location
     */
    public static void openItem(AbstractItem item, ItemDescription itemDescription,
                                MVCController mainFrameContereller, boolean useLastFrameParameter) {
        // An item already shown in a FrameOpen reuses that frame instead of opening a second one
        // for it.
        FrameOpen frame = GWClient.getOpenFrame(item);
        if (frame == null) {
            // This is read before the new frame is created, so it refers to the previously opened
            // frame and not the one built below.
            FrameOpen lastFrame = Application.getLastFrameOpen();
            frame = new FrameOpen(itemDescription, GWClient.getApplication(), mainFrameContereller);
            // The new frame's controller processes command NEW_WINDOW_CREATED before the frame is shown.
            GlobalCommand cmd = new GlobalCommand(Commands.NEW_WINDOW_CREATED, frame);
            MVCController controller = frame.getController();
            controller.processCommand(cmd);
            if (useLastFrameParameter && (lastFrame != null)) {
                // Cascades the new frame 20 pixels right and down from the last one: a last frame
                // at (100, 50) places this one at (120, 70). Default placement is used when the
                // flag is off or no frame was opened before.
                frame.showMe(lastFrame.getLocation().x + 20, lastFrame.getLocation().y + 20);
            } else {
                frame.showMe();
            }
        } else {
            // The existing frame's content is refreshed first, then a hidden or minimized frame is
            // made visible and brought to the front.
            frame.showItemContent();

            if (frame.isVisible() == false) {
                frame.setVisible(true);
            }
            UIUtils.restoreFrameState(frame);
            frame.toFront();
        }
    }

    public static void doOpenItem(ItemDescription description, boolean useLastFrameParameter,
                                  ApplicationFrame mainFrame,
                                  MVCController mainFrameContereller) {
        // The type tests run top down. isPersonal is checked before isDraft, so a personal item
        // that is also a draft opens as a posted item and not as a draft.
        AbstractItem item = description.getItem();

        // check if this is a request of Shared folder
        if (item instanceof GWSharedFolderNotification) {
            // install folder
            InstallFolderDialog ifd = new InstallFolderDialog(mainFrame, (GWSharedFolderNotification)item);

            ifd.showMe();
        // check if this is a request of Shared address book
        } else if (item instanceof SharedAddressBookNotificationItem) {
            SharedAddressBookNotificationItem notification = (SharedAddressBookNotificationItem)item;
            InstallSharedABDialog abd = new InstallSharedABDialog(mainFrame, notification);

            abd.pack();
            abd.setVisible(true);
        } else if (item instanceof DocumentItem) {
            openDocumentItem(item);
        } else if (item.isPersonal()) { // posted item
            // While another operation is working on the item, opening is skipped silently.
            if (item.isProcessing() == true) {
                // this item has an another operation in progress so we can't open it now.
                return;
            }
            openPostedItem(item, mainFrameContereller);
        } else if (item.isDraft()) { // if this item is draft

            // will be opened in the compose frame
            openDraftItem(item, ControlsUtils.getUserGuid(mainFrameContereller));
        } else {
            MessageUtils.openItem(item, description, mainFrameContereller, useLastFrameParameter);
        }
    }

    /**
     * <CODE>openDocumentItem</CODE> - opens document item
     *
     * @param item - the item to be opened
     */
    private static void openDocumentItem(final AbstractItem item) {
        // The document is opened through its first attachment. The item is assumed to hold at
        // least one, and it is cast to GWAttachment.
        ActionAttachmentOpen.openAttachment((GWAttachment)((DocumentItem)item).getAttachments().getIDObjectAt(0));
    }

    /**
     * <CODE>openPostedItem</CODE> - opens posted item
     *
     * @param item - the item to be opened
     */
    private static void openPostedItem(final AbstractItem item, MVCController controller) {
        // An open compose frame for the same item is reused and brought forward instead of opening
        // another.
        FrameCompose composeFrame = GWClient.getComposeFrame(item);

        if (composeFrame != null) {
            if (composeFrame.isVisible() == false) {
                composeFrame.setVisible(true);
            }
            UIUtils.restoreFrameState(composeFrame);
            composeFrame.toFront();
        } else {
            try {
                // The frame is given the item built by GWItemFactory from the native object, not
                // the passed-in item.
                AbstractItem newItem = GWItemFactory.gwObjectToItem(item.getNativeItem());
                // Whether the native item may be modified decides both the HTML conversion and the
                // frame kind. Writable items get an editable FrameComposePostedItem, read-only
                // ones a FrameOpen.
                boolean writable = newItem.getNativeItem().canModify();
                String userGuid;

                // If HTMLUtils.isDefaultComposeHTML() == true and Posted Item.writable == true,
                // we set Posted Item as a HTML Message.
                if ((false == HTMLUtils.isDefaultComposeHTML() || false == writable)) {
                    // do nothing, we need Compose as it is
                } else {
                    if (newItem.isHTMLMessage()) {
                        HTMLUtils.setupHTMLMessageBody(newItem);
                    } else {
                        HTMLUtils.convertPlainTextToHTMLMessageBody(newItem);
                    }
                }

                ApplicationFrame frame;

                if (writable) {
                    userGuid = ControlsUtils.getUserGuid(controller);
                    frame = new FrameComposePostedItem(newItem, GWClient.getApplication(), true, controller, false,
                                                       userGuid);
                } else {
                    frame = new FrameOpen(new ItemDescription(newItem), GWClient.getApplication(), controller);
                }
                // Unlike openItem, here the frame is shown first and command NEW_WINDOW_CREATED is processed
                // after.
                frame.showMe();

                GlobalCommand cmd = new GlobalCommand(Commands.NEW_WINDOW_CREATED, frame);
                MVCController frameController = frame.getController();

                frameController.processCommand(cmd);
            } catch (GWCommandException exc) {
                // If building the item fails, it is only logged at debug level. No frame opens and
                // the user is not told.
                logger.debug(exc, exc);
            }
        }
    }

    /**
     * This method open compose frame for draft item.
     *
     * @param item the item to open
     * @param userGuid the user's guid
     */
    private static void openDraftItem(final AbstractItem item, String userGuid) {
        // An open compose frame for the same draft is reused and brought forward instead of
        // opening another.
        FrameCompose composeFrame = GWClient.getComposeFrame(item);

        if (composeFrame != null) {
            if (composeFrame.isVisible() == false) {
                composeFrame.setVisible(true);
            }
            UIUtils.restoreFrameState(composeFrame);
            composeFrame.toFront();
        } else {
            try {
                AbstractItem newItem = GWItemFactory.gwObjectToItem(item.getNativeItem());

                // set the item up as an HTML message when the user composes in HTML and HTML is allowed
                MachineSettings.TextOption textOptions = OptionManager.getInstance().getTextOption();
                // HTML setup needs both the user's HTML compose preference and HTML not being
                // disallowed.
                boolean userHTML = textOptions.isDefaultComposeHTML() && !textOptions.isHTMLDisallowed();
                if (userHTML) {
                    if (newItem.isHTMLMessage()) {
                        HTMLUtils.setupHTMLMessageBody(newItem);
                    } else {
                        HTMLUtils.convertPlainTextToHTMLMessageBody(newItem);
                    }
                }

                ApplicationFrame frame;

                frame = FramesFactory.getComposeFrame(newItem, GWClient.getApplication(), true, userGuid);
                frame.showMe();

                GlobalCommand cmd = new GlobalCommand(Commands.NEW_WINDOW_CREATED, frame);
                MVCController frameController = frame.getController();

                frameController.processCommand(cmd);
            } catch (GWCommandException exc) {
                logger.debug(exc, exc);
            }
        }
    }

    /**
     * Looks up the controller registered at the frame level of the given controller's level.
     * Returns null when that controller's view is not an ApplicationFrame.
     */
    public static MVCController getMainFrameController(MVCController controller) {
        Level frameLevel = LevelManager.getInstance().getFrameLevel(controller.getLevel());
        MVCController mainFrameController =
                ControllerManager.getInstance().get(frameLevel);
        if (mainFrameController.getMVCView() instanceof ApplicationFrame) {
            return mainFrameController;
        } else {
            return null;
        }
    }

    /**
     * Returns true without asking when delete confirmation is off. Otherwise only a Yes answer
     * allows the delete, so No or closing the dialog cancels it.
     */
    private static boolean isDeletingAllowed(boolean plural, Component parentComponent) {
        if (OptionManager.getInstance().getGeneralOptions().isDeleteConfirmationAllowed()) {
            String question;
            String title;

            if (plural) {
                question = StringResources.DELETE_SELECTED_MESSAGES_Q;
                title = StringResources.DELETE_MESSAGES;
            } else {
                question = StringResources.DELETE_SELECTED_MESSAGE_Q;
                title = StringResources.DELETE_MESSAGE;
            }

            if (JOptionPane.showConfirmDialog(parentComponent, question, title, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                return false;
            }
        }
        return true;
    }

    /**
     * Method thet calse delete method from engine.
     *
     * @param frames a collection of the items to be deleted
     * @param ml the item list
     * @param parentComponent a parent component
     */
    public static void delete(final IDObjectsCollection frames, final ItemList ml, Component parentComponent) {
        if (isDeletingAllowed(true, parentComponent) == false) {
            return;
        }
        // The item frames are disabled before the engine delete is started.
        Application.disableFrames(frames);
        GWEngineUtils.deleteItems(frames, ml);
    }

    /**
     * Method thet calse delete method from engine.
     *
     * @param ml the item list
     * @param item item to be deleted.
     * @param parentComponent a parent component
     */
    public static boolean delete(ItemList ml, AbstractItem item, Component parentComponent) {
        // Returns false when the user declines, and true once the delete has been handed to the
        // engine.
        if (isDeletingAllowed(false, parentComponent) == false) {
            return false;
        }

        // The single item is wrapped in a collection because disableFrames takes a collection.
        IDObjectsCollection collection = new IDObjectsCollection();
        collection.addIDObject(item);
        Application.disableFrames(collection);
        GWEngineUtils.deleteItem(ml, item);

        return true;
    }

    /**
     * This method call GW method and save attachment by attach.
     *
     * @param attachment the attachment to save
     * @param filePath the path to save the attachment to
     */
    public static void saveAttachment(final GWAttachment attachment, final String filePath) {
        // Wait cursor
        // This work is running in the not AWT thread
        MessageUtils.showBusyCursor(true);
        // The save runs on its own thread. A null attachment is skipped without error. A
        // GWCommandException is logged and shown through ErrorDialog on the event thread.
        Thread thr = new Thread() {
            public void run() {
                try {
                    if (attachment != null) {
                        GWEngineUtils.saveAttachment(attachment, filePath);
                    }
                } catch (final GWCommandException e) {
                    logger.error(e, e);
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            ErrorDialog.processGWException(e);
                        }
                    });
                }
            }
        };

        thr.start();
        // Blocks the caller and repaints every 50 ms until the save thread ends. The busy cursor
        // therefore stays on for the whole save and is cleared only afterwards.
        repaint(thr);

        // Wait cursor
        MessageUtils.showBusyCursor(false);
    }

    /*
     * The busy cursor applies to all frames.
     */
    private static void showBusyCursor(boolean show) {
        // Every object returned by getAllFrames is cast to JFrame.
        IDObjectsCollection allFrames = Application.getAllFrames();

        for (int i = 0; i < allFrames.size(); i++) {
            showBusyCursor((JFrame)allFrames.getIDObjectAt(i), show);
        }
    }

    /*
     * Repaints the content panes and menu bars of all frames and
     * the content panes of their showing dialogs.
     */
    private static void repaintFrames() {
        IDObjectsCollection allFrames = Application.getAllFrames();
        Window[] ws;

        for (int i = 0; i < allFrames.size(); i++) {
            JFrame frame = (JFrame)allFrames.getIDObjectAt(i);
            JComponent comp = (JComponent)frame.getContentPane();

            // paintImmediately draws synchronously, so the frames keep updating while the calling
            // thread is held in repaint.
            comp.paintImmediately(comp.getVisibleRect());
            comp = frame.getJMenuBar();
            comp.paintImmediately(comp.getVisibleRect());

            ws = frame.getOwnedWindows();

            for (int j = 0; j < ws.length; j++) {
                Window w = ws[j];

                // Only JDialogs that are showing are repainted. Other owned windows are skipped.
                if (w instanceof JDialog) {
                    if (((JDialog)w).isShowing()) {
                        Container c = ((JDialog)w).getContentPane();

                        if (c instanceof JComponent) {
                            ((JComponent)c).paintImmediately(((JComponent)c).getVisibleRect());
                        }
                    }
                }
            }
        }
    }

    /*
     * Set frame glass pane if show then we set busy cursor and show the frame's
     * glass pane. If not we revert those operation.
     */
    private static void showBusyCursor(JFrame frame, boolean show) {
        if (frame != null) {
            int type = (show) ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR;
            // When isJDKMoreThan5 is false, the frame is re-enabled before its glass pane is
            // shown.
            if (show && !UIUtils.isJDKMoreThan5()) {
                frame.setEnabled(true);
            }
            frame.getGlassPane().setCursor(Cursor.getPredefinedCursor(type));
            // The visible glass pane carries the wait cursor over the whole frame. Hiding it
            // restores the default cursor.
            frame.getGlassPane().setVisible(show);

            Window[] ws = frame.getOwnedWindows();

            for (int j = 0; j < ws.length; j++) {
                if ((ws[j] instanceof JDialog) && ((JDialog)ws[j]).isShowing()) {
                    JDialog dialog = (JDialog)ws[j]; // take into account only JDialogs
                    dialog.getGlassPane().setCursor(Cursor.getPredefinedCursor(type));
                    dialog.getGlassPane().setVisible(show);
                    // When clearing the cursor on the same isJDKMoreThan5-false path, the parent
                    // of a showing SaveAsDialog is disabled again while the dialog stays up.
                    if (dialog instanceof SaveAsDialog && !show && !UIUtils.isJDKMoreThan5()) {
                        dialog.getParent().setEnabled(false); // prohibit user interaction in the parent of the dialog
                    }
                }
            }
        }
    }

    /*
     * Repaints the frames until the given thread has finished.
     */
    private static void repaint(Thread thr) {
        // Polls every 50 ms for as long as the worker thread is alive.
        while (thr.isAlive()) {
            repaintFrames();
            try {
                Thread.sleep(50);
            } catch (InterruptedException exc) {
                // On interruption the worker is interrupted and joined. The current thread's
                // interrupt flag is then set again so callers can still see it. After the join the
                // worker is dead, so the loop ends.
                thr.interrupt();

                try {
                    thr.join(); //Wait until the thread "thr" is not dead.
                } catch (InterruptedException e) {
                    logger.error(e);
                    logger.debug(e, e);
                }

                if (!Thread.currentThread().isInterrupted())
                    Thread.currentThread().interrupt(); //interrupt if we have been interrupted earlier
            }
        }
    }
}
