package com.landetia.message;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 Turn-key implementation of Message for a minimal concrete implementation.
 Implements identifier management but does NOT implement serialization
 (other than writing the message IDBytes) or implement deserialization.
 */
public class MessageAdapter implements Message {
  /** Identifier for Message class derived from this class */
  private byte[] myId;
  
  /**
   Instantiate new Message with the given id bytes.
   @param idBytes identifier bytes.
   */
  public MessageAdapter(byte[] idBytes) {
    // A null array fails here with NullPointerException. An empty ID is rejected, so serialize()
    // always writes at least one ID byte.
    if (idBytes.length < 1) {
      throw new IllegalArgumentException(
        "Message identifiers must be at least one byte long");
    }
    // The array is kept by reference, so later changes to the caller's array change this message's
    // ID.
    myId = idBytes;
  }
  
  public final void serialize(DataOutputStream dst) 
    throws MessageException {
    try {
      dst.write(getIdBytes());
    } catch (IOException e) {
      MessageException me = new MessageException(
        "I/O Error while attempting to serialize: "
        +getClass().getName(),
        e);
      me.setAssociatedMessage(this);
      throw me;
    }
    serializeSansId(dst);
  }
  
  public final byte[] getIdBytes() {
    // Returns a copy, so callers cannot alter the stored ID.
    return Arrays.copyOf(myId,myId.length);
  }
  
  public void serializeSansId(DataOutputStream dst)
    throws MessageException {
    // Does nothing in this implementation
  }
  
  /** Compute the unsigned 32-bit value of argument as a long */
  public static final long uintToLong(int uint) {
    // The mask stops sign extension. For example, -1 gives 4294967295 rather than -1.
    return 0xFFFFFFFFL & uint;
  }
}
