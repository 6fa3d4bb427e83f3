/*
 * Provides drag-and-drop helpers that turn a list of files into text and save a mail item to a
 * local file. Both list methods expect every element of the list to be a File. saveItem writes the
 * item as an eml file in the item's local directory and returns that path.
 */
package com.novell.gw.jclient.application.controls;

import com.novell.gw.jclient.bl.om.exceptions.GWException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.store.GWItemSerializer;

import java.io.File;
import java.net.MalformedURLException;
import java.util.List;

import org.apache.log4j.Logger;

public class DnDUtils
{
    /**
     * delimiter which have to be used for separating items in a list
     */
    public static final String LINUX_URL_DELIMITER = "\r\n";

    private static Logger logger = Logger.getLogger(DnDUtils.class);

    public static String getUrlFromFileList(List list)
    {
        StringBuffer buff = new StringBuffer();
        // A file whose URL cannot be formed is logged and left out, so the result may hold fewer
        // entries than the list. Every written entry, including the last, is followed by CRLF.
        for (int i = 0; i < list.size(); i++)
        {
            File curEntry = (File) list.get(i);
            try
            {
                buff.append(curEntry.toURL().toString());
                buff.append(LINUX_URL_DELIMITER);
            } catch (MalformedURLException e)
            {
                logger.error(e);
            }
        }
        return buff.toString();
    }

    /**
     * The files' paths, one per line, as offered for the plain string flavor.
     */
    public static String getTextFromFileList(List list)
    {
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < list.size(); i++)
        {
            // Each path, including the last, ends with a newline; an empty list yields an empty
            // string.
            buff.append(((File) list.get(i)).getPath()).append('\n');
        }
        return buff.toString();
    }

    public static String saveItem(AbstractItem item)
    {
        String baseFolder = ControlsUtils.getItemLocalDir(item.getID())
            .getAbsolutePath();
        // The en dash becomes an ASCII hyphen before the empty check, so an empty subject becomes
        // Untitled Mail.
        String subj = item.getSubject().replace('\u2013', '-');
        StringBuffer sbFile = new StringBuffer(subj);
        if (sbFile.toString().equals(""))
        {
            sbFile.append("Untitled Mail");
        }

        // Scanning from the end lets deleteCharAt remove a character without shifting positions
        // still to be checked. For example, "Re: a/b" becomes "Re ab".
        for (int pos = sbFile.length() - 1; pos >= 0; pos--)
        {
            char c = sbFile.charAt(pos);
            if (c == ':' || c == '/' || c == '\\')
            {
                sbFile.deleteCharAt(pos);
            }
        }

        String dstFile = baseFolder + File.separator + sbFile.toString() + "." + "eml";
        File tmpFile = new File(dstFile);
        // An existing file with the same name is returned without being rewritten, so items with
        // the same cleaned subject in one directory share a file. If saving fails, the error is
        // logged and the path is still returned.
        if (!tmpFile.exists())
        {
            try
            {
                GWItemSerializer.saveAs(dstFile, "eml", item, false, true);
            } catch (GWException e)
            {
                logger.error(e);
                logger.debug(e, e);
            }
        }
        return dstFile;
    }
}
