/*
 * Shows a clickable label naming the current store mode (online, caching, proxy, archive or
 * backup) and opens a popup menu for switching user, store and proxied account. The constructor
 * sets the starting mode from the engine mode and the user's store state. After that, the
 * controller's event listeners and proxy menu actions change it through setMode. Each press on the
 * label or arrow rebuilds the popup from the shared menu items according to the mode field. The
 * mode field, the label text and the item check marks are kept in step only through setMode and
 * getPopupMenu.
 */
package com.novell.gw.jclient.application.controls.storageswitcher;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.components.multyactionlabel.CombinedCheckedIcon;
import com.syreren.components.multyactionlabel.ShiftedIcon;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.ProxyHistoryEntry;
import com.novell.gw.engine.ProxyHistoryList;
import com.novell.gw.jclient.application.actions.StorageMode;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.itemview.UnderlinableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

/**
 * This component represents the storage switcher.
 * It could be in several modes: online, caching, archive, proxy and backup.
 */
public class StorageSwitcher extends JComponent implements MVCView {
    private static Logger logger = Logger.getLogger(StorageSwitcher.class);

    private MVCController controller;

    private static final int MODE_ONLINE = 0;
    private static final int MODE_CACHING = 1;
    private static final int MODE_ARCHIVE = 2;
    private static final int MODE_PROXY = 3;
    private static final int MODE_BACKUP = 4;

    private JPopupMenu popup;
    private JMenuItem itemUser;
    private JMenuItem itemArchive;
    private JMenuItem itemBackup;
    private JMenuItem itemOnline;
    private JMenuItem itemCaching;
    private JMenuItem itemProxy;

    /**
     * One of the MODE_ constants and only ever assigned by setMode. It starts at 0, which equals
     * MODE_ONLINE, before the constructor runs.
     */
    private int mode;

    /**
     * A zero-size rigid area placed between the two labels. It gives the pair a fixed spacer slot.
     */
    private Component filler;
    private JLabel arrowLabel;
    private UnderlinableLabel clickLabel;

    private PopupListener popupListener;

    /**
     * Horizontal shift given to the icons of the online, caching and proxy-history items through
     * ShiftedIcon. The user, archive, backup and proxy items get no shift.
     */
    private static final int ICON_SHIFT = 12;

    public StorageSwitcher(ActionList actionList) {
        setDoubleBuffered(true);
        setOpaque(false);
        this.controller = new StorageSwitcherController(this, actionList);

        popupListener = new PopupListener();

        // Initialize components
        clickLabel = new UnderlinableLabel();
        clickLabel.setForeground(Color.WHITE);
        clickLabel.setIcon(ImageResources.ICON_STORAGE_SWITCH);
        clickLabel.addMouseListener(popupListener);

        arrowLabel = new OrientableLabel(ImageResources.ICON_DOWN_ARROW);
        arrowLabel.setFocusable(false);
        // In left-to-right layouts any arrow text sits left of the arrow icon, and in
        // right-to-left layouts it sits right of it, so the text faces the main label.
        if (UIUtils.getComponentOrientation().isLeftToRight()) {
            arrowLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        } else {
            arrowLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        }
        arrowLabel.setIconTextGap(0);
        arrowLabel.addMouseListener(popupListener);

        filler = Box.createRigidArea(new Dimension(0, 0));
        filler.setFocusable(false);

        // Header box layout
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        // In right-to-left layouts the horizontal glue pushes the reversed group (arrow, filler,
        // label) to the right edge, mirroring the left-to-right order.
        if (UIUtils.getComponentOrientation().isLeftToRight()) {
            add(clickLabel);
            add(filler);
            add(arrowLabel);
        } else {
            add(Box.createHorizontalGlue());
            add(arrowLabel);
            add(filler);
            add(clickLabel);
        }

        // Get actions
        AppAction actionUser = actionList.getAction("Show User Store");
        AppAction actionArchive = actionList.getAction("Show Archive Store");
        AppAction actionBackup = actionList.getAction("Switch Backup Store");
        AppAction actionOnline = actionList.getAction("Online");
        AppAction actionCaching = actionList.getAction("Caching");
        AppAction actionProxy = actionList.getAction("Proxy");

        //Create menu items
        itemUser = OS.createMenuItem(actionUser);
        itemUser.setIcon(getImageIcon(actionUser.getAppActionModel().getIcon()));
        itemOnline = OS.createMenuItem(actionOnline);
        itemOnline.setIcon(new ShiftedIcon(ICON_SHIFT, getImageIcon(actionOnline.getAppActionModel().getIcon())));

        itemCaching = OS.createMenuItem(actionCaching);
        itemCaching.setIcon(new ShiftedIcon(ICON_SHIFT, getImageIcon(actionCaching.getAppActionModel().getIcon())));

        itemArchive = OS.createMenuItem(actionArchive);
        itemArchive.setIcon(getImageIcon(actionArchive.getAppActionModel().getIcon()));
        itemBackup = OS.createMenuItem(actionBackup);
        itemBackup.setIcon(getImageIcon(actionBackup.getAppActionModel().getIcon()));
        itemProxy = OS.createMenuItem(actionProxy);
        itemProxy.setIcon(getImageIcon(actionProxy.getAppActionModel().getIcon()));

        // The user item shows the logged-in user's "from" text instead of a fixed action name.
        actionUser.putValue(AbstractAction.NAME, EngineCommandManager.getUserInfo().getFromText());

        // engine mode 6 is caching, 1 is online
        int engineMode = EngineCommandManager.getCurrentMode();
        // If the engine reports neither 6 nor 1, setMode is not called here, so the label has no
        // text unless one of the store checks below sets a mode.
        if (6 == engineMode) {
            setMode(MODE_CACHING);
        } else if (1 == engineMode) {
            setMode(MODE_ONLINE);
        }

        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        String guid = ControlsUtils.getUserGuid(controller);
        // These checks run after the engine-mode check, so archive, backup or proxy overrides
        // online or caching. Proxy mode is chosen when the GUID from the controller differs from
        // the logged-in user's own GUID.
        if (GWCommandManager.getInstance(guid).isArchive()) {
            setMode(MODE_ARCHIVE);
        } else if (GWCommandManager.getInstance(guid).isBackupDB()) {
            setMode(MODE_BACKUP);
        } else if (!guid.equals(EngineCommandManager.getUserInfo().getGuid())) {
            setProxyMode();
        }
    }

    /**
     * On macOS the icon is returned unchanged. Everywhere else it is wrapped in a
     * CombinedCheckedIcon.
     */
    public static ImageIcon getImageIcon(ImageIcon ico) {

        if (OS.isMacOS()) {
            return ico;
        }
        return new CombinedCheckedIcon(ico);

    }

    /**
     * Forwards the font to clickLabel so the mode text follows the font set on the switcher.
     */
    public void setFont(Font font) {
        super.setFont(font);
        clickLabel.setFont(font);
    }

    /**
     * Adds proxy history to the popup menu
     *
     * @param jpm popup menu to add the history to
     */
    private void addProxyHistory(JPopupMenu jpm) {
        ProxyHistoryList hl = EngineCommandManager.getProxyHistoryList();
        for (int i = 0; i < hl.size(); ++i) {
            ProxyHistoryEntry item = hl.get(i);
            String name = item.getDisplayName();

            // Skip the logged-in user's own entry so that it won't be
            // displayed in the list of proxied users.
            if (!item.getGuid().equals(EngineCommandManager.getUserInfo()
                    .getGuid())) {
                // Each entry gets a fresh action and menu item every time the popup is rebuilt.
                JMenuItem jmi = OS.createMenuItemForAction(new ProxyUserAction(this, item), true);
                jmi.setIcon(new ShiftedIcon(ICON_SHIFT, getImageIcon(ImageResources.ICON_ADDRESS_BOOK_USER)));
                // The check mark compares user ids, so only the entry of the current user is
                // checked.
                jmi.setSelected(item.getGuid().equals(ControlsUtils.getUserGuid(controller)));

                jpm.add(jmi);
            }
        }
    }

    /**
     * Menu action that switches to one proxy history entry's store. Its label is the entry's
     * display name.
     */
    private static class ProxyUserAction extends AbstractAction {
        private ProxyHistoryEntry entry;
        private final StorageSwitcher switcher;

        public ProxyUserAction(StorageSwitcher switcher, ProxyHistoryEntry entry) {
            super(entry.getDisplayName());
            this.switcher = switcher;
            this.entry = entry;
        }

        public void actionPerformed(ActionEvent ae) {
            try {
                // performProxy runs on the command manager of the GUID currently in use and
                // returns a display name. That name is sent with the PROXY_DATA_STORE_INSTALLED
                // command, which the controller turns into setProxyMode. After that, the "Refresh"
                // action runs.
                String displayName = GWCommandManager.getInstance(ControlsUtils.getUserGuid(switcher.controller)).performProxy(entry);
                switcher.getController().processCommand(new Command(Commands.PROXY_DATA_STORE_INSTALLED, displayName));
                switcher.getController().getActionList().performAction("Refresh");
            } catch (EngineException engineException) {

                // On an engine failure the mode is left unchanged. The user sees a warning dialog
                // with the engine's error text, and the exception is logged.
                JOptionPane.showMessageDialog(switcher, EngineException.getErrorString(engineException.getErrorCode()), StringResources.NOVELL_GROUPWISE, JOptionPane.WARNING_MESSAGE);
                logger.error(engineException);
            }
        }
    }

    /**
     * @return current client mode: caching or online
     */
    private int getUserMode() {
        // Maps engine mode 1 to MODE_ONLINE and 6 to MODE_CACHING. Any other value is logged and
        // treated as online, so the result is always one of those two.
        int mode = EngineCommandManager.getCurrentMode();
        if (mode == 1) {
            return MODE_ONLINE;
        } else if (mode == 6) {
            return MODE_CACHING;
        } else {
            logger.error("unsopported client mode: " + mode + ". Defaults to ONLINE");
            return MODE_ONLINE;
        }
    }

    public void setController(MVCController controller) {
        this.controller = controller;
    }

    public MVCController getController() {
        return controller;
    }

    public void setMVCModel(Object model) {
        // do nothing
    }

    public Object getMVCModel() {
        return null;
    }

    /**
     * Sets the current mode of storage switcher: online, caching, proxy, backup or archive
     *
     * @param mode mode to set
     */
    private void setMode(int mode) {
        // Only online and caching update their radio-style pair here. Proxy clears the user check,
        // and archive and backup change only the label. The rest of the check marks are set when
        // getPopupMenu rebuilds the menu.
        switch (mode) {
            case MODE_ONLINE:
                clickLabel.setText(StringResources.ONLINE);
                itemOnline.setSelected(true);
                itemCaching.setSelected(false);
                break;
            case MODE_PROXY:
                clickLabel.setText(StringResources.PROXY);
                itemUser.setSelected(false);
                break;
            case MODE_CACHING:
                clickLabel.setText(StringResources.CACHING);
                itemOnline.setSelected(false);
                itemCaching.setSelected(true);
                break;
            case MODE_ARCHIVE:
                clickLabel.setText(StringResources.ARCHIVE);
                break;
            case MODE_BACKUP:
                clickLabel.setText(StringResources.BACKUP);
                break;
            default:
                // An unknown value throws before the mode field is assigned, so the field keeps
                // its previous valid mode.
                throw new IllegalArgumentException();
        }
        this.mode = mode;
    }

    /**
     * A normal store mode returns to online or caching through getUserMode, which also ends proxy
     * mode. A mode that is none of normal, archive or backup changes nothing.
     */
    void switchStoreMode(StorageMode mode) {
        if (mode.isNormal()) {
            this.setMode(getUserMode());
        } else if (mode.isArchive()) {
            this.setMode(MODE_ARCHIVE);
        } else if (mode.isBackup()) {
            this.setMode(MODE_BACKUP);
        }
    }

    /**
     * Unlike getUserMode, an engine mode other than 1 or 6 leaves the current mode and label
     * untouched.
     */
    public void updateMode() {
        if (EngineCommandManager.getCurrentMode() == 1) {
            this.setMode(MODE_ONLINE);
        } else if (EngineCommandManager.getCurrentMode() == 6) {
            this.setMode(MODE_CACHING);
        }
    }

    public void setProxyMode() {
        this.setMode(MODE_PROXY);
    }

    private void showPopup() {
        ControlsUtils.getWindowForComponent(this).getBounds();
        Rectangle bounds = getBounds();

        // getPopupMenu must run before popup.show because it rebuilds and assigns the popup field.
        Dimension popupSize = getPopupMenu().getPreferredSize();

        int shift = 6;
        // Places the popup just below the switcher, with its right edge 6 pixels inside the
        // switcher's right edge. For example, a 200-wide switcher and a 150-wide menu give x = 200
        // - 150 - 6 = 44.
        popup.show(this, bounds.width - popupSize.width - shift, bounds.height);
    }

    private JPopupMenu getPopupMenu() {
        // Builds a new menu on every call but reuses the same item objects, so their check states
        // carry over between openings. Resulting layouts: online or caching shows user, online,
        // caching, separator, archive, backup, separator, proxy and history. Proxy shows user,
        // separator, proxy and history. Archive shows user, separator, archive. Backup shows user,
        // separator, backup.
        popup = new JPopupMenu();

        popup.add(itemUser);

        if (mode != MODE_PROXY) {

            if (mode != MODE_ARCHIVE && mode != MODE_BACKUP) {
                popup.add(itemOnline);
                popup.add(itemCaching);
            }

            popup.addSeparator();

            if (mode != MODE_BACKUP) {
                popup.add(itemArchive);
            }
            if (mode != MODE_ARCHIVE) {
                popup.add(itemBackup);
            }

            // User stays checked in both online and caching, because both are views of the user's
            // own store.
            if (mode == MODE_ONLINE) {
                itemUser.setSelected(true);
                itemArchive.setSelected(false);
                itemBackup.setSelected(false);
            } else if (mode == MODE_CACHING) {
                itemUser.setSelected(true);
                itemArchive.setSelected(false);
                itemBackup.setSelected(false);
            } else if (mode == MODE_ARCHIVE) {
                itemUser.setSelected(false);
                itemArchive.setSelected(true);
                itemBackup.setSelected(false);
            }
            if (mode == MODE_BACKUP) {
                itemUser.setSelected(false);
                itemArchive.setSelected(false);
                itemBackup.setSelected(true);
            }
        }

        // Proxy switching and proxy history are offered only outside archive and backup modes.
        if (mode != MODE_ARCHIVE && mode != MODE_BACKUP) {
            popup.addSeparator();
            popup.add(itemProxy);
            addProxyHistory(popup);
        }

        return popup;
    }

    /**
     * Attached to both clickLabel and arrowLabel, so a press on either opens the menu.
     */
    private class PopupListener extends MouseAdapter {
        public void mousePressed(MouseEvent e) {
            StorageSwitcher switcher = StorageSwitcher.this;
            // Focus moves to the main label before the popup opens. The focus request is skipped
            // when the label already holds focus.
            if (!switcher.clickLabel.isFocusOwner()) {
                switcher.clickLabel.requestFocus();
            }
            showPopup();
        }
    }
}
