package org.pridara.forms;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Shows an About form
 */
public class JAboutForm extends Form implements CommandListener {

	// reference to the main form; this is used to provide
	// a JAboutForm with a way to close when it is finished
	private JMyForm myForm;

	// commands
	private Command cmdBack;

	/**
	 * The text is built once, so the version shown is whatever myForm reports now. JMyForm creates
	 * a new instance each time About is chosen, so the text always matches the current
	 * preferences.
	 */
	public JAboutForm(JMyForm _myForm) {
		super("About");

		myForm = _myForm;

		cmdBack = new Command("Back", Command.BACK, 1);

		this.addCommand(cmdBack);
		this.append(getAboutText());

		this.setCommandListener(this);
	}

	// According to the command selected, an operation is executed
	public void commandAction(Command cmd, Displayable displayable) {
		if (cmd == cmdBack) {
			this.onShowMain();
		}
	}

	/**
	 * Returning goes through JMyForm.onShowMain, which also reloads the results and can block for
	 * the CBS timeout.
	 */
	private void onShowMain() {
		myForm.onShowMain();
	}

	private String getAboutText() {
		String text = "";
		text += "JNetMon version " + myForm.getAppVersion() + " (C) 2008";
		text += "\n\nJNetMon simply displays some radio related information (e.g., Cell-ID, LAC, MCC, MNC etc.) which is usually inaccessable from any of the built in phone applications.";
		text += "\n\nJNetMon will only work on JP-7 (Java Platform 7) Sony Ericsson phones K610, K800, K790, W850, Z710 and W710 with the correct firmware.";
		text += "\n\nIdea: Alex Sample (alex@sample.example)";
		text += "\n\nAuthor: Jordan Placeholder (jordan@placeholder.example)";
		return text;
	}
}
