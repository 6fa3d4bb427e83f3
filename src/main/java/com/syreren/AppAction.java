package com.syreren;

import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.components.customizedbutton.ToolBarToggleButton;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.ControlsUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * An application action owned by an ActionList. The list is its controller; the model it acts on
 * is set from outside or by its own event listeners, which it registers at construction.
 */
public abstract class AppAction extends ExtendedAction implements MVCView {
    protected ActionList actionList;
    protected AppActionModel appActionModel;
    protected Object mvcModel;
    private boolean selected;
    private boolean withText;

    /**
     * The list may be null for actions that belong to no frame; such actions register their
     * listeners on the global level.
     */
    public AppAction(ActionList actionList, AppActionModel appActionModel) {
        super(appActionModel.getCaption(), appActionModel.getIcon());
        this.actionList = actionList;
        this.appActionModel = appActionModel;
        setToolTipText(appActionModel.getToolTip());
        registerListeners();
    }

    /**
     * Override to add this action's listeners to the AppEventManager. Runs inside the constructor.
     */
    protected void registerListeners() {
    }

    public void actionPerformed(ActionEvent e) {
        performAction(e);
    }

    protected void performAction(ActionEvent e) {
        super.actionPerformed(e);
    }

    public ActionList getActionList() {
        return actionList;
    }

    public AppActionModel getAppActionModel() {
        return appActionModel;
    }

    public MVCController getController() {
        return actionList;
    }

    public void setController(MVCController controller) {
        actionList = (ActionList) controller;
    }

    public void setMVCModel(Object model) {
        mvcModel = model;
    }

    public Object getMVCModel() {
        return mvcModel;
    }

    public String getUserGuid() {
        return ControlsUtils.getUserGuid(actionList);
    }

    /**
     * The check state that new menu items start with; items already made keep their own state.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * A new item on every call, since the same action may sit in the menu bar and in popups.
     */
    public JMenuItem getMenuItem() {
        JMenuItem item = OS.createMenuItem(this);
        item.setSelected(selected);
        return item;
    }

    public JMenuItem getPopupMenuItem() {
        return getMenuItem();
    }

    public JComponent getToolBarComponent() {
        return createActionButton();
    }

    /**
     * Toolbar buttons show only the icon, unless the action asks for its caption as well.
     */
    protected void showWithText() {
        withText = true;
    }

    protected AbstractButton createActionButton() {
        if (appActionModel.isCheckable() || appActionModel.isRadio()) {
            AbstractButton button = new ToolBarToggleButton(this);
            button.setSelected(selected);
            if (!withText) {
                button.setText(null);
            }
            return button;
        }
        ToolBarButton button = new ToolBarButton(this);
        button.setTextVisible(withText);
        return button;
    }
}
