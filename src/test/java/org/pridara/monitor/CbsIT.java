/*
 * Checks that Refresh shows the cell broadcast text for the CBS channel set in Setup. Cell threads
 * send that text as UDP datagrams to loopback at cbs.port.base plus the channel, where the cbs
 * connection listens. Each Cell starts sending in its constructor and must be stopped with off()
 * before the screen is read.
 */
package org.pridara.monitor;

import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class CbsIT {

	// A cell that repeats its broadcast on a channel until stopped
	private static class Cell extends Thread {
		/**
		 * Volatile so the sending loop sees off() clearing it from the test thread.
		 */
		private volatile boolean on = true;
		private byte[] text;
		private int port;

		Cell(String text, int channel) {
			this.text = text.getBytes();
			// Needs cbs.port.base set: getInteger here has no default, so a missing property gives
			// null and intValue throws.
			this.port = Integer.getInteger("cbs.port.base").intValue() + channel;
			start();
		}

		public void run() {
			try {
				DatagramSocket socket = new DatagramSocket();
				while (on) {
					socket.send(new DatagramPacket(text, text.length, InetAddress.getLoopbackAddress(), port));
					Thread.sleep(100);
				}
				socket.close();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		void off() throws InterruptedException {
			on = false;
			join();
			// join waits until the loop has ended and the socket is closed; the extra pause lets
			// the screen settle before the caller reads it.
			Thread.sleep(300);
		}
	}

	@Test
	public void refreshShowsTheBroadcastReceivedOnTheChannel() throws Exception {
		Phone.start();
		Cell cell = new Cell("Bucuresti", 50);
		Phone.fire("Refresh");
		cell.off();
		assertTrue(Phone.text(), Phone.text().endsWith("\nCBS:Bucuresti"));
		Phone.fire("Refresh");
		// No cell is sending now, so this Refresh receives nothing on channel 50.
		assertTrue(Phone.text(), Phone.text().endsWith("\nCBS:Not available!"));

		// A new channel is received after the current receive returns
		Cell fifty = new Cell("fifty", 50);
		Cell fiftyOne = new Cell("fifty-one", 51);
		((TextField) Phone.setup().get(2)).setString("51");
		Phone.fire("Ok");
		Phone.waitFor("Results");
		Phone.fire("Refresh");
		fifty.off();
		fiftyOne.off();
		assertTrue(Phone.text(), Phone.text().endsWith("\nCBS:fifty-one"));
	}
}
