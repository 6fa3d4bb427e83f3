/*
 * Marks the selected item or items private, bound to F8, and shows in a toggle whether the
 * selection is already private. It relies on the selection model and item list held by
 * AbstractMultipleItemsAction. checkEnableOnSelect sets the shared SameButtonGroup and returns
 * whether the action may be enabled. performAction calls GWEngineUtils for one item or many, or
 * warns when nothing is selected.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.components.customizedbutton.SameButtonGroup;
import com.syreren.components.customizedbutton.ToolBarToggleButton;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.item.AbstractMultipleItemsAction;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionMarkPrivate extends AbstractMultipleItemsAction
{
    private static Logger logger = Logger.getLogger(ActionMarkPrivate.class);

    private JMenuItem menuItem;
    private SameButtonGroup group = new SameButtonGroup(false);

    public ActionMarkPrivate(ApplicationFrameActionList actionList)
    {
        super(actionList,
                new AppActionModel("Mark Private", StringResources.ACTION_MARK_PRIVATE,
                        ImageResources.ACT_MARKPRIVATE, 2));

        appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
    }

    protected void performAction(ActionEvent ae)
    {
        if (isSingleItemModel())
        {
            AbstractItem gwItem = getGWItem();
            GWEngineUtils.markItemPrivate(itemList, gwItem);
            // After marking, the toggle is read back from the item rather than flipped, so it
            // shows whatever private state the engine left.
            group.setSelected(gwItem.isPrivate());
        }
        else if (isMultipleItemsModel())
        {
            IDObjectsCollection items = getMultipleItems();
            GWEngineUtils.markItemsPrivate(items, itemList);
        }
        else
        {
            JOptionPane.showMessageDialog(getActionList().getOwnerComponent(),
                    StringResources.NO_ITEM_IS_SELECTED, StringResources.GROUPWISE_CLIENT,
                    JOptionPane.WARNING_MESSAGE);
        }

        // Set in every branch, including the warning for an empty selection.
        wasPerformed = true;
    }

    protected boolean checkEnableOnSelect()
    {
        boolean enable = true;

        if (isSingleItemModel())
        {
            group.setSelected(getGWItem().isPrivate());
            enable = getGWItem().canMarkPrivate();
        }
        else if (isMultipleItemsModel())
        {
            IDObjectsCollection items = getMultipleItems();
            // With several items the toggle is on only when every one is private; enabling is left
            // to the item list's check on their messages.
            group.setSelected(isPrivate(items));
            enable = itemList.canMarkItemsPrivate(GWEngineUtils.getMessagesFromGWItems(items));
        }
        else
        {
            // Neither a single nor a multiple selection leaves nothing to mark, so the action is
            // disabled.
            enable = false;
        }

        return enable;
    }

    private boolean isPrivate(IDObjectsCollection col)
    {
        // Returns false at the first item that is not private. For three items where the second is
        // not private, the loop stops at index 1. An empty collection returns true.
        for (int i = 0; i < col.size(); i++)
            if (!((AbstractItem)col.getIDObjectAt(i)).isPrivate())
                return false;
        return true;
    }

    public JMenuItem getMenuItem()
    {
        // Each call makes a new menu item and overwrites the field, and every item made stays in
        // the group.
        menuItem = OS.createMenuItem(this);
        group.add(menuItem);
        return menuItem;
    }

    public JComponent getToolBarComponent()
    {
        ToolBarToggleButton button = new ToolBarToggleButton(this);
        button.setText(null);
        button.setToolTipText(getToolTipText());
        group.add(button);
        return button;
    }
}
