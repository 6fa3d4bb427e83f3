/*
 * Writes an item to a PDF file as a single paragraph of plain text. save() lets the base class
 * build the type header and body, then prepends the from/to/date/subject block. It then opens an
 * iText document on a file stream and adds the whole text. addTitleValue is overridden so both
 * inherited header builders produce no bold tags.
 */
package com.novell.gw.jclient.bl.store;

import com.syreren.utils.UIUtils;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;

public class PdfSerializer extends GWItemFormatSerializer {
  private static Logger logger = Logger.getLogger(PdfSerializer.class);

    public PdfSerializer(AbstractItem item) {
        super(item);
    }

    /**
     * Keeps the base version's orientation order but drops the bold tags, because the text goes
     * into the PDF paragraph as it stands.
     */
    protected String addTitleValue(String title, String value) {
        StringBuffer retValue = new StringBuffer();
        if (UIUtils.getComponentOrientation().isLeftToRight()) {
            retValue.append(title);
            retValue.append(' ');
            retValue.append(value);
        }
        else {
            retValue.append(value);
            retValue.append(' ');
            retValue.append(title);        
        } 
        
        return retValue.toString();
    }

    /**
     * The writer must be attached by PdfWriter.getInstance before document.open(). On a document
     * error the stream is closed and CANT_EXPORT_TO_FILE is thrown, while a file that cannot be
     * opened gives CANT_WRITE_TO_FILE.
     */
    public void save(String fileName) throws GWException {
        super.save(fileName);
        
        theMessage = getAdditionalItemHeader(theItem, true, true, true, true) + theMessage;

        Document document = new Document();
        FileOutputStream out = null;
        
        try {
            out = new FileOutputStream(fileName);
            PdfWriter.getInstance(document, out);

            document.open();
            document.add(new Paragraph(theMessage));
            
        }
        catch (DocumentException ex) {
            logger.debug("Document exception");
            if (out != null) {
                try {
                    out.close();
                }
                catch (IOException ioe) {
                    logger.debug("Could not close output file");
                }
            }
            throw new GWException(StringResources.CANT_EXPORT_TO_FILE); //$NON-NLS-1$
        }
        catch (FileNotFoundException ex) {
            logger.debug("File not found");
            throw new GWException(StringResources.CANT_WRITE_TO_FILE); //$NON-NLS-1$
        }

        // Closing the document finishes the PDF through the attached writer.
        document.close();
    }
      

}
