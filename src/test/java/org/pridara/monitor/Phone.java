/*
 * Drives the MIDlet for the integration tests. start launches the jar in MicroEmulator's Headless
 * and waits for Results. fire, setup and waitFor then move between screens by command label and
 * title, and text reads the current screen. Each call goes through the current MIDlet's
 * DisplayAccess, so it acts on whatever screen is shown at that moment.
 */
package org.pridara.monitor;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * The phone for the tests: starts the MIDlet jar in MicroEmulator's Headless as the phone starts
 * it, and fires its commands as the soft keys do.
 */
public class Phone {

	public static void start() throws InterruptedException {
		// The FileSystem implementation gives the MIDlet file access. The jar must already be
		// built under target.
		Headless.main(new String[] { "--quiet", "--impl", "org.microemu.cldc.file.FileSystem", "target/jnetmon-0.5.jar" });
		waitFor("Results");
	}

	private static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	// Waits until the screen with this title is shown, and returns it
	public static Displayable waitFor(String title) throws InterruptedException {
		// Polls every 100 ms for up to 100 tries, about ten seconds, before failing.
		for (int i = 0; i < 100; i++) {
			Displayable current = display().getCurrent();
			if (current != null && title.equals(current.getTitle())) {
				return current;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no screen " + title + " but " + display().getCurrent().getTitle());
	}

	// Fires the command with this label on the screen shown, as its key does
	public static void fire(String label) {
		Vector commands = display().getCurrentUI().getCommandsUI();
		for (int i = 0; i < commands.size(); i++) {
			Command cmd = ((CommandUI) commands.elementAt(i)).getCommand();
			// Takes the first command with this label and passes it, with the screen shown now, to
			// the display's commandAction.
			if (cmd.getLabel().equals(label)) {
				display().commandAction(cmd, display().getCurrent());
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + display().getCurrent().getTitle());
	}

	// Opens Setup and returns it
	public static Form setup() throws InterruptedException {
		fire("Setup");
		return (Form) waitFor("Setup");
	}

	// The text on the screen shown
	public static String text() {
		Displayable current = display().getCurrent();
		if (current instanceof Alert) {
			return ((Alert) current).getString();
		}
		String text = "";
		// Any screen other than an Alert must be a Form, else this cast throws. Only StringItem
		// texts are joined, with nothing between them, so every line break comes from the texts
		// themselves.
		Form form = (Form) current;
		for (int i = 0; i < form.size(); i++) {
			if (form.get(i) instanceof StringItem) {
				text += ((StringItem) form.get(i)).getText();
			}
		}
		return text;
	}
}
