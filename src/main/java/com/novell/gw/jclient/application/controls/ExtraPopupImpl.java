/*
 * Shows a second popup list of actions beside a JPopupMenu and hides it when that menu becomes
 * invisible or is canceled. Callers add actions and separators in order. Each call to show
 * rebuilds the list component from them and places it relative to the parent menu's screen
 * position. A mouse press on a row hides the popup and then runs that row's action with a null
 * event.
 */
package com.novell.gw.jclient.application.controls;

import com.syreren.components.customizedbutton.EtchedSeparator;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.ListCellRenderer;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.apache.log4j.Logger;

public class ExtraPopupImpl implements ExtraPopup
{
    private static Logger logger = Logger.getLogger(ExtraPopupImpl.class);

    /**
     * Holds the most recently shown popup and is kept after hiding, so repeated hide calls reach
     * the same Popup.
     */
    private Popup popup;
    private JPopupMenu parentMenu;
    private JComponent content;
    /**
     * One shared instance that addSeparator may add many times; the renderer recognizes separators
     * by type, not identity.
     */
    private Action separator = new SeparatorAction();

    /**
     * Holds actions in display order. Each list row's index equals its position here, which
     * performAction relies on to find the action.
     */
    private List actionList = new ArrayList();

    public ExtraPopupImpl(JPopupMenu parentMenu)
    {
        if (parentMenu == null)
        {
            // Rejects null at once because the constructor registers a listener on the menu and
            // show reads its screen location.
            throw new NullPointerException();
        }
        this.parentMenu = parentMenu;
        this.parentMenu.addPopupMenuListener(new PopupMenuListener()
        {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e)
            {
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
            {
                hide();
            }

            public void popupMenuCanceled(PopupMenuEvent e)
            {
                hide();
            }
        });
    }

    public void show(int x, int y)
    {
        // Hides any earlier popup before building a new one, so two popups never show at once from
        // this object.
        if (popup != null)
        {
            popup.hide();
        }
        build();
        // x and y are relative to the parent menu. If the popup would reach or pass the right
        // screen edge, it is shifted left to end exactly at the edge. For example, a screen width
        // of 1280, a menu at 1000, x = 200 and a width of 150 give screenX = 1200, which leaves 80
        // pixels, so screenX becomes 1130.
        int scrWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
        int popupW = content.getPreferredSize().width;

        int screenX = x + parentMenu.getLocationOnScreen().x;

        if (scrWidth - screenX <= popupW)   //resolve collision with right edge
        {
            screenX = scrWidth - popupW;
        }
        // Only the horizontal position is corrected; y is added to the menu's screen y as given.
        popup = PopupFactory.getSharedInstance().getPopup(parentMenu, content, screenX, parentMenu.getLocationOnScreen().y + y);
        popup.show();
    }

    public void hide()
    {
        if (popup != null)
        {
            popup.hide();
        }
    }

    private void build()
    {
        // A new list and renderer are built on every show, so actions added after show appear only
        // at the next show.
        JList list = new OrientableList();
        Action[] actions = new Action[actionList.size()];
        for (int i = 0; i < actionList.size(); i++)
        {
            actions[i] = (Action) actionList.get(i);
        }
        list.setListData(actions);
        list.setCellRenderer(new ListRenderer());
        list.addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                performAction(e);
            }
        });
        content = new MenuSelectionList(list);
        // Uses the look and feel's popup menu border so the popup matches the parent menu; if the
        // key is absent, the content gets no border.
        Border bord = (Border) UIManager.getDefaults().get("PopupMenu.border");
        content.setBorder(bord);
    }

    final void performAction(MouseEvent e)
    {
        JList l = ((JList) e.getSource());
        // locationToIndex gives the row nearest the point. If that row is a separator, the shared
        // SeparatorAction runs and does nothing.
        int index = l.locationToIndex(e.getPoint());
        // Hides first so the action runs with the popup already closed.
        hide();
        ((Action) actionList.get(index)).actionPerformed(null);
    }

    public void add(Action action)
    {
        if (action == null)
        {
            throw new NullPointerException();
        }
        actionList.add(action);
    }

    public void addSeparator()
    {
        actionList.add(separator);
    }

    private static class CustomLabel extends OrientableLabel
    {
        /**
         * Set for each cell by the renderer; when true, paint draws a darker line along the top
         * edge and a brighter one along the bottom edge.
         */
        private boolean paintLines;
        private final ExtraPopupImpl owner;

        private CustomLabel(ExtraPopupImpl owner)
        {
            this.owner = owner;
        }

        public void paint(Graphics g)
        {
            super.paint(g);
            if (paintLines)
            {
                Dimension size = getSize();
                Color lineColor = (Color) UIManager.getDefaults().get("MenuItem.selectionBackground");
                // If the look and feel has no MenuItem.selectionBackground, the lines use whatever
                // color the Graphics already holds.
                if (lineColor != null)
                {
                    g.setColor(lineColor.darker());
                }
                g.drawLine(0, 0, size.width, 0);
                if (lineColor != null)
                {
                    g.setColor(lineColor.brighter());
                }
                // size.height - 1 is the last pixel row inside the label; a line at size.height
                // would fall outside it.
                g.drawLine(0, size.height - 1, size.width, size.height - 1);
            }
        }

        public void setPaintLines(boolean paintLines)
        {
            this.paintLines = paintLines;
        }
    }

    private static class SeparatorAction extends AbstractAction
    {
        /**
         * Does nothing, so pressing on a separator row has no effect.
         */
        public void actionPerformed(ActionEvent e)
        {
        }
    }

    private class ListRenderer implements ListCellRenderer
    {
        /**
         * One label is reused for every non-separator cell, which works because JList paints each
         * cell right after asking for it.
         */
        CustomLabel lbContent;

        public ListRenderer()
        {
            lbContent = new CustomLabel(ExtraPopupImpl.this);
            lbContent.setOpaque(true);
            lbContent.setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 8));
        }

        public Component getListCellRendererComponent(
                JList list,
                Object value,
                int index,
                boolean isSelected,
                boolean cellHasFocus)
        {
            lbContent.setPaintLines(isSelected);
            // The name is read for separators too, but the label is not returned for them, so
            // their null name is never shown.
            lbContent.setText((String) ((Action) value).getValue(Action.NAME));
            if (value instanceof SeparatorAction)
            {
                // Separators get a fresh etched panel 2 pixels high instead of the shared label.
                JPanel ret = new EtchedSeparator();
                ret.setPreferredSize(new Dimension(2, 2));
                return ret;
            } else
            {
                // Colors come from the MenuItem keys, so rows look like items of the parent menu.
                if (isSelected)
                {
                    lbContent.setBackground((Color) UIManager.getDefaults().get("MenuItem.selectionBackground"));
                    lbContent.setForeground((Color) UIManager.getDefaults().get("MenuItem.selectionForeground"));
                } else
                {
                    lbContent.setBackground((Color) UIManager.getDefaults().get("MenuItem.background"));
                    lbContent.setForeground((Color) UIManager.getDefaults().get("MenuItem.foreground"));
                }
                return lbContent;
            }
        }
    }
}
