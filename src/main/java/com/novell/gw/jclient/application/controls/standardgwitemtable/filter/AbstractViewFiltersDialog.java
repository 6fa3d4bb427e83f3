/*
 * Base dialog for viewing saved filters. It builds a filter list that allows a single interval
 * selection, a read-only wrapping description area and a put-on-menu check box, and leaves the OK
 * work to subclasses through performOkAction. Selecting a CustomFilter in the list copies its
 * generated description into the text area. Pressing OK marks the dialog as completed
 * successfully, runs the subclass action, then disposes the dialog.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public abstract class AbstractViewFiltersDialog extends GWDialog {

    private static Logger logger = Logger.getLogger(AbstractViewFiltersDialog.class);
    protected JTextArea           talistDescription ;
    /**
     * The list starts on an empty model. Field initializers run before either constructor body, so
     * the list already exists when init registers its selection listener.
     */
    protected JList  listFilters = new JList(new FilterListModel());
    protected JCheckBox cbPutOnMenu;

    public AbstractViewFiltersDialog(){
        init();
    }

    public AbstractViewFiltersDialog(GWDialog owner) {
        super(owner);
        init();
    }

    
    
    /**
     * Shared by both constructors; btnOK is inherited and is made the default button here. It ends
     * with updateFilterList, which does nothing in this class, so a subclass override runs during
     * construction, before that subclass's own field initializers have run.
     */
    private void init() {
        btnOK = new JButton(new OkAction(this));
        setDefaultButton(btnOK);

        talistDescription = new JTextArea(1,4);
        talistDescription.setEditable(false);
        // Giving the area the dialog's background makes the non-editable text blend in with the
        // dialog.
        talistDescription.setBackground(getBackground());
        talistDescription.setLineWrap(true);
        talistDescription.setWrapStyleWord(true);
        listFilters.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        listFilters.addListSelectionListener(new FilterListSelectionListener());

        cbPutOnMenu = new OrientableCheckBox(StringResources.PUT_ON_MENU);
            
        updateFilterList();
    }

    protected abstract void performOkAction();

    void updateFilterList(){
    }

    JCheckBox getPutOnMenuButton() {
        return cbPutOnMenu;
    }

    protected JButton getBtnOk() {
        return btnOK;
    }

    private static class OkAction extends AbstractAction {

        private final AbstractViewFiltersDialog owner;
        public OkAction(AbstractViewFiltersDialog owner) {
            super(StringResources.OK);
            this.owner = owner;
        }
        public void actionPerformed(ActionEvent e) {

            // The order is flag, subclass action, dispose. If performOkAction throws, the flag is
            // already set but the dialog is not disposed.
            owner.setActionCompleteSuccessfully(true);
            owner.performOkAction();
            
            disposeDialog(owner);
        }
    }

    private class FilterListSelectionListener implements ListSelectionListener {

        public void valueChanged(ListSelectionEvent e) {
            // Ignores the event when the list is empty or the selection is not a CustomFilter,
            // which includes a null selection. In those cases the previous description stays in
            // place.
            if(listFilters.getModel().getSize() == 0 ||
               !(listFilters.getSelectedValue() instanceof  CustomFilter)){
                  return ;
            }
            talistDescription.selectAll();
            talistDescription.setText(((CustomFilter)listFilters.getSelectedValue()).getDescription());
        }

    }

    /**
     * A minimal read-only ListModel over a Collection. Listener registration does nothing, so no
     * ListDataEvents are fired when setFilters swaps the collection.
     */
    private static class FilterListModel implements ListModel {

        private Collection filters = new ArrayList();

        public FilterListModel() {
        }

        /**
         * Stores the caller's collection by reference, so later changes to it show up on the next
         * getSize or getElementAt.
         */
        public void setFilters(Collection filters){
            this.filters = filters;
        }

        public int getSize() {
            return filters.size();
        }

        public Object getElementAt(int index) {
            // Copies the collection to an array on every call and indexes it, so order follows the
            // collection's iteration order. An index outside 0 to size-1 throws
            // ArrayIndexOutOfBoundsException.
            return filters.toArray()[index];
        }

        public void addListDataListener(ListDataListener l) {
        }

        public void removeListDataListener(ListDataListener l) {
        }
    }
}
