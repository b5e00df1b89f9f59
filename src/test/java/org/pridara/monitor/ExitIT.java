/*
 * Checks that Exit stores the Setup values in the JNetMon record store, and that loading skips a
 * record it cannot read. Phone.start runs once for the class.
 */
package org.pridara.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Arrays;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class ExitIT {

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@Test
	public void exitSavesThePreferencesForTheNextStart() throws Exception {
		Form setup = Phone.setup();
		((ChoiceGroup) setup.get(0)).setSelectedIndex(9, false);
		((TextField) setup.get(1)).setString("c:/exit/");
		((TextField) setup.get(2)).setString("51");
		((TextField) setup.get(3)).setString("3");
		Phone.fire("Ok");
		Phone.waitFor("Results");
		Phone.fire("Exit");
		// Reads the store the way the next start would.
		JAppProperties saved = new JStoreRecords().loadFromStore();
		assertEquals("c:/exit/ 51 3", saved.getFileName() + " " + saved.getSCBSChannel() + " " + saved.getCbsTimeout());
		assertEquals(false, saved.getIsShowed()[9]);
		assertEquals(true, saved.getIsShowed()[10]);
	}

	@Test
	public void aRecordTooShortToReadIsSkipped() throws Exception {
		byte[] data = new JAppProperties("c:/read/").toBytes();
		// Drops the last byte, so reading runs out of data and must throw IOException.
		byte[] tooShort = Arrays.copyOf(data, data.length - 1);
		try {
			new JAppProperties(tooShort);
			fail("read a record too short");
		} catch (IOException expected) {
		}
		try {
			// Starts from an empty store; the exception thrown when none exists is ignored.
			RecordStore.deleteRecordStore("JNetMon");
		} catch (Exception none) {
		}
		RecordStore store = RecordStore.openRecordStore("JNetMon", true);
		store.addRecord(data, 0, data.length);
		// The good record goes first; the load must still return its file name after meeting the
		// short one.
		store.addRecord(tooShort, 0, tooShort.length);
		store.closeRecordStore();
		assertEquals("c:/read/", new JStoreRecords().loadFromStore().getFileName());
	}
}
