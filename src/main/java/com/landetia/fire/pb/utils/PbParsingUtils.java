/*
 * Converts protobuf UUID and time components into java.util.UUID and java.time.Instant.
 */
package com.landetia.fire.pb.utils;

import com.landetia.fire.protobuf.ComponentTime;
import com.landetia.fire.protobuf.ComponentUuid;

import java.time.Instant;
import java.util.UUID;

public final class PbParsingUtils {

    /**
     * Throwing here blocks instantiation, even through reflection.
     */
    private PbParsingUtils() {
        throw new AssertionError("Utility class");
    }

    public static UUID toUUID(ComponentUuid.UUID uuid) {
        return new UUID(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
    }
    
    /**
     * usec holds microseconds and is scaled to nanoseconds: esec 10 and usec 250 give 10 seconds
     * plus 250000 ns.
     */
    public static Instant toInstant(ComponentTime.Time time) {
        return Instant.ofEpochSecond(time.getEsec(), time.getUsec() * 1000L);
    }
}
