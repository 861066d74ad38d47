package com.landetia.message;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 Convenience class that implements the non-message-specific operations
 of the MessagePassing interface.
 <p>
 This implements the mechanics to:
 <ol>
 <li> Track connection status;
 <li> Maintain a set of listeners; and
 <li> Provide a series of helper methods to get listeners, iterate over
   listener lists, and issue event notifications.
 </ol>
 Subclasses must implement:
 <ol>
 <li> doConnect() and doDisconnect() to connect and disconnect,
   respectively.  doDisconnect() is only called while connected, and
   doConnect() only after any existing connection was closed.
 <li> Sending of serialized messages via the doSend() method.
 <li> Suitable use of notification methods (e.g., correct notification of send
   success on a send operation).
 </ol>
 Not all notification methods must always be used.  For example, some
 implementations may not be able to detect incoming connections or certain
 exceptional send errors.  Handling of input traffic (e.g., via an
 extra thread) is the responsibility of the subclass.
 
 @see MessagePassing
 */
public abstract class MessagePassingAdapter implements MessagePassing {
  /** URL that was last applied to a connection attempt */
  private String myUrl = "";
  
  /** If true, connected to a MessagePassing; true only when all streams established */
  private volatile boolean myConnectionState = false;
  
  /** List of listeners to network events */
  private ArrayList<MessageListener> myListeners
    = new ArrayList<MessageListener>();
  
  protected MessagePassingAdapter() { }
  
  /** Notify registered listeners that a message is ready for processing */
  protected void notifyMessageReceived(byte[] msg, int ofs) {
    // Works on a snapshot so listeners may add or remove listeners during notification, and the
    // lock is not held while they run.
    MessageListener[] listeners = getListeners();
    for (int i = 0; i < listeners.length; i++) {
      listeners[i].messageReceived(msg,ofs);
    }
  }
  
  /** Notify registered listeners that a message send failed */
  protected void notifySendFail(MessageException me) {
    MessageListener[] listeners = getListeners();
    for (int i = 0; i < listeners.length; i++) {
      listeners[i].sendError(me);
    }
  }
  
  /** Notify registered listeners that a message send succeeded */
  protected void notifySendOk(Message msg, byte[] outBytes) {
    MessageListener[] listeners = getListeners();
    for (int i = 0; i < listeners.length; i++) {
      listeners[i].messageSent(msg,outBytes);
    }
  }
  
  /** Notify registered listeners of a general MessagePassing connection error */
  protected final void notifyConnectionError(MessageException me) {
    MessageListener[] listeners = getListeners();
    for (int i = 0; i < listeners.length; i++) {
      listeners[i].connectionError(me);
    }
  }
  
  /** Notify registered listeners of connection stream establishement */
  protected final void notifyConnectEstablished() {
    MessageListener[] listeners = getListeners();
    for (int i = 0; i < listeners.length; i++) {
      listeners[i].connectionEstablished();
    }
  }
  
  /** Notify registered listeners of connection stream teardown */
  protected final void notifyConnectionClosed() {
    MessageListener[] listeners = getListeners();
    for (int i = 0; i < listeners.length; i++) {
      listeners[i].connectionClosed();
    }
  }
  
  /**
   Return the URL that was applied to establish a connection.  This returns an
   empty string if no connection was ever attempted.
   
   @return connection URL; set even if the connection attempt failed.
   @see #connect(java.lang.String) 
   */
  public final String getUrl() {
    return myUrl;
  }
  
  /** Return class name and URL */
  public String toString() {
    return getClass().getName()+"("+getUrl()+")";
  }
  
  /** 
   Connect according to instructions given in URL.  The URL must not be null.
   Attempting to connects whilst already connected is effectively equivalent
   to disconnecting from the current connections and then establishing the
   new one.
   <p>
   Do NOT override this method but
   instead override the abstract class doConnect.  The doConnect() method
   must be ready to throw an exception at the first indicaton of trouble.
   */
  public final void connect(String url) 
    throws MessageException 
  {
    // Checked before disconnect(), so a null URL leaves the current connection in place.
    if (url == null) { throw new NullPointerException(); }
    // If already connected, disconnect and then proceed.
    disconnect();
    // Try to connect
    myUrl = url;
    try {
      // The URL was recorded before this call, so getUrl() reports failed attempts too. A false
      // return throws nothing but sends no established notification.
      myConnectionState = doConnect();
      if (isConnected()) {
        notifyConnectEstablished();
      }         
    } catch (MessageException me) {
      // Listeners hear of the failure before it is rethrown. The state stays false because the
      // disconnect above already cleared it.
      notifyConnectionError(me);
      throw me;
    }
  }
  
  /** 
   Return true once the connect operation has finished.  Returns false if
   unconnected or partially connected.
   */
  public final boolean isConnected() {
    return myConnectionState;
  }
  
  /**
   Degenerate connection to the current URL (if any) and disable connection.
   */
  public final void disconnect() 
    throws MessageException
  {
    // Only one caller claims the teardown. If doDisconnect throws, the state is set back to
    // connected and no close notification is sent. Its boolean result is ignored.
    boolean wasConnected;
    synchronized (this) {
      wasConnected = myConnectionState;
      myConnectionState = false;
    }
    if (wasConnected) {
      try {
        doDisconnect();
      } catch (MessageException me) {
        myConnectionState = true;
        throw me;
      }
      notifyConnectionClosed();
    }
  }
  
  /**
   Add a listener for message events (send, receive, etc.).  Attempting to
   add the same instance more than once results in no action and a result
   of false.
   @throws NullPointerException if listener is null.
   */
  public final synchronized boolean addListener(MessageListener listener) {
    if (listener == null) { throw new NullPointerException(); }
    // contains() uses equals(), so a listener equal to one already registered is also refused.
    if (myListeners.contains(listener)) {
      return false;
    } else {
      return myListeners.add(listener);
    }
  }

  /** Remove event listener if that listener is currently active */
  public synchronized boolean removeListener(MessageListener listener) {
    return myListeners.remove(listener);
  }
  
  /** Use the current connection to perform a direct byte I/O */
  public final void send(byte[] outBytes) throws MessageException {
    // An empty array is rejected before the connection check. A null array fails here with
    // NullPointerException.
    if (outBytes.length == 0) {
      throw new IllegalArgumentException("Can not send 0 byte messages "+
        "(must have some content)");
    }
    // Fails without notifying listeners; only doSend failures reach notifySendFail.
    if (!isConnected()) {
      MessageException me = new MessageException("Not connected to "+getUrl()+
        " unable to send "+outBytes.length+" byte message");
      throw me;
    }
    
    try {
      doSend(outBytes);
      notifySendOk(Message.NO_MESSAGE,outBytes);
    } catch (MessageException me) {
      notifySendFail(me);
      throw me;
    }
  }
  
  /** Serialize and transmit a message object */
  public final void send(Message msg)
    throws MessageException
  {
    // Validate message is (seemingly) ready to send
    if (!isConnected()) { 
      // Not being connected is thrown without a listener notification.
      MessageException me = new MessageException("Not connected to "+getUrl()+
        " unable to send "+
        msg.getClass().getName()+" object");
      throw me; 
    }
    
    // Serialize it into a packet
    byte[] byteArray = null;
    try {
      ByteArrayOutputStream outStream = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(outStream);
      msg.serialize(out);
      // close() flushes the DataOutputStream so toByteArray() sees every written byte.
      out.close();
      byteArray = outStream.toByteArray();
      // Thrown inside the try, so the catch below attaches the message and notifies listeners.
      if (byteArray.length == 0) {
        MessageException me = new MessageException(
          "Message serialized to 0 byte length");
        me.setBytes(byteArray);
        throw me;
      }
      
      doSend(byteArray);
      notifySendOk(msg,byteArray);
    } catch (MessageException me) {
      // Covers serialization errors, an empty result and doSend failures alike.
      me.setAssociatedMessage(msg);
      notifySendFail(me);
      throw me;
    } catch (IOException e) {
      // This path rethrows without notifying listeners.
      MessageException me = new MessageException("Failed to serialize message",e);
      me.setAssociatedMessage(msg);
      throw me;
    }
  }
  
  /**
   Write serialized bytes using the current connection.  MessagePassing is
   fully implemented by this method (i.e., this method should be sufficient
   to cause a remote message to be deserialized).
   <p>
   Attempting to invoke from more than one thread may result in multiple
   copies of a message or invalid messages, depending on the underlying
   communications mechanism.
   <p>
   Implementations MUST throw a MessageException in the case of an I/O Error, however
   the message cannot be attributed to the error (e.g. remote hang-up).
   @throws MessageException if an I/O Error occurs while trying to send
   message.  The exception may wrap its I/O error cause.
   */
  protected abstract void doSend(byte[] outBytes)
    throws MessageException;
  
  /**
   Enable the underlying mechanics allowing one to use MessagePassing.send
   and accept messages from a remote MessagePassing (this MessagePassing is
   "one end" of a message conversation).
   @return True if connected.
   @throws MessageException if an I/O Error occurs while trying to setup
   the connection.
   */
  protected abstract boolean doConnect()
    throws MessageException;
  
  /**
   Disable the underlying mechanics allowing one to use MessagePassing.send
   and accept messages, hanging up on any remote MessagePassing if possible.
   @throws MessageException if unable to close the connection.
   */
  protected abstract boolean doDisconnect()
    throws MessageException;
  
  /** Get a snapshot of the registered listeners of events from this object */
  private synchronized MessageListener[] getListeners() {
    // Copied under the lock so callers can iterate while other threads change the list.
    final MessageListener[] newArray = new MessageListener[myListeners.size()];
    myListeners.toArray(newArray);
    return newArray;
  }
}
