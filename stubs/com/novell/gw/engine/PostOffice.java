// Stand-in for the outside mail engine: the post office, a folder of mailbox files on this machine.
package com.novell.gw.engine;

import java.io.*;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.StandardOpenOption;
import java.util.*;

public final class PostOffice {
	private static PostOffice current;
	private final File dir;
	private final Map<String, DataStore> open = new HashMap<String, DataStore>();
	private final Properties users = new Properties();
	private final Map<String, FileLock> locks = new HashMap<String, FileLock>();
	// when this process last read or wrote each mailbox file
	private static final Map<File, Long> stamps = new java.util.concurrent.ConcurrentHashMap<File, Long>();
	private int nextId = -1;

	private long usersRead;

	private PostOffice(File dir) {
		this.dir = dir;
		dir.mkdirs();
	}

	/** The users, read again when another process has added one. */
	private synchronized Properties users() {
		File f = new File(dir, "users.properties");
		if (f.exists() && f.lastModified() != usersRead) {
			try (InputStream in = new FileInputStream(f)) {
				users.clear();
				users.load(in);
				usersRead = f.lastModified();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return users;
	}

	/** The current post office; before login the default one. */
	public static synchronized PostOffice get() {
		if (current == null)
			current = new PostOffice(defaultDir());
		return current;
	}

	static synchronized PostOffice use(String path) {
		File d = (path == null || path.length() == 0) ? defaultDir() : new File(path);
		if (current == null || !current.dir.getAbsoluteFile().equals(d.getAbsoluteFile()))
			current = new PostOffice(d);
		return current;
	}

	static File defaultDir() {
		String p = System.getProperty("gw.postoffice");
		return p != null ? new File(p) : new File(System.getProperty("user.home"), ".gwclient-postoffice");
	}

	public File getDir() { return dir; }
	public String getName() { return dir.getName().replaceFirst("^\\.", ""); }

	public synchronized String[] getUserIds() {
		String[] ids = users().stringPropertyNames().toArray(new String[0]);
		Arrays.sort(ids);
		return ids;
	}

	private static String key(String userId) { return userId.trim().toLowerCase(); }
	public synchronized boolean hasMailbox(String userId) { return userId != null && users().containsKey(key(userId)); }
	public synchronized String getFullName(String userId) { return userId == null ? null : users().getProperty(key(userId)); }
	public String getEmail(String userId) { return key(userId) + "@" + getName(); }

	public synchronized int nextId() {
		File f = new File(dir, "next-id");
		try {
			{ // read each time: other processes take ids from the same counter
				nextId = 1;
				if (f.exists())
					try (BufferedReader r = new BufferedReader(new FileReader(f))) {
						nextId = Integer.parseInt(r.readLine().trim());
					}
			}
			int id = nextId++;
			try (Writer w = new FileWriter(f)) { w.write(Integer.toString(nextId)); }
			return id;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The user's mailbox (the open instance if there is one), or null when the user has none. */
	public synchronized DataStore open(String userId) {
		if (!hasMailbox(userId))
			return null;
		DataStore ds = open.get(key(userId));
		// a mailbox this process holds no lock for may have been written by another process since
		if (ds != null && !locks.containsKey(key(userId)) && !Long.valueOf(file(userId).lastModified()).equals(stamps.get(file(userId))))
			ds = null;
		if (ds == null) {
			stamps.put(file(userId), file(userId).lastModified());
			ds = (DataStore) read(file(userId));
			if (!lock(userId))
				ds.setRemote();
			else {
				release(userId);
				open.put(key(userId), ds);
			}
		}
		return ds;
	}

	/** Marks the mailbox as used by this process; false when another process has it. */
	synchronized boolean lock(String userId) {
		if (locks.containsKey(key(userId)))
			return true;
		try {
			FileChannel c = FileChannel.open(new File(dir, key(userId) + ".lock").toPath(), StandardOpenOption.CREATE,
					StandardOpenOption.WRITE);
			FileLock l = c.tryLock();
			if (l == null) {
				c.close();
				return false;
			}
			locks.put(key(userId), l);
			return true;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	synchronized void release(String userId) {
		FileLock l = locks.remove(key(userId));
		if (l != null)
			try {
				l.channel().close();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
	}

	/** Mail for a mailbox that another process has open waits in its drop folder. */
	File dropDir(String userId) { return new File(dir, key(userId) + ".drop"); }

	synchronized DataStore create(String userId, String fullName) {
		DataStore ds = new DataStore(key(userId), fullName == null ? userId : fullName);
		users().setProperty(key(userId), ds.getUserFullName());
		saveUsers();
		open.put(key(userId), ds);
		ds.save();
		return ds;
	}

	synchronized void close(DataStore ds) {
		open.remove(key(ds.getUserId()));
		release(ds.getUserId());
	}

	private void saveUsers() {
		try (OutputStream out = new FileOutputStream(new File(dir, "users.properties"))) {
			users.store(out, null);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	File file(String userId) { return new File(dir, key(userId) + ".mbx"); }

	static synchronized void write(Object o, File f) {
		File tmp = new File(f.getPath() + ".tmp");
		try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
			out.writeObject(o);
		} catch (IOException e) {
			throw new IllegalStateException("Can't write " + f, e);
		}
		f.delete();
		tmp.renameTo(f);
		stamps.put(f, f.lastModified());
	}

	static Object read(File f) {
		try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(f)))) {
			return in.readObject();
		} catch (Exception e) {
			throw new IllegalStateException("Can't read " + f, e);
		}
	}
}
