/*
 * Runs a two-step wizard that installs a folder offered in a GWSharedFolderNotification. The first
 * card shows who shared the folder, their message and the granted rights. Next flips to the second
 * card, where the user names the folder, adds a description and picks a parent in a folder tree.
 * The button shared by Next and Finish swaps its action as the cards change, and the tree listener
 * enables Finish only for suitable parent folders. Finish calls installSharedFolder, which accepts
 * the notification, runs the Refresh action and disposes the dialog.
 */
package com.novell.gw.jclient.application.dialogs.installfolder;

import com.syreren.ApplicationFrame;
import com.syreren.components.ActionEnablerTextField;
import com.syreren.components.GWTextArea;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.frames.search.PlainFoldersTree;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CabinetFolder;
import com.novell.gw.jclient.bl.om.items.GWSharedFolderNotification;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;

public class InstallFolderDialog extends GWDialog
{
	/**
	 * installSharedFolder writes engine failures to this logger before showing them.
	 */
	private static Logger logger = Logger.getLogger(InstallFolderDialog.class);
	/**
	 * CardLayout.show uses these card names to pick which step is visible.
	 */
	public static final String MESSAGE_PANE = "MessagePane";
	public static final String ACCEPT_PANE = "AcceptPane";
	private JButton btnNextFinish;
	private JButton btnCancel;
	private GWSharedFolderNotification item;
	private JTextField tfName = null;
	private JTextArea taDescription;
	private PlainFoldersTree foldersTree;
	private JPanel pnlMessage;
	private JButton btnPrev;
	private JPanel pnlCard;
	/**
	 * Next and Finish share btnNextFinish, which holds one of these actions at a time. Prev starts
	 * disabled.
	 */
	private ActionNext actionNext = new ActionNext(this);
	private ActionFinish actionFinish = new ActionFinish(this);
	private ActionPrev actionPrev = new ActionPrev(this);
	private JPanel pnlAccept;

	public InstallFolderDialog(ApplicationFrame parent,
			GWSharedFolderNotification item)
	{
		super(parent, true);
		// The controller must exist before build, since buildAcceptPane reads it to get the user
		// GUID and to build the folder tree.
		setController(new InstallFolderDialogController(this, parent
				.getController()));
		// Set before build because both card builders read the notification.
		this.item = item;
		build();
		tfName.grabFocus();
		tfName.selectAll();
		tfName.grabFocus();
	}

	private void build()
	{
		setTitle(StringResources.INSTALL_SHARED_FOLDER);
		Container container = getContentPane();
		container.setLayout(new BorderLayout());

		pnlCard = new OrientablePanel(new CardLayout());

		// //////////// create button panel
		JPanel btnPanel = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING,
				0, 15));
		btnPrev = new JButton(actionPrev);
		btnPanel.add(btnPrev);
		btnNextFinish = new JButton(actionNext);
		btnPanel.add(btnNextFinish);
		btnCancel = new JButton(new CancelAction(this));
		JPanel btnPanel2 = new OrientablePanel(new BorderLayout());
		btnPanel2.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
		btnPanel2.add(btnCancel);
		btnPanel.add(btnPanel2);

		// //////////// create message pane
		buildMessagePane();

		// //////////// create accept pane
		buildAcceptPane();

		// The accept card is added first and the message card last. CardLayout.next wraps from the
		// last card to the first, so next moves from the message card to the accept card and
		// previous goes back.
		pnlCard.add(pnlAccept, ACCEPT_PANE);
		pnlCard.add(pnlMessage, MESSAGE_PANE);
		pnlCard.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		((CardLayout) pnlCard.getLayout()).show(pnlCard, MESSAGE_PANE);

		JPanel panel = new OrientablePanel(new BorderLayout());
		JSeparator separator = new JSeparator();
		panel.add(separator, BorderLayout.NORTH);
		panel.add(btnPanel, BorderLayout.SOUTH);
		panel.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));

		container.add(panel, BorderLayout.SOUTH);
		container.add(pnlCard, BorderLayout.CENTER);

		setDefaultButton(btnNextFinish);
		setCancelButton(btnCancel);
	}

	/**
	 * Cards flip in the order they were added, wrapping around. With two cards, each call switches
	 * to the other one.
	 */
	private void next()
	{
		((CardLayout) pnlCard.getLayout()).next(pnlCard);
	}

	private void previous()
	{
		((CardLayout) pnlCard.getLayout()).previous(pnlCard);
	}

	private void buildMessagePane()
	{
		pnlMessage = new OrientablePanel(new GridBagLayout());
		// Every add uses gridx 0 with the default relative gridy, so components stack one per row.
		// The same constraints and Insets object are changed in place between adds. This works
		// because GridBagLayout copies the constraints when a component is added.
		GridBagConstraints c = new GridBagConstraints();
		// The first placeholder gets the sender's display text and the second the shared folder's
		// name.
		String text = StringResources.formatString(
				StringResources.HAS_SHARED_A_FOLDER, new String[]
				{ item.getSender().getDisplayText(),
						item.getSharedFolderName() });

		c.gridx = 0;
		c.weightx = 1;
		c.anchor = GridBagConstraints.LINE_START;
		c.insets = new Insets(5, 0, 5, 0);
		pnlMessage.add(new JLabel(text), c);

		pnlMessage.add(new JLabel(StringResources.TO_INSTALL_THIS_FOLDER), c);

		text = StringResources.formatString(StringResources.MESSAGE_FROM_PC,
				new String[]
				{ item.getSender().getDisplayText() });

		c.anchor = GridBagConstraints.LINE_START;
		c.insets.bottom = 0;
		c.insets.top = 20;

		pnlMessage.add(new JLabel(text), c);
		JTextArea taMsg = new JTextArea(6, 1);
		taMsg.setEditable(false);
		taMsg.setBackground(pnlMessage.getBackground());
		taMsg.setText(item.getMessage().getMessage());

		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.LINE_START;
		c.insets.bottom = 5;
		c.insets.top = 3;

		JScrollPane scroll = new OrientableScrollPane(taMsg);
		scroll
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		pnlMessage.add(scroll, c);

		c.fill = GridBagConstraints.NONE;
		c.insets.top = 5;
		pnlMessage.add(new JLabel(StringResources.YOU_HAVE_BEEN_GRANTED), c);

		pnlMessage.add(new JLabel(item.getTextGrantedRights()), c);

		// The last, empty panel takes all spare height so the text above stays at the top.
		c.weighty = 1;
		pnlMessage.add(new JPanel(), c);
	}

	private void buildAcceptPane()
	{
		pnlAccept = new OrientablePanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.weightx = 1;
		c.anchor = GridBagConstraints.LINE_START;
		c.insets = new Insets(5, 0, 5, 0);

		pnlAccept.add(new JLabel(StringResources.NAME_THE_NEW_FOLDER), c);

		c.insets.bottom = 0;
		c.insets.top = 5;
		pnlAccept.add(new JLabel(StringResources.NAME_C), c);

		// The field is given actionFinish, and the tree listener also checks this field's text
		// before it enables Finish.
		tfName = new ActionEnablerTextField(actionFinish);
		tfName.setText(item.getSharedFolderName());
		tfName.selectAll();
		c.insets.bottom = 5;
		c.insets.top = 3;
		c.fill = GridBagConstraints.HORIZONTAL;
		pnlAccept.add(tfName, c);

		c.fill = GridBagConstraints.NONE;
		c.insets.bottom = 0;
		c.insets.top = 5;

		pnlAccept.add(new JLabel(StringResources.DESCRIPTION_C), c);

		taDescription = new GWTextArea(3, 1);
		c.insets.bottom = 5;
		c.insets.top = 3;
		c.fill = GridBagConstraints.BOTH;
		// Together with the tree's weight of 70, spare height is split 20:70 between the
		// description and the folder tree.
		c.weighty = 20;

		JScrollPane scroll = new OrientableScrollPane(taDescription);
		scroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		pnlAccept.add(scroll, c);

		c.insets.bottom = 0;
		c.insets.top = 5;
		c.fill = GridBagConstraints.NONE;
		c.weighty = 0;
		pnlAccept.add(new JLabel(StringResources.POSITION_C), c);

		String guid = ControlsUtils.getUserGuid(controller);
		foldersTree = new PlainFoldersTree(getController(), guid);
		foldersTree.addTreeSelectionListener(new IFTreeSelectionListener());
		c.insets.bottom = 5;
		c.insets.top = 3;
		c.weighty = 70;
		c.fill = GridBagConstraints.BOTH;
		JScrollPane treeScroll = new OrientableScrollPane(foldersTree);
		// Only the height is fixed, at 200. The width stays the scroll pane's own preferred width.
		int prefHeight = 200;
		treeScroll.setPreferredSize(new Dimension(
				treeScroll.getPreferredSize().width, prefHeight));
		pnlAccept.add(treeScroll, c);
		
		// If the user's cabinet folder is cached, it is preselected. The selection listener is
		// attached above, so the Finish state can follow this selection.
		AbstractFolder folder = FoldersCache.getFolder(CabinetFolder.class, guid);
		if (folder != null)
			foldersTree.selectFolder(folder);
	}

	/**
	 * The dialog is disposed only after accept succeeds and the refresh is requested. On
	 * EngineException the error is logged and shown, the success flag is cleared and the dialog
	 * stays open on the accept card.
	 */
	public void installSharedFolder()
	{
		try
		{
			AbstractFolder folder = foldersTree.getSelectedFolder();
			item.accept(tfName.getText(), folder, 0,
					taDescription.getText());
			// Refresh runs only after accept returns normally. An EngineException skips both the
			// refresh and disposal.
			controller.getActionList().performAction("Refresh");
			GWDialog.disposeDialog(this);
		}
		catch (EngineException e)
		{
			logger.error(e, e);
			setActionCompleteSuccessfully(false);
			JOptionPane.showMessageDialog(this, e.getMessage(), getTitle(),
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Casts each node's user object to AbstractFolder without checking, so every node in the tree
	 * must carry one.
	 */
	private class IFTreeSelectionListener implements TreeSelectionListener
	{
		public void valueChanged(TreeSelectionEvent e)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.getPath()
					.getLastPathComponent();
			Object object = node.getUserObject();

			if (((AbstractFolder) object).canHaveChildren()
					&& !((AbstractFolder) object).isCalendarFolder()
					&& !((AbstractFolder) object).isJunkMailFolder())
			{
				// If the folder is acceptable but the name is blank, Finish keeps its current
				// enabled state rather than being turned off.
				if (!tfName.getText().trim().equals(""))
				{
					actionFinish.setEnabled(true);
				}
			}
			else
			{
				actionFinish.setEnabled(false);
			}
		}
	}

	// *************************************************************************
	// ************************ Button actions *********************************
	// *************************************************************************

	protected static class CancelAction extends AbstractAction
	{
		private final InstallFolderDialog dlg;

		public CancelAction(InstallFolderDialog dlg)
		{
			super(StringResources.CANCEL);
			this.dlg = dlg;
		}

		public void actionPerformed(ActionEvent e)
		{
			// Clears the success flag before disposal so the dialog counts as cancelled.
			dlg.setActionCompleteSuccessfully(false);
			GWDialog.disposeDialog(dlg);
		}
	}

	static class ActionNext extends AbstractAction
	{
		private final InstallFolderDialog dlg;

		public ActionNext(InstallFolderDialog dlg)
		{
			super(StringResources.NEXT_G);
			this.dlg = dlg;
		}

		/**
		 * Swapping the action gives the shared button the Finish label and behaviour. Prev is
		 * enabled now that there is a card to return to.
		 */
		public void actionPerformed(ActionEvent e)
		{
			dlg.next();
			dlg.btnNextFinish.setAction(dlg.actionFinish);
			dlg.actionPrev.setEnabled(true);
		}
	}

	static class ActionPrev extends AbstractAction
	{
		private final InstallFolderDialog dlg;

		public ActionPrev(InstallFolderDialog dlg)
		{
			super(StringResources.PREV);
			this.dlg = dlg;
			// Starts disabled because the dialog opens on the message card, the first step.
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e)
		{
			dlg.previous();
			dlg.btnNextFinish.setAction(dlg.actionNext);
			// Puts Next back on the shared button and disables itself again, which restores the
			// opening state.
			setEnabled(false);
		}
	}

	static class ActionFinish extends AbstractAction
	{
		private final InstallFolderDialog dlg;

		public ActionFinish(InstallFolderDialog dlg)
		{
			super(StringResources.FINISH);
			this.dlg = dlg;
		}

		public void actionPerformed(ActionEvent e)
		{
			// The flag is set before installing. installSharedFolder clears it again on a failure.
			dlg.setActionCompleteSuccessfully(true);
			dlg.installSharedFolder();
		}
	}
}
