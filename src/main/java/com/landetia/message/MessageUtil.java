package com.landetia.message;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * Utility methods and message type definitions.
 */
public final class MessageUtil {
  // Message passing connection string prefixes.
  private static final String NULL_PROTO = "null:";
  private static final String SMQ_PROTO = "smq:";
  private static final String SSHQ_PROTO = "sshq:";
  private static final String SERIAL_PROTO = "serial:";
  private static final String TCP_PROTO = "tcp:";
  private static final String TCPS_PROTO = "tcps:";
  private static final String TCP6_PROTO = "tcp6:";
  private static final String TCP6S_PROTO = "tcp6s:";
  private static final String UDP_PROTO = "udp:";
  private static final String UDP6_PROTO = "udp6:";

  // The first byte of a message ID is the message class and corresponds to a module:
  //    ID/Class    Module
  //    0x01        Trivial/Optimized (e.g. process UP/DOWN)
  //    0x02        Application Help
  //    0x03        Application LightningParser
  //    0x05        SdMon
  //    0x08        Application History

  // Abnormal class definition.
  public static final byte[] UNKNOWN_ID = { (byte) 0xFF, (byte) 0xFF };

  ///////////////////////////////////////////////////////////
  // 0x0001- Trivial/Optimized (e.g. process UP/DOWN)      //
  ///////////////////////////////////////////////////////////
  public static final byte[] TO_SPECIFIC_ID = { (byte) 0x01, (byte) 0x00 };
  public static final byte[] FROM_SPECIFIC_ID = { (byte) 0x01, (byte) 0x01 };
  public static final byte[] TO_SPECIFIC_NAME = { (byte) 0x01, (byte) 0x02 };
  public static final byte[] HEADER_BYTES_ID = { (byte) 0x01, (byte) 0x03 };
  public static final byte[] PING_REQUEST_ID = { (byte) 0x01, (byte) 0x04 };
  public static final byte[] STILL_ALIVE_ID = { (byte) 0x01, (byte) 0x05 };
  public static final byte[] CONNECT_ID = { (byte) 0x01, (byte) 0x07 };
  public static final byte[] DISCONNECT_ID = { (byte) 0x01, (byte) 0x08 };
  ///////////////////////////////////////////////////////////
  // 0x0002- Application Help                              //
  ///////////////////////////////////////////////////////////
  public static final byte[] SHUTDOWN_ID = { (byte) 0x02, (byte) 0x01 };
  public static final byte[] RELOAD_ID = { (byte) 0x02, (byte) 0x02 };
  /**
   * Same array instance as RELOAD_ID, so both send identical bytes and a receiver cannot tell them
   * apart.
   */
  public static final byte[] RESTART_ID = RELOAD_ID;
  ///////////////////////////////////////////////////////////
  // 0x0003- Application LightningParser                   //
  ///////////////////////////////////////////////////////////
  public static final byte[] LP_LDRLFX_ID = { (byte) 0x03, (byte) 0x00 };
  public static final byte[] LP_SDSERIES3_ID = { (byte) 0x03, (byte) 0x0A, (byte) 0x00, (byte) 0x00 };
  public static final byte[] LP_SDAPA283T_ID = { (byte) 0x03, (byte) 0x0A, (byte) 0x00, (byte) 0x01 };
  public static final byte[] LP_SDSERIES4_ID = { (byte) 0x03, (byte) 0x0A, (byte) 0x00, (byte) 0x02 };
  public static final byte[] LP_SDNODE_ID = { (byte) 0x03, (byte) 0x0A, (byte) 0x00, (byte) 0x03 };
  public static final byte[] LP_SDIMPACT_ID = { (byte) 0x03, (byte) 0x0A, (byte) 0x00, (byte) 0x04 };
  public static final byte[] LP_SDSAFIRLF_ID = { (byte) 0x03, (byte) 0x0A, (byte) 0x00, (byte) 0x06 };
  public static final byte[] LP_SDSAFIRVHF_ID = { (byte) 0x03, (byte) 0x0A, (byte) 0x00, (byte) 0x07 };
  public static final byte[] LP_SDMUTABLE_ID = { (byte) 0x03, (byte) 0x0A, (byte) 0x00, (byte) 0x08 };
  public static final byte[] LP_SDDFR_ID = { (byte) 0x03, (byte) 0x0A, (byte) 0x00, (byte) 0x09 };
  public static final byte[] LP_SDTLSLF_ID = { (byte) 0x03, (byte) 0x0A, (byte) 0x00, (byte) 0x0A };
  public static final byte[] LP_SDQMUTABLE_ID = { (byte) 0x03, (byte) 0x0F, (byte) 0x00 };
  public static final byte[] LP_SDQDFL_ID = { (byte) 0x03, (byte) 0x0F, (byte) 0x01 };
  public static final byte[] LP_LDMUTABLE_ID = { (byte) 0x03, (byte) 0x10, (byte) 0x00 };
  public static final byte[] LP_TRANSPORT_STATUS_REQUEST_ID = { (byte) 0x04, (byte) 0x13 };
  public static final byte[] LP_TS_IPC_STATUS_ID = { (byte) 0x04, (byte) 0x14 };
  public static final byte[] LP_SENSOR_STATUS_REQUEST_ID = { (byte) 0x04, (byte) 0x15 };
  ///////////////////////////////////////////////////////////
  // 0x0005- Application SdMon                             //
  ///////////////////////////////////////////////////////////
  public static final byte[] CDB_REVERT_ID = { (byte) 0x05, (byte) 0x02 };
  public static final byte[] CDB_COMMIT_ID = { (byte) 0x05, (byte) 0x03 };
  ///////////////////////////////////////////////////////////
  // 0x0008- Application History (and general)             //
  ///////////////////////////////////////////////////////////
  // nlib message ids
  public static final byte[] NLIB_NULL_ID = { (byte) 0x08, (byte) 0x00, (byte) 0x00, (byte) 0x00 };
  public static final byte[] NLIB_STRING_ID = { (byte) 0x08, (byte) 0x00, (byte) 0x00, (byte) 0x09 };
  public static final byte[] NLIB_VECTOR_ID = { (byte) 0x08, (byte) 0x00, (byte) 0x00, (byte) 0x0D };
  public static final byte[] NLIB_PROPERTIES_ID = { (byte) 0x08, (byte) 0x00, (byte) 0x00, (byte) 0x12 };
  // general message ids used by processing
  public static final byte[] LP_SS_ID = { (byte) 0x08, (byte) 0x01, (byte) 0x01, (byte) 0x01 };
  public static final byte[] LP_TS_MUTABLE_ID = { (byte) 0x08, (byte) 0x01, (byte) 0x01, (byte) 0x02 };
  public static final byte[] LP_PULSE_DATA_MUTABLE_ID = { (byte) 0x08, (byte) 0x01, (byte) 0x01, (byte) 0x05 };
  public static final byte[] LP_WAVEFORM_DATA_MUTABLE_ID = { (byte) 0x08, (byte) 0x01, (byte) 0x01, (byte) 0x06 };
  public static final byte[] CORRECTION_START_ID = { (byte) 0x08, (byte) 0x01, (byte) 0x01, (byte) 0x08 };
  public static final byte[] CORRECTION_STATUS_ID = { (byte) 0x08, (byte) 0x01, (byte) 0x01, (byte) 0x09 };
  public static final byte[] CORRECTION_STATUS_REQUEST_ID = { (byte) 0x08, (byte) 0x01, (byte) 0x01, (byte) 0x0A };
  public static final byte[] CORRECTION_UPDATES_APPLIED_ID = { (byte) 0x08, (byte) 0x01, (byte) 0x01, (byte) 0x0B };
  public static final byte[] CORRECTION_UPDATES_APPLIED_ACK_ID = { (byte) 0x08, (byte) 0x01, (byte) 0x01, (byte) 0x0C };
  ///////////////////////////////////////////////////////////
  // 0x0009- TBA                                           //
  ///////////////////////////////////////////////////////////
  public static final byte[] LP_SDCLS4_ID = new byte[] { (byte) 0x09, (byte) 0x05 };

  // This is the absolute maximum limiting size of a message.
  public static final int MAX_MESSAGE_SIZE = 1024 * 1024;

  /**
   * Translate the ID binary representation into a 32 bit integer.
   * 
   * @param ID
   *          the binary representation as the ID of a message.
   * @return the 32-bit translated value encoded by the ID. This can be thought of as a hash code.
   */
  public static int idToInt(byte[] ID) {
    // Each byte shifts the earlier ones up 8 bits, so {0x01, 0x07} gives 0x0107. IDs longer than 4
    // bytes keep only their last 4 bytes.
    int id = 0;
    for (byte b : ID) {
      id <<= 8;
      id += (0xFF & b);
    }
    return id;
  }

  /**
   * Translate the ID binary representation into a 64 bit integer.
   * 
   * @param ID
   *          the binary representation as the ID of a message.
   * @return the 64-bit translated value encoded by the given ID. This can be thought of as a hash
   *         code.
   */
  public static long idToLong(byte[] ID) {
    // Up to 8 bytes fit without loss, e.g. LP_SDSERIES3_ID {0x03, 0x0A, 0x00, 0x00} gives
    // 0x030A0000L.
    long id = 0;
    for (byte b : ID) {
      id <<= 8;
      id += (0xFF & b);
    }
    return id;
  }

  /**
   * Send a process connect message.
   * 
   * @param comm
   *          the connection object to use to send the message.
   * @param pi
   *          the process information to send.
   * @return true is the message was sent and false otherwise.
   */
  public static boolean sendProcessConnectMessage(MessagePassing comm, ProcessInfo pi) {
    return sendProcessMessage(comm, CONNECT_ID, pi);
  }

  /**
   * Send a process alive message.
   * 
   * @param comm
   *          the connection object to use to send the message.
   * @param pi
   *          the process information to send.
   * @return true is the message was sent and false otherwise.
   */
  public static boolean sendProcessAliveMessage(MessagePassing comm, ProcessInfo pi) {
    return sendProcessMessage(comm, STILL_ALIVE_ID, pi);
  }

  /**
   * Send a process disconnect message.
   * 
   * @param comm
   *          the connection object to use to send the message.
   * @param pi
   *          the process information to send.
   * @return true is the message was sent and false otherwise.
   */
  public static boolean sendProcessDisconnectMessage(MessagePassing comm, ProcessInfo pi) {
    return sendProcessMessage(comm, DISCONNECT_ID, pi);
  }

  /**
   * Send a process type message defined by the ID.
   * 
   * @param comm
   *          the connection object to use to send the message.
   * @param idBytes
   *          the message type.
   * @param pi
   *          the process information to send.
   * @return true is the message was sent and false otherwise.
   */
  private static boolean sendProcessMessage(MessagePassing comm, byte[] idBytes, ProcessInfo pi) {
    // Only the return value reports failure: I/O and messaging errors are swallowed.
    boolean sent = false;
    try {
      // 400 will always hold these messages
      ByteArrayOutputStream outBytes = new ByteArrayOutputStream(400);
      try (DataOutputStream msgBuilder = new DataOutputStream(outBytes);) {
        MessageUtil.appendFromSpecific(msgBuilder, pi);
        msgBuilder.write(idBytes);
        MessageUtil.appendProcessNameVerTagPid(msgBuilder, pi);
      }
      // Read only after the try-with-resources has closed msgBuilder, so every byte written
      // through it is in outBytes.
      comm.send(outBytes.toByteArray());
      sent = true;
    } catch (IOException | MessageException dismiss) {
      // ignore
    }
    return sent;
  }

  /**
   * Append the FROM_SPECIFIC information about the specified process information to the data
   * stream.
   * 
   * @param msgBuilder
   *          the data stream to append the information into.
   * @param pi
   *          the process information to use.
   * @throws IOException
   *           if there is a problem.
   */
  public static void appendFromSpecific(DataOutputStream msgBuilder, ProcessInfo pi)
      throws IOException {
    MessageUtil.appendFromSpecific(msgBuilder, pi.getIp(), pi.getPid());
  }

  /**
   * Append the FROM_SPECIFIC information to the data stream.
   * 
   * @param msgBuilder
   *          the data stream to append the information into.
   * @param ip
   *          the FROM IP address.
   * @param pid
   *          the FROM process ID.
   * @throws IOException
   *           if there is a problem.
   */
  public static void appendFromSpecific(DataOutputStream msgBuilder, InetAddress ip, Integer pid)
      throws IOException {
    msgBuilder.write(MessageUtil.FROM_SPECIFIC_ID);
    MessageUtil.appendIp(msgBuilder, ip);
    MessageUtil.appendPid(msgBuilder, pid);
  }

  /**
   * Append the TO_SPECIFIC information to the data stream.
   * 
   * @param msgBuilder
   *          the data stream to append the information into.
   * @param ip
   *          the TO IP address.
   * @param pid
   *          the TO process ID.
   * @throws IOException
   *           if there is a problem.
   */
  public static void appendToSpecific(DataOutputStream msgBuilder, InetAddress ip, Integer pid)
      throws IOException {
    msgBuilder.write(MessageUtil.TO_SPECIFIC_ID);
    MessageUtil.appendIp(msgBuilder, ip);
    MessageUtil.appendPid(msgBuilder, pid);
  }

  /**
   * Append the TO_SPECIFIC_NAME information to the data stream.
   * 
   * @param msgBuilder
   *          the data stream to append the information into.
   * @param pname
   *          the TO process name.
   * @throws IOException
   *           if there is a problem.
   */
  public static void appendToProcess(DataOutputStream msgBuilder, String pname)
      throws IOException {
    msgBuilder.write(MessageUtil.TO_SPECIFIC_NAME);
    MessageUtil.appendNullTerminated(msgBuilder, pname);
  }

  /**
   * Append the essential sender information to the data stream.
   * 
   * @param msgBuilder
   *          the data stream to append the information into.
   * @param ip
   *          the IP of the sender.
   * @throws IOException
   *           if there is a problem.
   */
  public static void appendIp(DataOutputStream msgBuilder, InetAddress ip) throws IOException {
    // Writes 4 bytes for an IPv4 address and 16 for IPv6, with no length marker, so the field
    // width depends on the address family.
    msgBuilder.write(ip.getAddress());
  }

  /**
   * Append the essential sender information to the data stream.
   * 
   * @param msgBuilder
   *          the data stream to append the information into.
   * @param pid
   *          the PID of the sender.
   * @throws IOException
   *           if there is a problem.
   */
  public static void appendPid(DataOutputStream msgBuilder, Integer pid) throws IOException {
    // Java works byte order as just big endian, so writeInt does the simplest thing
    msgBuilder.writeInt(pid);
  }

  /**
   * Append the essential process information to the data stream.
   * 
   * @param msgBuilder
   *          the data stream to append the information into.
   * @param pi
   *          the information to append.
   * @throws IOException
   *           if there is a problem.
   */
  public static void appendProcessNameVerTagPid(DataOutputStream msgBuilder, ProcessInfo pi)
      throws IOException {
    String tag;

    // All four fields are NUL-terminated text, and the PID is repeated here in decimal after its
    // binary form in FROM_SPECIFIC.
    MessageUtil.appendNullTerminated(msgBuilder, pi.getName());
    MessageUtil.appendNullTerminated(msgBuilder, pi.getVersion());
    tag = pi.getTag();
    // The TAG_UNKNOWN sentinel goes on the wire as an empty string, never as its literal text.
    if (ProcessInfo.TAG_UNKNOWN.equals(tag))
      tag = "";
    MessageUtil.appendNullTerminated(msgBuilder, tag);
    MessageUtil.appendNullTerminated(msgBuilder, pi.getPid().toString());
  }

  /**
   * Append the string followed by a NULL to the data stream.
   * 
   * @param msgBuilder
   *          the data stream to append the information into.
   * @param s
   *          the data to append.
   * @throws IOException
   *           if there is a problem.
   */
  public static void appendNullTerminated(DataOutputStream msgBuilder, String s)
      throws IOException {
    // Uses the platform default charset. getNullTerminated maps each byte to one char, so only
    // ASCII round-trips unchanged, and an embedded NUL ends the string early on the reading side.
    byte[] bytes = s.getBytes();
    msgBuilder.write(bytes);
    msgBuilder.write((byte) 0);
  }

  /**
   * Create a message passing connection.
   * 
   * @param url
   *          a message passing connection string/URL.
   * @return the created, unconnected, connection.
   * @throws MessageException
   *           if there are problems.
   */
  public static MessagePassing create(String url) throws MessageException {
    // First matching prefix wins; any URL matching none of them raises MessageException.
    if (url.startsWith(NULL_PROTO))
      return new MessagePassingNull();
    if (url.startsWith(SSHQ_PROTO))
      return new MessagePassingSsh();
    if (url.startsWith(SMQ_PROTO))
      return new MessagePassingIpc();
    if (url.startsWith(TCP_PROTO))
      return new MessagePassingIpc();
    if (url.startsWith(TCPS_PROTO))
      return new MessagePassingIpc();
    if (url.startsWith(TCP6_PROTO))
      return new MessagePassingIpc();
    if (url.startsWith(TCP6S_PROTO))
      return new MessagePassingIpc();
    if (url.startsWith(UDP_PROTO))
      return new MessagePassingIpc();
    if (url.startsWith(UDP6_PROTO))
      return new MessagePassingIpc();
    if (url.startsWith(SERIAL_PROTO))
      return new MessagePassingIpc();

    MessageException me = new MessageException(url + " is not a recognized message passing URL");
    throw me;
  }

  /**
   * Create a message passing connection and connect.
   * 
   * @param url
   *          a message passing connection string/URL.
   * @return the created and connected connection.
   * @throws MessageException
   *           if there are problems.
   */
  public static MessagePassing connect(String url) throws MessageException {
    MessagePassing mp;

    // create only picks the implementation; the same full URL is then handed to connect.
    mp = create(url);
    mp.connect(url);
    return mp;
  }

  /**
   * Return a "hex dump" style represenation of the message byte array.
   */
  public static String hexdump(byte[] data, int ofs, int size, int position) {
    // The capacity is an estimate; StringBuilder grows if a dump is longer.
    StringBuilder sb = new StringBuilder(size * 5 + 60);
    int i, j, bidx;
    String nl;
    byte b;
    int n;

    nl = System.getProperty("line.separator", "\n");
    // A zero size still yields a single address line, which is how hexdump(null) prints.
    if (0 == size) {
      sb.append(String.format("%1$08x: ", position));
      sb.append(nl);
      return sb.toString();
    }

    for (i = 0; i < size; i += 16) {
      // Addresses start at position rather than ofs, so a dump can show where the slice sits in a
      // larger stream.
      sb.append(String.format("%1$08x: ", position + i));
      for (j = 0; j < 16; j++) {
        bidx = i + j;
        if (bidx < size) {
          b = data[ofs + bidx];
          // Bytes are signed, so this range also excludes 0x80-0xFF; space and control bytes print
          // as '.'.
          if (b >= 0x21 && b <= 0x7E) {
            sb.append((char) b);
          } else {
            sb.append('.');
          }
        } else {
          // Pads a short final row so its hex column lines up with full rows.
          sb.append(' ');
        }
      }
      n = Math.min(16, size - i);
      for (j = 0; j < n; j++) {
        sb.append(String.format(" %1$02x", 0xFF & data[ofs + i + j]));
      }
      sb.append(nl);
    }
    return sb.toString();
  }

  /**
   * Return a "hex dump" style represenation of the message byte array.
   */
  public static String hexdump(byte[] data) {
    int size = (null != data) ? data.length : 0;
    return hexdump(data, 0, size, 0);
  }

  /**
   * Append the given byte as a java expression encoded byte value to the buffer.
   * 
   * @param sb
   *          the buffer to append to.
   * @param val
   *          the byte value to encode into the buffer.
   */
  public static void javaByteDump(StringBuilder sb, byte val) {
    // Bytes 0x80-0xFF are negative and their hex literals are int, so they need a cast to compile.
    // -1 gives "(byte) 0xff", 5 gives "0x5" (lower case, no zero padding).
    if (0 > val) {
      sb.append("(byte) ");
      sb.append("0x");
      sb.append(Integer.toString(0xFF & val, 16));
    } else {
      sb.append("0x");
      sb.append(Integer.toString(val, 16));
    }
  }

  /**
   * Return the given byte array as an array of enocded byte values for a "java style array".
   * 
   * @param data
   *          the source of bytes to be encoded.
   * @param ofs
   *          the offset within the byte array where the bytes begin.
   * @param len
   *          the number of bytes to encode.
   * @return the resultant byte encoding.
   */
  public static String javaByteDump(byte[] data, int ofs, int len) {
    // A zero or negative len gives "{ }" without touching data.
    if (len <= 0) {
      return "{ }";
    }
    StringBuilder sb = new StringBuilder("{ ");
    javaByteDump(sb, data[ofs++]);
    for (int i = 1; i < len; i++) {
      sb.append(", ");
      javaByteDump(sb, data[ofs++]);
    }
    sb.append(" }");
    return sb.toString();
  }

  /**
   * Return a unsigned 16 bit ('uint16') value from the byte array in big endian order.
   * 
   * @param serializedForm
   *          the byte array to interpret.
   * @param ofs
   *          the offset within the array where the uint16 appears.
   * @return an integer. The upper 16 bits of the integer will be zero.
   */
  public static int getUint16(byte[] serializedForm, int ofs) {
    return ((serializedForm[ofs] & 0xFF) << 8) + (serializedForm[ofs + 1] & 0xFF);
  }

  /**
   * Return a signed 16 bit ('int16') value from the byte array in big endian order.
   * 
   * @param serializedForm
   *          the byte array to interpret.
   * @param ofs
   *          the offset within the array where the int16 appears.
   * @return an signed integer.
   */
  public static int getInt16(byte[] serializedForm, int ofs) {
    // The high byte is not masked, so its sign extends. {0xFF, 0xFE} gives -2, where getUint16
    // gives 65534.
    return (serializedForm[ofs] << 8) + (serializedForm[ofs + 1] & 0xFF);
  }

  /**
   * A signed 32 bit value from the byte array in big endian order.
   * 
   * @param serializedForm
   *          the byte array to interpret.
   * @param ofs
   *          the offset within the array where the integer appears.
   * @return an integer.
   */
  public static int getInt(byte[] serializedForm, int ofs) {
    // The top byte lands in bits 24-31, so the sign comes out without extra handling.
    int val = serializedForm[ofs] & 0xFF;
    for (int i = 1; i < 4; i++) {
      val <<= 8;
      val |= (serializedForm[i + ofs] & 0xFF);
    }
    return val;
  }

  /**
   * A signed 64 bit value from the byte array in big endian order.
   * 
   * @param serializedForm
   *          the byte array to interpret.
   * @param ofs
   *          the offset within the array where the long appears.
   * @return an long.
   */
  public static long getLong(byte[] serializedForm, int ofs) {
    long val = serializedForm[ofs] & 0xFF;
    for (int i = 1; i < 8; i++) {
      val <<= 8;
      val |= (serializedForm[i + ofs] & 0xFF);
    }
    return val;
  }

  /**
   * Return a string that is null terminated in the byte stream. The string should be US-ASCII, but
   * the ASCII will be converted to a Java String of 'char' in the Java String. The high order bit
   * will not be masked out. Extended ASCII (Latin-1, ISO-8859-1, IBM437, Windows-1252...) should
   * not be considered to be interoperable.
   * <p>
   * NULL values are /not/ permitted in the string. Encountering a NULL signals the end of the
   * string.
   * 
   * @param serializedForm
   *          the byte array to interpret.
   * @param ofs
   *          the offset within the array where the string begins.
   * @return a String, or null if not NULL terminated.
   */
  public static String getNullTerminated(byte[] serializedForm, int ofs) {
    // ofs must not exceed the array length, or the initial capacity is negative.
    int n = serializedForm.length;
    StringBuilder sb = new StringBuilder(n - ofs);
    char c;
    for (int i = ofs; i < n; i++) {
      c = (char) (serializedForm[i] & 0xFF);
      if (0 == c) {
        // The terminator is not included, and the caller must skip length() + 1 bytes to pass it.
        return sb.toString();
      }
      sb.append(c);
    }
    // No terminatior found
    return null;
  }

  /**
   * Append the string onto the buffer, escaping quotes and changing line breaks to their <i>C</i>
   * equivalent.
   * 
   * @param sb
   *          the string buffer to add to.
   * @param val
   *          the string to append and quote.
   */
  public static void appendJsonString(StringBuilder sb, String val) {
    char[] chars = val.toCharArray();
    char c;
    for (int i = 0; i < chars.length; i++) {
      c = chars[i];
      switch (c) {
      case '"':
        // fall through
      case '\\':
        sb.append('\\');
        sb.append(c);
        break;
      case '\n':
        sb.append('\\');
        sb.append('n');
        break;
      case '\r':
        sb.append('\\');
        sb.append('r');
        break;
      default:
        sb.append(c);
      }
    }
  }

  /**
   * Convert nanotime to milliseconds for purposes of messaging.
   * 
   * @param nanoTime
   *          the nanoTime value.
   * @return the millisecond approximation of the nanoTime value.
   */
  public static final long nanosToMillis(long nanoTime) {
    // The unsigned shift halves the value and then the division by 500,000 completes the divide by
    // 1,000,000. A negative nanoTime is treated as unsigned, so the result is never negative. For
    // example, 3,000,000 ns gives 1,500,000 and then 3 ms.
    long millis = nanoTime >>> 1;
    millis /= (500L * 1000L);
    return millis;
  }

  /**
   * Return a real valued float from a byte array.
   * 
   * @param serializedForm
   *          The byte array.
   * @param ofs
   *          The offset in the byte array where the float value lies. The value of four bytes are
   *          used.
   * @return The floating point value.
   */
  public static float getFloat(byte[] serializedForm, int ofs) {
    int floatBits = getInt(serializedForm, ofs);
    return Float.intBitsToFloat(floatBits);
  }

  /**
   * Return a real valued double from a byte array.
   *
   * @param serializedForm
   *          The byte array.
   * @param ofs
   *          The offset in the byte array where the double value lies. The value of eight bytes
   *          are used.
   * @return The floating point value.
   */
  public static double getDouble(byte[] serializedForm, int ofs) {
    long bits = getLong(serializedForm, ofs);
    return Double.longBitsToDouble(bits);
  }

  /**
   * Encode the value into 1, 2, 4 or 8 bytes (in big endian byte order) where the two most
   * significant bits encode the number of bytes.
   * <p>
   * It is expected that small positive values will be encoded using this method.
   *
   * @param out
   *          The buffer to put the bytes into. This buffer will be used for the data.
   * @param val
   *          The value to encode.
   * @return the ByteBuffer that was used to encode the value.
   */
  public static ByteBuffer putLongCompressed(ByteBuffer out, long val) {
    // The top two bits of the first byte give the width: 00 = 1, 01 = 2, 10 = 4, 11 = 8 bytes. For
    // example, 300 (0x12C) becomes 0x412C. The buffer must be big-endian (the ByteBuffer default)
    // so those bits land in the first byte.
    if (0 <= val) {
      if (val <= 0x3FL) {
        return out.put((byte) val);
      }
      if (val <= 0x3FFFL) {
        short val16 = (short) (val | 0x4000L);
        return out.putShort(val16);
      }
      if (val <= 0x3FFF_FFFFL) {
        int val32 = (int) (val | (0x80000000L));
        return out.putInt(val32);
      }
      if (val <= 0x3FFF_FFFF_FFFF_FFFFL) {
        val |= (0xC0000000_00000000L);
        return out.putLong(val);
      }
    }
    throw new IllegalArgumentException("Compressed long values must be in the"
        + " range of [0, 0x3fffffffffffffff]");
  }

  /**
   * Decompress a long value according to the encoding and size scheme specified by
   * {@linkplain #putLongCompressed(ByteBuffer, long)}.
   * 
   * @param in
   *          The serialized form.
   * @return The decompressed value.
   */
  public static long getLongCompressed(ByteBuffer in) {
    // The first byte alone decides how many more bytes follow: cnt = 2^tag - 1, so 0x41 0x2C reads
    // tag 1, one more byte, and (0x01 << 8) + 0x2C = 300.
    long val = in.get() & 0xFFL;
    if (val <= 0x3FL) {
      return val;
    }
    int cnt = (1 << (int) ((val >> 6) & 3)) - 1;
    val = val & 0x3FL;
    for (int i = 0; i < cnt; i++) {
      val <<= 8;
      val += (in.get() & 0xFF);
    }
    return val;
  }

  /**
   * Return the concatenation of the byte arrays.
   * 
   * @param a
   *          One byte array.
   * @param b
   *          The second byte array.
   * @return The return byte array is the bytes in 'a' followed by the bytes in 'b'.
   */
  public static byte[] join(byte[] a, byte[] b) {
    // When one side is null or empty, the other array itself is returned rather than a copy. Only
    // when both are null or empty is a new empty array made.
    if ((null == b) || (0 == b.length)) {
      if (null != a) {
        return a;
      }
      return new byte[0];
    } else if ((null == a) || (0 == a.length)) {
      return b;
    }
    ByteBuffer buffer = ByteBuffer.allocate(a.length + b.length);
    buffer.put(a);
    buffer.put(b);
    return buffer.array();
  }

  /**
   * Return the number of bits set in the integer. 0 means no bits set, 0x00010002 will return 2,
   * and 0xFFFFFFFF will return 32.
   * <p>
   * This method uses {@linkplain Integer#bitCount(int)}.
   * 
   * @param i
   *          The integer to be hamming weighted.
   * @return The number of bits.
   */
  public static int countBits(int i) {
    return Integer.bitCount(i);
  }

  /**
   * Read a message from an input stream. The messaging layer is message preserving: reading from
   * the input stream will ensure complete message reception or will otherwise discard the message.
   * <p>
   * A maximum acceptable message length must be specified to help prevent attempts to read bogus
   * messages.
   * 
   * @param in
   *          The source of data.
   * @param maxLen
   *          The maximum allowed length of a single message. Messages with length less than 1 or
   *          greater than this value are invalid and will be discarded and cause an IOException to
   *          be thrown with a detailed message.
   * @return the body a valid message.
   * @throws IOException
   *           on any and all problems, primarily invalid or incomplete messages.
   */
  public static byte[] readMessage(DataInputStream in, int maxLen) throws IOException {
    // The 4-byte big-endian length prefix comes first. A clean end of stream here gives
    // EOFException from readInt, and a truncated body gives it from readFully.
    int len = in.readInt();
    // Zero is rejected as well, which is why the writers refuse to frame an empty message.
    if ((len < 1) || (len > maxLen)) {
      throw new IOException("Serialized object length of: " + len
          + " is corrupt (outside range of 1 to " + maxLen + ")");
    }
    byte[] buf = new byte[len];
    in.readFully(buf);
    return buf;
  }

  /**
   * Read a message from an input stream. The messaging layer is message preserving: reading from
   * the input stream will ensure complete message reception or will otherwise discard the message.
   * <p>
   * The maximum length accepted is the value of {@linkplain #MAX_MESSAGE_SIZE}.
   * 
   * @param in
   *          The source of data.
   * @return the body a valid message.
   * @throws IOException
   *           on any and all problems, primarily invalid or incomplete messages.
   * @throws EOFException
   *           There is no more data available on the input.
   */
  public static byte[] readMessage(DataInputStream in) throws IOException, EOFException {
    return readMessage(in, MAX_MESSAGE_SIZE);
  }

  /**
   * Write the message. This will delimit the message within the stream in a way that
   * {@linkplain #readMessage(DataInputStream)} and {@linkplain #readMessage(DataInputStream, int)}
   * will understand it.
   * 
   * @param out
   *          The destination stream.
   * @param serializedForm
   *          The raw message bytes.
   * @param ofs
   *          The offset within the serializedForm buffer where the message starts.
   * @param len
   *          The length of the message to be written.
   * @throws IOException
   *           on I/O errors.
   */
  public static void writeMessage(DataOutputStream out, byte[] serializedForm, int ofs, int len)
      throws IOException {
    // Matches readMessage, which treats a length below 1 as corrupt.
    if (len <= 0) {
      throw new IllegalArgumentException("Invalid message length of " + len
          + " (must be larger than 0)");
    }
    out.writeInt(len);
    out.write(serializedForm, ofs, len);
  }

  /**
   * Write the message. This will delimit the message within the stream in a way that
   * {@linkplain #readMessage(DataInputStream)} and {@linkplain #readMessage(DataInputStream, int)}
   * will understand it.
   * 
   * @param out
   *          The destination stream.
   * @param obj
   *          The object to be written.
   * @throws IOException
   *           on I/O errors.
   */
  public static void writeMessage(DataOutputStream out, Message obj)
      throws IOException, MessageException {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    DataOutputStream raw = new DataOutputStream(buf);
    obj.serialize(raw);
    int length = buf.size();
    // An object that serializes to nothing is silently not written, since a zero-length frame
    // would be rejected when read.
    if (length > 0) {
      writeMessage(out, buf.toByteArray(), 0, length);
    }
  }
}
