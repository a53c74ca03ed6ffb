/*
 * Sends one text message on whatever thread runs it, then reports the outcome through one of two
 * callbacks. The same address string is used both to open the connection and as the message
 * destination. Any exception from opening, building or sending the message, or from onSent itself,
 * leads to onError running.
 */
import javax.microedition.io.Connector;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class SmsSender implements Runnable {
   private final String address;
   private final String text;
   private final Callback onSent;
   private final Callback onError;

   SmsSender(String address, String text, Callback onSent, Callback onError) {
      this.address = address;
      this.text = text;
      this.onSent = onSent;
      this.onError = onError;
   }

   public final void run() {
      try {
         MessageConnection connection;
         TextMessage message;
         (message = (TextMessage)((Message)(connection = (MessageConnection)Connector.open(this.address)).newMessage("text"))).setAddress(this.address);
         message.setPayloadText(this.text);
         connection.send(message);
         this.onSent.run();
      } catch (Exception e) {
         this.onError.run();
      }
   }
}
