/*
 * Runs the New Folder wizard on the event dispatch thread against alice's root folder. It then
 * checks the engine's subfolder array for the new folder, its type and its position. The whole
 * wizard run and the lookup happen in one event task, which returns the created Folder, or null
 * when no subfolder is named Projects.
 */
package com.novell.gw.jclient.application.dialogs.newfolder;

import static org.junit.Assert.*;

import java.util.Arrays;


import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.folder.Folder;
import com.novell.gw.jclient.application.ClientTestCase;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

/** The New Folder wizard: type, then name and position in the tree, then Finish. */
public class CreateFolderDialogTest extends ClientTestCase {

	private static GWMainAppFrame frame;

	@BeforeClass
	public static void start() throws Exception {
		frame = startClient("alice");
	}

	@Test
	public void createAPersonalFolderAtTheChosenPosition() throws Exception {
		final AbstractFolder root = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getRootFolder();
		Folder created = onEdt(() -> {
			CreateFolderDialog dialog = new CreateFolderDialog(frame, root);
			FolderNamePane pane = find(dialog.getContentPane(), FolderNamePane.class);
			// Next must be present. It leads from the type page to the page whose tfName is filled
			// next.
			assertTrue(click(dialog.getContentPane(), StringResources.NEXT_G));
			pane.tfName.setText("Projects");
			// Two Down clicks move the new folder's place in the tree, and the last assertion
			// expects it at index 2 among the root's subfolders.
			click(dialog.getContentPane(), StringResources.DOWN);
			click(dialog.getContentPane(), StringResources.DOWN);
			click(dialog.getContentPane(), StringResources.FINISH);
			for (Folder f : root.getNativeFolder().getSubFolders())
				if (f.getName().equals("Projects"))
					return f;
			return null;
		});
		assertNotNull(created);
		assertEquals(Folder.NORMAL, created.getType());
		// indexOf needs an element equal to created in the array. A result of -1 would mean the
		// folder is missing from the array.
		assertEquals(2, Arrays.asList(root.getNativeFolder().getSubFolders()).indexOf(created));
	}
}
