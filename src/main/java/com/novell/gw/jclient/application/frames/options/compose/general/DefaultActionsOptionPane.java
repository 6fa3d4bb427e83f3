/*
 * Builds an options tab with one group of controls for plain-text replies and one for HTML
 * replies, and moves their state to and from the account settings returned by
 * EngineCommandManager.getAccountSettings(). fireOptionsChanged reads those settings and selects
 * the matching controls, and collectValues reads the controls back into the same settings object.
 * In each group a format choice is paired with a top/bottom choice. Selecting the classic format
 * disables that group's top/bottom buttons, and for HTML also the header check box. Only the third
 * plain-text format enables the separator field.
 */
package com.novell.gw.jclient.application.frames.options.compose.general;

import com.syreren.mvc.MVCController;
import com.novell.gw.account.AccountSettings;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.frames.options.compose.ChangesListener;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Description: Options paper for the default reply actions
 *              (plain text and HTML reply format).
 */
public class DefaultActionsOptionPane extends AbstractOptionPanel {

    /**
     * The three plain-text format buttons are put in one ButtonGroup by buildPane and map to reply
     * types 0, 1 and 2.
     */
    private AbstractButton rbPlainGWClassic = new OrientableRadioButton(StringResources.GROUPWISE_CLASSIC);

    private AbstractButton rbIncludeHeaders = new OrientableRadioButton(StringResources.INCLUDE_HEADERS);

    private AbstractButton rbInternetStandard = new OrientableRadioButton(StringResources.INTERNET_STANDARD);

    /**
     * The two HTML format buttons are grouped the same way and map to reply types 0 and 1.
     */
    private AbstractButton rbHTMLEnhanced = new OrientableRadioButton(StringResources.HTML_ENHANCED);

    private AbstractButton rbHTMLGWClassic = new OrientableRadioButton(StringResources.GROUPWISE_CLASSIC);

    /**
     * The plain-text pair and the HTML pair of Top/Bottom buttons each get their own ButtonGroup.
     * Only the Bottom button's state is saved, as insert-at-bottom.
     */
    private AbstractButton rbPlainTextTop = new OrientableRadioButton(StringResources.TOP);

    private AbstractButton rbHTMLTop = new OrientableRadioButton(StringResources.TOP);

    private AbstractButton rbPlainTextBottom = new OrientableRadioButton(StringResources.BOTTOM);

    private AbstractButton rbHTMLBottom = new OrientableRadioButton(StringResources.BOTTOM);

    /**
     * Only the first character of this field is stored. The field is enabled only for the Internet
     * standard plain-text format.
     */
    private JTextField tfSeparator = new OrientableTextField(">", 2);

    /**
     * This check box applies to HTML replies only and is disabled while HTML classic is selected.
     */
    private JCheckBox cbIncludeHeaders = new JMnemonicCheckBox(StringResources.INCLUDE_HEADERS);
    
    public DefaultActionsOptionPane(ChangesListener changesListener, MVCController controller) {
        super(changesListener, controller);

        setName(StringResources.DEFAULT_ACTIONS);
        buildUI();
        
        // These are attached after buildUI, so on each button the enable/disable listeners added
        // in buildPane come before itemListener.
        rbPlainGWClassic.addItemListener(itemListener);
        rbPlainTextBottom.addItemListener(itemListener);
        rbPlainTextTop.addItemListener(itemListener);
        rbIncludeHeaders.addItemListener(itemListener);
        rbInternetStandard.addItemListener(itemListener);
        rbHTMLTop.addItemListener(itemListener);
        rbHTMLBottom.addItemListener(itemListener);
        rbHTMLEnhanced.addItemListener(itemListener);
        rbHTMLGWClassic.addItemListener(itemListener);
        cbIncludeHeaders.addItemListener(itemListener);
        // The separator field reports edits through its document, not through an item listener.
        tfSeparator.getDocument().addDocumentListener(new CustomDocumentListener(changesListener));

    }
    
    private void buildUI() {
    	
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();

        // build upper part (plain text reply)
        JPanel pTextReply = buildPane(StringResources.PLAIN_TEXT_REPLY_FORMAT_C, rbPlainGWClassic, rbIncludeHeaders, rbInternetStandard, rbPlainTextTop, rbPlainTextBottom, tfSeparator, null);

        // build lower part (HTML reply)
        JPanel htmlReply = buildPane(StringResources.HTML_REPLY_FORMAT_C, rbHTMLGWClassic, rbHTMLEnhanced, null, rbHTMLTop, rbHTMLBottom, null, cbIncludeHeaders);
        	
        // add listener for the only dependant field: rbPlainGWClassic !!!
        rbPlainGWClassic.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Only a new selection acts. Deselecting classic leaves the top/bottom choice as
                // it was.
                boolean newSetting = e.getStateChange() == ItemEvent.SELECTED;
                if (newSetting) {
                    // classic always means top
                    rbPlainTextTop.setSelected(true);
                }
            }
        });

        // stack plain text part, separator and HTML part vertically
        gc.anchor = GridBagConstraints.FIRST_LINE_START;
        gc.weightx = 1;
        gc.gridy = 0;
    	// The 10-pixel bottom gap is set once and reused for all three stacked rows.
    	gc.insets.bottom = 10;
        add(pTextReply, gc);
        gc.gridy++;

        JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
        // The separator line gets the HTML pane's preferred width, so it spans the pane instead of
        // using its own preferred width.
        separator.setPreferredSize(new Dimension(htmlReply.getPreferredSize().width, separator.getPreferredSize().height));
            
        add(separator, gc);
        gc.gridy++;
        // Only the last row takes extra vertical space, which keeps the content packed at the top.
        gc.weighty = 1;
        add(htmlReply, gc);
 
        setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    }
    /**
     * Builds one reply-format pane from these rows in order: title, b1, b2, optional b3, optional
     * indented separator field, the "type my reply" row with b4 and b5, and optional a1. b1 must
     * be the classic choice, because its listener disables b4, b5 and a1 while it is selected. The
     * HTML pane passes null for b3 and the separator field, and the plain-text pane passes null
     * for a1.
     */
    private static JPanel buildPane(String title, final AbstractButton b1, final AbstractButton b2, final AbstractButton b3, final AbstractButton b4, final AbstractButton b5, final JTextField separator, final AbstractButton a1) {
        // group buttons
        ButtonGroup bg1 = new ButtonGroup();
        bg1.add(b1);
        bg1.add(b2);    
        if (b3 != null) bg1.add(b3);
        ButtonGroup bg2 = new ButtonGroup();
        bg2.add(b4);
        bg2.add(b5);    

        // build the reply format pane
        JPanel pt = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.LINE_START;
        // All rows sit in column 0 and differ only by gridy.
        gc.gridy = gc.gridx = 0;
        gc.insets.bottom = 5;
        gc.weightx = 1;
        pt.add(new OrientableLabel(title), gc);
        gc.insets.bottom = 0;
        gc.gridy++;
        pt.add(b1, gc);
        gc.gridy++;
        pt.add(b2, gc);
        if (b3 != null) {
            gc.gridy++;
            pt.add(b3, gc);
        }
        
        OrientableLabel separatorLabel = new OrientableLabel(StringResources.SEPARATOR_C);
        if (separator != null) {
            JPanel separatorPane = new OrientablePanel();
            separatorPane.add(separatorLabel);
            separatorPane.add(separator);
            
            gc.gridy++;
            // The separator row is indented 18 pixels, and the inset is restored so later rows
            // line up with the buttons.
            gc.insets.left += 18;
            pt.add(separatorPane, gc);
            gc.insets.left -= 18;
        }
        
        JPanel typeMyReplyPane = new OrientablePanel(new GridBagLayout());
        // Default constraints use relative placement, so the label, b4 and b5 lie left to right in
        // one row.
        GridBagConstraints gcTM = new GridBagConstraints();
        typeMyReplyPane.add(new OrientableLabel(StringResources.TYPE_MY_REPLY_C), gcTM);
        typeMyReplyPane.add(b4, gcTM);
        typeMyReplyPane.add(b5, gcTM);
        gc.gridy++;
        pt.add(typeMyReplyPane, gc);

        if (a1 != null) {
            gc.gridy++;
            pt.add(a1, gc);
        }
        
        // add enable disable listeners for fields!!!
        
        b1.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // The value is true when b1 loses selection. The dependents are therefore enabled
                // only while b1 is not selected. Nothing runs before the first state change, so
                // until fireOptionsChanged selects buttons everything stays enabled.
                boolean newSetting = e.getStateChange() == ItemEvent.DESELECTED;
                b4.setEnabled(newSetting);
                b5.setEnabled(newSetting);
                if (a1 != null) {
                    a1.setEnabled(newSetting);
                }
            }
        });
        // Only the plain-text pane passes both b3 and a separator field, so only it gets this
        // listener. The field follows b3's selection.
        if (b3 != null && separatorLabel != null && separator != null) {
            b3.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    boolean newSetting = e.getStateChange() == ItemEvent.SELECTED;
                    separator.setEnabled(newSetting);
                }
            });
        }
        return pt;
    }

	protected void build() {
	}
	
	/**
	 * Returns 0 for classic and 1 otherwise, which includes the case where neither button is
	 * selected.
	 */
	private Integer getHTMLReplyFormat() {
		int replyType;
        if (rbHTMLGWClassic.isSelected()) {
            replyType = 0;
        } else {
            replyType = 1; 
        }
        return new Integer(replyType);
	}

	/**
	 * Returns 0 for classic, 1 for include headers, and 2 otherwise, which covers Internet
	 * standard and no selection.
	 */
	private Integer getPlainTextReplyFormat() {
		int replyType;
        if (rbPlainGWClassic.isSelected()) {
            replyType = 0;
        } else {
            if (rbIncludeHeaders.isSelected()) {
                replyType = 1;
            } else {
                replyType = 2;
                
            }
        }
        return new Integer(replyType);
	}


	/**
	 * The HTML values are written first: format, bottom flag and include-headers flag. Then the
	 * plain-text values are written with the separator's first character. For example, text ">>"
	 * stores '>', and an empty field passes null.
	 */
	public void collectValues() {
        AccountSettings accountSettings = EngineCommandManager.getAccountSettings();
        accountSettings.setHTMLReplyFormat(getHTMLReplyFormat(), rbHTMLBottom.isSelected(), cbIncludeHeaders.isSelected());
        
        Character replyChar = null;
        if (tfSeparator.getText().length() > 0) {
        	char ch = tfSeparator.getText().charAt(0);
            replyChar = new Character(ch);
        }
        accountSettings.setPlainTextReplyFormat(getPlainTextReplyFormat(), rbPlainTextBottom.isSelected(), replyChar);
	}

	public void setOptions(AbstractCloneObject aco) throws IllegalArgumentException {
	}

	/**
	 * Selecting buttons here fires item events, so the enable/disable listeners update the
	 * dependent controls. A reply type outside the switch cases leaves the previous selection in
	 * place.
	 */
	public void fireOptionsChanged() {
        AccountSettings accountSettings = EngineCommandManager.getAccountSettings();
        AccountSettings.HTMLReplyFormat htmlReplyFormat = accountSettings.getHTMLReplyFormat();
        
        switch (htmlReplyFormat.getReplyType()) {
	        case 0:
	        	rbHTMLGWClassic.setSelected(true);
	            break;
	        case 1:
	        	rbHTMLEnhanced.setSelected(true);
	        	break;
        }

        if (htmlReplyFormat.isReplyInsertAtBottom()) {
        	rbHTMLBottom.setSelected(true);
        } else {
        	rbHTMLTop.setSelected(true);
        }
        
        cbIncludeHeaders.setSelected(htmlReplyFormat.isReplyIncludeHeaders());
        
        AccountSettings.PlainTextReplyFormat plainTextReplyFormat = accountSettings.getPlainTextReplyFormat();
        int replyPlainTextType = plainTextReplyFormat.getReplyType();
        
        switch (replyPlainTextType) {
	        case 0:
	        	rbPlainGWClassic.setSelected(true);
	            break;
	        case 1:
	        	rbIncludeHeaders.setSelected(true);
	        	break;
	        case 2:
	        	rbInternetStandard.setSelected(true);
	        	break;
        }
        
        // The field's enabled state is set directly, because setSelected on a button that is
        // already selected raises no event and b3's listener would not run.
        tfSeparator.setEnabled(replyPlainTextType == 2);
        if (plainTextReplyFormat.isReplyInsertAtBottom()) {
        	rbPlainTextBottom.setSelected(true);
        } else {
            rbPlainTextTop.setSelected(true);
        }
        // The stored character replaces the field text as a one-character string, and the field's
        // document listener sees this edit.
        tfSeparator.setText(new Character(plainTextReplyFormat.getReplyChar()).toString());
	}

}
