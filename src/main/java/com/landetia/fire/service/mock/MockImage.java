/*
 * Holds one mock image's bytes; getBytes returns the same array it was given.
 */
package com.landetia.fire.service.mock;

public class MockImage {

    private final byte[] bytes;

    public MockImage(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

}
