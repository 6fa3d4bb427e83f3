/*
 * Starts the client and checks that the help manager has an instance and that Help Topics is
 * enabled. It runs the action and finds the JHelp in the help frame it shows. That frame's help
 * set must have a TOC navigator view, and the page shown first must end with /overview.html.
 */
package com.novell.gw.jclient.application.helpsystem;

import static org.junit.Assert.*;

import javax.help.JHelp;

import org.junit.Test;

import com.novell.gw.jclient.application.ClientTestCase;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.frames.FrameHelp;
import com.syreren.AppAction;

/**
 * Help Topics (F1) finds the help set the build packs into target/lib and opens its contents and page.
 */
public class HelpManagerTest extends ClientTestCase {

	@Test
	public void helpTopicsOpensTheShippedHelpSet() throws Exception {
		GWMainAppFrame frame = startClient("alice");
		AppAction topics = frame.getAppActionList().getAction("Help Topics");
		// A null instance here is read as the help set not being found on the class path.
		assertNotNull("HelpManager loads gwclhlpen.hs", HelpManager.getInstance());
		assertTrue(topics.isEnabled());
		onEdt(() -> {
			topics.actionPerformed(null);
			return null;
		});
		FrameHelp shown = showing(FrameHelp.class);
		JHelp help = find(shown.getContentPane(), JHelp.class);
		assertNotNull("the contents", help.getModel().getHelpSet().getNavigatorView("TOC"));
		// Only the end of the URL is compared, so the test holds wherever the help set is
		// unpacked.
		assertTrue(help.getModel().getCurrentURL().toString().endsWith("/overview.html"));
	}
}
