/*
 * Turns a mailto URL into recipient lists, a subject, a body and an optional attachment list, and
 * hands them back through getters. createMailToOptions is the parser: it splits off the addresses
 * before '?' and walks the '&'-separated parameters. Address values go through parseEmails and
 * text values through decodeString, which URL-decodes them as UTF-8. The to, cc and bcc lists are
 * never null, because their setters replace null with an empty list; attachments stay null unless
 * an attachment parameter was parsed. getListAsString joins a list back into one ';'-separated
 * string.
 */
package com.novell.gw.jclient.application.options.mailto;

import com.syreren.utils.Utils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class MailToOptions implements Serializable {
	
	private static Logger logger = Logger.getLogger(MailToOptions.class);
	
	////////////////////////////
	// Member variables
	////////////////////////////
	
	private List toList = new ArrayList();
	private List ccList = new ArrayList();
	private List bccList = new ArrayList();
	private String subject = "";
	private String body = "";
	/**
	 * Unlike the address lists, this stays null until an attachment parameter is parsed or a list
	 * is set.
	 */
	private List	attachments				        = null;
	
	////////////////////////////////////////////////////////
	// Static token definitions
	////////////////////////////////////////////////////////
	private static final String TOKEN_MAILTO = "mailto:";
	
	private static final String TOKEN_QUESTION = "?";
	
	private static final String TOKEN_EQUAL = "=";
	
	private static final String TOKEN_AMPERSAND = "&";
	/**
	 * StringTokenizer treats each character as a delimiter, so both ',' and ';' separate
	 * addresses.
	 */
	private static final String TOKEN_COMMA_SEMICOLON_SEPARATOR = ",;";
	
	/**
	 * Each name token includes its '=' because the parser compares against the parameter text up
	 * to and including the '='.
	 */
	private static final String TOKEN_TO = "to" + TOKEN_EQUAL;
	private static final String TOKEN_CC = "cc" + TOKEN_EQUAL;
	private static final String TOKEN_BCC = "bcc" + TOKEN_EQUAL;
	private static final String TOKEN_SUBJECT = "subject" + TOKEN_EQUAL;
	private static final String TOKEN_BODY = "body" + TOKEN_EQUAL;
	private static final Set SET_ATTACHMENT_TOKENS = new HashSet();
	
	static {
		SET_ATTACHMENT_TOKENS.add("attachment" + TOKEN_EQUAL);
	}

	
	public List getAttachments() {
		return attachments;
	}

	public void setAttachments(List attachments) {
		this.attachments = attachments;
	}

	
	public List getToList() {
		return toList;
	}
	public void setToList(List toList) {
		if (toList != null) {
			this.toList = toList;
		} else {
			this.toList = new ArrayList();
		}
	}
	public List getCcList() {
		return ccList;
	}
	public void setCcList(List ccList) {
		if (ccList != null) {
			this.ccList = ccList;
		} else {
			this.ccList = new ArrayList();
		}
	}
	public List getBccList() {
		return bccList;
	}
	public void setBccList(List bccList) {
		if (bccList != null) {
			this.bccList = bccList;
		} else {
			this.bccList = new ArrayList();
		}
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}

	public String[] getToArray() {
		String[] ret = new String[(toList == null) ? 0 :toList.size()];
		return (String[]) toList.toArray(ret);
	}
	public void setToArray(String[] to) {
		if (to != null) {
			// Arrays.asList returns a fixed-size list backed by the array, so adding to this list
			// later throws UnsupportedOperationException.
			setToList(Arrays.asList(to));
		} else {
			setToList(new ArrayList());
		}
	}
	public String[] getCCArray() {
		String[] ret = new String[(ccList == null) ? 0 :ccList.size()];
		return (String[]) ccList.toArray(ret);
	}
	public void setCCArray(String[] cc) {
		if (cc != null) {
			setCcList(Arrays.asList(cc));
		} else {
			setCcList(new ArrayList());
		}
	}
	public String[] getBCCArray() {
		String[] ret = new String[(bccList == null) ? 0 :bccList.size()];
		return (String[]) bccList.toArray(ret);
	}
	public void setBCCArray(String[] bcc) {
		if (bcc != null) {
			setBccList(Arrays.asList(bcc));
		} else {
			setBccList(new ArrayList());
		}
	}
	
	/**
	 * Overwritten <code>toString</code> method.
	 * 
	 * @return the Mail MailToOptions
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		
		buf.append(TOKEN_MAILTO).append("\n")
		.append("To:").append(this.getToList()).append("\n")
		.append("CC:").append(this.getCcList()).append("\n")
		.append("BCC:").append(this.getBccList()).append("\n")
		.append("Subject: [").append(this.getSubject()).append("]\n")
		.append("Body: [").append(this.getBody()).append("]\n")
		.append("=========================================================");
		
		return buf.toString();
	}
	
	
	/**
	 * A null URL, or one not starting with "mailto:" in any case, yields an instance with empty
	 * lists, empty subject and body, and null attachments.
	 */
	public static MailToOptions createMailToOptions(String mailUrl) {
				
		MailToOptions mailtoOptions = new MailToOptions();
		
		if (mailUrl != null) {
			List _toList = new ArrayList();
			List _ccList = new ArrayList();
			List _bccList = new ArrayList();
			String _subject = "";
			String _body = "";
			List _attachments = null;
			
			logger.debug("Start creating instance of mailto: options from string:\n[" + mailUrl +"]");
			// NOTE: no whitespace suppression due to the possibility of a subject or body with CRLF or blank(s)
			
			String mailToUrl = mailUrl.toLowerCase();
			
			if (mailToUrl.startsWith(TOKEN_MAILTO)) {
				String mailToUrlNoToken = mailUrl.substring(TOKEN_MAILTO.length());
				int idx = mailToUrl.substring(TOKEN_MAILTO.length()).indexOf(TOKEN_QUESTION);
				// Without a '?' the whole remainder is an address list.
				if (idx == -1) {
					// only email address
					_toList = parseEmails(_toList, mailToUrlNoToken);
				} else {
					// email address and parameters
					_toList = parseEmails(_toList, mailToUrlNoToken.substring(0, idx));
					//-----------------------------------------------------------------
					// mailto url has parameters
					String mailToUrlParams = mailToUrlNoToken.substring(idx + 1);
					// Empty segments, such as those from "&&", are skipped by the tokenizer.
					StringTokenizer tokensParams = new StringTokenizer(mailToUrlParams, TOKEN_AMPERSAND, false);
					while (tokensParams.hasMoreTokens()) {
						String nextToken = tokensParams.nextToken();
						logger.debug("parsing parameter: [" + nextToken + "]");
						idx = nextToken.indexOf(TOKEN_EQUAL);
						String name = ""; 
						String value = "";
						if (idx == -1) {
							// no '=' found => invalid
							continue;
						}
						// The name keeps its '=' and is lowercased for matching; the value keeps
						// its case and is decoded only in the branch that uses it.
						name = nextToken.substring(0,  idx + 1).toLowerCase();
						value = nextToken.substring(idx + 1);
						
						// Repeated to, cc or bcc parameters keep adding to the same list; to=
						// entries follow the addresses found before '?'.
						if (name.equals(TOKEN_TO)) {
							// 'to' token found -> now parse all 'to' entries
							_toList = parseEmails(_toList, value);
						} else if (name.equals(TOKEN_CC)) {
							// 'cc' token found -> now parse all 'cc' entries
							_ccList = parseEmails(_ccList, value);
						} else if (name.equals(TOKEN_BCC)) {
							// 'bcc' token found -> now parse all 'bcc' entries
							_bccList = parseEmails(_bccList, value);
						} else if (name.equals(TOKEN_SUBJECT)) {
							// 'subject' token found -> now parse the 'subject' entry
							_subject += (_subject.length() > 0) ? " " : "";
							// A second subject is joined to the first with a space; a bare Opera
							// placeholder such as "%s" counts as empty.
							_subject += decodeString((isOperaToken(value)) ? "" : value);
						} else if (name.equals(TOKEN_BODY)) {
							// 'body' token found -> now parse the 'body' entry
							_body += (_body.length() > 0) ? "\n" : "";
							// Bodies are joined with a newline in the same way.
							_body += decodeString((isOperaToken(value)) ? "" : value);
						} else if (SET_ATTACHMENT_TOKENS.contains(name)) {
							// Only the last attachment parameter is kept, since each one replaces
							// the list.
							_attachments = Utils.getFileList(decodeString(value));
						} else {
							logger.warn("Invalid token found: name=[" + name + "] -> value=[" + value + "]");
						}
					} 
				}
			}
			
			// assign the parsed values to MailToOptions instance
			mailtoOptions.setToList(_toList);
			mailtoOptions.setCcList(_ccList);
			mailtoOptions.setBccList(_bccList);
			mailtoOptions.setSubject(_subject);
			mailtoOptions.setBody(_body);
			mailtoOptions.setAttachments(_attachments);
		}

		logger.debug("Result: " + mailtoOptions);
		
		return mailtoOptions;
	}
	
	private static String decodeString(String toDecode) {
		String ret = "";
		try {
			// URLDecoder turns '+' into a space and %XX sequences into UTF-8 characters. On a
			// malformed sequence such as a lone '%', the warning is logged and the empty string is
			// returned instead.
			ret = URLDecoder.decode(toDecode, "UTF-8"); 
		} catch (UnsupportedEncodingException e) {
    		e.printStackTrace();
    	} catch (IllegalArgumentException e) {
    		// handle mal formatted mailto string.
    		// The string to decode contains '%'s that are not part of a
    		// properly formatted escape sequence.
    		logger.warn(e);
    	}
		return ret;
	}
	
	
	////////////////////////////////////////////////////////
	// Helper methods
	////////////////////////////////////////////////////////
	private static boolean isOperaToken(String theValue) {
		// Only a whole value equal to one of the five two-character placeholders matches, ignoring
		// case; "%s" matches but "%sx" does not.
		boolean ret = false;
		if (theValue != null) {
			// this is a Opera-Token. Opera uses the following tokens in mailto-urls:
			ret = (
					theValue.equalsIgnoreCase("%a") ||
					theValue.equalsIgnoreCase("%b") ||
					theValue.equalsIgnoreCase("%c") ||
					theValue.equalsIgnoreCase("%s") ||
					theValue.equalsIgnoreCase("%t")
				);
		}
		return ret;
	}
	
	private static final String TOKEN_OPERA_BCC = "%a";
	private static final String TOKEN_OPERA_BODY = "%b";
	private static final String TOKEN_OPERA_CC = "%c";
	private static final String TOKEN_OPERA_SUBJECT = "%s";
	private static final String TOKEN_OPERA_TO = "%t";
	
	
	private static List parseEmails(List emailList, String toParse) {
		if ((toParse != null) &&
		    (toParse.length() > 0)) {
			// Opera Tokens aren't relevant here
			if (isOperaToken(toParse)) {
				logger.warn("Found empty Opera token: [" + toParse + "]");
			} else {
				StringTokenizer tokensParam = new StringTokenizer(toParse, TOKEN_COMMA_SEMICOLON_SEPARATOR, false);
				while (tokensParam.hasMoreTokens()) {
					String nextsubToken = tokensParam.nextToken();
					emailList.add(decodeString(nextsubToken).trim());
				}
			}
		}
		// The list passed in is modified and returned, so callers may ignore or reassign the
		// result; a null or empty input, or a lone Opera placeholder, adds nothing.
		return emailList;
	}
	
	public String getToListAsString() {
		return getListAsString(getToList());
	}
	
	public String getCcListAsString() {
		return getListAsString(getCcList());
	}
	
	public String getBccListAsString() {
		return getListAsString(getBccList());
	}
	
	public String getListAsString(List list) {
		StringBuffer returnString = new StringBuffer();
		// The flag puts ';' only between entries, so [a, b] becomes "a;b" and an empty list
		// becomes "".
		boolean addSeperator = false;
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Object address = iterator.next();
			if (addSeperator) {
				returnString.append(";");
			}
			returnString.append(address.toString());
			addSeperator = true;
		}
		return returnString.toString();
	}
}
