/*
 * Toggle button whose border shows its state. ButtonChangeListener sets a lowered border while the
 * button is selected and no border otherwise. ButtonMouseAdapter adds raised and lowered hover
 * feedback only while the button is enabled and unselected. Its own model lets an attached button
 * group decide the selected state, so a SameButtonGroup can drive every member together.
 */
package com.syreren.components.customizedbutton;

import com.syreren.components.GWBorder;
import com.syreren.utils.UIUtils;

import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class ToolBarToggleButton extends JToggleButton {
	 private static Logger logger = Logger.getLogger(ToolBarToggleButton.class);

    private Insets insets = new Insets(5, 5, 5, 5);
    
    public ToolBarToggleButton(ImageIcon icon) {
        super();
        // The custom model is installed before the icon or action, and getGroup relies on the
        // model staying of this type.
        this.setModel(new ToolBarToggleButtonModel(this));
        this.setIcon(icon);
        init();
    }

    public ToolBarToggleButton(Action action) {
        super();
        this.setModel(new ToolBarToggleButtonModel(this));
        this.setAction(action);
        init();
    }

    public ButtonGroup getGroup() {
        return ((ToolBarToggleButtonModel) this.getModel()).getGroup();
    }

    protected void init() {
        this.setOpaque(false);
        this.getModel().setArmed(true);
        this.setFocusable(false);
        this.setComponentOrientation(UIUtils.getComponentOrientation());
        this.addMouseListener(new ButtonMouseAdapter(this));
        this.addChangeListener(new ButtonChangeListener());
        this.setBorder(GWBorder.NO_BORDER);
        this.setMargin(insets);
    }

    /**
     * Disarms the model whether enabling or disabling.
     */
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        this.getModel().setArmed(false);
    }

    public void setBorder(Border border) {
        super.setBorder(border);
        // NO_BORDER turns border painting off, and any other border, null included, is painted.
        this.setBorderPainted(!GWBorder.NO_BORDER.equals(border));
    }
   
    public Insets getInsets() {
        return this.insets;
    }
    
    public void setMargin(Insets margin) {
        super.setMargin(margin);
        this.insets = margin;
    }
   

    static class ButtonMouseAdapter extends MouseAdapter {
        private final ToolBarToggleButton owner_;

        ButtonMouseAdapter(ToolBarToggleButton owner) { 
            this.owner_ = owner;
        }

        /**
         * Armed is cleared on enter and set again on exit, the reverse of ToolBarButton. Disarming
         * comes first because a change to the flag runs ButtonChangeListener, which resets the
         * border, so the raised border set afterwards is the one that stays.
         */
        public void mouseEntered(MouseEvent e) {
            this.owner_.getModel().setArmed(false);

            if (this.owner_.isEnabled() && !this.owner_.isSelected()) {
                this.owner_.setBorder(GWBorder.RAISED_BORDER);
            }
        }

        public void mouseExited(MouseEvent e) {
            this.owner_.getModel().setArmed(true);

            if (this.owner_.isEnabled() && !this.owner_.isSelected()) {
                this.owner_.setBorder(GWBorder.NO_BORDER);
            }
        }

        public void mousePressed(MouseEvent e) {
            if (e.getButton() == MouseEvent.BUTTON1) {
                if (this.owner_.isEnabled() && !this.owner_.isSelected()) {
                    this.owner_.setBorder(GWBorder.LOWERED_BORDER);
                }
            }
        }

        public void mouseReleased(MouseEvent e) {
            if (this.owner_.isEnabled() && !this.owner_.isSelected()) {
                AbstractButton theButtton = this.owner_;

                // Same half-open bounds test as ToolBarButton: a release still over the button
                // keeps the hover border, and one outside clears it.
                if (0 <= e.getX() && e.getX() < theButtton.getSize().width && 0 <= e.getY() && e.getY() < theButtton.getSize().height) {
                    theButtton.setBorder(GWBorder.RAISED_BORDER);
                } else {
                    theButtton.setBorder(GWBorder.NO_BORDER);
                }
            }
        }
    }




    /**
     * Runs on every model change, including armed, pressed and rollover changes, so the border is
     * re-derived from selection each time and overrides any hover border set earlier.
     */
    class ButtonChangeListener implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            if (ToolBarToggleButton.this.isSelected()) {
                ToolBarToggleButton.this.setBorder(GWBorder.LOWERED_BORDER);
            } else {
                ToolBarToggleButton.this.setBorder(GWBorder.NO_BORDER);
            }
        }
    }

   
    static class ToolBarToggleButtonModel extends ToggleButtonModel
    {
        private final ToolBarToggleButton owner_;
        ToolBarToggleButtonModel(ToolBarToggleButton owner) {
            super();
            this.owner_ = owner;
        }

        /**
         * With a group the group answers, so under SameButtonGroup every member reports the shared
         * state; otherwise the SELECTED bit is read.
         */
        public boolean isSelected() 
        {
            if (getGroup() != null)
            {
                return getGroup().isSelected(this);
            }
            return (stateMask & SELECTED) != 0;
        }
      
        public void setSelected(boolean b) 
        {
            ButtonGroup group = getGroup();
             
            if (group != null) 
            {
                // The group may overrule the request: SameButtonGroup re-applies its stored state,
                // so a click asking for true on a group held false leaves b false.
                group.setSelected(this, b);
                b = group.isSelected(this);
            } 
            else 
            {
                // Only without a group is an unchanged value skipped; with a group the events
                // below fire even when nothing changed.
                if (isSelected() == b) 
                {
                    return;
                }
            }

            if (b) 
            {
                stateMask |= SELECTED;
            }
            else 
            {
                stateMask &= ~SELECTED;
            }
         
            fireStateChanged();
            fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, this, this.isSelected() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
        }
    }
}
