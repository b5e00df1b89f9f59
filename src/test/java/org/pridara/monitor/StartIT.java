/*
 * Checks the Results screen shown at start. The network properties are set before Phone.start so
 * that the MIDlet reads them.
 */
package org.pridara.monitor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartIT {

	@Test
	public void startShowsTheResultsFromThePhone() throws Exception {
		System.setProperty("com.sonyericsson.net.mcc", "226");
		System.setProperty("com.sonyericsson.net.mnc", "10");
		// Read as hex: 1A2B is 4096 + 2560 + 32 + 11 = 6699.
		System.setProperty("com.sonyericsson.net.cellid", "1A2B");
		Phone.start();
		String text = Phone.text();
		assertTrue(text, text.matches("(?s)Date/Time: \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d\n.*"));
		assertTrue(text, text.contains("\nMCC: 226 Romania\nMNC: 10 Orange\n"));
		assertTrue(text, text.contains("\nCell-ID: 6699\n"));
	}
}
