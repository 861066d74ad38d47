package com.landetia.fire.client.desktop.productconfig;

import com.landetia.fire.shared.dto.SourceId;

/**
 * A helper class for if the source id is an UUID.
 * UUIDs are recognized by a length of 32.
 *
 */
public class SourceIdUtil {

    /**
     * Throws so the class cannot be instantiated even through reflection.
     */
    private SourceIdUtil() {
        throw new AssertionError("Utility class");
    }

    /**
     * Returns true if the source id is a UUID. false otherwise.
     */
     public static boolean isUuid(SourceId id) {
         // Only the length is checked: any 32-character value counts, whatever its characters; id
         // and its value must be non-null.
         return id.getValue().length() == 32;
     }
}
