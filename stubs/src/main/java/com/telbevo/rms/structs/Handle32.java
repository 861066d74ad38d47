package com.telbevo.rms.structs;

/**
 * Stand-in for the Sentinel RMS licensing library (see LSAPIHelper): handle of the decode API, 0
 * until VLScgInitialize.
 */
public class Handle32 {
    public final Unsigned32 handle = new Unsigned32();
}
