/*
 * Holds two string constants whose values equal their own names.
 */
package com.novell.gw.jclient.application.commands;

public interface Attributes
{
    public static final String FORCE_REFRESH = "FORCE_REFRESH";
    public static final String FOCUSED = "FOCUSED";
}
