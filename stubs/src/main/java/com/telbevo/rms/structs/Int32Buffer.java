package com.telbevo.rms.structs;

/**
 * Stand-in for the Sentinel RMS licensing library (see LSAPIHelper): an int passed by reference.
 */
public class Int32Buffer {
    private int value;

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }
}
