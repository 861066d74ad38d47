/*
 * Encodes and decodes the fixed-layout IPC form of a thread status record, in which every field is
 * always present in one set order whatever property bits are set. Unset fields are written as the
 * getters' defaults and null stats as zeros, and decoding sets each field it reads, so a round
 * trip can turn defaults into set properties. Times travel as 32-bit unsigned second counts and
 * are scaled back to nanoseconds on read.
 */
package com.landetia.tlp.vdata;

import com.landetia.message.MessageException;
import com.landetia.message.MessageUtil;
import com.landetia.time.Nanoval;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class TsIpcStatus extends Ts
{
    public static final byte[] ID_BYTES = MessageUtil.LP_TS_IPC_STATUS_ID;
    
    public TsIpcStatus() 
    {
        super(ID_BYTES);
    }
    
    public void serializeSansId(DataOutputStream dst) throws MessageException
    {
        try {
            // Reason goes out as one byte, but on read buf.get() is signed, so a reason written as
            // 200 comes back as -56.
            dst.writeByte(getReason(0));
            dst.writeShort(getTid(1));
            dst.writeShort(0);  // padding
            // Dividing by NANOS_PER_SEC drops any sub-second remainder, and the multiply on read
            // cannot restore it.
            dst.writeInt((int)(getZeroTime(0L) / Nanoval.NANOS_PER_SEC));
            // The state byte is inverted: true is sent as 0, which matches the == 0 test in
            // deserialize.
            dst.writeByte(getState(false) ? 0 : 1);
            dst.writeInt((int)(getUpdateTime(0L) / Nanoval.NANOS_PER_SEC));
            dst.writeInt(getBlockTime(0));
            String msg = getMessage("");
            // The length is the char count and writeBytes sends only each char's low byte, so the
            // count equals the byte count and pairs with the ISO-8859-1 decode on read.
            dst.writeInt(msg.length());
            dst.writeBytes(msg);
            writeStats(dst, getReadStats());
            writeStats(dst, getWriteStats());
            writeStats(dst, getMissedStats());
            dst.writeInt(getWriteBuffered(0));
            dst.writeInt(getLastError(0));
            dst.writeInt(getLastErrno(0));
            dst.writeInt((int)(getLastErrorTime(0L) / Nanoval.NANOS_PER_SEC));
            dst.writeInt(getErrorCount(0));
        }
        catch (IOException e) 
        {
            throw new MessageException(e);
        }
    }


    /**
     * Returns null instead of throwing when the bytes run out or any read fails; STATE_LAST and
     * STATE_COUNT are never set on the result.
     */
    public static TsIpcStatus deserialize(byte[] msg, int ofs) 
    {
        TsIpcStatus ts = new TsIpcStatus();
        try {
            ByteBuffer buf = ByteBuffer.wrap(msg, ofs, msg.length - ofs);
            buf.order(ByteOrder.BIG_ENDIAN);
            ts.setReason(buf.get());
            ts.setTid(((int) buf.getShort()) & 0xFFFF);
            buf.getShort();  // skip the padding bytes
            ts.setZeroTime((((long) buf.getInt()) & 0xFFFFFFFFL) * Nanoval.NANOS_PER_SEC);
            ts.setState(buf.get() == 0);
            ts.setUpdateTime((((long) buf.getInt()) & 0xFFFFFFFFL) * Nanoval.NANOS_PER_SEC);
            ts.setBlockTime(buf.getInt());
            int msgLen = buf.getInt();
            if (msgLen > 0) {
                // buf.array() is the whole msg array and position() is an absolute index that
                // started at ofs, so the string is cut from the right place; new String does not
                // move the buffer, hence the explicit skip below.
                String val = new String(buf.array(), buf.position(), msgLen, StandardCharsets.ISO_8859_1);
                buf.position(buf.position() + msgLen);
                ts.setMessage(val);
            }
            else {
                ts.setMessage("");
            }
            ts.setReadStats(Stats.deserialize(buf));
            ts.setWriteStats(Stats.deserialize(buf));
            ts.setMissedStats(Stats.deserialize(buf));
            ts.setWriteBuffered(buf.getInt());
            ts.setLastError(buf.getInt());
            ts.setLastErrno(buf.getInt());
            ts.setLastErrorTime((((long) buf.getInt()) & 0xFFFFFFFFL) * Nanoval.NANOS_PER_SEC);
            ts.setErrorCount(buf.getInt());
        } 
        catch (Exception e) 
        {
            ts = null;
        }
        return ts;
    }

    private static final Stats ZERO_STATS = new Stats(0, 0.0d, 0.0d, 0, 0);
    
    /**
     * Null stands for absent stats; writing zeros keeps the fixed layout the same length for the
     * reader.
     */
    private static void writeStats(DataOutputStream dst, Stats stats) throws IOException
    {
        if (stats == null)
            stats = ZERO_STATS;
        stats.serializeSansId(dst);
    }
}
