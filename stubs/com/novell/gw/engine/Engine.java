// Stand-in for the outside mail engine: login, modes and the link to the client's callback.
package com.novell.gw.engine;

import java.awt.EventQueue;
import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class Engine {
	private static Engine instance;
	private EngineCallback callback;
	private LoginParameters lastLogin;
	private DataStore user;
	private Timer poller;

	public static synchronized Engine getInstance() {
		if (instance == null)
			instance = new Engine();
		return instance;
	}

	public static LoginParameters parseCommandLine(String[] args) {
		LoginParameters p = new LoginParameters();
		p.parse(args);
		return p;
	}

	public void setCallback(EngineCallback callback) { this.callback = callback; }
	public EngineCallback getCallback() { return callback; }

	/** The logged in user's id, or null. */
	public String getUserId() { return user == null ? null : user.getUserId(); }

	/** Opens (creating it if new) the user's mailbox; asks the callback for what is missing. Null when cancelled. */
	public DataStore login(LoginParameters params, int flags) throws EngineException {
		if (callback != null)
			callback.loginStarted();
		try {
			String po = params.getPostOfficePath();
			PostOffice.use(po != null ? po : MachineSettings.get("postoffice"));
			int mode = params.getMode();
			String info = null;
			while (true) {
				if (params.getUserId() == null || params.getUserId().trim().length() == 0 || info != null) {
					if (callback == null)
						throw new EngineException(info != null ? info : "No user id given");
					int m = callback.getLoginInfo(params, mode == 0 ? 1 : mode, false, info);
					if (m == 0)
						return null;
					mode = m;
				}
				String id = params.getUserId() == null ? "" : params.getUserId().trim();
				if (id.length() == 0 || !id.matches("[\\w.\\-]+")) {
					info = "Invalid user id: " + id;
					continue;
				}
				PostOffice office = PostOffice.get();
				DataStore ds = office.hasMailbox(id) ? office.open(id) : office.create(id, id);
				if (!office.lock(id))
					throw new EngineException(4, id + " is logged in elsewhere");
				String pwd = params.getPassword();
				while (!ds.checkPassword(pwd)) {
					if (callback == null)
						throw new EngineException(1, "Wrong password");
					pwd = callback.getPassword(id);
					if (pwd == null)
						return null;
				}
				params.setPassword(pwd);
				ds.setMode(mode == 6 || mode == 3 ? mode : 1);
				if (params.getPathToCache() != null)
					setPathToCache(params.getPathToCache());
				user = ds;
				lastLogin = params;
				ds.pickUpDrops();
				startPolling();
				ds.cleanup();
				ds.getRuleList().run(1, null, null);
				return ds;
			}
		} finally {
			if (callback != null)
				callback.loginFinished();
		}
	}

	void loggedOut(DataStore ds) {
		if (user == ds)
			user = null;
	}

	private void startPolling() {
		if (poller != null)
			return;
		poller = new Timer("mail-engine-poll", true);
		poller.schedule(new TimerTask() {
			public void run() {
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						if (user != null)
							user.pickUpDrops();
					}
				});
			}
		}, 3000, 3000);
	}

	public DataStore relogin() throws EngineException {
		if (lastLogin == null)
			throw new EngineException(7, "Nobody is logged in");
		DataStore ds = login(lastLogin, 0);
		if (ds == null)
			throw new EngineException(8, "Login cancelled");
		return ds;
	}

	public boolean canSwitchMode(int mode) { return user != null && user.getMode() != mode && (mode == 1 || mode == 6); }

	public void switchMode(int mode) {
		if (!canSwitchMode(mode))
			return;
		user.setMode(mode);
		if (lastLogin != null)
			lastLogin.setMode(mode);
		if (callback != null)
			callback.restartApp(mode);
	}

	public void cancelSync() {
	}

	public boolean canDispose() {
		if (user != null) {
			user.getRuleList().run(2, null, null);
			user.save();
		}
		return true;
	}

	public DataStore getProxyDataStore(ProxyHistoryEntry entry) throws EngineException {
		DataStore ds = PostOffice.get().open(entry.getGuid());
		if (ds == null)
			throw new EngineException(5, "No mailbox for " + entry.getDisplayName());
		if (ds.getProxyAccessList().find(getUserId()) == null)
			throw new EngineException(6, "You have no proxy rights to " + entry.getDisplayName());
		return ds;
	}

	public String getPathToCache() { return new MachineSettings().getPathToCache(); }
	public void setPathToCache(String path) { new MachineSettings().setPathToCache(path); }
	public String getInstallLibPath() { return new File(System.getProperty("user.dir"), "target/lib").getAbsolutePath(); }
	public String getProductVersionName() { return "Mail Engine Stand-in 1.0"; }
	public String getVersionStringNative() { return "1.0"; }
	public String getVersionStringJava() { return System.getProperty("java.version"); }

	public String getResourceString(int code) {
		switch (code) {
		case 0: return "";
		case 1: return "The password is not correct.";
		case 2: return "The address could not be resolved.";
		case 3: return "The item could not be delivered.";
		case 4: return "The mailbox is open in another session.";
		case 5: return "There is no such user in the post office.";
		case 6: return "The owner of this mailbox has not given you proxy rights.";
		case 7: return "Nobody is logged in.";
		case 8: return "The login was cancelled.";
		case 53331: return "The share list is empty.";
		case 0xE811: return "The item could not be delivered to any recipient.";
		case 0xE812: return "Only items received from other users are eligible for junk mail handling.";
		default: return "Engine error " + code + ".";
		}
	}
}
