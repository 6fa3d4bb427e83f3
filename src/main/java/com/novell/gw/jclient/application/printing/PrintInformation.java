package com.novell.gw.jclient.application.printing;

import com.novell.gw.jclient.application.printing.basicforms.PrintForm;

import java.awt.print.PrinterJob;

import javax.print.attribute.PrintRequestAttributeSet;

/**
 * What one print run needs: the form, the object it prints (item, address book or date), and
 * the printer job and page attributes. A missing job or missing attributes are left to
 * PrintUtils.print, which takes the default ones.
 */
public class PrintInformation {

	private PrintForm printForm;
	private Object printObject;
	private PrinterJob printerJob;
	private PrintRequestAttributeSet printAttributes;

	public PrintInformation(PrintForm printForm) {
		this(printForm, null);
	}

	public PrintInformation(PrintForm printForm, Object printObject) {
		this(printForm, printObject, null, null);
	}

	public PrintInformation(PrintForm printForm, Object printObject, PrinterJob printerJob,
			PrintRequestAttributeSet printAttributes) {
		this.printForm = printForm;
		this.printObject = printObject;
		this.printerJob = printerJob;
		this.printAttributes = printAttributes;
	}

	public PrintForm getPrintForm() {
		return printForm;
	}

	public Object getPrintObject() {
		return printObject;
	}

	/**
	 * Without a job of its own, on a machine that has no printer the job of the file printer is
	 * given, since that is then the printer.
	 */
	public PrinterJob getPrinterJob() {
		if (printerJob == null && PrinterJob.lookupPrintServices().length == 0) {
			printerJob = FilePrinterJob.create();
		}
		return printerJob;
	}

	public PrintRequestAttributeSet getPrintAttributes() {
		return printAttributes;
	}
}
