/*
 * Starts the client in this JVM, then runs GWClient again as a separate java process with the same
 * user, post office and a mailto: argument. The test checks that the second process ends and that
 * the first opened a compose window filled from the mailto:, with still one main frame.
 */
package com.novell.gw.jclient.rmi.one_instance;

import static org.junit.Assert.*;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.novell.gw.jclient.application.ClientTestCase;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.frames.compose.FrameComposeMail;
import com.syreren.Application;

/**
 * GWClient.main twice: the first start runs the client and its RMI server, the second (in a JVM of
 * its own) hands its mailto: to the first and ends.
 */
public class SingleInstanceTest extends ClientTestCase {

	@Test
	public void aSecondStartOpensAComposeWindowInTheFirst() throws Exception {
		GWClient.main(new String[] { "/@u-alice", "/ph-" + postOffice().getPath() });
		assertNotNull(Application.getGWMainAppFrame());
		assertNull(lastFrame(FrameComposeMail.class));

		// The child gets this JVM's class path and user.home, and its output goes to second.log in
		// the post office.
		Process second = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-Duser.home=" + System.getProperty("user.home"), "-cp", System.getProperty("java.class.path"),
				GWClient.class.getName(), "/@u-alice", "/ph-" + postOffice().getPath(), "mailto:bob@example.com?subject=Tickets&body=Two%20seats")
				.redirectErrorStream(true).redirectOutput(new File(postOffice(), "second.log")).start();
		boolean ended = second.waitFor(60, TimeUnit.SECONDS);
		// A child still running after 60 s is killed before the assertion fails.
		if (!ended)
			second.destroyForcibly();
		assertTrue("the second start ends at once", ended);

		assertTrue("compose window", waitFor(() -> lastFrame(FrameComposeMail.class) != null));
		FrameComposeMail frame = lastFrame(FrameComposeMail.class);
		// The window can appear before its fields are set, so the subject is polled as well;
		// getters run on the EDT.
		assertTrue(waitFor(() -> "Tickets".equals(frame.getNewItem().getSubject())));
		assertEquals("bob@example.com", onEdt(() -> frame.getNewItem().getTo()));
		assertEquals("Two seats", onEdt(() -> frame.getItemEditHTMLTextPane().getPlainText()).trim());
		assertEquals(1, Application.getGWMainAppFramesCount());
	}
}
