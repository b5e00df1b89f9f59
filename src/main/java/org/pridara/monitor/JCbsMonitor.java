/*
 * Receives cell broadcast text on a background thread that the constructor starts and that loops
 * forever. Each round opens a cbs connection on the current channel, blocks until one message
 * arrives, and stores its text in cbsMessage for getCbsMessage to read.
 */
package org.pridara.monitor;

import javax.microedition.io.Connector;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class JCbsMonitor implements Runnable {

	private String cbsMessage;
	private String cbsChannel;
	private boolean isWaiting;

	public JCbsMonitor(String _cbsChannel) {
		cbsMessage = "Not available!";
		cbsChannel = _cbsChannel;

		this.isWaiting = true;

		Thread thread = new Thread(this);
		thread.start();
	}

	public void run() {
		while (true) {
			cbsMessage = this.getCBS();
		}
	}

	private String getCBS() {
		this.isWaiting = true;

		// Starting from the previous text means a non-text message leaves the stored text
		// unchanged.
		String msgReceived = cbsMessage;
		Message msg = null;
		MessageConnection conn = null;

		try {
			conn = (MessageConnection) Connector.open("cbs://:" + cbsChannel);

			while (msg == null) {

				msg = conn.receive();

				if (msg instanceof TextMessage) {
					msgReceived = ((TextMessage) msg).getPayloadText();
				}
			}

		} catch (Exception ex) {
			// A failure to open or receive becomes the stored text, so the CBS result line shows
			// the exception message.
			msgReceived = ex.getMessage();
		}

		if (conn != null) {
			try {
				conn.close();
			} catch (Exception ex) {
				msgReceived = ex.getMessage();
			}
		}

		this.isWaiting = false;

		return msgReceived;
	}

	/**
	 * The channel is read only when the next connection opens; a receive that is already blocked
	 * stays on the old channel.
	 */
	public void setCbsChannel(String _cbsChannel) {
		cbsChannel = _cbsChannel;
	}

	public void resetCbsMessage() {
		cbsMessage = "Not available!";
		this.isWaiting = true;
	}

	public String getCbsMessage() {
		return cbsMessage;
	}

	public boolean isWaiting() {
		return isWaiting;
	}
}
