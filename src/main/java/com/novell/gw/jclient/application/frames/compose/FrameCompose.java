package com.novell.gw.jclient.application.frames.compose;

import com.syreren.ApplicationFrame;
import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionSwitchMainToolBar;
import com.novell.gw.jclient.application.controls.itemedit.ItemEditPanel;
import com.novell.gw.jclient.application.controls.toolbars.ApplicationFrameToolBar;
import com.novell.gw.jclient.application.controls.toolbars.FrameComposeToolBar;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * This class is the base class for the compose message frames.
 */
public abstract class FrameCompose extends ApplicationFrame {
  private static Logger logger = Logger.getLogger(FrameCompose.class);
  /**
   * Each subclass's buildUI assigns this after the base part runs. It is null before that and
   * again after release, so every accessor here needs buildUI to have run first.
   */
  protected ItemEditPanel itemEdit;
  protected ApplicationFrameToolBar toolbar;
  /**
   * The title passed to the constructor. updateTitle always builds on this, not on the current
   * window title.
   */
  private String titlePrefix;

  /**
   * Constructor.
   * 
   * @param title the title of the Frame
   * @param controller the MVCController
   * @param withSendOptions true if custom send options are used
   * @param frameName the name used for the frame for saving the settings
   * @param toolBarName the toolbar name
   * @param helpId the help ID
   */
  public FrameCompose(String title,
          MVCController controller,
          boolean withSendOptions,
          String frameName,
          String toolBarName,
          String helpId) {
    super(title, frameName, helpId);
    // Must be set before the "Main Toolbar" action below is handed the name.
    this.toolBarName = toolBarName;
    this.titlePrefix = title;
    // The action list has to exist before the cast below. The cast expects the action under "Main
    // Toolbar" to be an ActionSwitchMainToolBar, which FrameComposeActionList adds.
    this.setAppActionList(new FrameComposeActionList(this, controller));
    ((ActionSwitchMainToolBar) this.appActionList.getAction("Main Toolbar")).setToolBarName(this.toolBarName);
    addComponentListener(new ComponentAdapter() {
      public void componentResized(final ComponentEvent e) {
        toolbar.adjustSeparators();
      }
    });
  }

  /**
   * Builds the standard UI
   * 
   * @param item the item to edit
   */
  protected void buildUI(AbstractItem item) {
    GWToolBarPanel tbPanel = new GWToolBarPanel();
    this.toolbar = new FrameComposeToolBar(this.getAppActionList());
    tbPanel.add(this.toolbar, BorderLayout.CENTER);
    this.setToolBarPanel(tbPanel, BorderLayout.NORTH);
    JPanel contentPane = (JPanel) getContentPane();
    contentPane.setMinimumSize(new Dimension(720, 550));
    contentPane.setPreferredSize(new Dimension(720, 550));
    KeyStroke keystroke;
    // Alt+S sends or posts. On macOS the modifier from OS.getMetaKey is added as well.
    if (OS.isMacOS()) {
      keystroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.ALT_DOWN_MASK | OS.getMetaKey());
    } else {
      keystroke = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.ALT_DOWN_MASK);
    }
    // Posted-item frames bind the shortcut to "Post" and all others to "Send".
    // WHEN_IN_FOCUSED_WINDOW makes it fire whichever field inside the window has focus.
    contentPane.registerKeyboardAction(
            getAppActionList().getAction((this instanceof FrameComposePostedItem) ? "Post" : "Send"),
            keystroke,
            JPanel.WHEN_IN_FOCUSED_WINDOW);
  }

  /**
   * @return the item composed in the edit panel
   */
  public AbstractItem getNewItem() {
    // Reflects the current edits. getGwItem returns the item the frame was opened with instead.
    return itemEdit.getGWItemComposition();
  }

  /**
   * @return the recipients of the edit panel
   */
  public List getRecipientList() {
    return itemEdit.getRecipientsList();
  }

  /**
   * @return Returns the itemEdit.
   */
  public ItemEditPanel getItemEdit() {
    return itemEdit;
  }

  /**
   * Returns the HTML-Text-Editor of the ItemEditPanel
   * 
   * @return returns the HTML text pane
   */
  public HTMLTextPane getItemEditHTMLTextPane() {
    return itemEdit.getMessageEditor();
  }

  public void clearDirtyState() {
    itemEdit.clearDirtyState();
  }

  /*
   * (non-Javadoc)
   * @see com.syreren.ApplicationFrame#afterShow()
   */
  protected void afterShow() {
    super.afterShow();
    // Whatever the panel flagged as changed before the frame appeared is not counted as a user
    // change.
    clearDirtyState();
  }

  /**
   * Gets the item that was handed over inside the constructor. Please note: It is not valid to get here
   * the real model content. Use {@link #getNewItem()} instead.
   * 
   * @return the GW item
   */
  public AbstractItem getGwItem() {
    return itemEdit.getInitialItem();
  }

  /**
   * @return Returns the itemSendOptions.
   */
  abstract public ComposeItemSendOptions getItemSendOptions();

  /**
   * Sets the main title
   * 
   * @param title the title to set
   */
  public void updateTitle(String title) {
    // Rebuilt from the prefix each time, so repeated calls replace the suffix rather than append.
    // With prefix "To:" and "sales" the title is "To: sales".
    setTitle(this.titlePrefix + " " + title); //$NON-NLS-1$
  }

  /*
   * (non-Javadoc)
   * @see com.syreren.ApplicationFrame#release()
   */
  public void release() {
    super.release();
    // After this, getNewItem, getRecipientList and the other itemEdit accessors must not be
    // called.
    this.toolbar = null;
    this.itemEdit = null;
  }

  public void showMe() {
    super.showMe();
    // Also brings a frame that is already open to the front.
    toFront();
  }
}
