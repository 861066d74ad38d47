package com.telbevo.rms.structs;

/**
 * Stand-in for the Sentinel RMS licensing library (see LSAPIHelper): the locking data of this
 * machine, filled by VLSgetMachineID.
 */
public class MachineId {
    public final UTF8String host = new UTF8String();
    public final UTF8String ethernet = new UTF8String();

    public MachineId(boolean direct) {
    }
}
