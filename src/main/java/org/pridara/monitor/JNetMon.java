/*
 * MIDlet entry point that owns the shared state: the display, the preferences, the CBS monitor and
 * the main form. The constructor starts with default preferences and the CBS thread. startApp
 * swaps in a saved preference record if one exists and shows the main form, and destroyApp writes
 * the preferences back. getInformations builds the result text from device system properties and
 * JAD attributes, filtered by the show flags, and records the time and text that onWrite saves to
 * a file named after that time.
 */
package org.pridara.monitor;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Calendar;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import org.pridara.forms.JMyForm;

/**
 * The main class of the application (extends the "MIDlet" class from the standard Java API)
 */
public class JNetMon extends MIDlet {

	private Display display;
	private JMyForm mMainForm;
	private Calendar lastResultTime;
	private JStoreRecords appRecords = new JStoreRecords();
	private JAppProperties appProp;
	private String lastResult;
	
	private JCbsMonitor cbsMonitor;
		
	public JNetMon(){
		super();
		// These defaults apply until startApp loads a saved record.
		appProp =  new JAppProperties("c:/other/");
		this.display = Display.getDisplay(this);
		// The monitor listens on the default channel until startApp or getInformations sets the
		// saved one.
		cbsMonitor = new JCbsMonitor(appProp.getSCBSChannel());
		mMainForm = new JMyForm(this);
	}

	//destroys the application
	public void destroyApp(boolean unconditional) {
		//to do when the application is destroyed
		//Lets write to the database
		this.appRecords.saveToStore(this.appProp);
	}

	//pause the application
	protected void pauseApp() {
		//to do when the application is paused
	}

	protected void startApp() throws MIDletStateChangeException {
		//to do when the application is started
		JAppProperties savedProp = appRecords.loadFromStore();

		//database load
		if(savedProp != null){
			appProp = savedProp; 
			cbsMonitor.setCbsChannel(appProp.getSCBSChannel());
		}
		
		mMainForm.onShowMain();
	}

	//A global error form displayer
	private void onError(Exception e){
		this.onError(e.getMessage());
	}

	//A global error form displayer
	private void onError(String message){
		Alert alert = new Alert("Error", message, null, null);
		alert.setTimeout(Alert.FOREVER);
		alert.setType(AlertType.ERROR);
		display.setCurrent(alert);
	}

	public void onWrite(){
		FileConnection filecon = null;
		try{
			// The stored path is a directory prefix; the default gives c:/other/ followed by a
			// yymmdd_hhmmss stamp of the last result time, then .txt.
			String fileName = appProp.getFileName() + getDateForFileName() + ".txt";
			filecon = (FileConnection) Connector.open("file:///" + fileName, Connector.READ_WRITE);
			if (!filecon.exists()){
				filecon.create();
			}
			filecon.setWritable(true);
			OutputStream out = filecon.openOutputStream();
			PrintStream output = new PrintStream(out);
			output.println("JNetMon v " + this.getAppVersion());
			output.println(lastResult);
			out.close();
			// PrintStream keeps a failed write (e.g. a full card) to itself until asked
			if (output.checkError()) throw new IOException("Cannot write " + fileName);
			filecon.close();
		} catch (Exception e) {
			this.onError(e);
		} finally {
			// Closing a connection that is already closed has no effect
			try { if (filecon != null) filecon.close(); } catch (Exception e) {}
		}
	}

	public String getInformations() {
		// Each selected[i] gates one result line, indexed in Setup choice order.
		boolean[] selected = appProp.getIsShowed();
		String mcc = getSysProperty("com.sonyericsson.net.mcc");
		String mnc = getSysProperty("com.sonyericsson.net.mnc");
		String cmcc = getSysProperty("com.sonyericsson.net.cmcc");
		String cmnc = getSysProperty("com.sonyericsson.net.cmnc");
		String result = "";
		// The stamp is taken first; the log header and any later file name are both built from it.
		this.onResultDateTime();

		result = "Date/Time: " + getDateForLog();

		if (selected[0]) {
			result += "\nMCC: " + mcc + " " + getMyAppProperty(mcc);
		}

		if (selected[1]) {
			// The attribute key for a network name is the MCC and MNC joined together; if the JAD
			// has no such key, the line ends in Unknown.
			result += "\nMNC: " + mnc + " " + getMyAppProperty(mcc + mnc);
		}

		if (selected[2]) {
			result += "\nCMCC: " + cmcc + " " + getMyAppProperty(cmcc);
		}

		if (selected[3]) {
			result += "\nCMNC: " + cmnc + " " + getMyAppProperty(cmcc + cmnc);
		}

		if (selected[4]) {
			result += "\nIs on home PLMN: " + getSysProperty("com.sonyericsson.net.isonhomeplmn");
		}

		if (selected[5]) {
			result += "\nRAT: " + getSysProperty("com.sonyericsson.net.rat");
		}

		if (selected[6]) {
			result += "\nCell-ID: " + getSysPropertyAsValue("com.sonyericsson.net.cellid");
		}

		if (selected[7]) {
			result += "\nLAC: " + getSysPropertyAsValue("com.sonyericsson.net.lac");
		}

		if (selected[8]) {
			result += "\nstatus: " + getSysProperty("com.sonyericsson.net.status");
		}

		if (selected[9]) {
			result += "\nIMEI:" + getSysProperty("com.sonyericsson.imei");
		} 
		
		if (selected[10]) {
			String cbsMsg = null;
			// Clearing first means the text read after the sleep comes from a monitor round that
			// finished during the wait, or else it is the Not available! placeholder.
			cbsMonitor.resetCbsMessage();
			cbsMonitor.setCbsChannel(appProp.getSCBSChannel());
			try {
				// The timeout is in seconds, so 1 gives a 1000 ms wait on this thread; empty or
				// non-numeric text makes parseLong throw, which shows an error alert and leaves
				// the line reading null.
				Thread.sleep(Long.parseLong(appProp.getCbsTimeout())*1000);
				cbsMsg = cbsMonitor.getCbsMessage();
			} catch (Exception e) {
				this.onError(e);
			}
			
			if (cbsMsg == null) {
				cbsMsg = "null";
			}

			result += "\nCBS:" + cbsMsg;
		}

		// Kept for onWrite, which saves this exact text rather than reading the values again.
		lastResult = result;

		return result;
	}

	private void onResultDateTime() {
		lastResultTime = Calendar.getInstance();
	}

	private String getSysProperty(String property) {
		String result = "";

		result = System.getProperty(property);
		if (result == null) {
			result = "null";
		}
		return result;
	}

	/**
	 * Converts a hex property to decimal text, so 1A2B becomes 6699. Text that is not hex, or
	 * above 7FFFFFFF and so outside an int, raises an error alert and is returned unchanged.
	 */
	private String getSysPropertyAsValue(String property) {
		String result = "";

		result = System.getProperty(property);
		if (result == null) {
			result = "null";
		} else {
			try {
				result = String.valueOf(Integer.parseInt(result, 16));
			} catch (Exception e) {
				this.onError(e);
			}

		}
		return result;
	}

	/**
	 * Looks the key up among the midlet's JAD or manifest attributes, which supply the names shown
	 * for country and network codes.
	 */
	private String getMyAppProperty(String property) {
		String result = "";

		result = this.getAppProperty(property);
		if (result == null) {
			result = "Unknown";
		}
		return result;
	}

	private String getDateForLog() {
		String result = "";

		result += getZeroForDate(Calendar.DAY_OF_MONTH);
		result += "/" + getZeroForDate(Calendar.MONTH);
		result += "/" + getZeroForDate(Calendar.YEAR);
		result += " ";

		// Time
		result += getZeroForDate(Calendar.HOUR_OF_DAY);
		result += ":" + getZeroForDate(Calendar.MINUTE);
		result += ":" + getZeroForDate(Calendar.SECOND);

		return result;
	}

	/**
	 * The year is cut to its last two digits, then month, day, an underscore and the time follow
	 * with no separators, so results from different seconds get different names.
	 */
	private String getDateForFileName() {
		String result = "";
		String yr = "";
		
		yr = getZeroForDate(Calendar.YEAR);
		if(yr.length() == 4) yr = yr.substring(2, 4);
		
		result += yr;
		result += getZeroForDate(Calendar.MONTH);
		result += getZeroForDate(Calendar.DAY_OF_MONTH);
		result += "_";

		// Time
		result += getZeroForDate(Calendar.HOUR_OF_DAY);
		result += getZeroForDate(Calendar.MINUTE);
		result += getZeroForDate(Calendar.SECOND);

		return result;
	}

	/**
	 * Reads lastResultTime, which getInformations must have set first. Calendar MONTH is
	 * zero-based, so a stored 0 prints as 01, and any value under 10 gets one leading zero.
	 */
	private String getZeroForDate(int field) {
		String result = "";
		int val = lastResultTime.get(field);

		// some are zero-based
		if (field == Calendar.MONTH) {
			val++;
		}

		if (val < 10) {
			result += "0";
		}
		result += String.valueOf(val);
		return result;
	}

	public JAppProperties getAppProp() {
		return appProp;
	}

	public void setAppProp(JAppProperties appProp) {
		this.appProp = appProp;
	}

	public Display getDisplay() {
		return display;
	}
	
	public String getAppVersion() {
		return appProp.getAppVersion();
	}
}
