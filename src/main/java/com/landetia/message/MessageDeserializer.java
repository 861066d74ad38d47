package com.landetia.message;

import java.nio.ByteBuffer;

/**
 Convert a message to an object (Java) form.  No work should be performed
 outside of deserialize().
 */
public interface MessageDeserializer {
  /**
   Convert a serialized message into an object form.
   @param msg Serialized message.
   */
  Message deserialize(ByteBuffer msg);
}
