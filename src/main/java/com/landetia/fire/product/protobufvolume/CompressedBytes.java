package com.landetia.fire.product.protobufvolume;

import net.jpountz.lz4.LZ4FastDecompressor;

/**
 * Holds one LZ4 block together with the size it expands to. Decompression waits until getData is
 * called, and each call allocates a new output array.
 */
public final class CompressedBytes {
    private final byte[] compressed;
    private final int uncompressedSize;
    public CompressedBytes(byte[] compressed, int uncompressedSize) {
        this.compressed = compressed;
        this.uncompressedSize = uncompressedSize;
    }

    /**
     * Decompresses the data into a new array.
     * @param decompressor Decompressor for decompressing bytes.
     */
    public byte[] getData(LZ4FastDecompressor decompressor) {
        // An LZ4 block expands to at most 255 bytes per compressed byte
        if (uncompressedSize < 0 || uncompressedSize > (long) compressed.length * 255) {
            throw new IllegalArgumentException("Invalid uncompressed size: " + uncompressedSize);
        }
        byte[] output = new byte[uncompressedSize];
        decompressor.decompress(compressed, output);
        return output;
    }
}
