/*
 * Adds the address book tab of the printing options. build frames an AddressBookChecksPanel, and
 * setOptions stores the PrintingOptions object and loads its address book selection state, row
 * count and column count into that panel. It then marks the shared ChangesListener as saved.
 * collectValues asks the checks panel for its selection state and logs any exception it throws.
 */
package com.novell.gw.jclient.application.frames.options.compose.printing;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.frames.options.compose.ChangesListener;
import com.novell.gw.jclient.application.printing.printingaddressbook.AddressBookChecksPanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

import org.apache.log4j.Logger;

/**
 * A printing address book panel.
 *
 */
class PrintingAddressBookPanel extends AbstractOptionPanel {
    /** A logger */
    private static Logger logger =
        Logger.getLogger(PrintingAddressBookPanel.class);

    /** Instance of {@link PrintingOptions} */
    private PrintingOptions printingOptions;

    /** Panel with checks for choose AddressBooks */
    private AddressBookChecksPanel addressBookChecksPanel;

    /**
     * Creates a printing address book panel.
     *
     * @param changesListener notifies a parent panel about changes
     * @param controller MVC model controller
     */
    public PrintingAddressBookPanel(ChangesListener changesListener,
        MVCController controller) {
        super(changesListener, controller);
        // PrintOptionsPane uses getName() as the tab title, so this name becomes the label of the
        // address book tab.
        setName(StringResources.ADDRESS_BOOK);
    }

    /** {@inheritDoc} */
    @Override
    protected void build() {
        setBorder(BorderFactory.createTitledBorder(
            BorderFactory.createEtchedBorder(),
            StringResources.FOR_ENTRIES_FROM_ADDRESS_BOOK_PRINT));

        setLayout(new BorderLayout());

        try {
            addressBookChecksPanel =
                new AddressBookChecksPanel(false, changesListener, controller);
            add(addressBookChecksPanel, BorderLayout.CENTER);
        } catch (ClassCastException e) {
            // If construction fails, no checks component is added to the panel; error logs the
            // exception and debug logs it with its stack trace.
            logger.error(e);
            logger.debug(e, e);
        }
    }

    /** {@inheritDoc} */
    public void collectValues() {
        try {
            addressBookChecksPanel.getSelectionState();
        } catch (Exception e) {
            logger.error(e);
            logger.debug(e, e);
        }
    }

    /** {@inheritDoc} */
    public void fireOptionsChanged() {
        addressBookChecksPanel.setSelectionState(printingOptions
                                                     .getAddressBookSelectionState());
        addressBookChecksPanel.setRowsNumber(printingOptions.getRowsNumber());
        addressBookChecksPanel.setColsNumber(printingOptions.getColsNumber());
        // Resets the change state after loading, so freshly loaded values do not count as edits
        // that PrintOptionsPane.save would write back.
        changesListener.setValueSaved();
    }

    /** {@inheritDoc} */
    public void setOptions(AbstractCloneObject options)
        throws IllegalArgumentException {

        // Only PrintingOptions is accepted. It is kept by reference, and PrintOptionsPane passes
        // the same clone to all four printing tabs.
        if (options instanceof PrintingOptions) {
            printingOptions = (PrintingOptions)options;
        } else {
            throw new IllegalArgumentException();
        }

        // fire options changed
        fireOptionsChanged();
    }
}
