/*
 * Shows four option pages in a CardLayout, one card at a time, keyed by each page's option ID, and
 * keeps a map from that ID to the page so that saving and switching can find the current one. The
 * controller passed in is wrapped in an OptionsPaneController, and every page is built with that
 * wrapper. showPage is the guarded way to switch: if the current page has unsaved edits, it asks
 * whether to save them, discard them or stay. setSelectedPage switches without checking and tells
 * the controller. saveOptions and showPage both read selectedPageID, so setSelectedPage has to run
 * before either of them.
 */
package com.novell.gw.jclient.application.frames.options.compose;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.options.compose.general.GeneralOptionPane;
import com.novell.gw.jclient.application.frames.options.compose.printing.PrintOptionsPane;
import com.novell.gw.jclient.application.frames.options.compose.security.SecurityOptionsPane;
import com.novell.gw.jclient.application.frames.options.compose.send.SendOptionsPane;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.CardLayout;
import java.util.HashMap;

import javax.swing.JOptionPane;

public class OptionsViewPane extends OrientablePanel implements MVCView {
    private MVCController controller;
    private String selectedPageID;
    /**
     * Maps each option ID to its ComposeOption. The same ID is the CardLayout card name, so one
     * string both shows a card and finds the page to save. A duplicate ID would replace the
     * earlier map entry.
     */
    private HashMap mapOptions;
    private String userGuid;
    
    public OptionsViewPane(MVCController controller, String userGuid) {
        super();
        mapOptions = new HashMap();
        this.userGuid = userGuid;
        // The pages built next get this wrapped controller, not the one passed in, so it must be
        // assigned before build runs.
        this.controller = new OptionsPaneController(this, controller);

        build();
    }

    private void build() {
    	setLayout(new CardLayout());
    	putComposeOption(new GeneralOptionPane("General", controller, userGuid));
        putComposeOption(new SendOptionsPane("Send", controller, userGuid));
        putComposeOption(new SecurityOptionsPane("Security", controller, userGuid));
        putComposeOption(new PrintOptionsPane("Printing", controller));
    }

    private void putComposeOption(ComposeOption option) {
        mapOptions.put(option.getOptionID(), option);
        add( option, option.getOptionID());
    }

    /**
     * Switches with no unsaved-changes check, so only call it directly when losing edits is
     * acceptable; showPage is the checked path.
     */
    public void setSelectedPage(String selectionID) {
        ((CardLayout)this.getLayout()).show(this, selectionID);
        // The page is shown and recorded before command OPTIONS_PAGE_SELECTED goes out, so the controller already
        // sees the new ID through getMVCModel.
        this.selectedPageID = selectionID;
        // notifies the controller that the selected page has changed
        Command command = new Command(Commands.OPTIONS_PAGE_SELECTED, selectionID);
        getController().processCommand(command);
    }

    public void setController(MVCController controller) {
        this.controller = controller;
    }

    public MVCController getController() {
        return this.controller;
    }

    public void setMVCModel(Object model) {}

    public Object getMVCModel() {
        return selectedPageID;
    }

    /**
     * Saves only the page recorded in selectedPageID and then announces OPTIONS_SAVED; other
     * pages' edits are not saved here.
     */
    public void saveOptions(){
    	ComposeOption curOption = (ComposeOption) mapOptions.get(selectedPageID);
    	curOption.save(getController());
    	final Command c = new Command(Commands.OPTIONS_SAVED);
        this.getController().processCommand(c);
    }
    					
	/**
	 * Selecting the page already shown does nothing. YES saves, NO discards, and any other answer
	 * (Cancel or closing the dialog) matches neither branch, so the current page and its edits
	 * stay as they are.
	 */
	protected void showPage(String newSelection) {
		if (!this.selectedPageID.equals(newSelection)) {
			final ComposeOption curOption = (ComposeOption) this.mapOptions
					.get(this.selectedPageID);
			if (curOption.needSaving() == true) {
				int answer = JOptionPane.showConfirmDialog(this, 
						StringResources.SOME_OPTIONS_HAVE_BEEN_MODIFIEDK_DO,
						StringResources.SAVE_DIALOG, JOptionPane.YES_NO_CANCEL_OPTION, 
						JOptionPane.QUESTION_MESSAGE);
				if (answer == JOptionPane.YES_OPTION) {
					processYesAnswer(curOption, newSelection);
				} else if (answer == JOptionPane.NO_OPTION) {
					processNoAnswer(curOption, newSelection);
				}
			} else {
				setSelectedPage(newSelection);
			}			
		} 
	}

	/**
	 * Saves first and announces OPTIONS_SAVED, so the controller sees the stored values before the
	 * page change is reported.
	 */
	private void processYesAnswer(final ComposeOption curOption, final String newSelection) {
		curOption.save(getController());
		final Command c = new Command(Commands.OPTIONS_SAVED);
		this.getController().processCommand(c);
		setSelectedPage(newSelection);
	}

	/**
	 * Discards the edits by reloading the fields from the stored values.
	 */
	private void processNoAnswer(final ComposeOption curOption,
			final String newSelection) {
		curOption.putOptionValuesIntoFields();
		// Marks the reloaded values as saved, so this page stops reporting needSaving the next
		// time it is left. OPTIONS_SAVED is still sent even though nothing was written.
		curOption.changesListener.setValueSaved();
		final Command c = new Command(Commands.OPTIONS_SAVED);
		this.getController().processCommand(c);
		setSelectedPage(newSelection);
	}
}
