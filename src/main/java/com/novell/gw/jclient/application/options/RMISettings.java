/*
 * Keeps the RMI port in one shared instance backed by a serialized Hashtable in the options
 * folder. The constructor reads the file once. storeRMIPort updates the table and rewrites the
 * whole file. getRMIPort reads only the in-memory table and falls back to 1099 when no port is
 * stored. IO and class-not-found errors are logged rather than thrown.
 */
package com.novell.gw.jclient.application.options;

import com.novell.gw.jclient.bl.om.PathManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;

import org.apache.log4j.Logger;

public class RMISettings implements Serializable {
	
	private static Logger logger = Logger.getLogger(RMISettings.class);	
	
	private static final String	PROPS_FILE_NAME			  = "rmi.options";
	
	private static final String	SETTING_RMI_PORT		  = "rmi.port";
	private static final int	DEFAULT_RMI_PORT		  = 1099;		
	
	private static RMISettings instance;	

	private String				optionsFileName;
	
	private Hashtable settings = null;	

	public static RMISettings getInstance() {
    	if (instance == null) {
    		instance = new RMISettings();
    	}
		return instance;		
	}
	
	private RMISettings() {
		// The file name is appended with no separator inserted, so the path returned by
		// getBaseOptionsPath must supply it.
		optionsFileName = PathManager.getInstance().getBaseOptionsPath() + PROPS_FILE_NAME;		
		settings = new Hashtable();		
		// If the file is missing or unreadable, the error is logged and the table stays empty, so
		// getRMIPort returns the default.
		load(optionsFileName);
    }

	private void save() {
		try {
			File file = new File(optionsFileName);
			// On the first start the server stores its port before GWClient creates the options folder.
			file.getParentFile().mkdirs();
			// createNewFile does nothing when the file already exists; the output stream then
			// truncates it before the table is written.
			file.createNewFile();
			
			FileOutputStream fos = new FileOutputStream(file);
			try {
				ObjectOutputStream ois = new ObjectOutputStream(fos);
				writeObject(ois);
				ois.close();
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			logger.error(e, e);
		}
	}

	
	private void load(String fileNameString) {
		try {
			FileInputStream is;
			is = new FileInputStream(fileNameString);
			try {
				ObjectInputStream ois = new ObjectInputStream(is);
				readObject(ois);
			} finally {
				is.close();
			}
		} catch (IOException e) {
			logger.error(e, e);
		} catch (ClassNotFoundException e) {
			logger.error(e, e);
		} 
	}
	
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.writeObject(settings);
	}

	private void readObject(ObjectInputStream ois)
		throws IOException,	ClassNotFoundException {
		settings = (Hashtable)ois.readObject();
	}
	
	public void storeRMIPort(int port) {
		settings.put(SETTING_RMI_PORT, new Integer(port));
		save();
	}
	
	public int getRMIPort() {
		int port = DEFAULT_RMI_PORT;
		Integer value = (Integer) settings.get(SETTING_RMI_PORT);
		if (value != null) {
			port = value.intValue();
		}
		return port;
	}
	
}
