package com.novell.gw.jclient.application.printing.printingitem.printforms;

import com.syreren.components.htmleditor.HTMLStyledEditorKit;
import com.novell.gw.jclient.application.printing.basicforms.HTMLPrintForm;
import com.novell.gw.jclient.application.printing.printingitem.ItemChecksPanel;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.MalformedURLException;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.apache.log4j.Logger;

/**
 * This class is mail View(BL based HTMLPrintForm) for printing. This
 * manages printing Item Preview screen.
 */
public class GWItemHTMLPrintForm extends HTMLPrintForm {
    private static Logger logger = Logger.getLogger(GWItemHTMLPrintForm.class);
 

    /**
    * Creates a new GWItemHTMLPrintForm
    *
    * @param item, item for which the printing is done
    * @param itemChecksPanel, check option specified by the user (File->Print options)
    * @param stylePath, the style path passed on to the HTML print form
    */
    public GWItemHTMLPrintForm(AbstractItem item,
        ItemChecksPanel itemChecksPanel, String stylePath) {
        super(item, itemChecksPanel, stylePath);

        // Load the message body in to the editor pane
        if (!item.isHTMLMessage()) {
            String text = item.getMessage().getMessage();

            // Text containing a body tag is parsed as HTML,
            // otherwise line breaks are converted to <br>
            if (text.indexOf("<body") >= 0) {
                HTMLStyledEditorKit htmlEdKit = new HTMLStyledEditorKit();

                try {
                    Document htmlDoc = htmlEdKit.createDefaultDocument();
                    htmlEdKit.read(new StringReader(text), htmlDoc, 0);
                    editor.setDocument(htmlDoc);
                } catch (IOException e) {
                    logger.error(e, e);
                } catch (BadLocationException e) {
                    logger.error(e, e);
                }
            } else {
                editor.setText(text.replaceAll("\n", "<br>"));
            }
        } else {
            try {
                String filePath = item.getHTMLBodyTextFile();

                if ((filePath != null) && !filePath.equals("")) {
                    File file = new File(filePath);
                    setPage(file.toURL());
                }
            } catch (MalformedURLException m) {
                logger.error(m, m);
            }
        }
    }
}
