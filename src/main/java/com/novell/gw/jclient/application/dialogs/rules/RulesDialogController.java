package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.dialogs.DialogController;

import org.apache.log4j.Logger;

/**
 * Routes rule-table events to RulesDialog: a selection change updates the buttons, and an empty
 * table disables them.
 */
class RulesDialogController extends MVCController implements DialogController {

    private static Logger logger = Logger.getLogger(RulesDialogController.class);


    public RulesDialogController(MVCView mvcView, MVCController parentController) {
        super(mvcView, parentController);
    }

    protected void initListeners() {

        // Both listeners are registered on the frame level of this controller's level. Event RULE_SELECTION_CHANGED
        // passes its data to setMVCModel, which throws unless that data is a Rule. Event RULE_TABLE_EMPTY
        // disables the rule buttons.
        Level level = LevelManager.getInstance().getFrameLevel(getLevel());

        // rule selection changed
        AppEventListenerDescriptor listenerDescriptor = new AppEventListenerDescriptor(level, Commands.RULE_SELECTION_CHANGED, new RULE_SELECTION_CHANGED_listener());
        addListenerDescriptor(listenerDescriptor);

        // rule table empty
        listenerDescriptor = new AppEventListenerDescriptor(level, Commands.RULE_TABLE_EMPTY, new RULE_TABLE_EMPTY_listener());
        addListenerDescriptor(listenerDescriptor);
    }

    /**
     * The view is always the RulesDialog passed to the constructor; any other view would fail this
     * cast.
     */
    private RulesDialog getDialog() {
        return (RulesDialog)getMVCView();
    }


    private class RULE_SELECTION_CHANGED_listener extends AppEventListener {

        public void handle(AppEvent event) {
            getDialog().setMVCModel(event.getData());
        }

    }

    private class RULE_TABLE_EMPTY_listener extends AppEventListener {

        public void handle(AppEvent event) {
            getDialog().setButtonsDisable();
        }

    }
}
