/*
 * Picks a writer by file extension, matched without regard to case, and asks it to save the item
 * to the given file; an extension other than the four listed writes nothing and raises no error.
 */
package com.novell.gw.jclient.bl.store;

import com.novell.gw.jclient.bl.om.exceptions.GWException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.store.mail.MailSerializer;

public class GWItemSerializer {
	private static String[] possibleFileExtensions = {"txt", "pdf", "rtf", "eml"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	/**
	 * Returns the array field itself, so a caller that changes its entries changes the list for
	 * every later caller.
	 */
	public static String[] getPosibleFileExtensions(){
		return possibleFileExtensions;
	}
	
	public static void saveAs(String fileName, String fileExtension, AbstractItem item, boolean includeAttachments, boolean includeHeaders) throws GWException
	{	
		if("eml".equalsIgnoreCase(fileExtension))
			new MailSerializer(item, includeAttachments, includeHeaders).save(fileName);
		else if("pdf".equalsIgnoreCase(fileExtension)) //$NON-NLS-1$
			new PdfSerializer(item).save(fileName);
		else if("rtf".equalsIgnoreCase(fileExtension)) //$NON-NLS-1$
			new RtfSerializer(item).save(fileName);
		else if("txt".equalsIgnoreCase(fileExtension)) //$NON-NLS-1$
			new TxtSerializer(item).save(fileName);
	}
}
