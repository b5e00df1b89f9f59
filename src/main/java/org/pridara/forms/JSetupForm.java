/*
 * Setup screen that edits the preferences object held by the midlet: which result lines to show,
 * the directory used by Write, and the CBS channel and timeout. The constructor fills the widgets
 * from those preferences. Ok copies them back and Back leaves the preferences untouched; both
 * return to the main form, which reloads the results using the current settings. Nothing is
 * persisted here; saving happens in destroyApp.
 */
package org.pridara.forms;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.pridara.monitor.JNetMon;

/**
 * Shows the SetupForm
 */
public class JSetupForm extends Form implements CommandListener {

	// reference to the midlet
	private JNetMon myApp;
	private JMyForm myForm;

	// commands
	private Command cmdBack;
	private Command cmdOkSetup;

	private ChoiceGroup whatShow;

	private TextField tfCbsChannel;
	private TextField tfCbsTimeout;
	private TextField tfFileName;

	public JSetupForm(JNetMon _myApp, JMyForm _myForm) {
		super("Setup");

		myApp = _myApp;
		myForm = _myForm;

		cmdBack = new Command("Back", Command.BACK, 1);
		cmdOkSetup = new Command("Ok", Command.OK, 1);

		// The order of these eleven choices is the index order of the JAppProperties flags and of
		// the selected[] checks in getInformations, so inserting or reordering one shifts every
		// later result line.
		this.whatShow = new ChoiceGroup("Preferences", ChoiceGroup.MULTIPLE);

		whatShow.append("MCC", null);
		whatShow.append("MNC", null);
		whatShow.append("CMCC", null);
		whatShow.append("CMNC", null);
		whatShow.append("Is on home PLMN", null);
		whatShow.append("RAT", null);
		whatShow.append("Cell-ID", null);
		whatShow.append("LAC", null);
		whatShow.append("status", null);
		whatShow.append("IMEI", null);
		whatShow.append("CBS", null);

		tfFileName = new TextField("File path:", "", 256, TextField.ANY);
		// NUMERIC with at most 4 characters keeps the channel and timeout short integer strings,
		// but an empty field is still accepted and passed on as is.
		tfCbsChannel = new TextField("CBS Channel:", "", 4, TextField.NUMERIC);
		tfCbsTimeout = new TextField("CBS Timeout (sec):", "", 4, TextField.NUMERIC);

		this.addCommand(cmdBack);
		this.addCommand(cmdOkSetup);

		this.append(whatShow);
		this.append(tfFileName);
		this.append(tfCbsChannel);
		this.append(tfCbsTimeout);
		
		// MIDP needs the flag array to be at least as long as the group; the properties always
		// hold eleven flags, one for each of the eleven choices.
		whatShow.setSelectedFlags(myApp.getAppProp().getIsShowed());
		tfFileName.setString(myApp.getAppProp().getFileName());
		tfCbsChannel.setString(myApp.getAppProp().getSCBSChannel());
		tfCbsTimeout.setString(myApp.getAppProp().getCbsTimeout());

		this.setCommandListener(this);
	}

	// According to the command selected, an operation is executed
	public void commandAction(Command cmd, Displayable displayable) {
		if (cmd == cmdOkSetup) {
			this.onOkSetup();
		} else if (cmd == cmdBack) {
			this.onShowMain();
		}
	}

	private void onOkSetup() {
		// A fresh array replaces the stored one, so from then on the properties hold this array
		// rather than the one read at construction.
		boolean[] selected = new boolean[whatShow.size()];
		whatShow.getSelectedFlags(selected);
		myApp.getAppProp().setIsShowed(selected);

		myApp.getAppProp().setFileName(tfFileName.getString());
		myApp.getAppProp().setSCBSChannel(tfCbsChannel.getString());
		myApp.getAppProp().setCbsTimeout(tfCbsTimeout.getString());

		this.onShowMain();
	}

	private void onShowMain() {
		myForm.onShowMain();
	}
}
