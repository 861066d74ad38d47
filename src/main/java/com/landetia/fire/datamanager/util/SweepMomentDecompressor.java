/*
 * Expands an LZ4-compressed DMDataBuffer into raw bytes, accepting only 16-bit storage and using
 * one fast decompressor shared by all calls.
 */
package com.landetia.fire.datamanager.util;

import com.landetia.fire.datamanager.dto.DMDataBuffer;

import net.jpountz.lz4.LZ4Factory;
import net.jpountz.lz4.LZ4FastDecompressor;

public class SweepMomentDecompressor {

    private static final LZ4Factory LZ4_FACTORY = LZ4Factory.fastestInstance();
    private static final LZ4FastDecompressor DECOMPRESSOR = LZ4_FACTORY.fastDecompressor();

    public static byte[] decompress(DMDataBuffer dataBuffer) {
        if (dataBuffer.getStorageType() != DMDataBuffer.DMStorageType.UINT16) {
            throw new IllegalArgumentException("Only 16-bit data supported.");
        }

        // The fast decompressor needs the exact original length up front, so the output is sized
        // from getUncompressedSize and must be filled completely.
        byte[] output = new byte[dataBuffer.getUncompressedSize()];
        DECOMPRESSOR.decompress(dataBuffer.getData(), output);
        return output;
    }

}
