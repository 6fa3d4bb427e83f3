package com.novell.gw.jclient.application.dialogs.advancedfilter;

import com.novell.gw.engine.Filter;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;

/**
 * The button that lets you choose the relational operator like ==, !=, <=,etc.
 *
 */
public class ConditionButton extends OrientableButton {
	private Filter.FilterData operator;

	public Filter.FilterData getOperator() {
		return operator;
	}

	public void setOperator(Filter.FilterData rltOperator) {
		this.operator = rltOperator;
	}
}
