/*
 * Exports one mail item to a file as a MIME message, optionally writing its attachments as
 * separate files beside it and also embedding them as MIME parts. save calls the superclass save
 * first, then copies the item's ID, sender, recipient, adjusted date and subject into a JavaMail
 * message whose first part is the inherited text, and writes that message to the target path. If
 * an attachment file already exists, the user is asked before it is overwritten, except in
 * drag-and-drop exports, which keep the existing file. Messaging and I/O errors surface as
 * GWException.
 */
package com.novell.gw.jclient.bl.store.mail;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.exceptions.GWException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.store.GWItemFormatSerializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class MailSerializer extends GWItemFormatSerializer {
    private static Logger logger = Logger.getLogger(MailSerializer.class);


    /**
     * Custom header name under which the item's ID is stored in the written message.
     */
    public final static String GW_ITEM_ID = "GWItemID";

    /**
     * When set, save writes attachment files next to the output file and adds them as MIME parts.
     */
    private boolean withAttachments;
    /**
     * Set for drag-and-drop exports, where existing attachment files are kept without asking.
     */
    private boolean dragNDrop;

    public MailSerializer(AbstractItem item, boolean withAttachments, boolean dragNDrop) {
        super(item);
        this.withAttachments = withAttachments;
        this.dragNDrop = dragNDrop;
    }

    /**
     * Joins title and value with one space, value first in right-to-left layouts; e.g. "From:" and
     * "Bob" give "From: Bob" left-to-right and "Bob From:" otherwise.
     */
    protected String addTitleValue(String title, String value)
    {
        StringBuffer stringbuffer = new StringBuffer();
        if(UIUtils.getComponentOrientation().isLeftToRight())
        {
            stringbuffer.append(title);
            stringbuffer.append(' ');
            stringbuffer.append(value);
        } else
        {
            stringbuffer.append(value);
            stringbuffer.append(' ');
            stringbuffer.append(title);
        }
        return stringbuffer.toString();
    }


     public void saveAttachments(String path, AbstractItem abstractitem, boolean dragNDrop)
    {
        int cnt = abstractitem.getAttachments().size();
        for(int i = 0; i < cnt; i++)
        {
            GWAttachment gwattachment = (GWAttachment)abstractitem.getAttachments().getIDObjectAt(i);
            // Embedded message attachments are skipped; each other attachment goes to path,
            // platform separator, then its own file name.
            if(!gwattachment.isMessageAttachment())
                saveAttachment((new StringBuffer()).append(path).append(System.getProperty("file.separator")).append(gwattachment.getFileName()).toString(), gwattachment, dragNDrop);
        }

    }

    public static void saveAttachment(String filePath, GWAttachment gwattachment, boolean dragNDrop)
    {
        File file = new File(filePath);
        // An existing file is overwritten only after confirmation; drag-and-drop never prompts and
        // leaves the file as it is.
        if(file.exists())
        {
            if(dragNDrop)
                return;
            // Options 0 and 2 are YES_NO_OPTION and WARNING_MESSAGE; any answer but Yes (0),
            // including closing the dialog, skips the save.
            if(JOptionPane.showConfirmDialog(null, StringResources.formatString(StringResources.FILE_ALREADY_EXISTS_OVERWRITE_Q, new String[] {
    file.getPath()
}), StringResources.SAVE_ATTACHMENT, 0, 2) != 0)
                return;
        }
        MessageUtils.saveAttachment(gwattachment, filePath);
    }

    public void save(String fileName) throws GWException {
        super.save(fileName);

        if(withAttachments)
        {
            // Attachment files go into the directory that holds the output file.
            File file = new File(fileName);
            saveAttachments(file.getParent(),theItem, dragNDrop);
        }

        // The session only serves to build the message; nothing here sends it.
        Message message = new MimeMessage(Session.getDefaultInstance(new Properties(), null));
        try {
            message.setHeader(GW_ITEM_ID, theItem.getGID());
            String from = theItem.getSenderID();
            // A malformed sender throws AddressException, a MessagingException, which aborts the
            // export through the catch below.
            if(from != null)
                message.setFrom(new InternetAddress(from));
            InternetAddress[] replyTo = new InternetAddress[1];
            String sTo = theItem.getTo();
            // The item's To value becomes the Reply-To header; unlike the sender, an unparsable
            // value only drops that header.
            if(sTo != null)
            {
                try
                {
                    replyTo[0] = new InternetAddress(sTo);
                    message.setReplyTo(replyTo);
                } catch(AddressException _ex) {
                    logger.debug((new StringBuffer()).append("Can't obtain internet address from -").append(sTo).toString());
                }
            }
            GregorianCalendar dc = GWCalendarUtils.getTodayUTC();
            dc.setTimeInMillis(theItem.getDate().getTime());
            // Shifts the item time back by the zone offset in milliseconds; with an offset of
            // 3600000, 12:00 becomes 11:00.
            dc.add(Calendar.MILLISECOND, -GWCalendarUtils.getZoneOffset());
            message.setSentDate(dc.getTime());
            message.setSubject(theItem.getSubject()==null?"":theItem.getSubject());

            MimeBodyPart body = new MimeBodyPart();
            // theMessage is the text body inherited from the superclass and becomes the first MIME
            // part.
            body.setText(theMessage);
            Multipart multipart = new MimeMultipart();
            multipart.addBodyPart(body);

            // Add attachments
            if(withAttachments && theItem.getAttachments()!=null)
            {
                int numAtts = theItem.getAttachments().size();
                for(int i=0; i <numAtts; i++)
                {
                    GWAttachment att =  (GWAttachment)theItem.getAttachments().getIDObjectAt(i);
                    if(att.isMessageAttachment())
                    {
                        continue;
                    }
                    MimeBodyPart mbp = new MimeBodyPart();
                    // Server-side attachments are fetched to a local file first, so
                    // getLocalFilePath names a file the data source can read.
                    if(!att.isLocalFile())
                    {
                        GWEngineUtils.saveAttachment(att);
                    }
                    FileDataSource fds = new FileDataSource(att.getLocalFilePath());
                    mbp.setDataHandler(new DataHandler(fds));
                    mbp.setFileName(att.getFileName());
                    multipart.addBodyPart(mbp);
                }
            }
            
            message.setContent(multipart);
            // saveChanges updates the MIME headers from the content just set, so they match what
            // writeTo emits.
            message.saveChanges();


            // Opening the stream truncates fileName, replacing any content already in that file.
            FileOutputStream fos = new FileOutputStream(fileName);
            try {
                message.writeTo(fos);
            } finally {
                fos.close();
            }
        } catch(MessagingException me) {
            // Messaging failures are logged with their stack trace and reported with a generic
            // export message.
            logger.error(me, me);
            throw new GWException(StringResources.CANT_EXPORT_TO_FILE);
        } catch(IOException ioe) {
            throw new GWException((new StringBuffer()).append(StringResources.SAVE_ERROR_C).append(' ').append(ioe.getMessage()).toString());
        }
    }

}
