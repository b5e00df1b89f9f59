/*
 * Checks that Write saves the shown result to a file in the Setup folder, and that it alerts when
 * the folder does not exist.
 */
package org.pridara.monitor;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class WriteIT {

	@Test
	public void writeSavesTheLastResultElseAlerts() throws Exception {
		File folder = new File(System.getProperty("user.home"), ".microemulator/filesystem/c:/other");
		folder.mkdirs();
		Phone.start();
		Phone.fire("Write");
		String text = Phone.text();
		// The name comes from the Date/Time line. It is the last two year digits, then the second
		// and first date fields, an underscore, the six time digits and .txt.
		File file = new File(folder, text.replaceFirst(
				"(?s)Date/Time: (\\d\\d)/(\\d\\d)/\\d\\d(\\d\\d) (\\d\\d):(\\d\\d):(\\d\\d).*", "$3$2$1_$4$5$6.txt"));
		assertEquals("JNetMon v 0.5\n" + text + "\n", new String(Files.readAllBytes(file.toPath()), "UTF-8"));

		// A folder that does not exist
		((TextField) Phone.setup().get(1)).setString("c:/none/");
		Phone.fire("Ok");
		Phone.waitFor("Results");
		Phone.fire("Write");
		Phone.waitFor("Error");
	}
}
