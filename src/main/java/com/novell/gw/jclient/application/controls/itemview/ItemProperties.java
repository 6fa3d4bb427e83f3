package com.novell.gw.jclient.application.controls.itemview;

import com.syreren.components.htmleditor.GWBrowserFactory;
import com.syreren.components.htmleditor.HTMLTextViewer;
import com.syreren.components.htmleditor.SimpleHTMLViewer;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.bl.om.PathManager;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.net.MalformedURLException;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

/*****************************************************************************
 * <br>
 * <b>Function: </b> Presents the item properties in the QuickViewer window.<br>
 * <br>
 */
public class ItemProperties extends JPanel
{
	/**
	* The log4j logger.
	*/
    private static Logger logger = Logger.getLogger(ItemProperties.class);

    /**
     * The item which properties are shown in this window.
     */
	private ItemDescription itemDescription;
	/**
	 * The html viewer that displays the properties.
	 */
	private SimpleHTMLViewer htmlViewer;
	/**
	 * Boolean value determining if the viewer has already read the item description page. 
	 */
	private boolean contentRead = false;

	/***************************************************************************
	 * <br>
	 * <b>Function: </b>Constructor taking as arguement an item description.<br>
	 * <br>
	 *
	 * @param pItemDescription the item which properties will be displayed.
	 * @param pController the controller passed to the html viewer.
	 */
	public ItemProperties(ItemDescription pItemDescription,MVCController pController)
    {
       // Chaining first builds the viewer. The description is stored afterwards, and contentRead
       // stays false so the first read fetches it.
       this(pController);
	   itemDescription=pItemDescription;
     }     
	/***************************************************************************
	 * <br>
	 * <b>Function: </b>Constructor taking an mvc controller<br>
	 * <br>
	 *
	 * @param pController the controller passed to the html viewer.
	 */
    public ItemProperties(MVCController pController)
    {
       if(GWClient.USE_EXTERNAL_HTML_VIEWER())
	   {
		   htmlViewer = GWBrowserFactory.spawnGWMozilla(pController);		
	   }
	   else
	   {
  	      htmlViewer=new HTMLTextViewer();
	   }
       setLayout(new BorderLayout());
       // The viewer, external or built in, must also be an AWT Component to be added here.
       add((Component)htmlViewer,BorderLayout.CENTER);
    }     
	/***************************************************************************
	 * <br>
	 * <b>Function: </b>Set the content.<br>
	 * <br>
	 *
	 * @param pItemDescription the item which properties will be displayed.
	 */
     public void setContent(ItemDescription pItemDescription)
     {
        itemDescription=pItemDescription;
        // Resetting the flag makes the next readHtmlContent fetch the new item's file.
        contentRead=false;
     }
	/***************************************************************************
	 * <br>
	 * <b>Function: </b>clears the properties panel.<br>
	 * <br>
	 */
    public void clear()
    {
        // contentRead is not reset, so a later read without setContent leaves the viewer cleared.
        htmlViewer.clear();
    }     	
	/***************************************************************************
	 * <br>
	 * <b>Function: </b>Reads html.<br>
	 * <br>
	 */
    public void readHtmlContent()
    {
   	   if(!contentRead)
	   {
          // With separator "/", temp folder "/tmp/gw" and item ID "X1" give "/tmp/gw/X1.html".
          // Needs a description set by setContent or the two-argument constructor.
          String lclFilePath=new StringBuffer().append(PathManager.getInstance().getTempFolderPath()).append(File.separator).append(itemDescription.getItem().getID()).append(".html").toString();
   		  itemDescription.getItem().getNativeItem().getInfoFile(lclFilePath);
   	  	  // The item is marked read before the existence check, so a missing file is not requested
   	  	  // again until setContent is called.
   	  	  contentRead=true;
   		  File lclFile = new File(lclFilePath);

   		  if (lclFile.exists())
   		  { 
           try
   		 	{
   				htmlViewer.setPage(lclFile.toURL());
   			}
  	    	catch(MalformedURLException e)
          {
             logger.error(e);
          }
   		}
       }
    } 
}
