package com.syreren.components.htmleditor.hyperlink;

import com.syreren.components.htmleditor.HTMLConstants;
import com.syreren.components.htmleditor.RTFUtils;
import com.syreren.utils.Utils;
import com.novell.gw.engine.MachineSettings;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.Font;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JEditorPane;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;
import javax.swing.text.rtf.RTFEditorKit;

import org.apache.log4j.Logger;

/**
 * The purpose of this class is to transform a text string that contains <body> text </body> into a valid HTML
 * structure.
 */
public class HTMLUtils
{

    /** The Constant DEFAULT_JAVA_DPI. */
    public static final int DEFAULT_JAVA_DPI = 72;

	/**
	 * The logger of this class.
	 */
	private static Logger logger = Logger.getLogger(HTMLUtils.class);
	
    /**
     * This method will replace '<' and '>' with '&lt;' and '&gt;' respectively.
     * 
     * @param str the str
     * 
     * @return the string
     */
    static String normalizeTextToHTML(String str) {
       return normalizeTextToHTML(str, true);
   }

    /**
     * Normalize text to a HTML string.
     * 
     * @param str the str
     * @param transformWhiteSpaces if true then transform the white spaces into &nbsp; tags.
     * 
     * @return the string
     */
    public static String normalizeTextToHTML(String str, boolean transformWhiteSpaces)
	{
		// Ampersands must be escaped first; otherwise the "&" in the "&lt;", "&gt;" and "&quot;"
		// produced below would be escaped again. For example, "a<b" becomes "a&lt;b", not
		// "a&amp;lt;b". A null str throws NullPointerException.
		str = str.replaceAll("&", "&amp;");
		str = str.replaceAll("<", "&lt;");
		str = str.replaceAll(">", "&gt;");
		str = str.replaceAll("\t", "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		str = str.replaceAll("\"", "&quot;");

		if (transformWhiteSpaces)
		{
			str = str.replaceAll(" ", "&nbsp;");
		}
        return str;
	}

	/**
	 * This method will search for any double spaces and replace them with a single space and an &nbsp;. This is needed
	 * because the html editor collapses extra spaces to a single space.
	 */
	static String replaceSpaces(String the_text)
	{
        // Only runs of two or more spaces are touched. A single space is left for normal HTML
        // wrapping.
        Pattern p = Pattern.compile("\\ {2,}");
        Matcher m = p.matcher(the_text);

		StringBuffer text = new StringBuffer();
		int cur_pos = 0;
        while (m.find())
		{
			text.append(the_text.substring(cur_pos, m.start()));
            text.append(addNbsp(m.group().length()));
            cur_pos = m.end();
		}
		text.append(the_text.substring(cur_pos, the_text.length()));
		return text.toString();
	}

    /**
     * This method is used to add number_of_spaces number of &nbsp to the string.
     * 
     * @param number_of_spaces the number_of_spaces
     * 
     * @return the string
     */
    private static String addNbsp(int number_of_spaces)
	{
		// A run of n spaces becomes one real space followed by n-1 "&nbsp;", so a line can still
		// wrap at the first space. For example, three spaces become " &nbsp;&nbsp;".
		String str = " ";
		for (int i = 1; i < number_of_spaces; i++)
		{
			str = str + "&nbsp;";
		}
		return str;
	}

	/**
	 * This method is used to add line breaks instead of \n characters.
	 * 
	 * @param str the str
	 * 
	 * @return the string
	 */
	static String replaceEOLs(String str)
	{
		// A null or empty str is returned as it is.
		if (str == null || str.length() == 0) // no need to search for line breaks
		{
			return str;
		}
        String remaining = str;
		int index = remaining.indexOf("\n");
		StringBuffer appended_str = new StringBuffer();
		if (index == -1)
		{
			return str;
		}
		else
		{
			while (index >= 0)
			{
                // Only '\n' is replaced, so "a\r\nb" becomes "a\r<BR>b".
                appended_str.append(remaining.substring(0, index));
                appended_str.append("<BR>");
                remaining = remaining.substring(index + 1);
                index = remaining.indexOf("\n");
			}
			appended_str.append(remaining);
		}
		return appended_str.toString();
	}

    /**
     * Gets the name attribute field of an element.
     * 
     * @param elem the elem
     * 
     * @return the name attribute
     */
    public static HTML.Tag getNameAttribute(Element elem)
	{
		if (elem == null)
			return null;
        // Returns null when the element's name attribute is not an HTML.Tag, as for elements of a
        // plain styled document.
        Object nameAttr = elem.getAttributes().getAttribute(StyleConstants.NameAttribute);
		HTML.Tag retValue = null;
		if (nameAttr instanceof HTML.Tag)
			retValue = (HTML.Tag) nameAttr;
		return retValue;
	}

    /**
	 * Replace all the occurrences of the_tag with replacement_tag. For example: - String mytag = "body"; - String
	 * replacement = "p"; - Calling replaceTags(text, mytag, replacement), - will turn <body></body> into <p></p>
	 * 
	 * Replacement happens only on the <> parts. For example: "This is a sentence containing the body word and having the
	 * <body></body> tag" will be in html "This is a sentence containing the body word and having the <p></p> tag".
	 * Notice that the first "body" occurrence does not change.
	 * 
	 * @param text the text
	 * @param the_tag the the_tag
	 * @param replacement_tag the replacement_tag
	 * 
	 * @return the string
	 */
	public static String replaceTags(String text, String the_tag, String replacement_tag)
	{
		// The (?i) flag makes the tag name case-insensitive. Whitespace after '<' is dropped.
		the_tag = "(?i)" + the_tag;
		// The opening pattern stops at the tag name, so attributes are kept: "<DIV class=x>"
		// becomes "<P class=x>". A closing tag has '/' after '<', so only the second pattern
		// rewrites it.
		return text.replaceAll("<(\\s*)" + the_tag, "<" + replacement_tag).replaceAll("<(\\s*)/(\\s*)" + the_tag + "(\\s*)>",
			"</" + replacement_tag + ">");
	}

	/**
	 * Fixes spaces to non-breaking spaces when next to UTF characters represented as code.
	 * 
	 * @param originalHTML - the html as computed from the-HTML editor
	 * 
	 * @return The HTML still containing &#[0-9]{3,4}; representation of some UTF characters but fixed spaces
	 */
	public static String fixSpacesBTWUTFCharCodes(String originalHTML)
	{
		boolean changeInHTMLHasBeenDone = false;

		StringBuffer changedHTML = new StringBuffer();
		// Matches a 3- or 4-digit numeric reference with any whitespace around it. For example, "
		// &#233; " becomes "&nbsp;&#233;&nbsp;". A reference with no whitespace around it is
		// copied unchanged.
		String regularExpressionUTFCharCode = "(\\s{0,})&#(\\d{3,4});(\\s{0,})";
        Pattern p = Pattern.compile(regularExpressionUTFCharCode);
        Matcher m = p.matcher(originalHTML);

		int cur_pos = 0;
        while (m.find())
		{
            changeInHTMLHasBeenDone = true;

            String originalNeighbourSpaces = m.group();
            String nbspSpaces = originalNeighbourSpaces.replaceAll("\\s", "&nbsp;");

            // Add to the changedHTML the HTML until the starting point of the found sequence
            changedHTML.append(originalHTML.substring(cur_pos, m.start()));

            // Then add the found sequence with each space replaced by a nbsp
            changedHTML.append(nbspSpaces);
            cur_pos = m.end();
		}

		if (changeInHTMLHasBeenDone)
		{
			// Add to the changedHTML the rest of the HTML until end
			changedHTML.append(originalHTML.substring(cur_pos, originalHTML.length()));

			return changedHTML.toString();
		}
		else
		{
			// When nothing matched, the same string instance is returned.
			return originalHTML;
		}
	}

    /**
     * Encode in UTF.
     * 
     * @param html the html
     * 
     * @return the string
     */
    public static String encodeInUTF(String html)
	{
		StringBuffer buf = new StringBuffer(2 * html.length());
		for (int i = 0; i < html.length(); i++)
		{
			char ch = html.charAt(i);
			// Only chars 0x20 to 0x7f pass through. Every other char becomes a decimal reference,
			// including newline and tab. For example, 'é' becomes "&#233;" and '\n' becomes
			// "&#10;". The buffer is pre-sized to twice the input length to limit regrowth.
			if (ch >= 0x20 && ch <= 0x7f)
			{
				buf.append(ch);
			}
			else
			{
				buf.append('&');
				buf.append('#');
				int cp = html.codePointAt(i);
				buf.append(String.valueOf(cp));
				buf.append(';');
				i += Character.charCount(cp) - 1;
			}
		}
		return buf.toString();
	}

	/**
	 * If the message is a html message, copy the tag file and put it in the item's message body.
	 */
	public static void setupHTMLMessageBody(AbstractItem item)
	{		
		String htmlTagsFile = item.getHTMLBodyTextFile();

		try
		{
			FileReader inputStream = new FileReader(htmlTagsFile);
			StringBuffer htmlTagsBuffer = new StringBuffer();
			char[] helperBuffer = new char[1024];
			int read = 0;
			try
			{
				while ((read = inputStream.read(helperBuffer)) > 0)
				{
					htmlTagsBuffer.append(helperBuffer, 0, read);
				}
			}
			finally
			{
				inputStream.close();
			}
			
    		// <div> is treated like <p>, <strong> like <b> and <em> like <i>
			String fixedtags = replaceTags(htmlTagsBuffer.toString(),"DIV","P");
			fixedtags = replaceTags(fixedtags,"STRONG","B");
			fixedtags = replaceTags(fixedtags,"EM","I");
			item.setMessage(fixedtags);
		}
		catch (Exception ex)
		{
			// On any failure the item's message is left unchanged and the error is only logged.
			logger.error(ex,ex);
		}
	}
	
	/**
	 * This method will convert a plain text file into an html text file, so it can be sent using the html editor.
	 */
	public static void convertPlainTextToHTMLMessageBody(AbstractItem item)
	{
    	item.setMessage(LinkParser.createLinkedText(item.getMessage().getMessage()));
    }
	
    /**
     * Fix chars.
     * 
     * @param input the input
     * 
     * @return the string
     */
    public static String fixChars(String input) {
    	// non-breaking hyphen
    	final char WORDDASH = '\u2011';
    	
    	// replaced by a plain hyphen
        return input.replace(WORDDASH, '-');
    }

	
	/**
	 * Removes the NULL characters and the REPLACEMENT characters (U+FFFD) from the given HTML file and writes it back
	 * encoded in UTF-8.
	 */
	public static void removeEscapeChars(URL file){
		try {
			String theHtml="";
			String fname = file.getPath();
            // Reading as ISO-8859-1 first keeps every byte as one char, so checkPageEncoding can
            // look for a byte order mark before choosing the real encoding.
            String charset = "ISO-8859-1";
			
			theHtml = checkPageEncoding(readFile(fname, charset), fname, charset).toString();				
		
			StringBuffer output = new StringBuffer();
			char [] chararray = theHtml.toString().toCharArray();
			for(int counter=0;counter<chararray.length;counter++){
				char ch = chararray[counter];
				
				// Here we are removing both the replacement character and null character.
				if (ch!= 0 && ch != (char)65533){
					output.append(ch);
				}
			}
		
			OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(fname),"UTF-8");			
			try {
				out.write(output.toString());
				out.flush();
			} finally {
				out.close();
			}
		
		}catch (Exception e) {
			logger.error(e);
			logger.debug(e, e);
		}	
	}
	
    /**
     * Returns the HTML StringBuffer with correct encoding or with the same encoding if we cannot detect any.
     * 
     * @param htmlBuffer the html buffer
     * @param filePath the file path
     * @param pageEncoding the page encoding
     * 
     * @return StringBuffer
     * 
     * @throws IOException Signals that an I/O exception has occurred.
     */
    private static StringBuffer checkPageEncoding(StringBuffer htmlBuffer, String filePath, String pageEncoding) throws IOException{

    	String html = htmlBuffer.toString();		
		//check first three bytes for byte order mark			
		if (html.length() > 3)
		{
			// The file was first read as ISO-8859-1, which maps each byte to the char of the same
			// value, so a byte order mark shows up here as its raw byte values. A match rereads
			// the whole file in the encoding the mark names. A file of three chars or fewer skips
			// this check.
			switch (html.charAt(0)) {
					case 239:
						//utf-8
						if (html.charAt(1) == 187 && html.charAt(2) == 191)
						{
							// read the stream in UTF-8
							return readFile(filePath,"UTF-8");
						}
						break;
					case 254:
						//utf-16be
						if (html.charAt(1) == 255)
						{
							return readFile(filePath,"UTF-16BE");
						}
						break;
					case 255:
						//utf-16le
						if (html.charAt(1) == 254)
						{
							return readFile(filePath,"UTF-16LE");
						}
						break;
					default:
						break;
			}
		}    	
		
		//check meta tags and the doc encoding
		String ltlhtml=html.toLowerCase();
		// The header is everything before the first "body", in any case. Without it, the buffer is
		// returned as read.
		int bodyStart = ltlhtml.indexOf("body");
		if (bodyStart == -1){
			return htmlBuffer;
		}
        String headerContent = htmlBuffer.toString().substring(0, bodyStart);

        // availableCharsets() is sorted by name, so the first charset name found inside a META tag
        // in the header wins. UTF-16 variants and the encoding already used are skipped.
        // pageEncoding is used as a regex, which matches only itself for "ISO-8859-1".
        for (String charSet : Charset.availableCharsets().keySet())
		{
			boolean utf16 = charSet.matches("(?i)utf.*16");
			boolean baseEncoding = charSet.matches(pageEncoding);
			boolean docEncodingMatch = headerContent.matches("(?i)(?s).*\\<META[^\\<\\>]*" + charSet + "[^\\<\\>]*\\>.*");

			if (!baseEncoding && !utf16 && docEncodingMatch)
			{
				//not the base encoding and not utf 16..so read the input stream with the declared one
				htmlBuffer = readFile(filePath, charSet);
				break;
			}
		}		
		return htmlBuffer;
    }
    
    private static StringBuffer readFile(String filePath, String charset) throws IOException{
    	    // Throws if the charset name is not supported.
    	    Charset cs = Charset.forName(charset);
    	    
    	    //read input stream
			InputStreamReader reader = new InputStreamReader(new FileInputStream(filePath), cs);	
	        StringBuffer input;
	        try {
	        	input = readStream(reader);
	        } finally {
	        	reader.close();
	        }
			return input;    	
    }
    
    private static StringBuffer readStream(InputStreamReader reader) throws IOException{
    	StringBuffer input = new StringBuffer();
        char[] buffer = new char[1024];
        int read = 0;
        // Reading stops at end of stream, when read returns -1. The caller closes the reader.
        while ((read = reader.read(buffer)) > 0)
        {
        	input.append(buffer, 0, read);
        }
        
        return input;
    }
	
	public static String getEmptyHTML(){
		 return "<html><body></body></html>";
	}

	public static String getEmptyPlainText()
	{
		return "";
	}
	
	public static String getPlainText(JTextPane htmlPane)
	{
		Document doc = htmlPane.getDocument();
		return getPlainText(doc);
	}
	
	public static String getPlainText(Document doc)
	{
		String rtfContent = "";
		
		try
		{
			// Returns the empty string when the range cannot be read.
			rtfContent = doc.getText(0, doc.getLength());
		}
		catch (BadLocationException ble)
		{
			logger.error(ble);
			logger.debug(ble, ble);
		}
		
		return rtfContent;				
	}
	
	public static String getStyledText(JTextPane htmlPane){
        String rtfContent = "";
        try {
            Document doc = htmlPane.getDocument();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int len = doc.getLength();            
            
            EditorKit kit = htmlPane.getEditorKit();
            
            // the document is written in the content type of the editor kit
            kit.write(byteArrayOutputStream, doc, 0, len);
            // toString() decodes the written bytes with the platform default charset.
            rtfContent = byteArrayOutputStream.toString();
            byteArrayOutputStream.close();          
            
            // We need to adjust the inserted rtf content manually 
            if(kit instanceof RTFEditorKit)
            {
            	// Only RTF output gets the extra style definition. Output in other content types
            	// is returned as written.
            	rtfContent = RTFUtils.insertGWStyleDefinition(rtfContent,
            			HTMLConstants.getDefaultFontSize(3));
            }                       
        } catch (Exception e) {
            logger.error("Failed to read document from editor kit [" + htmlPane.getEditorKit().getClass() + "]: " + e);
            logger.debug(e, e);
        }
        
        return rtfContent; 
    }

	public static void setDefaultFont(JTextPane msgTextPane, String fontFamily, int fontSize)
	{
        SimpleAttributeSet set = new SimpleAttributeSet();
		StyleConstants.setFontSize(set, fontSize);
        StyleConstants.setFontFamily(set, fontFamily);
        setCharacterAttributes(msgTextPane, set, false);		
	}
	
    private static void setCharacterAttributes(JEditorPane msgTextPane,
            AttributeSet attrs, boolean replace) {
        // Only a StyledEditorKit is accepted; any other kit throws ClassCastException. Changing
        // the input attributes affects text typed afterwards, not existing text.
        StyledEditorKit k = (StyledEditorKit) msgTextPane.getEditorKit();
        MutableAttributeSet attr = k.getInputAttributes();
        // With replace false, attrs are merged over the current input attributes.
        if (replace) {
            attr.removeAttributes(attr);
        }
        attr.addAttributes(attrs);
    }

    /**
     * Gets the CSS style font-attribute from a font object.
     * 
     * @param styleAttr the style attr
     * @param userFont - the font to submit the style definition
     * 
     * @return String
     */
    public static String getCSSFontStyleFromFont(String styleAttr, Font userFont)
    {

        // Font family and size
        styleAttr = setAttribute(styleAttr, CSS.Attribute.FONT_FAMILY, userFont.getFamily());
        // Each call reparses the style string. Bold and italic are removed when the font lacks
        // them, so a stale weight or style does not survive.
        styleAttr = setAttribute(styleAttr, CSS.Attribute.FONT_SIZE, Integer.toString(userFont.getSize()));

        if (userFont.isBold())
        {
            styleAttr = setAttribute(styleAttr, CSS.Attribute.FONT_WEIGHT, "bold");
        }
        else
        {
            styleAttr = removeAttribute(styleAttr, CSS.Attribute.FONT_WEIGHT);
        }
        if (userFont.isItalic())
        {
            styleAttr = setAttribute(styleAttr, CSS.Attribute.FONT_STYLE, "italic");
        }
        else
        {
            styleAttr = removeAttribute(styleAttr, CSS.Attribute.FONT_STYLE);
        }

        return styleAttr;

    }


    /**
     * Checks whether the default setting is HTML.
     * 
     * @return true, if is default compose html
     */
    public static boolean isDefaultComposeHTML()
	{
		MachineSettings.TextOption option = OptionManager.getInstance().getTextOption();
		// Disallowing HTML overrides the default-compose preference.
		return option.isDefaultComposeHTML() && !option.isHTMLDisallowed();
	}
	
	/**
	 * Copy the RTF document's root element content into the HTML document.
	 * 
     * @param rtfDocument <CODE>DefaultStyledDocument</CODE> from where the content is read.
     * @param htmlDocument <CODE>HTMLDocument</CODE> where the content is put.
     * @param kit Editor Kit
     */
    private static void copyRTF2HTMLDocumentContent(DefaultStyledDocument rtfDocument, HTMLDocument htmlDocument,
            StyledEditorKit kit)
	{
		// get the document root element
        Element rootElem = rtfDocument.getDefaultRootElement();
        copyRTFParagraphs(rootElem, rtfDocument, htmlDocument,kit);
	}

	/**
	 * Copy the HTML document's root element content into the RTF document.
	 *
     * @param htmlDocument <CODE>HTMLDocument</CODE> from where the content is read.
     * @param rtfDocument <CODE>DefaultStyledDocument</CODE> where the content is put.
     * @param kit Editor Kit
     */
    private static void copyHTML2RTFDocumentContent(HTMLDocument htmlDocument, DefaultStyledDocument rtfDocument,
            StyledEditorKit kit)
	{
		// get the document root element
        Element rootElem = htmlDocument.getDefaultRootElement();
        copyHTMLParagraphs(rootElem, htmlDocument, rtfDocument,false,kit);
	}

    /**
     * This method is used to copy the RTF document to the HTML one.
     *
     * @param root Element
     * @param rtfDoc <CODE>DefaultStyledDocument</CODE> 
     * @param htmlDoc <CODE>DefaultStyledDocument</CODE> 
     * @param kit StyledEditorKit
     */
    public static void copyRTFParagraphs(Element root, DefaultStyledDocument rtfDoc, DefaultStyledDocument htmlDoc,
            StyledEditorKit kit)
	{
		String elemName = "";
		String elemContent = "";
        int elems = root.getElementCount();
        for (int i = 0; i < elems; i++)
        {
		    Element elem = root.getElement(i);
            elemName = elem.getName();
		    elemContent = "";

            // Only "content" leaves carry text. The recursion below still visits every child, so
            // nested content is reached at any depth.
            if (elemName.equals("content"))
            {
		        try
                {
                    elemContent = rtfDoc.getText(elem.getStartOffset(), elem.getEndOffset() - elem.getStartOffset());

                    logger.debug("element name: [" + elemName + "] " + "element content: [" + elemContent + "]");
                    logger.debug("element - " + elem);

		            // Elements starting at or beyond getLength() hold only the document's implicit
		            // trailing newline and are not copied.
		            if (elem.getStartOffset() >= rtfDoc.getLength())
                        continue;
                    htmlDoc.insertString(htmlDoc.getLength(), elemContent, copyFontAttributes(kit.getInputAttributes(), elem.getAttributes()));
                }
                catch (BadLocationException ex)
                {
		            logger.error(ex);
				    logger.debug(ex, ex);
		        }
            }
            else
                logger.debug("--- ignoring element: [" + elemName + "]");

            copyRTFParagraphs(elem, rtfDoc, htmlDoc, kit);
        }
    }

    /**
     * This method is used to get an element content.
     *
     * @param element Element
     * 
     * @return String
     */
    private static String getElementText(Element element)
	{
		String elemContent = "";
		try
		{
			elemContent = element.getDocument().getText(element.getStartOffset(), element.getEndOffset() - element.getStartOffset());
		}
		catch (BadLocationException ex)
		{
			logger.error(ex);
			logger.debug(ex, ex);
		}

		return elemContent;
	}

    /**
     * This method is used to copy the HTML document to the RTF one.
     *
     * @param root Element
     * @param htmlDoc <CODE>DefaultStyledDocument</CODE> 
     * @param rtfDoc <CODE>DefaultStyledDocument</CODE> 
     * @param isInBody boolean flag indicating whether the processing is done on body tag.
     * @param kit StyledEditorKit
     */
    public static void copyHTMLParagraphs(Element root, DefaultStyledDocument htmlDoc, DefaultStyledDocument rtfDoc,
            boolean isInBody, StyledEditorKit kit)
	{
        Element elem;
        int elems = root.getElementCount();
        for (int i = 0; i < elems; i++)
        {
		    elem = root.getElement(i);
            // isInBody is passed down by value. Once BODY is seen, it stays true for later
            // siblings in this loop and for all their descendants. Text in the head is never
            // copied.
            if (elem.getName().equals(HTML.Tag.BODY.toString()))
                isInBody = true;

		    try
            {
		        if (elem.getName().equals(HTML.Tag.CONTENT.toString()) && isInBody)
                {
                    String elemContent = htmlDoc.getText(elem.getStartOffset(), elem.getEndOffset() - elem.getStartOffset());
                    logger.debug("--- writing element: [" + elem.getName() + "] " + "content: [" + elemContent + "]");

		            if (elem.getStartOffset() >= htmlDoc.getLength())
                        continue;
                    rtfDoc.insertString(rtfDoc.getLength(), elemContent, copyFontAttributes(kit.getInputAttributes(), elem.getAttributes()));
                }
                else if (elem.getName().equals(HTML.Tag.BR.toString()) && isInBody)
                {
                    // A BR element carries no text of its own, so a line separator stands in for
                    // it.
                    rtfDoc.insertString(rtfDoc.getLength(), Utils.LINE_SEPARATOR, copyFontAttributes(kit.getInputAttributes(), elem.getAttributes()));
                }
                else
                    logger.debug("--- ignoring element: [" + elem.getName() + "] " + "content: [" + getElementText(elem) + "]");
            }
            catch (BadLocationException ex)
            {
                logger.error(ex);
				logger.debug(ex, ex);
            }

            copyHTMLParagraphs(elem, htmlDoc, rtfDoc, isInBody, kit);

        }
    }

    private static AttributeSet copyFontAttributes(AttributeSet src, AttributeSet templateStyle)
    {
        // Starts from a copy of the kit's input attributes, so the kit's own set is not modified.
        // Bold, italic, underline, family and size always come from the template, with
        // StyleConstants defaults where it sets none.
        MutableAttributeSet dest = (MutableAttributeSet) src.copyAttributes();

		StyleConstants.setBold(dest, StyleConstants.isBold(templateStyle));
		StyleConstants.setItalic(dest, StyleConstants.isItalic(templateStyle));
		StyleConstants.setUnderline(dest, StyleConstants.isUnderline(templateStyle));

		StyleConstants.setFontFamily(dest, StyleConstants.getFontFamily(templateStyle));
		StyleConstants.setFontSize(dest, StyleConstants.getFontSize(templateStyle));

		// isDefined checks only the template's own attributes, not its resolving parent. A colour
		// that is not set locally is removed rather than taken from the input attributes.
		if (templateStyle.isDefined(StyleConstants.Foreground))
		{
			StyleConstants.setForeground(dest, StyleConstants.getForeground(templateStyle));
		}
		else
		{
			dest.removeAttribute(StyleConstants.Foreground);
		}

		return dest;
	}

	/**
	 * Convert the source document's to the resulted format.
	 *
     * @param sourceFormat source document's format (not used).
     * @param sourceDocument instance of {@link Document}.
     * @param resultFormat resulted document's format. 1 - HTML, otherwise RTF.
     * @param resultDocument instance of {@link Document}.
     * @param kit Editor Kit
     */
    public static void convertDocument(int sourceFormat, Document sourceDocument, int resultFormat,
            Document resultDocument, StyledEditorKit kit)
	{
		// Any value other than 1 selects HTML to RTF. Documents of the wrong type throw
		// ClassCastException in the casts. sourceFormat is ignored.
		if (resultFormat == 1)
            copyRTF2HTMLDocumentContent((DefaultStyledDocument) sourceDocument, (HTMLDocument) resultDocument, kit);
		else
            copyHTML2RTFDocumentContent((HTMLDocument) sourceDocument, (DefaultStyledDocument) resultDocument, kit);
	}
	/**
     * Changes the style attribute in an existing css style attribute by adding an attribute or by replacing the existing
     * value.
     * 
     * @param in_style -String representation of the CSS style attribute as used in html attributes.
     * @param attribute -Attribute to be changed.
     * @param in_value -New value of the attribute.
     * 
     * @return String
     */
    public static String setAttribute(String in_style, CSS.Attribute attribute, String in_value)
    {
        Style elem;
        StyleSheet styles = new StyleSheet();
        String attributeValue = null;


        // get the old style declaration to the elem
        if (in_style != null && in_style.length() != 0)
        {
            // The style is parsed as the declaration block of a "body" rule in a fresh StyleSheet,
            // so nothing is shared between calls. A null or empty style starts from an empty rule.
            styles.addRule("body {"+in_style+"}");
            elem = styles.getStyle("body");
            attributeValue = in_value;
        }
        else
        {
            styles.addRule("body {}");
            elem = styles.getStyle("body");
            attributeValue = in_value;
        }

        // create a new rule for the attribute
        if(elem.getAttribute(attribute) != null)
        {
            elem.removeAttribute(attribute);
        }
        elem.addAttribute(attribute, attributeValue);

        // convert the style attribute to string
        String res = "";

        Enumeration e = elem.getAttributeNames();

        // the enumeration also returns non-CSS keys, so only CSS attributes are written
        while (e.hasMoreElements())
        {
            Object objAttribute = e.nextElement();

            if (objAttribute instanceof CSS.Attribute)
                res += objAttribute.toString() + ": " + elem.getAttribute(objAttribute) + "; ";
        }

        return res;
    }

	/**
     * Gets a value of an attribute in an css style.
     * 
     * @param in_style -String representation of the css style as in an html tag attribute.
     * @param attribute -CSS.Attribute that is searched in the style.
     * 
     * @return the value of the attribute, or null if it is not set
     */
    public static Object getAttribute(String in_style, CSS.Attribute attribute)
    {
        Style elem;
        StyleSheet styles = new StyleSheet();

        // get the old style declaration to the elem
        if (in_style != null && in_style.length() != 0)
        {
            styles.addRule("body {"+in_style+"}");
            elem = styles.getStyle("body");
        }
        else
        {
            styles.addRule("body {}");
            elem = styles.getStyle("body");
        }

        return elem.getAttribute(attribute);
    }

    /**
     * Remove an attribute in an css style.
     * 
     * @param in_style -String representation of the css style as in an html tag attribute.
     * @param attribute -CSS.Attribute that is to be removed from the style.
     * 
     * @return -String representation of the css style as in an html tag attribute .
     */
    public static String removeAttribute(String in_style, CSS.Attribute attribute)
    {
        Style elem;
        StyleSheet styles = new StyleSheet();

        // get the old style declaration to the elem
        if (in_style != null && in_style.length() != 0)
        {
            styles.addRule("body {"+in_style+"}");
            elem = styles.getStyle("body");
        }
        else
        {
            styles.addRule("body {}");
            elem = styles.getStyle("body");
        }

        // remove the rule for the attribute
        if(elem.getAttribute(attribute) != null)
        {
            elem.removeAttribute(attribute);
        }

        // convert the style attribute to string
        String res = "";

        Enumeration e = elem.getAttributeNames();

        // the enumeration also returns non-CSS keys, so only CSS attributes are written
        while (e.hasMoreElements())
        {
            Object objAttribute = e.nextElement();

            if (objAttribute instanceof CSS.Attribute)
                res += objAttribute.toString() + ": " + elem.getAttribute(objAttribute) + "; ";
        }

        return res;
    }
    /**
     * Checks the values of an supported margin css-attribute and update the value if it is to low, 
     * for example margin-right: -16px to margin-right: 0px
     * 
     * @param in_style -String representation of the CSS style attribute as used in html attributes.
     * @param attribute -Attribute to be checked.
     * @param minimalValue -Minimal accepted value.
     * 
     * @return String
     */
    public static String checkAndUpdateMarginAttribute(String in_style, CSS.Attribute attribute, int minimalValue)
    {
        Object obj = getAttribute(in_style, attribute);
        if(obj == null)
        {
            //No value found => set the minimal value
            return setAttribute(in_style, attribute, Integer.toString(minimalValue) + "px");
        }
        
        String strValue = obj.toString();
        
        // Only values ending in "px" with at least one char before the unit are checked. Other
        // units return in_style unchanged. For example, "-16px" with minimalValue 0 gives "0px". A
        // fractional value such as "1.5px" makes parseInt throw NumberFormatException.
        if (strValue.length() >= 3 && "px".equals(strValue.substring(strValue.length() - 2, strValue.length())))
        {
        	int pxValue = Integer.parseInt(strValue.substring(0, strValue.length() - 2));
        	if(pxValue < minimalValue){
        		return setAttribute(in_style, attribute, Integer.toString(minimalValue) + "px");
        	}
        }
        return in_style;
    }
    
    /**
     * Get the factor which should be used to increase all
     * fonts to match the dpi value used by the user.
     * 
     * @return factor
     */
    public static float getFontIncreaseFactor() {
        // Screen resolution is capped at 95 before dividing by 72. For example, 96 dpi gives 95/72
        // ≈ 1.32, 72 dpi gives 1.0, and a lower resolution gives a factor below 1.
        final float factor = ((float) Math.min(95, Toolkit.getDefaultToolkit().getScreenResolution())) / DEFAULT_JAVA_DPI;
		return factor;
    }
}
