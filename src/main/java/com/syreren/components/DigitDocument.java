/*
 * Plain document that accepts an insert only if it is all digits, except for one leading minus at
 * offset 0 when the text does not already start with one; any other insert is dropped without
 * notice.
 */
package com.syreren.components;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class DigitDocument extends PlainDocument {
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		char first = getText(0, 1).charAt(0);
		char[] source = str.toCharArray();
		char ch;
		int i = 0;

		if ((offs == 0) && (first != '-') && (source[0] == '-')) {
			i = 1;
		}

		for (; i < source.length; i++) {
			ch = source[i];
			if (!Character.isDigit(ch)) {
				return;
			}
		}

		super.insertString(offs, str, a);
	}
}
