package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.OptionsConstants;

import java.util.ArrayList;

/**
 * Holds which calendar view is shown (0 daily, 1 weekly, 2 monthly, 3 yearly) and tells its
 * listeners when it changes. The choice is kept in ApplicationOptions, so a new calendar opens in
 * the view last used.
 */
public class ViewsToggle
{
    private static final String KEY = OptionsConstants.CALENDAR + '.' + "VIEW";

    private int type;

    private ArrayList changelisteners = new ArrayList();

    public ViewsToggle()
    {
        type = ApplicationOptions.getInstance().getInteger(KEY, 0);
    }

    public int getType()
    {
        return type;
    }

    /**
     * Setting the current view does nothing. Otherwise the listeners are told, then the view is
     * stored.
     */
    public void setType(int type)
    {
        if (type == this.type)
        {
            return;
        }
        this.type = type;
        fireToggleChanged(new ViewsToggleEvent(type));
        ApplicationOptions.getInstance().put(KEY, new Integer(type));
    }

    public void addChangeListener(ViewsToggleChangeListener lis)
    {
        changelisteners.add(lis);
    }

    protected void fireToggleChanged(ViewsToggleEvent event)
    {
        for (int i = 0; i < changelisteners.size(); i++)
        {
            ((ViewsToggleChangeListener)changelisteners.get(i)).changed(event);
        }
    }
}
