/*
 * Starts a move drag when the user drags a label that shows a calendar item. It builds a
 * half-transparent drag image and stores the item in DragManager until the drag ends. It hands AWT
 * a Transferable that, when asked for data, looks up the item's list for the user and returns that
 * single item as transfer items. A drag-source listener tracks the user's chosen action and
 * switches the cursor between copy and move, and between drop and no-drop.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.drag.DragManager;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.controls.gwcalendar.ActiveItemLabel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Arrays;

import javax.swing.JLabel;

public class CalendarItemDragGestureListener implements DragGestureListener {

    private ActiveItemLabel label;
    private String userID;

    public CalendarItemDragGestureListener(final ActiveItemLabel label, final String userID) {
        this.label = label;
        this.userID = userID;
    }

    public void dragGestureRecognized(final DragGestureEvent event) {

        // A gesture started with the middle mouse button starts no drag.
        if (event.getTriggerEvent() instanceof MouseEvent) {
            MouseEvent mouseEvent = (MouseEvent) event.getTriggerEvent();
            if (mouseEvent.getButton() == MouseEvent.BUTTON2) {
                return;
            }
        }

        // Only gestures whose action includes copy or move go on.
        if ((event.getDragAction() & DnDConstants.ACTION_COPY_OR_MOVE) > 0) {

            AbstractItem item = label.getItem();
            // Items that are not calendar items start no drag.
            if (item instanceof AbstractCalendarItem) {

                // The recognizer is restricted to move as its source action.
                event.getSourceAsDragGestureRecognizer().setSourceActions(DnDConstants.ACTION_MOVE);

                // Builds a 100x100 premultiplied ARGB image. With the SRC composite at alpha 0.5,
                // the label painted into it comes out half transparent, in the top-left corner at
                // its preferred size.
                BufferedImage icon = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB_PRE);
                Graphics2D graphics = icon.createGraphics();
                graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, 0.5f));

                JLabel jlabel = new JLabel(ImageResources.ICON_MESSAGE);
                jlabel.setSize(jlabel.getPreferredSize());
                jlabel.paint(graphics);
                ImageResources.ICON_START_QUERY_FOLDER.getImage();

                // The item is published before the drag starts and cleared in dragDropEnd.
                DragManager.getInstance().setItem(item);
                // The drag starts with the move no-drop cursor and an image offset of (0, 0).
                event.startDrag(DragSource.DefaultMoveNoDrop, icon, new Point(0, 0), new CalendarItemWrapper((AbstractCalendarItem) item), new CalendarItemDragSourceListener(this));
            }
        }
    }

    private static class CalendarItemDragSourceListener extends DragSourceAdapter {
        /**
         * The last user action seen by dragOver or dropActionChanged. dragExit uses it to choose
         * the matching no-drop cursor.
         */
        private int userAction;
        private final CalendarItemDragGestureListener dragGestureListener;

        private CalendarItemDragSourceListener(final CalendarItemDragGestureListener dragGestureListener) {
            this.dragGestureListener = dragGestureListener;
        }

        /**
         * While the drag is over a drop target, it shows the copy or move drop cursor to match the
         * user's current action.
         */
        public void dragOver(final DragSourceDragEvent event) {
            userAction = event.getUserAction();
            if (userAction == DnDConstants.ACTION_COPY) {
                event.getDragSourceContext().setCursor(DragSource.DefaultCopyDrop);
            } else if (userAction == DnDConstants.ACTION_MOVE) {
                event.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
            }
        }

        public void dropActionChanged(final DragSourceDragEvent event) {
            userAction = event.getUserAction();
        }

        public void dragExit(final DragSourceEvent event) {
            if (userAction == DnDConstants.ACTION_COPY) {
                event.getDragSourceContext().setCursor(DragSource.DefaultCopyNoDrop);
            } else if (userAction == DnDConstants.ACTION_MOVE) {
                event.getDragSourceContext().setCursor(DragSource.DefaultMoveNoDrop);
            }
        }

        /**
         * Clears the shared drag item however the drag ended.
         */
        public void dragDropEnd(final DragSourceDropEvent event) {
            DragManager.getInstance().setItem(null);
        }
    }

    /**
     * A non-static inner class, so it can read the outer listener's userID.
     */
    private class CalendarItemWrapper implements Transferable {

        private DataFlavor[] flavors;
        private AbstractCalendarItem item;

        public CalendarItemWrapper(final AbstractCalendarItem item) {
            this.item = item;
            // The flavor is a shared static object. Every wrapper sets its user on it, and the
            // last wrapper built decides the value.
            GWFlavors.itemsFlavor.setUserGuid(userID);
            this.flavors = new DataFlavor[]{GWFlavors.itemsFlavor};
        }

        public DataFlavor[] getTransferDataFlavors() {
            return flavors;
        }

        public boolean isDataFlavorSupported(final DataFlavor flavor) {
            return Arrays.asList(flavors).contains(flavor);
        }

        /**
         * Finds the list holding this item for the user and selects the single row at the native
         * item's index. It returns that row's transfer items. Any other flavor throws
         * UnsupportedFlavorException.
         */
        public Object getTransferData(final DataFlavor flavor) throws UnsupportedFlavorException, IOException {
            if (flavor.equals(GWFlavors.itemsFlavor)) {

                ItemList itemList = GWCommandManager.getInstance(userID).getItemListForItem(item);
                int[] selectedRows = new int[]{itemList.indexOf(item.getNativeItem())};
                return itemList.getTransferItems(selectedRows);
            } else
                throw new UnsupportedFlavorException(flavor);
        }
    }
}
