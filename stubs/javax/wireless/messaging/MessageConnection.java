/*
 * Stand-in for the WMA (JSR 120) interface javax.wireless.messaging.MessageConnection,
 * which no package registry here serves: only the members SmsSender calls.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

/**
 * Unlike WMA: no receive, constants or two-argument newMessage.
 */
public interface MessageConnection extends Connection {

	Message newMessage(String type);

	void send(Message message) throws IOException;
}
