/*
 * Edit panel for a discussion note, with a subject row at the top and, below it, a split pane
 * holding the message editor over the attachment list. The constructor passes the superclass a key
 * for the attachment split position and then installs a focus policy. build() adds the subject row
 * and the message and attachment panels to contentPanel. getGWItemComposition and
 * setGWItemComposition keep tfSubject and the item's subject in step, and focus goes first to the
 * subject for a draft and to the message body otherwise.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.textcomponent.EditableTextComponent;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * View component of a DiscussionNote MVC.
 * 
 * <p>This item edit panel shows the discussion note's subject, message text
 * and attachments.
 */
public class DiscussionNoteEditPanel extends ItemEditPanel {
    private static Logger logger = Logger.getLogger(DiscussionNoteEditPanel.class);

    /**
     * Constructor.
     * 
     * @param _controller
     *            The MVC used to get the DiscussionNote to edit.
     */
    public DiscussionNoteEditPanel(MVCController _controller) {
        // The string passed here is the key the superclass uses for the attachment split position
        // of this panel type.
        super(_controller, "ATTACHLIST_SPLITPOS_DISCNOTE_EDIT");
        init();
    }

    /**
     * @see com.novell.gw.jclient.application.controls.itemedit.ItemEditPanel#getComponentForFocus()
     */
    public JComponent getComponentForFocus() {
        // A draft still needs its subject filled in, so focus starts there; an existing note opens
        // with the message body focused.
        if (newItem.isDraft()) {
            return tfSubject;
        } else {
            return messageEditor.getComponent();
        }
    }

    /**
     * @see com.novell.gw.jclient.application.controls.itemedit.ItemEditPanel#getGWItemComposition()
     */
    public AbstractItem getGWItemComposition() {
        // The subject is copied into the item before the superclass builds the composition, so the
        // result holds the text currently typed.
        newItem.setSubject(tfSubject.getText());
        return super.getGWItemComposition();
    }

    /**
     * @see com.novell.gw.jclient.application.controls.itemedit.ItemEditPanel#setGWItemComposition(com.novell.gw.jclient.bl.om.items.AbstractItem)
     */
    public void setGWItemComposition(AbstractItem _newItem) {
        super.setGWItemComposition(_newItem);
        // The subject field is filled from newItem only after the superclass has handled _newItem.
        tfSubject.setText(newItem.getSubject());
    }

    // ***************************VIEW FRAMEWORK METHODS****************************************

    /**
     * Initializes the GUI components.
     */
    protected void build() {
        // The superclass build runs first, and the subject row and split pane are then added to
        // its contentPanel.
        super.build();
        
        contentPanel.setLayout(new BorderLayout());

        //================================================
        // Set up a panel for the Subject field.
        //================================================
        OrientablePanel tocPanel = new OrientablePanel();
        tocPanel.setLayout(new GridBagLayout());
        tocPanel.setBorder(BorderFactory.createEmptyBorder());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        
        //---------------
        // Build Subject
        //---------------
        lbSubject = new JMnemonicLabel(StringResources.SUBJECT_C, tfSubject);
        // The label cell gets a 10-pixel gap on top, left and right, and no right gap is needed on
        // the field cell because of that.
        c.insets = new Insets(10, 10, 0, 10);
        c.weightx = -1.0;	/* don't resize */
        c.gridx = 0;
        c.gridy = 0;
        c.ipadx = 0;
	    tocPanel.add(lbSubject, c);
	                
        tfSubject.setName("Subject");
        // A weightx of 1.0 against the label's -1.0 gives all extra width in the row to the
        // subject field.
        c.insets = new Insets(10, 0, 0, 10);
        c.weightx = 1.0;
        c.gridx = 1;
        c.gridy = 0;
        // The subject field is wrapped with the shared dirtyStateManager, presumably so that edits
        // to the subject count toward the panel's dirty state.
        EditableTextComponent toSubjectEdit = new EditableTextComponent(tfSubject, dirtyStateManager );
        tocPanel.add(toSubjectEdit, c);

        //=================================================
        // Add Message Text and Message Attachments
        //=================================================
        JPanel messagePanel = new OrientablePanel();
        messagePanel.setLayout(new BorderLayout());
        messagePanel.setBorder(new EmptyBorder(10, 10, 0, 10));
        messagePanel.add(messageEditor, BorderLayout.CENTER);

        JPanel attachmentPanel = new OrientablePanel();
        attachmentPanel.setLayout(new BorderLayout());
        attachmentPanel.setBorder(new EmptyBorder(0, 10, 0, 10));
        attachmentPanel.add(attachmentList, BorderLayout.CENTER);

        // In the split, the message editor is on top and the attachments are below, each with
        // 10-pixel side margins.
        messageSplit.setBottomComponent(attachmentPanel);
        messageSplit.setTopComponent(messagePanel);
        
        contentPanel.add(messageSplit, BorderLayout.CENTER);
        // The subject row sits at NORTH at its preferred height, and the split pane in CENTER
        // takes all remaining space.
        contentPanel.add(tocPanel, BorderLayout.NORTH);
    }
    
    /**
     * Sets up this component's focus traversal policy.
     */
    private void init() {
        // Called from the constructor after the superclass constructor has run, so this policy
        // replaces any focusTraversalPolicy set there.
        focusTraversalPolicy = new DiscussionNoteFocusPolicy(this);
    }
    
    /**
     * Only the default component differs from ItemComposerTraversalPolicy; the forward and
     * backward overrides pass straight to the superclass.
     */
    private static class DiscussionNoteFocusPolicy extends ItemComposerTraversalPolicy {
        private final DiscussionNoteEditPanel editPanel;
        private DiscussionNoteFocusPolicy(DiscussionNoteEditPanel _parent) {
            editPanel = _parent;
        }
        
        public Component getComponentAfter(Container aContainer, Component aComponent) {
            return super.getComponentAfter(aContainer, aComponent);
        }
        
        public Component getComponentBefore(Container aContainer, Component aComponent) {
            return super.getComponentBefore(aContainer, aComponent);
        }
        
        public Component getDefaultComponent(Container aContainer) {
            // The default component is whichever one getComponentForFocus picks, so it follows the
            // draft test on the note.
            return editPanel.getComponentForFocus();
        }
    }
}
