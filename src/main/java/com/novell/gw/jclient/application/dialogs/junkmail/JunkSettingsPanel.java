/*
 * Shows and edits the junk mail settings: check boxes for the junk list, the PAB, the iCal PAB,
 * the block list and auto-delete, plus a spinner for the retention days. The constructor stores
 * the change listener and then builds the UI. Every check box click and every spinner edit is
 * reported to that listener. setSettings copies values and lock flags into the controls and raises
 * the locked flag so the spinner's own change does not count as a user edit. getSettings reads the
 * controls back into a new JunkMailSettings.
 */
package com.novell.gw.jclient.application.dialogs.junkmail;

import com.syreren.components.GWTextArea;
import com.novell.gw.engine.JunkMailSettings;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Junk Mail Settings Panel class.
 * 
 */
class JunkSettingsPanel extends OrientablePanel {

  //  Junk Lists
  private JCheckBox cbJunkList = new JMnemonicCheckBox( StringResources.ENABLE_JUNK_LIST);
  /**
   * Each JMnemonicCheckBox is labelled from StringResources; the descriptive text for each one
   * sits in a separate row below it.
   */
  private JCheckBox cbJunkPAB = new JMnemonicCheckBox( StringResources.ENABLE_JUNK_PAB);
  private JCheckBox cbJunkICalPAB = new JMnemonicCheckBox( StringResources.ENABLE_JUNK_ICAL_PAB);
  JCheckBox cbAutoDelete = new JMnemonicCheckBox( StringResources.AUTOMATICALLY_DELETE_ITEMS);
  private JCheckBox cbBlockList = new JMnemonicCheckBox( StringResources.ENABLE_BLOCK_LIST);
  
  /**
   * The model starts at 0 and allows whole days from 0 to 999 in steps of 1. Its values are
   * Integers, which is what lets getSettings cast the value directly.
   */
  JSpinner spinnerDays = new OrientableSpinner(new SpinnerNumberModel(
                                                                          new Integer(0),
                                                                          new Integer(0),
                                                                          new Integer(999),
                                                                          new Integer(1)));
  /**
   * Left inset in pixels that indents each description row, and the days label, relative to the
   * controls above or beside them.
   */
  private static int shift = 21;
  
  private ActionListener changesListener;
  /**
   * True only while setSettings fills the controls, so the spinner's ChangeListener skips
   * notifying changesListener for programmatic values.
   */
  private boolean locked = false;
  /**
   * Assigned in createJunkMailPanel, so setSettings relies on buildUI having run first; the
   * constructor guarantees this.
   */
  private JLabel labelAutoDelete;
      
  /**
   * Constructs JunkSettingsPanel.
   */  
  public JunkSettingsPanel( ActionListener listener )
  {
    // Null is rejected up front because buildUI registers the listener on each check box, and the
    // spinner listener calls it directly.
    if ( listener == null )
       throw new NullPointerException();
        
    changesListener = listener;
    // Must follow the assignment above, since buildUI wires changesListener into the controls.
    buildUI();  
  }

  /**
   * Sets settings to panel.
   */  
  void setSettings( JunkMailSettings settings )
  {
    // A null settings object leaves every control as it was.
    if ( settings != null )
    {
        locked = true;
        cbJunkList.setSelected( settings.isJunkListEnabled() );
        cbJunkList.setEnabled( !settings.isJunkListEnabledLocked() );
        
        cbJunkPAB.setSelected( settings.isJunkPABEnabled() );
        cbJunkPAB.setEnabled( !settings.isJunkPABEnabledLocked() );

        cbJunkICalPAB.setSelected( settings.isJunkICalPABEnabled() );
        cbJunkICalPAB.setEnabled( !settings.isJunkICalPABEnabledLocked() );
        
        cbAutoDelete.setSelected( settings.isFolderAutoRemoveEnabled() );
        cbAutoDelete.setEnabled( !settings.isFolderAutoRemoveEnabledLocked() );

        // The spinner is enabled only if auto-remove is both unlocked and switched on; for
        // example, unlocked but off gives a disabled spinner. The label follows only the lock
        // flag.
        spinnerDays.setEnabled(
            !settings.isFolderAutoRemoveEnabledLocked() && settings.isFolderAutoRemoveEnabled() );
       
        labelAutoDelete.setEnabled( !settings.isFolderAutoRemoveEnabledLocked() );
        
        cbBlockList.setSelected( settings.isBlockListEnabled() );
        cbBlockList.setEnabled( !settings.isBlockListEnabledLocked() );    

        // setValue fires the spinner's ChangeListener when the value differs, but locked is still
        // true here, so no change is reported.
        spinnerDays.setValue( new Integer( settings.getFolderRetention() ) );
        locked = false;
    }
  }

  /**
   * Gets settings from panel.
   */  
  JunkMailSettings getSettings()
  {
    // A fresh object each time, carrying only the selections and the retention days; no lock
    // states are set on it.
    JunkMailSettings settings = new JunkMailSettings();
    
    settings.setJunkListEnabled( this.cbJunkList.isSelected() );
    settings.setJunkPABEnabled( this.cbJunkPAB.isSelected() );
    settings.setJunkICalPABEnabled( this.cbJunkICalPAB.isSelected() );
    settings.setBlockListEnabled( this.cbBlockList.isSelected() );
    settings.setFolderAutoRemoveEnabled( this.cbAutoDelete.isSelected() );
    settings.setFolderRetention(((Integer)spinnerDays.getValue()).intValue() );
    
    return settings;
  }
  
  /**
   * Creates UI.
   */  
  private void buildUI()
  {
    // setSelected in setSettings does not fire action events, so these fire only on user clicks.
    cbJunkList.addActionListener( changesListener );
    cbJunkPAB.addActionListener( changesListener );
    cbJunkICalPAB.addActionListener( changesListener );
    cbAutoDelete.addActionListener( changesListener );
    cbBlockList.addActionListener( changesListener );
        
    setName( StringResources.SETTINGS );
    setBorder( new EmptyBorder( 10, 10, 10, 10 ) );
    setLayout( new GridBagLayout() );
    
    GridBagConstraints c = new GridBagConstraints();
    c.anchor = GridBagConstraints.LINE_START;
    c.gridx = 0;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets.top = 15;
    c.weightx = 1.0;
    // With gridx fixed at 0 and gridy left relative, the intro text and the two panels stack
    // vertically, 15 pixels apart, each filling the width.
    add( new FlatTextArea( this, StringResources.JUNK_MAIL_HANDLING_PROVIDES ), c );
    add( createJunkMailPanel(), c );
    // Only the last panel takes weighty, anchored to the top, so spare height collects below it
    // rather than spreading between rows.
    c.anchor = GridBagConstraints.NORTH;
    c.weighty = 1.0;
    add( createBlockedMailPanel(), c );
  }
  
  private JPanel createJunkMailPanel()
  {
    // A second listener on the auto-delete box, added besides changesListener, that keeps the
    // spinner's enabled state in step with the box on each click.
    cbAutoDelete.addActionListener( new AbstractAction() {
        public void actionPerformed(ActionEvent e)
        {
            spinnerDays.setEnabled( cbAutoDelete.isSelected() );
        }
     });
     spinnerDays.addChangeListener( new ChangeListener() {
        public void stateChanged(ChangeEvent e) {
            if ( locked )
                return ;
            // Passes a null event, so changesListener must not depend on the event argument.
            changesListener.actionPerformed( null );
        }
     });
     
     JPanel jmp = new OrientablePanel( new GridBagLayout() );
     jmp.setBorder( BorderFactory.createCompoundBorder( 
     BorderFactory.createTitledBorder( StringResources.JUNK_MAIL ),
     BorderFactory.createEmptyBorder( 1, 5, 5, 5 ) ) );
        
     GridBagConstraints c = new GridBagConstraints();
     c.anchor = GridBagConstraints.LINE_START;
     c.gridx = 0;
     c.gridy = 0;
     c.fill = GridBagConstraints.HORIZONTAL;
     c.weightx = 1.0;
     // REMAINDER makes the full-width rows span all three columns used by the auto-delete row at
     // the bottom.
     c.gridwidth = GridBagConstraints.REMAINDER;
     
     jmp.add( new FlatTextArea( this, StringResources.YOU_CAN_SPECIFY ), c );

     // Check boxes keep their natural width with a 5-pixel gap above. The description row after
     // each one fills the width, sits flush with it, and is indented by shift.
     c.fill = GridBagConstraints.NONE;
     c.gridy++;
     c.insets.top = 5;
     jmp.add( cbJunkList, c );

     c.fill = GridBagConstraints.HORIZONTAL;
     c.gridy++;
     c.insets.top = 0;
     c.insets.left = shift;
     jmp.add( new FlatTextArea( this, StringResources.ENABLE_JUNK_LIST_COMMENT ), c );

     c.fill = GridBagConstraints.NONE;
     c.gridy++;
     c.insets.top = 5;
     c.insets.left = 0;
     jmp.add( cbJunkPAB, c );

     c.fill = GridBagConstraints.HORIZONTAL;
     c.gridy++;
     c.insets.top = 0;
     c.insets.left = shift;
     jmp.add( new FlatTextArea( this, StringResources.ENABLE_JUNK_PAB_COMMENT ), c );

     c.fill = GridBagConstraints.NONE;
     c.gridy++;
     c.insets.top = 5;
     c.insets.left = 0;
     jmp.add( cbJunkICalPAB, c );

     c.fill = GridBagConstraints.HORIZONTAL;
     c.gridy++;
     c.insets.top = 0;
     c.insets.left = shift;
     jmp.add( new FlatTextArea( this, StringResources.ENABLE_JUNK_ICAL_PAB_COMMENT ), c );

     c.gridy++;
     c.insets.top = 10;
     c.insets.left = 0;
     jmp.add( new JLabel( StringResources.JUNK_MAIL_FOLDER_C ), c );

     c.fill = GridBagConstraints.NONE;
     c.gridy++;
     c.insets.top = 5;
     // The final row splits into three cells: check box, spinner, then label. The first two get
     // weightx 0, so the label's cell absorbs the extra width.
     c.gridwidth = 1;
     c.weightx = 0.0;
     jmp.add( cbAutoDelete, c );
    
     c.fill = GridBagConstraints.NONE;
     c.gridx++;
     jmp.add( spinnerDays, c );
    
     c.fill = GridBagConstraints.HORIZONTAL;
     c.gridx++;
     c.insets.left = shift;
     c.weightx = 1.0;
     labelAutoDelete = new JLabel( StringResources.DAYS_AFTER_DELIVERY );
     jmp.add( labelAutoDelete, c );
    
     return jmp;
  }
  
  private JPanel createBlockedMailPanel()
  {
    // Holds only the block list check box and its indented description, built with the same border
    // style as the junk mail panel.
    JPanel bmp = new OrientablePanel( new GridBagLayout() );
    bmp.setBorder( BorderFactory.createCompoundBorder( 
                    BorderFactory.createTitledBorder( StringResources.JUNK_MAIL ),
                    BorderFactory.createEmptyBorder( 1, 5, 5, 5 ) ) );
    GridBagConstraints cc = new GridBagConstraints();
    cc.anchor = GridBagConstraints.LINE_START;
    cc.gridx = 0;
    cc.fill = GridBagConstraints.NONE;
    cc.weightx = 1.0;
    bmp.add( cbBlockList, cc ); 
    cc.fill = GridBagConstraints.HORIZONTAL;
    cc.insets.top = 0;
    cc.insets.left = shift;
    bmp.add( new FlatTextArea( this, "" + StringResources.ENABLE_BLOCK_LIST_COMMENT ), cc );
    return bmp;
  }
 /**
   * GWTextArea with no frame.
   */  
  private static class FlatTextArea extends GWTextArea
  {
    public FlatTextArea( JunkSettingsPanel jp, String txt )
    {
         this( jp );
         setText( txt );
    }
    
    /**
     * Makes the area read-only and non-opaque, so the panel background shows through; the text
     * constructor delegates here before setting its text.
     */
    public FlatTextArea( JunkSettingsPanel jp ) 
    {
       panel = jp;
       setEditable( false );
       setOpaque( false );
    }
    
    private final JunkSettingsPanel panel;
  }
}
