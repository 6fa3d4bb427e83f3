/*
 * Shows a vertical column of toggle buttons, one per entry of mapNames, and asks for an options
 * page through the controller when the user picks a button. The constructor stores the names and
 * wraps the parent controller in an OptionsPageSelectorController, then build() calls
 * createButtons() to fill mapButtons before laying the buttons out. selectedButtonID is shared by
 * setSelectedOption() and the button actions. It keeps a selection set from code from being sent
 * again as a command.
 */
package com.novell.gw.jclient.application.frames.options.pageselector;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.components.customizedbutton.ToolBarToggleButton;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;

public class OptionsPageSelector extends GWToolBar implements MVCView
{
  /**
   * Icons keyed by option ID. An ID with no entry here gets a null icon, so its button shows only
   * its text.
   */
  private static HashMap icons = new HashMap();
  /**
   * Holds the OptionsPageSelectorController made in the constructor until setController() replaces
   * it. Button actions send their commands through whatever this holds.
   */
  private MVCController controller;
  private HashMap mapNames;
  private HashMap mapButtons;
  /**
   * ID of the option last selected, either from code or by a click. It is null until the first
   * selection.
   */
  private String selectedButtonID;

  public OptionsPageSelector(HashMap mapNames,MVCController controller)
  {
    // Seven pixels of empty space above the first button.
    setBorder(BorderFactory.createEmptyBorder(7,0,0,0));
    this.mapNames = mapNames;
    this.controller = new OptionsPageSelectorController(this,controller);

    build();
  }//OptionsPageSelector

  private void build()
  {
    // Must run first, because the loop below reads mapButtons.
    createButtons();

    setLayout(new BorderLayout());
    JPanel panel = new OrientablePanel(new GridBagLayout());
    add(panel,BorderLayout.CENTER);

    GridBagConstraints grid = new GridBagConstraints();
    // With NORTH anchoring and weighty 1 only on the last row, the last row takes all the spare
    // height, so the buttons stay packed at the top.
    grid.anchor = GridBagConstraints.NORTH;
    grid.fill = GridBagConstraints.HORIZONTAL;
    grid.insets = new Insets(0,7,7,7);

    AbstractButton button = null;
    // HashMap key order is unspecified, so the buttons may not appear in the order the names were
    // added.
    Object[] elements = mapNames.keySet().toArray();

    for(int i = 0 ; i < mapNames.size() ; i++)
    {
      button = (AbstractButton) mapButtons.get(elements[i]);
      // gridy starts at RELATIVE (-1), so the first increment puts the first button in row 0, then
      // rows 1, 2 and so on.
      grid.gridy++;
      if(i == mapNames.size()-1)
        grid.weighty = 1;
      panel.add(button,grid);
    }//for
  }

  /**
   * Draws a one-pixel gray line on the right edge for left-to-right orientation, and on the left
   * edge otherwise.
   */
  private void setBorder()
  {
    MatteBorder border = null;

    if(UIUtils.getComponentOrientation().isLeftToRight())
      border = BorderFactory.createMatteBorder(0,0,0,1, Color.gray);
    else
      border = BorderFactory.createMatteBorder(0,1,0,0, Color.gray);

    setBorder(border);
  }//setBorder

  /**
   * optionID must be a key of mapNames, or the get returns null and setSelected throws. This
   * selects the button without firing its action, so no command OPTIONS_SHOW_PAGE is sent.
   */
  public void setSelectedOption(String optionID)
  {
    // Returns early when the option is already selected.
    if(selectedButtonID != null && selectedButtonID.equals(optionID))
      return;

    AbstractButton button = (AbstractButton) mapButtons.get(optionID);
    button.setSelected(true);
    // Recording the ID makes a later click on the same button skip the command in
    // ActionShowOptionPane.
    selectedButtonID = optionID;
  }//setSelectedOption

  public void setController(MVCController controller)
  {
    this.controller = controller;
  }//setController

  public MVCController getController()
  {
    return controller;
  }//getController

  public void setMVCModel(Object model)
  {
    if(model instanceof String )
    {
    }//if
  }//setMVCModel

  public Object getMVCModel()
  {
    return null;
  }//getMVCModel


  static
  {
    icons.put("General",ImageResources.OPTIONS_GENERAL);
    icons.put("Send",ImageResources.ICON_ACT_SEND);
    icons.put("Security",ImageResources.ICON_LOCK);
    icons.put("Printing",ImageResources.ACT_PRINT);
  }//static

  private void createButtons()
  {
    AbstractButton button = null;

    // The shared group allows only one button to be selected at a time.
    ButtonGroup buttonGroup = new ButtonGroup();

    mapButtons = new HashMap();

    Object[] optionIDs = mapNames.keySet().toArray();

    for(int i = 0 ; i < optionIDs.length ; i++)
    {
      Object optionID = optionIDs[i];
      // The value in mapNames becomes the button text. A null value there throws
      // NullPointerException.
      button = new ToolBarToggleButton(new ActionShowOptionPane(
                                         this,mapNames.get(optionID).toString(),
                                         (Icon)icons.get(optionID),optionID.toString()));
      button.setHorizontalAlignment(SwingConstants.LEADING);
      buttonGroup.add(button);
      // The same key objects as mapNames are used, so the lookup in build() finds each button.
      mapButtons.put(optionID,button);
    }//for
  }//createButtons

  private static class ActionShowOptionPane extends AbstractAction
  {
    final private OptionsPageSelector optionsPageSelector;

    private String optionID;

    public ActionShowOptionPane(OptionsPageSelector optionsPageSelector, String name, Icon icon, String optionID)
    {
      super(name,icon);
      this.optionsPageSelector = optionsPageSelector;
      this.optionID = optionID;
    }

    public void actionPerformed(ActionEvent event)
    {
      // Sends OPTIONS_SHOW_PAGE only when the option changes. Clicking the button that is already
      // selected sends nothing.
      if(!optionID.equals(optionsPageSelector.selectedButtonID))
      {
        optionsPageSelector.getController().processCommand(new Command(Commands.OPTIONS_SHOW_PAGE,optionID));
        optionsPageSelector.selectedButtonID = optionID;
      }//if
    }
  }
}//OptionsPageSelector
