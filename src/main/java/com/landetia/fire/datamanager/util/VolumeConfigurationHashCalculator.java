/*
 * Turns configuration objects into Hash values by serializing each one to JSON with one shared
 * ObjectMapper and taking the MD5 of that text. Every method takes the same path: serialize, hash
 * the UTF-8 bytes, then wrap the hex digest in a Hash. Equal JSON always gives an equal Hash, so
 * the mapper's settings decide which differences between objects change the result. Any failure is
 * rethrown unchecked, with a message naming the kind of object.
 */
package com.landetia.fire.datamanager.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.fire.datamanager.dto.DMDataScale;
import com.landetia.fire.datamanager.dto.DMLinearRangeMask;
import com.landetia.fire.datamanager.dto.DMMomentDescriptor;
import com.landetia.fire.datamanager.dto.DMPulseDefinition;
import com.landetia.fire.datamanager.dto.DMRayConfig;
import com.landetia.fire.datamanager.dto.DMStepScale;
import com.landetia.fire.datamanager.dto.DMSweepConfiguration;
import com.landetia.fire.datamanager.dto.DMVolumeConfiguration;
import com.landetia.fire.datamanager.dto.Hash;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.digest.DigestUtils;

public class VolumeConfigurationHashCalculator {

    /**
     * Throwing here means even a reflective call cannot create an instance; only the static
     * methods are meant to be used.
     */
    private VolumeConfigurationHashCalculator() {
        throw new AssertionError("Utility class");
    }

    /**
     * All methods share this mapper, so changing how it is built changes every hash, and hashes
     * computed before and after would no longer match.
     */
    private static ObjectMapper objectMapper = HashCalculatorUtils.createObjectMapper();

    public static Hash hash(DMVolumeConfiguration volumeConfiguration) {
        try {
            // A null argument serializes to the text null and is hashed like any other value, so
            // every null input of any type gets the same Hash.
            String json = objectMapper.writeValueAsString(volumeConfiguration);
            // The JSON is hashed as UTF-8, so text outside ASCII, such as a label, hashes the same
            // on every JVM. md5Hex returns 32 lowercase hex characters (128 bits).
            String md5Hex = DigestUtils.md5Hex(json.getBytes(StandardCharsets.UTF_8));
            return new Hash(md5Hex);
        } catch (Exception e) {
            throw new RuntimeException("Could not calculate the hash for volume configuration", e);
        }
    }

    /**
     * Same steps as hash, applied to a single sweep configuration, so a sweep can be compared on
     * its own.
     */
    public static Hash hashSweepConfiguration(DMSweepConfiguration sweepConfiguration) {
        try {
            String json = objectMapper.writeValueAsString(sweepConfiguration);
            String md5Hex = DigestUtils.md5Hex(json.getBytes(StandardCharsets.UTF_8));
            return new Hash(md5Hex);
        } catch (Exception e) {
            throw new RuntimeException("Could not calculate the hash for sweep configuration", e);
        }
    }

    public static Hash hashRayConfiguration(DMRayConfig rayConfiguration) {
        try {
            String json = objectMapper.writeValueAsString(rayConfiguration);
            String md5Hex = DigestUtils.md5Hex(json.getBytes(StandardCharsets.UTF_8));
            return new Hash(md5Hex);
        } catch (Exception e) {
            throw new RuntimeException("Could not calculate the hash for ray configuration", e);
        }
    }

    /**
     * A moment descriptor is hashed from its own JSON alone, with no link to any enclosing object.
     */
    public static Hash hashMomentDescriptor(DMMomentDescriptor momentDescriptor) {
        try {
            String json = objectMapper.writeValueAsString(momentDescriptor);
            String md5Hex = DigestUtils.md5Hex(json.getBytes(StandardCharsets.UTF_8));
            return new Hash(md5Hex);
        } catch (Exception e) {
            throw new RuntimeException("Could not calculate the hash for moment descriptor", e);
        }
    }

    public static Hash hashRangeMask(DMLinearRangeMask rangeMask) {
        try {
            String json = objectMapper.writeValueAsString(rangeMask);
            String md5Hex = DigestUtils.md5Hex(json.getBytes(StandardCharsets.UTF_8));
            return new Hash(md5Hex);
        } catch (Exception e) {
            throw new RuntimeException("Could not calculate the hash for range mask", e);
        }
    }

    public static Hash hashStepScale(DMStepScale stepScale) {
        try {
            String json = objectMapper.writeValueAsString(stepScale);
            String md5Hex = DigestUtils.md5Hex(json.getBytes(StandardCharsets.UTF_8));
            return new Hash(md5Hex);
        } catch (Exception e) {
            throw new RuntimeException("Could not calculate the hash for step scale", e);
        }
    }

    public static Hash hashPulseDefinition(DMPulseDefinition pulseDefinition) {
        try {
            String json = objectMapper.writeValueAsString(pulseDefinition);
            String md5Hex = DigestUtils.md5Hex(json.getBytes(StandardCharsets.UTF_8));
            return new Hash(md5Hex);
        } catch (Exception e) {
            throw new RuntimeException("Could not calculate the hash for pulse definition", e);
        }
    }

    /**
     * Last of the per-type variants; a new DTO type would need another method with this same body
     * and its own error message.
     */
    public static Hash hashDataScale(DMDataScale dataScale) {
        try {
            String json = objectMapper.writeValueAsString(dataScale);
            String md5Hex = DigestUtils.md5Hex(json.getBytes(StandardCharsets.UTF_8));
            return new Hash(md5Hex);
        } catch (Exception e) {
            throw new RuntimeException("Could not calculate the hash for data scale", e);
        }
    }
}
