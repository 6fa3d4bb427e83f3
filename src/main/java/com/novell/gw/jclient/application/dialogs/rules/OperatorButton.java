/*
 * Button that stores an integer operator code and shows the matching label. Both constructors set
 * the code to 2 but leave the text alone; setOperator updates the code and the text together.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.Action;

public class OperatorButton extends OrientableButton
{
	int operator;
	public OperatorButton()
	{
		operator = 2;
	}
	public OperatorButton(Action a)
	{
		super(a);
		operator = 2;
	}

	public int getOperator()
	{
		return operator;
	}
	public void setOperator(int operator)
	{
		this.operator = operator;

		String text = "";

		// Codes 0 to 3 map to the AND, OR, END and NEW_GROUP labels. Any other code is still
		// stored, but the text is cleared.
		switch(this.operator)
		{
			case 0: text = StringResources.AND;       break;
			case 1: text = StringResources.OR;        break;
			case 2: text = StringResources.END;       break;
			case 3: text = StringResources.NEW_GROUP; break;
		}
		setText(text);
	}
}
