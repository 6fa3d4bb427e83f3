/*
 * Provides the common base for application dialogs. It wires an OK button that marks success and
 * closes, a Cancel button that only closes, and window-close handling. It also builds a default
 * BorderLayout content pane with a center panel ringed by four edge panels. Each constructor runs
 * the private buildUI once, before any subclass fields are initialized. Closing goes through
 * disposeDialog, which moves the dispose onto the Swing event thread if needed. dispose also
 * releases the controller's level with LevelManager when a controller is set.
 */
package com.novell.gw.jclient.application.dialogs;

import com.syreren.level.LevelManager;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public abstract class GWDialog extends BasicDialog implements MVCView {
    private static Logger logger = Logger.getLogger(GWDialog.class);

    protected MVCController controller;
    /**
     * Edge panels inside panCenterPanel; subclasses may fill them or discard the whole content
     * pane.
     */
    protected JPanel panCenterPanel;
    protected JPanel panTopPanel;
    protected JPanel panLeftPanel;
    protected JPanel panRightPanel;
    protected JPanel panBottomPanel;
    /**
     * Public, and already given a success-and-close listener; subclasses only need to place it.
     */
    public JButton btnOK = new OrientableButton(StringResources.OK);
    protected JButton btnCancel = new OrientableButton();

    public GWDialog() {
        super();
        buildUI();
    }

    public GWDialog(JFrame parent) {
        this(parent, true);
    }

    public GWDialog(JFrame parent, boolean modal)
    {
        super(parent, modal);
        buildUI();
    }

    public GWDialog(JDialog parent) {
        this(parent, true);
    }

    public GWDialog(JDialog parent, boolean modal)
    {
        super(parent, modal);
        buildUI();
    }

    /**
     * pack runs before centering so the window size used for centering is final.
     */
    public void showMe() {
        pack();
        UIUtils.centerWindowOnScreen(this);
        this.setVisible(true);
    }

    private void buildUI() {
        // Only OK sets the success flag. Cancel and window close just dispose, so
        // isActionCompleteSuccessfully keeps whatever value BasicDialog holds.
        btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setActionCompleteSuccessfully(true);
				dispose();
			}
		});
        setDefaultButton(btnOK);
        btnCancel.setAction(new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                GWDialog.disposeDialog(GWDialog.this);
            }
        });
        btnCancel.setText(StringResources.CANCEL);
        setCancelButton(btnCancel);

        // The adapter re-enables the parent on close and calls handleClose once the window is
        // closed.
        addWindowListener(new GWDialogWindowAdapter(this));

        JPanel pnl = (JPanel)getContentPane();
        pnl.setLayout(new BorderLayout());

        // Both the content pane and the dialog take the application-wide orientation, so the
        // BEFORE_LINE_BEGINS and AFTER_LINE_ENDS slots flip for right-to-left locales.
        pnl.setComponentOrientation(UIUtils.getComponentOrientation());
        setComponentOrientation(UIUtils.getComponentOrientation());

        panCenterPanel = new OrientablePanel();
        panCenterPanel.setLayout(new BorderLayout());
        pnl.add(panCenterPanel, BorderLayout.CENTER);

        panTopPanel = new JPanel();
        panBottomPanel = new OrientablePanel();
        panLeftPanel = new JPanel();
        panRightPanel = new JPanel();

        panCenterPanel.add(panTopPanel, BorderLayout.NORTH);
        panCenterPanel.add(panBottomPanel, BorderLayout.SOUTH);
        panCenterPanel.add(panLeftPanel, BorderLayout.BEFORE_LINE_BEGINS);
        panCenterPanel.add(panRightPanel, BorderLayout.AFTER_LINE_ENDS);
    }

    public void setDefaultCancelAction(Action action) {
        // The action object itself is the action-map key, so each action gets its own binding and
        // a second call replaces the Escape entry.
        getRootPane().getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), action);
        getRootPane().getActionMap().put(action, action);
    }

    /**
     * A null dialog is ignored. On the event thread it disposes directly; otherwise invokeAndWait
     * blocks the caller until dispose has run.
     */
    public static void disposeDialog(GWDialog dialog) {
        if (dialog != null) {
            if (SwingUtilities.isEventDispatchThread())
                dialog.dispose();
            else
            {
                try {
                    // Failures are logged, once as an error and once at debug level with the stack
                    // trace, and are not rethrown.
                    SwingUtilities.invokeAndWait(new RunDisposeDialog(dialog));
                } catch (Exception e) { logger.error(e); logger.debug(e, e); }
            }

        }
    }

    /**
     * The controller's level is released before the window is torn down, and only when a
     * controller is set.
     */
    public void dispose() {
        if (getController() != null)
            LevelManager.getInstance().release(getController().getLevel());
        super.dispose();
    }

    public void setController(MVCController controller) {
        this.controller = controller;
    }

    public MVCController getController() {
        return controller;
    }

    public void setMVCModel(Object model) {
    }

    public Object getMVCModel() {
        return null;
    }

    /**
     * Hook called from windowClosed; it does nothing here.
     */
    protected void handleClose() {
    }

    private static class RunDisposeDialog implements Runnable
    {
        private GWDialog gwDialog = null;

        public RunDisposeDialog(GWDialog gwDialog)
        {
            this.gwDialog = gwDialog;
        }

        public void run()
        {
            gwDialog.dispose();
        }
    }

    static class GWDialogWindowAdapter extends WindowAdapter
    {
        private final GWDialog dialog;

        GWDialogWindowAdapter(GWDialog dialog) {
            this.dialog = dialog;
        }

        /**
         * The parent is enabled again before disposal, so it is usable even if it was disabled
         * while this dialog was open.
         */
        public void windowClosing(WindowEvent windowEvent) {
            super.windowClosing(windowEvent);
            if (dialog.getParent() != null)
                dialog.getParent().setEnabled(true);
            GWDialog.disposeDialog(dialog);
        }

        public void windowClosed(WindowEvent e)
        {
            super.windowClosed(e);

            dialog.handleClose();
        }
    }

    /**
     * A reusable action that closes the dialog like Cancel and leaves the success flag unset.
     */
    public static class CancelDialogAction extends AbstractAction
    {
        private GWDialog gwDialog;

        public CancelDialogAction(GWDialog gwDialog) {
            this(StringResources.CANCEL, gwDialog);
        }

        public CancelDialogAction(String name, GWDialog gwDialog) {
            super(name);
            this.gwDialog = gwDialog;
        }

        public void actionPerformed(ActionEvent e) {
            GWDialog.disposeDialog(gwDialog);
        }
    }
}
