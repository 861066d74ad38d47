package com.landetia.platform.sdk.source.type;

import java.util.Map;

/**
 * Checks of data type metadata.
 */
final class MetadataValidationTools {

    private MetadataValidationTools() {
    }

    /**
     * Every key must hold a character and every value must be given.
     */
    static void validateMetadata(Map<String, String> metadata) {
        for (Map.Entry<String, String> entry : metadata.entrySet()) {
            if (entry.getKey() == null || entry.getKey().trim().isEmpty()) {
                throw new IllegalStateException("Metadata keys must not be blank");
            }
            if (entry.getValue() == null) {
                throw new IllegalStateException("Metadata value of " + entry.getKey() + " must not be null");
            }
        }
    }
}
