/*
 * Stores return-notification choices for four item kinds: mail, appointments, tasks and notes.
 * Each kind has its own ReturnNotification record. Every public getter and setter only forwards to
 * one slot of the matching record. Each record has five slots, all starting at Notification.NONE,
 * but each kind exposes only some of them. Mail exposes opened and deleted. Appointments expose
 * opened, deleted, accepted and declined. Tasks expose opened, accepted, declined and completed.
 * Notes expose opened, accepted and declined. clone replaces all four records with clones, so
 * changes to a clone's notifications do not reach the original's records.
 */
package com.novell.gw.jclient.bl.om.options;

import com.novell.gw.jclient.bl.om.items.sendoptions.AbstractSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.Notification;

public class ItemSendOptions extends AbstractSendOptions{
	/**
	 * Each item kind has its own record, so setting the opened notification for mail leaves tasks
	 * and notes unchanged.
	 */
	private ReturnNotification mailNotification = new ReturnNotification();
	private ReturnNotification appointmentNotification = new ReturnNotification();
	private ReturnNotification taskNotification = new ReturnNotification();
	private ReturnNotification noteNotification = new ReturnNotification();
	
	public Notification getRNTaskOpened()
	{
		return taskNotification.getOpened();
	}

	public void setRNTaskOpened(Notification rnOpened)
	{
		taskNotification.setOpened(rnOpened);
	}

	public Notification getRNTaskDeclined()
	{
		return taskNotification.getDeclined();
	}

	public void setRNTaskDeclined(Notification rnDeclined)
	{
		taskNotification.setDeclined(rnDeclined);
	}

	public Notification getRNTaskCompleted()
	{
		return taskNotification.getCompleted();
	}

	public void setRNTaskCompleted(Notification rnCompleted)
	{
		taskNotification.setCompleted(rnCompleted);
	}

	public Notification getRNTaskAccepted()
	{
		return taskNotification.getAccepted();
	}

	public void setRNTaskAccepted(Notification rnAccepted)
	{
		taskNotification.setAccepted(rnAccepted);
	}

	public Notification getRNNoteOpened()
	{
		return noteNotification.getOpened();
	}

	public void setRNNoteOpened(Notification rnOpened)
	{
		noteNotification.setOpened(rnOpened);
	}

	public Notification getRNNoteDeclined()
	{
		return noteNotification.getDeclined();
	}

	public void setRNNoteDeclined(Notification rnDeclined)
	{
		noteNotification.setDeclined(rnDeclined);
	}

	public Notification getRNNoteAccepted()
	{
		return noteNotification.getAccepted();
	}

	public void setRNNoteAccepted(Notification rnAccepted)
	{
		noteNotification.setAccepted(rnAccepted);
	}

	public Notification getRNMailOpened()
	{
		return mailNotification.getOpened();
	}

	public void setRNMailOpened(Notification rnOpened)
	{
		mailNotification.setOpened(rnOpened);
	}

	public Notification getRNMailDeleted()
	{
		return mailNotification.getDeleted();
	}

	public void setRNMailDeleted(Notification rnDeleted)
	{
		mailNotification.setDeleted(rnDeleted);
	}

	public Notification getRNAppOpened()
	{
		return appointmentNotification.getOpened();
	}

	public Notification getRNAppDeleted()
	{
		return appointmentNotification.getDeleted();
	}

	public void setRNAppOpened(Notification rnOpened)
	{
		appointmentNotification.setOpened(rnOpened);
	}

	public void setRNAppDeleted(Notification rnDeleted)
	{
		appointmentNotification.setDeleted(rnDeleted);
	}

	public Notification getRNAppAccepted()
	{
		return appointmentNotification.getAccepted();
	}

	public void setRNAppAccepted(Notification rnAccepted)
	{
		appointmentNotification.setAccepted(rnAccepted);
	}

	public Notification getRNAppDeclined()
	{
		return appointmentNotification.getDeclined();
	}

	public void setRNAppDeclined(Notification rnDeclined)
	{
		appointmentNotification.setDeclined(rnDeclined);
	}

	/**
	 * Creating a new instance first gives default records, and each is then replaced by a clone of
	 * this object's record.
	 */
	public Object clone()
	{
		ItemSendOptions options = new ItemSendOptions();
		options.mailNotification = (ReturnNotification)this.mailNotification.clone();
		options.appointmentNotification = (ReturnNotification)this.appointmentNotification.clone();
		options.taskNotification = (ReturnNotification)this.taskNotification.clone();
		options.noteNotification = (ReturnNotification)this.noteNotification.clone();
		return options;
	}

	/**
	 * A per-kind holder of five notification slots. It is an inner class only reached through the
	 * forwarding methods above, so a slot with no forwarding method for a kind stays NONE.
	 */
	private class ReturnNotification extends AbstractCloneObject
	{
		/**
		 * Every slot starts at NONE until its setter is called.
		 */
		private Notification opened = Notification.NONE;

		private Notification deleted = Notification.NONE;

		private Notification accepted = Notification.NONE;

		private Notification declined = Notification.NONE;
		
		private Notification completed = Notification.NONE;

		public Notification getOpened()
		{
			return opened;
		}

		public void setOpened(Notification rnOpened)
		{
			this.opened = rnOpened;
		}

		public Notification getDeleted()
		{
			return deleted;
		}

		public void setDeleted(Notification rnDeleted)
		{
			this.deleted = rnDeleted;
			
		}

		public Notification getAccepted()
		{
			return accepted;
		}

		public void setAccepted(Notification rnAccepted)
		{
			this.accepted = rnAccepted;
		}

		public Notification getDeclined()
		{
			return declined;
		}

		public void setDeclined(Notification rnDeclined)
		{
			this.declined = rnDeclined;
		}
	    
	   	public Notification getCompleted()
	   	{
	   		return completed;
	   	}

	   	public void setCompleted(Notification rnCompleted)
	   	{
	   		this.completed = rnCompleted;
	   	}
	    
	}

}
