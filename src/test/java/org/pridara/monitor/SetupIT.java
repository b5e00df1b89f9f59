/*
 * Checks that Ok stores the Setup form and Back discards its edits. It also checks that cleared
 * choices hide result lines and that an empty CBS timeout raises an alert.
 */
package org.pridara.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class SetupIT {

	private static String field(Form setup, int index) {
		return ((TextField) setup.get(index)).getString();
	}

	@Test
	public void okStoresTheSetupAndBackDoesNot() throws Exception {
		Phone.start();
		Form setup = Phone.setup();
		((TextField) setup.get(1)).setString("c:/back/");
		Phone.fire("Back");
		Phone.waitFor("Results");
		setup = Phone.setup();
		// The field still holds the stored folder; the edit left with Back was not kept.
		assertEquals("c:/other/", field(setup, 1));
		((ChoiceGroup) setup.get(0)).setSelectedIndex(0, false);
		((ChoiceGroup) setup.get(0)).setSelectedIndex(6, false);
		((TextField) setup.get(1)).setString("c:/ok/");
		((TextField) setup.get(2)).setString("51");
		((TextField) setup.get(3)).setString("2");
		Phone.fire("Ok");
		Phone.waitFor("Results");
		String text = Phone.text();
		assertFalse(text, text.contains("\nMCC:") || text.contains("\nCell-ID:"));
		assertTrue(text, text.contains("\nMNC:") && text.contains("\nCBS:"));
		setup = Phone.setup();
		assertEquals("c:/ok/ 51 2", field(setup, 1) + " " + field(setup, 2) + " " + field(setup, 3));
		assertFalse(((ChoiceGroup) setup.get(0)).isSelected(6));

		// An empty CBS timeout
		((TextField) setup.get(3)).setString("");
		Phone.fire("Ok");
		Phone.waitFor("Error");
		Phone.fire("OK");
		Phone.waitFor("Results");
		assertTrue(Phone.text(), Phone.text().endsWith("\nCBS:null"));
	}
}
