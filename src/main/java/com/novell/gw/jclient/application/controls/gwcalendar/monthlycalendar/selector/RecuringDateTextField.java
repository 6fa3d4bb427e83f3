/*
 * Date field whose isRecuring flag, set through setRecuring, swaps its text for a recurring-date
 * placeholder, then ignores edits and skips commit until the flag is cleared.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import com.novell.gw.jclient.application.resources.StringResources;

import java.text.DateFormat;

/**
 * RecuringDateTextField which doesn't commits when Recuring dates selected
 *
 */
public class RecuringDateTextField extends DateTextField
{
	private boolean isRecuring;

	public RecuringDateTextField(DateFormat format, DocumentChangeHandler documentHandler)
	{
		super(format, documentHandler);
	}

	public void commit()
	{
		if (!isRecuring)
			super.commit();
	}

	public void setRecuring(boolean isRecuring)
	{
		if (isRecuring)
		{
			setText(StringResources.RECURRING_DATE);
			this.isRecuring = true;
		}
		else
		{
			this.isRecuring = false;
			commit();
		}
	}

	/**
	 * While recurring, typed keys and deletions are reported as handled (true) instead of reaching
	 * DateTextField.
	 */
	protected boolean handleChange(String key)
	{
		if (!isRecuring)
			return super.handleChange(key);
		else
			return true;
	}

	protected boolean handleRemove(int beginIndex, int length)
	{
		if (!isRecuring)
			return super.handleRemove(beginIndex, length);
		else
			return true;
	}

}
