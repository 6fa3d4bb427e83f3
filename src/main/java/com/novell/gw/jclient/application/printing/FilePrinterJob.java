/*
 * Wraps a platform printer job that is bound to a PostScript stream print service writing into an
 * in-memory buffer. After each print the job completes, the buffer is copied to a .ps file in the
 * user's home directory, and a message shows that file's path. Every other PrinterJob method
 * forwards to the wrapped job. The two print dialogs re-bind the stream service afterwards, so the
 * buffer stays the output target. create returns null when no PostScript factory exists or binding
 * the service fails.
 */
package com.novell.gw.jclient.application.printing;

import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.print.PrintService;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * The printer of a machine that has none: each job is written as a PostScript file into the
 * user's home directory. It is a printer job of the platform bound to the PostScript stream
 * service; the file is written only when a print completes.
 */
class FilePrinterJob extends PrinterJob {
	private static Logger logger = Logger.getLogger(FilePrinterJob.class);

	private static final String POSTSCRIPT = "application/postscript";

	/**
	 * Buffer that the stream service writes into. It is reused across prints and reset at the
	 * start of each one, so a file holds only the output of its own print.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * The wrapped platform job does the paging and painting; every delegating method below goes to
	 * it.
	 */
	private final PrinterJob job = PrinterJob.getPrinterJob();
	private final StreamPrintService service;

	private FilePrinterJob(StreamPrintServiceFactory factory) throws PrinterException {
		// The service is created on the buffer before it is bound to the job, so the job's output
		// lands in out.
		service = factory.getPrintService(out);
		job.setPrintService(service);
	}

	/**
	 * Returns null when the platform offers no PostScript output.
	 */
	static FilePrinterJob create() {
		// When several factories are offered, only the first is used.
		StreamPrintServiceFactory[] factories = PrinterJob.lookupStreamPrintServices(POSTSCRIPT);
		try {
			if (factories.length > 0)
				return new FilePrinterJob(factories[0]);
		} catch (PrinterException e) {
			// A binding failure is only logged; create then falls through and returns null.
			logger.error(e, e);
		}
		return null;
	}

	public PrintService getPrintService() {
		return service;
	}

	public void print() throws PrinterException {
		print(new HashPrintRequestAttributeSet());
	}

	public void print(PrintRequestAttributeSet attributes) throws PrinterException {
		// Clears output left from an earlier print, including one that threw part way through.
		out.reset();
		// If the job throws here, no file is written and the PrinterException reaches the caller.
		job.print(attributes);
		// The name carries the time to the second, for example print-<yyyyMMdd>-<HHmmss>.ps in the
		// directory given by Utils.USER_HOME.
		File file = new File(Utils.USER_HOME,
				"print-" + new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date()) + ".ps");
		try {
			FileOutputStream fileOut = new FileOutputStream(file);
			try {
				out.writeTo(fileOut);
			} finally {
				// Closing in finally releases the file handle even when writing fails.
				fileOut.close();
			}
		} catch (IOException e) {
			logger.error(e, e);
			// A write failure is logged and rethrown as a PrinterException, so callers see one
			// exception type, and the success message is not shown.
			throw new PrinterException(e.getMessage());
		}
		logger.info("Printed to " + file);
		// With a null parent, the message dialog is not tied to any window.
		JOptionPane.showMessageDialog(null, StringResources.PRINTING_FINISHED_SUCCESSFULLY + "\n" + file);
	}

	/**
	 * The dialogs may pick another stream service, which has no stream; the file service is kept.
	 */
	public boolean printDialog() {
		boolean result = job.printDialog();
		restoreService();
		return result;
	}

	public boolean printDialog(PrintRequestAttributeSet attributes) {
		boolean result = job.printDialog(attributes);
		restoreService();
		return result;
	}

	private void restoreService() {
		// A failure to re-bind is only logged; the dialog result is still returned.
		try {
			job.setPrintService(service);
		} catch (PrinterException e) {
			logger.error(e, e);
		}
	}

	/**
	 * This and the methods below pass their arguments unchanged to the wrapped job.
	 */
	public void setPrintable(Printable painter) {
		job.setPrintable(painter);
	}

	public void setPrintable(Printable painter, PageFormat format) {
		job.setPrintable(painter, format);
	}

	public void setPageable(Pageable document) {
		job.setPageable(document);
	}

	public PageFormat pageDialog(PageFormat page) {
		return job.pageDialog(page);
	}

	public PageFormat defaultPage(PageFormat page) {
		return job.defaultPage(page);
	}

	public PageFormat validatePage(PageFormat page) {
		return job.validatePage(page);
	}

	public void setCopies(int copies) {
		job.setCopies(copies);
	}

	public int getCopies() {
		return job.getCopies();
	}

	public String getUserName() {
		return job.getUserName();
	}

	public void setJobName(String jobName) {
		job.setJobName(jobName);
	}

	public String getJobName() {
		return job.getJobName();
	}

	public void cancel() {
		job.cancel();
	}

	public boolean isCancelled() {
		return job.isCancelled();
	}
}
