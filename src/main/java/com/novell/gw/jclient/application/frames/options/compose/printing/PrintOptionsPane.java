package com.novell.gw.jclient.application.frames.options.compose.printing;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.frames.options.compose.ComposeOption;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

/**
 * The printing option pane.
 *
 */
public class PrintOptionsPane extends ComposeOption {
    /** The parameter name for header font */
    public static final String HEADER_FONT = "header";
    /** The parameter name for subheader font */
    public static final String SUBHEADER_FONT = "subheader";
    /** The parameter name for plain header font */
    public static final String PLAINHEADER_FONT = "plain";
    /** The parameter name for page setup window */
    public static final String PAGE_SETUP = "page setup";

    /** Panel with general printing options. */
    private AbstractOptionPanel generalPane;

    /** Panel with printing options for messages. */
    private AbstractOptionPanel messagePane;

    /** Panel with printing options for calendar. */
    private AbstractOptionPanel calendarPane;

    /** Panel with printing options for address book. */
    private AbstractOptionPanel addressBookPane;

    /** Instance of {@link PrintingOptions} */
    private PrintingOptions printingOptions;

    /**
     * Creates a printing option pane.
     *
     * @param title pane title name
     * @param controller MVC model controller
     */
    public PrintOptionsPane(String title, MVCController controller) {
        super(title, controller);

        build();
    }

    /** {@inheritDoc} */
    @Override
    protected void build() {
        super.build();

        setLayout(new BorderLayout());

        JTabbedPane tabbedPane = new OrientableTabbedPane();

        // All four panels share this pane's changesListener, so an edit in any tab makes save()
        // write the options.
        generalPane = new PrintingGeneralPanel(changesListener, controller);
        messagePane = new PrintingMessagePanel(changesListener, controller);
        calendarPane = new PrintingCalendarPanel(changesListener, controller);
        addressBookPane =
            new PrintingAddressBookPanel(changesListener, controller);

        tabbedPane.add(generalPane.getName(),
                new OrientableScrollPane(generalPane));
        tabbedPane.add(messagePane.getName(),
                new OrientableScrollPane(messagePane));
        tabbedPane.add(calendarPane.getName(),
            new OrientableScrollPane(calendarPane));
        tabbedPane.add(addressBookPane.getName(),
            new OrientableScrollPane(addressBookPane));

        add(tabbedPane, BorderLayout.CENTER);

        // This runs only after all four panels exist, because it passes the options to each of
        // them.
        putOptionValuesIntoFields();
    }

    /**
     * Set and save current printing preferences.
     *
     * @see #collectValues()
     * @see #putOptionValuesIntoFields()
     */
    public void save() {
        // Nothing is collected or written unless some panel reported a change.
        if (changesListener.valueHasChanged()) {
            // Panels write into printingOptions, the instance they all share. A clone of it is
            // then handed to the option manager, so later edits in the panels do not touch the
            // stored options.
            collectValues();

            // save preferences about printing
            OptionManager.getInstance().setPrintingOptions(
                    (PrintingOptions) printingOptions.clone());
            // Reset after storing, so a second save with no new edits does nothing.
            changesListener.setValueSaved();
        }
    }

    /**
     * Sets all printing preferences from the option manager into the panels.
     */
    public void putOptionValuesIntoFields() {
        // Panels edit a clone rather than the manager's instance, so edits that are never saved
        // leave the stored options unchanged. All four panels receive this same clone.
        printingOptions = (PrintingOptions) OptionManager.getInstance()
                                                .getPrintingOptions().clone();
        generalPane.setOptions(printingOptions);
        messagePane.setOptions(printingOptions);
        calendarPane.setOptions(printingOptions);
        addressBookPane.setOptions(printingOptions);
    }

    /**
     * Collect new values from fields of all panels.
     *
     * @see #putOptionValuesIntoFields()
     */
    public void collectValues() {
        generalPane.collectValues();
        messagePane.collectValues();
        calendarPane.collectValues();
        addressBookPane.collectValues();
    }
}
