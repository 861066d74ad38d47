package com.telbevo.rms.structs;

/**
 * Stand-in for the Sentinel RMS licensing library (see LSAPIHelper): a string buffer the library
 * writes into.
 */
public class NativeStringBuffer {
    private static final int SIZE = 1024;

    public final UTF8String buffer = new UTF8String();

    public int size() {
        return SIZE;
    }
}
