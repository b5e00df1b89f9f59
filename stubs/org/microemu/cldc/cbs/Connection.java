/*
 * Stand-in for the phone's cell broadcast network: MicroEmulator's connection for "cbs://:<channel>".
 * A broadcast on a channel is a UDP datagram sent to this machine's loopback at port base + channel,
 * the base taken from the system property cbs.port.base (default 20000); its UTF-8 payload is the
 * received text. Cell broadcast is receive only, as on the phone.
 */
package org.microemu.cldc.cbs;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {

	private DatagramSocket socket;

	public javax.microedition.io.Connection open(String name) throws IOException {
		int channel = Integer.parseInt(name.substring(name.lastIndexOf(':') + 1));
		int port = Integer.getInteger("cbs.port.base", 20000).intValue() + channel;
		socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
		return this;
	}

	public Message receive() throws IOException {
		DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
		socket.receive(packet);
		return new Broadcast(new String(packet.getData(), 0, packet.getLength(), "UTF-8"));
	}

	public void close() {
		socket.close();
	}

	public Message newMessage(String type) {
		throw new IllegalArgumentException("cell broadcast is receive only");
	}

	public Message newMessage(String type, String address) {
		return newMessage(type);
	}

	public int numberOfSegments(Message msg) {
		return 0;
	}

	public void send(Message msg) throws IOException {
		throw new IOException("cell broadcast is receive only");
	}

	/**
	 * This stub rejects any listener, unlike WMA's MessageConnection, which notifies a listener
	 * registered on a receiving connection of each incoming message. Callers here must block in
	 * receive().
	 */
	public void setMessageListener(MessageListener listener) throws IOException {
		throw new IOException("cell broadcast is received with receive()");
	}

	private static class Broadcast implements TextMessage {

		private String text;

		Broadcast(String text) {
			this.text = text;
		}

		public String getPayloadText() {
			return text;
		}

		public void setPayloadText(String text) {
			this.text = text;
		}

		public String getAddress() {
			return null;
		}

		public void setAddress(String address) {
		}

		public Date getTimestamp() {
			return null;
		}
	}
}
