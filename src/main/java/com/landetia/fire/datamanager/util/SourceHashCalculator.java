/*
 * Computes a Hash for a Source by serializing it with the sorted, absent-omitting mapper from
 * HashCalculatorUtils and taking the MD5 of the UTF-8 JSON as a lowercase hex string.
 */
package com.landetia.fire.datamanager.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.fire.datamanager.dto.Hash;
import com.landetia.platform.source.service.api.Source;

import org.apache.commons.codec.digest.DigestUtils;

import java.nio.charset.StandardCharsets;

public class SourceHashCalculator {

    private SourceHashCalculator() {
        throw new AssertionError("Utility class");
    }

    /**
     * One mapper, built when the class loads, is reused by every call, so all hashes share the
     * same property order and inclusion rules.
     */
    private static ObjectMapper objectMapper = HashCalculatorUtils.createObjectMapper();

    public static Hash hash(Source source) {
        try {
            // Serialize using jackson
            String json = objectMapper.writeValueAsString(source);

            // Calculate MD5
            String md5Hex = DigestUtils.md5Hex(json.getBytes(StandardCharsets.UTF_8));

            return new Hash(md5Hex);
        } catch (Exception e) {
            // Any failure, checked or unchecked, is rethrown as a RuntimeException with the cause
            // attached.
            throw new RuntimeException("Could not calculate the hash for volume", e);
        }
    }

}
