/*
 * Parses HTML from a Reader by handing it to an HTMLStyledDocumentParser built on the html32 DTD,
 * which reports to the given callback.
 */
package com.syreren.components.htmleditor;

import java.io.IOException;
import java.io.Reader;

import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.DTD;
import javax.swing.text.html.parser.ParserDelegator;

/**
 * Subclass javax.swing.text.html.parser.ParserDelegator in order to use classes
 * that are overridden for this project.
 * 
 */
public class HTMLStyledParser extends ParserDelegator
{
	/**
	 * Each call builds a new parser, so no parser state carries over between calls.
	 */
	public void parse(Reader parser, HTMLEditorKit.ParserCallback callback, boolean ignoreCharSet)
		throws IOException
	{
		(new HTMLStyledDocumentParser(getDefaultDTD())).parse(parser, callback, ignoreCharSet);
	}

	private DTD getDefaultDTD()
	{
		// The class-wide lock lets only one instance fetch and fill the shared DTD at a time.
		synchronized (HTMLStyledParser.class)
		{
			String name = "html32";
			DTD dtd = null;
			try
			{
				dtd = DTD.getDTD(name);
			}
			catch (java.io.IOException ioexception)
			{
				// On failure dtd stays null and is still passed to createDTD.
				System.out.println("Throw an exception: could not get default dtd: " + name);
			}
			return createDTD(dtd, name);
		}
	}
}
