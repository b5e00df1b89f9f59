/*
 * Holds the user preferences and converts them to and from a byte record: the output directory for
 * Write, the CBS channel and timeout as text, and eleven show/hide flags for the result lines. One
 * constructor builds defaults and the other parses a record made by toBytes, so both must keep the
 * same field order.
 */
package org.pridara.monitor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

//An application's preferences class
/**
 * It loads, stores and returns the saved application preferences
 */
public class JAppProperties {
	private String fileName;
	private int showedMax;
	private boolean[] isShowed;
	private String sCBSChannel;
	private String cbsTimeout;
	
	private static final String version="0.5"; 
	
	public JAppProperties(String _fileName){
		// Eleven flags, one for each Setup choice and each result line in getInformations.
		showedMax = 11;
		this.fileName = _fileName;
		this.isShowed = new boolean[showedMax];
		this.sCBSChannel = "50"; //cell broadcast service
		this.cbsTimeout = "1"; //waiting for cbs, in seconds
		for(int i=0;i<showedMax;i++){
			this.isShowed[i] = true; //show by default
		}
	}

	/**
	 * Reads fields in the order toBytes writes them: three UTF strings, then eleven booleans. A
	 * shorter record makes the stream throw EOFException, which reaches the caller as an
	 * IOException.
	 */
	public JAppProperties(byte[] data) throws IOException {
			ByteArrayInputStream bis = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bis);
			showedMax = 11;
			fileName = dis.readUTF();
			sCBSChannel = dis.readUTF();
			cbsTimeout = dis.readUTF();
			this.isShowed = new boolean[showedMax];
			for(int i=0;i<showedMax;i++){
				isShowed[i] = dis.readBoolean();
			}
	}
	
	public byte[] toBytes(){
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			dos.writeUTF(fileName);
			dos.writeUTF(sCBSChannel);
			dos.writeUTF(cbsTimeout);
			for(int i=0;i<showedMax;i++){
				dos.writeBoolean(isShowed[i]);
			}
			dos.close();
			return bos.toByteArray();
		} catch (IOException e) {
			// On an IOException the caller gets an empty array instead of an exception.
			return new byte[0];
		}
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * The array itself is returned and later replaced by reference, not copied, so the setup form
	 * and getInformations read the same flags object.
	 */
	public boolean[] getIsShowed() {
		return isShowed;
	}

	public void setIsShowed(boolean[] isShowed) {
		this.isShowed = isShowed;
	}

	public String getAppVersion() {
		return version;
	}

	public String getSCBSChannel() {
		return sCBSChannel;
	}

	public void setSCBSChannel(String channel) {
		sCBSChannel = channel;
	}

	public String getCbsTimeout() {
		return cbsTimeout;
	}

	public void setCbsTimeout(String cbsTimeout) {
		this.cbsTimeout = cbsTimeout;
	}
}
