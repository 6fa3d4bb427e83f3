/*
 * Shows the resolved busy search recipients as a flat tree under a hidden root, with one leaf per
 * RecipientDescription. A single shared renderer draws each leaf as a check box, a square in its
 * state colour and the display name. setMVCModel rebuilds the leaves from
 * RecipientDescriptionsList.getResolvedList. A click on a row, or Space on the selected row, flips
 * that description's selected flag in place and then sends the whole list through the
 * RecipientTreeController that the constructor builds on the parent controller. Failed
 * descriptions cannot be toggled and are drawn unchecked and disabled.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * The resolved busy search recipients, each with a check box and the colour of its state at the
 * chosen time. Checking or unchecking a recipient decides whether its schedule counts in the
 * available times; the change goes out as command BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED with the whole description list.
 */
public class RecipientTree extends JTree implements MVCView {
	private MVCController controller;

	private RecipientDescriptionsList descriptions;

	/**
	 * The root is never replaced; setMVCModel only empties it and fills it again.
	 */
	private DefaultMutableTreeNode root = new DefaultMutableTreeNode();

	public RecipientTree(MVCController parent) {
		setModel(new DefaultTreeModel(root));
		controller = new RecipientTreeController(this, parent);
		setRootVisible(false);
		setShowsRootHandles(false);
		setComponentOrientation(UIUtils.getComponentOrientation());
		setCellRenderer(new Renderer());

		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				TreePath path = getPathForLocation(e.getX(), e.getY());
				// A click outside every row gives a null path and does nothing. A click anywhere
				// on a row, not only on its check box, toggles it.
				if (path != null)
					toggle(path);
			}
		});
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// When several rows are selected, getSelectionPath gives the first one, so only
				// that row toggles.
				if (e.getKeyCode() == KeyEvent.VK_SPACE && getSelectionPath() != null)
					toggle(getSelectionPath());
			}
		});
	}

	private void toggle(TreePath path) {
		Object userObject = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
		if (!(userObject instanceof RecipientDescription))
			return;
		RecipientDescription rd = (RecipientDescription) userObject;
		// A recipient whose schedule could not be read has nothing to count.
		if (rd.isFailed())
			return;
		// The flag is changed on the shared description object, so descriptions already carries
		// the new value when it is sent.
		rd.setSelected(!rd.isSelected());
		// A repaint is needed because the tree model fires no event for the flipped flag.
		repaint();
		controller.processCommand(new Command(Commands.BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED, descriptions));
	}

	/**
	 * Takes a RecipientDescriptionsList; other models are ignored. The selected row is kept.
	 */
	public void setMVCModel(Object model) {
		if (!(model instanceof RecipientDescriptionsList))
			return;
		descriptions = (RecipientDescriptionsList) model;
		// The row index is read before the rebuild because the old selection points at nodes that
		// are about to be removed. It is restored only if that row still exists: with row 3
		// selected and only 2 recipients left, nothing is selected.
		int selectedRow = getMinSelectionRow();

		root.removeAllChildren();
		List resolved = descriptions.getResolvedList();
		for (int i = 0; i < resolved.size(); i++)
			root.add(new DefaultMutableTreeNode(resolved.get(i), false));
		((DefaultTreeModel) getModel()).reload();

		if (selectedRow >= 0 && selectedRow < getRowCount())
			setSelectionRow(selectedRow);
	}

	public Object getMVCModel() {
		return descriptions;
	}

	public MVCController getController() {
		return controller;
	}

	public void setController(MVCController controller) {
		this.controller = controller;
	}

	/**
	 * Colour of a state, as the time grid draws it.
	 */
	private static Color getStateColor(int state) {
		// States 3 and 4 share the out-of-office colour, and any other value, 0 included, is drawn
		// as available.
		switch (state) {
		case 1:
			return BusySearchFrame.COLOR_TENTATIVE;
		case 2:
			return BusySearchFrame.COLOR_BUSY;
		case 3:
		case 4:
			return BusySearchFrame.COLOR_OUT_OF_OFFICE;
		default:
			return BusySearchFrame.COLOR_AVAILABLE;
		}
	}

	/**
	 * One panel is reused for every row.
	 */
	private static class Renderer extends OrientablePanel implements TreeCellRenderer {
		private final JCheckBox check = new OrientableCheckBox();
		private final JLabel lblState = new OrientableLabel();
		private final JLabel lblName = new OrientableLabel();

		Renderer() {
			setLayout(new FlowLayout(FlowLayout.LEADING, 2, 0));
			Dimension size = new Dimension(14, 13);
			lblState.setPreferredSize(size);
			lblState.setOpaque(true);
			lblState.setBorder(BorderFactory.createLineBorder(Color.darkGray));
			check.setOpaque(false);
			add(check);
			add(lblState);
			add(lblName);
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {
			Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
			if (userObject instanceof RecipientDescription) {
				RecipientDescription rd = (RecipientDescription) userObject;
				// A failed recipient shows unchecked, whatever its selected flag says.
				check.setSelected(rd.isSelected() && !rd.isFailed());
				check.setEnabled(!rd.isFailed());
				lblState.setBackground(getStateColor(rd.getState()));
				lblName.setText(rd.getRecipient().getAddressable().getDisplayName());
				lblName.setEnabled(!rd.isFailed());
			}
			// Font and colours are set outside the type check because the panel is shared and must
			// not keep the previous row's look.
			lblName.setFont(tree.getFont());
			if (selected) {
				setBackground(UIManager.getColor("Tree.selectionBackground"));
				lblName.setForeground(UIManager.getColor("Tree.selectionForeground"));
			} else {
				setBackground(tree.getBackground());
				lblName.setForeground(UIManager.getColor("Tree.foreground"));
			}
			return this;
		}
	}
}
