package com.landetia.message;

/**
 General problem dealing with messages and message passing.
 @see Message
 @see MessagePassing
 @see MessageListener
 */
public class MessageException extends Exception {

  /**
   * A fixed serialVersionUID keeps the serialized form compatible across recompiles.
   */
  private static final long serialVersionUID = 1L;

  /**
   Construct an exception that has no message.
   */
  public MessageException() {
    // Empty
  }
  
  /**
   Construct an exception with a message.
   @param msg Reason message.
   */
  public MessageException(String msg) {
    super(msg);
  }
  
  /**
   Construct an exception with a reason.
   @param rootCause Exception that caused this exception to be thrown.
   */
  public MessageException(Throwable rootCause) {
    super(rootCause);
  }

  /**
   Construct an exception with a message and a reason.
   @param msg Reason message.
   @param rootCause Exception that caused this exception to be thrown.
   */
  public MessageException(String msg, Throwable rootCause) {
    super(msg, rootCause);
  }
  
  /** Message object that was being processed */
  private Message myMessage;
  
  /** Return message that was being processed (non-null only in some cases) */
  public Message getAssociatedMessage() {
    // Null unless setAssociatedMessage was called.
    return myMessage;
  }
  
  /** Set message that was being processed */
  public void setAssociatedMessage(Message msg) {
    // Stored as given, and may be null.
    myMessage = msg;
  }
  
  /** Copy of some message bytes */
  private byte[] myBytes;
  
  /** Return message bytes that were being processed */
  public byte[] getBytes() {
    // Returns the stored array itself, not a copy; null unless setBytes was called.
    return myBytes;
  }
  
  /** Set copy of bytes being processed */
  public void setBytes(byte[] msgBytes) {
    // The array is kept by reference, not copied.
    myBytes = msgBytes;
  }
}
