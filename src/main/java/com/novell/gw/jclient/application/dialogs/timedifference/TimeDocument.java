package com.novell.gw.jclient.application.dialogs.timedifference;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document of a two-digit time field: text that would not be a number up to the maximum is not
 * inserted.
 */
abstract class TimeDocument extends PlainDocument {

    protected abstract int getMaxValue();

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str == null)
            return;
        String text = getText(0, getLength());
        String result = text.substring(0, offs) + str + text.substring(offs);
        if (result.length() <= 2 && isDigit(result) && Integer.parseInt(result) <= getMaxValue())
            super.insertString(offs, str, a);
    }

    /**
     * True for a non-empty text of digits only.
     */
    static boolean isDigit(String text) {
        if (text.length() == 0)
            return false;
        for (int i = 0; i < text.length(); i++)
            if (!Character.isDigit(text.charAt(i)))
                return false;
        return true;
    }
}
