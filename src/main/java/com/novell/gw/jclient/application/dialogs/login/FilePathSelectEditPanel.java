/*
 * Combines a text field holding a directory path with a trailing browse button. The button opens a
 * directory picker that starts at the field's text and writes the chosen folder back into the
 * field. On macOS the picker is a native file dialog switched to folder mode through a system
 * property; elsewhere it is a JFileChooser limited to directories. Document and focus listeners,
 * enabled and editable state, and focus are forwarded to the text field, and getPath returns its
 * current text.
 */
package com.novell.gw.jclient.application.dialogs.login;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.filechoser.GWMacFileChooser;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

public class FilePathSelectEditPanel extends JPanel {
    /**
     * Only seeds the text field; later edits are not copied back here.
     */
    private String path;
    private Dimension prefSize;

    private JTextField txtCachingPath;
    private JButton btnCachingPath;

    public FilePathSelectEditPanel(String path, Dimension prefSize) {
        this.path = path;
        this.prefSize = prefSize;
        buildUI();
    }

    private void buildUI() {
        this.setComponentOrientation(UIUtils.getComponentOrientation());
        this.setLayout(new BorderLayout(0, 0));
        // With a null size the layout computes the panel's size from its children.
        if (prefSize != null) {  // explicitly set the size
            this.setMinimumSize(prefSize);
            this.setPreferredSize(prefSize);
        }
        txtCachingPath = new OrientableTextField(path);
        btnCachingPath = new JButton(ImageResources.ACT_DRAFT_OPEN);
        btnCachingPath.setPreferredSize(new Dimension(24, 16));
        // Type 0 means the picker starts from, and writes back to, the text field; this is the
        // only type used here.
        btnCachingPath.addActionListener(new BrowseButtonActionListener(StringResources.SELECT_DIRECTORY, 0));
        add(txtCachingPath, BorderLayout.CENTER);
        // AFTER_LINE_ENDS follows the orientation set above, so in right-to-left locales the
        // button sits on the left.
        add(btnCachingPath, BorderLayout.AFTER_LINE_ENDS);
    }

    /**
     * Listeners see every change to the field text, whether typed or set by the browse button.
     */
    public void addDocumentListener(DocumentListener dl) {
        txtCachingPath.getDocument().addDocumentListener(dl);
    }

    /**
     * Focus listeners go to the text field rather than the panel; before the field exists they are
     * dropped.
     */
    public void addFocusListener(FocusListener fl) {
        if (txtCachingPath != null)
            txtCachingPath.addFocusListener(fl);
    }

    /**
     * Overrides without calling super, so only the two children change state, not the panel
     * itself.
     */
    public void setEnabled(boolean en) {
        txtCachingPath.setEnabled(en);
        btnCachingPath.setEnabled(en);
    }

    /**
     * Affects only the field; the browse button can still replace its text.
     */
    public void setEditable(boolean en) {
        txtCachingPath.setEditable(en);
    }

    public String getPath() {
        return txtCachingPath.getText();
    }

    public void grabFocus() {
        txtCachingPath.grabFocus();
    }

    /**
     * Internal class that handles clicks of browse folder buttons.
     */
    class BrowseButtonActionListener implements ActionListener {
        /**
         * Any value other than 0 makes the picker start from an empty path and discard the chosen
         * folder.
         */
        private int type;
	private String message;

        public BrowseButtonActionListener(String message, int type) {
            this.message = message;
	    this.type = type;
        }

        public void actionPerformed(ActionEvent event) {
            FilePathSelectEditPanel browsePanel = FilePathSelectEditPanel.this;
            //Serch for dir
            String start = "";

            if (type == 0) {
                start = browsePanel.txtCachingPath.getText();
            }

            if (OS.isMacOS()) {
                String mactitle = StringResources.SELECT_DIRECTORY;
                // The property switches AWT file dialogs to folder selection, and every exit from
                // this branch sets it back to false.
                System.setProperty("apple.awt.fileDialogForDirectories", "true");
                Frame frame = ControlsUtils.getFrameForComponent(FilePathSelectEditPanel.this);
                // The native dialog needs an owning Frame; without one nothing is shown.
                if (frame == null) {
                    System.setProperty("apple.awt.fileDialogForDirectories", "false");
                    return;
                }
                File fStart = new File(start);
                GWMacFileChooser mfd = new GWMacFileChooser(frame, mactitle, fStart, FileDialog.LOAD);
                mfd.setVisible(true);
                String mfilename = mfd.getFile();
                String mfiledir = mfd.getDirectory();
                // A null file name is treated as no selection, leaving the field unchanged.
                if (mfilename != null) {
                    // The directory and the name are joined directly, for example "/Users/a/" and
                    // "Docs" give "/Users/a/Docs". The path is only stored if it names an existing
                    // directory.
                    File f = new File(mfiledir + mfilename);
                    if (f.isDirectory()) {
                        browsePanel.txtCachingPath.setText(f.getPath());
                    }
                }
                System.setProperty("apple.awt.fileDialogForDirectories", "false");
                return;
            }

            JFileChooser fc = new JFileChooser(start);

            fc.setDialogTitle(message);
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fc.setApproveButtonText(StringResources.SELECT);

            // The panel's parent owns the modal dialog, which blocks until the user closes it.
            int returnVal = fc.showOpenDialog(FilePathSelectEditPanel.this.getParent());

            // Cancel or error leaves the field unchanged.
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                String value = fc.getSelectedFile().getPath();
                if (type == 0) {
                    browsePanel.txtCachingPath.setText(value);
                }
            }
        }
    }
}
