/*
 * Checks the Results screen. Refresh rereads the network system properties set here, a Cell-ID too
 * big for an int raises an Error alert, and Help and About show their text and go back.
 */
package org.pridara.monitor;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class ResultsIT {

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("com.sonyericsson.net.mcc", "226");
		// LAC is read as hex: 0FA0 is 15 × 256 + 160 = 4000.
		System.setProperty("com.sonyericsson.net.lac", "0FA0");
		Phone.start();
	}

	@Test
	public void refreshReadsThePhoneAgain() throws Exception {
		System.setProperty("com.sonyericsson.net.mnc", "99");
		// FF in hex gives Cell-ID 255; the cleared RAT shows as null.
		System.setProperty("com.sonyericsson.net.cellid", "FF");
		System.clearProperty("com.sonyericsson.net.rat");
		Phone.fire("Refresh");
		String text = Phone.text();
		assertTrue(text, text.contains("\nMNC: 99 Unknown\n"));
		assertTrue(text, text.contains("\nRAT: null\n"));
		assertTrue(text, text.contains("\nCell-ID: 255\nLAC: 4000\n"));
	}

	@Test
	public void aCellIdAboveAnIntAlertsAndKeepsItsText() throws Exception {
		// 80000000 in hex is 2147483648, one above Integer.MAX_VALUE.
		System.setProperty("com.sonyericsson.net.cellid", "80000000");
		Phone.fire("Refresh");
		Phone.waitFor("Error");
		Phone.fire("OK");
		Phone.waitFor("Results");
		System.setProperty("com.sonyericsson.net.cellid", "1A2B");
		// No Refresh follows the alert, so the screen still shows the unparsed value.
		assertTrue(Phone.text(), Phone.text().contains("\nCell-ID: 80000000\n"));
	}

	@Test
	public void helpAndAboutShowTheirTextAndGoBack() throws Exception {
		Phone.fire("Help");
		Phone.waitFor("Help");
		assertTrue(Phone.text(), Phone.text().startsWith("[MCC] Mobile Country Code"));
		Phone.fire("Back");
		Phone.waitFor("Results");
		Phone.fire("About");
		Phone.waitFor("About");
		assertTrue(Phone.text(), Phone.text().startsWith("JNetMon version 0.5 "));
		Phone.fire("Back");
		Phone.waitFor("Results");
	}
}
