package com.syreren.components.customizedbutton;

import com.syreren.components.GWBorder;
import com.syreren.resources.ImageResources;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

/**
 * This is the abstract superclass for popup panes. Based on a combination of two JButtons
 * (left-button, right arrow button) this class implements the behavior of a toolbar button with
 * a list of alternative actions. The actions can be passed via
 * <code>addAction(Action action)</code>.
 * 
 * <br><br><b>Important:</b><br> A <code>{@link PropertyChangeListener}</code> is provided for the
 * <code>defaultAction</code> in <code>propertyListener</code>.
 */
public abstract class AbstractPopupPane extends GWToolBar implements CustomizedButton {

  private static Logger logger = Logger.getLogger(AbstractPopupPane.class);

  /** Mouse is over the pane, buttons get a raised border. */
  public final static int STATE_UP = 1;
  /** Normal button */
  public final static int STATE_NORMAL = 4;
  /** Pressed button */
  public final static int STATE_DOWN = 8;
  /** Event code passed to <code>processEvent()</code> when the left button is pressed. */
  protected final static int BUTTON_LEFT_PRESSED = STATE_DOWN + 8;
  /** Event code passed to <code>processEvent()</code> when the right button (arrow) is pressed. */
  protected final static int BUTTON_RIGHT_PRESSED = STATE_DOWN + 12;

  /** The left button, used for primary actions. */
  protected JButton btnLeft;

  /** The right button, used to show list of alternative actions. */
  protected JButton btnRight;

  /** The popup for alternative actions. */
  protected JPopupMenu pumActions;

  /** Contains the actions as <code>{@link ActionWithSepName}</code> */
  protected List actionsList;

  /** This is the default action, e.g. for the button's icon */
  protected ActionWithSepName defaultAction;

  /* Icon options */

  /** Represents the image header allotment */
  private int iconPosition;

  /** Represents the default/standard icon */
  protected Icon iconNormal;

  /**
   * This Property is true, when the mouse is over the toolbar, otherwise it's false. It is updated
   * in <code>mouseEntered()</code> and <code>mouseExited()</code> so that the toolbar's state can
   * be restored properly.
   */
  private boolean isUnderMouse;

  /**
   * This Property is true, when a popup appears and false otherwise. While it is true, state
   * changes are ignored.
   */
  protected boolean isPopupShowed;

  /**
   * Whether the pane reacts to state changes; follows the enabled state of the default action.
   */
  protected boolean isEnabled = true;

  /** Defines, whether text is visible or not (icon-only) */
  private boolean isTextVisible = true;

  /** The PropertyChangeListener for the <code>defaultAction</code> */
  protected DefaultActionPropertyListener propertyListener;

  /**
   * Create a new <code>AbstractPopupPane</code>.
   */
  private AbstractPopupPane() {
    // Reachable only through the protected constructor. The default action is set after the
    // buttons exist and the layout is built.
    this.btnLeft = new ToolBarButton();
    this.btnRight = new RightButton();
    this.actionsList = new ArrayList();
    this.propertyListener = new DefaultActionPropertyListener();

    this.btnLeft.addMouseListener(new LeftButtonMouseListener(this));
    this.btnRight.addMouseListener(new RightButtonMouseListener(this));

    this.btnRight.setIcon(ImageResources.ARROW_DOWN);

    this.setBorder(null);

    build();
  }

  /**
   * Create a new <code>AbstractPopupPane</code> with the corresponding
   * <code>{@link ActionWithSepName}</code>.
   * 
   * @param defaultAction the default action
   * @param separatorName the separator name
   */
  protected AbstractPopupPane(Action defaultAction, String separatorName) {
    this();
    // Goes to the subclass implementation, which runs after this class's setup is complete.
    setDefaultAction(defaultAction, separatorName);
  }

  /**
   * Build the GUI for this toolbar, e.g. Setup properties, the layout manager and the buttons.
   */
  private void build() {
    // The icon sits on the leading side: left for left-to-right layouts, right otherwise.
    this.setIconPosition(UIUtils.getComponentOrientation().isLeftToRight() ? SwingConstants.LEFT
        : SwingConstants.RIGHT);

    // set up Layout manager
    GridBagConstraints gbc = new GridBagConstraints();
    this.setLayout(new GridBagLayout());

    // add button (full-sized)
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(0, 0, 0, 0);
    // keep the left button's original border after adding it
    Border border = btnLeft.getBorder();
    this.add(btnLeft, gbc);
    btnLeft.setBorder(border);

    this.add(btnLeft, gbc);

    // add button (arrow)
    gbc.gridx = 1;
    gbc.gridy = 0;
    this.add(btnRight, gbc);
  }

  /**
   * Add an action to this toolbar, using the action's name as separator name.
   * 
   * @param action
   */
  public void addAction(Action action) {
    // An action without a NAME yields null here, and the overload then throws
    // NullPointerException.
    String name = (String) action.getValue(Action.NAME);
    addAction(action, name);
  }

  /**
   * Add an action to this toolbar with the given separator name.
   * 
   * @param action
   * @param separatorName
   */
  public void addAction(Action action, String separatorName) {
    // Entries from addSeparator are the only ones with a null action.
    if (action == null || separatorName == null) {
      throw new NullPointerException();
    }

    this.actionsList.add(new ActionWithSepName(action, separatorName));
  }

  /**
   * Get the default action, e.g. for the buttons icon
   * 
   * @return the default action
   */
  public Action getDefaultAction() {
    if (this.defaultAction != null) {
      return this.defaultAction.getAction();
    }
    return null;
  }

  /**
   * Set the default action, e.g. for the buttons icon
   * 
   * @param defaultAction
   */
  public void setDefaultAction(Action defaultAction) {
    // A null action is ignored, and the current default stays in place.
    if (defaultAction != null) {
      String separatorName = (String) defaultAction.getValue(Action.NAME);
      setDefaultAction(defaultAction, separatorName);
    }
  }

  /**
   * Set the default action and the separator name.
   * 
   * @param defaultAction
   * @param separatorName
   */
  public abstract void setDefaultAction(Action defaultAction, String separatorName);

  /**
   * Set the icon for this button. In fact, the icon will be set on the left button!
   * 
   * @param icon
   */
  public void setIcon(Icon icon) {
    this.iconNormal = icon;
    this.btnLeft.setIcon(iconNormal);
  }

  /**
   * Whenever the user moves the mouse into the paneltoolbar, the MouseListeners
   * <code>mouseEntered</code> gets invoked and this method will be called and sets the
   * <code>isUnderMouse</code>-Property to true.
   */
  private void mouseEntered() {
    // Both buttons roll over together, so the pane reads as a single control.
    btnLeft.getModel().setRollover(true);
    btnRight.getModel().setRollover(true);

    isUnderMouse = true;
    changeState(STATE_UP);
  }

  /**
   * Whenever the user moves the mouse out of the paneltoolbar, the MouseListeners
   * <code>mouseExit</code> gets invoked and this method will be called and sets the
   * <code> isUnderMouse</code> Property to false.
   */
  private void mouseExited() {
    btnLeft.getModel().setRollover(false);
    btnRight.getModel().setRollover(false);
    btnRight.getModel().setPressed(false);
    // Disarming before releasing the press means this exit does not count as a click. Re-arming
    // afterwards leaves the buttons ready for the next press.
    btnLeft.getModel().setArmed(false);
    btnLeft.getModel().setPressed(false);
    btnLeft.getModel().setArmed(true);
    btnRight.getModel().setArmed(true);

    isUnderMouse = false;
    changeState(STATE_NORMAL);
  }

  /**
   * Updates the display. Buttons are given the right icons and borders for the state
   * 
   * @param state {@link #STATE_UP}, {@link #STATE_NORMAL} or {@link #STATE_DOWN}
   */
  protected void changeState(int state) {
    // do nuffin' while popup is showing or the pane is disabled
    if (isPopupShowed || !isEnabled) {
      return;
    }

    switch (state) {
      // UP and DOWN use the same icon. updateBorder tells them apart.
      case STATE_UP:
      case STATE_DOWN:
        btnLeft.setIcon(iconNormal);
        updateBorder(state);
        break;
      case STATE_NORMAL:
        btnLeft.setIcon(iconNormal);
        updateBorder(state);
        break;
    }
  }

  /**
   * Do whatever must be done in a <code>mousePressed()</code>-Event. Take a look at the
   * constants to see, how these values could be.
   * 
   * @param mouseAdapterState
   */
  protected abstract void processEvent(int mouseAdapterState);

  /**
   * Adds separator into the popup menu.
   */
  public void addSeparator() {
    // A null action with the name "-" marks a separator in actionsList.
    actionsList.add(new ActionWithSepName(null, "-"));
  }

  /**
   * Creates a popup menu item for an action. Uses <code>{@link OS#createMenuItemForAction(Action)}</code> to
   * create the item!
   * 
   * @param actionToSep the <code>{@link ActionWithSepName}</code>
   * @return a menu item for a popup
   */
  protected JMenuItem createPopupItem(ActionWithSepName actionToSep) {
    JMenuItem item = OS.createMenuItemForAction(actionToSep.getAction());
    // Actions are matched by identity. The default is starred on its trailing side, e.g. "Print *"
    // left-to-right, "* Print" right-to-left. defaultAction must already be set.
    if (actionToSep.getAction() == defaultAction.getAction()) {
      item.setText(item.getComponentOrientation().isLeftToRight() ? (actionToSep.getDisplayName() + " *")
          : ("* " + actionToSep.getDisplayName()));
    } else {
      item.setText(actionToSep.getDisplayName());
    }

    if (!OS.isMacOS()) {
      item.setBorderPainted(false);
    }

    return item;
  }

  /**
   * Restore the proper state, e.g. when the mouse cursor still hovers over this toolbar after the
   * popup has disappeared
   */
  protected void restoreState() {
    // Used after a popup closes or after the enabled state changes.
    changeState(isUnderMouse ? STATE_UP : STATE_NORMAL);
  }

  /**
   * Update the border, as seen in the <code>STATE_</code> constants
   * 
   * @param state
   */
  private void updateBorder(int state) {
    // Each state applies one border style to both buttons.
    switch (state) {
      case STATE_UP:
        btnLeft.setBorder(GWBorder.RAISED_BORDER);
        btnRight.setBorder(GWBorder.RAISED_BORDER);
        break;
      case STATE_NORMAL:
        btnLeft.setBorder(GWBorder.NO_BORDER);
        btnRight.setBorder(GWBorder.NO_BORDER);
        break;
      case STATE_DOWN:
        btnLeft.setBorder(GWBorder.LOWERED_BORDER);
        btnRight.setBorder(GWBorder.LOWERED_BORDER);
        break;
    }
  }

  /* ############### CONFIGURATION METHODS ############### */
  /**
   * Get the text displayed for this button
   * 
   * @return text of this button
   */
  public String getDisplayText() {
    return this.btnLeft.getText();
  }

  /**
   * Get the image header allotment
   * 
   * @return {@link SwingConstants#TOP}, {@link SwingConstants#LEFT}, {@link SwingConstants#BOTTOM},
   *         {@link SwingConstants#RIGHT}
   */
  public int getIconPosition() {
    return this.iconPosition;
  }

  public boolean isTextVisible() {
    return isTextVisible;
  }

  /**
   * Set the text to be displayed for this button
   * 
   * @param text string to be displayed next to this button
   */
  public void setDisplayText(String text) {
    this.btnLeft.setText(text);
  }

  /**
   * Sets the image header allotment
   * 
   * @param newPosition New image header allotment
   */
  public void setIconPosition(int newPosition) {
    // Values other than TOP, LEFT, BOTTOM and RIGHT leave both the button and iconPosition
    // unchanged.
    switch (newPosition) {
      case SwingConstants.TOP:
        /* vertical: text below the icon
         * horizontal: centered */
        btnLeft.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnLeft.setHorizontalTextPosition(SwingConstants.CENTER);

        this.iconPosition = newPosition;
        break;

      case SwingConstants.LEFT:
        /* vertical: centered
         * horizontal: text right of the icon */
        btnLeft.setVerticalTextPosition(SwingConstants.CENTER);
        btnLeft.setHorizontalTextPosition(SwingConstants.RIGHT);

        this.iconPosition = newPosition;
        break;

      case SwingConstants.BOTTOM:
        /* vertical: text above the icon
         * horizontal: centered */
        btnLeft.setVerticalTextPosition(SwingConstants.TOP);
        btnLeft.setHorizontalTextPosition(SwingConstants.CENTER);

        this.iconPosition = newPosition;
        break;

      case SwingConstants.RIGHT:
        /* vertical: centered
         * horizontal: text left of the icon */
        btnLeft.setVerticalTextPosition(SwingConstants.CENTER);
        btnLeft.setHorizontalTextPosition(SwingConstants.LEFT);

        this.iconPosition = newPosition;
        break;
    }
  }

  public void setTextVisible(boolean isTextVisible) {
    // Hiding the text is refused when there is no icon, so the button never ends up blank.
    if (!isTextVisible) {
      Icon i = getIcon();
      if (i == null) {
        return;
      }
    }

    if (isTextVisible) {
      // Showing the text again restores the default action's display name, not the text given to
      // setDisplayText.
      this.btnLeft.setText(defaultAction.getDisplayName());
    } else {
      this.btnLeft.setText("");
    }
    this.isTextVisible = isTextVisible;
  }

  /**
   * Get the icon configured for this button.
   * 
   * @return configured icon
   */
  public Icon getIcon() {
    if (this.iconNormal != null) {
      return this.iconNormal;
    } else {
      return null;
    }
  }

  /**
   * The list representing the actions, processed with separator names. Multiple actions may be added
   * using the <code>{@link #addAction(Action, String)}</code>-Method.
   * 
   * @return the list of actions
   */
  public List getActionsList() {
    return actionsList;
  }

  /* ############### INNER CLASSES ############### */

  /**
   * The arrow button on the right side of a {@link AbstractPopupPane}.
   */
  private static class RightButton extends ToolBarButton {
    /**
     * The arrow button is kept narrow with 3-pixel side insets.
     */
    public Insets getInsets() {
      Insets insets = super.getInsets();
      insets.right = 3;
      insets.left = 3;
      return insets;
    }
  }

  /**
   * This is the PropertyChangeListener for the <code>defaultAction</code>. It listens on the
   * enabled-Property of the DefaultAction and resets the pane's state when it changes.
   */
  public class DefaultActionPropertyListener implements PropertyChangeListener {
    protected DefaultActionPropertyListener() {}

    public void propertyChange(PropertyChangeEvent event) {
      String propertyName = event.getPropertyName();
      // Only the enabled property is handled. Other property changes are ignored.
      if (propertyName.equals("enabled")) {
        // just ensure, that the right button is (in-)activated, too
        btnRight.setEnabled(defaultAction.getAction().isEnabled());

        // reset the state, the buttons could be in another state than normal
        pumActions = null;
        isPopupShowed = false;
        // isEnabled is updated first; a disabled pane is shown in the normal state.
        isEnabled = defaultAction.getAction().isEnabled();
        if (isEnabled) {
          restoreState();
        } else {
          updateBorder(STATE_NORMAL);
        }
      }
    }
  }

  /**
   * MouseAdapter for the <code>btnRight</code>. This listener listens for:
   * <ul>
   * <li>MouseEntered Events, so it can call the appropriate method on the
   * <code>AbstractPopupPane</code></li>
   * <li> MouseExited Events, so it can call the appropriate method on the
   * <code>AbstractPopupPane</code></li>
   * <li>MousePressed Event to notify the pane</li>
   * <li>MouseReleased Event to change the state</li>
   * </ul>
   * 
   * @see LeftButtonMouseListener
   */
  private static class RightButtonMouseListener extends MouseAdapter {
    private final AbstractPopupPane popupPane;

    private RightButtonMouseListener(AbstractPopupPane popupPane) {
      super();
      this.popupPane = popupPane;
    }

    public void mouseEntered(MouseEvent evt) {
      popupPane.mouseEntered();
    }

    public void mouseExited(MouseEvent evt) {
      popupPane.mouseExited();
    }

    public void mousePressed(MouseEvent evt) {
      // Only the primary mouse button triggers any handling.
      if (evt.getButton() == MouseEvent.BUTTON1) {
        popupPane.processEvent(BUTTON_RIGHT_PRESSED);
      }
    }

    public void mouseReleased(MouseEvent evt) {
      // The pane returns to the hover state wherever the release happens. changeState ignores this
      // while a popup is showing.
      if (evt.getButton() == MouseEvent.BUTTON1) {
        // reset to mouse over state.
        popupPane.changeState(STATE_UP);
      }
    }
  }

  /**
   * MouseAdapter for the <code>btnLeft</code>. This listener listens for:
   * <ul>
   * <li>MouseEntered Events, so it can call the appropriate method on the
   * <code>AbstractPopupPane</code></li>
   * <li> MouseExited Events, so it can call the appropriate method on the
   * <code>AbstractPopupPane</code></li>
   * <li>MousePressed Event to notify the pane and press the right button</li>
   * <li>MouseReleased Event to change the state</li>
   * </ul>
   * 
   * @see RightButtonMouseListener
   */
  private static class LeftButtonMouseListener extends MouseAdapter {
    private final AbstractPopupPane popupPane;

    private LeftButtonMouseListener(AbstractPopupPane popupPane) {
      super();
      this.popupPane = popupPane;
    }

    public void mouseEntered(MouseEvent evt) {
      popupPane.mouseEntered();
    }

    public void mouseExited(MouseEvent evt) {
      popupPane.mouseExited();
    }

    public void mousePressed(MouseEvent evt) {
      if (evt.getButton() == MouseEvent.BUTTON1) {
        popupPane.processEvent(BUTTON_LEFT_PRESSED);
        // The arrow button is shown pressed as well, so the pane looks pressed as a whole.
        popupPane.btnRight.getModel().setPressed(true);
      }
    }

    public void mouseReleased(MouseEvent evt) {
      if (evt.getButton() == MouseEvent.BUTTON1 && popupPane.btnLeft.isEnabled()) {

        AbstractButton btn = popupPane.btnLeft;

        // mouse-over state only when the mouse is released inside the button
        if (0 <= evt.getX() && evt.getX() < btn.getSize().width && 0 <= evt.getY()
            && evt.getY() < btn.getSize().height) {
          popupPane.changeState(STATE_UP);
        } else {
          popupPane.changeState(STATE_NORMAL);
        }
      }
    }
  }
}
