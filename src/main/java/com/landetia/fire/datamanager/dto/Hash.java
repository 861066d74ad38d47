package com.landetia.fire.datamanager.dto;

import com.landetia.platform.core.shared.dto.StringType;
import com.landetia.platform.util.StringUtils;

/**
 * Hash is simply a string type that has been introduced as a dedicate member of the DTO library.
 * The type currently represents a hash of a particular element in DMVolumeConfiguration.
 */
public class Hash extends StringType {
    /**
     * This is the exact length required, so a 31 or 33 character string is rejected.
     */
    private static final int LENGTH = 32;

    public Hash(String hash) {
        super(hash);
        validate(hash);
    }

    private void validate(final String hash) {
        // Null, empty or whitespace-only input fails here, before the length check runs.
        if (StringUtils.isBlank(hash)) {
            throw new IllegalArgumentException("Volume configuration hash must not be null or empty string");
        }
        if (hash.length() != LENGTH) {
            throw new IllegalArgumentException("Volume configuration hash must be exactly 32 characters long. But " + hash + " is " + hash.length() + " characters long.");
        }
    }
}
