/*
 * A types toggle whose show flags for appointments, tasks and notes are read from and written to
 * ApplicationOptions, under keys built from the prefix; for example, prefix "week" gives
 * "week.SHOW_TASKS". The constructor passes the given flags to the superclass, then loads the
 * stored values, using the given flags as defaults. Each setter changes a flag only when the value
 * differs, fires a TypesToggleEvent and then stores the new value.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.application.options.ApplicationOptions;

/**
 * ActiveTypesToggle is a {@link TypesToggle} which keeps toggle values in a persistent storage.
 */
public class ActiveTypesToggle extends TypesToggle {
  public ActiveTypesToggle(
      String          prefix,
      boolean         showAppointments,
      boolean         showTasks,
      boolean         showNotes
      ) {
    super(prefix, showAppointments, showNotes, showTasks);

    // If all three defaults are false, they are all turned on, so that without stored values the
    // defaults never hide every type.
    if(!showAppointments && !showTasks && !showNotes) {
      showAppointments = true;
      showTasks = true;
      showNotes = true;
    }
    load(showAppointments, showTasks, showNotes);
  }

  private void load(
      boolean showAppointments,
      boolean showTasks,
      boolean showNotes
      ) {
    ApplicationOptions options = ApplicationOptions.getInstance();

    // A stored value takes precedence, and a missing key falls back to the default argument.
    this.showAppointments = options.getBoolean(prefix + '.' + "SHOW_APPOINTMENTS", showAppointments);
    this.showTasks        = options.getBoolean(prefix + '.' + "SHOW_TASKS",        showTasks);
    this.showNotes        = options.getBoolean(prefix + '.' + "SHOW_NOTES",        showNotes);
  }

  public void setShowAppointments(boolean show) {
    // Returning early on an unchanged value avoids both firing an event and rewriting the option.
    if(show == showAppointments) {
      return;
    }

    showAppointments = show;
    // Listeners are notified before the option is written, so while they run, the field holds the
    // new value and the stored option still holds the old one.
    fireToggleChanged(new TypesToggleEvent(0));
    ApplicationOptions options = ApplicationOptions.getInstance();
    options.put(prefix + '.' + "SHOW_APPOINTMENTS", showAppointments);
  }

  public void setShowTasks(boolean show) {
    if(show == showTasks) {
      return;
    }

    showTasks = show;
    fireToggleChanged(new TypesToggleEvent(2));
    ApplicationOptions options = ApplicationOptions.getInstance();
    options.put(prefix + '.' + "SHOW_TASKS", showTasks);
  }

  public void setShowNotes(boolean show) {
    if(show == showNotes) {
      return;
    }

    showNotes = show;
    fireToggleChanged(new TypesToggleEvent(1));
    ApplicationOptions options = ApplicationOptions.getInstance();
    options.put(prefix + '.' + "SHOW_NOTES", showNotes);
  }
}
