package com.syreren.components.customizedbutton;

import javax.swing.Action;

/**
 * An action of a popup pane with the name it is shown under. A null action stands for a
 * separator.
 */
public class ActionWithSepName {
    private Action action;
    private String displayName;

    public ActionWithSepName(Action action, String displayName) {
        this.action = action;
        this.displayName = displayName;
    }

    public Action getAction() {
        return action;
    }

    public String getDisplayName() {
        return displayName;
    }
}
