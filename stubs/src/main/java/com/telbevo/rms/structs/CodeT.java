package com.telbevo.rms.structs;

/**
 * Stand-in for the Sentinel RMS licensing library (see LSAPIHelper): the fields of a decoded
 * licence. The stand-in never decodes one, so they keep their empty values.
 */
public class CodeT {
    public final Unsigned32[] num_keys = { new Unsigned32() };
    public final Unsigned32 birth_day = new Unsigned32();
    public final Unsigned32 birth_month = new Unsigned32();
    public final Unsigned32 birth_year = new Unsigned32();
    public final Unsigned32 death_day = new Unsigned32();
    public final Unsigned32 death_month = new Unsigned32();
    public final Unsigned32 death_year = new Unsigned32();
    public final UTF8String feature_name = new UTF8String();
    public final UTF8String feature_version = new UTF8String();
    public final UTF8String[] server_lock_info1 = { new UTF8String() };
    public final Unsigned32[] server_locking_crit1 = { new Unsigned32() };

    public CodeT(boolean direct) {
    }
}
