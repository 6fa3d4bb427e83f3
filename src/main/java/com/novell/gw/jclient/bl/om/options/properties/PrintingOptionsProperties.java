/*
 * Converts printing preferences between a PrintingOptions object and a flat java.util.Properties
 * map whose keys all start with "printing.". readOptions fills a fresh PrintingOptions: fonts
 * through readFont, then the boolean and integer flags, then page geometry through readPageFormat,
 * whose seven-float array PrintUtils turns into the print attribute set. createProperties goes the
 * other way, writing through the nested PrintingProperties, which splits each font into the name,
 * size, bold and italic entries that readFont reads back. Both directions build keys from the same
 * constants, so the keys match as long as both sides use the same constant combinations. A missing
 * or unparsable value never aborts a read: that option is simply not set.
 */
package com.novell.gw.jclient.bl.om.options.properties;

import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.printing.preview.PrintUtils;
import com.novell.gw.jclient.bl.om.options.Options;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;

import java.awt.Font;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Stateless apart from the key constants, so one instance can read and write any number of option
 * sets; it is also passed into PrintingProperties so that class can reach the font key parts.
 */
public class PrintingOptionsProperties extends OptionsProperties{

    /**
     * Shared by every parse step; each caught parse failure is logged here and then ignored.
     */
    private static Logger logger = Logger.getLogger(PrintingOptionsProperties.class);
    
    /**
     * Root of every key this class writes except the font and page parts, which are appended to a
     * root that already carries it.
     */
    private final String PREFIX = "printing.";
    
    /**
     * Font roots: readFont and PrintingProperties.put append ".font.name" and similar, so HEADER
     * yields "printing.header.font.name".
     */
    private final String HEADER = PREFIX + "header";
    private final String SUBHEADER = PREFIX + "subheader";
    private final String PLAIN_TEXT = PREFIX + "plain_text";
    
    /**
     * Holds a boolean; DAYS_NUMBER, ROWS_NUMBER and COLS_NUMBER below hold integers parsed with
     * Integer.parseInt.
     */
    private final String DAY_ON_NEW_PAGE = PREFIX + "day_on_new_page";
    
    private final String DAYS_NUMBER = PREFIX + "days_number";
    
    private final String ROWS_NUMBER = PREFIX + "rows_number";
    
    private final String COLS_NUMBER = PREFIX + "cols_number";
    
    /**
     * Ends in a dot so a part name can be appended directly, for example PAGE_FORMAT + WIDTH gives
     * "printing.page_format.width".
     */
    private final String PAGE_FORMAT = PREFIX + "page_format" + ".";
    
    private final String PRINT_PAGE_NUMBER = PREFIX + "print_page_number";
    
    /**
     * These four roots have no trailing dot: the root itself stores the item's own flag, and field
     * flags add "." + part, for example "printing.appointment.printed.start".
     */
    private final String ALL_DAY_EVENT = PREFIX + "all_day_event" + ".printed";
    private final String APPOINTMENT = PREFIX + "appointment" + ".printed";
    private final String TASK = PREFIX + "task" + ".printed";
    private final String NOTE = PREFIX + "note" + ".printed";
    
    /**
     * Unlike the roots above, these end in a dot and have no flag of their own; only the field
     * keys exist, for example "printing.message.printed.from".
     */
    private final String MESSAGE = PREFIX + "message" + ".printed" + ".";
    private final String ADDRESS_BOOK = PREFIX + "address_book" + ".printed" + ".";
    
    /**
     * Second-level key parts; they are used only after a root plus ".", never on their own.
     */
    private final String FONT = "font";
    private final String NAME = "name";
    private final String SIZE = "size";
    private final String BOLD = "bold";
    private final String ITALIC = "italic";
    
    /**
     * Field parts shared by the calendar item roots; FROM is also used under MESSAGE.
     */
    private final String FROM = "from";
    private final String START = "start";
    private final String END = "end";
    private final String DUE = "due";
    
    /**
     * Field parts used only under MESSAGE, except PLACE (appointments) and PRIORITY (tasks).
     */
    private final String USER_NAME = "user_name";
    private final String ITEM_TYPE = "item_type";
    private final String TO = "to";
    private final String SUBJECT = "suject";
    private final String PLACE = "place";
    private final String PRIORITY = "priority";
    
    /**
     * Field parts used only under ADDRESS_BOOK; NAME comes from the font group but is reused here
     * as "printing.address_book.printed.name".
     */
    private final String EMAIL = "email";
    private final String DEPARTMENT = "department";
    private final String PHONE_NUMBER = "phone_number";
    private final String FAX_NUMBER = "fax_number";
    private final String USER_ID = "user_id";
    private final String LAST_NAME = "last_name";
    private final String FIRST_NAME = "first_name";
    private final String TITLE = "title";
    private final String STATE = "state";
    private final String EMAIL_DISPLAY = "email_display";
    private final String CELL_PHONE_NUMBER = "cell_phone_number";
    private final String DISPLAY_NAME = "display_name";
    private final String ZIP = "zip";
    private final String COUNTRY = "country";
    private final String PAGER_NUMBER = "pager_number";
    private final String OWNER = "owner";
    private final String CITY = "city";
    private final String HOME_PHONE_NUMBER = "home_phone_number";
    private final String ADDRESS = "address";
    private final String GREETING = "greeting";
    private final String COMMENTS = "comments";
    private final String MAILSTOP = "mailstop";
    private final String ORGANIZATION = "organization";
    private final String SCREEN_NAME = "screen_name";
    
    /**
     * Page parts appended to PAGE_FORMAT; each one matches a fixed index in the float array shared
     * by readPageFormat and createProperties.
     */
    private final String WIDTH = "width";
    private final String HEIGHT = "height";
    private final String IMAGE_X = "image_x";
    private final String IMAGE_Y = "image_y";
    private final String IMAGE_WIDTH = "image_width";
    private final String IMAGE_HEIGHT = "image_height";
    private final String ORIENTATION = "orientation";
    
    /**
     * Holds no per-instance data beyond the constant keys, so the constructor has nothing to set
     * up.
     */
    public PrintingOptionsProperties() {
    }

    
    /**
     * Builds a PrintingOptions from propsIn. A key that is absent leaves the value set by the
     * PrintingOptions constructor; a value that fails to parse is logged and also leaves that
     * value. Fonts are the exception: a missing font falls back to fontInit here.
     */
    public Options readOptions(Properties propsIn)
    {
        PrintingOptions objOptions = new PrintingOptions();
        
        String value;
        // One fallback shared by all three font slots: the current look-and-feel font name, plain,
        // 12 point.
        Font fontInit = new Font(PLAFChanger.getFontName(), Font.PLAIN, 12);
        
        // readFont returns null when the name key is missing or empty; the size and style keys
        // alone cannot produce a font.
        Font fontHeader = readFont(propsIn, HEADER);
        if (fontHeader == null)
            objOptions.setFntHeader(fontInit);
        else
            objOptions.setFntHeader(fontHeader);

        Font fontSubHeader = readFont(propsIn, SUBHEADER);
        if (fontSubHeader == null)
            objOptions.setFntSubHeader(fontInit);
        else
            objOptions.setFntSubHeader(fontSubHeader);

        Font fontPlainTxt = readFont(propsIn, PLAIN_TEXT);
        if (fontPlainTxt == null)
            objOptions.setFntPlainTxt(fontInit);
        else
            objOptions.setFntPlainTxt(fontPlainTxt);
        
        // Each block below follows the same pattern: look up the key, skip it if absent, otherwise
        // parse and set inside its own try so one bad entry cannot stop the rest from loading.
        value = propsIn.getProperty(PRINT_PAGE_NUMBER);
        if (value != null)
        {
            try
            {
                objOptions.setPageNumberPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        // Integer.parseInt rejects surrounding spaces and decimals, so "7" loads while "7.0" is
        // logged and skipped.
        value = propsIn.getProperty(DAYS_NUMBER);
        if (value != null)
        {
            try
            {
                objOptions.setNumberOfDays(Integer.parseInt(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(DAY_ON_NEW_PAGE);
        if (value != null)
        {
            try
            {
                objOptions.setDayOnNewPage(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        // Rows and columns are read separately; nothing here checks that they are positive or
        // agree with each other.
        value = propsIn.getProperty(ROWS_NUMBER);
        if (value != null)
        {
            try
            {
                objOptions.setRowsNumber(Integer.parseInt(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(COLS_NUMBER);
        if (value != null)
        {
            try
            {
                objOptions.setColsNumber(Integer.parseInt(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        
        // Message field flags: the key is MESSAGE plus the part with no extra dot, because MESSAGE
        // already ends in one.
        value = propsIn.getProperty(MESSAGE + USER_NAME);
        if (value != null)
        {
            try
            {
                objOptions.setUserNamePrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(MESSAGE + ITEM_TYPE);
        if (value != null)
        {
            try
            {
                objOptions.setItemTypePrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(MESSAGE + FROM);
        if (value != null)
        {
            try
            {
                objOptions.setFromPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(MESSAGE + TO);
        if (value != null)
        {
            try
            {
                objOptions.setToPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
       
        value = propsIn.getProperty(MESSAGE + SUBJECT);
        if (value != null)
        {
            try
            {
                objOptions.setSubjectPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
    
        // The item flag is read from the bare root, and its field flags from root + "." + part;
        // each is set on its own, so a field flag loads even when the item flag is false.
        value = propsIn.getProperty(APPOINTMENT);
        if (value != null)
        {
            try
            {
                objOptions.setAppointmentPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        // Gives "printing.appointment.printed.from"; createProperties builds the same string, so
        // changing either side alone would orphan stored values.
        value = propsIn.getProperty(APPOINTMENT + "." + FROM);
        if (value != null)
        {
            try
            {
                objOptions.setAppointmentFromPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(APPOINTMENT + "." + START);
        if (value != null)
        {
            try
            {
                objOptions.setAppointmentStartPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(APPOINTMENT + "." + END);
        if (value != null)
        {
            try
            {
                objOptions.setAppointmentEndPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(APPOINTMENT + "." + PLACE);
        if (value != null)
        {
            try
            {
                objOptions.setAppointmentPlacePrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        // All-day events share FROM, START and END with appointments but have no PLACE flag.
        value = propsIn.getProperty(ALL_DAY_EVENT);
        if (value != null)
        {
            try
            {
                objOptions.setAllDayEventPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ALL_DAY_EVENT + "." + FROM);
        if (value != null)
        {
            try
            {
                objOptions.setAllDayEventFromPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ALL_DAY_EVENT + "." + START);
        if (value != null)
        {
            try
            {
                objOptions.setAllDayEventStartPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ALL_DAY_EVENT + "." + END);
        if (value != null)
        {
            try
            {
                objOptions.setAllDayEventEndPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        
        // Tasks add PRIORITY and DUE but have no END; createProperties writes DUE before PRIORITY,
        // which does not matter for a keyed map.
        value = propsIn.getProperty(TASK);
        if (value != null)
        {
            try
            {
                objOptions.setTaskPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(TASK + "." + FROM);
        if (value != null)
        {
            try
            {
                objOptions.setTaskFromPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(TASK + "." + START);
        if (value != null)
        {
            try
            {
                objOptions.setTaskStartPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(TASK + "." + PRIORITY);
        if (value != null)
        {
            try
            {
                objOptions.setTaskPriorityPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(TASK + "." + DUE);
        if (value != null)
        {
            try
            {
                objOptions.setTaskDuePrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        // Notes carry only FROM and START field flags.
        value = propsIn.getProperty(NOTE);
        if (value != null)
        {
            try
            {
                objOptions.setNotePrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(NOTE + "." + FROM);
        if (value != null)
        {
            try
            {
                objOptions.setNoteFromPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(NOTE + "." + START);
        if (value != null)
        {
            try
            {
                objOptions.setNoteStartPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        // Address book flags, one key per contact field, each read and set in the same way as the
        // message flags.
        value = propsIn.getProperty(ADDRESS_BOOK + NAME);
        if (value != null)
        {
            try
            {
                objOptions.setNamePrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ADDRESS_BOOK + EMAIL);
        if (value != null)
        {
            try
            {
                objOptions.setE_MailPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ADDRESS_BOOK + DEPARTMENT);
        if (value != null)
        {
            try
            {
                objOptions.setDepartmentPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ADDRESS_BOOK + PHONE_NUMBER);
        if (value != null)
        {
            try
            {
                objOptions.setPhoneNumberPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ADDRESS_BOOK + FAX_NUMBER);
        if (value != null)
        {
            try
            {
                objOptions.setFaxNumberPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ADDRESS_BOOK + USER_ID);
        if (value != null)
        {
            try
            {
                objOptions.setUserIdPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ADDRESS_BOOK + LAST_NAME);
        if (value != null)
        {
            try
            {
                objOptions.setLastNamePrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ADDRESS_BOOK + FIRST_NAME);
        if (value != null)
        {
            try
            {
                objOptions.setFirstNamePrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ADDRESS_BOOK + TITLE);
        if (value != null)
        {
            try
            {
                objOptions.setTitlePrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ADDRESS_BOOK + STATE);
        if (value != null)
        {
            try
            {
                objOptions.setStatePrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ADDRESS_BOOK + EMAIL_DISPLAY);
        if (value != null)
        {
            try
            {
                objOptions.setEMailDisplayPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ADDRESS_BOOK + CELL_PHONE_NUMBER);
        if (value != null)
        {
            try
            {
                objOptions.setCellPhoneNumberPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ADDRESS_BOOK + DISPLAY_NAME);
        if (value != null)
        {
            try
            {
                objOptions.setDisplayNamePrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ADDRESS_BOOK + ZIP);
        if (value != null)
        {
            try
            {
                objOptions.setZIPPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ADDRESS_BOOK + COUNTRY);
        if (value != null)
        {
            try
            {
                objOptions.setCountryPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ADDRESS_BOOK + PAGER_NUMBER);
        if (value != null)
        {
            try
            {
                objOptions.setPagerNumberPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ADDRESS_BOOK + OWNER);
        if (value != null)
        {
            try
            {
                objOptions.setOwnerPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ADDRESS_BOOK + CITY);
        if (value != null)
        {
            try
            {
                objOptions.setCityPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ADDRESS_BOOK + HOME_PHONE_NUMBER);
        if (value != null)
        {
            try
            {
                objOptions.setHomePhoneNumberPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }

        value = propsIn.getProperty(ADDRESS_BOOK + ADDRESS);
        if (value != null)
        {
            try
            {
                objOptions.setAddressPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ADDRESS_BOOK + GREETING);
        if (value != null)
        {
            try
            {
                objOptions.setGreetingPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ADDRESS_BOOK + COMMENTS);
        if (value != null)
        {
            try
            {
                objOptions.setCommentsPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ADDRESS_BOOK + MAILSTOP);
        if (value != null)
        {
            try
            {
                objOptions.setMailStopPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
  
        value = propsIn.getProperty(ADDRESS_BOOK + ORGANIZATION);
        if (value != null)
        {
            try
            {
                objOptions.setOrganizationPrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        
        value = propsIn.getProperty(ADDRESS_BOOK + SCREEN_NAME);
        if (value != null)
        {
            try
            {
                objOptions.setScreenNamePrinted(readBoolean(value));
            }
            catch (Exception e){logger.error(e);}
        }
        // Always runs, even when no page keys exist, so the result always carries an attribute set
        // built from at least the letter-size defaults in readPageFormat.
        objOptions.setPrintAttributeSet(PrintUtils.getAttributeFromArray(readPageFormat(propsIn)));                   
        return objOptions;
    }

    
    /**
     * Flattens optionsIn into a PrintingProperties covering the same keys readOptions reads, so a
     * round trip reproduces the values whose keys this method writes.
     */
    public Properties createProperties(Options optionsIn)
    {
        // Also rejects null, since instanceof is false for null.
        if (!(optionsIn instanceof PrintingOptions))
        {
            throw new IllegalArgumentException();
        }
        PrintingOptions options = (PrintingOptions)optionsIn;
        // Passing this lets the nested class build font keys from this instance's FONT, NAME,
        // SIZE, BOLD and ITALIC fields.
        PrintingProperties propsOut = new PrintingProperties(this);
        
        // These three calls take the Font overload, which writes four sub-keys; a null font writes
        // nothing, and readOptions then falls back to the default font.
        propsOut.put(HEADER, options.getFntHeader());
        propsOut.put(SUBHEADER, options.getFntSubHeader());
        propsOut.put(PLAIN_TEXT, options.getFntPlainTxt());
        // Booleans and ints go to put overloads inherited from ExtendedProperties, which
        // readOptions parses back with readBoolean and Integer.parseInt.
        propsOut.put(PRINT_PAGE_NUMBER, options.isPageNumberPrinted());

        // Page layout counts are written exactly as held, with no range check, mirroring
        // readOptions.
        propsOut.put(DAYS_NUMBER, options.getNumberOfDays());
        propsOut.put(DAY_ON_NEW_PAGE, options.isDayOnNewPage());
        
        propsOut.put(ROWS_NUMBER, options.getRowsNumber());
        propsOut.put(COLS_NUMBER, options.getColsNumber());
        
        // Same key strings as the matching reads in readOptions; the order of writes has no effect
        // on the stored map.
        propsOut.put(MESSAGE + USER_NAME, options.isUserNamePrinted());
        propsOut.put(MESSAGE + ITEM_TYPE, options.isItemTypePrinted());
        propsOut.put(MESSAGE + FROM, options.isFromPrinted());
        propsOut.put(MESSAGE + TO, options.isToPrinted());
        propsOut.put(MESSAGE + SUBJECT, options.isSubjectPrinted());
        
        // Item flag first under the bare root, then the field flags under root + "." + part.
        propsOut.put(ALL_DAY_EVENT, options.isAllDayEventPrinted());
        propsOut.put(ALL_DAY_EVENT + "." + FROM, options.isAllDayEventFromPrinted());
        propsOut.put(ALL_DAY_EVENT + "." + START, options.isAllDayEventStartPrinted());
        propsOut.put(ALL_DAY_EVENT + "." + END, options.isAllDayEventEndPrinted());
        
        propsOut.put(APPOINTMENT, options.isAppointmentPrinted());
        propsOut.put(APPOINTMENT + "." + FROM, options.isAppointmentFromPrinted());
        propsOut.put(APPOINTMENT + "." + START, options.isAppointmentStartPrinted());
        propsOut.put(APPOINTMENT + "." + END, options.isAppointmentEndPrinted());
        propsOut.put(APPOINTMENT + "." + PLACE, options.isAppointmentPlacePrinted());

        propsOut.put(TASK, options.isTaskPrinted());
        propsOut.put(TASK + "." + FROM, options.isTaskFromPrinted());
        propsOut.put(TASK + "." + START, options.isTaskStartPrinted());
        propsOut.put(TASK + "." + DUE, options.isTaskDuePrinted());
        propsOut.put(TASK + "." + PRIORITY, options.isTaskPriorityPrinted());
        
        propsOut.put(NOTE, options.isNotePrinted());
        propsOut.put(NOTE + "." + FROM, options.isNoteFromPrinted());
        propsOut.put(NOTE + "." + START, options.isNoteStartPrinted());
        
        propsOut.put(ADDRESS_BOOK + NAME, options.isNamePrinted());
        propsOut.put(ADDRESS_BOOK + EMAIL, options.isE_MailPrinted());
        propsOut.put(ADDRESS_BOOK + DEPARTMENT, options.isDepartmentPrinted());
        propsOut.put(ADDRESS_BOOK + PHONE_NUMBER, options.isPhoneNumberPrinted());
        propsOut.put(ADDRESS_BOOK + FAX_NUMBER, options.isFaxNumberPrinted());
        propsOut.put(ADDRESS_BOOK + USER_ID, options.isUserIdPrinted());
        propsOut.put(ADDRESS_BOOK + LAST_NAME, options.isLastNamePrinted());
        propsOut.put(ADDRESS_BOOK + FIRST_NAME, options.isFirstNamePrinted());
        propsOut.put(ADDRESS_BOOK + TITLE, options.isTitlePrinted());
        propsOut.put(ADDRESS_BOOK + STATE, options.isStatePrinted());
        propsOut.put(ADDRESS_BOOK + EMAIL_DISPLAY, options.isEMailDisplayPrinted());
        propsOut.put(ADDRESS_BOOK + CELL_PHONE_NUMBER, options.isCellPhoneNumberPrinted());
        propsOut.put(ADDRESS_BOOK + DISPLAY_NAME, options.isDisplayNamePrinted());
        propsOut.put(ADDRESS_BOOK + ZIP, options.isZIPPrinted());
        propsOut.put(ADDRESS_BOOK + COUNTRY, options.isCountryPrinted());
        propsOut.put(ADDRESS_BOOK + PAGER_NUMBER, options.isPagerNumberPrinted());
        propsOut.put(ADDRESS_BOOK + OWNER, options.isOwnerPrinted());
        propsOut.put(ADDRESS_BOOK + CITY, options.isCityPrinted());
        propsOut.put(ADDRESS_BOOK + HOME_PHONE_NUMBER, options.isHomePhoneNumberPrinted());
        propsOut.put(ADDRESS_BOOK + ADDRESS, options.isAddressPrinted());
        propsOut.put(ADDRESS_BOOK + GREETING, options.isGreetingPrinted());
        propsOut.put(ADDRESS_BOOK + COMMENTS, options.isCommentsPrinted());
        propsOut.put(ADDRESS_BOOK + MAILSTOP, options.isMailStopPrinted());
        propsOut.put(ADDRESS_BOOK + ORGANIZATION, options.isOrganizationPrinted());
        propsOut.put(ADDRESS_BOOK + SCREEN_NAME, options.isScreenNamePrinted());
        
        // Indices 0 to 6 must match readPageFormat: width, height, image x, image y, image width,
        // image height, orientation.
        float temp[] = PrintUtils.getValuesFromPrintAttributes(options.getPrintAttributeSet());
        propsOut.put(PAGE_FORMAT + WIDTH, temp[0]);
        propsOut.put(PAGE_FORMAT + HEIGHT, temp[1]);
        propsOut.put(PAGE_FORMAT + IMAGE_X, temp[2]);
        propsOut.put(PAGE_FORMAT + IMAGE_Y, temp[3]);
        propsOut.put(PAGE_FORMAT + IMAGE_WIDTH, temp[4]);
        propsOut.put(PAGE_FORMAT + IMAGE_HEIGHT, temp[5]);
        // Orientation is stored as an int, for example 3 rather than 3.0; readPageFormat still
        // reads it with Float.parseFloat, which accepts "3".
        propsOut.put(PAGE_FORMAT + ORIENTATION, (int)temp[6]);
        
        return propsOut;
    }
    
    
    /**
     * Rebuilds a font from rootKey + ".font.name", ".size", ".bold" and ".italic". Without a
     * usable name it returns null; with a name, any missing or bad size or style part falls back
     * to 12 point, not bold, not italic.
     */
    private Font readFont(Properties props, String rootKey)
    {
        Font font = null;
        // Properties.getProperty returns a String or null, so propName is a String whenever it is
        // not null.
        Object propName = props.getProperty(rootKey + "." + FONT + "." + NAME);
        // An empty name counts as missing, so readOptions uses its fallback font instead of
        // building a Font with an empty name.
        if ((propName != null) && (propName instanceof String)
            && (((String)propName).length() != 0)) {
            // Defaults used when the size or style keys are absent or fail to parse.
            int size = 12;
            boolean bold = false;
            boolean italic = false;
            // Each part has its own try, so a bad size such as "12pt" is logged and left at 12
            // while bold and italic still load.
            try {
                String s = props.getProperty(rootKey + "." +
                    FONT + "." + SIZE);
                if (s != null)
                    size = Integer.parseInt(s);
            } catch (Exception e) { logger.error(e);}
            try {
                String s = props.getProperty(rootKey + "." +
                    FONT + "." + BOLD);
                if (s != null)
                    bold = readBoolean(s);
            } catch (Exception e) { logger.error(e);}
            try {
                String s = props.getProperty(rootKey + "." +
                    FONT + "." + ITALIC);
                if (s != null)
                    italic = readBoolean(s);
            } catch (Exception e) { logger.error(e);}
            
            // Combines the style bits: bold and italic together give PLAIN (0) | BOLD (1) | ITALIC
            // (2) = 3.
            int style = Font.PLAIN;
            if (bold)
                style |= Font.BOLD;
            if (italic)
                style |= Font.ITALIC;
            
            // The Font constructor does not check the name, so a name that is not installed still
            // yields a Font object here.
            font = new Font((String) propName, style, size);
        }
        return font;
    }

    /**
     * Returns the seven page values in the index order createProperties writes, starting from
     * defaults and overriding each one whose key is present and parses as a float.
     */
    private float[] readPageFormat(Properties propsIn)
    {
        // The array is filled with defaults first, so a partial or malformed set of keys still
        // yields a complete seven-value array.
        float temp[] = new float[7];
        
        //initially it is letter paper orientation portrait
        temp[0] = 215.90f;        //width
        temp[1] = 279.40f;        //height
        // Works out to 25.4, one inch in the same unit as the width, where 8.5 × 25.4 = 215.90 and
        // 11 × 25.4 = 279.40.
        temp[2] = (72*25.4f)/72;  //image X
        temp[3] = (72*25.4f)/72;  //image Y
        // Image width 6.5 × 25.4 = 165.1, so 25.4 + 165.1 = 190.5 leaves another 25.4 on the right
        // of a 215.90 page; image height 9 × 25.4 = 228.6 leaves 25.4 top and bottom of 279.40.
        temp[4] = 6.5f*25.4f;     //image width
        temp[5] = 9f*25.4f;         //image height
        // Held as a float only to share the array; createProperties casts it back to int when
        // saving.
        temp[6] = 3f;             //orientation
        
        // Each page value is read on its own, so one bad entry keeps only that slot at its
        // default; values are taken as given, with no check that the image fits the page.
        String value = propsIn.getProperty(PAGE_FORMAT + WIDTH);
        if (value != null)
        {
            try
            {
                temp[0] = Float.parseFloat(value);
            }
            catch (Exception e)
            {
                logger.error(e);
            }
        }
        
        value = propsIn.getProperty(PAGE_FORMAT + HEIGHT);
        if (value != null)
        {
            try
            {
                temp[1] = Float.parseFloat(value);
            }
            catch (Exception e)
            {
                logger.error(e);
            }
        }
        
        value = propsIn.getProperty(PAGE_FORMAT + IMAGE_X);
        if (value != null)
        {
            try
            {
                temp[2] = Float.parseFloat(value);
            }
            catch (Exception e)
            {
                logger.error(e);
            } 
        }
        
        value = propsIn.getProperty(PAGE_FORMAT + IMAGE_Y);
        if (value != null)
        {
            try
            {
                temp[3] = Float.parseFloat(value);
            }
            catch (Exception e)
            {
                logger.error(e);
            }
        }
        
        value = propsIn.getProperty(PAGE_FORMAT + IMAGE_WIDTH);
        if (value != null)
        {
            try
            {
                temp[4] = Float.parseFloat(value);
            }
            catch (Exception e)
            {
                logger.error(e);
            }
        }
        
        value = propsIn.getProperty(PAGE_FORMAT + IMAGE_HEIGHT);
        if (value != null)
        {
            try
            {
                temp[5] = Float.parseFloat(value);
            }
            catch (Exception e)
            {
                logger.error(e);
            }
        }
        
        // Float.parseFloat accepts both "3" and "3.0", so values saved as int load back the same
        // way.
        value = propsIn.getProperty(PAGE_FORMAT + ORIENTATION);
        if (value != null)
        {
            try
            {
                temp[6] = Float.parseFloat(value);
            }
            catch (Exception e)
            {
                logger.error(e);
            }
        }
        
        // This array goes straight into PrintUtils.getAttributeFromArray in readOptions.
        return temp;
    }
    
    
    
    /**
     * The Properties subclass createProperties returns; it adds a Font overload of put on top of
     * the inherited put methods.
     */
    protected static class PrintingProperties extends ExtendedProperties 
    {
        
        /**
         * Needed because the key parts are instance fields of the outer class, which a static
         * nested class cannot reach without an instance.
         */
        private final PrintingOptionsProperties printingOptionsProperties;

        /**
         * The caller passes the outer instance so its key constants can be read; nothing else
         * about it is used.
         */
        protected PrintingProperties(PrintingOptionsProperties printingOptionsPropertiesIn)
        { this.printingOptionsProperties = printingOptionsPropertiesIn; }

        
        /**
         * Writes one font as four entries under rootKey, the layout readFont expects; for example,
         * a bold 14 point font under HEADER writes "printing.header.font.size" and
         * "printing.header.font.bold".
         */
        public void put(String rootKey, Font fontValue)
        {
            // A null font writes none of its sub-keys, so any entries already stored under rootKey
            // stay as they are.
            if (fontValue != null)
            {
                // Only name, size and the bold and italic flags are saved; any other font
                // attributes are lost on a round trip.
                put(rootKey + "." + printingOptionsProperties.FONT + "." + printingOptionsProperties.NAME, fontValue.getName());
                put(rootKey + "." + printingOptionsProperties.FONT + "." + printingOptionsProperties.SIZE, fontValue.getSize());
                put(rootKey + "." + printingOptionsProperties.FONT + "." + printingOptionsProperties.BOLD, fontValue.isBold());
                put(rootKey + "." + printingOptionsProperties.FONT + "." + printingOptionsProperties.ITALIC, fontValue.isItalic());
            }
        }

    }
    
}
