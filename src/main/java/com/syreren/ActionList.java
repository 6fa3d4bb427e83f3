package com.syreren;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.HashMap;

/**
 * Controller that holds the AppActions of its view, keyed by their model names.
 */
public class ActionList extends MVCController implements IActionList {
    private HashMap actions;

    /**
     * The controller is the pattern: this list gets a level of its own below the pattern's level.
     */
    public ActionList(MVCView view, MVCController controller) {
        super(view, controller);
    }

    /**
     * A later action under the same name replaces the earlier one.
     */
    public void addAction(AppAction action) {
        if (actions == null) {
            actions = new HashMap();
        }
        actions.put(action.getAppActionModel().getName(), action);
    }

    /**
     * Null when no action of that name was added.
     */
    public AppAction getAction(String key) {
        return actions == null ? null : (AppAction) actions.get(key);
    }

    /**
     * Runs the named action as if it had been clicked; a disabled action does nothing.
     */
    public void performAction(String key) {
        AppAction action = getAction(key);
        if (action != null && action.isEnabled()) {
            action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, key));
        }
    }

    /**
     * The view when it is a component, otherwise null.
     */
    public Component getOwnerComponent() {
        MVCView view = getMVCView();
        return view instanceof Component ? (Component) view : null;
    }
}
