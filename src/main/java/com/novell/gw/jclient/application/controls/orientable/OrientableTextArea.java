package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.JTextArea;

/**
 * JTextArea that understands how to render itself based on orientation
 *
 */
public class OrientableTextArea extends JTextArea {
	public OrientableTextArea() {
		super();
		init();
	}

	/**
	 * @see javax.swing.JTextArea#JTextArea(String)
	 */
	public OrientableTextArea(String text) {
		super(text);
		init();
	}

	/**
	 * @see javax.swing.JTextArea#JTextArea(int, int)
	 */
	public OrientableTextArea(int rows, int columns) {
		super(rows, columns);
		init();
	}

	private void init() {
		// Set the orientation for the component itself
		this.setComponentOrientation(UIUtils.getComponentOrientation());
	}

   /**
    * Equal text skips super.setText, leaving the document, caret and listeners untouched. A null t
    * always reaches super.setText.
    */
   public void setText(String t)
   {
      String current = this.getText();
      
      if (current == null)
         current = "";
      
      if (!current.equals(t))
         super.setText(t);
   }
   
}
