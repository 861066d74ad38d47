package com.landetia.message;

/**
 Listen for messages (not necessarily long-lived) from MessagePassing.
 <p>
 Multiple MessageListener implementations may be active at any given time.
 Typical implementations include logging traffic, processing traffic (e.g.,
 database updates, and relaying traffic to local listeners.
 @see MessagePassing
 */
public interface MessageListener {
  /** Deserialize and execute action associated with message */
  public void messageReceived(byte[] serializedForm, int ofs);
  
  /**
   Message has been sent with some implementation-specific meaning to
   "sent successfully".
   @param msgObject if non-null, Java object corresponding to the msg
     byte array; Message.NO_MESSAGE if none provied, e.g., the message was
     corrupt or was not associated with an object.
   @param msg Serialized form of message, possibly with some implementation
     adaptations to it into its final representation (example, adding size
     bytes).
   */
  public void messageSent(Message msgObject, byte[] msg);
  
  /**
   Some general message passing error has occurred.  This can be used by
   clients of a MessagePassing implementation to identify fundamental
   problems with a MessagePassing implementation.  The payload of the
   exception should encapsultate the higher-level status of the error.
   @see MessagePassing
   */
  public void connectionError(MessageException error);
  
  /**
   Transmission error of a message has occurred.  The payload of the exception
   should encapsultate the status of the error and an associated serialized
   form of the message.  
   <p>
   If the reason for the send error is a corrupt message, you should attempt
   to ensure this from causing an endless loop situation; thus you should
   consider applying some sort of "don't log errors unless they change" method.
   @param error Exception that identifies the error, describes how it occurred,
     and provides access to the message involved if one could be formed.
   @see MessagePassing
   */
  public void sendError(MessageException error);
  
  /**
   Message contents were received but posessed some error.  The payload of the
   exception should encapsultate the status of the error and an associated
   serialized form of the message.  If the reason for the receive error is a
   corrupt message, you should attempt to ensure this from causing an endless
   loop situation; thus you should consider applying some sort of "don't log
   errors unless they change" method.
   @param error Exception that identifies the error, describes how it occurred,
     and provides access to the message involved if one could be formed.
   @see MessagePassing
   */
  public void receiveError(MessageException error);
  
  /** Operational connection established to a MessagePassing */
  public void connectionEstablished();
  
  /** Operational connection closed to a MessagePassing */
  public void connectionClosed();
}
