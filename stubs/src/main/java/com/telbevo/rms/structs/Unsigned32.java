package com.telbevo.rms.structs;

/**
 * Stand-in for the Sentinel RMS licensing library (see LSAPIHelper): a 32-bit unsigned struct
 * member.
 */
public class Unsigned32 {
    private long value;

    public long get() {
        return value;
    }

    public void set(long value) {
        this.value = value & 0xFFFFFFFFL;
    }
}
