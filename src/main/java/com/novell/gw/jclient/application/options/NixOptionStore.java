/*
 * Keeps option values in an in-memory Hashtable that is read from a display.options file in the
 * user's options directory on construction and written back by save using Java object
 * serialization. The typed getters cast whatever the table holds, so a key stored under one type
 * and read as another throws ClassCastException. Nothing reaches disk until save is called.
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
import java.util.List;

import org.apache.log4j.Logger;

public class NixOptionStore implements OptionsStore, Serializable {
	private static Logger logger = Logger.getLogger(NixOptionStore.class);

	private String PROPS_FILE_NAME;

	private Hashtable table = null;

	public NixOptionStore () {
		String user_opt_dir = PathManager.getInstance().getUserOptionsPath();
		
		// No separator is inserted, so the file lands inside the options directory only if that
		// path already ends with one.
		PROPS_FILE_NAME = user_opt_dir + "display.options";
		
		table = new Hashtable ();
		// A missing or unreadable file is only logged and the table stays empty, so every getter
		// returns its default.
		load (PROPS_FILE_NAME);
	}
	
	public String getString(String key, String def) {
		String result = def;
		
		if (table.containsKey (key)) {
			result = (String) table.get(key); 
		}
		return result;
	}

	public boolean getBoolean(String key, boolean def) {
		boolean result = def;
		
		if (table.containsKey (key)) {
			result = ((Boolean) table.get(key)).booleanValue();
		}
		
		return result;
	}

	/**
	 * Returns null rather than a default when the key is absent.
	 */
	public Integer getInteger(String key) {
		return (Integer)table.get(key);
	}

	public int getInteger(String key, int def) {
		int result = def;
		
		if (table.containsKey (key)) {
			result = ((Integer) table.get(key)).intValue(); 
		}
		return result;
	}
	
	public List getList(String key) {
		return (List)table.get(key);
	}


	public void put(String key, List val) {
		table.put(key, val);
	}
	
	public void put(String key, String val) {
		table.put(key, val);
	}

	public void put(String key, boolean val) {
		table.put(key, new Boolean (val));
	}

	public void put(String key, int val) {
		table.put(key, new Integer (val));
	}

	public Object remove(String key) {
		return table.remove(key);
	}

	/**
	 * Writes only the table, so the file holds a plain Hashtable that readObject reads back with a
	 * cast.
	 */
	private void writeObject (ObjectOutputStream out) throws IOException {
		out.writeObject(table);
	}
	
	private void readObject (ObjectInputStream in) throws IOException, ClassNotFoundException {
		table = (Hashtable) in.readObject();
	}

	public void save() {
		try {
			File f = new File(PROPS_FILE_NAME);
			// Does nothing if the file exists. The table is written to a temporary file first
			// and only replaces this one once the write has completed.
			f.createNewFile();
			File tmp = new File(PROPS_FILE_NAME + ".tmp");
			FileOutputStream out = new FileOutputStream(tmp);
			boolean written = false;
			try {
				ObjectOutputStream objectOut = new ObjectOutputStream(out);
				writeObject(objectOut);
				objectOut.flush();
				written = true;
			} finally {
				out.close();
				if (!written) {
					tmp.delete();
				}
			}
			// If the rename fails, the temporary file is removed and the failure is only logged,
			// so the previous file is left as it was and the caller is not told.
			if (!tmp.renameTo(f)) {
				tmp.delete();
				throw new IOException("Could not replace " + PROPS_FILE_NAME);
			}
		} catch (IOException e) {
			logger.error (e, e);
		}

	}

	@SuppressWarnings("unchecked") 
	private void load (String fileName) {
		try {
			FileInputStream in = new FileInputStream (fileName);
			try {
				readObject (new ObjectInputStream(in));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			logger.error (e, e);
		} catch (ClassNotFoundException e) {
			logger.error (e, e);
		}		
		
	}
}
