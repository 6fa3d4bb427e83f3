/*
 * Sets a password on a mailbox that had none and checks that a wrong old password is refused. It
 * then logs out and has a separate JVM log in with the new password and report that a password is
 * set.
 */
package com.novell.gw.jclient.bl.eng_impl;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.bl.om.GWCommandManager;

public class PasswordChangeTest extends PostOfficeTestCase {

	@Test
	public void theNewPasswordOpensTheMailboxAfterLogout() throws Exception {
		GWCommandManager manager = login("alice");
		assertTrue(manager.changePassword("", "s3cret"));
		assertFalse("wrong old password", manager.changePassword("", "other"));
		EngineCommandManager.logoutUser();
		assertEquals(Arrays.asList("password set true"), StoreJobsTest.otherUser("alice", "password", "s3cret"));
	}
}
