/*
 * Builds the panel where the user picks whether a new folder is personal or shared, using two
 * radio buttons in one ButtonGroup under a read-only description. Picking a button renames the
 * enclosing dialog after that button's text. Switching the personal button on or off also sends a
 * Boolean model to the folder name pane. Other dialog code reads or forces the choice through
 * isSharingFolderType and setPersonalFolderType.
 */
package com.novell.gw.jclient.application.dialogs.newfolder;

import com.syreren.components.GWTextArea;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class FolderTypePane extends OrientablePanel {

  private AbstractButton  rbPersonalFolder   = new JMnemonicRadioButton(StringResources.PERSONAL_FOLDER);
  private AbstractButton  rbSharedFolder    = new JMnemonicRadioButton(StringResources.SHARED_FOLDER);
  private MVCController   controller;
  private FolderNamePane  folderNamePane;

  public FolderTypePane(MVCController cntrl, FolderNamePane folderNamePane) {
    GridBagLayout gbLayout = new GridBagLayout();
    this.setLayout(gbLayout);
    // The name pane must be stored before buildUI runs, because the personal-button listener
    // captures it and pushes models into it.
    this.folderNamePane = folderNamePane;
    controller = cntrl;
    buildUI();
  }

  private void buildUI() {
    GridBagConstraints gbc = new GridBagConstraints();
    GWTextArea description = new GWTextArea();
    description.setEditable(false);
    description.setText(StringResources.SELECT_THE_KIND_OF_FOLDER);
    // Row 0 holds the description, stretched across the full width with a 10-pixel gap below it;
    // the button rows that follow keep their preferred size.
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.FIRST_LINE_START;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 1;
    gbc.insets.bottom = 10;
    this.add(description, gbc);

    gbc.insets.bottom = 0;
    gbc.weightx = 0;
    gbc.gridy++;
    gbc.fill = GridBagConstraints.NONE;
    JComponent typeRecipient = buildTypeRow(new JLabel(ImageResources.FLD_FOLDER), rbPersonalFolder);
    this.add(typeRecipient, gbc);

    gbc.gridy++;
    // Only the last row gets vertical weight, so any extra height collects below it and both rows
    // stay at the top.
    gbc.weighty = 1;
    gbc.anchor = GridBagConstraints.FIRST_LINE_START;
    JComponent typeCc = buildTypeRow(new JLabel(ImageResources.FLD_SHAREDDIR), rbSharedFolder);
    this.add(typeCc, gbc);
    
    // With both buttons in one group, selecting one deselects the other, so the personal listener
    // sees both kinds of change. Until a button is picked, neither is selected and
    // isSharingFolderType returns false.
    ButtonGroup gr = new ButtonGroup();
    gr.add(rbSharedFolder);
    gr.add(rbPersonalFolder);
    
    this.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
    
    rbPersonalFolder.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent arg0) {
        // The name pane receives false when personal becomes selected and true when it is
        // deselected, for example when the shared button is picked.
        if(arg0.getStateChange() == ItemEvent.SELECTED || arg0.getStateChange() == ItemEvent.DESELECTED) {
          folderNamePane.setMVCModel(new Boolean(!(arg0.getStateChange() == ItemEvent.SELECTED)));
        }
      }
    });
  }
  
  public boolean isSharingFolderType() {
    return rbSharedFolder.isSelected();
  }

  /**
   * Selecting the personal button fires both of its listeners, so the dialog title changes and the
   * name pane receives false.
   */
  public void setPersonalFolderType() {
    rbPersonalFolder.setSelected(true);
  }

  private JComponent buildTypeRow(JComponent icon, final AbstractButton checkbox) {
    JPanel itemPanel = new OrientablePanel(new BorderLayout(10, 0));
  
    itemPanel.add(icon, BorderLayout.BEFORE_LINE_BEGINS);
    itemPanel.add(checkbox, BorderLayout.CENTER);   
    
    checkbox.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent ie) {
        if (ie.getStateChange() == ItemEvent.SELECTED) {
          // This listener requires the pane to be inside a JDialog by the time a button becomes
          // selected, because the window ancestor is cast and used directly.
          JDialog d = (JDialog) SwingUtilities.getWindowAncestor(checkbox);
          d.setTitle(new StringBuffer().append(StringResources.CREATE).append(' ').append(checkbox.getText()).toString());
        }
      }
    });

    return itemPanel;
  }

}
