/*
 * Checks that loading the string and icon resources leaves nothing undefined, and that the
 * class-directory helper gives a plain file path for a folder whose name has a space. Strings are
 * checked by reflection over the string class's public fields against the US bundle's keys, and
 * icons by reflection over public Icon-typed fields.
 */
package com.novell.gw.jclient.application.resources;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Icon;

import org.junit.Test;

import com.syreren.utils.Utils;

/**
 * Loads the strings and icons the way GWClient does and checks that nothing is left undefined.
 */
public class ResourcesTest {

	@Test
	public void everyStringHasAValueFromTheBundle() throws Exception {
		// The fields are read only after init has loaded the US locale.
		StringResources.init(Locale.US);
		Set names = new HashSet();
		Field[] fields = StringResources.class.getFields();
		for (int i = 0; i < fields.length; i++) {
			names.add(fields[i].getName());
			Object value = fields[i].get(null);
			assertNotNull(fields[i].getName(), value);
			// Besides null, a field still equal to the undefined-resource marker fails the test.
			assertNotEquals(fields[i].getName(), StringResources.getUNDEFINED_RESOURCE(), value);
		}
		ResourceBundle rb = ResourceBundle.getBundle("com/novell/gw/jclient/application/resources/lang/GWClient", Locale.US);
		// Field names and bundle keys must match as sets, so a bundle key with no field also fails
		// here.
		assertEquals(names, rb.keySet());
		assertEquals('O', StringResources.getMnemonic(StringResources.OK));
		assertEquals("a b", StringResources.formatString("{0} {1}", new String[] { "a", "b" }));
	}

	@Test
	public void everyIconIsLoaded() throws Exception {
		assertIconsLoaded(ImageResources.class);
		assertIconsLoaded(com.syreren.resources.ImageResources.class);
		assertNotNull(StartupImageResources.getIcon(StartupImageResources.FILE_GW_ICON));
		assertNotNull(StartupImageResources.getIcon(StartupImageResources.GW_SPLASH_BASE, Locale.US));
	}

	private static void assertIconsLoaded(Class c) throws Exception {
		Field[] fields = c.getFields();
		for (int i = 0; i < fields.length; i++) {
			// Fields of any other type are skipped.
			if (Icon.class.isAssignableFrom(fields[i].getType())) {
				Icon icon = (Icon) fields[i].get(null);
				assertNotNull(c.getName() + "." + fields[i].getName(), icon);
				// A positive width shows that an image was read, not only that an Icon object
				// exists.
				assertTrue(fields[i].getName(), icon.getIconWidth() > 0);
			}
		}
	}

	@Test
	public void theClassDirectoryOfAClassLoadedFromAFolderWithASpaceInItsName() throws Exception {
		File root = new File("target", "class dir").getAbsoluteFile();
		File dir = new File(root, ResourcesTest.class.getPackage().getName().replace('.', '/'));
		dir.mkdirs();
		try (InputStream in = ResourcesTest.class.getResourceAsStream("ResourcesTest.class")) {
			Files.copy(in, new File(dir, "ResourcesTest.class").toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// With a null parent the loader cannot reach the test class path, so the class comes from
		// the copy; false skips static initialisation.
		Class c = Class.forName(ResourcesTest.class.getName(), false, new URLClassLoader(new URL[] { root.toURI().toURL() }, null));
		// The folder URL carries the space percent-encoded, so the expected value is the decoded
		// file path ending in a separator.
		assertEquals(dir.getPath() + File.separator, Utils.getClassDirectory(c));
	}
}
