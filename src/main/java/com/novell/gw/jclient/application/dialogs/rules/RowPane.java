/*
 * Builds one row of a rule filter editor: a combo box of candidate fields at the line start, a
 * condition area in the centre and an operator button at the line end. The combo lists the
 * filter's recently used fields, then the row's own field when it is not among them, then a
 * trailing all-fields entry that opens a chooser dialog. Choosing a field swaps the centre from a
 * disabled placeholder to that field's condition pane and enables the operator button.
 * getRowPaneInfo then reads the chosen field's row info with the button's operator applied. A row
 * built without row info opens its field list the first time the combo is added to a parent
 * hierarchy.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.syreren.IActionList;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.Filter;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.apache.log4j.Logger;

class RowPane extends OrientablePanel {

    /**
     * Holds AbstractConditionField items followed by one trailing string entry, the all-fields
     * choice.
     */
    private JComboBox cbFields = new OrientableComboBox();
    private OperatorButton btnOperator;
    private IActionList actionList;
    /**
     * Set on the first ancestorAdded event, so that later re-parenting of the combo does not
     * reopen the popup.
     */
    private boolean isAdded;
    /**
     * Existing row being edited, or null for a new row; when set, buildUI preselects its field and
     * operator.
     */
    private Filter.RowInfo rowInfo;
    private Filter filter;

    private static Logger logger = Logger.getLogger(RowPane.class);


    public RowPane(IActionList actionList,
                   Filter filter,
                   Filter.RowInfo rowInfo) {
        this.actionList = actionList;
        this.rowInfo = rowInfo;
        this.filter = filter;

        setLayout(new BorderLayout(5, 0));
        buildUI();

        // ancestorAdded fires when the combo joins a parent hierarchy; the popup is deferred with
        // invokeLater so it opens only after the current event has finished.
        cbFields.addAncestorListener(new AncestorListener() {
            public void ancestorAdded(AncestorEvent event) {
                if (isAdded)
                    return;
                isAdded = true;

                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if (RowPane.this.rowInfo == null) {
                            showPopup();
                        }
                    }
                });
            }

            public void ancestorRemoved(AncestorEvent event) {}

            public void ancestorMoved(AncestorEvent event) {}
        });
    }

    private void showPopup() {
        cbFields.requestFocus();
        cbFields.showPopup();
    }


    /**
     * Only updates the button; getRowPaneInfo later reads the operator back from it.
     */
    public void setRowOperator(int rowOperator){
        btnOperator.setOperator(rowOperator);
    }

    private void buildUI() {

        // The operator button runs the shared action looked up by name, and UIUtils derives its
        // preferred size from the listed label strings rather than from its current text.
        btnOperator = new OperatorButton(actionList.getAction("show condition popup"));
        btnOperator.setHorizontalTextPosition(SwingConstants.LEADING);
        UIUtils.setButtonPreferedSize(btnOperator, new String[]{StringResources.AND, StringResources.OR,StringResources.INSERT_ROW,
                                                                StringResources.DELETE_ROW, StringResources.NEW_GROUP, StringResources.END});
        Filter.FilterData[] filterDatas = filter.getRecentlyUsedFields();
        AbstractConditionField toSelect = null;
        // Matching is by id: with recent fields of ids 3, 7 and 9 and a row on field 7, the second
        // condition field is remembered for selection.
        for (int i=0 ;  i<filterDatas.length ; i++) {
            Filter.FilterData filterData = filterDatas[i];
            AbstractConditionField conditionField = AbstractConditionField.createConditionField(filterData,filter);

            if (rowInfo != null && rowInfo.getField().getId() == filterData.getId()) {
                toSelect = conditionField;
            }

            cbFields.addItem(conditionField);
        }
        // The row's field was not among the recent ones, so it is appended after them; this
        // guarantees toSelect is non-null whenever rowInfo is set.
        if (toSelect == null && rowInfo != null){
            AbstractConditionField conditionField = AbstractConditionField.createConditionField(rowInfo.getField(),filter);
            toSelect =   conditionField;
            cbFields.addItem(conditionField);
        }

        // The all-fields string must stay the last item, because RPItemListener detects it by
        // index and inserts chosen fields just before it.
        cbFields.addItem(StringResources.ALL_FIELDS_C);
        add(cbFields, BorderLayout.BEFORE_LINE_BEGINS);

        // Starts with a disabled placeholder in the centre, which also disables the operator
        // button, so btnOperator must already exist here.
        buildDefaultPane();

        add(btnOperator, BorderLayout.AFTER_LINE_ENDS);
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // Clears any selection the combo made while items were added, and does so before the
        // listener is attached so no event is handled for it.
        cbFields.setSelectedItem(null);
        cbFields.addItemListener(new RPItemListener());
        // Selecting after the listener is attached makes it install the field's condition pane and
        // enable the operator button; the condition field receives the row's data before that.
        if (rowInfo != null){
            toSelect.setRowInfo(rowInfo);
            cbFields.setSelectedItem(toSelect);
            btnOperator.setOperator(rowInfo.getRowOperator());
        }
    }

    /**
     * Returns null while nothing or the all-fields entry is selected; otherwise it sets the
     * button's current operator on the condition field's info object and returns that same object.
     */
    public RowPaneInfo getRowPaneInfo() {
        Object selectedItem = cbFields.getSelectedItem();
        if (selectedItem instanceof AbstractConditionField) {
            RowPaneInfo rowPaneInfo = ((AbstractConditionField)selectedItem).getRowInfo();
            rowPaneInfo.setRowOperator(btnOperator.getOperator());
            return rowPaneInfo;
        }

        return null;
    }

    /**
     * Only SELECTED events act; deselection of the previous item is ignored.
     */
    private class RPItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent event) {
            if (event.getStateChange() != ItemEvent.SELECTED)
                return;

            JComboBox cbFields = (JComboBox)event.getSource();
            // The last entry opens the dialog listing all fields
            if (cbFields.getSelectedIndex() == cbFields.getItemCount() - 1) {
                // The top-level ancestor must be a JDialog or the cast fails. On success the
                // picked field is inserted just before the all-fields entry and selected, which
                // fires this listener again and lands in the else branch; if the dialog is not
                // completed, the centre pane is left as it was.
                AllFilterFieldsDialog allFilterFieldsDialog = new AllFilterFieldsDialog((JDialog)getTopLevelAncestor(),filter);
                allFilterFieldsDialog.showMe();
                if (allFilterFieldsDialog.isActionCompleteSuccessfully()) {
                    AbstractConditionField conditionField = AbstractConditionField.createConditionField(allFilterFieldsDialog.getSelectedField(),filter);
                    cbFields.insertItemAt(conditionField, cbFields.getItemCount() - 1);
                    cbFields.setPopupVisible(false);
                    cbFields.setSelectedItem(conditionField);
                }
            } else {
                // Drops the current centre pane first, because adding at CENTER only re-points
                // BorderLayout's centre slot and would leave the old component in the container.
                removeAllButButton();
                if (event.getItem() instanceof AbstractConditionField) {
                    AbstractConditionField conditionField = (AbstractConditionField)event.getItem();
                    add(conditionField.getConditionPane(), BorderLayout.CENTER);
                    btnOperator.setEnabled(true);

                    updateUI();
                } else {
                    buildDefaultPane();
                }
            }
        }
    }

    /**
     * Placeholder centre: a disabled arrow button and a read-only empty text field, with the
     * operator button disabled as well.
     */
    private void buildDefaultPane() {
        JPanel panel = new OrientablePanel(new BorderLayout(5, 0));

        JButton btnUpDown = new OrientableButton(ImageResources.ADV_FILTER_UP_DOWN);
        btnUpDown.setEnabled(false);
        panel.add(btnUpDown, BorderLayout.BEFORE_LINE_BEGINS);

        OrientableTextField textField = new OrientableTextField();
        textField.setEditable(false);
        panel.add(textField, BorderLayout.CENTER);
        add(panel, BorderLayout.CENTER);

        btnOperator.setEnabled(false);
        updateUI();
    }

    /**
     * Removes only the first JPanel child, which is the centre pane; the combo is a JComboBox, not
     * a JPanel, so it is skipped, and the break stops the loop from reading shifted indices after
     * the removal.
     */
    private void removeAllButButton(){
        int count = getComponentCount();

        for (int i=0 ; i<count ; i++){
            if (this.getComponent(i) instanceof JPanel){
                remove(this.getComponent(i));
                break;
            }
        }

        updateUI();
    }

    /**
     * Paints selected cells in the list's selection colours and draws a one-pixel black line along
     * the top of the last cell, setting the final entry apart from those above it.
     */
    private static class RPListRenderrer extends DefaultListCellRenderer {

        private final RowPane rowPane;

        public RPListRenderrer(RowPane rowPane) {
            this.rowPane = rowPane;
            setBackground(Color.white);
            setForeground(Color.white);
            setOpaque(true);
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if(isSelected){
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            }

            if (index==list.getModel().getSize() - 1) {
                setBorder(BorderFactory.createMatteBorder(1,0,0,0, Color.BLACK));
            }

            return component;
        }

    }


}
