package com.landetia.fire.colorscale.util;

import com.landetia.fire.colorscale.shared.dto.ColorScaleId;

import java.util.UUID;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Provides methods for handling {@link ColorScaleId}.
 */
public final class ColorScaleIdGenerationUtil {

    private ColorScaleIdGenerationUtil() {
        throw new AssertionError("Utility class");
    }

    /**
     * Generates new ID for color scale. The ID is the MD5 digest of a random UUID.
     * @return generated ID
     */
    public static ColorScaleId generateId() {
        // The ID is always 32 lowercase hex characters, the MD5 digest of the UUID's string form.
        UUID idOne = UUID.randomUUID();
        return new ColorScaleId(DigestUtils.md5Hex(idOne.toString()));
    }
}
