/*
 * Stand-in for the WMA (JSR 120) interface javax.wireless.messaging.Message,
 * which no package registry here serves: only the member SmsSender calls.
 */
package javax.wireless.messaging;

/**
 * Only setAddress. The WMA interface also declares getAddress and getTimestamp.
 */
public interface Message {

	void setAddress(String address);
}
