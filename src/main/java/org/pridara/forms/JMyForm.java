/*
 * Main results screen: it shows the text returned by JNetMon.getInformations and routes menu
 * commands to the midlet or to the Setup, Help and About screens. Each of those screens is built
 * anew when chosen and returns by calling onShowMain. That makes this form current again and
 * reloads the results, so every return triggers a fresh read of the network values.
 */
package org.pridara.forms;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.pridara.monitor.JNetMon;

/**
 * Shows the MyApp form
 */
public class JMyForm extends Form implements CommandListener {

	// reference to the midlet
	private JNetMon myApp;

	// commands
	private Command cmdExit;
	private Command cmdWrite;
    private Command cmdReload;
    private Command cmdSetup;
    private Command cmdHelp;
    private Command cmdAbout;
	
	public JMyForm(JNetMon _myApp){
		super("Results");
		myApp = _myApp;
		cmdExit = new Command("Exit", Command.BACK, 1);
		cmdWrite = new Command("Write", Command.SCREEN, 2);
        cmdSetup = new Command("Setup", Command.SCREEN, 2);
        cmdReload = new Command("Refresh", Command.SCREEN, 2);
        cmdHelp = new Command("Help", Command.SCREEN, 2);
        cmdAbout = new Command("About", Command.SCREEN, 2);

        this.addCommand(cmdReload);
        this.addCommand(cmdWrite);
        this.addCommand(cmdSetup);
        this.addCommand(cmdHelp);
        this.addCommand(cmdAbout);
        this.addCommand(cmdExit);
        
	    this.setCommandListener(this);
	}
	
	// According to the command selected, an operation is executed
	public void commandAction(Command cmd, Displayable displayable) {
		// Exit runs destroyApp(true) first, which saves the preferences, and only then tells the
		// platform the midlet has finished.
		if (cmd == cmdExit){
			myApp.destroyApp(true);
	    	myApp.notifyDestroyed();
	    }else if (cmd == cmdReload){
	    	this.onReload();
	    }else if (cmd == cmdWrite){
	    	// Write saves the result text the midlet kept from the last reload; it does not reload
	    	// first.
	    	myApp.onWrite();
	    }else if (cmd == cmdSetup){
	    	this.onShowSetup();
	    }else if(cmd == cmdHelp){
	    	this.onShowHelp();
	    }else if(cmd == cmdAbout){
	    	this.onShowAbout();
	    }
	}
	
	public void onShowMain(){
		myApp.getDisplay().setCurrent(this);
		onReload();
	}
	
    /**
     * getInformations runs on the calling UI thread, so with CBS enabled this blocks for the
     * configured timeout before the placeholder is replaced by the full result.
     */
    private void onReload(){
    	String infos = "";
    	this.deleteAll();
    	this.append("Please wait!...");
    	infos = myApp.getInformations();
    	this.deleteAll();
    	this.append(infos);
	}
	
    private void onShowSetup(){
    	JSetupForm setup = new JSetupForm(myApp, this);
    	myApp.getDisplay().setCurrent(setup);
	}
    
    private void onShowHelp(){
    	JHelpForm help = new JHelpForm(this);
    	myApp.getDisplay().setCurrent(help);
	}
    
    private void onShowAbout(){
    	JAboutForm about = new JAboutForm(this);
    	myApp.getDisplay().setCurrent(about);
	}
    
	public String getAppVersion() {
		return myApp.getAppVersion();
	}
	
}
