/*
 * Holds fourteen packet encode and decode counters and moves them to and from a fixed 56-byte
 * layout of 32-bit ints with no message id, or renders them as a JSON object. The four byte
 * counters are stored as ints but exposed as longs, reading the stored bits as unsigned values
 * from 0 to 4294967295; the other ten counters are read and set as plain ints. serializeSansId and
 * deserializeSansId must keep the same field order, since the bytes carry no names.
 */
package com.landetia.tlp.vdata;

import com.landetia.message.MessageException;
import com.landetia.message.MessageUtil;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Packet parser status counters.
 * <p>
 * This class uses 32-bit unsigned integer counters, so they may wrap.
 */
public final class PacketParserStatus
{
  /** number of counters */
  public static final int NUM_COUNTS = 14;

  /**
   * Declared in the order both serializeSansId and deserializeSansId use; the first five count
   * encoding and the rest count decoding.
   */
  private int encodeInBytes;
  private int encodeOutBytes;
  private int encodeMessages;
  private int encodeBadIn;
  private int encodeBadOut;
  
  private int decodeInBytes;
  private int decodeInMessages;
  private int decodeOutBytes;
  private int decodeOutMessages;
  private int decodeBadLength;
  private int decodeBadStart;
  private int decodeBadEnd;
  private int decodeBadChecksum;
  private int decodeBadInternal;


  // Convert 32 bit integer to long: key needed for unsigned integer
  // counters that might otherwise be negative
  private static long toLong(int bytes)
  { return (bytes & 0xFFFFFFFFL); }

  /**
   * Keeps only the low 32 bits, so 4294967295 stores as -1 and reads back through toLong
   * unchanged, while 4294967296 wraps to 0.
   */
  private static int toInt(long bytes)
  { return (int)(bytes);  }
    
  /**
   * Writes the fourteen counters as 4-byte ints, high byte first as DataOutputStream does, for 56
   * bytes in all. Any IOException is rethrown wrapped in MessageException.
   */
  public void serializeSansId(DataOutputStream dst)
      throws MessageException
  {
    try
    {
        dst.writeInt(encodeInBytes);
        dst.writeInt(encodeOutBytes);
        dst.writeInt(encodeMessages);
        dst.writeInt(encodeBadIn);
        dst.writeInt(encodeBadOut);

        dst.writeInt(decodeInBytes);
        dst.writeInt(decodeInMessages);
        dst.writeInt(decodeOutBytes);
        dst.writeInt(decodeOutMessages);
        dst.writeInt(decodeBadLength);

        dst.writeInt(decodeBadStart);
        dst.writeInt(decodeBadEnd);
        dst.writeInt(decodeBadChecksum);
        dst.writeInt(decodeBadInternal);
    }
    catch (IOException ex)
    {
        throw new MessageException(ex);
    }
  }

  /**
   * Reads the fourteen counters back from msg starting at offset and returns the 56 bytes
   * consumed, so the caller can advance past them. The length is checked up front, so a short
   * buffer changes no field.
   */
  public int deserializeSansId(byte[] msg, int offset)
      throws MessageException
  {

    // # bytes = 4 bytes * NUM_COUNTS
    int len = 4 * NUM_COUNTS;
    int avail = msg.length - offset;
    // For example, with 40 bytes left the message reports 16 missing bytes.
    if (avail < len)
    {
        throw new MessageException("Missing " + (len - avail)
                                   + " bytes of packet parser status");
    }

    this.encodeInBytes = MessageUtil.getInt(msg, offset);
    offset += 4;
    this.encodeOutBytes = MessageUtil.getInt(msg, offset);
    offset += 4;
    this.encodeMessages = MessageUtil.getInt(msg, offset);
    offset += 4;
    this.encodeBadIn = MessageUtil.getInt(msg, offset);
    offset += 4;
    this.encodeBadOut = MessageUtil.getInt(msg, offset);
    offset += 4;

    this.decodeInBytes = MessageUtil.getInt(msg, offset);
    offset += 4;
    this.decodeInMessages = MessageUtil.getInt(msg, offset);
    offset += 4;
    this.decodeOutBytes = MessageUtil.getInt(msg, offset);
    offset += 4;
    this.decodeOutMessages = MessageUtil.getInt(msg, offset);
    offset += 4;
    this.decodeBadLength = MessageUtil.getInt(msg, offset);
    offset += 4;

    this.decodeBadStart = MessageUtil.getInt(msg, offset);
    offset += 4;
    this.decodeBadEnd = MessageUtil.getInt(msg, offset);
    offset += 4;
    this.decodeBadChecksum = MessageUtil.getInt(msg, offset);
    offset += 4;
    this.decodeBadInternal = MessageUtil.getInt(msg, offset);
    // offset is a local copy of the argument, so the caller learns how far to move only from the
    // returned length.
    offset += 4;

    return len;
  }

  /**
   * Appends to the caller's builder rather than returning a string, so toString and any larger
   * JSON document can share it. Byte counters print through their unsigned getters and the others
   * print as stored ints.
   */
  public void formatJson(StringBuilder sb) 
  {
    sb.append("{ \"encode\": { \"inBytes\":");
    sb.append(getEncodeInBytes());
    sb.append(", \"outBytes\":");
    sb.append(getEncodeOutBytes());
    sb.append(", \"messages\":");
    sb.append(getEncodeMessages());
    sb.append(", \"badIn\":");
    sb.append(getEncodeBadIn());
    sb.append(", \"badOut\":");
    sb.append(getEncodeBadOut());
    sb.append(" }, \"decode\": { \"inBytes\":");
    sb.append(getDecodeInBytes());
    sb.append(", \"inMessages\":");
    sb.append(getDecodeInMessages());
    sb.append(", \"outBytes\":");
    sb.append(getDecodeOutBytes());
    sb.append(", \"outMessages\":");
    sb.append(getDecodeOutMessages());
    sb.append(", \"badLength\":");
    sb.append(getDecodeBadLength());
    sb.append(", \"badStart\":");
    sb.append(getDecodeBadStart());
    sb.append(", \"badEnd\":");
    sb.append(getDecodeBadEnd());
    sb.append(", \"badChecksum\":");
    sb.append(getDecodeBadChecksum());
    sb.append(", \"badInternal\":");
    sb.append(getDecodeBadInternal());
    sb.append(" } }"); 
  }
  
  /** 
   * @return a JSON string that represents the object
   */
  @Override
  public String toString()
  {
    // Uses formatJson, so toString yields one JSON object with an encode and a decode member.
    StringBuilder sb = new StringBuilder();
    formatJson(sb);
    return sb.toString();
  }

  public long getEncodeInBytes()
  {
    return toLong(encodeInBytes);
  }

  /**
   * Values above 4294967295 or below 0 wrap, since only the low 32 bits are kept.
   */
  public void setEncodeInBytes(long encodeInBytes)
  {
    this.encodeInBytes = toInt(encodeInBytes);
  }

  public long getEncodeOutBytes()
  {
    return toLong(encodeOutBytes);
  }

  public void setEncodeOutBytes(long encodeOutBytes)
  {
    this.encodeOutBytes = toInt(encodeOutBytes);
  }

  /**
   * Message and error counters have no unsigned conversion, so a stored value past 2147483647
   * reads back negative here and in formatJson.
   */
  public int getEncodeMessages()
  {
    return encodeMessages;
  }

  public void setEncodeMessages(int encodeMessages)
  {
    this.encodeMessages = encodeMessages;
  }

  public int getEncodeBadIn()
  {
    return encodeBadIn;
  }

  public void setEncodeBadIn(int encodeBadIn)
  {
    this.encodeBadIn = encodeBadIn;
  }

  public int getEncodeBadOut()
  {
    return encodeBadOut;
  }

  public void setEncodeBadOut(int encodeBadOut)
  {
    this.encodeBadOut = encodeBadOut;
  }

  public long getDecodeInBytes()
  {
    return toLong(decodeInBytes);
  }

  public void setDecodeInBytes(long decodeInBytes)
  {
    this.decodeInBytes = toInt(decodeInBytes);
  }

  public int getDecodeInMessages()
  {
    return decodeInMessages;
  }

  public void setDecodeInMessages(int decodeInMessages)
  {
    this.decodeInMessages = decodeInMessages;
  }

  public long getDecodeOutBytes()
  {
    return toLong(decodeOutBytes);
  }

  public void setDecodeOutBytes(long decodeOutBytes)
  {
    this.decodeOutBytes = toInt(decodeOutBytes);
  }

  public int getDecodeOutMessages()
  {
    return decodeOutMessages;
  }

  public void setDecodeOutMessages(int decodeOutMessages)
  {
    this.decodeOutMessages = decodeOutMessages;
  }

  public int getDecodeBadLength()
  {
    return decodeBadLength;
  }

  public void setDecodeBadLength(int decodeBadLength)
  {
    this.decodeBadLength = decodeBadLength;
  }

  public int getDecodeBadStart()
  {
    return decodeBadStart;
  }

  public void setDecodeBadStart(int decodeBadStart)
  {
    this.decodeBadStart = decodeBadStart;
  }

  public int getDecodeBadEnd()
  {
    return decodeBadEnd;
  }

  public void setDecodeBadEnd(int decodeBadEnd)
  {
    this.decodeBadEnd = decodeBadEnd;
  }

  public int getDecodeBadChecksum()
  {
    return decodeBadChecksum;
  }

  public void setDecodeBadChecksum(int decodeBadChecksum)
  {
    this.decodeBadChecksum = decodeBadChecksum;
  }

  public int getDecodeBadInternal()
  {
    return decodeBadInternal;
  }

  public void setDecodeBadInternal(int decodeBadInternal)
  {
    this.decodeBadInternal = decodeBadInternal;
  }

}
