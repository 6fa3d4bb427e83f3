/*
 * Modal prompt for the name and description under which display settings are saved, returned as an
 * Options value or null. showSettingsNamePane builds the pane, wraps it in a modal BasicDialog and
 * blocks in show until the dialog is hidden. The OK action stores the current field texts in
 * selectedOptions and then fires a buttonPressed property change, while Cancel only fires that
 * change. A listener on the pane hides the dialog on either event, after which the caller disposes
 * the dialog and reads the stored result. Editing the name clears the description once and keeps
 * OK enabled only while the name is non-empty.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.syreren.components.GWTextArea;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;

public class SettingsNamePane extends JComponent{
    private static Logger logger = Logger.getLogger(SettingsNamePane.class);

    /**
     * The dialog's listener matches on this exact string, so the value fired and the value checked
     * must stay the same.
     */
    private static final String BUTTON_PRESSED_PROPERTY = "buttonPressed";

    private AbstractItem item;
    /**
     * Stays null unless OK is pressed, so a cancelled or window-closed dialog makes
     * showSettingsNamePane return null.
     */
    private Options selectedOptions = null;

    private JTextField tfName;
    private JTextArea taDescription;
    private JButton btnOK;
    private JButton btnCancel;

    /**
     * Set on the first edit of the name, so processNameChanged clears the description only once.
     */
    private boolean nameChanged = false;


    public static Options showSettingsNamePane(Component parent, String initialName, String description){
        SettingsNamePane pane = new SettingsNamePane(initialName, description);
        JDialog d = pane.createDialog(parent, StringResources.DISPLAY_SETTINGS_SAVE_AS);

        // show returns only after the modal dialog has been hidden by a button or by closing the
        // window; dispose then frees it before the result is read.
        d.show();
        d.dispose();
        return pane.getSelectedOptions();
    }

    private JDialog createDialog(Component parent, String title) {

        BasicDialog d;
        // The owner follows the parent's type; any other Component, or null, gives an ownerless
        // dialog that is still centred relative to parent.
        if(parent instanceof JFrame) {
            d = new BasicDialog((JFrame) parent, true);
        } else if(parent instanceof JDialog) {
            d = new BasicDialog((JDialog) parent, true);
        } else {
            d = new BasicDialog((JFrame) null, true);
        }

        Container contentPane = d.getContentPane();

        contentPane.setLayout(new BorderLayout());
        contentPane.add(this, BorderLayout.CENTER);

        d.setTitle(title);

        // The buttons already exist here because the constructor ran buildUI before createDialog
        // was called.
        d.setDefaultButton(btnOK);
        d.setCancelButton(btnCancel);

        d.pack();
        d.setModal(true);
        d.setLocationRelativeTo(parent);

        // Closing the window only hides it and leaves selectedOptions untouched, so the caller
        // sees the same null result as after Cancel.
        d.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                d.setVisible(false);
            }
        });

        addPropertyChangeListener(new PropertyChangeListener() {
            
            public void propertyChange(PropertyChangeEvent evt) {
                // Only this pane's own buttonPressed events with a non-null value close the
                // dialog, so other property changes fired by the component are ignored.
                if((d.isVisible())
                        && (evt.getSource() == SettingsNamePane.this)
                        && (evt.getPropertyName().equals(BUTTON_PRESSED_PROPERTY))
                        && (evt.getNewValue() != null)) {

                    d.setVisible(false);
                }
            }
        });

        return d;
    }

    private SettingsNamePane(String initialName, String description) throws HeadlessException{
       
        buildUI(initialName, description);
        

    }
    
    private void buildUI(String name, String description) {
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // The listener is attached after the initial name is set, so the starting text does not
        // count as an edit.
        tfName = new OrientableTextField(name);
        tfName.getDocument().addDocumentListener(new DisplayNameChangeListener());
        
        // Preferred size of 3 rows by 10 columns; the scroll pane lets longer descriptions scroll.
        taDescription = new GWTextArea(3 , 10);
        taDescription.setText(description);

        OrientableScrollPane spDescription = new OrientableScrollPane(taDescription);

        JComponent mainPanel = this;

        mainPanel.setLayout(new GridBagLayout());

        // A single constraints object is reused for every row, so each row sets gridy, weightx and
        // insets again; gridx 0 keeps everything in one column and weightx 1.0 stretches each row
        // horizontally.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(0, 0, 5, 0);
        mainPanel.add(new JMnemonicLabel(StringResources.DISPLAY_SETTINGS_NAME, tfName), gbc);

        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(0, 0, 10, 0);
        mainPanel.add(tfName, gbc);

        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(0, 0, 5, 0);
        mainPanel.add(new OrientableLabel(StringResources.DISPLAY_SETTINGS_DESCRIPTION), gbc);

        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        // Only the description row gets vertical weight, so extra dialog height goes to it; the
        // weight is reset to 0 for the button row below.
        gbc.weighty = 1.0;
        gbc.insets = new Insets(0, 0, 10, 0);
        mainPanel.add(spDescription, gbc);

        gbc.anchor = GridBagConstraints.PAGE_END;
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(0, 0, 0, 0);
        mainPanel.add(createButtonsPanel(), gbc);

        tfName.requestFocus();
        // Places the caret after the initial name, so typing appends to it.
        tfName.setCaretPosition(tfName.getDocument().getLength());
    }
    private Component createButtonsPanel() {
        btnOK = new JButton(new OKButtonAction(this));
        btnCancel = new JButton(new CancelButtonAction(this));

        JPanel p = new OrientablePanel();
        // Zero rows means as many rows as needed, with two equal-width columns separated by a
        // 7-pixel horizontal gap.
        p.setLayout(new GridLayout(0, 2, 7, 0));

        OS.addButtons(p, btnOK, btnCancel);

        JPanel container = new OrientablePanel();
        container.setLayout(new BorderLayout());

        // LINE_END keeps the buttons at the trailing edge, which is the right side in
        // left-to-right layouts.
        container.add(p, BorderLayout.LINE_END);

        return container;
    }

    private Options getSelectedOptions(){
        return this.selectedOptions;
    }

    private void setSelectedOptions(Options selectedContainer){
        this.selectedOptions = selectedContainer;
    }

    private static class OKButtonAction extends AbstractAction {

        private final SettingsNamePane settingsPane;

        public OKButtonAction(SettingsNamePane settingsPane) {
            super(StringResources.OK);

            this.settingsPane = settingsPane;
        }

        public void actionPerformed(ActionEvent e) {
            // The result is stored before the event fires, so it is in place by the time the
            // listener hides the dialog and show returns.
            settingsPane.setSelectedOptions(settingsPane.createSelectedOptins());
            settingsPane.fireButtonPressed(e.getSource());
        }
    }

    private static class CancelButtonAction extends AbstractAction {
        private final SettingsNamePane settingsPane;

        public CancelButtonAction(SettingsNamePane settingsPane) {
            super(StringResources.CANCEL);

            this.settingsPane = settingsPane;
        }

        public void actionPerformed(ActionEvent e) {
            // No options are stored, so the result stays null.
            settingsPane.fireButtonPressed(e.getSource());
        }
    }


    private void fireButtonPressed(Object source) {
        // The old value is null and the new value is the non-null button, so the event always
        // differs and is delivered.
        firePropertyChange(BUTTON_PRESSED_PROPERTY, null, source);
    }

    private Options createSelectedOptins(){
        return new Options(tfName.getText(), taDescription.getText());
    }
    
    /**
     * Example: with initial name "Inbox" and description "x", typing one character clears the
     * description and leaves OK enabled; deleting all the text then disables OK, and retyping
     * enables it again without touching the description.
     */
    public void processNameChanged(){
        if(!nameChanged){
            nameChanged = true;
            taDescription.setText("");
        }
        btnOK.setEnabled(tfName.getText().length() != 0);
    }

    private class DisplayNameChangeListener implements DocumentListener {

        public void insertUpdate(DocumentEvent e) {
            processNameChanged();
        }

        public void removeUpdate(DocumentEvent e) {
            processNameChanged();
        }

        /**
         * Attribute changes leave the text unchanged, so they need no handling.
         */
        public void changedUpdate(DocumentEvent e) {
            // not interested
        }
    }

    public static class Options{
        private String name;
        private String description;

        /**
         * Starts with empty strings rather than nulls.
         */
        public Options() {
            this("","");
        }
        
        public Options(String name, String description){
            this.description = description;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * For name "A" and description "B" this gives "[name=A, description=B, ]".
         */
        public String toString(){
            StringBuffer sb = new StringBuffer();

            sb.append("[name="+getName()+", ");
            sb.append("description="+getDescription()+", ");
            sb.append("]");

            return sb.toString();
        }

    }
}
