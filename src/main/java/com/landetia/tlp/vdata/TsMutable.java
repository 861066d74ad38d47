/*
 * Encodes and decodes the variable-layout form of a thread status record: a 32-bit property mask
 * followed only by the fields whose bits are set. Fields follow a fixed order that differs from
 * bit order (message and the three stats come last), and serializeSansId and deserialize must keep
 * that order in step or every later field is misread. Times are sent as full 64-bit nanosecond
 * values, so nothing is truncated. For example, a mask of STATE|TID (0x21) yields four mask bytes,
 * one state byte and two TID bytes, seven bytes in all.
 */
package com.landetia.tlp.vdata;

import com.landetia.message.MessageException;
import com.landetia.message.MessageUtil;
import com.landetia.message.nobj.NobjString;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TsMutable extends Ts
{
    public static final byte[] ID_BYTES = MessageUtil.LP_TS_MUTABLE_ID;
    
    public TsMutable() 
    {
        super(ID_BYTES);
    }
    
    public void serializeSansId(DataOutputStream dst) throws MessageException
    {
        try {
            // Masking with PROP_MASK keeps any bit above the 17 known properties out of the
            // header, since no field would be written for it.
            int props = getProperties() & PROP_MASK;
            dst.writeInt(props);
            // write(int) emits one byte, 1 for true and 0 for false; the reader treats any nonzero
            // byte as true.
            if ((props & STATE) != 0)
                dst.write(getState(false) ? 1 : 0);
            if ((props & STATE_LAST) != 0)
                dst.writeLong(getStateTime(0L));
            if ((props & STATE_COUNT) != 0)
                dst.writeInt(getStateCount(0));
            if ((props & ZERO_TIME) != 0)
                dst.writeLong(getZeroTime(0L));
            if ((props & UPDATE_TIME) != 0)
                dst.writeLong(getUpdateTime(0L));
            // TID is written as 16 bits and read back unsigned, so values above 65535 lose their
            // high bits.
            if ((props & TID) != 0)
                dst.writeShort(getTid(1));
            // Reason is also 16 bits but is read back signed, so 40000 returns as -25536.
            if ((props & REASON) != 0)
                dst.writeShort(getReason(0));
            if ((props & BLOCK_TIME) != 0)
                dst.writeInt(getBlockTime(0));
            if ((props & ERROR_COUNT) != 0) 
                dst.writeInt(getErrorCount(0));
            if ((props & LAST_ERROR) != 0) 
                dst.writeInt(getLastError(0));
            if ((props & LAST_ERRNO) != 0)
                dst.writeInt(getLastErrno(0));
            if ((props & LAST_ERROR_TIME) != 0)
                dst.writeLong(getLastErrorTime(0L));
            if ((props & WRITE_BUFFERED) != 0)
                dst.writeInt(getWriteBuffered(0));
            if ((props & MESSAGE) != 0) 
            {
                // The message uses NobjString's own encoding, which deserialize decodes again with
                // NobjString.deserialize.
                NobjString swrapper = new NobjString(getMessage(""));
                swrapper.serializeSansId(dst);
            }
            if ((props & MISSED_STATS) != 0)
            {
                // The stats setters clear this bit when given null, so a set bit here means the
                // getter returns a non-null Stats.
                Stats stats = getMissedStats();
                stats.serializeSansId(dst);
            }
            if ((props & READ_STATS) != 0)
            {
                Stats stats = getReadStats();
                stats.serializeSansId(dst);
            }
            if ((props & WRITE_STATS) != 0)
            {
                Stats stats = getWriteStats();
                stats.serializeSansId(dst);
            }
        }
        catch (IOException e) 
        {
            throw new MessageException(e);
        }
    }


    /**
     * Unknown mask bits are dropped, properties absent from the mask stay unset, and any exception
     * from a short or malformed buffer makes the method return null rather than a partial object.
     */
    public static TsMutable deserialize(byte[] msg, int ofs) 
    {
        TsMutable ts = new TsMutable();
        try {
            // Reading starts at ofs and may run to the array's end, so bytes after the record are
            // simply left unread.
            ByteBuffer buf = ByteBuffer.wrap(msg, ofs, msg.length - ofs);
            buf.order(ByteOrder.BIG_ENDIAN);
            int props = buf.getInt();
            props &= PROP_MASK;
            if ((props & STATE) != 0)
                 ts.setState(buf.get() != 0);
            if ((props & STATE_LAST) != 0)
                 ts.setStateTime(buf.getLong());
            if ((props & STATE_COUNT) != 0)
                 ts.setStateCount(buf.getInt());
            if ((props & ZERO_TIME) != 0)
                 ts.setZeroTime(buf.getLong());
            if ((props & UPDATE_TIME) != 0)
                 ts.setUpdateTime(buf.getLong());
            if ((props & TID) != 0)
                 ts.setTid(((int) buf.getShort()) & 0xFFFF);
            if ((props & REASON) != 0)
                 ts.setReason(buf.getShort());
            if ((props & BLOCK_TIME) != 0)
                 ts.setBlockTime(buf.getInt());
            if ((props & ERROR_COUNT) != 0)
                 ts.setErrorCount(buf.getInt());
            if ((props & LAST_ERROR) != 0)
                 ts.setLastError(buf.getInt());
            if ((props & LAST_ERRNO) != 0)
                 ts.setLastErrno(buf.getInt());
            if ((props & LAST_ERROR_TIME) != 0)
                 ts.setLastErrorTime(buf.getLong());
            if ((props & WRITE_BUFFERED) != 0)
                ts.setWriteBuffered(buf.getInt());
            if ((props & MESSAGE) != 0)
            {
                NobjString ns = NobjString.deserialize(buf);
                ts.setMessage(ns.toString());
            }
            if ((props & MISSED_STATS) != 0)
                 ts.setMissedStats(Stats.deserialize(buf));
            if ((props & READ_STATS) != 0)
                 ts.setReadStats(Stats.deserialize(buf));
            if ((props & WRITE_STATS) != 0)
                 ts.setWriteStats(Stats.deserialize(buf));
        } 
        catch (Exception e) 
        {
            ts = null;
        }
        return ts;
    }
}
