/*
 * Shows a mail item in a properties panel above a vertical split, with the body viewer on top and
 * the attachment list below. setItem takes the top-level item and builds a tree of the messages
 * nested in it through message attachments. Attachment selections, embedded-message selections and
 * openParentMessage then use that tree to change which item's body is shown and whether a bar
 * naming the enclosing message appears. The body is shown as HTML, RTF or plain text according to
 * the user's text options, and a nested focus policy keeps Tab order cycling through the viewer
 * and its window.
 */
package com.novell.gw.jclient.application.controls.itemview.itemviewer;

import com.syreren.cache.IDObjectsCollection;
import com.syreren.components.htmleditor.HTMLExternalTextViewer;
import com.syreren.mvc.MVCController;
import com.syreren.utils.Utils;
import com.novell.gw.engine.MachineSettings;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.ActionSwitchAttachmentWindow;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.GWSplitPane;
import com.novell.gw.jclient.application.controls.attachmentlist.AttachmentView;
import com.novell.gw.jclient.application.controls.attachmentlist.OpenAttachmentView;
import com.novell.gw.jclient.application.controls.itemview.EmbededParentView;
import com.novell.gw.jclient.application.controls.itemview.GWItemPropertiesPanel;
import com.novell.gw.jclient.application.controls.itemview.contentviewer.ContentViewer;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.DividerPositionListener;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.DocumentItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.MessageBody;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;

import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;

public class ItemViewer extends JComponent {

    private static Logger logger = Logger.getLogger(ItemViewer.class);
    private AttachmentView attachmentView;
    private JSplitPane splitPane;
    /**
     * containerItem is the item passed to setItem and the root of itemsTree; currentItem is the
     * item whose body is shown, and it may be a message nested anywhere below the container.
     */
    private AbstractItem containerItem;
    private AbstractItem currentItem;
    private ContentViewer contentViewer;
    private GWItemPropertiesPanel itemPropertiesPanel;
    private EmbededParentView embededParentView;
    private JPanel mainContent;
    private static final int DEVIDER_SIZE = 4;

    //This property determines maximum size of the attachment file to be displayed in preview
    static private long MAX_PREVIEW_FILE_SIZE = 200000;
    /**
     * Records whether embededParentView is currently added at NORTH, so
     * setEmbededParentViewVisible adds or removes it at most once.
     */
    private boolean embededParentViewAdded;
    /**
     * The root node holds containerItem; each child node holds the enclosed item of a message
     * attachment, nested to any depth.
     */
    private DefaultMutableTreeNode itemsTree;
    private ItemViewerController controller;
    private FocusTraversalPolicy focusPolicy;
    private JPanel messagePanel;
    private JPanel attachmentsPanel;
    private String splitterType;
    /**
     * Set after a file attachment is previewed, so that selecting the embedded item that is
     * already current still reloads its body in setAttachment.
     */
    private boolean attachmentSelected;

    /**
     * The controller is created first because every child view takes it; build() runs last because
     * it lays out the views created here. The properties panel stays hidden until setItem receives
     * a non-null item.
     */
    public ItemViewer(MVCController ac, String splitterType) {
        this.splitterType = splitterType;
        setLayout(new BorderLayout());
        setDoubleBuffered(true);
        setOpaque(true);
        controller = new ItemViewerController(this, ac);
        contentViewer = new ContentViewer(controller);
        attachmentView = new OpenAttachmentView(true, controller);
        attachmentView.setPreferredSize(new Dimension(100, 60));
        attachmentView.setHideSystemAttachments(isHideSystemAttachments());
        itemPropertiesPanel = new GWItemPropertiesPanel(controller);
        embededParentView = new EmbededParentView(controller);
        focusPolicy = new ViewerFocusPolicy(this);
        itemPropertiesPanel.setVisible(false);
        build();
    }

    /**
     * Needs a non-null containerItem; setItem calls this only in its non-null branch.
     */
    private void buildEmbededMessageTree() {
        itemsTree = new DefaultMutableTreeNode(containerItem);
        buildTreeNodes(itemsTree, containerItem.getAttachments());
    }

    private AbstractItem getParentItemFor(AbstractItem item) {
        return getParentItemFor(itemsTree, item);
    }

    /**
     * Depth-first search that returns the user object of the node whose direct child equals item,
     * or null when item is the root or is absent. Example: container C holds message M1, which
     * holds M2; the parent of M2 is M1, of M1 is C, and of C null. With duplicates, the first
     * match in depth-first order wins.
     */
    private AbstractItem getParentItemFor(DefaultMutableTreeNode node, AbstractItem item) {
        for (int i = 0; i < node.getChildCount(); i++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
            if (child.getUserObject().equals(item)) {
                return (AbstractItem) node.getUserObject();
            }

            AbstractItem divedeResult = getParentItemFor(child, item);
            if (divedeResult != null) {
                return divedeResult;
            }
        }
        return null;
    }

    /**
     * Only message attachments become nodes; file attachments are skipped. Each enclosed item is
     * fetched with the user guid from the controller, and its own attachments are walked
     * recursively.
     */
    private void buildTreeNodes(DefaultMutableTreeNode node, IDObjectsCollection attachments) {
        for (int i = 0; i < attachments.size(); i++) {
            GWAttachment att = (GWAttachment) attachments.getIDObjectAt(i);
            if (att.isMessageAttachment()) {
                AbstractItem messageAttachment = att.getEnclosedItem(ControlsUtils.getUserGuid(controller));
                DefaultMutableTreeNode currentNode = new DefaultMutableTreeNode(messageAttachment);
                node.add(currentNode);
                buildTreeNodes(currentNode, messageAttachment.getAttachments());
            }
        }
    }

    /**
     * The desired attachment-list state starts as the saved option; when showAttachments is false
     * it becomes whether the item has extended attachments. Example: the option is false,
     * showAttachments is false and the item has extended attachments, so the desired state is
     * true, differs from the option, and the action switch is performed with true.
     */
    public void setItem(AbstractItem item, boolean showAttachments) {
        boolean attachListVisible = ApplicationOptions.getInstance().getBoolean("ATTACHLIST_VISIBLE", false);

        containerItem = item;

        if (item == null) {
            contentViewer.clear();
            itemPropertiesPanel.setVisible(false);
        } else {
            itemPropertiesPanel.setVisible(true);
            if (!showAttachments) {
                attachListVisible = item.hasExtendedAttachments();
            }
            buildEmbededMessageTree();
            // Must come before setupItemMessage, which reads currentItem.
            setCurrentItem(item);

            setupItemMessage();
            getController().updatePlainHTML();
            if (item instanceof DocumentItem) {
                // Selects the attachment at index 0 of a document item in the attachment view.
                attachmentView.selectAttachment(((DocumentItem) item).getAttachments().getIDObjectAt(0));
            }
        }
        // A new item starts with no file attachment previewed.
        attachmentSelected = false;
        boolean bNewAttachList = ApplicationOptions.getInstance().getBoolean("ATTACHLIST_VISIBLE", false);
        if (bNewAttachList != attachListVisible) {
            ((ActionSwitchAttachmentWindow) getController().getActionList().getAction("Attachment Window")).performSwitch(attachListVisible);
        }
    }

    /**
     * Unlike viewEmbededMessage, this also rebinds the attachment list and the properties panel;
     * the panel always gets containerItem as its parent.
     */
    private void setCurrentItem(AbstractItem item) {
        attachmentView.setMVCModel(item);
        currentItem = item;
        itemPropertiesPanel.setParentItem(containerItem);
        itemPropertiesPanel.setMVCModel(currentItem);
    }

    public ItemViewerController getController() {
        return controller;
    }

    /**
     * For a file attachment, the file is previewed, currentItem moves to its parent in itemsTree
     * when one exists, and the parent bar is refreshed. For an embedded item, the body is reloaded
     * only when the item differs from currentItem or a file was just previewed.
     */
    void setAttachment(Object selectedElement) {
        if (selectedElement instanceof GWAttachment) {
            refreshAttachment((GWAttachment) selectedElement);
            AbstractItem item = getParentItemFor(currentItem);
            if (item != null) {
                currentItem = item;
            }
            updateEmbededParentView();
            attachmentSelected = true;
        } else if (selectedElement instanceof AbstractItem) {
            AbstractItem item = (AbstractItem) selectedElement;

            if (!item.equals(currentItem) || attachmentSelected) {
                viewEmbededMessage(item);
            }
            attachmentSelected = false;
        }
    }

    /**
     * Makes the given item current and sets it up for reading
     *
     * @param item AbstractItem
     */
    void setEmbededMessage(AbstractItem item) {
        // Rebinds the views before rendering so the properties panel and attachment list match the
        // body shown.
        setCurrentItem(item);
        viewEmbededMessage(item);
        getController().updatePlainHTML();

    }

    /**
     * Show embedded email message
     *
     * @param item AbstractItem
     */
    private void viewEmbededMessage(AbstractItem item) {
        // Changes only the body and the parent bar; the attachment list and properties panel keep
        // their current model.
        currentItem = item;
        setupItemMessage();
        updateEmbededParentView();
    }

    /**
     * Shows the bar bound to the enclosing message when currentItem is nested, and hides it when
     * currentItem is the container.
     */
    private void updateEmbededParentView() {
        AbstractItem parentItem = getParentItemFor(currentItem);
        if (parentItem != null) {
            embededParentView.setMVCModel(parentItem);
        }
        setEmbededParentViewVisible(parentItem != null);
    }

    public void setupHTMLView() {
        setupHTMLMessage();
    }

    /**
     * An RTF body is preferred over the plain body. getMessageBody supplies an empty MessageBody
     * when currentItem is null.
     */
    public void setupPlainTextMessage() {
        if (getMessageBody().isRTFMessage()) {
            setupRTFMessage(getMessageBody().getRTFMessage());
        } else {
            setupPlainMessage(getMessageBody().getMessage());
        }
    }

    /**
     * The properties panel sits at NORTH and the split at CENTER. A resize weight of 1 gives all
     * extra height to the message panel. The listener is given the same splitterType key that
     * setShowAttachments reads a divider location from.
     */
    private void build() {
        messagePanel = new OrientablePanel(new BorderLayout());
        messagePanel.setBorder(BorderFactory.createEmptyBorder());
        messagePanel.add(contentViewer, BorderLayout.CENTER);

        attachmentsPanel = new OrientablePanel(new BorderLayout());
        attachmentsPanel.setBorder(BorderFactory.createEmptyBorder());
        attachmentsPanel.add(attachmentView, BorderLayout.CENTER);

        splitPane = new GWSplitPane(JSplitPane.VERTICAL_SPLIT, messagePanel, attachmentsPanel);

        splitPane.setBorder(BorderFactory.createEmptyBorder());
        splitPane.setOneTouchExpandable(false);
        splitPane.setResizeWeight(1);
        splitPane.setDividerSize(DEVIDER_SIZE);
        splitPane.addPropertyChangeListener(new DividerPositionListener(splitterType, splitPane));

        mainContent = new OrientablePanel(new BorderLayout());
        mainContent.setBorder(BorderFactory.createEmptyBorder());
        mainContent.add(itemPropertiesPanel, BorderLayout.NORTH);
        mainContent.add(splitPane, BorderLayout.CENTER);
        add(mainContent, BorderLayout.CENTER);

        // Runs last because it needs splitPane and attachmentsPanel to exist.
        setShowAttachments();
    }

    /**
     * The order of checks matters: images and PDFs are handled at any size, and the size limit
     * applies only to the later types. Example: a 300000-byte .txt gets the too-large message,
     * while a 300000-byte image is still saved and shown. Types shown from a path are saved first.
     * On GWCommandException the error is logged and the viewer stays cleared.
     */
    private void refreshAttachment(GWAttachment att) {
        String extension = Utils.getExtention(att.getFileName());

        contentViewer.clear();
        try {
            if (ControlsUtils.isImage(extension)) {
                GWEngineUtils.saveAttachment(att);
                contentViewer.setupImage(ControlsUtils.getAttachmentFilePath(att).getAbsolutePath());
            } else if (ControlsUtils.isPDF(extension)) {
                contentViewer.setupMessage(StringResources.PDF_SHOULD_BE_VIEWED_WITH_AN_EXTERN);
            } else if (att.getSize() > MAX_PREVIEW_FILE_SIZE) {
                contentViewer.setupMessage(StringResources.THE_ATTACHMENT_IS_TOO_LARGE);
            } else if (ControlsUtils.isHTML(extension)) {
                GWEngineUtils.saveAttachment(att);
                contentViewer.setupHTMLPage(ControlsUtils.getAttachmentFilePath(att).getAbsolutePath());
            } else if (ControlsUtils.isText(extension)) {
                GWEngineUtils.saveAttachment(att);
                contentViewer.setupText(ControlsUtils.getAttachmentFilePath(att).getAbsolutePath());
            } else if (ControlsUtils.isRTF(extension)) {
                GWEngineUtils.saveAttachment(att);
                contentViewer.setupRTF(ControlsUtils.getAttachmentFilePath(att).getAbsolutePath());
            } else {
                // Other attachment types are not previewed
                contentViewer.setupMessage(StringResources.THE_ATTACHMENT_CAN_ONLY_BE);
            }
        } catch (GWCommandException e) {
            logger.error(e);
            logger.debug(e, e);
        }
    }

    public void reloadMessage() {
        // Mode 1 redraws the HTML body and mode 2 redraws the plain or RTF body; any other mode
        // changes nothing.
        if (contentViewer.getViewMode() == 1) {
            setupHTMLMessage();
        } else if (contentViewer.getViewMode() == 2) {
            setupPlainTextMessage();
        }
    }

    public void zoom(boolean b) {
        contentViewer.zoom(b);
    }

    public void resetZoom() {
        // The external HTML viewer in mode 1 resets its own zoom; every other case redraws the
        // body.
        if (GWClient.USE_EXTERNAL_HTML_VIEWER() && (contentViewer.getViewMode() == 1)) {
            contentViewer.resetZoom();
        } else {
            reloadMessage();
        }
    }

    /**
     * Example: an HTML message with a plain body, HTML allowed and HTML not the default read mode
     * is shown as plain text. The same message without a plain body is shown as HTML unless plain
     * text reading is forced.
     */
    private void setupItemMessage() {
        MachineSettings.TextOption textOption = OptionManager.getInstance().getTextOption();
        boolean oldPreferHTMLMessageViewMode = textOption.isDefaultReadHTML();
        boolean oldForcePlainTextMessageViewMode = textOption.isPlainTextReadForced();
        boolean disallowHTML = textOption.isHTMLDisallowed();
        // Use HTML only if the message has an HTML body, HTML is allowed, and either
        // HTML is the default read mode or the message has no plain text body and
        // plain text reading is not forced.
        if (currentItem.isHTMLMessage()
                && !disallowHTML
                && (oldPreferHTMLMessageViewMode
                || (!currentItem.hasBodyText() && !oldForcePlainTextMessageViewMode))) {
            setupHTMLMessage();
        } else {
            setupPlainTextMessage();
        }
    }

    private MessageBody getMessageBody() {
        // Null-safe, so setupPlainTextMessage works with no current item.
        return currentItem != null ? currentItem.getMessage() : new MessageBody(null);
    }

    private void setupPlainMessage(String s) {
        contentViewer.setupMessage(s);
    }

    private void setupRTFMessage(String s) {
        contentViewer.setupRTFMessage(s);
    }

    /**
     * Throws IllegalStateException for a non-HTML item. setupItemMessage checks first, but
     * setupHTMLView and reloadMessage in mode 1 call this directly.
     */
    private void setupHTMLMessage() {
        if (currentItem.isHTMLMessage()) {
            String htmlBodyTextFile = currentItem.getHTMLBodyTextFile();
            contentViewer.setupHTMLPage(htmlBodyTextFile);
        } else {
            throw new IllegalStateException("Trying to show plain text message as HTML. Current item: [" + currentItem + "]");
        }
    }

    public AbstractItem getContainerItem() {
        return containerItem;
    }

    public AbstractItem getCurrentItem() {
        return currentItem;
    }

    /**
     * The bar goes at NORTH of this component, above mainContent at CENTER. The flag stops a
     * second add or a remove of an absent child, and validate re-lays out the component at once.
     */
    void setEmbededParentViewVisible(boolean add) {
        if (add) {
            if (!embededParentViewAdded) {
                add(embededParentView, BorderLayout.NORTH);
            }
        } else {
            if (embededParentViewAdded) {
                remove(embededParentView);
            }
        }
        embededParentViewAdded = add;
        validate();
    }

    /**
     * Makes attachments panel visible if it must be visible in accordance with options
     */
    public void setShowAttachments() {
        // When shown, the panel is reattached and the saved divider location is restored; a
        // missing value (default -1) or any value of 0 or less falls back to the preferred sizes.
        // When hidden, the bottom is removed and the divider size is set to 0 so no empty divider
        // strip remains.
        if (ApplicationOptions.getInstance().getBoolean("ATTACHLIST_VISIBLE", false)) {
            splitPane.setBottomComponent(attachmentsPanel);
            splitPane.setDividerSize(DEVIDER_SIZE);
            int loc = ApplicationOptions.getInstance().getInteger(splitterType, -1);
            if (loc <= 0) {
                splitPane.resetToPreferredSizes();
            } else {
                splitPane.setDividerLocation(loc);
            }
        } else // Hide attachment panel
        {
            splitPane.setBottomComponent(null);
            splitPane.setDividerSize(0);
        }
        invalidate();
        repaint();
    }

    private Boolean isHideSystemAttachments() {
        return OptionManager.getInstance().getEnvironmentOptions().isHideSystemAttachments();
    }

    /**
     * Moves up one level: the parent P of currentItem becomes current, and the bar then names P's
     * own parent or is hidden when P is the container. Nothing happens when currentItem has no
     * parent in itemsTree.
     */
    public void openParentMessage() {
        AbstractItem item = getParentItemFor(currentItem);
        if (item != null) {
            AbstractItem parentItem = getParentItemFor(item);
            if (parentItem == null) {
                setEmbededParentViewVisible(false);
            } else {
                embededParentView.setMVCModel(parentItem);
                setEmbededParentViewVisible(true);
            }
            setCurrentItem(item);
            setupItemMessage();
            getController().updatePlainHTML();
        }
    }

    public int getViewMode() {
        return contentViewer.getViewMode();
    }

    /**
     * Reapplies the current option to both the attachment list and the properties panel.
     */
    public void setHideSystemAttachments() {
        attachmentView.setHideSystemAttachments(isHideSystemAttachments());
        itemPropertiesPanel.setHideSystemAttachments(isHideSystemAttachments());
    }

    public FocusTraversalPolicy getFocusPolicy() {
        return focusPolicy;
    }

    public JComponent getComponentForFocus() {
        return contentViewer.getTextComponent();
    }

    /**
     * Links the end of the attachment list to the start of the window and back, so Tab order
     * cycles through the viewer.
     */
    private static class ViewerFocusPolicy extends LayoutFocusTraversalPolicy {

        private final ItemViewer itemViewer;

        private ViewerFocusPolicy(ItemViewer viewer) {
            this.itemViewer = viewer;
        }

        /**
         * When aComponent lacks focus, the permanent focus owner is returned so traversal does not
         * move. Tab from the attachment list wraps to the window's first component.
         */
        public Component getComponentAfter(Container aContainer, Component aComponent) {
            Component permanent = FocusManager.getCurrentManager().getPermanentFocusOwner();

            if (!aComponent.hasFocus()) {
                return permanent;
            }

            if (aComponent.equals(itemViewer.attachmentView.getListContent())) {
                return getFirstComponent(SwingUtilities.getWindowAncestor(itemViewer));
            }

            return super.getComponentAfter(aContainer, aComponent);
        }

        /**
         * Shift-Tab from the window's first component returns to the attachment list when it is
         * showing, otherwise to the body text; the null check guards a viewer not yet placed in a
         * window.
         */
        public Component getComponentBefore(Container aContainer, Component aComponent) {
            if (SwingUtilities.getWindowAncestor(itemViewer) != null &&
                    aComponent.equals(getFirstComponent(SwingUtilities.getWindowAncestor(itemViewer)))) {
                if (itemViewer.attachmentView.isShowing()) {
                    return itemViewer.attachmentView.getListContent();
                } else {
                    return itemViewer.contentViewer.getTextComponent();
                }
            }

            return super.getComponentBefore(aContainer, aComponent);
        }

        /**
         * For the external HTML viewer, the browser component inside it receives default focus
         * rather than its wrapper.
         */
        public Component getDefaultComponent(Container aContainer) {
            JComponent comp = itemViewer.getComponentForFocus();
            if (comp instanceof HTMLExternalTextViewer) {
                return ((HTMLExternalTextViewer) comp).getBrowser();
            }
            return comp;
        }
    }
}
