package com.landetia.message.nobj;

import com.landetia.message.MessageAdapter;
import com.landetia.message.MessageException;
import com.landetia.message.MessageUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * This class is used to serialize and deserialize generic (untyped) messages
 * which can contain strings, whereas Message and most subclasses thereof
 * generally do not permit a string within.
 * 
 * The on-the-wire encoding of strings is not natively supported in Java. The scheme for
 * encoding strings is to send one, two or four prefix bytes encoding the length,
 * followed by the string bytes.
 * The prefix bytes are encoded as follows: <br>
 * <ul>
 *  <li>Byte 0: bit 7 set if a second prefix byte follows, bit 6 set for a narrow
 *      string, bits 0-5 hold the lowest 6 bits of the length.</li>
 *  <li>Byte 1: bit 7 set if two more prefix bytes follow, bits 0-6 hold the
 *      next 7 bits of the length.</li>
 *  <li>Bytes 2 and 3: the next 8 bits of the length each.</li>
 *  <li>The length can therefore be 0 to 1,073,741,823 (2**30 - 1).</li>
 * </ul> 
 */
public final class NobjString extends MessageAdapter {

    public final static byte[] ID_BYTES = MessageUtil.NLIB_STRING_ID;

    // Saves on unnecessary memory space in the case an uninitialized empty string
    // gets created multiple times
    private final static String EMPTY_STRING = "";

    private String value;

    public NobjString()
    {
        this(EMPTY_STRING);
    }

    public NobjString(final String val)
    {
        super(ID_BYTES);

        // Null is stored as the empty string, so toString and serializeSansId never see null.
        value = (val == null) ? EMPTY_STRING : val;
    }

    @Override
    public String toString()
    {
        return value;
    }

    /**
     * Deserialize the byte array into a NobjString object.
     * 
     * @param msg
     *            the byte array to deserialize.
     * @param ofs
     *            the offset within the byte array to start deserializing.
     * @return A NobjString object if the message content can be parsed into one
     *         or null.
     */
    public static NobjString deserialize(final byte[] msg, final int ofs)
    {
        final ByteBuffer buf = ByteBuffer.wrap(msg, ofs, msg.length - ofs);
        return deserialize(buf);
    }

    /**
     * Deserialize the ByteBuffer into a NobjString object.
     * 
     * @param msg
     *            the ByteBuffer to deserialize.
     * @return A NobjString object if the message content can be parsed into one
     *         or null.
     */
    public static NobjString deserialize(final ByteBuffer msg)
    {
        if (msg.remaining() <= 0) {
            return null;
        }

        // get() returns a signed byte; the masks below keep only the wanted bits.
        int sb = msg.get();
        final boolean isNarrow = (sb & 0x40) != 0;
        // A wide string throws an unchecked exception rather than returning null, so callers
        // expecting null on bad input will not catch it.
        if (!isNarrow) {
            throw new UnsupportedOperationException("Sorry, NobjString is not capable of "
                    + "decoding wide C++ strings yet");
        }

        int rsize = (sb & 0x3F);
        if (((sb & 0x80) != 0)) // s1 is whether or not second byte is present
        {
            if (msg.remaining() < 64) { return null; }
            // For example, a length of 100 arrives as 0xE4 0x01: 0xE4 & 0x3F = 36, plus (0x01 &
            // 0x7F) << 6 = 64.
            rsize += ((sb = msg.get()) & 0x7F) << 6;
            if ((sb & 0x80) != 0) // s2 is whether or not third byte is present
            {
                if (msg.remaining() < 8000) {
                    return null;
                }
                rsize += ((sb = msg.get()) & 0xFF) << 13;
                rsize += ((sb = msg.get()) & 0xFF) << 21;
            }
        }

        if (rsize == 0) { return new NobjString(); }

        final int expLen = isNarrow ? rsize : rsize * 2;

        if (msg.remaining() < expLen) // check for enough data left
        {
            return null;
        }

        if (isNarrow) {
            // The text is decoded with the platform default charset, the same one serializeSansId
            // encodes with. array() requires an array-backed buffer.
            final String val = new String(msg.array(), msg.position(), rsize);
            // The position is advanced past the text so the next read starts after this string.
            msg.position(msg.position() + rsize);
            return new NobjString(val);
        }

        return null;
    }

    @Override
    public void serializeSansId(final DataOutputStream dst) throws MessageException
    {
        // The length on the wire counts encoded bytes, not chars.
        final byte[] bytes = value.getBytes();
        final int len = bytes.length;
        // Lengths that do not fit in 30 bits are rejected here, before any byte is written.
        int wsize = len & 0x3fffffff;
        if (wsize != len) { throw new MessageException(
                "Unable to serialize a " + len + " byte string (too long)"); }

        final byte[] sb = new byte[4];
        int sbl = 1;
        try {
            // For example, a length of 100 gives 36 | 0x40 here; the remaining 1 then sets 0x80
            // and becomes the second byte.
            sb[0] = (byte) (wsize & 0x3F);
            sb[0] |= 0x40; // always sent as a narrow string

            wsize >>= 6;
            if (wsize > 0) {
                sb[0] |= 0x80; // a second prefix byte follows
                sb[1] = (byte) (wsize & 0x7F);

                sbl++;
                wsize >>= 7;
                if (wsize > 0) {
                    sb[1] |= 0x80; // a third and fourth prefix byte follow
                    sb[2] = (byte) (wsize & 0xFF);
                    sb[3] = (byte) ((wsize >>= 8) & 0xFF);
                    sbl += 2;
                }
            }
            dst.write(sb, 0, sbl);

            // An empty string is sent as the single prefix byte 0x40.
            if (len != 0) {
                dst.write(bytes);
            }
        }
        catch (IOException e) {
            throw new MessageException(e);
        }
    }
}
