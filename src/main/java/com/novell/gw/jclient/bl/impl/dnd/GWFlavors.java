/*
 * Holds the shared flavors used for drag and drop of items, folders, contacts, recipient lists and
 * attachments, plus a standard text/uri-list flavor; the private constructor prevents instances.
 * The GWFlavor fields are single static objects, so a guid set on one is seen by every user of
 * that flavor.
 */
package com.novell.gw.jclient.bl.impl.dnd;

import com.novell.gw.engine.TransferAttachments;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.application.controls.addressbook.list.RecipientsList;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.datatransfer.DataFlavor;

import org.apache.log4j.Logger;

public final class GWFlavors {

    private static Logger logger = Logger.getLogger(GWFlavors.class);

    private GWFlavors() {
    }

	/**
	 * Built from a class, so DataFlavor gives it the serialized-object MIME type with
	 * TransferItems as representation class.
	 */
	public static GWFlavor itemsFlavor =
        new GWFlavor(TransferItems.class,
    "GWDataFlavor");

    public static GWFlavor singleItem =
        new GWFlavor(int[].class,
        "singleItem");

    public static GWFlavor folderFlavor =
        new GWFlavor(AbstractFolder.class,
        "Abstract Folder");

    /**
     * No class parameter is given in the MIME string, so DataFlavor uses java.io.InputStream as
     * the representation class.
     */
    public static GWFlavor contactsFlavor =
        new GWFlavor("application/x-java-jvm-local-objectref",
        "Contacts");

    public static GWFlavor rlFlavor =
        new GWFlavor(RecipientsList.class,
        "Recipient List");

    public static GWFlavor attachmentsFlavor =
        new GWFlavor(TransferAttachments.class,
           "GWAttachmentsFlavor");

    /**
     * Assigned in the static block below; if creating it throws ClassNotFoundException the error
     * is logged and the field stays null.
     */
    public static DataFlavor uriListFlavor;
    static {
    	try {
			uriListFlavor = new DataFlavor("text/uri-list;class=java.lang.String");
		} catch (ClassNotFoundException e) {
			logger.error(e);
		}
    }

}
