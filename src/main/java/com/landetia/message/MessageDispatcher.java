package com.landetia.message;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

/**
 Dispatches messages received from a MessagePassing implementation.
 <p>
 Specific handlers are placed into a message dispatch structure keyed by
 message identifier bytes, and if a message arrives which matches an entry
 in the dispatch structure, then the associated handler fires.
 <p>
 The dispatch structure uses one 256-entry table per identifier byte.
 <p>
 Implements deserialization and interprets some messages immediately;
 these interpretations affect further deserialization.
 */
public final class MessageDispatcher extends MessageListenerAdapter {
  /** IP Address of message from sender */
  private byte[] fromIp;
  /** Process identifier of message from sender */
  private int fromPid;
  /** True if previously rxed message had network endpoint info */
  private boolean hasFromInfo;
  /** Process's name and hardware identifier */
  private final ProcessInfo myProcess;
  /** Active messaging for this process; non-null when messaging active */
  private MessagePassing myMessaging;

  /** Message dispatching logic for this dispatcher */
  private MessageReader.TypedHandler myDispatchTable;
  
  /**
   Construct new dispatcher
   @param pi Process name and hardware ID for purposes of dispatch assessments
   */
  public MessageDispatcher(ProcessInfo pi) {
    // Rejected at construction because every built-in handler below acts on this process.
    if (pi == null) { throw new NullPointerException(); }
    myProcess = pi;
    myDispatchTable = new MessageReader.TypedHandler();
    // The FROM, TO and tag handlers strip their prefix and feed the rest back into this same
    // table, so prefixes may be stacked before the real message ID.
    myDispatchTable.setHandler(MessageUtil.FROM_SPECIFIC_ID,
      new MessageFromHandler());
    myDispatchTable.setHandler(MessageUtil.TO_SPECIFIC_ID,
      new MessageToHandler());
    myDispatchTable.setHandler(MessageUtil.TO_SPECIFIC_NAME,
      new ToSpecificTagHandler());
    myDispatchTable.setHandler(MessageUtil.SHUTDOWN_ID,
      new ShutdownHandler());
    // One instance serves reload, commit and revert, so all three IDs only trigger reloadConfig().
    final ReloadConfigHandler reloadConfigHandler =
      new ReloadConfigHandler();
    myDispatchTable.setHandler(MessageUtil.RELOAD_ID,
      reloadConfigHandler);
    myDispatchTable.setHandler(MessageUtil.CDB_COMMIT_ID,
      reloadConfigHandler);
    myDispatchTable.setHandler(MessageUtil.CDB_REVERT_ID,
      reloadConfigHandler);
    myDispatchTable.setHandler(MessageUtil.PING_REQUEST_ID,
      new PingHandler());
  }
  
  /** Return current MessagePassing implementation; null if inactive */
  public MessagePassing getMessagePassing() {
    return myMessaging;
  }
  
  /** Send a connection message */
  private void sendConnectMessage() {
    // Read once into a local so the null test and the send use the same instance.
    MessagePassing comm = myMessaging;
    if (comm != null) {
      MessageUtil.sendProcessConnectMessage(comm,myProcess);
    }
  }
  
  /**
   Enable this dispatcher's process to receive messages using the given
   URI string.
   @throws MessageException if the subsequent connection attempt fails.
   */
  public void connect(String url) throws MessageException {
    MessagePassing mp = MessageUtil.connect(url);
    connect(mp);
  }
  
  /**
   Install an alternate message passing approach for this process.
   Disconnects the current messaging instance first.
   @param comm Messaging to be held by this dispatcher.  May be null.
   */
  public void connect(MessagePassing comm) {
    // The old connection is told of the disconnect and loses this listener before the new one is
    // installed. myMessaging is set before sendConnectMessage() because that method reads it.
    disconnect();
    if (comm != null) { comm.addListener(this); }
    
    myMessaging = comm;
    sendConnectMessage();
  }
  
  /** Disconnect current MessagePassing if any, ignoring MessageException */
  public void disconnect() {
    // Must run before mp.disconnect() so the disconnect message can still go out on the open
    // connection.
    sendDisconnectMessage();
    
    MessagePassing mp = getMessagePassing();
    if (mp != null) {
      mp.removeListener(this);
      try {
        mp.disconnect();
      } catch (MessageException ignored) {
      }
      myMessaging = null;
    }
  }
  
  /** Broadcast a disconnect for this process if sendable */
  private void sendDisconnectMessage() {
    ProcessInfo process = myProcess;
    MessagePassing comm = myMessaging;
    if ((process != null) && (comm != null)) {
      MessageUtil.sendProcessDisconnectMessage(comm,process);
    }
  }
  
  /**
   Set or replace action for given message identifier bytes.
   @param id Length at least one byte.
   @param ml Null to disable set action.
   */
  public void setHandler(byte[] id, MessageListener ml) {
    // A null id fails here with NullPointerException.
    if (id.length < 1) { throw new IllegalArgumentException(); }
    myDispatchTable.setHandler(id,0,ml);
  }
  
  /**
   Disable any dispatching with target byte message in message stream
   @see #setHandler
   */
  public void removeHandler(byte[] idBytes) {
    setHandler(idBytes,(MessageListener)null);
  }

  /** Return true if last received message contained endpoint info */
  public boolean hasFromInfo() {
    return hasFromInfo;
  }
  
  /**
   Return network address of message source.  Defined only if info was
   present (hasFromInfo() returns true).
   @return Inet4Address for message source, or if none present,
     ProcessInfo.IP_UNKNOWN.
   */
  public InetAddress getFromIp() {
    if (!hasFromInfo) {
      return ProcessInfo.IP_UNKNOWN;
    }
    
    InetAddress rv = ProcessInfo.IP_UNKNOWN;
    try {
      // A 4-byte array always gives an Inet4Address. UnknownHostException only arises for an
      // illegal length, and then IP_UNKNOWN is returned.
      rv = Inet4Address.getByAddress(fromIp);
    } catch (UnknownHostException e) {
    }
    return rv;
  }
  
  /**
   Return tag-specific PID of message source.  Defined only if info was
   present (hasFromInfo() returns true).
   @return Tag Pid value of sender or ProcessInfo.PID_UNKNOWN if not present.
   */
  public Integer getFromPid() {
    return hasFromInfo ? fromPid : ProcessInfo.PID_UNKNOWN;
  }

  /**
   Given a successful tag-prefix match, continue processing message
   and dispatch message.
   */
  private void processRemainder(byte[] serializeForm, int ofs) {
    myDispatchTable.messageReceived(serializeForm,ofs);
  }
  
  /** Reset any per message information */
  private void reset() {
    hasFromInfo = false;
  }
  
  public void messageReceived(byte[] serializeForm, int ofs) {
    // Clears sender info first so hasFromInfo() describes only this message. A FROM prefix sets it
    // again while dispatch is still running.
    reset();
    myDispatchTable.messageReceived(serializeForm,ofs);
  }
  
  /** Record the sender's address and PID, then dispatch the remainder */
  private class MessageFromHandler extends MessageListenerAdapter {
    public void messageReceived(byte[] serializedForm, int ofs) {
      int n = serializedForm.length;
      // Bytes be network order which is big endian
      int startNext = ofs + 4*2;
      // Needs the 8 prefix bytes plus at least one more. For example, with ofs 1 the prefix is
      // bytes 1 to 8, so n must be at least 10. Shorter messages are dropped silently.
      if (startNext < n) {
        int pid = 0;
        byte[] ipBytes = new byte[4];
        for (int i = 0; i < 4; i++) {
          // Put bytes on Internet address order
          ipBytes[i] = serializedForm[ofs+i];
          // Put bytes on a big-endian, network byte order
          pid <<= 8;
          // The mask keeps each byte unsigned. Bytes 00 00 01 02 give PID 258.
          pid += serializedForm[ofs+i+4]&0x000000FF;
        }
        // Stored before processRemainder so the handlers reached by the rest of the message can
        // read the sender info.
        MessageDispatcher.this.fromIp = ipBytes;
        MessageDispatcher.this.fromPid = pid;
        MessageDispatcher.this.hasFromInfo = true;
        processRemainder(serializedForm,startNext);
      }
    }
  }
  
  /** Respond to explicit messages about this process */
  private class MessageToHandler extends MessageListenerAdapter {
    public void messageReceived(byte[] serializedForm, int ofs) {
      ProcessInfo pi = MessageDispatcher.this.myProcess;
      if (pi != null) {
        int n = serializedForm.length;
        // Bytes be network order which is big endian
        int startNext = ofs + 4*2;
        if (startNext < n) {
          int pid = 0;
          byte[] ipBytes = new byte[4];
          for (int i = 0; i < 4; i++) {
            // Put bytes on Internet address order
            ipBytes[i] = serializedForm[ofs+i];
            // Put bytes on a big-endian, network byte order
            pid <<= 8;
            pid += serializedForm[ofs+i+4]&0x000000FF;
          }
          byte[] myIp = pi.getIp().getAddress();
          // Both the PID and the IP must match this process; otherwise the message is dropped
          // silently.
          if ((pid == pi.getPid()) && Arrays.equals(myIp,ipBytes)) {
            processRemainder(serializedForm,startNext);
          }
        }
      }
    }
  }
  
  /**
   Respond to tag-specific messages about this process.  The tag can be
   matched against this process's tag or processes name.
   */
  private class ToSpecificTagHandler extends MessageListenerAdapter {
    public void messageReceived(byte[] serializedForm, int ofs) {
      ProcessInfo pi = MessageDispatcher.this.myProcess;
      if (pi != null) {
        String match = pi.getTag();
        String pname = pi.getName();
        // A tag of exactly "noTag" means only the process name is matched. pname is cleared so the
        // name is not tested twice.
        if ("noTag".equals(match)) {
          match = pname; pname = null;
        }
        // Byte array be network order which is big endian
        int n = serializedForm.length;
        StringBuilder tag = new StringBuilder(n-ofs);
        for (int i = ofs; i < n; i++) {
          // Each byte becomes one char from 0 to 255, so only single-byte characters can match a
          // tag or name.
          char c = (char) (serializedForm[i]&0x000000FF);
          // The tag ends at the first zero byte, and dispatch resumes just after it. With no zero
          // byte the message is ignored.
          if (c == 0) {
            String tagStr = tag.toString();
            if (match.equals(tagStr) || ((pname != null) && pname.equals(tagStr))) {
              processRemainder(serializedForm,i+1);
            }
            return;
          }
          tag.append(c);
        }
        // No tag terminator found
      }
    }
  }
  
  /** Respond to reload message by requesting reload of configuration */
  private class ReloadConfigHandler extends MessageListenerAdapter {
    public void messageReceived(byte[] serializedForm, int ofs) {
      if (MessageDispatcher.this.myProcess != null) {
        MessageDispatcher.this.myProcess.reloadConfig();
      }
    }
  }
  
  /** Respond to shutdown messages by shutting down */
  private class ShutdownHandler extends MessageListenerAdapter {
    public void messageReceived(byte[] serializedForm, int ofs) {
      if (MessageDispatcher.this.myProcess != null) {
        MessageDispatcher.this.myProcess.shutdown();
      }
    }
  }

  /** Respond to ping requests to myProcess */
  private class PingHandler extends MessageListenerAdapter {
    public void messageReceived(byte[] serializedForm, int ofs) {
      if (MessageDispatcher.this.myProcess != null) {
        MessageUtil.sendProcessAliveMessage(MessageDispatcher.this.myMessaging,
          MessageDispatcher.this.myProcess);
      }
    }
  }
}
