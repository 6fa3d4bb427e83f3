/*
 * A paragraph view whose rows are broken by MyFlowStrategy in place of the default flow strategy.
 */
package com.syreren.components.htmleditor;

import javax.swing.text.Element;
import javax.swing.text.ParagraphView;
import javax.swing.text.View;

public class MyParagraphView extends ParagraphView 
{
	public MyParagraphView(Element elem) 
	{
		super(elem);
		strategy = new MyFlowStrategy();
	}
	
	 @Override
	 public View createRow()
	 {
		 return super.createRow();
	 }

}
