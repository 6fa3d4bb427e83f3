/*
 * Builds a small project tree in a temporary folder and runs each string tool's main in a child
 * JVM whose working directory is that tree. It then reads what the tool printed or the properties
 * file it wrote. The bundle builder, the string counter and the language builder are each checked
 * against source text written here.
 */
package com.syreren.tools;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The string tools started, as from the project root, in a small project tree made here. */
public class StringToolsTest {

	/**
	 * Paths are relative to the project root, the way the tools are started.
	 */
	private static final String APP = "src/main/java/com/novell/gw/jclient/application/";
	private static final String LANG = "src/main/resources/com/novell/gw/jclient/application/resources/lang/";

	@Rule
	public TemporaryFolder root = new TemporaryFolder();

	private File file(String path, String text) throws Exception {
		File f = new File(root.getRoot(), path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes());
		return f;
	}

	/** Runs main in a child JVM whose working dir is the tree; gives what it printed. */
	private String run(Class<?> main, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), main.getName()));
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).directory(root.getRoot()).redirectErrorStream(true).start();
		// Output is read to the end before waitFor, so a child filling the pipe cannot stall. A
		// nonzero exit fails with that output as the message.
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(out, 0, p.waitFor());
		return out;
	}

	private Properties load(File f) throws Exception {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(f)) {
			p.load(in);
		}
		return p;
	}

	/** The bundle StringBundleBuilder writes for one application source file. */
	private Properties bundleOf(String source) throws Exception {
		file(APP + "A.java", source);
		File bundle = new File(root.getRoot(), APP + "resources/GWClient.properties");
		bundle.getParentFile().mkdirs();
		run(StringBundleBuilder.class);
		return load(bundle);
	}

	@Test
	public void bundleBuilderWritesTheLoadedStrings() throws Exception {
		Properties p = bundleOf("class A { String s = StringResources.loadString(\"Save\") + StringResources.loadString(\"Open\"); }");
		assertEquals("Save", p.get("Save"));
		assertEquals("Open", p.get("Open"));
	}

	@Test
	public void bundleBuilderSkipsALiteralNotClosedByTheCall() throws Exception {
		// The first call's argument is a literal followed by + name, not a whole string, so Open
		// must be the only key written.
		Properties p = bundleOf("class A { String s = StringResources.loadString(\"Hello \" + name) + StringResources.loadString(\"Open\"); }");
		assertEquals("Open", p.get("Open"));
		assertEquals(p.toString(), 1, p.size());
	}

	@Test
	public void counterPrintsItsCounts() throws Exception {
		file(APP + "A.java", "class A {\n}\n");
		file(APP + "b/B.java", "class B {\n\n}\n");
		String out = run(StringCounter.class);
		assertTrue(out, out.contains("java files - 2"));
		// A.java has 2 lines and B.java has 3, so the expected count is 2 + 3 = 5.
		assertTrue(out, out.contains("all strings count is - 5"));
	}

	private static String stringResources() throws Exception {
		// This path resolves against the test JVM's own working directory, not the temporary tree.
		return new String(Files.readAllBytes(new File(APP + "resources/StringResources.java").toPath()));
	}

	/** The English file LangResourceBuilder writes for the StringResources source given. */
	private Properties englishValuesOf(String stringResources) throws Exception {
		file(APP + "resources/StringResources.java", stringResources);
		new File(root.getRoot(), LANG).mkdirs();
		run(LangResourceBuilder.class, "eng");
		return load(new File(root.getRoot(), LANG + "GWClient_en_US.properties"));
	}

	@Test
	public void langBuilderWritesTheEnglishValues() throws Exception {
		Properties p = englishValuesOf(stringResources());
		assertEquals("Next>", p.get("NEXT_G"));
		// Of the names in that source, only NEXT_G is expected to carry an English value.
		assertEquals("only real English values", 1, p.size());
	}

	@Test
	public void langBuilderTellsANameFromItsPluralDeclaredFirst() throws Exception {
		// DAYS now comes before DAY and both get real values. Each name must keep its own value
		// rather than take the one declared before it whose name starts the same way.
		Properties p = englishValuesOf(stringResources().replace(
				"\tpublic static String DAY = UNDEFINED_RESOURCE;\n\tpublic static String DAYS = UNDEFINED_RESOURCE;",
				"\tpublic static String DAYS = \"Days\";\n\tpublic static String DAY = \"Day\";"));
		assertEquals("Day", p.get("DAY"));
		assertEquals("Days", p.get("DAYS"));
	}
}
