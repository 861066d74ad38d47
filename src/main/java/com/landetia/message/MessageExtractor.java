package com.landetia.message;

import com.landetia.message.nobj.NobjNull;
import com.landetia.message.nobj.NobjString;
import com.landetia.message.nobj.NobjVector;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

/**
 Convert a message to an object (Java) form.  No work should be performed
 outside of deserialize().
 */
public final class MessageExtractor implements MessageDeserializer {
  /** Shared instance with the Nobj deserializers installed */
  private static final MessageExtractor _Instance = new MessageExtractor();
  
  static {
    // Runs after _Instance is built, so the shared instance holds the prefix handlers and the Nobj
    // deserializers. Instances made with the public constructor get only the prefix handlers.
    _Instance.addNobjDeserializers();
  }
  
  /** Return an instance of this class */
  public static MessageExtractor getInstance() {
    return _Instance;
  }
  
  /** Message dispatching logic for this dispatcher */
  private final TypedHandler myDispatchTable = new TypedHandler();
  
  public MessageExtractor() {
    // These handlers skip their prefix and recurse through deserializeOrNull, so stacked prefixes
    // are unwrapped.
    myDispatchTable.setHandler(MessageUtil.FROM_SPECIFIC_ID,
      new MessageFromHandler());
    myDispatchTable.setHandler(MessageUtil.TO_SPECIFIC_ID,
      new MessageToHandler());
    myDispatchTable.setHandler(MessageUtil.TO_SPECIFIC_NAME,
      new ToSpecificTagHandler());
  }
  
  /**
   Set or replace action for given message identifier bytes.
   @param id Length at least one byte.
   @param ml Null to disable set action.
   */
  public void setHandler(byte[] id, MessageDeserializer ml) {
    if (id.length < 1) { throw new IllegalArgumentException(); }
    myDispatchTable.setHandler(id,0,ml);
  }
  
  /** Add a set of Nobj-based deserializers to this instance */
  public void addNobjDeserializers() {
    setDeserializer(NobjVector.ID_BYTES,NobjVector.class);
    setDeserializer(NobjString.ID_BYTES,NobjString.class);
    setDeserializer(NobjNull.ID_BYTES,NobjNull.class);
  }
  
  /**
   Add a (static) deserializer class/method to the set of handlers.
   @param id Message IDs to be associated with the deserializer.
   @param deserializer Deserializer to be added.
   @return True on success of adding the deserializer.
   */
  public boolean setDeserializer(byte[] id, Class<?> deserializer) {
    try {
      // The two-argument form is tried first. getMethod finds only public methods, and invoke is
      // called with a null target, so the method must be static.
      final Method fullMethod = deserializer.getMethod("deserialize",new Class<?>[]
        { ByteBuffer.class, MessageDeserializer.class });
      setHandler(id,new MessageDeserializer(){
        public Message deserialize(ByteBuffer msg) {
          try {
            // Reflection failures, including exceptions thrown by the deserializer, become null.
            // deserialize() then falls back to MessageUnknown.
            return (Message)fullMethod.invoke(null,new Object[]{msg,MessageExtractor.this});
          } catch (IllegalAccessException ex) { return null; }
            catch (IllegalArgumentException ex) { return null; }
            catch (InvocationTargetException ex) { return null; }
        }
      });
      return true;
    } catch (NoSuchMethodException ex) { }
    try {
      final Method method = deserializer.getMethod("deserialize",new Class<?>[]
        { ByteBuffer.class });
      setHandler(id,new MessageDeserializer(){
        public Message deserialize(ByteBuffer msg) {
          try {
            return (Message)method.invoke(null,new Object[]{msg});
          } catch (IllegalAccessException ex) { return null; }
            catch (IllegalArgumentException ex) { return null; }
            catch (InvocationTargetException ex) { return null; }
        }
      });
      return true;
    } catch (NoSuchMethodException ex){}
    // Neither signature was found, so any existing handler for id is left unchanged.
    return false;
  }

  /**
   Disable any dispatching with target byte message in message stream
   @see #setHandler
   */
  public void removeHandler(byte[] idBytes) {
    setHandler(idBytes,(MessageDeserializer)null);
  }
  
  public Message deserialize(ByteBuffer msg) {
    // Dispatch consumes ID bytes even when it fails. The position is restored so MessageUnknown
    // sees the whole message.
    final int origPos = msg.position();
    Message obj = myDispatchTable.deserialize(msg);
    if (obj == null) {
      msg.position(origPos);
      obj = MessageUnknown.deserialize(msg);
    }
    return obj;
  }
  
  public Message deserializeOrNull(ByteBuffer msg) {
    // Unlike deserialize(), the position is not restored on failure and stays wherever dispatch
    // stopped.
    return myDispatchTable.deserialize(msg);
  }

  /** Skip the sender address and PID prefix, then deserialize the remainder */
  private class MessageFromHandler implements MessageDeserializer {
    public Message deserialize(ByteBuffer msg) {
      // Accepts exactly 8 bytes with nothing after them; the nested dispatch then returns null on
      // the empty remainder.
      if (msg.remaining() >= 4*2) {
        msg.position(msg.position() + 4*2);
        return MessageExtractor.this.deserializeOrNull(msg);
      } else {
        return null;
      }
    }
  }
  
  /** Skip the target address and PID prefix, then deserialize the remainder */
  private class MessageToHandler implements MessageDeserializer {
    public Message deserialize(ByteBuffer msg) {
      if (msg.remaining() >= 4*2) {
        msg.position(msg.position() + 4*2);
        return MessageExtractor.this.deserializeOrNull(msg);
      } else {
        return null;
      }
    }
  }
  
  /**
   Skip the null-terminated tag prefix of tag-specific messages, then
   deserialize the remainder.
   */
  private class ToSpecificTagHandler implements MessageDeserializer {
    public Message deserialize(ByteBuffer msg) {
      // Byte sequence is null-terminated, network order
      final int n = msg.remaining();
      // With no zero byte the buffer is fully consumed and null is returned.
      for (int i = 0; i < n; i++) {
        final char c = (char) (msg.get() & 0xFF);
        if (c == 0) {
          // Tag skipped; deserialize what follows
          return MessageExtractor.this.deserializeOrNull(msg);
        }
      }
      return null;
    }
  }
  
  /**
   Message deserializer that uses the next ID byte to control dispatch;
   nested tables handle further ID bytes until exactly one dispatch handler
   is located.
   <p>
   Each table has a fixed size of 256 handlers.  The following convention
   is used: id.length - ofs == 1 implies the last quantity.
   */
  private class TypedHandler implements MessageDeserializer {
    /** Each handler is associated with an ID byte */
    private final MessageDeserializer[] myTypedHandlers
        = new MessageDeserializer[256];
  
    /** Construct empty typed handler */
    TypedHandler() { }
    
    public Message deserialize(ByteBuffer msg) {
      // An empty buffer returns null without consuming anything.
      if (msg.remaining() > 0) {
        int id = msg.get() & 0x000000FF;
        MessageDeserializer handler = myTypedHandlers[id];
        if (handler != null) {
          return handler.deserialize(msg);
        }
      }
      return null;
    }
    
    public void setHandler(byte[] idBytes, int ofs, MessageDeserializer ml) {
      int id = idBytes[ofs] & 0x000000FF;
      // The last ID byte stores ml directly and replaces any nested table there. Setting {1} after
      // {1,2} drops the {1,2} handler.
      if (ofs == (idBytes.length-1)) {
        // Last element of list
        myTypedHandlers[id] = ml;
      } else {
        // Further levels on dispatch
        MessageDeserializer subHandler = myTypedHandlers[id];
        // An existing table is reused so IDs with a shared prefix coexist, such as {1,2} and
        // {1,3}. Any plain handler in the slot is replaced by a new table.
        if (!(subHandler instanceof TypedHandler)) {
          subHandler = new TypedHandler();
          myTypedHandlers[id] = subHandler;
        }
        ((TypedHandler)subHandler).setHandler(idBytes,ofs+1,ml);
      }
    }
    
    public void setHandler(byte[] idBytes, MessageDeserializer ml) {
      setHandler(idBytes,0,ml);
    }
  } // End: class TypedHandler
}
