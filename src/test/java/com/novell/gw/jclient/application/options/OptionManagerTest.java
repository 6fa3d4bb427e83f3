package com.novell.gw.jclient.application.options;

import static org.junit.Assert.*;

import java.awt.Color;
import java.io.File;
import java.util.Arrays;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.application.alarm.AlarmSet;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.impl.saver.AlarmManager;
import com.novell.gw.jclient.bl.om.items.sendoptions.Notification;
import com.novell.gw.jclient.bl.om.items.sendoptions.Priority;
import com.novell.gw.jclient.bl.om.options.AlarmOptions;
import com.novell.gw.jclient.bl.om.options.EnvironmentOptions;
import com.novell.gw.jclient.bl.om.options.GeneralOptions;
import com.novell.gw.jclient.bl.om.options.InterfaceFontOptions;
import com.novell.gw.jclient.bl.om.options.ItemSendOptions;
import com.novell.gw.jclient.bl.om.options.Options;
import com.novell.gw.jclient.bl.om.options.SendOptions;
import com.novell.gw.jclient.bl.om.options.Signature;

/** Options saved through OptionManager and read back by a new one, as after a restart. */
public class OptionManagerTest extends PostOfficeTestCase {

	private static String guid;

	@BeforeClass
	public static void logIn() throws Exception {
		login("alice");
		guid = EngineCommandManager.getUserGuid();
	}

	private static OptionManager restart() {
		OptionManager.freeInstance();
		return OptionManager.getInstance();
	}

	@Test
	public void generalOptionsAreReadBack() throws Exception {
		GeneralOptions g = OptionManager.getInstance().getGeneralOptions();
		g.setDeletionConfirmation(true);
		g.setReadNextAfter(true);
		g.setItemDeleteKey(8);
		g.setSelectedAddressBookID("book-7");
		OptionManager.getInstance().setGeneralOptions(g);
		GeneralOptions read = restart().getGeneralOptions();
		assertTrue(read.isDeleteConfirmationAllowed());
		assertTrue(read.isReadNextAfter());
		assertEquals(8, read.getItemDeleteKey());
		assertEquals("book-7", read.getSelectedAddressBookID());
	}

	@Test
	public void environmentAndFontOptionsAreReadBack() throws Exception {
		EnvironmentOptions e = OptionManager.getInstance().getEnvironmentOptions();
		e.setHeaderBkColor(Color.ORANGE);
		e.setHeaderAligned(Boolean.TRUE);
		e.setAttachmentIconSizeID(3);
		OptionManager.getInstance().setEnvironmentOptions(e);
		InterfaceFontOptions f = OptionManager.getInstance().getInterfaceFontOptions();
		f.setFontName("Serif");
		f.setFontSize(new Integer(15));
		OptionManager.getInstance().writeOptions(f);
		OptionManager om = restart();
		EnvironmentOptions readEnv = om.getEnvironmentOptions();
		assertEquals(Color.ORANGE, readEnv.getHeaderBkColor());
		assertEquals(Boolean.TRUE, readEnv.isHeaderAligned());
		assertEquals(3, readEnv.getAttachmentIconSizeID());
		InterfaceFontOptions readFont = om.getInterfaceFontOptions();
		assertEquals("Serif", readFont.getFontName());
		assertEquals(new Integer(15), readFont.getFontSize());
	}

	@Test
	public void alarmsAreReadBack() throws Exception {
		AlarmOptions alarms = (AlarmOptions) AlarmManager.getInstance().get();
		Date at = new Date(System.currentTimeMillis() + 3600000L), appt = new Date(at.getTime() + 900000L);
		AlarmSet set = new AlarmSet(at, appt, "");
		set.setPlaySound(false);
		alarms.putAlarmSet("42", set);
		AlarmManager.getInstance().save(alarms);
		AlarmOptions read = (AlarmOptions) restart().readOptions(Options.ALARM_OPTIONS);
		AlarmSet back = read.getAlarmSet("42");
		assertEquals(at, back.getAlarmDate());
		assertEquals(appt, back.getAppointmentDate());
		assertFalse(back.isPlaySound());
	}

	@Test
	public void signatureIsReadBack() throws Exception {
		OptionManager.getInstance().setSignature(new Signature("Regards, A.", true, true, null, false), guid);
		Signature read = restart().getSignature(guid);
		assertEquals("Regards, A.", read.getSignatureText());
		assertTrue(read.isUsedSignature());
		assertTrue(read.isPromptOnAdd());
	}

	@Test
	public void sendOptionsAreReadBack() throws Exception {
		SendOptions so = OptionManager.getInstance().getSendOptions(guid);
		ItemSendOptions iso = so.getItemSendOptions();
		iso.setPriority(Priority.HIGH);
		iso.setReplyRequested(true);
		iso.setReplyWhenConvenient(false);
		iso.setReplyRequestDay(3);
		iso.setRNMailOpened(Notification.NOTIFY_AND_MAIL);
		iso.setRNTaskCompleted(Notification.MAIL_RECEIPT);
		OptionManager.getInstance().setSendOptions(so, guid);
		ItemSendOptions read = restart().getSendOptions(guid).getItemSendOptions();
		assertSame(Priority.HIGH, read.getPriority());
		assertTrue(read.isReplyRequested());
		assertFalse(read.isReplyWhenConvenient());
		assertEquals(3, read.getReplyRequestDay());
		assertEquals(Notification.NOTIFY_AND_MAIL, read.getRNMailOpened());
		assertEquals(Notification.MAIL_RECEIPT, read.getRNTaskCompleted());
		assertEquals(Notification.NONE, read.getRNMailDeleted());
	}

	@Test
	public void archiveLocationIsKeptByTheMailbox() throws Exception {
		String dir = new File(postOffice(), "my-archive").getPath();
		OptionManager.getInstance().setArchiveDir(dir, guid);
		assertEquals(dir, restart().getArchiveDir(guid));
		assertEquals(dir, OptionManager.getInstance().getGeneralOptions().getArchiveDir());
		assertTrue(new File(dir).isDirectory());
	}

	@Test
	public void applicationOptionsAreReadBack() throws Exception {
		ApplicationOptions.getInstance().put("QUICKVIEWER_VISIBLE", Boolean.TRUE);
		ApplicationOptions.getInstance().put("FOLDERLIST_VIEWTYPE", new Integer(1));
		ApplicationOptions.getInstance().put("COLUMNS", Arrays.asList(new String[] { "From", "Subject" }));
		ApplicationOptions.getInstance().saveChanges();
		NixOptionStore read = new NixOptionStore();
		assertTrue(read.getBoolean("QUICKVIEWER_VISIBLE", false));
		assertEquals(1, read.getInteger("FOLDERLIST_VIEWTYPE", 0));
		assertEquals(Arrays.asList(new String[] { "From", "Subject" }), read.getList("COLUMNS"));
	}
}
