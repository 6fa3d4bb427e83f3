package com.novell.gw.jclient.application.resources;

import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * String resources which are used by the application.
 */
public class StringResources
{

    /**
     * Declared before the string fields so it exists before any bundle is read.
     */
    private static Logger logger = Logger.getLogger(StringResources.class);

    /**
     * Keyed by the text after the '&' is removed, so two resources with the same visible text
     * share one entry and the last one stored wins. Entries are never removed, so calling init
     * again adds to the map rather than replacing it.
     */
    private static HashMap STRING_MNEMONICS = new HashMap();

    /**
     * The field name is the bundle key: readBundle looks each public field up by its own name, so
     * renaming a field means renaming its key in every language file. Each field keeps the
     * placeholder text until a bundle supplies a value.
     */
    public static String AUTOMATIC_AFTER_C = getUNDEFINED_RESOURCE();
    public static String CLEANUP = getUNDEFINED_RESOURCE();
    public static String FOLDER_D = getUNDEFINED_RESOURCE();
    public static String FORCE = getUNDEFINED_RESOURCE();
    public static String DEFAULT_ACTIONS = getUNDEFINED_RESOURCE();
    public static String PLAIN_TEXT_REPLY_FORMAT_C = getUNDEFINED_RESOURCE();
    public static String GROUPWISE_CLASSIC = getUNDEFINED_RESOURCE();
    public static String INTERNET_STANDARD = getUNDEFINED_RESOURCE();
    public static String SEPARATOR_C = getUNDEFINED_RESOURCE();
    public static String TYPE_MY_REPLY_C = getUNDEFINED_RESOURCE();
    public static String HTML_REPLY_FORMAT_C = getUNDEFINED_RESOURCE();
    public static String HTML_ENHANCED = getUNDEFINED_RESOURCE();
    public static String TOP = getUNDEFINED_RESOURCE();
    public static String BOTTOM = getUNDEFINED_RESOURCE();
    public static String INCLUDE_HEADERS = getUNDEFINED_RESOURCE();
    public static String MORE_COLUMNS = getUNDEFINED_RESOURCE();
    public static String EXTERNAL = getUNDEFINED_RESOURCE();
    public static String SHOW_HIDDEN_FILES = getUNDEFINED_RESOURCE();
    public static String SHOW_HIDDEN_FILES_AND_DIRECTORIES_IN_OPEN_SAVEAS_DIALOGS = getUNDEFINED_RESOURCE();
    public static String SELECT_THE_FOLDER_YOU_WANR = getUNDEFINED_RESOURCE();
    public static String CREATE = getUNDEFINED_RESOURCE();
    public static String ENTER_THE_NAMES_OF_PEOPLE = getUNDEFINED_RESOURCE();
    public static String RIGHT = getUNDEFINED_RESOURCE();
    public static String LEFT = getUNDEFINED_RESOURCE();
    public static String MOVE_LEFT = getUNDEFINED_RESOURCE();
    public static String MOVE_RIGHT = getUNDEFINED_RESOURCE();
    public static String FOLDERS_D = getUNDEFINED_RESOURCE();
    public static String HIDE_NONCHECKLIST_ITEMS = getUNDEFINED_RESOURCE();
    public static String OVERRIDE_QUICKVIEWER_VISIBILITY = getUNDEFINED_RESOURCE();
    public static String SHOW_QUICKVIEWER = getUNDEFINED_RESOURCE();
    public static String YOU_SHARE_LIST_IS_EMPTY = getUNDEFINED_RESOURCE();
    public static String REPLY_TO_ORIGINAL_DISCUSSION_TOPIC  = getUNDEFINED_RESOURCE();
    public static String REPLY_TO_SELECTED_SUBJECT  = getUNDEFINED_RESOURCE();
    public static String REPLY_PRIVATELY_OUTSIDE_DISCUSSION  = getUNDEFINED_RESOURCE();
    public static String TO_SENDER_ONLY  = getUNDEFINED_RESOURCE();
    public static String TO_ALL_SENDER_AND_RECIPIENTS  = getUNDEFINED_RESOURCE();
    public static String DEFAULT_FONT_LINUX  = getUNDEFINED_RESOURCE();
    public static String DEFAULT_FONT_MAC  = getUNDEFINED_RESOURCE();
    public static String DEFAULT_FONT_WINDOWS  = getUNDEFINED_RESOURCE();
    public static String DEFAULT_FONT_SIZE_LINUX  = getUNDEFINED_RESOURCE();
    public static String DEFAULT_FONT_SIZE_MAC  = getUNDEFINED_RESOURCE();
    public static String DEFAULT_FONT_SIZE_WINDOWS  = getUNDEFINED_RESOURCE();
    public static String UNABLE_TO_SHARE_FOLDER  = getUNDEFINED_RESOURCE();
    public static String THE_GROUP_IS_BEING_EXPANDED  = getUNDEFINED_RESOURCE();

    public static String FILE_CHOOSER_LOOK_IN  = getUNDEFINED_RESOURCE();
    public static String FILE_CHOOSER_FILE_NAME  = getUNDEFINED_RESOURCE();
    public static String FILE_CHOOSER_FILES_OF_TYPE  = getUNDEFINED_RESOURCE();
    public static String FILE_CHOOSER_UP_FOLDER_TOOLTIP  = getUNDEFINED_RESOURCE();
    public static String FILE_CHOOSER_HOME_FOLDER_TOOLTIP  = getUNDEFINED_RESOURCE();
    public static String FILE_CHOOSER_NEW_FOLDER_TOOLTIP  = getUNDEFINED_RESOURCE();
    public static String FILE_CHOOSER_LIST_VIEW_TOOLTIP  = getUNDEFINED_RESOURCE();
    public static String FILE_CHOOSER_DETAILS_VIEW_TOOLTIP  = getUNDEFINED_RESOURCE();
    public static String FILE_CHOOSER_ALL_FILES  = getUNDEFINED_RESOURCE();
    public static String FILE_CHOOSER_SAVE_BUTTON_TOOLTIP  = getUNDEFINED_RESOURCE();
    public static String FILE_CHOOSER_OPEN_BUTTON_TOOLTIP  = getUNDEFINED_RESOURCE();
    public static String FILE_CHOOSER_CANCEL_BUTTON_TOOLTIP  = getUNDEFINED_RESOURCE();

    public static String PERSON  = getUNDEFINED_RESOURCE();
    public static String CONTACT_TYPE_C  = getUNDEFINED_RESOURCE();
    public static String FILE_CHOOSER_DELETE_FILE  = getUNDEFINED_RESOURCE();
    public static String FILE_CHOOSER_FILES  = getUNDEFINED_RESOURCE();
    public static String FILE_CHOOSER_FILTER_C  = getUNDEFINED_RESOURCE();
    public static String FILE_CHOOSER_FOLDERS  = getUNDEFINED_RESOURCE();
    public static String FILE_CHOOSER_NEW_FOLDER  = getUNDEFINED_RESOURCE();
    public static String FILE_CHOOSER_FOLDER_NAME_C  = getUNDEFINED_RESOURCE();
    public static String FILE_CHOOSER_OPEN  = getUNDEFINED_RESOURCE();
    public static String FILE_CHOOSER_SELECTION_C  = getUNDEFINED_RESOURCE();
    public static String FILE_CHOOSER_RENAME_FILE = getUNDEFINED_RESOURCE ();
    public static String FILE_CHOOSER_RENAME_FILE_TO = getUNDEFINED_RESOURCE ();
    public static String FILE_CHOOSER_RENAME_ERROR_TEXT  = getUNDEFINED_RESOURCE ();
    public static String DUPLICATE_WORD = getUNDEFINED_RESOURCE();
    public static String PUNCTUATION_PROBLEM = getUNDEFINED_RESOURCE();
    public static String BYSY_SEARCH_NO_VALID_USERS = getUNDEFINED_RESOURCE();
    public static String AM = getUNDEFINED_RESOURCE();
    public static String PM = getUNDEFINED_RESOURCE();
    public static String ERROR_LOADING_HTML_PAGE = getUNDEFINED_RESOURCE();
    public static String PRINT_HEADER = getUNDEFINED_RESOURCE();

    public static String HTML_ONLY_WARNING = getUNDEFINED_RESOURCE();

    public static String HSB_RED_TEXT = getUNDEFINED_RESOURCE();
    public static String HSB_BLUE_TEXT = getUNDEFINED_RESOURCE();
    public static String HSB_GREEN_TEXT = getUNDEFINED_RESOURCE();
    public static String HSB_BRIGHTNESS_TEXT = getUNDEFINED_RESOURCE();
    public static String HSB_SATURATION_TEXT = getUNDEFINED_RESOURCE();
    public static String HSB_HUE_TEXT = getUNDEFINED_RESOURCE();
    public static String HSB_NAME_TEXT = getUNDEFINED_RESOURCE();
    public static String SAMPLE_TEXT = getUNDEFINED_RESOURCE();
    public static String RGB_NAME_TEXT = getUNDEFINED_RESOURCE();
    public static String RGB_BLUE_TEXT = getUNDEFINED_RESOURCE();
    public static String RGB_GREEN_TEXT = getUNDEFINED_RESOURCE();
    public static String RGB_RED_TEXT = getUNDEFINED_RESOURCE();
    public static String SWATCHES_RECENT_TEXT_C = getUNDEFINED_RESOURCE();
    public static String SWATCHES_NAME_TEXT = getUNDEFINED_RESOURCE();
    public static String PREVIEW_TEXT = getUNDEFINED_RESOURCE();
    public static String SATURATION_TEXT_C = getUNDEFINED_RESOURCE();
    public static String VALUE_TEXT_C = getUNDEFINED_RESOURCE();
    public static String HUE_TEXT_C = getUNDEFINED_RESOURCE();
    public static String GREEN_TEXT_C = getUNDEFINED_RESOURCE();
    public static String RED_TEXT_C = getUNDEFINED_RESOURCE();
    public static String BLUE_TEXT_C = getUNDEFINED_RESOURCE();
    public static String COLOR_NAME_TEXT_C = getUNDEFINED_RESOURCE();

    public static String MAIN = getUNDEFINED_RESOURCE();
    public static String TOOLBAR = getUNDEFINED_RESOURCE();
    public static String ITEM_CONTEXT = getUNDEFINED_RESOURCE();
    public static String FOLDER_CONTEXT = getUNDEFINED_RESOURCE();

    public static String DRAG_ITEMS_HERE_TO_ADD_THEM_TO_THE_CHECKLIST = getUNDEFINED_RESOURCE();

    public static String SHOW_IN_CHECKLIST = getUNDEFINED_RESOURCE();

    public static String READ_NEXT_AFTER_ACCEPT_DECLINE_OR_DELETE = getUNDEFINED_RESOURCE();

    public static String L_PLACE = getUNDEFINED_RESOURCE();
    public static String L_PRIORITY = getUNDEFINED_RESOURCE();
    public static String PLACE = getUNDEFINED_RESOURCE();
    public static String PRIORITY_TASK = getUNDEFINED_RESOURCE();

    public static String PRINT_PLACE = getUNDEFINED_RESOURCE();

    public static String WEB_RENDERER_VERSION = getUNDEFINED_RESOURCE();
    public static String WEB_RENDERER_COPYRIGHT = getUNDEFINED_RESOURCE();
    public static String WEB_RENDERER_HOMEPAGE = getUNDEFINED_RESOURCE();
    public static String WEB_RENDERER_LICENSED = getUNDEFINED_RESOURCE();

    public static String VIEW_SOURCE = getUNDEFINED_RESOURCE();

    public static String ERROR_COULD_NOT_INSERT_ATTACHMENTS_LIST = getUNDEFINED_RESOURCE();
    public static String ERROR_WHILE_READING_ATTACHMENT_FILE = getUNDEFINED_RESOURCE();

    public static String GROUPWISE_ERROR = getUNDEFINED_RESOURCE();
    public static String UNEXPECTED_EXCEPTION = getUNDEFINED_RESOURCE();

    public static String RENAME_FOLDER = getUNDEFINED_RESOURCE();
    public static String CURRENT_NAME_C = getUNDEFINED_RESOURCE();
    public static String NEW_NAME_C = getUNDEFINED_RESOURCE();

    public static String ABORT = getUNDEFINED_RESOURCE();
    public static String RETRY = getUNDEFINED_RESOURCE();
    public static String IGNORE = getUNDEFINED_RESOURCE();

    public static String ITEM_DELETION_METHOD = getUNDEFINED_RESOURCE();

    public static String DEL_KEY = getUNDEFINED_RESOURCE();
    public static String DELETE_KEY = getUNDEFINED_RESOURCE();
    public static String BACKSPACE_KEY = getUNDEFINED_RESOURCE();

    public static String INTERFACE_FONT_C = getUNDEFINED_RESOURCE();

    /**
     * For tests purposes only.
     */
    public static void initTestStringResources()
    {
        // Goes through initStringResources, so the test bundle is loaded for the engine's locale
        // and falls back to the normal GWClient bundle if it cannot be found.
        initStringResources("com/novell/gw/jclient/application/resources/lang/GWClient_test");
    }

    /**
     * A null locale means the JVM default. If no bundle can be loaded at all, the fields keep the
     * values they already have.
     */
    public static void init(Locale locale)
    {
        ResourceBundle bundle = null;
        if (locale == null)
            bundle = loadBundle("com/novell/gw/jclient/application/resources/lang/GWClient", Locale.getDefault());
        else
            bundle = loadBundle("com/novell/gw/jclient/application/resources/lang/GWClient", locale);

        readBundle(bundle);
    }

    public static void initStringResources(String bundleName)
    {
        ResourceBundle bundle = null;
        // The engine's locale takes priority over the JVM default.
        Locale currLocale = EngineCommandManager.getLocale();
        if (currLocale == null)
            currLocale = Locale.getDefault();
        // A null name skips straight to the GWClient bundle.
        if(bundleName != null)
            bundle = loadBundle(bundleName, currLocale);

        //fall back to the default GWClient bundle
        if (bundle == null)
            bundle = loadBundle("com/novell/gw/jclient/application/resources/lang/GWClient", currLocale);

        readBundle(bundle);
    }

    /**
     * Sets every public field of this class to the bundle entry of the same name,
     * with the mnemonic marker removed.
     */
    private static void readBundle(ResourceBundle rb)
    {
        // With a null bundle nothing is changed, so the fields keep their placeholders or the
        // values from an earlier load.
        if (rb != null)
        {
            int notFoundCount = 0;

            // getFields returns only public fields, so the logger and the mnemonic map are never
            // touched. Every public field here is a String, which the reflective set relies on.
            Field[] fields = StringResources.class.getFields();
            for (int f = 0; f < fields.length; f++)
            {
                try
                {
                    String resource = rb.getString(fields[f].getName());
                    // An empty entry leaves the field as it was. Unlike a missing key, it is not
                    // reset to the placeholder and is not counted.
                    if (resource != null && resource.length() > 0)
                    {
                        try
                        {
                            String resToSet = getMnemonicFree(resource);
                            fields[f].set(null, resToSet);
                            // Stores the mnemonic under the stripped text, which is the same value
                            // UI code will later pass to getMnemonic.
                            putMnemonicInfo(resToSet, resource);
                        }
                        catch(Exception e)
                        {
                            System.out.println("Failed to set value for field "+fields[f].getName());
                        }
                    }
                }
                catch(MissingResourceException mre)
                {
                    logger.debug("no resource for "+fields[f].getName());

                    try
                    {
                        // Resets the field so a value from a previously loaded locale does not
                        // survive a switch to a bundle that lacks the key.
                        fields[f].set(null, getUNDEFINED_RESOURCE());
                    }
                    catch(Exception e)
                    {
                        System.out.println("Failed to set value for field "+fields[f].getName());
                    }

                    notFoundCount = notFoundCount + 1;
                }
            }
            if (notFoundCount > 0)
                System.err.println("\n\n!!! WARNING: THERE ARE NO RESOURCES FOR " + notFoundCount + " STRINGS.\n\n");
        }
    }

    private static void putMnemonicInfo(String resToSet, String resource)
    {
        // The index found in the raw string is also the correct index in the stripped string. In
        // "Save &As", '&' sits at 5, and once it is removed 'A' is at 5.
        int index = getMnemonicIndex(resource);
        //mnemonic present?
        if (index >= 0)
        {
            char mnemonic = getMnemonicChar(resource);
            STRING_MNEMONICS.put(resToSet, new MnemonicInfo(mnemonic, index));
        }
    }

    /**
     * For text that is not one of the fields above: removes the marker and records its mnemonic,
     * so getMnemonic and getDisplayedMnemonicIndex work on the returned string.
     */
    public static String readMnemonicInfo(String resource)
    {
        String result = getMnemonicFree(resource);
        putMnemonicInfo(result, resource);
        return result;
    }

    private static ResourceBundle loadBundle(String bName, Locale loc)
    {
        ResourceBundle rb = null;
        try
        {
            rb = PropertyResourceBundle.getBundle(bName, loc);
            // getBundle may return a parent bundle, for example the base file, when the requested
            // locale has no file. This is reported rather than treated as a failure.
            if (loc.equals(rb.getLocale()))
            {
                logger.debug("+ String resources for locale " + loc + " found and loaded.");
            }
            else
            {
                System.err.println("\n!!! No string resources for "
                                   + loc.toString() + ". "
                                   + "Loaded for " + rb.getLocale().toString() + " locale instead.\n");
            }
        }
        catch (MissingResourceException mre)
        {
            // Only one retry is made. The second call runs with Locale.US, so if that also fails
            // it ends here and null is returned.
            if (!loc.equals(Locale.US))
            {
                rb = loadBundle(bName, Locale.US);
            }
            else
            {
                logger.debug("- No string resources for locale " + loc.getDisplayName() + '.');
                logger.debug("- Will be used default values.");
            }
        }
        return rb;
    }

    public static String formatString(String msg, String[] args)
    {
        // MessageFormat treats single quotes and braces as syntax, so a literal apostrophe in a
        // bundle text must be written as two.
        return MessageFormat.format(msg, args);
    }

    public static int getDisplayedMnemonicIndex(String s)
    {
        MnemonicInfo mi = (MnemonicInfo)(STRING_MNEMONICS.get(s));

        // -1 means no mnemonic should be underlined.
        return (mi != null ? mi.getMnemonicIndex() : -1);
    }

    public static char getMnemonic(String s)
    {
        MnemonicInfo mi = (MnemonicInfo)(STRING_MNEMONICS.get(s));
        // 0 means no mnemonic.
        return (mi != null ? mi.getMnemonic() : 0);
    }

    // removes the first '&' (the mnemonic marker) from the string
    private static String getMnemonicFree(String s)
    {
        if (s == null) return null;
        int index;
        // Only the first '&' is removed. It is removed even when it is the last character or is
        // followed by a non-letter, so "&&x" becomes "&x" and records no mnemonic.
        if ((index = s.indexOf('&')) == -1) return s;
        else if (index == 0) return s.substring(1, s.length());
        else
        {
            StringBuffer sb = new StringBuffer(s);
            return sb.deleteCharAt(index).toString();
        }
    }

    private static char getMnemonicChar(String s)
    {
        if (s == null) return 0;
        int index;
        // May return a non-letter, but putMnemonicInfo calls this only after getMnemonicIndex has
        // confirmed that a letter follows the '&'.
        if ((index = s.indexOf('&')) == -1) return 0;
        else if (index + 1 == s.length()) return 0;
        else return s.charAt(index + 1);
    }

    private static int getMnemonicIndex(String s)
    {
        if (s == null) return -1;
        int index;
        // A trailing '&' or one followed by a non-letter gives -1, so no mnemonic is recorded even
        // though the '&' is still stripped.
        if ((index = s.indexOf('&')) == -1) return -1;
        else if (index + 1 == s.length()) return -1;
        else
            return (Character.isLetter(s.charAt(index + 1)) ? index : -1);
    }

    public static String getUNDEFINED_RESOURCE()
    {
        // All fields start with this text and go back to it for missing keys, so it marks any
        // string the bundle did not supply.
        return "!!!!! UNDEFINED RESOURCE !!!!!";
    }

    /**
     * The mnemonic character and its index in the text with the '&' removed.
     */
    private static class MnemonicInfo
    {
        private char mnemonic;
        private int mnemonicIndex;

        public MnemonicInfo(char mnem, int index)
        {
            mnemonic = mnem;
            mnemonicIndex = index;
        }

        public char getMnemonic()
        {
            return mnemonic;
        }

        public int getMnemonicIndex()
        {
            return mnemonicIndex;
        }
    }
}
