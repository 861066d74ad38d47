package com.landetia.message;

/**
 Exchange of messages over a connection (of some sort) with no strict
 protocol.
 
 @see Message
 */
public interface MessagePassing {
  /**
   Initiate a connection according to the given connection specification.
   @throws MessageException if I/O operations caused a fatal condition.
   */
  public void connect(String url) throws MessageException;
  
  /** Return true if connected to a MessagePassing */
  public boolean isConnected();
  
  /**
   Terminate connection (if operational).
   @throws MessageException if I/O operations caused a fatal condition.
   */
  public void disconnect() throws MessageException;

  /**
   Transmit an already formed message as is.
   @param outBytes Message bytes to be transmitted as is.
   @throws MessageException if an I/O Error occurs while trying to send
   message.
   */
  public void send(byte[] outBytes) throws MessageException;
  
  /**
   Serialize for transmission and transmit a message object.
   @throws MessageException if serialization or IO error occurs.
   */
  public void send(Message msg) throws MessageException;
  
  /**
   Add an active listener to this MessagePassing.  The same instance may not
   be added more than once.
   @return True if added successfully.
   @throws NullPointerException if listener is null.
   */
  public boolean addListener(MessageListener listener);
  
  /**
   Delete an active listener from this MessagePassing.  Does nothing if
   listener is not already in list.
   @return True if removed successfully.
   */
  public boolean removeListener(MessageListener listener);
}
