/*
 * Arrow keys move the selection through the buttons in the order they were added, wrapping at both
 * ends, and Tab or Shift+Tab leave the group from its last or first button. add strips each
 * button's default focus traversal keys so that Tab reaches RBGKeyListener instead of the focus
 * manager. The traversal policy installed on the window makes focus arriving at the group by
 * traversal pass over radio buttons that are unselected or disabled and land on the selected one.
 */
package com.novell.gw.jclient.application.controls;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashSet;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;
import javax.swing.LayoutFocusTraversalPolicy;

/**
 * Button group whose radio buttons are selected with the arrow keys and left as a whole with Tab and Shift+Tab.
 */
public class RadioButtonGroup extends ButtonGroup
{
  public RadioButtonGroup(Window dialog)
  {
    dialog.setFocusTraversalPolicy(new RBFTPolicy(this));
  }

  /**
   * Example with three buttons: from index 2 the next index is 3, which wraps to 0.
   */
  private void selectNextButton(AbstractButton button)
  {
    int index = buttons.indexOf(button);
    index++;

    if (index >= buttons.size())
    {
      index = 0;
    }
    selectButtonAt(index);
  }

  /**
   * A disabled target is not skipped: nothing changes and false is returned.
   */
  private boolean selectButtonAt(int index)
  {
    AbstractButton button = buttons.get(index);
    if (button.isEnabled())
    {
      button.setSelected(true);
      button.requestFocus();
      return true;
    } else
    {
      return false;
    }
  }

  /**
   * Example: from index 0 the previous index is -1, which wraps to size minus 1.
   */
  private void selectPrevButton(AbstractButton button)
  {
    int index = buttons.indexOf(button);
    index--;
    if (index < 0)
    {
      index = buttons.size() - 1;
    }
    selectButtonAt(index);
  }

  /**
   * Returns the first selected button in add order, or null when none is selected.
   */
  private AbstractButton getSelectedButton()
  {
    for (int i = 0; i < buttons.size(); i++)
    {
      AbstractButton button = buttons.get(i);
      if (button.isSelected() == true)
      {
        return button;
      }
    }
    return null;
  }

  public void add(AbstractButton button)
  {
    super.add(button);
    // Empty sets remove Tab and Shift+Tab as traversal keys for this button, so they arrive as key
    // events for RBGKeyListener.
    button.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, new HashSet());
    button.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, new HashSet());
    button.addKeyListener(new RBGKeyListener(this));
  }

  private static class RBGKeyListener extends KeyAdapter
  {
    private final RadioButtonGroup radioButtonGroup;

    private RBGKeyListener(RadioButtonGroup radioButtonGroup)
    {
      this.radioButtonGroup = radioButtonGroup;
    }

    public void keyPressed(KeyEvent e)
    {
      AbstractButton button = (AbstractButton) e.getSource();

      if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_KP_DOWN)
      {
        radioButtonGroup.selectNextButton(button);
      }

      if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_KP_UP)
      {
        radioButtonGroup.selectPrevButton((AbstractButton) e.getSource());
      }

      // Comparing KeyStrokes with modifiers separates plain Tab from Shift+Tab; focus moves on
      // from the last button, so the rest of the group is passed over.
      if (KeyStroke.getKeyStroke(e.getKeyCode(), e.getModifiers()).equals(
          KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0)))
      {
        JComponent component = (JComponent) radioButtonGroup.buttons
            .get(radioButtonGroup.buttons.size() - 1);
        component.transferFocus();
      }

      if (KeyStroke.getKeyStroke(e.getKeyCode(), e.getModifiers()).equals(
          KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK)))
      {
        // Shift+Tab moves focus back from the first button, leaving the group on the other side.
        JComponent component = (JComponent) radioButtonGroup.buttons.get(0);
        component.transferFocusBackward();
      }

    }
  }

  private static class RBFTPolicy extends LayoutFocusTraversalPolicy
  {
    private final RadioButtonGroup radioButtonGroup;

    private RBFTPolicy(RadioButtonGroup radioButtonGroup)
    {
      this.radioButtonGroup = radioButtonGroup;
    }

    /**
     * The ordinary layout successor is passed through findSelectedButton so that traversal into
     * the group lands on its selected, enabled radio button.
     */
    public Component getComponentAfter(Container container, Component component)
    {
      Component result = super.getComponentAfter(container, component);
      result = findSelectedButton(container, result, true);
      return result;
    }

    /**
     * Non-radio components are returned unchanged; an unselected or disabled radio button is
     * skipped by recursing on the next or previous component, in the direction given by next.
     */
    private Component findSelectedButton(Container container, Component result, boolean next)
    {
      if ((result instanceof JRadioButton))
      {
        AbstractButton button = (AbstractButton) result;
        if ((button.isSelected()) && (button.isEnabled()))
        {
          return button;
        } else
        {
          Component component;

          if (next)
          {
            component = super.getComponentAfter(container, result);
          } else
          {
            component = super.getComponentBefore(container, result);
          }

          result = findSelectedButton(container, component, next);
          return result;
        }
      }
      return result;
    }

    public Component getComponentBefore(Container container, Component component)
    {
      Component result = super.getComponentBefore(container, component);
      result = findSelectedButton(container, result, false);
      return result;
    }
  }

}
