package com.novell.gw.jclient.application.controls.gwtooltips;

/**
 * One key/value line of a multi-line tooltip (see GWToolTip).
 */
public class GWToolTipSet
{
    private String key;
    private String value;

    public GWToolTipSet(String key, String value)
    {
        this.key = key;
        this.value = value;
    }

    public String getKey()
    {
        return key;
    }

    public String getValue()
    {
        return value;
    }
}
