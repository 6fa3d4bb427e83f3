package com.syreren.components.htmleditor;

import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.ControlsUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLWriter;

import org.apache.log4j.Logger;

//----------------------------------------------------------------------------
/**
 * HTMLStyledWriter
 */
public class HTMLStyledWriter extends HTMLWriter
{
	Logger logger = Logger.getLogger(HTMLStyledWriter.class);

	public HTMLStyledWriter(Writer writer, HTMLDocument htmldocument)
	{
		this(writer, htmldocument, 0, htmldocument.getLength());
	}

	public HTMLStyledWriter(Writer writer, HTMLDocument htmldocument, int i, int j)
	{
		super(writer, htmldocument, i, j);
		// An unlimited line length keeps the base writer from inserting line breaks into the
		// output.
		setLineLength(Integer.MAX_VALUE);
	}

	private boolean isParagraph(Element element)
	{
		// A P counts only after the BODY start tag has been seen. m_inBody is set in startTag and
		// is never reset.
		return ((element != null) && (m_inBody == true) && (element.getName().equals(HTML.Tag.P.toString())));
	}

	private boolean isEmptyParagraph(Element element) throws BadLocationException
	{
		boolean isEmptyParagraph = false;
		if (isParagraph(element))
		{
			String text = getText(element);
			// an empty paragraph holds no text or only a line separator
			isEmptyParagraph = (text.equals("") || text.equals(Utils.LINE_SEPARATOR));
		}
		return isEmptyParagraph;
	}

	//-----------------additional and overriden methods------------------------
	/**
	 * Writes an empty paragraph inside the body as a single <BR> instead of a <P> element.
	 **/
	protected void startTag(Element elem) throws IOException, BadLocationException
	{
		logger.debug("--- print start tag: [" + elem.getName() + "]");
		// An empty paragraph becomes a single <BR>. The flag then stops attributes, embedded tags
		// and text until endTag clears it.
		if (isEmptyParagraph(elem))
		{
			m_inEmptyParagraph = true;
			write("<" + HTML.Tag.BR + ">");
		}
		else
		{
			// This must happen before super.startTag, because only elements after it are treated
			// as paragraphs.
			if (elem.getName().equals(HTML.Tag.BODY.toString()))
			{
				m_inBody = true;
			}
			super.startTag(elem);
		}
	}

	/**
	 * Paragraphs are written with zero top and bottom margins; nothing is written inside an empty paragraph.
	 **/
	protected void writeAttributes(AttributeSet attr) throws IOException
	{
		if (!m_inEmptyParagraph)
		{
			Object nameTag = attr.getAttribute(StyleConstants.NameAttribute);
			AttributeSet attrWrite = null;
			if ((nameTag != null) && (nameTag.equals(HTML.Tag.P)))
			{
				// Copy so that the margins are never added to the document's own attribute set.
				attrWrite = new SimpleAttributeSet(attr);
				// we force margintop and marginbottom to 0
				((SimpleAttributeSet) attrWrite).addAttribute(CSS.Attribute.MARGIN_TOP, "0");
				((SimpleAttributeSet) attrWrite).addAttribute(CSS.Attribute.MARGIN_BOTTOM, "0");
			}
			else
			{
				attrWrite = attr;
			}
			doWriteAttributes(attrWrite);
		}
	}

	private void doWriteAttributes(AttributeSet attr) throws IOException
	{
		MutableAttributeSet convAttr = new SimpleAttributeSet();
		convertAttributes(attr, convAttr);
		Enumeration names = convAttr.getAttributeNames();
		while (names.hasMoreElements())
		{
			Object name = names.nextElement();
			// Only HTML attributes are written. Tag names, StyleConstants keys and the ENDTAG
			// marker are skipped, and values are written without escaping.
			if ((!(name instanceof HTML.Tag)) && (!(name instanceof StyleConstants)) && (name != HTML.Attribute.ENDTAG))
			{
				write(" " + name + "=\"" + convAttr.getAttribute(name) + "\"");
			}
		}
	}

	/**
	 * Collects all CSS attributes into a single style attribute; other attributes are copied as they are.
	 */
	private void convertAttributes(AttributeSet attr, MutableAttributeSet convAttr)
	{
		// Example: MARGIN_TOP "0" and MARGIN_BOTTOM "0" become style="margin-top: 0;
		// margin-bottom: 0". The order follows the enumeration of the set.
		StringBuffer cssAttrBuf = new StringBuffer();
		Enumeration names = attr.getAttributeNames();
		while (names.hasMoreElements())
		{
			Object name = names.nextElement();
			if (name instanceof CSS.Attribute)
			{
				if (cssAttrBuf.length() > 0)
				{
					cssAttrBuf.append("; ");
				}
				cssAttrBuf.append(name);
				cssAttrBuf.append(": ");
				cssAttrBuf.append(attr.getAttribute(name));
			}
			else
			{
				convAttr.addAttribute(name, attr.getAttribute(name));
			}
		}
		if (cssAttrBuf.length() > 0)
		{
			convAttr.addAttribute(HTML.Attribute.STYLE, cssAttrBuf.toString());
		}
	}

	/**
	 * Skips the end tag of an empty paragraph, which was written as a <BR>.
	 **/
	protected void endTag(Element elem) throws IOException
	{
		logger.debug("--- print end tag: [" + elem.getName() + "]");
		try
		{
			// No end tag is written, because the <BR> has none. A BadLocationException is logged
			// and the end tag is skipped.
			if (isEmptyParagraph(elem))
			{
				m_inEmptyParagraph = false;
			}
			else
			{
				super.endTag(elem);
			}
		}
		catch (javax.swing.text.BadLocationException ble)
		{
			logger.error(ble);
			logger.debug(ble, ble);
		}
	}

	/**
	 * Writes no embedded tags inside an empty paragraph.
	 **/
	protected void writeEmbeddedTags(javax.swing.text.AttributeSet attr) throws IOException
	{
		if (!m_inEmptyParagraph)
		{
			super.writeEmbeddedTags(attr);
		}
	}

	public void write() throws IOException, BadLocationException
	{
		// Escaping is on only while text() runs, so tags and attributes are written raw.
		m_printEntities = false;
		super.write();
	}

	/**
	 * Called by the super class writer to output text to the current writer. While text is being written,
	 * special characters are escaped, runs of spaces and a leading space are written as &nbsp;, line breaks
	 * and tabs are dropped and characters that need encoding are written as numeric entities. Otherwise the
	 * chars are written unchanged.
	 * 
	 * @param chars the chars that the HTMLWriter wants to write
	 * @param offs, len the offset and the number of chars to write
	 **/
	protected void output(char chars[], int offs, int len) throws IOException
	{
		// Example: "  a<b" becomes "&nbsp;&nbsp;a&lt;b", and "a  b" becomes "a &nbsp;b".
		if (m_printEntities)
		{
			boolean lastWasSpace = false;
			int end = offs + len;
			StringBuffer buffer = new StringBuffer();
			for (int counter = offs; counter < end; counter++)
			{
				char ch = chars[counter];
				switch (ch)
				{
					case ' ':
						if (lastWasSpace == true)
						{
							// Further spaces of a run are written as nbsp
							buffer.append("&nbsp;");
						}
						else
						{
							if (counter == offs)
							{ // Leading space.
								buffer.append("&nbsp;");
							}
							else
							{
								buffer.append(" ");
							}
							lastWasSpace = true;
						}
						break;
					case '"': // Output encoded.
						lastWasSpace = false;
						buffer.append("&quot;");
						break;
					case '&': // Output encoded.
						lastWasSpace = false;
						buffer.append("&amp;");
						break;
					case '<': // Output encoded.
						lastWasSpace = false;
						buffer.append("&lt;");
						break;
					case '>': // Output encoded.
						lastWasSpace = false;
						buffer.append("&gt;");
						break;
					// Line breaks and tabs are dropped and end a run of spaces, so the next space
					// is written plain.
					case '\n': // Ignored.
					case '\r':
					case '\t': // Ignored.
						lastWasSpace = false;
						break;
					default:
						// Characters missing from the set are written as decimal references. For
						// example, é (233) becomes &#233;.
						if (!ControlsUtils.getDontNeedEncoding().get((int) ch))
						{
							lastWasSpace = false;
							buffer.append("&#");
							int cp = Character.codePointAt(chars, counter, end);
							buffer.append(String.valueOf(cp));
							buffer.append(";");
							counter += Character.charCount(cp) - 1;
						}
						else
						{
							lastWasSpace = false;
							buffer.append(ch);
						}
						break;
				}
			}
			// The escaped text goes through HTMLUtils.fixSpacesBTWUTFCharCodes before it is
			// written.
			output(HTMLUtils.fixSpacesBTWUTFCharCodes(buffer.toString()));
		}
		else
		{
			if (len > 0)
			{
				doOutput(chars, offs, len);
			}
		}
	}

	private void output(String s) throws IOException
	{
		int len = s.length();
		char buff[] = new char[len];
		s.getChars(0, len, buff, 0);
		doOutput(buff, 0, len);
	}

	private void doOutput(char chars[], int offs, int len) throws IOException
	{
		getWriter().write(chars, offs, len);
		// Keeps the base writer's count of the current line in step with what was actually
		// written.
		setCurrentLineLength(getCurrentLineLength() + len);
	}

	protected void indent() throws IOException
	{
		// Indentation must not be escaped into &nbsp;. The previous flag is restored afterwards.
		boolean backup = m_printEntities;
		m_printEntities = false;
		super.indent();
		m_printEntities = backup;
	}

	/**
	 * Writes no text inside an empty paragraph.
	 **/
	protected void text(Element elem) throws BadLocationException, IOException
	{
		logger.debug("--- print text: [" + getText(elem) + "]");
		if (!m_inEmptyParagraph)
		{
			// special characters are escaped while the text is written
			m_printEntities = true;
			super.text(elem);
			m_printEntities = false;
		}
	}

	//------------------------------------------------------------------------
	//	DATA MEMBERS
	//------------------------------------------------------------------------
	private boolean m_printEntities = false;
	private boolean m_inBody = false;
	private boolean m_inEmptyParagraph = false;
}
