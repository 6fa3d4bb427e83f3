/*
 * Writes an item to an RTF file using Swing's RTF support. save() loads the item's RTF message
 * into a fresh styled document through a shared text pane. It then inserts blank lines, the
 * item-type header and the from/to/date/subject lines at offset 0, so they end up above the body
 * in reverse order of insertion. The constructor prepares plain and bold attribute sets from the
 * printing font. insertTitleValue applies them to the static document that save() has just
 * created, so it only works after save() has set that document.
 */
package com.novell.gw.jclient.bl.store;

import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;

import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.swing.JEditorPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.rtf.RTFEditorKit;

import org.apache.log4j.Logger;

public class RtfSerializer extends GWItemFormatSerializer {
  private static Logger logger = Logger.getLogger(RtfSerializer.class);

    // The editor pane used to translate the message to rtf
    private static JEditorPane textPane = new JTextPane();
    /**
     * These fields are static and shared by every instance. Each save() replaces doc with a new
     * document bound to this style context, and kit both parses the message and writes the file.
     */
    private static StyleContext context = new StyleContext();
    private static DefaultStyledDocument doc;
    private static RTFEditorKit kit = new RTFEditorKit();

    /**
     * Plain and bold styles that differ only in weight, both using the family and size of the
     * printing options' plain-text font.
     */
    private MutableAttributeSet attr;
    private MutableAttributeSet attrBold;

    public RtfSerializer(AbstractItem item) {
        super(item);

        final PrintingOptions printingOptions = OptionManager.getInstance().getPrintingOptions();

        attr = new SimpleAttributeSet();
        StyleConstants.setFontFamily(attr, printingOptions.getFntPlainTxt().getFamily());
        StyleConstants.setFontSize(attr, printingOptions.getFntPlainTxt().getSize());
        StyleConstants.setBold(attr, false);

        attrBold = new SimpleAttributeSet();
        StyleConstants.setFontFamily(attrBold, printingOptions.getFntPlainTxt().getFamily());
        StyleConstants.setFontSize(attrBold, printingOptions.getFntPlainTxt().getSize());
        StyleConstants.setBold(attrBold, true);
    }

    /**
     * Plain title/value text without bold tags, because the inherited getItemHeader output is
     * inserted with the plain style.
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
     * Inserts a header title and its value at the start of the rtf document.
     * */
    private void insertTitleValue(String title, String value) throws GWException {        
        try {            
            // The value is inserted first and the title then goes in front of it at offset 0.
            // Left-to-right thus gives bold title, space, value, line break, and right-to-left
            // gives value, space, bold title, line break.
            if (UIUtils.getComponentOrientation().isLeftToRight()) {
                doc.insertString(0, value + Utils.LINE_SEPARATOR, attr);
                doc.insertString(0, title + ' ', attrBold);
            }
            else {
                doc.insertString(0, title + Utils.LINE_SEPARATOR, attrBold);
                doc.insertString(0, value + ' ', attr);        
            }            
        }
        catch (BadLocationException ex) {
            logger.debug("RTF format error: cannot insert header");
            throw new GWException(StringResources.CANT_WRITE_TO_FILE); //$NON-NLS-1$
        }
    }

    /**
     * Does not call the base save(). theMessage receives the item's RTF message, with null parts
     * read as empty, and setText hands it to the RTF kit so the body keeps its formatting.
     */
    public void save(String fileName) throws GWException {
        if(theItem.getMessage() != null) {
        	theMessage = (theMessage == null ? "" : theMessage) + (theItem.getMessage().getRTFMessage() == null ? "" : theItem.getMessage().getRTFMessage()); //$NON-NLS-1$
        }
        
        textPane.setEditorKit(kit);
        doc = new DefaultStyledDocument(context);
        textPane.setDocument(doc);
        textPane.setText(theMessage);        

        // Every insert is at offset 0, so the final order is From, To, Date, Subject, blank line,
        // item header, blank line, body.
        try
        {
            //headers
            doc.insertString(0, Utils.LINE_SEPARATOR, attr);
            doc.insertString(0, getItemHeader(theItem, true), attr);
            
            doc.insertString(0, Utils.LINE_SEPARATOR, attr);
            
            //get title values
            String value = theItem.getSubject() == null ? "" : theItem.getSubject(); //$NON-NLS-1$
            this.insertTitleValue(StringResources.SUBJECT_C, value);

            value = theItem.getDate() == null ? "" : GWCalendarUtils.getDateTimeFormatWithDayOfWeek().format(theItem.getDate());  //$NON-NLS-1$
            this.insertTitleValue(StringResources.DATE_C, value);

            value = theItem.getTo() == null ? "" : theItem.getTo();  //$NON-NLS-1$
            this.insertTitleValue(StringResources.TO_C, value);
            
            value = theItem.getSender().getDisplayText() == null ? "" : theItem.getSender().getDisplayText();  //$NON-NLS-1$
            this.insertTitleValue(StringResources.FROM_C, value);
            
            // The stream is closed in the finally block even when writing fails; any exception
            // from opening or writing the file is reported as CANT_WRITE_TO_FILE.
            OutputStream out = new FileOutputStream(fileName);
            try {
                kit.write(out, doc, 0, doc.getLength());
            } finally {
                out.close();
            }
        } catch (Exception ex) {
          logger.debug("File not found");
          throw new GWException(StringResources.CANT_WRITE_TO_FILE); //$NON-NLS-1$
        }

    }
}
