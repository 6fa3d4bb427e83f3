// Stand-in for the outside mail engine: a file attached to a message, kept in the mailbox.
package com.novell.gw.message;

import com.novell.gw.engine.DataStore;

import java.io.*;
import java.nio.file.Files;
import java.util.Date;

public class Attachment implements Serializable {
	int id;
	String fileName, originalPath;
	byte[] data;
	Date date;

	Attachment(int id, String fileName) {
		this.id = id;
		this.fileName = fileName;
		date = new Date();
	}

	Attachment(int id, File f) throws IOException {
		this(id, f.getName());
		originalPath = f.getAbsolutePath();
		data = Files.readAllBytes(f.toPath());
		date = new Date(f.lastModified());
	}

	Attachment copy(int newId, DataStore ds) {
		Attachment a = new Attachment(newId, fileName);
		a.originalPath = originalPath;
		a.data = data;
		a.date = date;
		return a;
	}

	public int getId() { return id; }
	public String getFileName() { return fileName; }
	public String getDisplayName() { return fileName; }
	public String getOriginalFileName() { return originalPath; }
	public long getSize() { return data.length; }
	public Date getDate() { return date; }
	public String getDisplayType() { return "File"; }
	/** The content is kept with the message, so it is always downloaded (0). */
	public int getDownloadState() { return 0; }
	public boolean isSystemAttachment() { return false; }
	public boolean isHTMLMessageBodyText() { return false; }

	byte[] content() {
		return data;
	}

	public boolean saveToFile(String path, boolean replace) {
		File f = new File(path);
		if (f.exists() && !replace)
			return false;
		try (OutputStream out = new FileOutputStream(f)) {
			out.write(content());
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
