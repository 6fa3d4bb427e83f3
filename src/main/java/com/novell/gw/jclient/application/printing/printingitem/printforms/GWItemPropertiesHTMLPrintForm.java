/*
 * Prints an item's properties as HTML. When a print job begins, the item's native object is asked
 * to fill a temporary file named after the item ID. That file's content is then loaded into the
 * inherited editor as styled text. Any read failure replaces the content with a fixed failure
 * message in plain text, so the job still has something to print.
 */
package com.novell.gw.jclient.application.printing.printingitem.printforms;

import com.novell.gw.jclient.application.printing.basicforms.HTMLPrintForm;
import com.novell.gw.jclient.application.printing.printingitem.ItemChecksPanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.PathManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;

import org.apache.log4j.Logger;

/**
 * This prints properties of an item.
 */
public class GWItemPropertiesHTMLPrintForm extends HTMLPrintForm {
    private static Logger logger = Logger.getLogger(GWItemPropertiesHTMLPrintForm.class);

    public GWItemPropertiesHTMLPrintForm(AbstractItem item,
        ItemChecksPanel itemChecksPanel, String stylePath) {
        super(item, itemChecksPanel, stylePath);
    }

    /**
     * Get the string representation (a human readable name) of this print form
     */
    public String toString() {
        return StringResources.GWITEM_PROPERTIES_HTML_PRINT_FORM;
    }

    /**
     * Called before starting a print job. It creates the tmp local file that
     * contains the properties.
     */
    public void onPrintBegin() {
        super.onPrintBegin();

        // The path is the temp folder, a separator, the item ID and .html; an item with ID 42 gets
        // 42.html in the temp folder.
        StringBuffer sb=new StringBuffer();
        sb.append(PathManager.getInstance().getTempFolderPath());
        sb.append(File.separator);
        sb.append(item.getID());
        sb.append(".html");
        
        String fileName = sb.toString();
        item.getNativeItem().getInfoFile(fileName);

        try {
            BufferedReader r = new BufferedReader(new FileReader(fileName));

            try {
                String s;
                String text = "";

                // readLine drops line terminators, so the lines are joined with no separator
                // between them.
                while ((s = r.readLine()) != null) {
                    text += s;
                }

                editor.setMode(1);
                editor.setStyledText(text);
            } catch (Exception e) {
                // Errors raised after the file is opened are logged, and the editor falls back to
                // the failure message.
                logger.error(e);
                editor.setMode(1);
                editor.setPlainText(StringResources.FAILED_TO_READ_MESSAGES_PROPERTIES);
            } finally {
                try {
                    r.close();
                } catch (Exception ce) {
                    logger.error(ce);
                }
            }
        } catch (FileNotFoundException e) {
            // A file that cannot be opened gets the same fallback text but is not logged.
            editor.setMode(1);
            editor.setPlainText(StringResources.FAILED_TO_READ_MESSAGES_PROPERTIES);
        }
    }
}
