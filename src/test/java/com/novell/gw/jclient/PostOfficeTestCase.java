package com.novell.gw.jclient;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.GWUserInfo;

/**
 * Base of the tests that log in: a fresh post office folder and home folder per test class (each
 * test class runs in its own JVM, since the engine holds one login per process).
 */
public abstract class PostOfficeTestCase {

	protected static File postOffice;

	/** The post office folder of this test class, made on first use. */
	protected static File postOffice() throws Exception {
		if (postOffice == null) {
			File home = Files.createTempDirectory("gwhome").toFile();
			System.setProperty("user.home", home.getPath());
			postOffice = new File(home, "po");
			postOffice.mkdirs();
			StringResources.init(Locale.US);
		}
		return postOffice;
	}

	protected static GWCommandManager login(String user) throws Exception {
		postOffice();
		GWUserInfo info = EngineCommandManager.loginUser(
				EngineCommandManager.parseCommandLine(new String[] { "/@u-" + user, "/ph-" + postOffice.getPath() }));
		return GWCommandManager.getInstance(info.getGuid());
	}
}
