/*
 * Lets the user edit one filter through From and To/CC address selectors and Subject and Message
 * text fields. The constructor builds the controls, packs and centers the dialog, then loads the
 * given filter through a CustomFilter conversion and focuses the first non-empty field. OK sends a
 * FILTER_CHANGED command through the parent frame's controller and then hides the dialog. The
 * command carries an EmptyFilter when all four fields are empty, otherwise a CustomFilter of their
 * text. Reset refills the fields with blanks without sending anything, and Cancel only hides.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrame;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.addressbook.AddressSelector;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.filter.Filter;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class FilterDialog extends BasicDialog {

    private static Logger logger = Logger.getLogger(FilterDialog.class);
    private JButton btnOk;
    private JButton btnCancel;
    private JButton btnReset;

    private AddressSelector tfFrom;
    private AddressSelector tfToCC;
    private JTextField      tfSubject;
    private JTextField      tfMessage;

    private JMnemonicLabel lbFrom;
    private JMnemonicLabel lbToCC;
    private JMnemonicLabel lbSubject;
    private JMnemonicLabel lbMessage;
    /**
     * Taken from the parent frame; both the address selectors built in buildUI and the OK action
     * use it.
     */
    private MVCController controller;



    /**
     * The order matters. The subject and message fields must exist before buildUI attaches labels
     * to them, and buildUI creates the address selectors that setFilter then fills.
     */
    public FilterDialog(ApplicationFrame parent, Filter filter) {
        super (parent);
        this.controller = parent.getController();

        btnOk = new JMnemonicButton(new OkAction(this));
        btnCancel = new JMnemonicButton(new CancelAction(this));
        btnReset = new JMnemonicButton(new ResetAction(this));
        // The 20 columns give the subject field a real preferred width. The message field has no
        // column count, and GridLayout sizes every cell to the largest preferred cell, so all rows
        // take that width.
        tfSubject = new OrientableTextField(20);
        tfMessage = new OrientableTextField();

        setTitle(StringResources.FILTER);
        getRootPane().setDefaultButton(btnOk);
        setCancelButton(btnCancel);
        buildUI();
        pack();
        UIUtils.centerWindowOnScreen(this);
        setFilter(filter);
    }

    private void setFilter(Filter filter){
        // Whatever kind of Filter is passed is converted to a CustomFilter, and its four strings
        // go straight into the fields.
        CustomFilter cf = GWEngineUtils.createCustomFilter(filter);
        tfFrom.setText(cf.getFrom());
        tfToCC.setText(cf.getToCC());
        tfSubject.setText(cf.getSubject());
        tfMessage.setText(cf.getMessage());

        selectFirstFilledComponent();
    }

    /**
     * Checks From, To/CC, Subject and Message in that order and focuses the first one with text.
     * Its contents are selected so that typing replaces them. If all four are empty, no field is
     * focused here.
     */
    private void selectFirstFilledComponent(){

      if(!"".equals(tfFrom.getText())){
         tfFrom.selectAll();
         tfFrom.requestFocus();
         return;
      }
      if(!"".equals(tfToCC.getText())){
         tfToCC.selectAll();
         tfToCC.requestFocus();
         return;
      }
      if(!"".equals(tfSubject.getText())){
         tfSubject.selectAll();
         tfSubject.requestFocus();
         return;
      }

      if(!"".equals(tfMessage.getText())){
         tfMessage.selectAll();
         tfMessage.requestFocus();
         return;
      }

   }
    private void buildUI () {
        // A single column in which labels and fields alternate, so each label sits directly above
        // its field.
        JPanel pnFilters = new OrientablePanel(new GridLayout(0,1,5,2));

        tfFrom = new AddressSelector(null, getController());
        lbFrom = new JMnemonicLabel(StringResources.FROM_C,
                                          tfFrom.getTextComponent());

        pnFilters.add (lbFrom);
        pnFilters.add (tfFrom);

        tfToCC = new AddressSelector(null, getController());
        lbToCC = new JMnemonicLabel(StringResources.TO_CC,
                                          tfToCC.getTextComponent());
        pnFilters.add(lbToCC);
        pnFilters.add(tfToCC);

        lbSubject = new JMnemonicLabel(StringResources.SUBJECT_C,
                                             tfSubject);
        pnFilters.add(lbSubject);
        pnFilters.add (tfSubject);


        lbMessage = new JMnemonicLabel(StringResources.MESSAGE_C,
                                             tfMessage);
        pnFilters.add(lbMessage);
        pnFilters.add(tfMessage);


        JPanel contentPanel = (JPanel) getContentPane();
        contentPanel.setLayout ( new BorderLayout ( 10,10 ) );
        contentPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

        contentPanel.add(pnFilters, BorderLayout.CENTER);
        JPanel p = buildButtonsPane();
        // LINE_END puts the buttons on the right in left-to-right orientation and on the left in
        // right-to-left orientation.
        contentPanel.add(p, BorderLayout.LINE_END);
    }

    private JPanel buildButtonsPane () {
        JPanel buttonsPane = new OrientablePanel(new GridLayout(0,1,0,10));
        buttonsPane.add ( btnOk );
        buttonsPane.add ( btnCancel  );
        buttonsPane.add ( btnReset  );

        // Putting the grid at NORTH of a BorderLayout keeps the buttons at their preferred height
        // at the top, rather than stretching them to the dialog's height.
        JPanel parBtns = new OrientablePanel(new BorderLayout());
        parBtns.add(buttonsPane,BorderLayout.NORTH);

        return parBtns;
    }

    /**
     * Text is compared exactly, so a field holding only spaces counts as filled and leads to a
     * CustomFilter.
     */
    private boolean isEmpty(){

        if(     tfFrom.getText().equals("") &&
                tfMessage.getText().equals("") &&
                tfSubject.getText().equals("") &&
                tfToCC.getText().equals("")){
            return true;
        } else {
            return false;
        }

    }

    private static class OkAction extends AbstractAction {

        private final FilterDialog owner;

        public OkAction(FilterDialog owner) {
            super(StringResources.OK);
            this.owner = owner;
        }


        public void actionPerformed(ActionEvent actionEvent) {

            Filter filter = null;

            if(owner.isEmpty()){
                filter = new EmptyFilter();
            } else {
                // Field text is passed as-is, and each OK creates a filter with a new generated
                // ID. Empty criteria within it are harmless, because getItemListFilter skips them.
                filter = new CustomFilter(owner.tfFrom.getText(),owner.tfToCC.getText(),owner.tfSubject.getText(),owner.tfMessage.getText());
            }

            final Command cmd = new Command(Commands.FILTER_CHANGED, filter );
            owner.getController().processCommand(cmd);
            // Hides rather than disposes, so this dialog instance keeps its fields after closing.
            owner.hide();
        }
    }

    private static class CancelAction extends AbstractAction {

        private final FilterDialog owner;

        public CancelAction(FilterDialog owner) {
            super(StringResources.CANCEL);
            this.owner = owner;
        }


        public void actionPerformed(ActionEvent actionEvent) {
            owner.hide();
        }
    }

    private static class ResetAction extends AbstractAction {

        private final FilterDialog owner;

        public ResetAction(FilterDialog owner) {
            super(StringResources.ACTION_RESET);
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent e) {
            // Loads a blank CustomFilter into the fields; nothing reaches the controller until OK
            // is pressed.
            owner.setFilter(new CustomFilter());
        }

    }

    public MVCController getController() {
        return controller;
    }
}
