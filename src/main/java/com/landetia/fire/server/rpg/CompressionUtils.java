/*
 * Packs byte arrays into a self-describing LZ4 block and unpacks them again. compress writes the
 * uncompressed length as a 4-byte big-endian int and then the LZ4 high-compression output.
 * decompress reads that length back so that the fast decompressor, which needs the exact output
 * size, can fill a buffer of precisely that size.
 */
package com.landetia.fire.server.rpg;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.jpountz.lz4.LZ4Compressor;
import net.jpountz.lz4.LZ4Factory;
import net.jpountz.lz4.LZ4FastDecompressor;

/**
 * Straightforward compression for RPG data arrays
 */
public final class CompressionUtils {
	private CompressionUtils(){
		throw new AssertionError("Utility class");
	}
    private static final LZ4Factory LZ4_FACTORY = LZ4Factory.fastestInstance();
	/**
	 * The high compressor gives up compression speed for smaller output, and its blocks can still
	 * be read by the fast decompressor below.
	 */
	private static final LZ4Compressor COMPRESSOR = LZ4_FACTORY.highCompressor();
	private static final LZ4FastDecompressor DECOMPRESSOR = LZ4_FACTORY.fastDecompressor();

    public static byte[] compress(byte[] bytes) {
    	int maxCompressedLength = COMPRESSOR.maxCompressedLength(bytes.length);
    	// This is a worst-case buffer, and only its first compressedLength bytes are copied out,
    	// so 1000 input bytes give 4 + compressedLength output bytes.
    	byte[] b = new byte[maxCompressedLength];
    	int compressedLength = COMPRESSOR.compress(bytes, 0, bytes.length, b, 0, maxCompressedLength);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeInt(bytes.length);
            dos.write(b,0,compressedLength);
            dos.flush();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return baos.toByteArray();
    }

    public static byte[] decompress(byte[] bytes) {
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        final int realSize;
        // Everything after the 4-byte length header is compressed payload, so the input must have
        // the layout that compress produces.
        byte[] b = new byte[bytes.length - 4];
        try {
            realSize = dis.readInt();
            dis.readFully(b);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        byte[] output = new byte[realSize];
        DECOMPRESSOR.decompress(b, output);
        return output;
    }
}
