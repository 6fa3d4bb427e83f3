package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * JTextField that understands how to render itself based on orientation
 * 
 */
public class OrientableTextField extends JTextField
{
	public OrientableTextField()
	{
		super();
		init();
	}

	/**
	 * @see javax.swing.JTextField#JTextField(String)
	 */
	public OrientableTextField(String text)
	{
		super(text);
		init();
	}

	/**
	 * @see javax.swing.JTextField#JTextField(int)
	 */
	public OrientableTextField(int columns)
	{
		super(columns);
		init();
	}

	/**
	 * @see javax.swing.JTextField#JTextField(String, int)
	 */
	public OrientableTextField(String text, int columns)
	{
		super(text, columns);
		init();
	}

	/**
	 * do the rendering based on the default orientation
	 */
	private void init()
	{

		// Set the orientation for the component itself
		this.setComponentOrientation(UIUtils.getComponentOrientation());
	}

	/**
	 * change the text in the text field, but only when the new text string
	 * doesn't match the old text string
	 */
	public void setText(String t)
	{
		// Equal text skips super.setText, so no document events fire and the caret stays put. A
		// null t is never equal, so it always reaches super.setText.
		String current = this.getText();

		if (current == null)
			current = "";

		if (!current.equals(t))
			super.setText(t);
	}

	public void setEditable(boolean b)
	{
		// Only false on GTK changes the background. Setting true again does not restore it.
		super.setEditable(b);

		/*
		 * on the GTK look and feel, a non-editable text field gets the
		 * panel background color
		 */
		if (!b
		        && "com.sun.java.swing.plaf.gtk.GTKLookAndFeel".equals(UIManager
		                .getLookAndFeel().getClass().getName()))
		{
			// Panel.background must be defined here. Copying it into a plain Color keeps a
			// look-and-feel update from replacing it, as it would a UIResource value.
			Color panelBackground = UIManager.getColor("Panel.background");
			this.setBackground(new Color(panelBackground.getRGB()));
		}
	}

}
