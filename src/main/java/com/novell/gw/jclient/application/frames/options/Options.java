/*
 * Lays out the options screen as a page selector beside a view pane and keeps the name of the
 * current page. The panel creates its own OptionsController. The controller writes the picked page
 * name back through setMVCModel, which only updates currentPage. setPreferencesPage moves both the
 * selector and the view pane.
 */
package com.novell.gw.jclient.application.frames.options;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.options.compose.OptionsViewPane;
import com.novell.gw.jclient.application.frames.options.pageselector.OptionsPageSelector;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.swing.BorderFactory;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 Main Options panel.
 */
public class Options extends OrientablePanel  implements MVCView {

	private MVCController controller;
	private OptionsPageSelector optionsPageSelector;
	private OptionsViewPane optionsViewPane;

	public static final String OPTION_GENERAL = "General";
	public static final String OPTION_SEND = "Send";
	public static final String OPTION_SECURITY = "Security";
	public static final String OPTION_PRINTING = "Printing";

	/**
	 * Starts at General, and the constructor also selects General, so calling
	 * setPreferencesPage(OPTION_GENERAL) right after construction changes nothing.
	 */
	private String defaultOptionID = OPTION_GENERAL;
	private String currentPage = defaultOptionID;

	private static Logger logger = Logger.getLogger(Options.class);

	public Options(MVCController parentController, String userGuid) {
		super();
		controller = new OptionsController(this, parentController);

		// A LinkedHashMap iterates in insertion order, so the selector receives the keys General,
		// Send, Security, Printing in that order.
		HashMap options = new LinkedHashMap();
		options.put(OPTION_GENERAL, StringResources.GENERAL);
		options.put(OPTION_SEND, StringResources.SEND);
		options.put(OPTION_SECURITY, StringResources.SECURITY);
		options.put(OPTION_PRINTING, StringResources.PRINTING);
		optionsPageSelector = new OptionsPageSelector(options, getController());
		optionsViewPane = new OptionsViewPane(getController(), userGuid);
		optionsViewPane.setBorder(new EmptyBorder(10, 10, 10, 10));

		optionsPageSelector.setSelectedOption(defaultOptionID);
		optionsViewPane.setSelectedPage(defaultOptionID);

		build();
	}

	private void build() {
		this.setLayout(new BorderLayout());
		this.add(optionsPageSelector, BorderLayout.BEFORE_LINE_BEGINS);
		this.add(optionsViewPane, BorderLayout.CENTER);

		this.setBorder(BorderFactory.createRaisedBevelBorder());

	}

	/**
	 * Skips null and the page already current: from General, "Send" moves the selector and pane
	 * and records Send, while a second "Send" does nothing. A name already stored through
	 * setMVCModel is skipped here too.
	 */
	public void setPreferencesPage(String _currentPage) {
	    if (_currentPage !=null && !currentPage.equals(_currentPage)){
	        optionsPageSelector.setSelectedOption(_currentPage);
	        optionsViewPane.setSelectedPage(_currentPage);
	        currentPage = _currentPage;
	    }
	}

	public String getPreferencesPage() {
		return currentPage;
	}


	public void setController(MVCController controller) {
		this.controller = controller;
	}

	public MVCController getController() {
		return controller;
	}

	/**
	 * The cast assumes the model is a page-name String.
	 */
	public void setMVCModel(Object mvcModel) {
		currentPage = (String)mvcModel;
	}

	public Object getMVCModel() {
		return currentPage;
	}

	public OptionsViewPane getOptionsViewPane() {
		return optionsViewPane;
	}

}
