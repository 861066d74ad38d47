/*
 * SdSafirLf wraps a fixed 20-byte record that is copied verbatim into and out of a buffer. Only
 * the sid is decoded from it. The other accessors return fixed values: no properties, zero time
 * and the LF measurement type.
 */
package com.landetia.tlp.vdata.sd;

import com.landetia.message.MessageUtil;
import com.landetia.tlp.vdata.MeasurementType;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;

public final class SdSafirLf extends SdAdapter {

    public static final byte[] ID_BYTES = MessageUtil.LP_SDSAFIRLF_ID;
    
    public static final int RAW_SIZE = 20;

    /**
     * This default is shared by every new instance until deserialize replaces it, so it must never
     * be written into.
     */
    private static final byte[] NO_RAW = new byte[RAW_SIZE];
    
    private static final int MEASUREMENT_TYPE = MeasurementType.LF.getId();

    private byte[] _Raw = NO_RAW;

    public SdSafirLf() {
        super(ID_BYTES);
    }

    // ================================================================
    // MessageAdapter interface
    // ================================================================
    @Override
    public final void serializeSansId(ByteBuffer data) 
        throws BufferOverflowException,
               ReadOnlyBufferException 
    {
        // This writes exactly RAW_SIZE bytes, byte for byte, so the buffer's byte order has no
        // effect.
        data.put(_Raw);
    }

    public static final SdSafirLf deserialize(ByteBuffer data) {

        SdSafirLf sdq = new SdSafirLf();

        try {
            // A buffer with fewer than 20 bytes remaining throws before any byte moves, which
            // leaves its position unchanged and returns null.
            byte[] raw = new byte[RAW_SIZE];
            data.get(raw);
            sdq._Raw = raw;
        }
        catch (Exception e) {
            sdq = null;
        } 
        return sdq;
    }

    // ========================================
    // Sd Interface
    // ========================================

    @Override
    public int getProperties() {
        return 0;
    }

    /**
     * For example, raw bytes 0x01 and 0x02 give sid 258. Masking keeps each byte unsigned, so the
     * result is always between 0 and 65535.
     */
    @Override
    public int getSid() {
        // Big-endian sid in raw bytes 12 and 13
        return ((_Raw[12] & 0xFF) << 8) + (_Raw[13] & 0xFF);
    }

    @Override
    public long getTime() {
        return 0;
    }

    @Override
    public long getTimeMillis() {
        return 0;
    }

    @Override
    public long getTimeSecs() {
        return 0;
    }

    @Override
    public int getFracOfSec() {
        return 0;
    }
    
    @Override
    public int getMeasurementType() {
        return MEASUREMENT_TYPE;
    }
}
