/*
 * Redirects navigation inside the external browser component to the application's link handling.
 * onLinkChange records the link under the pointer. When a page load matches that link, the load is
 * blocked. When a popup window opens, the popup is destroyed. In both cases the recorded link goes
 * to processURL. The remaining browser and window callbacks do nothing.
 */
package com.novell.gw.jclient.application.controls.itemview.contentviewer;

import com.syreren.mvc.MVCController;
import com.webrenderer.event.BrowserEvent;
import com.webrenderer.event.BrowserListener;
import com.webrenderer.event.WindowEvent;
import com.webrenderer.event.WindowListener;

public class HTMLExternalViewerHyperlinkListener 
	extends HTMLHyperlinkListener
	implements BrowserListener, WindowListener
{
	private static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(HTMLExternalViewerHyperlinkListener.class);
	/**
	 * Starts empty. An empty link can match only an empty load URL, so loads are not intercepted
	 * before the first link change.
	 */
	private String lastSelectedLink = "";
	
	public HTMLExternalViewerHyperlinkListener(MVCController controller)
	{
		super(controller);
	}
	
	public static boolean URLEqualsIgnoringRequestParams(String link, String url)
	{
		// is the same?
		if(link.equals(url)) return true;
		
		// skip request params:
		int pos = url.indexOf("?");
		if(pos > 0)
		{
			if(link.indexOf(url.substring(0, pos)) >= 0) return true;
		}
		
		return false;
	}
	
	public void onLinkChange(BrowserEvent event)
	{
		lastSelectedLink = event.getLink();
		
		logger.debug("--- selectec new link: [" + event.getLink() + "]");
	}

	public void onLoadIntercept(BrowserEvent event)
	{
		if(URLEqualsIgnoringRequestParams(this.lastSelectedLink, event.getURL()))
		{
			// The browser's own load is cancelled first, and the link is then handled by
			// processURL.
			event.blockLoad();
			
			processURL(lastSelectedLink);
		}
	}
	
	public void onNewWindow(WindowEvent event)
	{
		// The popup is discarded, and the link routed is the last hovered one, not the popup's own
		// address.
		event.getPopupBrowser().destroy();
		processURL(lastSelectedLink);
	}
	
	public void onBeforeNavigate(BrowserEvent event)
	{
	}

	public void onContextMenu(BrowserEvent event)
	{
	}

	public void onNavigationCancelled(BrowserEvent event)
	{
	}

	public void onTitleChange(BrowserEvent event)
	{
	}

	public void onURLChange(BrowserEvent event)
	{
	}

	public void onWindowDestroy(WindowEvent event)
	{
	}

	public void onWindowResize(WindowEvent event)
	{
	}
}
