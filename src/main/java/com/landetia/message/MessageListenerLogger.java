package com.landetia.message;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 Log all messages exchanged in a MessagePassing (send and receive).
 */
public final class MessageListenerLogger implements MessageListener {
  /** Location to which messages are written */
  private Logger myLogger;
  
  /** Log traffic to this class's logger by default */
  public MessageListenerLogger() {
    this(LogManager.getLogger(MessageListenerLogger.class));
  }
  
  /** 
   Construct with alternate logging preferences
   @param logger Logger to be used.  Must not be null.
   */
  public MessageListenerLogger(Logger logger) {
    // Rejected here so later log calls never see a null logger.
    if (logger == null) { throw new NullPointerException(); }
    myLogger = logger;
  }
  
  /** Log a hex dump of the received message */
  public void messageReceived(byte[] serializedForm, int ofs) {
    // Dumps the whole array, including any bytes before ofs.
    String dump = MessageUtil.hexdump(serializedForm);
    myLogger.info("Received "+serializedForm.length+
      " byte message:\n"+dump);
  }

  /**
   Message has been sent with some implementation-specific meaning to
   "sent successfully".
   @param msg Serialized form of message, possibly with some implementation
     adaptations to it into its final representation (example, adding size
     bytes).
   */
  public void messageSent(Message msgObject, byte[] msg) {
    String dump = MessageUtil.hexdump(msg);
    // Identity comparison. send(byte[]) always reports NO_MESSAGE, so raw sends log without a
    // class name.
    if (msgObject != Message.NO_MESSAGE) {
      myLogger.info("Sent "+msgObject.getClass().getName()+" object serialized to "+
        msg.length+" byte message:\n"+dump);
    } else {
      myLogger.info("Sent "+msg.length+" byte message:\n"+dump);
    }
  }
  
  /** Acknowledge connection streams were formed */
  public void connectionEstablished() {
    myLogger.info("Opened connection");
  }
  
  /** Acknowledge connection streams were closed */
  public void connectionClosed() {
    myLogger.info("Closed connection");
  }
  
  /** Identify general connection status now available */
  public void connectionError(MessageException error) {
    myLogger.warn("Connection error: "+error.getLocalizedMessage());
  }
  
  /** Identify serious problem with a sent message */
  public void sendError(MessageException error) {
    StringBuilder sb = new StringBuilder("Send error");
    // Set by MessageAdapter.serialize and by send(Message); absent for failures from send(byte[]).
    Message msg = error.getAssociatedMessage();
    if (msg != null) {
      sb.append(" attempting to send a ");
      sb.append(msg.getClass().getName());
      sb.append(" object");
    }
    sb.append(": ");
    sb.append(error.getLocalizedMessage());
    
    myLogger.warn(sb.toString());
  }
  
  /** Identify serious problem with a received message */
  public void receiveError(MessageException error) {
    StringBuilder sb = new StringBuilder("Receive error");
    // Present only if setBytes was called, as for a message that serialized to zero bytes.
    byte[] rxdBytes = error.getBytes();
    if (rxdBytes != null) {
      sb.append(" attempting to deserialize a ");
      sb.append(rxdBytes.length);
      sb.append(" byte message");
    }
    sb.append(": ");
    sb.append(error.getLocalizedMessage());
    
    myLogger.warn(sb.toString());
  }
}
