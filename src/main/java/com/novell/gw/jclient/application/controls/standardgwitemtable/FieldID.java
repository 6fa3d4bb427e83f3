/*
 * Holds int field identifiers grouped as general, email and journal, and contact fields. The
 * values are fixed literals with no derivation here, so changing one changes which field that
 * constant refers to.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import org.apache.log4j.Logger;

/**
 * Field identifier constants.
 */
public class FieldID {

    private static Logger logger = Logger.getLogger(FieldID.class);

    public static final int FOLDER = 21;
    public static final int DATE = 34;
    public static final int SIZE = 27;
    public static final int SOURCE = 35;

    public static final int DOCUMENT_NUM = 220;
    public static final int MESSAGE_STATUS = 885;

    // Email and Journal
    public static final int FROM = 61;
    public static final int TO = 97;
    public static final int CC = 44;
    public static final int SUBJECT = 116;

    // Contacts
    public static final int NAME = 88;
    /**
     * The values are neither ordered nor contiguous: FIRST_NAME and LAST_NAME are 278 and 279,
     * while NAME is 88, so no range check can validate them.
     */
    public static final int PHONE_NUMBER = 31;
    public static final int E_MAIL_ADDRESS = 816;
    public static final int E_MAIL_TYPE = 50;
    public static final int DEPARTMENT = 422;
    public static final int ORGANIZATION = 355;
    public static final int MAILSTOP = 429;
    public static final int FIRST_NAME = 278;
    public static final int LAST_NAME = 279;
    public static final int OFFICE_PHONE_NUMBER = 38;
}
