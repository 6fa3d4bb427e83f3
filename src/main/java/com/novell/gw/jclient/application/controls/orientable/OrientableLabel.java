package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * JLabel that understands how to render itself based on orientation
 * 
 */
public class OrientableLabel extends JLabel
{
	/**
	 * Every constructor ends with init. setText is overridden below, so constructor text is also
	 * padded.
	 */
	public OrientableLabel()
	{
		super();
		init();
	}

	/**
	 * @see javax.swing.JLabel#JLabel(Icon)
	 */
	public OrientableLabel(Icon icon)
	{
		super(icon);
		init();
	}

	/**
	 * @see javax.swing.JLabel#JLabel(String)
	 */
	public OrientableLabel(String text)
	{
		super(text);
		init();
	}

	/**
	 * @see javax.swing.JLabel#JLabel(String, int)
	 */
	public OrientableLabel(String text, int horizontalAlignment)
	{
		super(text, horizontalAlignment);
		init();
	}

	/**
	 * @see javax.swing.JLabel#JLabel(String, Icon, int)
	 */
	public OrientableLabel(String text, Icon icon, int horizontalAlignment)
	{
		super(text, icon, horizontalAlignment);
		init();
	}

	private void init()
	{
		// set the orientation for the component itself
		this.setComponentOrientation(UIUtils.getComponentOrientation());
	}

	/**
	 * Set the label text to <i>text</i>. If the last character of text is
	 * "y", it is padded with a trailing space.
	 * 
	 * @param text
	 *            the text string to display
	 */
	public void setText(String text)
	{
		// check the text for a trailing "y" and give it a little
		// extra space so it isn't clipped
		if (text != null && !(text.length() <= 0))
			if (text.substring(text.length() - 1).equals("y"))
			{
				// "Daily" becomes "Daily ", and getText then returns the padded value. Null, empty
				// text and an uppercase "Y" are left as is.
				text = text + ' ';
			}

		super.setText(text);
	}

}
