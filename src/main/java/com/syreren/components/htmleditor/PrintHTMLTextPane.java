package com.syreren.components.htmleditor;

import com.syreren.utils.OS;

import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.View;
import javax.swing.text.html.HTMLDocument;

/**
 * An HTML editor browse component wrapper
 */
public class PrintHTMLTextPane extends HTMLTextPane 
{

	@Override
	public FontMetrics getFontMetrics(Font font) 
	{
		Font tmpFont = font; 
		// Mode 1 is HTML; on Linux or Mac the text is measured with the font from
		// increaseFontSize, and otherwise the font is used unchanged.
		if (mode == 1 && (OS.isLinuxOS() || OS.isMacOS())) //in HTML mode, measure with a larger font
		{
			tmpFont = increaseFontSize (font);
		}
		return super.getFontMetrics(tmpFont);
	}
	
	/**
	 * Uses PrintHTMLEditorKit for HTML mode and GwRTFEditorKit for the RTF modes.
	 *
	 *@return EditorKit to be used
	 */
	public StyledEditorKit createEditorKit(int mode) {
	  // Any mode other than 1, 2 or 3 returns null.
	  StyledEditorKit kit = null;
	  if (mode == 1) {
	    kit = new PrintHTMLEditorKit(isEditable());
	  } else if (mode == 2 || mode == 3) {
	    kit = new GwRTFEditorKit(mode);
	  }
	  return kit;
	}//end of createEditorKit

	static class PrintHTMLEditorKit extends HTMLStyledEditorKit
	{
	    public PrintHTMLEditorKit() 
	    {
	    	super();
	    }
	    
	    public PrintHTMLEditorKit(boolean editable)
		{
			super(editable);
			myFactory = new StyledHTMLFactory()
			{
		         @Override
			    public View create(Element elem)
			    {
					View v = super.create(elem);
					// Image views are switched to synchronous loading instead of loading in the
					// background.
					if (v instanceof MyImageView)
					{
					      ((MyImageView)v).setLoadsSynchronously(true);
					}
					return v;
			    }
			};
		}
		
		@Override
		public Document createDefaultDocument()
		{
			Document retVal = super.createDefaultDocument();
			((HTMLDocument)retVal).setAsynchronousLoadPriority(-1);
			return retVal;
		}
	}
}
