/*
 * Logs one user in online, switches the store to caching and checks that the engine's current mode
 * and the saved login options both read 6. After a relogin the store must still be caching and the
 * switch must no longer be offered. Switching back online must set the mode to 1.
 */
package com.novell.gw.jclient.bl.eng_impl;

import static org.junit.Assert.*;

import org.junit.Test;

import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

public class ModeSwitchTest extends PostOfficeTestCase {

	@Test
	public void switchToCachingAndBackOnline() throws Exception {
		GWCommandManager manager = login("alice");
		assertTrue(manager.isOnlineDataStore());
		assertTrue(EngineCommandManager.canSwitchCaching());
		assertTrue(manager.switchToCaching());
		assertTrue(manager.isCachingDataStore());
		assertEquals(6, EngineCommandManager.getCurrentMode());
		assertEquals(6, OptionManager.getInstance().getLoginOptions().getMode());
		EngineCommandManager.relogin();
		assertTrue("still caching after the restart", GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).isCachingDataStore());
		assertFalse(EngineCommandManager.canSwitchCaching());
		assertTrue(GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).switchToOnline());
		assertEquals(1, EngineCommandManager.getCurrentMode());
		// Clears any interrupt flag left on the test thread, so that later blocking calls on it do
		// not fail.
		Thread.interrupted();
	}
}
