/*
 * Shows a small dialog with an icon, two message labels and three buttons. Yes closes the dialog
 * and then fires the controller's "create items filter" action. Clear fires the controller's
 * "clear filter" action and then closes. No only closes. Each button's action is a static nested
 * class that holds the dialog as its owner and reaches the controller through it, so controller
 * must be set before any button is pressed.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.syreren.ApplicationFrame;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public class FilterFeedbackDialog extends BasicDialog {
	private MVCController controller;
	/**
	 * The three buttons are built during field initialisation, before the constructor body sets
	 * controller; this works because the actions read owner.controller only when pressed, not when
	 * created.
	 */
	private JButton btnYes = new JMnemonicButton(new YesAction(this));
	private JButton btnNo = new JMnemonicButton(new NoAction(this));
	private JButton btnClear = new JMnemonicButton(new ClearAction(this));

	public FilterFeedbackDialog(ApplicationFrame frame,
			MVCController controller) throws HeadlessException {
		super(frame);
		this.controller = controller;
		this.setTitle(StringResources.FILTER_FEEDBACK);

		// Enter fires Yes through the root pane, and btnNo is handed to BasicDialog as the cancel
		// button.
		getRootPane().setDefaultButton(btnYes);
		setCancelButton(btnNo);

		buildUI();
	}

	private void buildUI() {
		JPanel labPanel = new OrientablePanel(new BorderLayout(5, 5));

		labPanel.add(new OrientableLabel(
				StringResources.NO_ITEMS_WERE_FOUND),
				BorderLayout.NORTH);
		labPanel.add(new OrientableLabel(
				StringResources.MODIFY_YOUR_FILTER),
				BorderLayout.CENTER);

		JPanel contentPane = (JPanel) getContentPane();
		contentPane.setLayout(new BorderLayout(10,10));
		contentPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		contentPane.add(new OrientableLabel(ImageResources.ICON_FILTER_FEEDBACK),
				BorderLayout.BEFORE_LINE_BEGINS);
		contentPane.add(labPanel,
				BorderLayout.CENTER);
		contentPane.add(buildButtonsPane(),
				BorderLayout.SOUTH);

		// pack must come first: centering uses the window's current size, which is only its
		// preferred size after packing.
		pack();
		UIUtils.centerWindowOnScreen(this);
	}

	private JPanel buildButtonsPane() {
		JPanel buttonsPane = new OrientablePanel(
				new FlowLayout(FlowLayout.RIGHT, 10, 10));
		buttonsPane.add(btnYes);
		buttonsPane.add(btnNo);
		buttonsPane.add(btnClear);
		return buttonsPane;
	}

	private static class ClearAction extends AbstractAction {
		private final FilterFeedbackDialog owner;

		public ClearAction(FilterFeedbackDialog owner) {
			super(StringResources.FILTER_FEEDBACK_CLEAR);
			this.owner = owner;
		}

		/**
		 * Looks up the controller action registered as "clear filter", passes it this same event,
		 * and only afterwards disposes the dialog.
		 */
		public void actionPerformed(ActionEvent e) {
			Action action = owner.controller.getActionList().getAction(
					"clear filter");
			action.actionPerformed(e);
			owner.dispose();
		}
	}

	private static class NoAction extends AbstractAction {
		private final FilterFeedbackDialog owner;

		public NoAction(FilterFeedbackDialog owner) {
			super(StringResources.FILTER_FEEDBACK_NO);
			this.owner = owner;
		}

		public void actionPerformed(ActionEvent e) {
			owner.dispose();
		}
	}

	private static class YesAction extends AbstractAction {
		private final FilterFeedbackDialog owner;

		public YesAction(FilterFeedbackDialog owner) {
			super(StringResources.FILTER_FEEDBACK_YES);
			this.owner = owner;
		}

		/**
		 * The reverse of ClearAction's order: the dialog is disposed first, then the "create items
		 * filter" action runs with the same event, so this prompt is already hidden while that
		 * action proceeds.
		 */
		public void actionPerformed(ActionEvent e) {
			owner.dispose();
			Action action = owner.controller.getActionList().getAction(
					"create items filter");
			action.actionPerformed(e);
		}
	}
}
