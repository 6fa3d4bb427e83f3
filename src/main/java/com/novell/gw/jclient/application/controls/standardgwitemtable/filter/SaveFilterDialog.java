/*
 * Shows a dialog for saving the CustomFilter it is given. It has a name field, that filter's
 * description shown read-only, and a put-on-menu checkbox that starts checked. Below a separator
 * sits the inherited list of filters with their descriptions. The name field is reachable only
 * through the package-level getTfName, and this class's performOkAction does nothing.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.syreren.components.ActionEnablerTextField;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class SaveFilterDialog extends AbstractViewFiltersDialog {

	private static Logger logger = Logger.getLogger(SaveFilterDialog.class);
	private JTextField tfName;
	private CustomFilter filter;
	private JTextArea taDescription;

	public SaveFilterDialog(CustomFilter filter) {
		init(filter);
	}

	public SaveFilterDialog(GWDialog owner, CustomFilter filter) {
		super(owner);
		init(filter);
	}

	/**
	 * filter must be non-null, since its description is read here. tfName is built from btnOK's
	 * action, so btnOK must already exist when init runs.
	 */
	private void init(CustomFilter filter) {
		tfName = new ActionEnablerTextField(btnOK.getAction());
		this.filter = filter;
		this.setTitle(StringResources.SAVE_FILTER);
		taDescription = new JTextArea(2, 1);
		taDescription.setEditable(false);
		// Read-only and painted in the dialog's background, the description area reads as static
		// text; line wrap keeps a long description inside its two rows.
		taDescription.setBackground(getBackground());
		taDescription.setLineWrap(true);
		taDescription.setText(this.filter.getDescription());
		buildUI();
		// Set after buildUI has placed the checkbox, so the dialog opens with put-on-menu checked.
		cbPutOnMenu.setSelected(true);
	}

	JTextField getTfName() {
		return tfName;
	}

	private void buildUI() {

		OrientablePanel listsPanel = new OrientablePanel(
				new GridBagLayout());
		GridBagAdapter gba = new GridBagAdapter(listsPanel);

		gba.setColumnCount(2);
		gba.setResizableColumn(1);
		gba.setInsets(new Insets(0, 5, 0, 5));
		gba.addComponent(new JLabel(StringResources.SAVE_AS_C));
		gba.setInsets(new Insets(0, 5, 0, 5));
		gba.addComponent(new JLabel(StringResources.DESCRIPTION_C));
		gba.setIpadx(140);
		gba.addComponent(tfName);
		gba.setGridHeight(2);
		gba.addComponent(new OrientableScrollPane(taDescription));
		gba.addComponent(cbPutOnMenu);
		gba.endRow();

		JLabel sep = new JLabel();
		sep.setBorder(BorderFactory.createEtchedBorder());
		// The separator spans both columns and divides the save fields above from the
		// existing-filter list below.
		gba.setGridWidth(2);
		gba.addComponent(sep);

		gba.setInsets(new Insets(0, 5, 0, 5));
		gba.addComponent(new JLabel(
				StringResources.NAME_C));
		gba.setInsets(new Insets(0, 5, 0, 5));
		gba.addComponent(new JLabel(StringResources.DESCRIPTION_C));
		gba.setWidthY(100);
		gba.addComponent(new OrientableScrollPane(listFilters));
		gba.addComponent(new OrientableScrollPane(talistDescription));

		panCenterPanel.add(listsPanel, BorderLayout.CENTER);
		panCenterPanel.add(buildButtonsPane(), BorderLayout.AFTER_LINE_ENDS);
		// Taller than the open dialog's 200 pixels, to make room for the save row and the
		// separator.
		panCenterPanel.setPreferredSize(new Dimension(500, 260));
	}

	protected void performOkAction() {
	}

	private JPanel buildButtonsPane() {
		OrientablePanel buttonsPanel = new OrientablePanel(
				new GridBagLayout());
		GridBagAdapter gba = new GridBagAdapter(buttonsPanel);

		// Only OK and Cancel here; unlike the open dialog there is no Delete button.
		gba.setColumnCount(1);
		gba.addComponent(btnOK);
		gba.addComponent(btnCancel);

		JPanel containerPanel = new OrientablePanel(new BorderLayout());
		containerPanel.add(buttonsPanel, BorderLayout.NORTH);
		return containerPanel;
	}

}
