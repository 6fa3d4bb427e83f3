/*
 * Runs a modal dialog that gathers To, Cc and Bc recipients, a start date and a day count for a
 * busy search. Text typed in one of three search fields is handed to that field's search when
 * Enter is pressed or focus leaves, and each found contact is appended to the matching list model,
 * tagged with copy type 1, 2 or 4. A listener on the three models enables OK only while at least
 * one list holds an entry. A popup shared by the lists edits, cuts, copies, deletes, pastes or
 * selects entries through a buffer held by the popup. OK rebuilds a recipient descriptions list
 * from the models and asks the command manager to compose a busy search, and closes the dialog
 * only if a search comes back.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.components.IntegerSpinner;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.DLSelectorDialog;
import com.novell.gw.jclient.application.controls.addressbook.SearchEvent;
import com.novell.gw.jclient.application.controls.addressbook.SearchResultListener;
import com.novell.gw.jclient.application.controls.addressbook.SearchTextField;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateSelector;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.Border;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.apache.log4j.Logger;

/**
 * Relies on GWDialog for the btnOK, btnCancel, panCenterPanel, panBottomPanel and controller
 * members, which this class assigns or fills.
 */
public class InviteToMeetingDialog extends GWDialog {

    private static Logger logger = Logger.getLogger(InviteToMeetingDialog.class);

    private Dimension dialogSize = new Dimension(460, 325);
    /**
     * Shared by the bottom button panel and the date/day-count panel, giving each a 10 pixel
     * margin on every side.
     */
    private Border sideBorder = BorderFactory.createEmptyBorder(10,10,10,10);
    /**
     * Field, model and column go together by position: tfTo with modelTo and copy type 1, tfCc
     * with modelCc and type 2, tfBc with modelBc and type 4.
     */
    private SearchTextField tfTo = new SearchTextField();
    private SearchTextField tfCc = new SearchTextField();
    private SearchTextField tfBc = new SearchTextField();
    /**
     * Every element of these models must be a ListLabel, because the popup handlers, fillListModel
     * callers and createRecipeintDescriptionsList cast elements to it.
     */
    private DefaultListModel modelTo = new DefaultListModel();
    private DefaultListModel modelCc = new DefaultListModel();
    private DefaultListModel modelBc = new DefaultListModel();
    /**
     * Created in buildSelectionPanel, so setStartDate and getStartDate only work once the
     * constructor has run buildUI.
     */
    private DateSelector dsDate;
    private JSpinner spinnerDaysCount;
    /**
     * One popup serves all three lists: its focused component tells PopupPropertyChanged which
     * list to act on, and its buffer carries copied descriptions from one list to another.
     */
    private RecipientActionsPopup recipientActionsPopup;
    /**
     * Set true after an Enter that submitted typed text, and false after an Enter on an empty
     * field; while it is true and a recipient field has focus, BtnOkAction returns without
     * composing.
     */
    private boolean disableDefaultAction = false;

    /**
     * Sets the width of the text fields in characters, and also the side of the square preferred
     * size of each recipient list.
     */
    private static final int DEFAULT_CHARACTERS_COUNT = 10;
    
    /**
     * Creates a new instance of InviteToMeetingDialog
     */
    public InviteToMeetingDialog(MVCView mvcParent) {
        super((JFrame)mvcParent, true);
        // The controller is set before buildUI, so it exists by the time the address book action
        // and OK action read it.
        setController(new InviteToMeetingDialogController(this, mvcParent.getController()));
        buildUI();
    }
    
    private void buildUI() {
        setTitle(StringResources.BUSY_SEARCH);
        setModal(true);
        // Each field gets its own key, search and focus listener; the search listener binds the
        // field's results to one model and so to one copy type.
        tfTo.addKeyListener(new RecipientInputKeyAdapter(this));
        tfCc.addKeyListener(new RecipientInputKeyAdapter(this));
        tfBc.addKeyListener(new RecipientInputKeyAdapter(this));
        tfTo.setListener(new SearchListener(modelTo));
        tfCc.setListener(new SearchListener(modelCc));
        tfBc.setListener(new SearchListener(modelBc));
        tfTo.addFocusListener(new RecipientsFocusListener(this));
        tfCc.addFocusListener(new RecipientsFocusListener(this));
        tfBc.addFocusListener(new RecipientsFocusListener(this));

        tfTo.setColumns(DEFAULT_CHARACTERS_COUNT);
        tfCc.setColumns(DEFAULT_CHARACTERS_COUNT);
        tfBc.setColumns(DEFAULT_CHARACTERS_COUNT);

        // These listeners dereference btnOK, so no model may change before btnOK is assigned
        // further down in this method.
        modelTo.addListDataListener(new RecipientListChangeAdapter());
        modelCc.addListDataListener(new RecipientListChangeAdapter());
        modelBc.addListDataListener(new RecipientListChangeAdapter());
        
        recipientActionsPopup = new RecipientActionsPopup();
        // Only the popup's "action" property is observed; its new value is the action code that
        // PopupPropertyChanged dispatches on.
        recipientActionsPopup.addPropertyChangeListener("action", new PopupPropertyChanged());
        
        buildCentralPanel();
        
        // btnOK must be assigned before setDefaultButton and before any model change reaches
        // RecipientListChangeAdapter.
        btnOK = new JButton(new BtnOkAction(this));
        
        // set the default button
        setDefaultButton(btnOK);
        
        // Create a JPanel for the bottom panel
        JPanel panBtns = new OrientablePanel();
        panBtns.setBorder(sideBorder);

        JButton btnAddrBook = new JButton(StringResources.ADDRESS_BOOK_D);
        btnAddrBook.addActionListener(new BtnAddressBookAction(this));
        
        OS.addButtons(panBtns, btnOK, btnCancel, btnAddrBook);
        
        // create the layout manager
        panBottomPanel.setLayout(new BorderLayout());
        // AFTER_LINE_ENDS follows the component orientation, so the buttons sit at the trailing
        // edge in both left-to-right and right-to-left layouts.
        panBottomPanel.add(panBtns, BorderLayout.AFTER_LINE_ENDS);
        
        // add the bottomPanel to the bottom side of getContentPane()
        getContentPane().add(panBottomPanel, BorderLayout.SOUTH);
    }
    
    private void buildCentralPanel() {
        panCenterPanel.add(buildInvitePanel(),BorderLayout.CENTER);
        panCenterPanel.add(buildSelectionPanel(),BorderLayout.SOUTH);
    }
    
    /**
     * Lays out a three-column grid: labels in row 0, search fields in row 1 and scrolling lists in
     * row 2, with 15 pixel outer margins and 15 pixels on both sides of the middle column. One
     * GridBagConstraints is reused, so every setting carries forward until it is overwritten.
     */
    private JPanel buildInvitePanel() {
        JPanel panel = new OrientablePanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createTitledBorder(StringResources.INVITE_TO_MEETING));
        
        GridBagConstraints gbc = new GridBagConstraints();
        int iOffset = 15;
        Insets toInset = new Insets(0,iOffset,0,0);
        Insets ccInset = new Insets(0,iOffset,0,iOffset);
        Insets bcInset = new Insets(0,0,0,iOffset);

        OrientableLabel label1 = new OrientableLabel(StringResources.TO_C);
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = toInset;
        panel.add(label1, gbc);

        OrientableLabel label2 = new OrientableLabel(StringResources.CARBON_COPY_C);
        gbc.gridx = 1;
        gbc.insets = ccInset;
        panel.add(label2, gbc);

        OrientableLabel label3 = new OrientableLabel(StringResources.BLIND_COPY_C);
        gbc.gridx = 2;
        gbc.insets = bcInset;
        panel.add(label3, gbc);
        // end of labels
        
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        
        int iOffset2 = 10;
        // GridBagLayout keeps its own copy of the constraints and insets when a component is
        // added, so this 10 pixel bottom gap applies only to the fields and lists added after it,
        // not to the labels.
        toInset.bottom = iOffset2;
        ccInset.bottom = iOffset2;
        bcInset.bottom = iOffset2;
        
        // start text fields
        gbc.gridx = 0;
        gbc.insets = toInset;
        // weightx stays at 1.0 for the later columns because gbc is reused, so extra width is
        // shared across all three columns.
        gbc.weightx = 1.0;
        panel.add(tfTo, gbc);

        gbc.gridx = 1;
        gbc.insets = ccInset;
        panel.add(tfCc, gbc);

        gbc.gridx = 2;
        gbc.insets = bcInset;
        panel.add(tfBc, gbc);
        // end of text fields

        // start list of recipients
        gbc.ipadx = 0;
        gbc.gridy = 2; // next row
        gbc.gridx = 0;
        // weighty lets the list row absorb extra height when the dialog grows; the field row keeps
        // weight 0.
        gbc.weighty = 1.0;; // request any extra vertical space
        gbc.fill = GridBagConstraints.BOTH; // Fill the available space
        gbc.insets = toInset;
        panel.add(createRecipientsList(modelTo), gbc);

        gbc.gridx = 1;
        gbc.insets = ccInset;
        gbc.weighty = 1.0;; // request any extra vertical space
        panel.add(createRecipientsList(modelCc), gbc);

        gbc.gridx = 2;
        gbc.insets = bcInset;
        gbc.weighty = 1.0;; // request any extra vertical space
        panel.add(createRecipientsList(modelBc), gbc);
        // end of list
        
        // reset the weighty back to 0.0
        gbc.weighty = 0.0;
        
        return panel;
    }
    
    
    /**
     * Wraps a model in a list that opens the recipient popup on a popup-trigger click. Its
     * preferred size is a square whose side is the width UIUtils computes for
     * DEFAULT_CHARACTERS_COUNT characters in the list's font.
     */
    private JComponent createRecipientsList(ListModel listModel) {
        JList list = new OrientableList(listModel);
        list.addMouseListener(new ListMouseListener(this));
        JComponent scrollPane = new OrientableScrollPane(list);
        int columnWidth = UIUtils.getColumnWidth(DEFAULT_CHARACTERS_COUNT,list);
        scrollPane.setPreferredSize(new Dimension(columnWidth, columnWidth));
        return scrollPane;
    }
    
    /**
     * Row 0 holds the two labels. In row 1 the date selector stretches horizontally with weightx
     * 1.0, and the spinner keeps its own size plus padding.
     */
    private JPanel buildSelectionPanel() {
        JPanel panel = new OrientablePanel(new GridBagLayout());
        panel.setBorder(sideBorder);
        
        GridBagConstraints gbc = new GridBagConstraints();
        Insets dateInset = new Insets(0,13,0,0);
        Insets daysInset = new Insets(0,13,0,13);

        OrientableLabel label1 = new OrientableLabel(StringResources.START_SEARCH_DATE_C);
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = dateInset;
        panel.add(label1, gbc);

        OrientableLabel label2 = new OrientableLabel(StringResources.NUMBER_OF_DAYS_TO_SEARCH_C);
        gbc.gridx = 1;
        gbc.insets = daysInset;
        panel.add(label2, gbc);
        // end of labels
        
        // start spinner and calendar
        gbc.gridy = 1;
        gbc.gridx = 0;
        gbc.insets = dateInset;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        dsDate = new DateSelector();
        dsDate.setIcon(ImageResources.ICON_ACT_VIEW_CALENDAR);
        panel.add(dsDate, gbc);
        
        gbc.weightx = 0.0;
        // Starts at 7 days and is limited to 1 through 365 in steps of 1; getDaysCount casts the
        // value to Integer, which this number model supplies.
        spinnerDaysCount = new IntegerSpinner(new SpinnerNumberModel(7,1,365,1));
        spinnerDaysCount.setBorder(BorderFactory.createLineBorder(Color.darkGray));
        spinnerDaysCount.setComponentOrientation(UIUtils.getComponentOrientation());
        gbc.gridx = 1;
        gbc.insets = daysInset;
        gbc.fill = GridBagConstraints.NONE;
        // Adds 10 pixels of internal padding to the spinner's width.
        gbc.ipadx = 10;
        panel.add(spinnerDaysCount, gbc);
        
        return panel;
    }
    
    /**
     * Accepts two kinds of model and ignores every other type. A GWBusySearch fills the date, the
     * three lists and the day count. A List of Recipient objects fills only the three lists and
     * leaves the date and day count as they were.
     */
    public void setMVCModel(Object model) {
        if (model instanceof GWBusySearch) {
            GWBusySearch search = (GWBusySearch)model;
            setStartDate(search.getStartDate());
            // The argument passed to getRecipientDescriptions is the same copy type code (1, 2, 4)
            // that this dialog uses for each list.
            fillListModel(search.getRecipientsList().getRecipientDescriptions(1), modelTo, true);
            fillListModel(search.getRecipientsList().getRecipientDescriptions(2), modelCc, true);
            fillListModel(search.getRecipientsList().getRecipientDescriptions(4), modelBc, true);
            spinnerDaysCount.setValue(new Integer(search.getDaysCount()));
            validate();
        }
        else if (model instanceof List){
            // One recipient can land in more than one list: a copy type of 5 has bits 1 and 4 set,
            // so it appears in both To and Bc.
            List recpients = (List)model;
            fillListModel(recpients, modelTo, 1);
            fillListModel(recpients, modelCc, 2);
            fillListModel(recpients, modelBc, 4);
            validate();
        }
    }
    
    /**
     * When rewrite is false, the existing entries are kept and the new ones are inserted at
     * indexes 0..n-1, ahead of them and in their own order. For example, with [A,B] and new [C,D],
     * add(0,C) gives [C,A,B] and add(1,D) gives [C,D,A,B]. Every element must be a
     * RecipientDescription.
     */
    private void fillListModel(List recipientDescriptions, DefaultListModel model, boolean rewrite) {
        if (rewrite) model.clear();
        
        for (int i = 0; i < recipientDescriptions.size(); i++) {
            model.add(i, new ListLabel((RecipientDescription)recipientDescriptions.get(i)));
        }
    }
    
    /**
     * Always clears the model first, then keeps the recipients whose copy type has every bit of
     * type set.
     */
    private void fillListModel(List recipients, DefaultListModel model, int type) {
        model.clear();
        
        for (int i = 0; i < recipients.size(); i++) {
            Recipient recipient = (Recipient)recipients.get(i);
            if ( (recipient.getCopyType() & type) == type) {
                model.addElement(new ListLabel(recipient));
            }
        }
    }
    
    /**
     * Starts from the calendar GWCalendarUtils.getToday returns and then replaces its time with
     * the given date, so only that calendar's setup is kept, not today's date.
     */
    public void setStartDate(Date date) {
        GregorianCalendar calendar = GWCalendarUtils.getToday();
        calendar.setTime(date);
        dsDate.setDate(calendar);
    }

    public Date getStartDate() {
        return dsDate.getDate().getTime();
    }

    public int getDaysCount() {
        return ((Integer)spinnerDaysCount.getValue()).intValue();
    }
    
    /**
     * Collects the To, Cc and Bc entries in that order, tagging each with the copy type of the
     * list it sits in.
     */
    public RecipientDescriptionsList getRecepientDescriptinsList() {
        RecipientDescriptionsList list = new RecipientDescriptionsList();
        list.addAllRecipientDiscriptions(createRecipeintDescriptionsList(modelTo, 1));
        list.addAllRecipientDiscriptions(createRecipeintDescriptionsList(modelCc, 2));
        list.addAllRecipientDiscriptions(createRecipeintDescriptionsList(modelBc, 4));
        return list;
    }
    
    /**
     * Builds descriptions through the static helper and passes the type argument rather than the
     * stored recipient's copy type, so an entry pasted from another list takes the type of the
     * list it is now in. Each entry's state and selected flag are carried over.
     */
    private ArrayList createRecipeintDescriptionsList (DefaultListModel model, int type) {
        ArrayList descriptions = new ArrayList();
        for (int i = 0; i < model.size(); i++) {
            RecipientDescription recipientDescription = ((ListLabel)model.elementAt(i)).getRecipientDescription();
            RecipientDescriptionsList.addRecipientDescriptionToList(descriptions,
                recipientDescription.getRecipient().getAddressable(),
                type,
                recipientDescription.getState(),
                recipientDescription.isSelected());
        }
        return descriptions;
    }
    
    
    private static class ListMouseListener extends MouseAdapter {
        private final InviteToMeetingDialog dialog;

        private ListMouseListener(InviteToMeetingDialog dialog)
        {
            this.dialog = dialog;
        }

        /**
         * Both press and release are checked because platforms differ on which of the two events
         * is the popup trigger.
         */
        public void mousePressed(MouseEvent event) {
            doPopup(event);
        }
        
        public void mouseReleased(MouseEvent event) {
            doPopup(event);
        }
        
        private void doPopup(MouseEvent event) {
            if (event.isPopupTrigger()) {
                if (event.getSource() instanceof JList) {
                    JList list = (JList)event.getSource();
                    // The list is recorded before the popup is shown, so the action handler later
                    // knows which list and model to work on.
                    dialog.recipientActionsPopup.setFocusedComponent(list);
                    dialog.recipientActionsPopup.show(list, event.getX(), event.getY());
                }
            }
        }
    }

    /**
     * Inner class so it can reach the models, fields and popup. focusedList is reassigned on each
     * event, and the do* helpers read it, so they are only valid when called from propertyChange.
     */
    private class PopupPropertyChanged implements PropertyChangeListener {
        private JList focusedList;

        public void propertyChange(PropertyChangeEvent event) {
            // Does nothing unless the popup was opened on a list and the event carries an Integer
            // action code.
            if (!(recipientActionsPopup.getFocusedComponent() instanceof JList)) return;
            if (!(event.getNewValue() instanceof Integer)) return;

            int action = ((Integer)event.getNewValue()).intValue();
            focusedList = (JList)recipientActionsPopup.getFocusedComponent();
            if (action == RecipientActionsPopup.EDIT) {
                doEdit();
            } else if (action == RecipientActionsPopup.CUT) {
                // Copy must come before delete; deleting first would clear the selection, and the
                // buffer would end up empty.
                doCopy();
                doDelete();
            } else if (action == RecipientActionsPopup.COPY) {
                doCopy();
            } else if (action == RecipientActionsPopup.DELETE) {
                doDelete();
                // Unlike cut, delete also sets the popup's buffer to null.
                recipientActionsPopup.setBuffer(null);
            } else if (action == RecipientActionsPopup.PASTE) {
                doPaste();
            } else if (action == RecipientActionsPopup.SELECT_ALL) {
                doSelectAll();
            }
        }
        
        /**
         * Puts the first selected entry's display name back into the search field of the same
         * column and removes the entry, so it can be retyped. Models are matched by identity,
         * because DefaultListModel does not override equals. If the model matches none of the
         * three, the text goes into a new field that is never shown.
         */
        private void doEdit() {
            JTextField textField = new OrientableTextField();
            if (focusedList.getModel().equals(modelTo)) textField = tfTo;
            else if (focusedList.getModel().equals(modelCc)) textField = tfCc;
            else if (focusedList.getModel().equals(modelBc)) textField = tfBc;
            
            if (focusedList.getSelectedValues().length > 0) {
                textField.setText(((ListLabel)focusedList.getSelectedValue()).getRecipientDescription().getRecipient().getAddressable().getDisplayName());
                ((DefaultListModel)focusedList.getModel()).removeElement(focusedList.getSelectedValue());
            }
        }
        
        /**
         * The buffer holds the existing RecipientDescription objects, not copies of them, so a
         * paste puts the same description objects into a new ListLabel.
         */
        private void doCopy() {
            ArrayList buffer = new ArrayList();
            for (int i = 0; i < focusedList.getSelectedValues().length; i++) {
                buffer.add(((ListLabel)focusedList.getSelectedValues()[i]).getRecipientDescription());
            }
            recipientActionsPopup.setBuffer(buffer);
        }

        private void doDelete() {
            // The selection is re-read on every pass and shrinks as elements are removed, so the
            // loop counts down. With [A,B,C] selected, i=2 removes C, i=1 removes B and i=0
            // removes A; counting up would skip entries.
            for (int i = focusedList.getSelectedValues().length-1; i > -1; i--) {
                ((DefaultListModel)focusedList.getModel()).removeElement(focusedList.getSelectedValues()[i]);
            }
        }

        /**
         * Drops from the buffered list every description that isSameRecipient matches against an
         * entry already in the target list, then inserts the rest at the top of the list.
         * Duplicates inside the buffer itself are not compared with each other.
         */
        private void doPaste() {
            ArrayList copiedRecepients = recipientActionsPopup.getBuffer();
            // we have to remove duplicates firstly
            for (int indx = 0; indx < focusedList.getModel().getSize(); indx++) {
                RecipientDescription rd = ((ListLabel)focusedList.getModel().getElementAt(indx)).getRecipientDescription();
                // Counts down so that remove(i) does not shift entries that have not been checked
                // yet.
                for (int i = copiedRecepients.size()-1; i > -1; i--) {
                    RecipientDescription copiedRD = (RecipientDescription)copiedRecepients.get(i);
                    if (rd.isSameRecipient(copiedRD)) {
                        copiedRecepients.remove(i);
                    }
                }
            }
            fillListModel(copiedRecepients, (DefaultListModel)focusedList.getModel(), false);
        }
        
        private void doSelectAll() {
            int indexList[] = new int[focusedList.getModel().getSize()];
            for (int i = 0; i < focusedList.getModel().getSize(); i++) {
                indexList[i] = i;
            }
            focusedList.setSelectedIndices(indexList);
        }
    }
    
    private static class RecipientInputKeyAdapter extends KeyAdapter { 
        private final InviteToMeetingDialog dialog;

        private RecipientInputKeyAdapter(InviteToMeetingDialog dialog)
        {
            this.dialog = dialog;
        }

        public void keyPressed(KeyEvent e) {
            InviteToMeetingDialog meetingDialog = dialog;
            // Compares the typed character with VK_ENTER, whose value equals the newline
            // character.
            if (e.getKeyChar() == KeyEvent.VK_ENTER) {
                SearchTextField field = (SearchTextField)e.getSource();
                // An empty field with OK enabled runs the OK action directly. Any other Enter,
                // including an empty field while OK is disabled, hands the text to the search,
                // clears the field and sets the flag.
                if ((meetingDialog.btnOK.isEnabled()) && (field.getText().equals(""))) {
                     meetingDialog.disableDefaultAction = false;
                     // The event argument is null; BtnOkAction never reads it.
                     meetingDialog.btnOK.getAction().actionPerformed(null);
                 }
                 else {
                    field.updateListener();
                    field.setText("");
                    meetingDialog.disableDefaultAction = true;
                 }
            }
        }
    }

    private static class BtnOkAction extends AbstractAction {
        private final InviteToMeetingDialog dialog;

        public BtnOkAction(InviteToMeetingDialog dialog)
        {
            super(StringResources.OK);
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent e) {
            InviteToMeetingDialog meetingDialog = dialog;
            // Skips composing right after an Enter that submitted recipient text while focus is
            // still in a recipient field.
            if ((meetingDialog.disableDefaultAction) && (meetingDialog.tfTo.isFocusOwner() || meetingDialog.tfCc.isFocusOwner() || meetingDialog.tfBc.isFocusOwner())) {
                return;
            }
            try {
                // Besides the recipients, passes the current date, 1 and a zero-length interval at
                // the current time; the dialog's own start date and day count are not passed here.
                GWBusySearch search = GWCommandManager.getInstance(ControlsUtils.getUserGuid(meetingDialog.controller)).composeBusySearch(meetingDialog.getRecepientDescriptinsList(), new Date(), 1, new TimeInterval(new Date(), new Date()));
                // A null result means no valid users: the message is shown and the dialog stays
                // open.
                if (search == null) {
                    JOptionPane.showMessageDialog(null, StringResources.BYSY_SEARCH_NO_VALID_USERS);
                    dialog.setActionCompleteSuccessfully(false);
                    return;
                }
                
                dialog.setActionCompleteSuccessfully(true);
                GWDialog.disposeDialog(meetingDialog);
            } catch (GWCommandException e1) {
                logger.error("composeBusySearch failed", e1);
                dialog.setActionCompleteSuccessfully(false);
                JOptionPane.showMessageDialog(meetingDialog, e1.getLocalizedMessage(), StringResources.BUSY_SEARCH, JOptionPane.ERROR_MESSAGE);
            } 
        }
    }

    private static class RecipientsFocusListener extends FocusAdapter {
        private final InviteToMeetingDialog dialog;

        private RecipientsFocusListener(InviteToMeetingDialog dialog)
        {
            this.dialog = dialog;
        }

        /**
         * Text left in a field when focus moves away is searched and the field cleared, just as
         * with Enter.
         */
        public void focusLost(FocusEvent e) {
            SearchTextField field = (SearchTextField)e.getSource();
            field.updateListener();
            field.setText("");
        }
    }

    private class RecipientListChangeAdapter implements ListDataListener {

        public void contentsChanged(ListDataEvent e) {
            listChanged();
        }

        public void intervalAdded(ListDataEvent e) {
            listChanged();
        }

        public void intervalRemoved(ListDataEvent e) {
            listChanged();
        }

        // private methosds
        private void listChanged() {
            // Enables OK when any of the three lists is non-empty; removing the last entry through
            // delete, cut or edit disables it again.
            if ( (modelTo.getSize() > 0) || (modelCc.getSize() > 0) || (modelBc.getSize() > 0)) {
                btnOK.setEnabled(true);
            } else {
                btnOK.setEnabled(false);
            }
        }
    }

    private class SearchListener implements SearchResultListener {
        private DefaultListModel listModel;

        public SearchListener(DefaultListModel model) {
            listModel = model;
        }

        /**
         * A null contact adds nothing. The copy type comes from which model this listener was
         * given, compared by identity: Cc gives 2, Bc gives 4, anything else 1.
         */
        public void searchFinished(SearchEvent evt) {
            Addressable foundRecipient = evt.getFoundContact();
            if (foundRecipient != null) {
                int copyType = 1;
                if (listModel.equals(modelCc)) {
                    copyType = 2;
                } else if (listModel.equals(modelBc)) {
                    copyType = 4;
                }
                Recipient recipient = new Recipient(foundRecipient, copyType);
                
                // A contact whose ID already appears in the same list is logged and skipped; the
                // same contact may still appear in another list.
                if (isRecpientExistInModel(recipient, listModel)) {
                    logger.debug("recipient - "+recipient.getAddressable().getDisplayName() + " exists in the list");
                    return;
                }
                
                ListLabel newValue = new ListLabel(new RecipientDescription(recipient));
                listModel.add(listModel.size(), newValue);
            }
        }
        
        /**
         * Compares IDs from BusySearchFrame.getRecipientID for each existing entry, building the
         * descriptions with the new recipient's copy type.
         */
        private boolean isRecpientExistInModel(Recipient recipient, DefaultListModel model) {
            boolean result = false;
            ArrayList descriptions = createRecipeintDescriptionsList(model, recipient.getCopyType());
            for (int i = 0; i < descriptions.size();i++) {
                if (BusySearchFrame.getRecipientID(((RecipientDescription)descriptions.get(i)).getRecipient()).equals(BusySearchFrame.getRecipientID(recipient))) {
                    result = true;
                    break;
                }
            }
            return result;
        }
    }

    private static class BtnAddressBookAction extends AbstractAction {

        private final InviteToMeetingDialog dialog;

        private BtnAddressBookAction(InviteToMeetingDialog dialog)
        {
            this.dialog = dialog;
        }

        /**
         * Passes the recipients of all three lists, in To, Cc, Bc order, to the distribution list
         * selector.
         */
        public void actionPerformed(ActionEvent e) {
            ArrayList addressableList = new ArrayList();
            fillRecipientListFromDescriptionsList(dialog.createRecipeintDescriptionsList(dialog.modelTo, 1), addressableList);
            fillRecipientListFromDescriptionsList(dialog.createRecipeintDescriptionsList(dialog.modelCc, 2), addressableList);
            fillRecipientListFromDescriptionsList(dialog.createRecipeintDescriptionsList(dialog.modelBc, 4), addressableList);

            new DLSelectorDialog(dialog, addressableList, dialog.getController()).showMe();
        }

        private void fillRecipientListFromDescriptionsList(ArrayList descriptions, ArrayList recipients) {
            for (int i = 0; i < descriptions.size(); i++) {
                recipients.add(((RecipientDescription)descriptions.get(i)).getRecipient());
            }
        }
    }

    /**
     * Model element that wraps a RecipientDescription. The field initializer is replaced by both
     * constructors, and the label's own text is never set: toString returns the addressable's
     * display name.
     */
    static class ListLabel extends OrientableLabel {
        private RecipientDescription recipientDescription = new RecipientDescription();

        public ListLabel(Recipient recipient) {
            super();
            recipientDescription = new RecipientDescription(recipient);
        }

        public ListLabel(RecipientDescription description) {
            super();
            recipientDescription = description;
        }

        public RecipientDescription getRecipientDescription() {
            return recipientDescription;
        }

        public String toString() {
            return recipientDescription.getRecipient().getAddressable().getDisplayName();
        }
    }

}
