/*
 * Caches the client's option groups in memory and moves them between that cache, per-group
 * properties files and the server-side command manager. Getters look up optionsHash by ID. On a
 * miss, file-backed groups are loaded through readOptions, which takes the file name from filesMap
 * and a converter from propertiesMap. Login, send and date-time groups are instead created fresh
 * or filled from GWCommandManager. Setters put the object back under its ID and then write it to
 * disk or push it to the server, mostly logging failures rather than rethrowing them. Machine-wide
 * settings come from a lazily built MachineSettings, created only after the engine exists.
 */
package com.novell.gw.jclient.application.options;

import com.syreren.utils.Assertions;
import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.Engine;
import com.novell.gw.engine.EngineLocale;
import com.novell.gw.engine.MachineSettings;
import com.novell.gw.jclient.application.frames.options.compose.country.Language;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.PathManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.options.DateTimeOptions;
import com.novell.gw.jclient.bl.om.options.EnvironmentOptions;
import com.novell.gw.jclient.bl.om.options.GWTimeZoneOptions;
import com.novell.gw.jclient.bl.om.options.GeneralOptions;
import com.novell.gw.jclient.bl.om.options.InterfaceFontOptions;
import com.novell.gw.jclient.bl.om.options.ItemSendOptions;
import com.novell.gw.jclient.bl.om.options.LoginOptions;
import com.novell.gw.jclient.bl.om.options.Options;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;
import com.novell.gw.jclient.bl.om.options.SendOptions;
import com.novell.gw.jclient.bl.om.options.Signature;
import com.novell.gw.jclient.bl.om.options.properties.AlarmOptionsProperties;
import com.novell.gw.jclient.bl.om.options.properties.EnvironmentOptionsProperties;
import com.novell.gw.jclient.bl.om.options.properties.GeneralOptionsProperties;
import com.novell.gw.jclient.bl.om.options.properties.InterfaceFontOptionsProperties;
import com.novell.gw.jclient.bl.om.options.properties.OptionsProperties;
import com.novell.gw.jclient.bl.om.options.properties.PrintingOptionsProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * OptionManager acts as a facade for managing the options in the application.
 * <p>
 * This class manipulates with the options in two ways. First it provides an entry point for the client components to
 * the options framework. Second, it is used for reading and writing the specific options to/ from the underlying
 * platform (file system).
 *
 */
public class OptionManager {
    private static Logger logger = Logger.getLogger(OptionManager.class);
    /**
     * Shared instance handed out by getInstance; freeInstance drops it so the next call builds a
     * fresh manager with an empty cache.
     */
    private static OptionManager instance = null;
    private static final String FILE_GENERAL_OPTIONS = "general.properties";
    private static final String FILE_PRINTING_OPTIONS = "printing.properties";
    private static final String FILE_ENVIRONMENT_OPTIONS = "environment.properties";
    private static final String FILE_ALARM_OPTIONS = "alarm.properties";
    private static final String FILE_INTERFACE_FONT_OPTIONS = "interface_font.properties";
    /**
     * Cache of loaded option objects keyed by option ID string, e.g. "General options" or "Date &
     * Time options"; each setter replaces the entry for its ID.
     */
    private final HashMap optionsHash = new HashMap();
    /**
     * Maps each file-backed option ID to its file name; readOptions rejects any ID not listed
     * here.
     */
    private final HashMap filesMap = new HashMap();
    /**
     * Maps option IDs to the converters that turn Properties into Options and back; writeOptions
     * throws GWCommandException for an ID with no entry.
     */
    private final HashMap propertiesMap = new HashMap();
    private MachineSettings machineSettings;
    /**
     * Cached text option for the current data store; setTextOption resets it to null so the next
     * getTextOption rereads it.
     */
    private MachineSettings.TextOption textOption = null;
    /**
     * Synchronized so two threads calling for the first time cannot each build their own manager.
     */
    public static synchronized OptionManager getInstance() {
        if (instance == null) {
            instance = new OptionManager();
        }
        return instance;
    }

    public static synchronized void freeInstance() {
        instance = null;
    }

    public OptionManager() {
        // Keys here must equal the getID() of the matching Options class, because writeOptions
        // looks up file and converter by options.getID(); e.g. options whose ID is "Printing
        // options" are saved to printing.properties.
        filesMap.put("General options", FILE_GENERAL_OPTIONS);
        filesMap.put("Printing options", FILE_PRINTING_OPTIONS);
        filesMap.put("Environment options", FILE_ENVIRONMENT_OPTIONS);
        filesMap.put("Alarm options", FILE_ALARM_OPTIONS);
        filesMap.put("Interface Font options", FILE_INTERFACE_FONT_OPTIONS);
        propertiesMap.put("General options", new GeneralOptionsProperties());
        propertiesMap.put("Environment options", new EnvironmentOptionsProperties());
        propertiesMap.put("Printing options", new PrintingOptionsProperties());
        propertiesMap.put("Alarm options", new AlarmOptionsProperties());
		propertiesMap.put("Interface Font options",new InterfaceFontOptionsProperties());
    }

    public LoginOptions getLoginOptions() {
        // Login options never touch disk here: a miss creates a default object and only caches it.
        LoginOptions lo = (LoginOptions) optionsHash.get("Login options");
        if (lo == null) {
            lo = new LoginOptions();
            setLoginOptions(lo);
        }
        return lo;
    }

    public void setLoginOptions(LoginOptions options) {
        if (options == null) {
            return;
        }
        optionsHash.put(options.getID(), options);
    }

    public GeneralOptions getGeneralOptions() {
        GeneralOptions generalOptions;
        try {
            // Checked before getOptions fills the cache, so language data is read from the engine
            // only on the first load, not on every call.
            boolean execute = optionsHash.get("General options") == null;
            generalOptions = (GeneralOptions) getOptions("General options");
            if (execute) {
                readLocale(generalOptions);
            }
        } catch(GWCommandException gce) {
            logger.error(gce);
            generalOptions = new GeneralOptions();
            setOptions(generalOptions);
        }
        return generalOptions;
    }

    public String getArchiveDir(String userGuid) {
        // Reads the archive location from the user's command manager and mirrors it into the
        // cached general options, loading them first if needed.
        GWCommandManager gcm = GWCommandManager.getInstance(userGuid);
        String dir = gcm.getArchiveLocation();
        getGeneralOptions().setArchiveDir(dir);
        return dir;
    }

    public void setArchiveDir(String aPath, String userGuid) {
        getGeneralOptions().setArchiveDir(aPath);
        GWCommandManager gcm = GWCommandManager.getInstance(userGuid);
        gcm.setArchiveLocation(aPath);
    }

    private void readLocale(GeneralOptions generalOptions) {
        // The two blocks are separate so a failure listing languages still lets the current
        // interface language be set, and the reverse; both only log.
        try {
            EngineLocale[] locales = EngineLocale.getAvailableLocales();
            // A null or empty locale list leaves the available languages as they were.
            if (locales != null && locales.length > 0) {
                Language[] languages = new Language[locales.length];
                for (int i = 0; i < locales.length; i++) {
                    languages[i] = new Language(locales[i].getCode(), locales[i].getDisplayName());
                }
                generalOptions.setAvailableLanguages(languages);
            }
        } catch(Exception e) {
            logger.error(e, e);
        }

        try {
            EngineLocale locale = getMachineSettings().getInterfaceLanguage();
            generalOptions.setInterfaceLanguage(new Language(locale.getCode(), locale.getDisplayName()));
        } catch(Exception e) {
            logger.error(e, e);
        }
    }

    public void setGeneralOptions(GeneralOptions options) {
        // Caches and writes first; the engine's interface language is then set only when getLocale
        // finds a locale for the chosen code and the != check against the current locale's code
        // passes.
        setOptions(options);
        if (options.getInterfaceLanguage() != null) {
            EngineLocale loc = EngineLocale.getLocale(options.getInterfaceLanguage().getCode());
            if (loc != null && loc.getCode() != EngineLocale.getCurrent().getCode()) {
                getMachineSettings().setInterfaceLanguage(loc);
            }
        }
    }

    public PrintingOptions getPrintingOptions() {
        PrintingOptions po;
        try {
            po = (PrintingOptions) getOptions("Printing options");
        } catch(GWCommandException gce) {
            logger.error(gce);
            po = new PrintingOptions();
            setOptions(po);
        }
        return po;
    }

    public void setPrintingOptions(PrintingOptions options) {
        setOptions(options);
    }

    public SendOptions getSendOptions(String userGuid) {
        // On a miss a new SendOptions is cached through setSendOptions, then its item send options
        // are filled from the server; later calls return the cached object without asking the
        // server again.
        SendOptions sendOptions = (SendOptions) optionsHash.get("Send options");
        boolean execute = sendOptions == null;
        if (execute) {
            sendOptions = new SendOptions();
            setSendOptions(sendOptions, userGuid);
            readServerSendOptions(sendOptions, userGuid);
            execute = false;
        }
        return sendOptions;
    }

    private void readServerSendOptions(SendOptions sendOptions, String userGuid) {
        // Falls back to an empty ItemSendOptions when the server call fails or returns null, so
        // the stored value is not null after this call.
        ItemSendOptions options = null;
        try {
            GWCommandManager gcm = GWCommandManager.getInstance(userGuid);
            options = gcm.getItemSendOptions();
        } catch(GWCommandException e) {
            logger.error(e);
        }
        sendOptions.setItemSendOptions((options == null) ? new ItemSendOptions() : options);
    }

    public Signature getSignature(String userGuid) {
        // Fetches from the server on every call and stores the result in the send options, even
        // when the fetch failed and the value is null.
        Signature signature = null;
        try {
            GWCommandManager gcm = GWCommandManager.getInstance(userGuid);
            signature = gcm.getSignature();
        } catch(GWCommandException e) {
            logger.error(e);
        }
        getSendOptions(userGuid).setSignature(signature);
        return signature;
    }

    public void setSignature(Signature signature, String userGuid) {
        // A null signature is ignored; otherwise it is cached in the send options and the cached
        // value is sent to the server, with errors only logged.
        if (signature != null) {
            try {
                getSendOptions(userGuid).setSignature(signature);
                GWCommandManager gcm = GWCommandManager.getInstance(userGuid);
                gcm.modifySignature(getSendOptions(userGuid).getSignature());
            } catch(GWCommandException e) {
                logger.error(e, e);
            }
        }
    }

    public void setSendOptions(SendOptions options, String userGuid) {
        if (options == null) {
            return;
        }
        // Caches before contacting the server, so a failed server update still leaves the local
        // copy changed.
        optionsHash.put(options.getID(), options);
        if (options.getItemSendOptions() != null) {
            try {
                GWCommandManager gcm = GWCommandManager.getInstance(userGuid);
                gcm.modifyItemSendOptions(options.getItemSendOptions());
            } catch(GWCommandException e) {
                logger.error(e, e);
            }
        }
    }
	
	public InterfaceFontOptions getInterfaceFontOptions(){
		InterfaceFontOptions ifo;
		try {
			// Same cache-or-load path as the other file-backed groups; this group's file sits
			// under the base options path, see getOptionFilePath.
			ifo = (InterfaceFontOptions) getOptions("Interface Font options");
		} catch(GWCommandException gce){
			logger.error(gce);
			ifo = new InterfaceFontOptions();
			setOptions(ifo);
		}
		return ifo;
	}

    public DateTimeOptions getDateTimeOptions() {
        DateTimeOptions dto;
        // Date and time options are memory-only: a miss creates defaults with a fresh time zone
        // object.
        Object object = optionsHash.get("Date & Time options");
        if (object == null) {
            dto = new DateTimeOptions();
            dto.setTimeZoneOptions(new GWTimeZoneOptions());
            optionsHash.put("Date & Time options", dto);
        } else {
            dto = (DateTimeOptions) object;
        }
        // Re-stores the same object under the same key; a cache put only, no file is written.
        setDateTimeOptions(dto);
        return dto;
    }

    public void setDateTimeOptions(DateTimeOptions options) {
        if (options == null) {
            return;
        }
        optionsHash.put("Date & Time options", options);
    }

    public EnvironmentOptions getEnvironmentOptions() {
        EnvironmentOptions eo;
        try {
            eo = (EnvironmentOptions) getOptions("Environment options");
        } catch(GWCommandException gce) {
            logger.error(gce);
            eo = new EnvironmentOptions();
            setOptions(eo);
        }
        return eo;
    }

    public void setEnvironmentOptions(EnvironmentOptions options) {
        setOptions(options);
    }

    void setOptionsToNull() {
        // Clears this instance's cache, unlike clearOptions, which clears the shared instance's
        // cache.
        optionsHash.clear();
    }

    private Options getOptions(String optionsID) throws GWCommandException {
        // Cache-or-load: a miss reads the file, which can throw GWCommandException, and caches the
        // result for later calls.
        Options options = (Options) optionsHash.get(optionsID);
        if (options == null) {
            options = readOptions(optionsID);
            optionsHash.put(optionsID, options);
        }
        return options;
    }

    /**
     * Null is ignored. The object is cached even if the write fails; write errors,
     * GWCommandException included, are logged and swallowed, so callers cannot tell whether it
     * reached disk.
     */
    private void setOptions(Options options) {
        if (options == null) {
            return;
        }
        optionsHash.put(options.getID(), options);
        try {
            writeOptions(options);
        } catch(Exception e){
            logger.error(e);
            logger.debug(e,e);
        }
    }

    public void clearOptions() {
        // Goes through getInstance, which creates the shared manager if none exists yet.
        getInstance().optionsHash.clear();
    }

    public String getCachingPath() {
        MachineSettings machineSettings = getMachineSettings();
        return machineSettings.getPathToCache();
    }

    public void setCashingPath(String newPath) {
        MachineSettings machineSettings = getMachineSettings();
        machineSettings.setPathToCache(newPath);
    }

    public MachineSettings getMachineSettings() {
        if (machineSettings == null) {
            // make sure the engine is initialized before the settings are created
            Engine.getInstance();
            machineSettings = new MachineSettings();
        }
        return machineSettings;
    }

    public MachineSettings.TextOption getTextOption(){
      if(textOption == null){
        // Depends on the current user's current data store, found through the static user GUID;
        // read once and reused until setTextOption clears it.
        GWCommandManager gcm = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
        DataStore dataStore = gcm.getCurrentDataStore();
        textOption = getMachineSettings().getTextOption(dataStore);
      }
      return textOption;
    }
    
    public boolean setTextOption(Boolean aBold, Boolean aItalic, Boolean aUnderline,
                                                   String aFontName, Integer aSize, String aStyleName,
                                                   Integer aStyle, String aColorName, Integer aColor){
        
        GWCommandManager gcm = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
        DataStore theCurrentDataStore = gcm.getCurrentDataStore();
        // Writes through machine settings for the current data store and returns their success
        // flag; the cached text option is dropped afterwards whether or not the write succeeded.
        boolean retValue = getMachineSettings().setTextOption(
                                   theCurrentDataStore, aBold, aItalic, aUnderline,
                                   aFontName, aSize, aStyleName,
                                   aStyle, aColorName, aColor);
        textOption = null;
        return retValue;
    } 

    /**
     * Reads options from the file.
     * <p>
     * Read options from the file and generates the Options object instance for the specified optionName
     * @return Reference to the Options object instance.
     */
    public synchronized Options readOptions(String optionName) throws GWCommandException {
        // Only IDs registered in filesMap can be read; others are reported through the
        // illegal-argument assertion.
        if (!filesMap.keySet().contains(optionName)) {
            Assertions.assertIllegalArgument("Option [" + optionName + "] is not supported");
        }
        Properties props = new Properties();
        try {
            // createOptionsFile makes an empty file when none exists, so a first run loads an
            // empty Properties set and the converter builds the options from that.
            FileInputStream inF = new FileInputStream(createOptionsFile(optionName));
            props.load(inF);
            inF.close();
        } catch(IOException e) {
            logger.error(e);
            throw new GWCommandException("Error while reading file :", e);
        }
        return getOptionsProperties(optionName).readOptions(props);
    }

    /**
     * Writes options to the appropriate surrounding.
     * <p>
     * Writes options to the corresponding property file provided a specific <code>Options</code> instance and its name.
     * Throws <code>GWCommandException</code> if any IO error occurs while working with the properties file.
     */
    public synchronized void writeOptions(Options options) throws GWCommandException {
        Assertions.assertNotNull(options, "Can not write NULL options object");

        String optionName = options.getID();
        // The converter is looked up before the file is opened, so an ID without one throws
        // GWCommandException and no file is created or truncated.
        Properties props = getOptionsProperties(optionName).createProperties(options);

        try {
            // Opening the stream truncates any existing file; the option ID is written as the
            // header comment.
            FileOutputStream outF = new FileOutputStream(createOptionsFile(optionName));
            try {
                props.store(outF, optionName);
            } finally {
                // Closes the stream even when store fails.
                outF.close();
            }
        } catch(IOException e) {
            logger.error(e, e);
            throw new GWCommandException("Failed to write options '" + optionName + "' :", e);
        } catch(Exception e) {
            logger.error("Internal error occured while writing properties to the file.");
           logger.error(e,e);
        }

    }

    private OptionsProperties getOptionsProperties(String optionName) throws GWCommandException {
        OptionsProperties optionsProperties= (OptionsProperties) propertiesMap.get(optionName);
        if(optionsProperties==null){
            throw new GWCommandException("There is no appropriate properties handler for options [" + optionName + "]");
        }
        return optionsProperties;
    }

    private String getOptionFilePath(String optionName) {
        // Defaults to the user options directory; login and interface font files use the base
        // options directory. The file name is appended with no separator, so the directory string
        // must already end with one, e.g. "General options" gives the user path followed by
        // general.properties.
        String optionsFilePath = PathManager.getInstance().getUserOptionsPath();
        if ("Login options".equals(optionName)) {
            optionsFilePath = PathManager.getInstance().getBaseOptionsPath();
        }
		else if ("Interface Font options".equals(optionName)) {
           	 optionsFilePath = PathManager.getInstance().getBaseOptionsPath();
        }
        return optionsFilePath + (String) filesMap.get(optionName);

    }

    private File createOptionsFile(String optionName) throws IOException {
        // Creates an empty file when absent so readers always get a stream; the createNewFile
        // result is not checked, and a missing parent directory surfaces as IOException.
        File optionFile = new File(getOptionFilePath(optionName));
        if (!optionFile.exists()) {
            optionFile.createNewFile();
        }
        return optionFile;
    }
}
