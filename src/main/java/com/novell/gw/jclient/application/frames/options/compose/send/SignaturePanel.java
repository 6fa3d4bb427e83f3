/*
 * Provides an options panel that edits a user's signature settings. It has checkboxes for the
 * signature and the vCard, a plain-text signature pane, a vCard file chooser filtered to .vcf, and
 * an automatic/prompt radio pair. build must run first, since every other method uses the
 * components it creates. setOptions accepts only SendOptions, then fireOptionsChanged copies the
 * Signature stored for userGuid into the controls and marks the values saved. User edits reach
 * changesListener through dataChanged, and collectValues writes the controls back to
 * OptionManager. The radio pair is enabled only while at least one checkbox is selected.
 */
package com.novell.gw.jclient.application.frames.options.compose.send;

import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.components.htmleditor.ViewHTMLTextPane;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.frames.options.compose.ChangesListener;
import com.novell.gw.jclient.application.frames.options.compose.FileChooserPanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.SendOptions;
import com.novell.gw.jclient.bl.om.options.Signature;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultStyledDocument;

import org.apache.log4j.Logger;

class SignaturePanel extends AbstractOptionPanel {
    
    private static Logger logger = Logger.getLogger(SignaturePanel.class);
    
	private JCheckBox cbAddSign;
	private JCheckBox cbAddVCard;
	private JRadioButton rbAuto;
	private JRadioButton rbPrompt;
	private FileChooserPanel cardChooserPanel;
	private HTMLTextPane taSignature;
	/**
	 * Cleared while fireOptionsChanged fills the text pane, so programmatic loading does not
	 * report a user change.
	 */
	private boolean taSignatureListenerEnabled = true;
	private SendOptions sendOptions;
	private ButtonGroup buttonGroup;
	private String userGuid;
	
	public SignaturePanel(ChangesListener changesListener, MVCController mvcController, String userGuid) {
		super(changesListener, mvcController);
		this.userGuid = userGuid;
	}

    /**
     * The radio group, the initial disabled states and the layout are all set up here, before any
     * options are loaded. Both update calls pass false while both checkboxes are still unchecked,
     * so the radios start disabled.
     */
    public void build() {
        this.cbAddSign = new JMnemonicCheckBox(new SignatureClickAction(this));
        this.cbAddVCard = new JMnemonicCheckBox(new VCardClickAction(this));
        this.rbAuto = new JMnemonicRadioButton(StringResources.AUTOMATICALLY_ADD); 
        this.rbPrompt = new JMnemonicRadioButton(StringResources.PROMPT_BEFORE_ADDING);
        
        RBClickListener cl = new RBClickListener();
        rbAuto.addActionListener(cl);
        rbPrompt.addActionListener(cl);

        taSignature = new ViewHTMLTextPane();
        taSignature.setMode(2);
        taSignature.setIgnoreDefaultFontAttributes(true);
        taSignature.setDocument(new DefaultStyledDocument());
        Font f = taSignature.getFont();
        taSignature.setFont(new Font(PLAFChanger.getFontName(), f.getStyle(), f.getSize()));
        // Insertions and removals in the signature text mark the panel as changed, unless
        // taSignatureListenerEnabled is false.
        taSignature.getDocument().addDocumentListener(new SignatureDocumentListener());
        
        this.cardChooserPanel = 
            new FileChooserPanel(StringResources.LEAVE_EMPTY_TO_USE_ADDRESS_BOOK, 
        		"", 0, 7, true);
        // The filter description is the localized vCards label followed by " (*.vcf)", and only
        // the extension vcf is accepted.
        this.cardChooserPanel.setFilter( 
                new StringBuffer().append(StringResources.VCARDS).
                append(" (*.vcf)").toString(), new String[]{"vcf"});
        // Prompt is the default choice until fireOptionsChanged applies the stored isPromptOnAdd
        // value.
        rbPrompt.setSelected(true);

        buttonGroup = new ButtonGroup();
        buttonGroup.add(rbAuto);
        buttonGroup.add(rbPrompt);

        updateOnSignatureEnablity(false);
        updateOnVCardEnablity(false);
        
        setLayout(new GridBagLayout());
        GridBagConstraints gb = new GridBagConstraints();
        
        gb.anchor = GridBagConstraints.LINE_START;
        gb.fill = GridBagConstraints.HORIZONTAL;
        gb.gridx = 0;
        gb.gridy = 0;
        gb.gridwidth = 2;
        // Row 0 holds the label across both columns. The signature checkbox follows on row 1.
        add(createSignatureLabel(), gb);
        
        gb.fill = GridBagConstraints.HORIZONTAL;
        gb.gridy = 1;
        gb.gridwidth = 2;
        gb.insets = new Insets(5, 0, 0, 0);
        add(cbAddSign, gb);

        gb.gridy = 2;
        gb.fill = GridBagConstraints.BOTH;
        // The scroll pane spans rows 2 to 4 in column 0. The radio buttons sit beside it on rows 2
        // and 3 in column 1, anchored to the top.
        gb.gridheight = 3;
        gb.gridwidth = 1;
        gb.insets = new Insets(0, 0, 0, 10);
        gb.weightx = 0.0d;
        gb.weighty = 1.0d;
        JScrollPane sp = new OrientableScrollPane(taSignature);
        // The minimum size is set as well as the preferred size, so GridBagLayout does not shrink
        // the pane below 320 by 200 when space is tight.
        sp.setMinimumSize(new Dimension(320, 200));
        sp.setPreferredSize(new Dimension(320, 200));
        add(sp, gb);
        
        gb.anchor = GridBagConstraints.NORTH;
        gb.fill = GridBagConstraints.HORIZONTAL;
        gb.gridx = 1;
        gb.gridheight = 1;
        gb.insets = new Insets(0, 0, 0, 0);
        gb.weightx = 0.0d;
        gb.weighty = 0.0d;
        add(rbAuto, gb);
        
        gb.gridy = 3;
        add(rbPrompt, gb);
        
        gb.anchor = GridBagConstraints.LINE_START;
        gb.fill = GridBagConstraints.NONE;
        gb.gridx = 0;
        gb.gridy = 5;
        gb.gridwidth = 2;
        gb.insets = new Insets(15, 0, 0, 0);
        add(cbAddVCard, gb);
        
        gb.fill = GridBagConstraints.HORIZONTAL;
        // Row 5 holds the vCard checkbox, so this places the chooser on row 6.
        gb.gridy++;
        gb.gridwidth = 2;
        gb.insets = new Insets(0, 0, 0, 0);
        add(cardChooserPanel, gb);
    }

    /**
     * Creates component-label with multiline text
     * @return the construction
     */
    private JLabel createSignatureLabel() {
        // Builds an HTML paragraph aligned to the component orientation, so the wrapped label text
        // follows the reading direction. For example, a right-to-left orientation yields
        // align=right.
        String orientation = "align=";
        if (UIUtils.getComponentOrientation().isLeftToRight()) {
            orientation += "left";
        } else {
            orientation += "right";
        }
        JLabel label = new JLabel("<html><p " + orientation + ">" + 
            StringResources.ADD_YOUR_SIGNATURE_AND_OR_VCARD + "</p></html>");
        label.setComponentOrientation(UIUtils.getComponentOrientation());
        return label;
    }

	public void collectValues() {
		// Assumes OptionManager already holds a Signature for userGuid. It edits that object in
		// place from the controls, then stores it back.
		Signature signature = OptionManager.getInstance().getSignature(userGuid);
		
		signature.setUseSignature(cbAddSign.isSelected());
		signature.setUseECard(cbAddVCard.isSelected());
		signature.setSignatureText(taSignature.getPlainText());
		signature.setCardFileName(cardChooserPanel.getText());
		signature.setPromptOnAdd(rbPrompt.isSelected());
        
		OptionManager.getInstance().setSignature(signature, userGuid);
	}

	/**
	 * Reads from OptionManager rather than from sendOptions. setSelected does not fire the
	 * checkboxes' actions, so the enabled states of the radios, text pane and chooser are set
	 * explicitly here.
	 */
	public void fireOptionsChanged() {
		Signature signature = OptionManager.getInstance().getSignature(userGuid);

		cbAddSign.setSelected(signature.isUsedSignature());
		rbAuto.setEnabled(signature.isUsedSignature() || signature.isUsedCard());
		rbPrompt.setEnabled(signature.isUsedSignature() || signature.isUsedCard());
		// Mutes the document listener around setPlainText, so loading text does not call
		// setValueChanged before setValueSaved below.
		taSignatureListenerEnabled = false;
		taSignature.setPlainText(signature.getSignatureText());
		taSignature.setEnabled(signature.isUsedSignature());
		taSignatureListenerEnabled = true;
		// Both radios are set explicitly, and the ButtonGroup keeps exactly one of them selected.
		rbAuto.setSelected(!signature.isPromptOnAdd());
		rbPrompt.setSelected(signature.isPromptOnAdd());
		cbAddVCard.setSelected(signature.isUsedCard());
		cardChooserPanel.setText(signature.getCardFileName());
		cardChooserPanel.setEnabled(signature.isUsedCard());
        
        if (changesListener != null) {
		  changesListener.setValueSaved();
        }
	}

	public void setOptions(AbstractCloneObject obj)
			throws IllegalArgumentException {
		// A null argument fails the instanceof test, logs "null" and throws
		// IllegalArgumentException.
		if (obj instanceof SendOptions) {
			this.sendOptions = (SendOptions)obj;
			fireOptionsChanged();
		} else {
            logger.debug("Illegal class " + (obj == null ?
                    "null" : obj.getClass().getName()));
			throw new IllegalArgumentException();
		}
	}
    
    /**
     * Returns fixed 10-pixel margins on every side, whatever border or look and feel is in use.
     */
    public Insets getInsets () {
        return new Insets(10,10,10,10);
    }

    /**
     * changesListener may be null, in which case edits are simply not reported.
     */
    private void dataChanged() {
        if (changesListener != null)
            changesListener.setValueChanged();
    }
    
    // enables the signature text area according to the signature checkbox
    
    private void updateOnSignatureEnablity(boolean enable) {
          taSignature.setEnabled(enable);
             
          // if signature is enabled autolook is enabled as well
          // else it is enabled only if vcard is selected
          
            boolean autolookEnabled = enable || cbAddVCard.isSelected();
            // Example: signature unchecked and vCard checked gives autolookEnabled true, so the
            // radios stay usable.
            rbAuto.setEnabled(autolookEnabled);
            rbPrompt.setEnabled(autolookEnabled);
    }
    
    // enables the card chooser according to the vcard checkbox
    private void updateOnVCardEnablity(boolean enable) {
           cardChooserPanel.setEnabled(enable);
             
          // if vcard is enabled autolook is enabled as well
          // else it is enabled only if signature is selected
          boolean autolookEnabled = enable || cbAddSign.isSelected();
            
          // This mirrors updateOnSignatureEnablity, so the radio state depends only on both
          // checkboxes, whichever one changed.
          rbAuto.setEnabled(autolookEnabled);
          rbPrompt.setEnabled(autolookEnabled);
    }
    
    /**
     * Bound as the signature checkbox's action. It runs after the toggle, so isSelected already
     * reflects the new state.
     */
    private static class SignatureClickAction extends AbstractAction {
       
        private final SignaturePanel signaturePanel;
        
        public SignatureClickAction(SignaturePanel signaturePanel) {
            super(StringResources.SIGNATURE);
            this.signaturePanel = signaturePanel;
        }
        
        public void actionPerformed(ActionEvent e) {
            signaturePanel.updateOnSignatureEnablity(signaturePanel.cbAddSign.isSelected());
            signaturePanel.dataChanged();
        }
    }

    /**
     * This is the vCard counterpart of SignatureClickAction, labelled with the electronic business
     * card text.
     */
    private static class VCardClickAction extends AbstractAction {
       
        private final SignaturePanel signaturePanel;
        
        public VCardClickAction(SignaturePanel signaturePanel) {
            super(StringResources.ELECTRONIC_BUSINESS_CARD);
            this.signaturePanel = signaturePanel;
        }
        
        public void actionPerformed(ActionEvent e) {
            signaturePanel.updateOnVCardEnablity(signaturePanel.cbAddVCard.isSelected());
            signaturePanel.dataChanged();
        }
    }
    
    /**
     * Any radio click marks the panel as changed; the chosen value itself is read later by
     * collectValues.
     */
    private class RBClickListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            dataChanged();
        }
    }
    
    /**
     * Only text insertions and removals count as edits. changedUpdate, which reports attribute
     * changes, is ignored.
     */
    private class SignatureDocumentListener implements DocumentListener {

        public void insertUpdate(DocumentEvent e) {
            documentChanged();
        }

        public void removeUpdate(DocumentEvent e) {
            documentChanged();
        }

        public void changedUpdate(DocumentEvent e) {
            // do nothing
        }
        
        private void documentChanged() {
            if (taSignatureListenerEnabled) {
                dataChanged();
            }
        }
    }

}
