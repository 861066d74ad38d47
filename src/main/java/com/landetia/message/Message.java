package com.landetia.message;

import java.io.DataOutputStream;

/**
 Represents a message suitable for transmission by a MessagePassing.
 There is no strict requirement that the serialized form of a Message begin
 with a message ID, but the representation of the message must conform to all
 size requirements of the chosen MessagePassing implementation.
 */
public interface Message {
  /** Stub message used a filler in certain noticications (e.g. MessageListener) */
  public static final Message NO_MESSAGE = new MessageAdapter(MessageUtil.UNKNOWN_ID);
  
  /** Default maximum message size (1 MiB) */
  public static final int MAX_SIZE_DEFAULT = 1024 * 1024;
  
  /**
   Serialize a message to a stream.
   @param dst stream to recieve message.
   @throws MessageException if serialization fails.
   */
  public void serialize(DataOutputStream dst) throws MessageException;
  
  /**
   Serialize a message to a stream without an ID prefix.
   @param dst Stream to receive serialized message.
   @throws MessageException if serialization fails.
   */
  public void serializeSansId(DataOutputStream dst)
    throws MessageException;
  
  /**
   Return the message identifier bytes for this class.
   @return Message identifier bytes.
   */
  public byte[] getIdBytes();
}
