package com.novell.gw.jclient.application.printing;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.printing.basicforms.PrintForm;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Base of the print choices of an item, a calendar or an address book: a selection tab with the
 * list of what can be printed, the list of its print forms and the picture of the chosen form,
 * and a content tab that the subclass adds in buildContentPanel. The subclass fills the lists and
 * keeps selectedForm.
 */
public abstract class BasicPrintManager extends OrientableTabbedPane implements MVCView {

	protected MVCController controller;

	protected Vector vPrintingItems = new Vector();
	protected JList lstPrintingItems;
	protected JList lstPrintingForms;
	protected JLabel lbPreview;
	protected JPanel pnlListSelection;

	protected PrintForm selectedForm;
	protected boolean propertiesSelected;

	protected void buildSelectionPanel() {
		lstPrintingItems = new OrientableList();
		lstPrintingItems.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lstPrintingForms = new OrientableList();
		lstPrintingForms.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lbPreview = new OrientableLabel("", SwingConstants.CENTER);
		lbPreview.setBorder(BorderFactory.createEtchedBorder());

		pnlListSelection = new OrientablePanel(new GridLayout(1, 3, 10, 0));
		pnlListSelection.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		pnlListSelection.add(new OrientableScrollPane(lstPrintingItems));
		pnlListSelection.add(new OrientableScrollPane(lstPrintingForms));
		pnlListSelection.add(lbPreview);
		add(StringResources.PRINTING_D, pnlListSelection);
	}

	protected abstract void buildContentPanel();

	public PrintForm getSelectedForm() {
		return selectedForm;
	}

	public void setPropertiesSelected(boolean propertiesSelected) {
		this.propertiesSelected = propertiesSelected;
	}

	public void setController(MVCController controller) {
		this.controller = controller;
	}

	public MVCController getController() {
		return controller;
	}

	public Object getMVCModel() {
		return null;
	}
}
