/*
 * Holds buttons that all share one selected state instead of the usual one-of-many rule. Adding a
 * button forces it to the stored state and binds its model to this group. isSelected answers with
 * that state for any model, and setSelected(ButtonModel, boolean) re-applies it without using the
 * requested value. setSelected(boolean) changes the state, pushes it to each button and then tells
 * the attached RadioGroups.
 */
package com.syreren.components.customizedbutton;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;

public class SameButtonGroup extends ButtonGroup {
    protected Vector         buttons      = new Vector();
    private boolean          groupSelected;
    /**
     * Set while setSelected(boolean) pushes state to the buttons, so model callbacks that come
     * back into it return at once instead of recursing.
     */
    private boolean          blocked;
    private RadioGroups      radioGroups;

    public SameButtonGroup(boolean groupSelected) { this.groupSelected = groupSelected; }
    
    public void add(AbstractButton b) {
        if (b == null)
            return;

        b.setSelected(this.groupSelected);

        buttons.addElement(b);

        ButtonModel model = b.getModel();

        model.setGroup(this);
    }

    public void remove(AbstractButton b) {
        if (b == null)
            return;
        buttons.removeElement(b);
        b.getModel().setGroup(null);
    }

    public Enumeration getElements()               { return buttons.elements(); }

    /**
     * No single model stands for the selection, so none is reported.
     */
    public ButtonModel getSelection()              { return null; }

    public void setSelected(ButtonModel m, boolean b) {
        if (m != null) {
            setSelected(groupSelected);
        }
    }

    public boolean isSelected(ButtonModel m)       { return this.groupSelected; }

    public int getButtonCount()                    { return (buttons == null) ? 0 : buttons.size(); }

    public void setSelected(boolean selected) {
        if (!this.blocked) {
            blocked = true;
            this.groupSelected = selected;
            for (int i = 0; i < buttons.size(); i++) {
                ( (AbstractButton) buttons.elementAt(i)).setSelected(groupSelected);
            }
            blocked = false;
            if (radioGroups != null) {
                radioGroups.selectGroup(this);
            }
        }
    }

    public boolean isGroupSelected()               { return groupSelected; }

    public void setGroup(RadioGroups radioGroups)  { this.radioGroups = radioGroups; }

    
}
