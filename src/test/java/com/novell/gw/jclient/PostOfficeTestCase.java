package com.novell.gw.jclient;

import java.awt.Component;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.GWUserInfo;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.syreren.cache.IDObjectsCollection;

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

	/** The child folder of the parent with the name, or null. */
	protected static AbstractFolder child(AbstractFolder parent, String name) {
		IDObjectsCollection children = parent.getChildFolders();
		for (int i = 0; i < children.size(); i++)
			if (((AbstractFolder) children.getIDObjectAt(i)).getName().equals(name))
				return (AbstractFolder) children.getIDObjectAt(i);
		return null;
	}

	/** The first component of the type in the container or below it, or null. */
	protected static <T extends Component> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				return (T) child;
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	protected static GWCommandManager login(String user) throws Exception {
		postOffice();
		GWUserInfo info = EngineCommandManager.loginUser(
				EngineCommandManager.parseCommandLine(new String[] { "/@u-" + user, "/ph-" + postOffice.getPath() }));
		return GWCommandManager.getInstance(info.getGuid());
	}

	/** Starts main in a child JVM on this class path and home folder (another user of the post office). */
	public static Process startJava(Class<?> main, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"--add-exports", "java.base/sun.security.action=ALL-UNNAMED", "-Duser.home=" + postOffice().getParent(),
				"-cp", System.getProperty("java.class.path"), main.getName()));
		cmd.addAll(Arrays.asList(args));
		return new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
	}

	/** Runs main in a child JVM to its end and gives the lines it printed; fails when it fails. */
	public static List<String> runJava(Class<?> main, String... args) throws Exception {
		Process p = startJava(main, args);
		List<String> lines = new ArrayList<String>();
		BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
		for (String line; (line = r.readLine()) != null;)
			lines.add(line);
		if (p.waitFor() != 0)
			throw new AssertionError(main.getSimpleName() + " " + Arrays.asList(args) + " failed: " + lines);
		return lines;
	}

	/** The arguments first, then the rest. */
	public static String[] join(String[] rest, String... first) {
		List<String> all = new ArrayList<String>(Arrays.asList(first));
		all.addAll(Arrays.asList(rest));
		return all.toArray(new String[0]);
	}
}
