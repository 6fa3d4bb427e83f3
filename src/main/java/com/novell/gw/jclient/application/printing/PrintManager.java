/*
 * A modal dialog for printing an item, the calendar or an address book. Each constructor first
 * runs init, which creates the controller and the buttons. It then runs build, which adds the
 * kind-specific print choices and the printer panel, and last gives the model. That order matters:
 * build places the buttons, and the choices are given the controller. The printer job is created
 * lazily for the printer chosen in the combo box. Print and Print Preview turn the chosen form,
 * the model, that job and the shared attributes into a PrintInformation. Frame-level events enable
 * the buttons and close the dialog.
 */
package com.novell.gw.jclient.application.printing;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.ApplicationFrame;
import com.syreren.DlgActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.basicforms.PrintForm;
import com.novell.gw.jclient.application.printing.preview.PrintPreview;
import com.novell.gw.jclient.application.printing.preview.PrintUtils;
import com.novell.gw.jclient.application.printing.printingaddressbook.AddressBookPrintManager;
import com.novell.gw.jclient.application.printing.printingcalendar.CalendarPrintManager;
import com.novell.gw.jclient.application.printing.printingitem.ItemPrintManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * The print dialog of an item, the calendar or an address book: the print choices of the kind
 * printed, the printer, and Print, Print Preview and Cancel. Print and Print Preview are enabled
 * while a print form is chosen; the dialog closes when printing has finished.
 */
public class PrintManager extends GWDialog {
	private static Logger logger = Logger.getLogger(PrintManager.class);

	/**
	 * The kind-specific choices, set once by build. They supply the selected form and receive the
	 * model.
	 */
	private BasicPrintManager printManager;
	private Object printObject;

	private JComboBox cbPrinter;
	private JButton btnPrint;
	private JButton btnPreview;

	/**
	 * Cached job of the chosen printer. It may already hold the file printer's job set in
	 * buildPrinterPanel.
	 */
	private PrinterJob printerJob;
	/**
	 * A copy of the attribute set from the printing options. Changes made in the Properties dialog
	 * apply to this dialog's print runs.
	 */
	private PrintRequestAttributeSet printAttributes = new HashPrintRequestAttributeSet(
			OptionManager.getInstance().getPrintingOptions().getPrintAttributeSet());

	/**
	 * Prints the calendar; the date comes with setMVCModel.
	 */
	public PrintManager(ApplicationFrame owner) {
		super(owner, true);
		init(owner);
		// The choices are handed getController(), which init has just set.
		build(new CalendarPrintManager(getController()), StringResources.PRINTING_CALENDAR);
	}

	/**
	 * Prints an item, or else an address book.
	 */
	public PrintManager(ApplicationFrame owner, Object model) {
		super(owner, true);
		init(owner);
		// Any model that is not an AbstractItem, null included, gets the address book choices.
		if (model instanceof AbstractItem)
			build(new ItemPrintManager(getController()), StringResources.PRINTING_ITEM);
		else
			build(new AddressBookPrintManager(getController()), StringResources.PRINTING_ADDRESS_BOOK);
		// The model comes after build, because setMVCModel forwards it to printManager.
		setMVCModel(model);
	}

	/**
	 * Prints an item with the given attachment chosen, or its properties.
	 */
	public PrintManager(ApplicationFrame owner, AbstractItem item, Object selectedAttachment,
			boolean propertiesSelected) {
		super(owner, true);
		init(owner);
		build(new ItemPrintManager(getController(), selectedAttachment, propertiesSelected),
				StringResources.PRINTING_ITEM);
		setMVCModel(item);
	}

	private void init(ApplicationFrame owner) {
		// The controller must exist before build, since the choices are created with
		// getController().
		setController(new PrintManagerActionList(this, owner.getController()));

		btnPrint = new JMnemonicButton(StringResources.PRINT);
		btnPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				print();
			}
		});
		btnPreview = new JMnemonicButton(StringResources.PRINT_PREVIEW);
		btnPreview.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				preview();
			}
		});
		// The buttons start disabled; they are enabled only when PRINTING_FORM_CHANGED carries a
		// PrintForm.
		setFormSelected(false);
		setDefaultButton(btnPrint);
	}

	private void build(BasicPrintManager printManager, String title) {
		this.printManager = printManager;
		setTitle(title);
		printManager.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		getContentPane().add(printManager, BorderLayout.CENTER);
		getContentPane().add(buildPrinterPanel(), BorderLayout.SOUTH);

		JPanel buttons = new OrientablePanel(new GridLayout(0, 1, 0, 5));
		buttons.add(btnPrint);
		buttons.add(btnPreview);
		buttons.add(btnCancel);
		JPanel trailing = new OrientablePanel(new BorderLayout());
		trailing.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 10));
		trailing.add(buttons, BorderLayout.NORTH);
		getContentPane().add(trailing, BorderLayout.LINE_END);
		// Sized only after every panel has been added.
		fit();
	}

	private void fit() {
		pack();
		// Keeps the packed width and raises the height to at least 400. A packed height of 320
		// becomes 400, while 450 stays 450.
		setSize(getWidth(), Math.max(getHeight(), 400));
	}

	/**
	 * The printers of the machine, the default one chosen; where there is none, the file printer.
	 */
	private JPanel buildPrinterPanel() {
		PrintService[] services = PrinterJob.lookupPrintServices();
		// With no printer service, the file printer's service becomes the only entry. If create
		// returns null, the list stays empty.
		if (services.length == 0) {
			// Stored here so that getPrinterJob reuses this job while its service remains
			// selected.
			printerJob = FilePrinterJob.create();
			if (printerJob != null)
				services = new PrintService[] { printerJob.getPrintService() };
		}
		cbPrinter = new OrientableComboBox(services);
		PrintService defaultService = PrintServiceLookup.lookupDefaultPrintService();
		// Without a default service, the combo box keeps its own first entry selected.
		if (defaultService != null)
			cbPrinter.setSelectedItem(defaultService);
		cbPrinter.setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index,
					boolean isSelected, boolean cellHasFocus) {
				// Shows the service name instead of the object's toString.
				return super.getListCellRendererComponent(list,
						value instanceof PrintService ? ((PrintService) value).getName() : value, index,
						isSelected, cellHasFocus);
			}
		});

		JButton btnProperties = new JMnemonicButton(StringResources.PRINTER_PROPERTIES);
		btnProperties.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PrinterJob job = getPrinterJob();
				// When the dialog is confirmed, the combo box follows the printer chosen in it.
				// Because the cached job already uses that service, getPrinterJob keeps the job,
				// together with what the dialog set.
				if (job != null && job.printDialog(printAttributes))
					cbPrinter.setSelectedItem(job.getPrintService());
			}
		});

		JPanel panel = new OrientablePanel(new BorderLayout(10, 0));
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10),
				BorderFactory.createTitledBorder(StringResources.PRINTER_GROUP_CAPTION)));
		panel.add(new JMnemonicLabel(StringResources.PRINTER_NAME, cbPrinter), BorderLayout.LINE_START);
		panel.add(cbPrinter, BorderLayout.CENTER);
		panel.add(btnProperties, BorderLayout.LINE_END);
		return panel;
	}

	/**
	 * The job of the chosen printer; it is kept while that printer stays chosen.
	 */
	private PrinterJob getPrinterJob() {
		Object printer = cbPrinter.getSelectedItem();
		// A new job is made when none is cached or the selected printer differs from the job's
		// service. For example, going from printer A to B creates a job, and going back to A
		// creates another.
		if (printerJob == null || !printerJob.getPrintService().equals(printer)) {
			try {
				PrinterJob job = PrinterJob.getPrinterJob();
				job.setPrintService((PrintService) printer);
				printerJob = job;
			} catch (PrinterException e) {
				logger.error(e, e);
				JOptionPane.showMessageDialog(this, StringResources.INVALID_PRINTER);
				// Returning null makes getPrintInformation return null, so Print and Preview do
				// nothing.
				return null;
			}
		}
		return printerJob;
	}

	private PrintInformation getPrintInformation() {
		PrintForm form = printManager.getSelectedForm();
		PrinterJob job = getPrinterJob();
		// Both lacks give null: no form chosen, or no job could be bound.
		return (form == null || job == null) ? null
				: new PrintInformation(form, printObject, job, printAttributes);
	}

	private void print() {
		PrintInformation printInformation = getPrintInformation();
		// The dialog's action list is passed on; the PRINTING_FINISHED listener registered on it
		// disposes the dialog.
		if (printInformation != null)
			PrintUtils.print(printInformation, (ActionList) getController());
	}

	private void preview() {
		PrintInformation printInformation = getPrintInformation();
		if (printInformation != null) {
			PrintPreview printPreview = new PrintPreview(this, getController(), printInformation);
			// The preview is centred over this dialog.
			UIUtils.centerWindow(printPreview, this);
			printPreview.setVisible(true);
		}
	}

	private void setFormSelected(boolean selected) {
		btnPrint.setEnabled(selected);
		btnPreview.setEnabled(selected);
	}

	/**
	 * The item, address book or date to print.
	 */
	public void setMVCModel(Object model) {
		printObject = model;
		// The model is forwarded to the choices, then the dialog is refitted because their lists
		// may have changed size.
		printManager.setMVCModel(model);
		fit();
	}

	public Object getMVCModel() {
		return printObject;
	}

	/**
	 * Action list of the dialog. Its two listeners switch the Print and Preview buttons and close
	 * the dialog.
	 */
	private static class PrintManagerActionList extends DlgActionList {

		PrintManagerActionList(MVCView view, MVCController controller) {
			super(view, controller);
		}

		/**
		 * Both events are sent at the frame level: PRINTING_FORM_CHANGED by the print choices when the form changes,
		 * PRINTING_FINISHED by PrintUtils when printing has finished.
		 */
		protected void initListeners() {
			// Both listeners sit at the frame level of this action list's level, where the events
			// are sent.
			Level level = LevelManager.getInstance().getFrameLevel(getLevel());
			addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.PRINTING_FORM_CHANGED, new AppEventListener() {
				public void handle(AppEvent event) {
					((PrintManager) getMVCView()).setFormSelected(event.getData() instanceof PrintForm);
				}
			}));
			addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.PRINTING_FINISHED, new AppEventListener() {
				public void handle(AppEvent event) {
					((PrintManager) getMVCView()).dispose();
				}
			}));
		}
	}
}
