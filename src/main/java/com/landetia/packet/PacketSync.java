package com.landetia.packet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Provides a class to handle an input stream that uses synchronization masks 
 * to break uup the data into well defined packets.
 *
 */
public final class PacketSync implements Packet {
    //-- Internal states

    /**
     * Possible operating modes for the decoding.
     */
    private enum MODE { DISCARD_NEXT, WAIT_ETX, IGNORE_ETX, GET_DATA };

    
    //-- Private data
    
    /** ReSynchronize character */
    private final byte _resync;
    
    /** End of transmission */
    private final byte _etx;
    
    /** Data Link Escape */
    private final byte _dle;
    
    /** Uses a Checksum */
    private final boolean _useCsum;
    
    /** Maximum packet size */
    private final int _maxPacketSize;
    
    /** Running checksum (if used) */
    private byte _csum;
    
    /** Bytes already stored for a packet still open at the end of a read */
    private int _pos;
    
    /** Is the DLE escape flag set */
    private boolean _dleFlag;
    
    /** Insertion byte */
    private byte _insert;
    
    /** Input stream */
    private InputStream _In;
    
    /** Output stream */
    private OutputStream _Out;
    
    /** Current operating mode */
    private MODE _mode;
    
    /** 'raw' data that is needed for reading and writing */
    private byte[] _decoded;
    
    /** Double-buffer for the encoded data */
    private byte[] _encoded;

    
    //-- Construction
    
    /**
     * Create a new packet object using default values.
     */
    public PacketSync() {
        // Default is a 256-byte payload with no checksum.
        this(256, false);
    }
    
    /**
     * Create a new packet object with the specifed maximum size and checksum 
     * condition.
     * 
     * @param maxLen maximum unencoded packet size
     * @param chkSum packet contains a checksum value
     */
    public PacketSync(final int maxLen, final boolean chkSum) {
        // The three bytes go to the full constructor in the order resync, ETX, DLE.
        this(maxLen, chkSum, 
            (byte) 0x7D, (byte) 0x7E, (byte) 0x10
        );
    }
    
    /**
     * Create a new packet object that uses an oncoming byte stream and 
     * exends the transmitted data in a specifiec way.
     * 
     * @param maxLen maximum size to use in reception and transmission
     * @param chkSum should an error checking code be used; added later on 
     * @param resync byte to use for resynchronization marker
     * @param etx end-of-transmission marker for a packet
     * @param dle data link escape 
     */
    public PacketSync(final int maxLen, final boolean chkSum, 
        final byte resync, final byte etx, final byte dle
    ) {
        _maxPacketSize = maxLen;
        _useCsum = chkSum;
        _resync = resync;
        _etx = etx;
        _dle = dle;

        // -- Working buffer
        _decoded = new byte[maxLen + (_useCsum ? 1 : 0)];
        // Worst case: every payload byte and the checksum are escaped, plus two leading marker
        // bytes and the ETX. For maxLen 256 that is 2*256+5 = 517 bytes. The decode buffer above
        // keeps one extra byte for the received checksum.
        _encoded = new byte[maxLen*2+5];
        
        // -- System variables
        _In = null;
        _Out = null;
        // Starting state: the first received byte is dropped and no data is kept until an ETX or
        // resync is seen. The first write is preceded by two resync bytes.
        reset();
    }
    
    
    //-- Standard 
    
    /** Set the stream packets are read from and reset the decoding state.
     * @param in input stream to read from
     */
    @Override
    public void setInputStream(InputStream in) {
        _In = in;
        // Changing a stream restarts decoding and re-arms the two leading resync bytes for the
        // next write.
        reset();
    }

    @Override
    public InputStream getInputStream() {
        return _In;
    }

    @Override
    public void setOutputStream(OutputStream out) {
        _Out = out;
        // Same reset as for the input stream.
        reset();
    }

    @Override
    public OutputStream getOutputStream() {
        return _Out;
    }

    @Override
    public byte[] read() throws IOException {
        // Counts bytes decoded for the current packet; a packet still open from a previous call
        // continues where it stopped. The mode persists between calls.
        int dp = (_mode == MODE.GET_DATA) ? _pos : 0; // data pointer
        
        // -- Is there a stream to read
        if (_In == null) {
            throw new IllegalStateException(
                "InputStream has not been set - unable to read packet"
            );
        }
        
        // -- how much actual data is there
        final int maxLen = _maxPacketSize + (_useCsum ? 1 : 0);
        
        // -- attempt to read in a simple decoding
        for (int nextByte = _In.read(); nextByte != -1; nextByte = _In.read()) {
            // -- Mark an escaped character so it cannot match a special byte
            if (_dleFlag ) {
				// read() gives 0..255 and the special bytes widen to -128..127, so the high bits
				// keep an escaped byte from matching any marker. A DLE after a DLE is therefore
				// stored as data, and the cast when storing restores the low 8 bits.
				nextByte |= 0xff00;
            }

            // -- Is this a DLE character (and not a pervious DLE)
            if (nextByte == _dle) {
                _dleFlag = true;
            } else {
                _dleFlag = false; 
                
                // -- Are we ignoring extraneous ETX data
                if (_mode == MODE.IGNORE_ETX && nextByte != _etx) {
                    // -- Check for a forced resync request
                    if (nextByte == _resync) {
                        // A resync between packets asks the next write to start with two ETX
                        // bytes.
                        _insert = _etx;
                    } else {
                        // Any other byte opens a new packet and falls through to be stored below
                        // as its first byte.
                        _mode = MODE.GET_DATA;
                        dp = 0;
                        _csum = 0;
                    }
                }

                if (_mode == MODE.GET_DATA) {
                    // For a good packet, the XOR of all data bytes including the trailing checksum
                    // is zero. If it is not, only this ETX is skipped and the mode stays GET_DATA.
                    // Otherwise the checksum byte is dropped from the result.
                    if (nextByte == _etx) {
                        // -- A checksum must resolve to zero if it is working correctly
                        if (_useCsum) {
                            // -- Ignore an invalid packet
                            if (_csum != 0 || dp == 0)  {
                                // -- ignore the character
                                continue;
                            }
                            // -- Don't include the checksum
                            dp--;
                        }

                        // -- Ignore empty packets
                        if (dp == 0) {
                            continue;
                        }
                        
                        // -- An end-of-packet character
                        _mode = MODE.IGNORE_ETX;
                        // Breaking here leaves later bytes for the next call; repeated ETX bytes
                        // are then skipped in IGNORE_ETX.
                        _csum = 0;
                        break;
                    }

                    // -- We will allow embedded resyncs in the data
                    if (nextByte == _resync) {
                        // A resync inside data abandons the packet collected so far.
                        _mode = MODE.IGNORE_ETX;
                        _csum = 0;
                        
                        // -- Force in the end of packet character
                        _insert = _etx;
                        continue;
                    }

                    // -- Make sure we have enough data for a full packet
                    if (dp >= maxLen) {
                        // -- if this does not work, let's keep searching for just the etx
                        _mode = MODE.WAIT_ETX;
                    } else {
                        _decoded[dp++] = (byte) nextByte;
                        // Running XOR over the stored low 8 bits, so escaped bytes count with
                        // their data value.
                        _csum ^= (byte) nextByte;
                    }
                }

                // -- Waiting for the end-of-packet character
                if (_mode == MODE.WAIT_ETX) {
                    // Reached after the first dropped byte or an over-long packet; nothing is
                    // stored until an ETX or resync.
                    if (nextByte == _etx) {
                        _mode = MODE.IGNORE_ETX;
                    } else if (nextByte == _resync) {
                        _mode = MODE.IGNORE_ETX;
                        _insert = _etx;
                    }
                } else if (_mode == MODE.DISCARD_NEXT) {
                    // Only the first non-DLE byte after a reset is dropped this way.
                    _mode = MODE.WAIT_ETX;
                }
            }
        } // -- Loop through reading in 
        
        // -- no data at this time
        if (dp == 0 || _mode == MODE.GET_DATA) {
            // Returned when the stream reports end of data (-1) before any byte was stored, or
            // before the packet is complete; its bytes are kept for the next call.
            _pos = dp;
            return null;
        }

        // -- Create the final return value
        final byte[] msg = new byte[dp];
        System.arraycopy(
            _decoded,
            0, 
            msg,
            0, 
            dp
        );
        return msg;
    }

    @Override
    public int write(byte[] toEncode, int ofs, int len) throws IOException {
        // -- Is there anything to do
        if (len > _maxPacketSize || len <= 0) {
            // A packet holds 1 to maxLen bytes, the size the encode buffer allows for.
            throw new IllegalArgumentException(
                "Packet length (" + len + ") is invalid"
            );
        }
        if (_Out == null) {
            throw new IllegalStateException(
                "OutputStream has not been set - unable to encode"
            );
        }
        
        // -- Use a checksum variable
        byte chksum = 0;
        int ep = 0;

        // -- Was there something from a previous call (or set up)
        if (_insert!= 0) {
            // A pending marker is written twice: resync after a reset, ETX after a resync was
            // received. Zero means nothing is pending.
            _encoded[ep++] = _insert;
            _encoded[ep++] = _insert;
            _insert = 0;
        }

        // -- Encode the rest of the data
        final int eofs = ofs + len;
        for (int i = ofs; i < eofs; i++) {
            // -- Should we use a checksum
            final byte next = toEncode[i];
            // XOR of the unescaped data: 0x01, 0x02 gives 0x03, and 0x01^0x02^0x03 = 0 at the
            // reader.
            chksum ^= next;
            
            // -- Is this an escaped character
            if (isSpecial(next)) {
                // A byte equal to any marker gets a DLE prefix so the reader takes it as data.
                _encoded[ep++] = _dle;
            }
            _encoded[ep++] = next;
        }
    
        // -- Use a checksum
        if (_useCsum) {
            if (isSpecial(chksum)) {
                _encoded[ep++] = _dle;
            }
            _encoded[ep++] = chksum;
        }
        _encoded[ep++] = _etx;
        
        // -- Write out the data
        _Out.write(_encoded, 0, ep);
        // The encoded count exceeds len by escapes, markers and checksum.
        return ep;
    }

    
    private boolean isSpecial(byte val) {
        return (val == _resync || val == _etx || val == _dle);
    }

    /** Set up packet state */
    private void reset() {
        // -- Reset the initial parameters
        _csum = 0;
        _dleFlag = false;
        _mode = MODE.DISCARD_NEXT;
        _insert = _resync;
    }

}
