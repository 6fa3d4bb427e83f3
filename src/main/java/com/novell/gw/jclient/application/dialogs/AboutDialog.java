/*
 * Builds a modal, non-resizable dialog once, in the constructor. buildUI adds one title and value
 * row per fact to a GridBagLayout panel through TitleValueContainer. addRow hands out the grid row
 * numbers from the row counter, so rows appear in the order of the calls. The connection rows are
 * added only when user info exists. The content pane is then emptied and refilled with the about
 * image, the rows and the OK button.
 */
package com.novell.gw.jclient.application.dialogs;

import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.TitleValueContainer;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWUserInfo;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * About box: the about image over the program release, the logged-in user's connection, the
 * engine and Java versions and the platform.
 */
public class AboutDialog extends GWDialog {

    /**
     * The next free grid row. It starts at 0 and grows by one with each addRow, so it also counts
     * the rows added so far.
     */
    private int row;

    public AboutDialog() {
        setTitle(StringResources.ABOUT_NOVELL_GROUPWISE_CLIENT);
        setModal(true);
        setResizable(false);
        buildUI();
    }

    private void buildUI() {
        JPanel pnlInfo = new OrientablePanel(new GridBagLayout());
        TitleValueContainer container = new TitleValueContainer(pnlInfo);

        addRow(container, StringResources.PROGRAM_RELEASE_C, EngineCommandManager.getProductVersionName());
        GWUserInfo userInfo = EngineCommandManager.getUserInfo();
        // Before login there is no connection to show.
        if (userInfo != null) {
            addRow(container, StringResources.USERNAME_C, userInfo.getName());
            addRow(container, StringResources.POST_OFFICE_C, userInfo.getPostOffice());
            addRow(container, StringResources.TCPIP_ADDRESS_C, userInfo.getServerIP());
            addRow(container, StringResources.TCPIP_PORT_C, String.valueOf(userInfo.getPort()));
            addRow(container, StringResources.PATH_TO_POST_OFFICE_C, userInfo.getCachingPath());
        }
        addRow(container, StringResources.GWAPI_NATIVE_VERSION_C, EngineCommandManager.getNativeVersion());
        addRow(container, StringResources.GWAPI_JAVA_VERSION_C, EngineCommandManager.getXplatVersion());
        addRow(container, StringResources.JAVA_RUNTIME_VERSION_C, System.getProperty("java.runtime.version"));
        // The platform line is the name, then the version, then the architecture in parentheses,
        // built from three standard system properties.
        addRow(container, StringResources.PLATFORM_C, System.getProperty("os.name") + " "
                + System.getProperty("os.version") + " (" + System.getProperty("os.arch") + ")");

        JPanel pnlButton = new OrientablePanel();
        pnlButton.add(btnOK);

        // removeAll drops whatever the base dialog had put in the content pane, so only the three
        // parts added below show. The NORTH, CENTER and SOUTH regions only take effect while the
        // content pane's layout is a BorderLayout.
        JComponent pnl = (JComponent) getContentPane();
        pnl.removeAll();
        pnl.add(new JLabel(ControlsUtils.getAboutImage()), BorderLayout.NORTH);
        pnl.add(pnlInfo, BorderLayout.CENTER);
        pnl.add(pnlButton, BorderLayout.SOUTH);
        pnl.setBorder(BorderFactory.createEmptyBorder(5, 5, 10, 5));
        setDefaultCancelAction(new CancelDialogAction(this));
    }

    private void addRow(TitleValueContainer container, String title, String value) {
        // row++ passes the current value and then advances it. The first row gets 0, the second 1,
        // and so on.
        container.buildRow(new OrientableLabel(title), new OrientableLabel(value), row++);
    }
}
