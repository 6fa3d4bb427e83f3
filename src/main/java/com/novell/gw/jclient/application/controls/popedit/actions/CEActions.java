/*
 * String ids for each edit action in this package. Each action class passes its id to its
 * AppActionModel.
 */
package com.novell.gw.jclient.application.controls.popedit.actions;

import org.apache.log4j.Logger;

public final class CEActions {
    private static Logger logger = Logger.getLogger(CEActions.class);

    /**
     * Each value must be distinct so that the action list can tell the actions apart.
     */
    public final static String ACTION_CE_EDIT = "CE_Edit";
    public final static String ACTION_CE_DELETE = "CE_Delete";
    public final static String ACTION_CE_VIEW = "CE_View";
    public final static String ACTION_CE_PASTE = "CE_Paste";
    public final static String ACTION_CE_CUT = "CE_Cut";
    public final static String ACTION_CE_COPY = "CE_Copy";
    public final static String ACTION_CE_SELECT_ALL = "CE_Select_All";
}
