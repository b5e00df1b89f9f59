/*
 * Read-only help screen describing each value the results screen can show. Its single Back command
 * hands control to the main form, which makes itself current again and recomputes the results.
 */
package org.pridara.forms;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class JHelpForm extends Form implements CommandListener {
	
	//reference to the main form; this is used to provide
	//a JHelpForm with a way to close when it is finished
	private JMyForm myForm;
	
	//commands
	private Command cmdBack;
	  
    public JHelpForm(JMyForm _myForm){
    	super("Help");
    	
    	// Kept only so that Back can call the main form's onShowMain; the help form has no other
    	// link to the midlet.
    	myForm = _myForm;
    	
        cmdBack = new Command("Back", Command.BACK, 1);
        
        this.addCommand(cmdBack);
        this.append(getHelpText());
   
        this.setCommandListener(this);
    }                  
    
    //According to the command selected, an operation is executed
    public void commandAction(Command cmd, Displayable displayable) {
    	if(cmd == cmdBack) {
    		this.onShowMain();
    	}  	
    }
    
 	private void onShowMain(){
 		myForm.onShowMain();
 	}
	
 	/**
 	 * Entries follow the order of the Setup choices and of the result lines built in
 	 * JNetMon.getInformations, so a new field needs an entry here as well.
 	 */
 	private String getHelpText(){
 	 	String text = "";
	 	text += "[MCC] Mobile Country Code Numeric. 226 == RO";
	 	text += "\n\n[MNC] Mobile Network Code Numeric. 10 == three in the RO";
	 	text += "\n\n[CMCC] Current Mobile Country Code Numeric. As MCC";
	 	text += "\n\n[CMNC] Current Mobile Network Code Numeric. As MNC";
	 	text += "\n\n[Is on home PLMN] Boolean. true if CMCC == MCC && CMNC == MNC, else false";
	 	text += "\nPLMN == Public Land Mobile Network";
	 	text += "\n\n[RAT] Radio Access Technology String. WCDMA, GSM, or null (for flight mode)";
	 	text += "\n\n[Cell-ID] Cell ID Hex number. 4 digits for GSM, 8 digits for WCDMA, null if not connected";
	 	text += "\n\n[LAC] Location Area Code Hex number. 4 digits or null if not connected";
	 	text += "\n\n[status] Network status String. Home PLMN, Available, Preferred, No Network, null";
	 	text += "\n\n[IMEI] International Mobile Equipment Identity 15 digits";
	 	// The defaults quoted here match the JAppProperties defaults of channel 50 and a 1 second
	 	// timeout; the text is fixed and does not follow later Setup changes.
	 	text += "\n\n[CBS] Cell brodcast, default is set to received on channel 50 with a 1 second for timeout.";
	 	
	 	return text;
 	}
	
}
