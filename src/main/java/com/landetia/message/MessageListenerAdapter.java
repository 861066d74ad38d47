package com.landetia.message;

/**
 Convenience that implements MessageListener with behavior of do nothing.
 @see MessageListener
 */
public class MessageListenerAdapter implements MessageListener {
  /** {@inheritDoc} */
  public void messageReceived(byte[] serializeForm, int ofs) {
  }
  
  /** {@inheritDoc} */
  public void messageSent(Message msgObject, byte[] msg) {
  }
  
  /** {@inheritDoc} */
  public void connectionError(MessageException error) {
  }
  
  /** {@inheritDoc} */
  public void sendError(MessageException error) {
  }
  
  /** {@inheritDoc} */
  public void receiveError(MessageException error) {
  }
  
  /** {@inheritDoc} */
  public void connectionEstablished() {
  }
  
  /** {@inheritDoc} */
  public void connectionClosed() {
  }
}
