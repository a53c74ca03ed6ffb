/*
 * Stand-in for the WMA (JSR 120) interface javax.wireless.messaging.TextMessage,
 * which no package registry here serves: only the member SmsSender calls.
 */
package javax.wireless.messaging;

/**
 * Only the setter. The WMA interface also declares getPayloadText.
 */
public interface TextMessage extends Message {

	void setPayloadText(String text);
}
