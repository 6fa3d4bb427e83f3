/*
 * Writes an item to a plain-text file. save() has the base class build the type header and body,
 * prepends the from/to/date/subject block, and writes the result with a FileWriter, which uses the
 * platform's default character set. addTitleValue drops the bold tags so no markup reaches the
 * file.
 */
package com.novell.gw.jclient.bl.store;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.io.FileWriter;

import org.apache.log4j.Logger;

public class TxtSerializer extends GWItemFormatSerializer {
  private static Logger logger = Logger.getLogger(TxtSerializer.class);
  
	public TxtSerializer(AbstractItem item){
		super(item);
	}

	protected String addTitleValue(String title, String value){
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
	 * The writer is closed in the finally block, and any failure opening or writing the file
	 * becomes CANT_WRITE_TO_FILE.
	 */
	public void save(String fileName) throws GWException
	{
		super.save(fileName);

        theMessage = getAdditionalItemHeader(theItem, true, true, true, true) + theMessage;
        
		try
		{
			FileWriter fw = new FileWriter(fileName);
			try
			{
				fw.write(theMessage, 0, theMessage.length());
			}
			finally
			{
				fw.close();
			}
		}
        catch (Exception ex)
        {
            logger.debug("File not found");
            throw new GWException(StringResources.CANT_WRITE_TO_FILE); //$NON-NLS-1$
        }
	}
	
}
