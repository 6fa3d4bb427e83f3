package com.syreren.utils;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.security.AccessController;
import java.util.BitSet;

import org.apache.log4j.Logger;

import sun.security.action.GetPropertyAction;

/**
 * Utility class that percent-encodes control characters, '&amp;' and '%' in
 * strings and decodes such "%xy" sequences back.
 */
public class XMLStringDecoderEncoder
{
    private static Logger logger = Logger.getLogger(XMLStringDecoderEncoder.class);

    /**
     * Bits cover 0–255 only. BitSet.get is false beyond that, so every character above 255 is
     * always encoded.
     */
    static BitSet dontNeedEncoding;
    /**
     * 32: subtracted from the lowercase hex letters that Character.forDigit returns, to make them
     * uppercase.
     */
    static final int caseDiff = ('a' - 'A');
    static String dfltEncName = null;

    static
    {
        /* The list of characters that are not be encoded . */
        dontNeedEncoding = new BitSet(256);
        for (int i = 0; i < 256; i++)
        {
            // The encoded set is 0x00–0x07, 0x09, 0x0B, 0x0C, 0x0E–0x1F, '&' and '%'. Backspace,
            // line feed, carriage return and 0x20–0xFF stay literal.
            if (i > 0x07 && i != 0x09 && i != 0x0b && i != 0x0c && !(i >= 0x0e && i <= 0x1f))
            {
                if ((i != 0x26) && //'&'
                        (i != 0x25)) //'%'
                    dontNeedEncoding.set(i);
            }
        }

        // Read once at class load. Later changes to file.encoding are not seen.
        dfltEncName = AccessController
                .doPrivileged(new GetPropertyAction("file.encoding"));
    }

    /**
     * Encodes the string using the default file encoding.
     * 
     * @param s String to be translated.
     */
    public static String encode(String s)
    {
        // Returns null when the default encoding is unsupported.
        String str = null;
        try
        {
            str = encode(s, dfltEncName);
        }
        catch (UnsupportedEncodingException e)
        {

        }
        return str;
    }

    /**
     * Encodes the string, replacing each character that needs encoding with
     * "%xy" sequences of its bytes. This method uses the supplied encoding
     * scheme to obtain the bytes for those characters.
     * 
     * @param s String to be encoded
     * @param enc encoding scheme used to convert characters to bytes
     * @exception UnsupportedEncodingException If character encoding needs to
     *                be consulted, but named character encoding is not
     *                supported.
     * @see XMLStringDecoderEncoder#decode(String, String)
     */
    public static String encode(String s, String enc) throws UnsupportedEncodingException
    {
        boolean needToChange = false;
        boolean wroteUnencodedChar = false;
        // Only the initial buffer capacity. The stream grows as needed.
        int maxBytesPerChar = 10;
        int sLen = s.length();
        StringBuffer out = new StringBuffer(sLen);
        ByteArrayOutputStream buf = new ByteArrayOutputStream(maxBytesPerChar);
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(buf, enc));
        char c;

        for (int i = 0; i < s.length(); i++)
        {
            c = s.charAt(i);
            /*
             * If this character doesn't need encoding, just append it to the
             * output.
             */
            if (dontNeedEncoding.get((int) c))
            {
                // a space is kept as is, but marks the string as changed
                if (c == ' ')
                {
                    c = ' ';
                    needToChange = true;
                }
                out.append(c);
                wroteUnencodedChar = true;
            }
            else
            {
                // convert to hex representation of bytes
                try
                {
                    if (wroteUnencodedChar)
                    { // Use a new writer
                        writer = new BufferedWriter(new OutputStreamWriter(buf, enc));
                        wroteUnencodedChar = false;
                    }

                    // 1 char -> bytes in the given encoding
                    writer.write(c);

                    /*
                     * If this character represents the start of a Unicode
                     * Surrogate Pair, then pass in two characters. It's not
                     * clear what should be done if a bytes reserved in the
                     * surrogate pairs range occurs outside of a legal surrogate
                     * pair. For now, just treat it as if it were any other character.
                     */
                    if ((c >= 0xD800) && (c <= 0xDBFF) && ((i + 1) < s.length()))
                    {
                        char d = s.charAt(i + 1);
                        if ((d >= 0xDC00) && (d <= 0xDFFF))
                        {
                            writer.write(d);
                            i++;
                        }
                    }
                    writer.flush();
                }
                catch (IOException e)
                {
                    // A character that cannot be encoded is dropped from the output.
                    buf.reset();
                    continue; //ignore given char
                }
                byte[] ba = buf.toByteArray();
                for (int j = 0; j < ba.length; j++)
                {
                    out.append('%');

                    // Each byte becomes two uppercase hex digits. Masking with 0xF handles
                    // negative bytes, so UTF-8 'é' (C3 A9) gives "%C3%A9", and '&' gives "%26" in
                    // ASCII-compatible encodings.
                    char ch = Character.forDigit((ba[j] >> 4) & 0xF, 16);
                    if (Character.isLetter(ch))
                    {
                        ch -= caseDiff;
                    }

                    out.append(ch);

                    ch = Character.forDigit(ba[j] & 0xF, 16);
                    if (Character.isLetter(ch))
                    {
                        ch -= caseDiff;
                    }

                    out.append(ch);
                }
                buf.reset();
                needToChange = true;
            }
        }
        // The same instance comes back when nothing was encoded.
        return (needToChange ? out.toString() : s);
    }

    /**
     * Decodes a string produced by {@link #encode(String)}. The default file
     * encoding is used to determine what characters are represented by any
     * consecutive sequences of the form "<i>%xy</i>".
     * 
     * @param s The <code>String</code> to decode
     * @see XMLStringDecoderEncoder#encode(String, String)
     */
    public static String decode(String s)
    {
        // Returns null when the default encoding is unsupported.
        String str = null;
        try
        {
            str = decode(s, dfltEncName);
        }
        catch (UnsupportedEncodingException e)
        {

        }
        return str;
    }

    /**
     * Decodes a string produced by {@link #encode(String, String)}. The
     * supplied encoding determines what characters are represented by any
     * consecutive sequences of the form "<i>%xy</i>".
     * 
     * @param s The <code>String</code> to decode
     * @param enc The name of a supported character encoding.
     * @return The newly decoded <code>String</code>
     * @exception UnsupportedEncodingException If the named encoding is not
     *                supported
     * @see XMLStringDecoderEncoder#encode(String, String)
     */
    public static String decode(String s, String enc) throws UnsupportedEncodingException
    {

        boolean needToChange = false;
        StringBuffer sb = new StringBuffer();
        int numChars = s.length();
        int i = 0;

        if (enc.length() == 0)
        {
            throw new UnsupportedEncodingException("URLDecoder: empty string encoding parameter");
        }

        while (i < numChars)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '%' :

                    /*
                     * Starting with this instance of %, process all
                     * consecutive substrings of the form %xy. Each substring
                     * %xy will yield a bytes. Convert all consecutive bytes
                     * obtained this way to whatever character(s) they represent
                     * in the provided encoding.
                     */

                    try
                    {
                        // (numChars-i)/3 is an upper bound for the number
                        // of remaining bytes
                        byte[] bytes = new byte[(numChars - i) / 3];
                        int pos = 0;

                        // An escape is consumed only while two characters follow the '%'.
                        while (((i + 2) < numChars) && (c == '%'))
                        {
                            bytes[pos++] = (byte) Integer.parseInt(s.substring(i + 1, i + 3), 16);
                            i += 3;
                            if (i < numChars)
                            {
                                c = s.charAt(i);
                            }
                        }

                        // A trailing, incomplete bytes encoding
                        if ((i < numChars) && (c == '%'))
                        {
                            throw new IllegalArgumentException(
                                    "URLDecoder: Incomplete trailing escape (%) pattern");
                        }

                        // The consecutive bytes are decoded together so multi-byte sequences form
                        // one character: "%C3%A9" in UTF-8 gives "é".
                        sb.append(new String(bytes, 0, pos, enc));
                        needToChange = true;
                    }
                    catch (NumberFormatException e)
                    {
                        throw new IllegalArgumentException(
                                "URLDecoder: Illegal hex characters in escape (%)"
                                        + " pattern - " + e.getMessage());
                    }
                    break;
                default :
                    // Every other character, '+' included, is copied unchanged.
                    sb.append(c);
                    i++;
                    break;
            }
        }
        return (needToChange ? sb.toString() : s);
    }
}
