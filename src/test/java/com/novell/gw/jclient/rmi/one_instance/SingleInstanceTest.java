package com.novell.gw.jclient.rmi.one_instance;

import static org.junit.Assert.*;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.novell.gw.jclient.application.ClientTestCase;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.frames.compose.FrameComposeMail;
import com.syreren.Application;

public class SingleInstanceTest extends ClientTestCase {

	@Test
	public void aSecondStartOpensAComposeWindowInTheFirst() throws Exception {
		GWClient.main(new String[] { "/@u-alice", "/ph-" + postOffice().getPath() });
		assertNotNull(Application.getGWMainAppFrame());
		assertNull(lastFrame(FrameComposeMail.class));

		Process second = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-Duser.home=" + System.getProperty("user.home"), "-cp", System.getProperty("java.class.path"),
				GWClient.class.getName(), "/@u-alice", "/ph-" + postOffice().getPath(), "mailto:bob@example.com?subject=Tickets")
				.redirectErrorStream(true).redirectOutput(new File(postOffice(), "second.log")).start();
		assertTrue("second start ends", second.waitFor(60, TimeUnit.SECONDS));

		assertTrue("compose window", waitFor(() -> lastFrame(FrameComposeMail.class) != null));
		FrameComposeMail frame = lastFrame(FrameComposeMail.class);
		assertTrue(waitFor(() -> "Tickets".equals(frame.getNewItem().getSubject())));
		assertEquals(1, Application.getGWMainAppFramesCount());
	}
}
