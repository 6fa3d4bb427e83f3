/*
 * An abstract Swing panel that lists the attachments of one item in a scroll pane, with four
 * display modes, context menus, drag support and double-click opening. Subclasses fill the list
 * through parseGWItem whenever setMVCModel or setHideSystemAttachments sets the item. The panel
 * builds its own AttachmentQuickViewController, which feeds it models from frame events and
 * receives selection and open requests back as Commands. The content component is a ListView for
 * three modes and a TableView for details. createContent swaps it and moves the mouse, selection
 * and drag hooks to the new component. setViewMode keeps the elements, selection and focus across
 * that swap and stores the mode in the environment options.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.cache.IdentifiedObject;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.Borders;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.menus.AttachmentPopupMenu;
import com.novell.gw.jclient.application.controls.menus.AttachmentsPopupMenu;
import com.novell.gw.jclient.application.controls.menus.GWMenu;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButtonMenuItem;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.ItemDescription;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.options.EnvironmentOptions;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public abstract class AttachmentView extends JPanel implements MVCView {

    private static Logger                       logger                        = Logger
                                                                                      .getLogger (AttachmentView.class);

    public static final String                  ACTION_OPEN_ATTACHMENT_GWITEM = "open gwitem attachment";

    public static final String                  ACTION_OPEN_ATTACHMENT_FILE   = "open attachment file";
    public static final String                  ACTION_PRINT_ATTACHMENT_GWITEM = "print gwitem attachment";

    /**
     * The view modes must stay contiguous from SMALL_ICONS_VIEW to DETAILS_VIEW, because
     * setViewMode range-checks against those two ends.
     */
    public static final int                     SMALL_ICONS_VIEW              = 0;

    public static final int                     LARGE_ICONS_VIEW              = 1;

    public static final int                     LIST_VIEW                     = 2;

    public static final int                     DETAILS_VIEW                  = 3;

    /**
     * This is only the starting value; buildUI replaces it right away with the mode stored in the
     * environment options.
     */
    private int                                 viewMode                      = LARGE_ICONS_VIEW;

    /**
     * A new group is made for each popup, so the radio items of one menu never share selection
     * state with an older menu.
     */
    private ButtonGroup                         iconsSizeButtonGroup;

    protected AttachmentQuickViewController     controller;

    /**
     * After construction this is never null, because buildUI installs a ListView before anything
     * else can use it.
     */
    protected ViewContent                       listContent;

    protected boolean                           viewMessage;

    protected Boolean                           hideSystemAttachments;

    /**
     * Holds the item whose attachments are listed; it is null after a null model.
     */
    protected AbstractItem                      item;

    private AVListSelectionListener             listSelectionListener;

    private AVMouseListener                     listMouseListener;

    protected AppAction                         actionPrintMessage;

    /**
     * A single listener instance is shared by the drag recognizers created for every content
     * component.
     */
    private DragGestureListener                 dragGestureListener           = new AttachmentsDragGestureListener (this);

    protected JScrollPane                       sp;

    protected AttachmentView(boolean viewMessage, MVCController controller) {
        this.viewMessage = viewMessage;
        // The caller's controller becomes the parent of a new quick-view controller owned by this
        // view.
        this.controller = new AttachmentQuickViewController (this, controller);
        buildUI ();
    }

    private void buildUI() {
        // One print action is created once and reused by every item popup; getItemPopupMenu
        // repoints its model each time.
        actionPrintMessage = new ActionProcessGWItemAttachment (this, controller.getActionList (),
                "Print", StringResources.PRINT_D);

        setBorder (BorderFactory.createEmptyBorder ());
        setLayout (new BorderLayout ());

        iconsSizeButtonGroup = new ButtonGroup ();
        listSelectionListener = new AVListSelectionListener ();
        listMouseListener = new AVMouseListener (this);

        // An empty ListView is installed first, so that setViewMode has a component to read focus
        // and elements from. If the stored mode is details, setViewMode then swaps this for a
        // TableView.
        ViewContent content = new ListView (viewMessage, new Object[0]);
        createContent (content);
        // Applying the stored mode also writes it back into the options, as setViewMode always
        // does.
        setViewMode (OptionManager.getInstance ()
                .getEnvironmentOptions ()
                .getAttachmentIconSizeID ());
    }

    protected JPopupMenu getMultipleObjectsPopupMenu(Object[] objects) {
        // The menu's flag is true only when more than one object is passed.
        return new AttachmentsPopupMenu (controller.getActionList (), objects.length > 1);
    }

    private JPopupMenu getSingleObjectPopupMenu(Object object) {
        JPopupMenu popup = null;

        if (object instanceof GWAttachment) {
            // The attachment is sent to the controller as a command before its menu is built.
            Command cmd = new Command (30, object);
            controller.processCommand (cmd);

            popup = AttachmentView.this.getAttachmentPopupMenu ();
        }
        else if (object instanceof AbstractItem) {
            popup = getItemPopupMenu ((AbstractItem) object);
        }
        // The result is null for anything that is neither an attachment nor an item, including a
        // null from a click on empty space; appendDefaultActions then supplies a fresh menu.
        return popup;
    }

    protected JPopupMenu getItemPopupMenu(AbstractItem item) {
        JPopupMenu popup = new SensitivePopupMenu (this);

        // The shared print action is repointed here so that it acts on the item this popup was
        // opened for.
        actionPrintMessage.setMVCModel (item);

        popup.add (new OpenGWItemAction (this, item));
        popup.add (actionPrintMessage.getMenuItem ());

        return popup;
    }

    protected JPopupMenu getAttachmentPopupMenu() {
        return new AttachmentPopupMenu (controller.getActionList (), listContent);
    }

    protected JPopupMenu createPopupMenu() {
        JPopupMenu popup = null;

        // With nothing selected, popup stays null and the menu ends up holding only the View
        // submenu.
        Object[] items = getSelectedObjects ();

        if (items.length > 1) { // show common popup menu
            popup = getMultipleObjectsPopupMenu (items);
        }
        else if (items.length == 1) { // show single object popup menu
            popup = getSingleObjectPopupMenu (items[0]);
        }
        return appendDefaultActions (popup);
    }

    protected Object[] getSelectedObjects() {
        return listContent.getSelectedValues ();
    }

    /**
     * Always returns a non-null menu. It adds a separator when extending an existing menu and
     * makes a new menu otherwise.
     */
    protected JPopupMenu appendDefaultActions(JPopupMenu popup) {
        if (popup != null) {
            popup.addSeparator ();
        }
        else {
            popup = new JPopupMenu ();
        }
        JMenu viewSubMenu = new GWMenu (StringResources.VIEW);
        iconsSizeButtonGroup = new ButtonGroup ();

        viewSubMenu.add (getMenuItem (LARGE_ICONS_VIEW, StringResources.LARGE_ICONS));

        viewSubMenu.add (getMenuItem (SMALL_ICONS_VIEW, StringResources.SMALL_ICONS));

        viewSubMenu.add (getMenuItem (LIST_VIEW, StringResources.LIST));

        viewSubMenu.add (getMenuItem (DETAILS_VIEW, StringResources.DETAILS));

        popup.add (viewSubMenu);

        return popup;

    }

    /**
     * Each call adds a new radio item to the button group of the menu being built. Only the item
     * matching the current mode starts selected.
     */
    private JMenuItem getMenuItem(int viewID, String name) {
        // Choosing the item calls setViewMode with viewID through ActionChangeItemIconSize.
        JRadioButtonMenuItem menuItem = new OrientableRadioButtonMenuItem (new ActionChangeItemIconSize (this,
                viewID, name));

        iconsSizeButtonGroup.add (menuItem);

        if (viewMode == viewID) {
            menuItem.setSelected (true);
        }
        return menuItem;
    }

    /**
     * Several selected objects send their indices, one sends the object itself, and an empty
     * selection sends nothing.
     */
    private void processItemSelection(Object[] selectedItems) {
        if (selectedItems.length > 1) {
            controller.processCommand (new Command (880,
                    getSelectedIndices ()));
        }
        else if (selectedItems.length == 1) {
            controller.processCommand (new Command (50, selectedItems[0]));
        }
    }

    public int[] getSelectedIndices() {
        return listContent.getSelectedIndices ();
    }

    public void setViewMode(int viewMode) {
        // A value such as 4 or -1 throws here, before the options or the current mode are touched.
        if (viewMode < SMALL_ICONS_VIEW || viewMode > DETAILS_VIEW) {
            throw new IllegalArgumentException ("Unsuported view mode");
        }
        EnvironmentOptions envOptions = OptionManager.getInstance ()
                .getEnvironmentOptions ();

        // The mode is saved even when it equals the current one, so every call rewrites the
        // environment options.
        envOptions.setAttachmentIconSizeID (viewMode);
        OptionManager.getInstance ()
                .setEnvironmentOptions (envOptions);

        this.viewMode = viewMode;

        ViewContent newContent = null;
        // Focus is read before any swap, because createContent replaces the component that holds
        // it.
        boolean hasFocus = listContent.isFocused ();
        switch (this.viewMode) {
        case LARGE_ICONS_VIEW:
        case SMALL_ICONS_VIEW:
        case LIST_VIEW:
            // Moving between the three list modes keeps the existing ListView and only changes its
            // mode. A new ListView is built only when leaving the table.
            if (listContent instanceof TableView) {
                // performed when the user changes from the detailed view
                // to any other view
                Object[] items = listContent.getElements ();
                Object[] selected = getSelectedObjects ();
                newContent = new ListView (viewMessage, items);
                createContent (newContent);
                // Selection is restored from the saved objects, because the new component is built
                // from the same element array.
                listContent.selectItems (selected);
            }
            listContent.setViewMode (viewMode);
            break;
        // The table has no sub-modes, so unlike the list branch this one never calls
        // listContent.setViewMode.
        case DETAILS_VIEW:
            if ((listContent instanceof ListView)) {
                // performed when the user changes from any other
                // view to the detailed view
                Object[] items = listContent.getElements ();
                Object[] selected = getSelectedObjects ();
                newContent = new TableView (viewMessage, items);
                createContent (newContent);
                listContent.selectItems (selected);
            }
            break;
        default:
            break;
        }

        // Focus is restored on whichever component is current after the switch.
        listContent.setFocused (hasFocus);
    }

    protected void createContent(ViewContent content) {
        // listContent is null only on the first call from buildUI, so there are no listeners to
        // detach yet.
        if (listContent != null) {
            unRegisterListeners ();
        }
        this.listContent = content;

        registerListeners ();

        // The old scroll pane is detached and removed, so only one pane occupies the centre of the
        // layout.
        if (sp != null) {
            sp.removeMouseListener (listMouseListener);
            remove (sp);
        }
        sp = new ColoredScrollPane ((JComponent) listContent);

        sp.setBorder (Borders.getEmptyTextComponentBorder (false));

        sp.addMouseListener (listMouseListener);

        add (sp, BorderLayout.CENTER);
        listContent.updateScrollPane ();

        DragSource dragSource = DragSource.getDefaultDragSource ();
        // Every new content component needs its own recognizer; the one made for the old component
        // is not reused.
        dragSource.createDefaultDragGestureRecognizer ((JComponent) listContent, DnDConstants.ACTION_COPY_OR_MOVE,
                dragGestureListener);

        revalidate ();
        repaint ();
    }

    protected void registerListeners() {
        listContent.addMouseListener (listMouseListener);
        listContent
                .addListSelectionListener (listSelectionListener);
    }

    protected void unRegisterListeners() {
        listContent.removeMouseListener (listMouseListener);
        listContent
                .removeListSelectionListener (listSelectionListener);
    }

    public void setController(MVCController controller) {
    }

    public MVCController getController() {
        return controller;
    }

    public void setMVCModel(Object model) {
        // The list is always emptied first. An unsupported model type then throws
        // IllegalArgumentException with the list already cleared and item unchanged.
        listContent.removeAllElements ();
        if (model instanceof ItemDescription) {
            // An ItemDescription is unwrapped to its item before parsing.
            item = ((ItemDescription) model).getItem ();
            parseGWItem ();
        }
        else if (model instanceof AbstractItem) {
            item = (AbstractItem) model;
            parseGWItem ();
        }
        else if (model == null) {
            this.item = null;
        }
        else {
            throw new IllegalArgumentException ();
        }
    }

    protected abstract void parseGWItem();

    public AbstractItem getItem() {
        return item;
    }

    public Object getMVCModel() {
        return null;
    }

    public void selectAttachment(IdentifiedObject attachment) {
        // The attachment is passed in a one-element array, the same form used to restore
        // selections after a mode switch.
        listContent.selectItems (new Object[] {
                attachment
        });
    }

    private void processDClick(Point p) {
        // A double-click on empty space can yield null here, which matches neither branch and does
        // nothing.
        Object o = listContent.getItemAtPoint (p);
        if (o instanceof GWAttachment) {
            // Attachments open through the action named "Open Attachment" in the controller's
            // action list rather than directly.
            controller.getActionList ()
                    .performAction ("Open Attachment");
        }
        else if (o instanceof AbstractItem) {
            processGWItemDClick ((AbstractItem) o);
        }
    }

    protected void processGWItemDClick(AbstractItem item) {
        // The comparison is by identity. The item already shown opens in its own window, and any
        // other item, such as an embedded message, replaces this view's content.
        if (item == this.item) { // the item shown by this view
            MessageUtils.openItem (item, new ItemDescription (item), controller);
        }
        else {
            openEmbeddedItem (item);
        }
    }

    void openEmbeddedItem(AbstractItem item) {
        // The controller is told of the embedded item first; the view then reloads with that
        // item's attachments.
        getController ().processCommand (new Command (920, item));
        setMVCModel (item);
    }

    class AVListSelectionListener implements ListSelectionListener {

        /**
         * While false, selection changes are ignored and no commands are sent.
         */
        private boolean enabled = true;

        public void valueChanged(ListSelectionEvent e) {
            // Events marked as adjusting are skipped, so a drag-selection sends one command when
            // it ends instead of one per step.
            if (enabled && !e.getValueIsAdjusting ()) {
                processItemSelection (getSelectedObjects ());
            }
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    private static class AVMouseListener extends MouseAdapter {

        private final AttachmentView attachmentView;

        private AVMouseListener(AttachmentView attachmentView) {
            this.attachmentView = attachmentView;
        }

        public void mouseReleased(MouseEvent e) {
            doPopup (e);
        }

        /**
         * Swing reports the popup trigger on press on some platforms and on release on others, so
         * both handlers call doPopup. A press also first clears any leftover popup highlight.
         */
        public void mousePressed(MouseEvent e) {
            // clear selection of item for which popup menu was called
            clearPopupSelection ();
            doPopup (e);
        }

        private void doPopup(MouseEvent e) {
            if (e.isPopupTrigger ()) {
                AttachmentView view = attachmentView;
                Object[] selection = view.getSelectedObjects ();
                Point p = e.getPoint ();

                // The object under the pointer is marked as the popup item, so it is highlighted
                // while its menu is built.
                Object o = view.listContent.getItemAtPoint (p);
                attachmentView.listContent.setPopupItem (o, true);
                // Right-clicking an unselected object, or empty space, gives a menu for that
                // object alone and leaves the selection as it was. For example, with A and B
                // selected, right-clicking C shows C's menu, while right-clicking B shows the menu
                // for both.
                if (!isPointSelected (selection, o)) {
                    // single object popup
                    JPopupMenu menu = view.getSingleObjectPopupMenu (o);
                    // The menu is offset 10 pixels right and down from the click point.
                    view.appendDefaultActions (menu)
                            .show ((JComponent) view.listContent, p.x + 10, p.y + 10);
                }
                else {
                    // show popup according to selection
                    view.createPopupMenu ()
                            .show ((JComponent) view.listContent, p.x + 10, p.y + 10);
                }

                view.listContent.setPopupItem (o, false);
                view.repaint ();
            }
        }

        private boolean isPointSelected(Object[] selection, Object o) {
            for (int i = 0; i < selection.length; i++) {
                // Matching uses identity, so an equal but distinct object counts as unselected.
                if (selection[i] == o) {
                    return true;
                }
            }
            return false;
        }

        public void mouseClicked(MouseEvent e) {
            // What counts as a double-click is left to OS.isDoubleClick rather than a raw click
            // count.
            if (OS.isDoubleClick (e)) {
                attachmentView.processDClick (e.getPoint ());
            }
        }

        private void clearPopupSelection() {
            AttachmentView view = attachmentView;
            // The repaint is done only when a popup item was set, so ordinary presses do not
            // trigger one.
            if (view.listContent.getPopupItem () != null) {
                view.listContent.setPopupItem (null, false);
                ((JComponent) view.listContent).repaint ();
            }
        }

    }

    /**
     * Forwards to the action registered under actionID in the same list, after wrapping this
     * action's AbstractItem model in an ItemDescription. It does nothing when no model is set or
     * no action has that ID.
     */
    private static class ActionProcessGWItemAttachment extends AppAction {

        private String                      actionID;
        private final AttachmentView attachmentView;

        public ActionProcessGWItemAttachment(AttachmentView view, ActionList actionList, String myActionID,
                                             String name) {
            super (actionList, new AppActionModel ("", name));
            attachmentView = view;
            // The small icon is cleared so the menu item shows text only.
            this.putValue (Action.SMALL_ICON, null);
            this.actionID = myActionID;
        }

        public void actionPerformed(ActionEvent e) {
            if (getMVCModel () != null) {
                AppAction action = getActionList ().getAction (actionID);
                if (action != null) {
                    // The cast relies on the model being set to an AbstractItem, as
                    // getItemPopupMenu does.
                    action.setMVCModel (new ItemDescription ((AbstractItem) getMVCModel ()));
                    getActionList ().performAction (actionID);
                }
            }
        }
    }

    private static class ActionChangeItemIconSize extends AbstractAction {

        private int                         viewMode;
        private final AttachmentView attachmentView;

        public ActionChangeItemIconSize(AttachmentView view, int viewMode, String name) {
            super (name);
            attachmentView = view;
            this.viewMode = viewMode;
        }

        public void actionPerformed(ActionEvent e) {
            // Switching mode here also saves it to the options and may rebuild the content
            // component.
            attachmentView.setViewMode (viewMode);
        }
    }

    /**
     * While visible, this menu turns off selection in the content component, so the right-clicked
     * row does not steal the selection. Hiding it clears the popup highlight and turns selection
     * back on.
     */
    protected static class SensitivePopupMenu extends JPopupMenu {

        private final AttachmentView attachmentView;

        protected SensitivePopupMenu(AttachmentView view) {
            this.attachmentView = view;
        }

        public void setVisible(boolean b) {
            // The superclass call comes first, so the menu is shown or hidden before the selection
            // state changes.
            super.setVisible (b);

            if (b) {
                attachmentView.listContent.setSelectionEnabled (false);
            }
            else {
                attachmentView.listContent.setPopupItem (null);
                attachmentView.listContent.setSelectionEnabled (true);
                attachmentView.repaint ();
            }
        }
    }

    protected static class OpenGWItemAction extends AbstractAction {

        private AbstractItem                gwItem;
        private final AttachmentView attachmentView;

        public OpenGWItemAction(AttachmentView view, AbstractItem myGwItem) {
            super (StringResources.OPEN);
            this.attachmentView = view;
            gwItem = myGwItem;
        }

        public void actionPerformed(ActionEvent e) {
            // Opens gwItem with this view's quick-view controller as the controller argument.
            MessageUtils.openItem (gwItem, new ItemDescription (gwItem), attachmentView.controller);
        }
    }

    public void setHideSystemAttachments(Boolean hideSystemAttachments) {
        this.hideSystemAttachments = hideSystemAttachments;
        // The list is cleared and the current item re-parsed under the new setting; parseGWItem is
        // called even when no item is set.
        listContent.removeAllElements ();
        this.parseGWItem ();
    }

    public Component getListContent() {
        // The cast relies on every ViewContent here being a Swing component, as createContent also
        // assumes.
        return (Component) this.listContent;
    }
}
