/*
 * Edits the general printing settings: three fonts and a page-number flag kept in PrintingOptions,
 * a print-header flag kept in the ApplicationOptions singleton, and the page setup attributes
 * chosen in the system page dialog. setOptions() stores the options object and calls
 * fireOptionsChanged() to fill the controls, and collectValues() writes them back. The page-number
 * box is enabled only while the header box is selected, both when values are loaded and when the
 * header box is clicked.
 */
package com.novell.gw.jclient.application.frames.options.compose.printing;

import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.frames.options.compose.ChangesListener;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

class PrintingGeneralPanel extends AbstractOptionPanel {

    private PrintingOptions printingOptions;
    private FontPanel fontPanelHeader, fontPanelSubHeader, fontPanelPlain;

    private JCheckBox cbPrintPageNumber;
    private JCheckBox cbPrintHeader;
    private JButton btnPageSetup;

    /**
     * build() must have created both check boxes by the time super() returns; otherwise these
     * calls would throw NullPointerException.
     */
    public PrintingGeneralPanel(ChangesListener listener, MVCController controller) {
        super(listener, controller);
        setName(StringResources.GENERAL);
        cbPrintPageNumber.getModel().addItemListener(itemListener);
        cbPrintHeader.getModel().addItemListener(itemListener);
    }

    /**
     * Stacks every component in column 0 with gridy left RELATIVE, so each add lands below the
     * last one. The page-number box is indented 20 pixels under the header box it depends on. A
     * final empty panel with weighty 1.0 takes the spare height.
     */
    protected void build() {
        setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                StringResources.GENERAL));

        cbPrintPageNumber = new JMnemonicCheckBox(StringResources.PRINT_PAGE_NUMBER);
        cbPrintHeader = new JMnemonicCheckBox(StringResources.PRINT_HEADER);
        cbPrintHeader.addActionListener(new PrintHeaderAction(this));

        fontPanelHeader = new FontPanel(StringResources.HEADER_PRINTING_FONT, changesListener);
        fontPanelSubHeader = new FontPanel(StringResources.SUBHEADER_PRINTING_FONT, changesListener);
        fontPanelPlain = new FontPanel(StringResources.PLAIN_TEXT_PRINTING_FONT, changesListener);

        btnPageSetup = new JButton(new PageSetupAction(this));

        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.PAGE_START;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;

        c.insets = new Insets(5, 5, 0, 0);
        c.weightx = 1.0;
        c.weighty = 0.0;
        add(cbPrintHeader, c);

        c.insets = new Insets(0, 20, 10, 0);
        add(cbPrintPageNumber, c);

        c.insets = new Insets(0, 5, 7, 0);
        c.weightx = 1.0;
        add(fontPanelHeader, c);
        c.weightx = 1.0;
        add(fontPanelSubHeader, c);
        c.weightx = 1.0;
        add(fontPanelPlain, c);

        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0.0;
        add(btnPageSetup, c);
        // The page setup button stays in the layout but is hidden on macOS.
        if (OS.isMacOS()) { 
            btnPageSetup.setVisible(false);
        }

        OrientablePanel pnl = new OrientablePanel();
        c.weighty = 1.0;
        add(pnl, c);
    }


    /**
     * The header flag is stored in ApplicationOptions under PRINT_HEADER, not in printingOptions,
     * so it is saved separately from the other values.
     */
    public void collectValues() {
        printingOptions.setFntHeader(fontPanelHeader.getSelectedFont());
        printingOptions.setFntSubHeader(fontPanelSubHeader.getSelectedFont());
        printingOptions.setFntPlainTxt(fontPanelPlain.getSelectedFont());
        printingOptions.setPageNumberPrinted(cbPrintPageNumber.isSelected());
        ApplicationOptions.getInstance().put("PRINT_HEADER",
                                             new Boolean(cbPrintHeader.isSelected()));
    }

    public void fireOptionsChanged() {
        fontPanelHeader.setSelectedFont(printingOptions.getFntHeader());
        fontPanelSubHeader.setSelectedFont(printingOptions.getFntSubHeader());
        fontPanelPlain.setSelectedFont(printingOptions.getFntPlainTxt());
        cbPrintPageNumber.setSelected(printingOptions.isPageNumberPrinted());
        // Defaults to true when no PRINT_HEADER value is stored.
        boolean printHeader = ApplicationOptions.getInstance().getBoolean("PRINT_HEADER", true);
        cbPrintHeader.setSelected(printHeader);
        // The enabled state is set here because setSelected() fires no action event, so
        // PrintHeaderAction does not run.
        cbPrintPageNumber.setEnabled(cbPrintHeader.isSelected());
    }

    /**
     * Accepts only PrintingOptions. Any other object, null included, throws
     * IllegalArgumentException and leaves the current options in place.
     */
    public void setOptions(AbstractCloneObject oaco) throws IllegalArgumentException {
        if (oaco instanceof PrintingOptions) {
            printingOptions = (PrintingOptions) oaco;
            fireOptionsChanged();
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Opens the page dialog and stores the chosen print attributes in the options.
     */
    private static class PageSetupAction extends AbstractAction {

        private final PrintingGeneralPanel panel;

        public PageSetupAction(PrintingGeneralPanel panel) {
            super(StringResources.PAGE_SETUP);
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent e) {
            // With no print services, a message is shown instead of the dialog.
            if (PrinterJob.lookupPrintServices().length == 0) {
                JOptionPane.showMessageDialog(panel, StringResources.PROBLEM_WITH_PRINTERK__PRINTING_FAI);
                return;
            }
            PrinterJob printJob = PrinterJob.getPrinterJob();
            HashPrintRequestAttributeSet attrSet = panel.printingOptions.getPrintAttributeSet();
            
            // On macOS the dialog starts from the default page and does not touch attrSet.
            // Elsewhere the attribute-set form of pageDialog updates attrSet in place with the
            // user's choices. The returned PageFormat is only checked for null, which means the
            // dialog was cancelled.
            PageFormat pf = 
                OS.isMacOS() ? printJob.pageDialog(printJob.defaultPage()):
                             printJob.pageDialog(attrSet);
            if (null == pf) {
                return;
            }
            // The set is stored back and the options are marked as changed only after the dialog
            // is confirmed.
            panel.printingOptions.setPrintAttributeSet(attrSet);
            panel.changesListener.setValueChanged();
        }
    }
    
    /**
     * Enables the page-number box only while the header box is selected, leaving its selected
     * state unchanged.
     */
    private static class PrintHeaderAction extends AbstractAction {

        private final PrintingGeneralPanel panel;

        private PrintHeaderAction(PrintingGeneralPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent e) {
            boolean b = panel.cbPrintHeader.isSelected();
            panel.cbPrintPageNumber.setEnabled(b);
        }
    }
    
}
