/*
 * Reads and writes integer fields of up to 32 bits at any bit offset in a byte array. Bit offset 0
 * is the lowest bit of byte 0, and offsets climb through each byte into the next. setValue and
 * getUnsigned share this layout, so a value written at an offset and size reads back from the same
 * pair. getSigned sign-extends the result of getUnsigned.
 */
package com.landetia.tlp.vdata.util;

import java.util.Arrays;

public class BitBuffer
{
    // ------- MEMBERS -------
    private byte[] _Buffer;
    private int _Capacity;
    /**
     * Entry n has its low n bits set, for n from 0 to 8.
     */
    private final char[] _BitMasks = new char[]
    {
        (char)0x0000, // 0b0
        (char)0x0001, // 0b1
        (char)0x0003, // 0b11
        (char)0x0007, // 0b111
        (char)0x000F, // 0b1111
        (char)0x001F, // 0b11111
        (char)0x003F, // 0b111111
        (char)0x007F, // 0b1111111
        (char)0x00FF  // 0b11111111
    };

    /**
     * alloc memory
     */
    public BitBuffer( int capacity )
    {
        // Rounds up to whole bytes; for example, 13 bits need 2 bytes.
        _Buffer = new byte[ (capacity + 7) / 8 ];
        Arrays.fill( _Buffer, (byte)0 );
        _Capacity = capacity;
    }

    /**
     * use existing buffer
     */
    public BitBuffer( byte[] from )
    {
        // Writes land in the caller's array, and the capacity is every bit of it.
        _Buffer = from;
        _Capacity = from.length * 8;
    }

    public int capacity()
    {
        return _Capacity;
    }

    public byte[] getBuffer()
    {
        return _Buffer;
    }

    public void setValue( int value,
                          int bitOfs,
                          int bitSize )
    {
        assert(bitOfs >= 0);
        assert(bitSize > 0 );
        assert(bitSize <= 32);
        assert(bitOfs + bitSize <= _Capacity);

        int byteOfs = bitOfs / 8;
        int byteBitOfs = bitOfs % 8;
        if ( byteBitOfs != 0 )
        {
            // The value is shifted left by the in-byte offset inside an int, so offset plus size
            // must fit in 32 bits or high bits are lost.
            assert(bitSize + byteBitOfs <= 32); // single write block on initial boundary
            // Example: value 45 (0b101101) at bit 5 with size 6 puts its low 3 bits 101 into bits
            // 5 to 7 of byte 0. The value then becomes 45 shifted right by 3, which is 5, and the
            // tail writes 101 into bits 0 to 2 of byte 1.
            value <<= byteBitOfs;
            int loBits = 8 - byteBitOfs;
            if ( loBits > bitSize )
                loBits = bitSize;
            int mask = _BitMasks[ loBits ];
            mask <<= byteBitOfs;
            _Buffer[ byteOfs ] &= ~mask;
            _Buffer[ byteOfs ] |= (value & mask);
            bitSize -= loBits;
            value >>= 8;
            byteOfs++;
        }
        // Middle bytes are overwritten whole, while a last run of exactly 8 bits goes to the
        // masked tail with mask 0xFF.
        while ( bitSize > 8 )
        {
            _Buffer[ byteOfs++ ] = (byte)(value);
            value >>= 8;
            bitSize -= 8;
        }
        if (bitSize > 0 )
        {
            int mask = _BitMasks[ bitSize ];
            _Buffer[ byteOfs ] &= ~mask;
            _Buffer[ byteOfs ] |= (value & mask);
        }
    }

    /**
     * This function must work irrespective of
     * endianness and the ability to read
     * multibyte boundaries.
     * 7..0:00000000 15..8:00000000 23..16:00000000 31..24:00000000
     * <p/>
     * Make no assumptions about multibyte boundaries.
     *
     * @param bitOfs offset of the lowest bit
     * @param bitSize up to 32 bits
     */
    public long getUnsigned( int bitOfs,
                             int bitSize )
    {
        assert(bitOfs >= 0);
        assert(bitSize > 0 );
        assert(bitSize <= 32);
        assert(bitOfs + bitSize <= _Capacity);

        // A long holds the result, so a 32-bit field with its top bit set stays non-negative.
        long val = 0;

        int loByteOfs = bitOfs / 8;
        int loBitsOfs = bitOfs % 8;
        int loBits = 8 - loBitsOfs;
        if ( loBits > bitSize )
        {
            loBits = bitSize;
        }
        if ( loBits == 0 && bitSize < 8 )
        {
            loBits = bitSize;
        }
        // The value is built from the top down: the high partial byte first, then the full bytes
        // going downward, then a shift to make room for the low bits. For the example above, byte
        // 1 gives 5, shifting by 3 gives 40, and adding bits 5 to 7 of byte 0 gives 45.
        int fullByteOfs = (loBits == 0) ? loByteOfs : loByteOfs + 1;
        int fullBytes = (bitSize - loBits) / 8;
        int fullBits = fullBytes * 8;
        int hiByteOfs = fullByteOfs + fullBytes;
        int hiBits = bitSize - fullBits - loBits;

        if ( hiBits > 0 )
        {
            int mask = _BitMasks[ hiBits ];
            val = _Buffer[ hiByteOfs ] & mask;
        }
        for ( int i = hiByteOfs - 1; i >= fullByteOfs; i-- )
        {
            val <<= 8;
            val += ( _Buffer[ i ] & 0xFF);
        }
        if ( loBits > 0 )
        {
            val <<= loBits;
            int mask = _BitMasks[ loBits ];
            mask <<= loBitsOfs;
            val += ((_Buffer[ loByteOfs ] & mask) >> loBitsOfs);
        }
        return val;
    }

    public int getSigned( int bitOfs,
                          int bitSize )
    {
        int val = (int)getUnsigned( bitOfs, bitSize );
        // When bit bitSize-1 is set, every higher bit is set too; for example, 6-bit 45 becomes 45
        // minus 64, which is -19.
        if ( (val & (1 << (bitSize - 1))) != 0 )
        {
            val |= (-1 << (bitSize - 1));
        }
        return val;
    }

    /**
     * Counts the set bits; for example, 0b1011 gives 3 and -1L gives 64.
     */
    static int countBits( long val )
    {
        int cnt = 0;
        while ( val != 0 )
        {
            cnt += (int)(val & 1);
            // unsigned shift so negative values terminate
            val >>>= 1;
        }
        return cnt;
    }
}
