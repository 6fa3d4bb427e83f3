/*
 * Wraps an appointment conflict type code so that a list or combo box can show its label and
 * compare entries by code.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.jclient.application.resources.StringResources;

class AppointmentConflictWrapper
{
	private int appointmentConflictType;

	public AppointmentConflictWrapper(int appointmentConflictType)
	{
		this.appointmentConflictType = appointmentConflictType;
	}

	public String toString()
	{
		// Codes 0, 1 and 2 map to the does-not-matter, yes and no labels. Any other code shows as
		// an empty string.
		switch (appointmentConflictType)
		{
			case 0: 	return StringResources.APPOINTMENT_CONFLICT_DOES_NOT_MATTER;
			case 1: 	return StringResources.YES;
			case 2: 	return StringResources.NO;
		}
		return "";
	}

	/**
	 * Equality uses only the code, so a new wrapper with the same code matches an item already in
	 * a list model.
	 */
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (!(o instanceof AppointmentConflictWrapper)) return false;
		return (((AppointmentConflictWrapper) o).appointmentConflictType == appointmentConflictType);
	}

	public int getAppointmentConflictType()
	{
		return this.appointmentConflictType;
	}
}
