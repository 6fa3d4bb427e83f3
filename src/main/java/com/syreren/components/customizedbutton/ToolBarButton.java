/*
 * Toolbar button that gives hover and press feedback by swapping borders. ButtonMouseAdapter
 * forwards mouse events to the protected hooks, which pick a raised, lowered or empty border, and
 * setBorder lets only those three through. The shown text is kept separately in displayText so it
 * can be hidden and restored. setIconPosition places the text on the side opposite the chosen icon
 * side.
 */
package com.syreren.components.customizedbutton;

import com.syreren.AppAction;
import com.syreren.components.GWBorder;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwtooltips.GWToolTipManager;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;

import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class ToolBarButton extends OrientableButton implements CustomizedButton {
    private String displayText;
    private int    iconPosition  = SwingConstants.LEADING;
    private boolean isTextVisible = true;
    private Insets insets        = new Insets(5, 5, 5, 5);

    /**
     * The caption from the action's model is stored in displayText, but setText is not called
     * here, so the visible text is whatever setAction applied.
     */
    public ToolBarButton(AppAction action) { 
        this.setAction(action);
    	displayText = action.getAppActionModel().getCaption();
        init();
    }
    
    /**
     * A null action fails with NullPointerException before setAction, and the display text is the
     * action's NAME value.
     */
    public ToolBarButton(Action action) {
        if (action == null) {
            throw new NullPointerException();
        }
        
        this.setAction(action);
        displayText = (String) action.getValue(Action.NAME);

        init();
    }

    public ToolBarButton(Action action, String displayText) {
        this(action);
        this.displayText = displayText;
        this.setText(this.displayText);
    }

    public ToolBarButton(Icon icon) {
        super(icon);
        init();
    }

    public ToolBarButton() { init(); }

    protected void init() {
        this.setFocusable(false);
        this.setComponentOrientation(UIUtils.getComponentOrientation());
        this.addMouseListener(new ButtonMouseAdapter(this));
        this.getModel().setArmed(true);
        this.setMargin(this.insets);
        this.setOpaque(false);
    }

    /**
     * Disabling also disarms the model and stops border painting, and enabling re-arms it and
     * paints the border again.
     */
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        this.getModel().setArmed(b);
        this.setBorderPainted(b);
    }

    /**
     * Returns the stored margin object itself, so layout sees the margin but not the border's
     * insets, and changing the returned object changes the margin.
     */
    public Insets getInsets() {
        return this.insets;
    }
    
    public void setMargin(Insets m) {
        super.setMargin(m);
        this.insets = m;
    }
    
    /**
     * Only the raised and lowered borders pass through, and any other border, null included, is
     * replaced by NO_BORDER.
     */
    public void setBorder(Border border) {
        Border newBorder = GWBorder.NO_BORDER;
        
        if (border == GWBorder.LOWERED_BORDER || border == GWBorder.RAISED_BORDER) {
            newBorder = border;
        }
        
        super.setBorder(newBorder);
    }
    
    public String getDisplayText() { return this.displayText; }

    public int getIconPosition() { return this.iconPosition; }

    public boolean isTextVisible() { return this.isTextVisible; }

    public void setDisplayText(String str) {
        this.displayText = str;
        this.setText(this.displayText);
    }
    
    /**
     * The text goes on the side opposite the icon: NORTH puts the text at the bottom, centred, so
     * the icon sits above it. Any other value, the LEADING default included, leaves the text
     * positions and iconPosition unchanged but still repaints.
     */
    public void setIconPosition(int position) {
        switch (position) {
        case SwingConstants.NORTH:
            this.setVerticalTextPosition(AbstractButton.BOTTOM);
            this.setHorizontalTextPosition(AbstractButton.CENTER);
            this.iconPosition = position;
            break;
        case SwingConstants.WEST:
            this.setVerticalTextPosition(AbstractButton.CENTER);
            this.setHorizontalTextPosition(AbstractButton.RIGHT);
            this.iconPosition = position;
            break;
        case SwingConstants.SOUTH:
            this.setVerticalTextPosition(AbstractButton.TOP);
            this.setHorizontalTextPosition(AbstractButton.CENTER);
            this.iconPosition = position;
            break;
        case SwingConstants.EAST:
            this.setVerticalTextPosition(AbstractButton.CENTER);
            this.setHorizontalTextPosition(AbstractButton.LEFT);
            this.iconPosition = position;
            break;
        default:
            break;
        }

        repaint();
    }

    /**
     * Hiding sets an empty text but keeps displayText, so showing again restores it.
     */
    public void setTextVisible(boolean visiable) {
        this.isTextVisible = visiable;
        String t = this.isTextVisible ? displayText : "";
        this.setText(t);
    }

    public void setToolTipText(String text) {
        GWToolTipManager.setToolTipText(this, text);
    }

    protected void mouseEnter(MouseEvent mouseEvent) {
        if (this.isEnabled()) {
            this.setBorder(GWBorder.RAISED_BORDER);
        }
    }

    /**
     * Also clears the armed flag that init set, and the border resets only while the button is
     * enabled.
     */
    protected void mouseExit(MouseEvent mouseEvent) {
        this.getModel().setArmed(false);

        if (this.isEnabled()) {
            this.setBorder(GWBorder.NO_BORDER);
        }
    }

    /**
     * Only the left mouse button changes the border, and on a disabled button the border is
     * cleared.
     */
    protected void mousePress(MouseEvent mouseEvent) {
        if (mouseEvent.getButton() == MouseEvent.BUTTON1) {
            if (this.isEnabled()) {
                this.setBorder(GWBorder.LOWERED_BORDER);
            } else {
                this.setBorder(GWBorder.NO_BORDER);
            }
        }
    }

    protected void mouseRelease(MouseEvent mouseEvent) {
        AbstractButton theButtton = this;

        if (theButtton.isEnabled()) {
            // Bounds are half-open, so for a button 30 pixels wide a release at x 30 counts as
            // outside and clears the border, while x 29 keeps the hover border.
            if (0 <= mouseEvent.getX() && mouseEvent.getX() < theButtton.getSize().width && 0 <= mouseEvent.getY() && mouseEvent.getY() < theButtton.getSize().height) {
                theButtton.setBorder(GWBorder.RAISED_BORDER);
            } else {
                theButtton.setBorder(GWBorder.NO_BORDER);
            }
        } else {
            theButtton.setBorder(GWBorder.NO_BORDER);
        }
    }

    /**
     * Forwards the four mouse events to the owner's protected hooks, so subclasses change the
     * feedback by overriding them.
     */
    public static class ButtonMouseAdapter extends MouseAdapter {
        private final ToolBarButton owner_;

        public ButtonMouseAdapter(ToolBarButton owner) { 
            this.owner_ = owner;
        }

        public void mouseEntered(MouseEvent e) { this.owner_.mouseEnter(e); }

        public void mouseExited(MouseEvent e)  { this.owner_.mouseExit(e); }

        public void mousePressed(MouseEvent e) { this.owner_.mousePress(e); }

        public void mouseReleased(MouseEvent e) { this.owner_.mouseRelease(e); }
    }

}
