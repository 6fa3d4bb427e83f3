/*
 * Extends Properties so callers can put primitives directly, each turned into its String form.
 * Null values are skipped instead of failing. store writes the entries sorted by key in
 * ISO-8859-1, escaping each key and value with saveConvert to match the .properties text format.
 */
package com.novell.gw.jclient.bl.om.options.properties;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

public class ExtendedProperties extends Properties
{
	public synchronized Object put(Object key, Object value) {
		// Hashtable rejects null values with NullPointerException, so a null is dropped, null is
		// returned and the key stays absent.
		if(value != null)
			return super.put(key, value);
		else
			return null;
	}

	/**
	 * Storing the string form keeps values Strings, which the casts in store rely on.
	 */
	public void put(Object key, int value) {
		put( key, String.valueOf(value));
	}

	public void put(Object key, long value) {
		put( key, String.valueOf(value));
	}

	public void put(Object key, float value) {
		put( key, String.valueOf(value) );
	}

	public void put(Object key, boolean value) {
		put( key, String.valueOf(value));
	}

	public void put(Object key, double value) {
		put( key, String.valueOf(value) );
	}  


    /** Improved store() method that writes the entries sorted by key.
     */
    public synchronized void store(OutputStream out, String header)
	throws IOException
    {
	BufferedWriter awriter;
	// saveConvert escapes every char outside printable ASCII, so only ASCII reaches this
	// ISO-8859-1 writer.
	awriter = new BufferedWriter(new OutputStreamWriter(out, "8859_1"));
	if (header != null) writeln(awriter, "#" + header);
	writeln(awriter, "#" + new Date().toString());

	Object[] collection = keySet().toArray();

	try {
	    // Sorting or the String casts throw if the keys cannot be compared or a key or value is
	    // not a String. The catch then writes the entries in hashtable order, using toString() for
	    // values.
	    Arrays.sort(collection);

	    for ( int i = 0 ; i < collection.length; i++ ) {
		String key = (String) collection[i];
		String val = (String) get(key);
		key = saveConvert(key, true);

		/* No need to escape embedded and trailing spaces for value, hence
		 * pass false to flag.
		 */
		val = saveConvert(val, false);
		writeln(awriter, key + "=" + val);
	    }
	}
	// fall back to writing the entries unsorted
	catch ( Exception ex ) {
	    Enumeration elements = keys();
	    while ( elements.hasMoreElements() ) {
		String key = (String) elements.nextElement();
		String val = get(key).toString();
		key = saveConvert(key, true);

		/* No need to escape embedded and trailing spaces for value, hence
		 * pass false to flag.
		 */
		val = saveConvert(val, false);
		writeln(awriter, key + "=" + val);
	    }
	}
	awriter.flush();
  }

    private static void writeln(BufferedWriter bw, String s) throws IOException {
  bw.write(s);
  bw.newLine();
    }

    /*
     * Converts unicodes to encoded &#92;uxxxx and escapes
     * special characters with a preceding slash
     */
    private String saveConvert(String theString, boolean escapeSpace) {
  int len = theString.length();
  StringBuffer outBuffer = new StringBuffer(len*2);

  for(int x=0; x<len; x++) {
      char aChar = theString.charAt(x);
      switch(aChar) {
      case '\\':
    outBuffer.append('\\'); outBuffer.append('\\');
    break;
      case '\t':
    outBuffer.append('\\'); outBuffer.append('t');
    break;
      case '\n':
    outBuffer.append('\\'); outBuffer.append('n');
    break;
      case '\r':
    outBuffer.append('\\'); outBuffer.append('r');
    break;
      case '\f':
    outBuffer.append('\\'); outBuffer.append('f');
    break;
      // A space is escaped everywhere in keys but only at position 0 in values, because load
      // strips a leading space from a value. "a b" becomes "a\ b" as a key and stays "a b" as a
      // value.
      case ' ':
    if (x == 0 || escapeSpace)
        outBuffer.append('\\');
    outBuffer.append(' ');
    break;
      default:
    if ((aChar < 0x0020) || (aChar > 0x007e)) {
        outBuffer.append('\\');
        outBuffer.append('u');
        outBuffer.append(toHex((aChar >> 12) & 0xF));
        outBuffer.append(toHex((aChar >>  8) & 0xF));
        outBuffer.append(toHex((aChar >>  4) & 0xF));
        outBuffer.append(toHex( aChar        & 0xF));
    } else {
        // Only '=', ':', '#' and '!' from specialSaveChars reach this point, because spaces and
        // whitespace are handled by the cases above. A key "k=v" becomes "k\=v".
        if (specialSaveChars.indexOf(aChar) != -1)
      outBuffer.append('\\');
        outBuffer.append(aChar);
    }
      }
  }
  return outBuffer.toString();
    }

    private static final String specialSaveChars = "=: \t\r\n\f#!";
    private static char toHex(int nibble) {
  return hexDigit[(nibble & 0xF)];
    }

    /** A table of hex digits */
    private static final char[] hexDigit = {
  '0', '1', '2', '3', '4', '5', '6', '7',
  '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };	
}
