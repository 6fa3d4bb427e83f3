package com.syreren.components.customizedbutton;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes SameButtonGroups exclusive: selecting one group deselects the others.
 */
public class RadioGroups {
    private List groups = new ArrayList();

    public void add(SameButtonGroup group) {
        groups.add(group);
        group.setGroup(this);
    }

    /**
     * Called by a group whose state was set; only a selected group clears the others.
     */
    public void selectGroup(SameButtonGroup selectedGroup) {
        if (!selectedGroup.isGroupSelected()) {
            return;
        }
        for (int i = 0; i < groups.size(); i++) {
            SameButtonGroup group = (SameButtonGroup) groups.get(i);
            if (group != selectedGroup && group.isGroupSelected()) {
                group.setSelected(false);
            }
        }
    }
}
