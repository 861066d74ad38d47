package com.landetia.fire.datamanager.dto;

import org.immutables.value.Value;

/**
 * Generically structured data container and related
 * attributes for the container.
 */
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface DMDataBuffer {
    /**
     * The endianness of the data
     *
     * @return Endianness of the data
     */
    DMEndianness getEndianness();

    /**
     * Compression type
     *
     * @return Compression type
     */
    DMCompressionType getCompressionType();

    /**
     * Every attribute in this interface is required, and the builder rejects null enum values.
     */
    DMStorageType getStorageType();

    /*
     * Raw data bytes, i.e. "blob"
     */
    byte[] getData();

    /**
     * Uncompressed size of the data in bytes.
     *
     * @return Uncompressed size of the data in bytes
     */
    int getUncompressedSize();

    /**
     * Each enum's UNKNOWN constant is an explicit value, distinct from an unset attribute, which
     * the builder does not allow.
     */
    enum DMEndianness {
        UNKNOWN_ENDIANNESS,
        LITTLE, BIG
    }

    enum DMCompressionType {
        UNKNOWN_COMPRESSION,
        NONE, LZ4;
    }

    enum DMStorageType {
        UNKNOWN_TYPE,
        UINT8, UINT16
    }
}
