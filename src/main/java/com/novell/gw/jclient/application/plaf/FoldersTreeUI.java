/*
 * Paints folder-tree rows shifted sideways by a per-node amount and makes the layout cache report
 * bounds widened by that same amount, so painting and layout stay in step. getNodeShift picks 0,
 * 16 or 17 pixels from the node's folder type, its unopened-item state, whether it is collapsed,
 * the caching mode and the orientation, and the root is never shifted. Orientation and caching
 * mode are read once in the constructor, so a UI instance keeps them for its whole life.
 */
package com.novell.gw.jclient.application.plaf;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.SentItemsFolder;
import com.novell.gw.jclient.bl.om.folders.TrashFolder;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.AbstractLayoutCache;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.VariableHeightLayoutCache;

/**
 * <code>FoldersTreeUI</code> customized to display left
 * and right paddings before selected node by draw them
 * in its row
 */
public class FoldersTreeUI extends BasicTreeUI {
	/**
	 * Fixed at construction from the shared component orientation; sign is +1 left-to-right and -1
	 * right-to-left and is used only for the x offset in the layout cache.
	 */
	private boolean isLeftToRight = false;
	private int sign = -1;

	public static final int NODE_SHIFT = 16;

	private boolean isCaching;

	/**
	 * Instantiates tree ui
	 */
	public FoldersTreeUI() {
		this.isLeftToRight = UIUtils.getComponentOrientation().isLeftToRight();
		sign = isLeftToRight ? 1 : -1;
		// mode 6 is the caching mode
		isCaching =  EngineCommandManager.getCurrentMode() == 6;
	}

	public static ComponentUI createUI(JComponent c) {
		return new FoldersTreeUI();
	}

	/**
	 * The bounds arrive already widened by the layout cache; here a left-to-right row moves right
	 * by the shift, and both orientations give the extra width back. Example, left-to-right, shift
	 * 16: cache x=40 w=116 is painted at x=56 w=100.
	 */
	protected void paintRow(Graphics g, Rectangle clipBounds, Insets insets,
			Rectangle bounds, TreePath path, int row, boolean isExpanded,
			boolean hasBeenExpanded, boolean isLeaf) {

		if (path.getLastPathComponent() != tree.getModel().getRoot()) {
			int nodeShift = getNodeShift(path);
			if (isLeftToRight) {
				bounds.x += nodeShift;
			}
			bounds.width -= nodeShift;

		}
		super.paintRow(g, clipBounds, insets, bounds, path, row, isExpanded,
				hasBeenExpanded, isLeaf);
	}

	protected int getHorizontalLegBuffer() {
		return -30;
	}

	protected int getVerticalLegBuffer() {
		return -8;
	}

	protected AbstractLayoutCache createLayoutCache() {
		return new ShiftedHeightLayoutCache(this);
	}

	private static class ShiftedHeightLayoutCache extends VariableHeightLayoutCache {
		private final FoldersTreeUI owner;

		private ShiftedHeightLayoutCache(FoldersTreeUI owner) {
			this.owner = owner;
		}

		public Rectangle getBounds(TreePath path, Rectangle placeIn) {

			Rectangle r;
			r = super.getBounds(path, placeIn);
			if ((r != null) && path.getLastPathComponent() != treeModel.getRoot()) {
				int nodeShift = owner.getNodeShift(path);
				r.width += nodeShift;
				// A right-to-left row moves left by the shift because sign is -1; a zero shift
				// leaves x alone.
				if (!owner.isLeftToRight) {
					r.x += nodeShift == 0 ? 0 : owner.sign * nodeShift;
				}
			}
			return r;
		}

		/**
		 * Reserves one NODE_SHIFT on the widest row so shifted rows still fit within the preferred
		 * width.
		 */
		public int getPreferredWidth(Rectangle bounds) {
			return super.getPreferredWidth(bounds) + NODE_SHIFT;
		}
	}

	/**
	 * Expects every non-root node to be a DefaultMutableTreeNode, or the cast throws
	 * ClassCastException; user objects that are not folders get 0. Sent items shift unless caching
	 * with unopened items, calendars shift only without unopened items, and trash always shifts.
	 * Example: a collapsed ordinary folder with unopened items gets 0, and the same folder
	 * expanded gets 16, or 17 right-to-left.
	 */
	private int getNodeShift(TreePath path) {
		int result = 0;
		if (path != null) {
			DefaultMutableTreeNode node =
					(DefaultMutableTreeNode)path.getLastPathComponent();
			Object obj = node.getUserObject();
			if (obj instanceof AbstractFolder) {
				AbstractFolder folder = (AbstractFolder)obj;
				boolean collapsed = tree.isCollapsed(path);
				boolean hasUnopendItems = folder.hasUnopenedItems();
				if (folder instanceof SentItemsFolder) {
					if (!isCaching || !hasUnopendItems) {
						result = NODE_SHIFT;
					}
				} else if (folder instanceof CalendarFolder) {
					if (!hasUnopendItems) {
						result = NODE_SHIFT;
					}
				} else if (!hasUnopendItems || !collapsed || folder instanceof TrashFolder) {
					if (isLeftToRight) {
						result = NODE_SHIFT;
					} else {
						result = NODE_SHIFT + 1;
					}
				}

			}
		}
		return result;
	}
}
