package com.landetia.tlp.vdata.sd;

import com.landetia.message.MessageUtil;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;

/**
 * The {@code Sdq} type of DFL sensors.
 * <p>
 * The content has no structured fields; it is kept as a raw byte array of fixed size.
 */
public final class SdqDfl extends SdqAdapter
{
    /** The binary ID in serialized Dfl data messages. */
    public static final byte[] ID_BYTES = MessageUtil.LP_SDQDFL_ID;
    
    /** The size in serialized data messages. */
    public static final int RAW_SIZE = 68;
    
    /** Default raw content used until real data is deserialized. */
    private static final byte[] NO_RAW = new byte[RAW_SIZE];
    
    /** The raw content of the data message. */
    private byte[] _Raw;
    
    
    /**
     * Creates a default-initialized object with all-zero raw content.
     */
    public SdqDfl()
    {
        super(ID_BYTES);
        // All default objects share one all-zero array; it is only written out, never changed.
        _Raw = NO_RAW;
    }
    
    @Override
    public final void serializeSansId(ByteBuffer data) throws BufferOverflowException,
        ReadOnlyBufferException
    {
        // Writes exactly RAW_SIZE bytes, matching what deserialize reads.
        data.put(_Raw);
    }
    
    /**
     * Creates a new object from the serialized buffer passed in. 
     * @param data The data buffer, positioned on the first byte of the raw content.
     * @return The {@code SdqDfl} object corresponding to the serialized data read, or {@code null} 
     * if deserialization wasn't as expected. Returns {@code null} on all {@link Exception} 
     * (including run-time exceptions such as a buffer underflow).
     */
    public static final SdqDfl deserialize(ByteBuffer data)
    {
        SdqDfl sdq = new SdqDfl();
        
        try
        {
            // A new array per call keeps the shared default untouched. With fewer than 68 bytes
            // remaining, get throws BufferUnderflowException without moving the position, and null
            // is returned.
            byte[] raw = new byte[RAW_SIZE];
            data.get(raw);
            sdq._Raw = raw;
        }
        catch (Exception e)
        {
            sdq = null;
        }
        
        return sdq;
    }

    @Override
    public int getProperties()
    {
        // Reporting no properties makes hasSameValues treat any two SdqDfl objects as the same,
        // whatever their raw content.
        return 0;
    }
}
