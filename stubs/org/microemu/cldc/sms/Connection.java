/*
 * Stand-in for the carrier's premium-SMS billing that "sms://900" reaches.
 * MicroEmulator's Connector opens "sms://..." through this class. The carrier
 * answers unpaid: send() throws an IOException unless a test's own call has set
 * paid to true. No run of the game sets it.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.io.ConnectionImplementation;

public class Connection implements ConnectionImplementation, MessageConnection {

	public static boolean paid = false;
	public static String lastAddress;
	public static String lastText;

	public javax.microedition.io.Connection openConnection(String name, int mode, boolean timeouts) {
		return new Connection();
	}

	public Message newMessage(String type) {
		return new Text();
	}

	public void send(Message message) throws IOException {
		Text text = (Text) message;
		lastAddress = text.address;
		lastText = text.payload;
		if (!paid) {
			throw new IOException("unpaid");
		}
	}

	public void close() {
	}

	static final class Text implements TextMessage {
		String address;
		String payload;

		public void setAddress(String address) {
			this.address = address;
		}

		public void setPayloadText(String text) {
			this.payload = text;
		}
	}
}
