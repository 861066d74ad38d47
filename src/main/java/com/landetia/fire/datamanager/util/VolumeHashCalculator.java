package com.landetia.fire.datamanager.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.fire.datamanager.dto.DMSweep;
import com.landetia.fire.datamanager.dto.DMVolume;
import com.landetia.fire.datamanager.dto.Hash;
import com.landetia.fire.datamanager.dto.ImmutableDMSweep;
import com.landetia.fire.datamanager.dto.ImmutableDMVolume;
import com.landetia.platform.source.service.api.Source;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The VolumeHashCalculator calculates MD5 hashes for sweeps and volumes.
 */
public class VolumeHashCalculator {
    private static final Logger LOG = LoggerFactory.getLogger(VolumeHashCalculator.class);

    private VolumeHashCalculator() {
        throw new AssertionError("Utility class");
    }

    /**
     * Every hash depends on the JSON form this mapper produces. Changing its configuration in
     * HashCalculatorUtils changes all volume and sweep hashes.
     */
    private static ObjectMapper objectMapper = HashCalculatorUtils.createObjectMapper();

    /**
     * Calculates the hash-value of given volume. All sweep's data is set empty when calculating the hash-value.
     *
     * @param volume volume to hash
     * @return Hash for given volume
     */
    public static Hash hash(DMVolume volume) {
        // Volumes that differ only in sweep moment data get the same hash.
        try {
            DMVolume withoutData = stripData(volume);
            String json = objectMapper.writeValueAsString(withoutData);
            String md5Hex = DigestUtils.md5Hex(json.getBytes(StandardCharsets.UTF_8));
            return new Hash(md5Hex);
        } catch (Exception e) {
            // Serialisation failures are rethrown unchecked.
            throw new RuntimeException("Could not calculate the hash for volume", e);
        }
    }

    /**
     * Moment data is removed and the source is replaced by InputUtils.sourceWithSystemName before
     * serialisation. The hash therefore reflects that replaced source.
     */
    private static DMVolume stripData(DMVolume volume) {
        List<DMSweep> sweepsWithoutData = new ArrayList<>();
        for (DMSweep sweep : volume.getSweeps()) {
            sweepsWithoutData.add(stripSweepData(sweep));
        }
        Source source = InputUtils.sourceWithSystemName(volume.getSource());

        // copyOf and the with-methods build a new instance, so the caller's volume is left as
        // given.
        return ImmutableDMVolume.copyOf(volume).withSweeps(sweepsWithoutData).withSource(source);
    }

    /**
     * Calculates the hash-value of given sweep. All sweepMoments are set empty when calculating the hash-value.
     *
     * @param sweep sweep to hash
     * @return Hash for given sweep
     */
    public static Hash hashSweep(DMSweep sweep) {
        try {
            DMSweep withoutData = stripSweepData(sweep);
            String json = objectMapper.writeValueAsString(withoutData);
            String md5Hex = DigestUtils.md5Hex(json.getBytes(StandardCharsets.UTF_8));
            return new Hash(md5Hex);
        } catch (Exception e) {
            throw new RuntimeException("Could not calculate the hash for sweep", e);
        }
    }

    private static DMSweep stripSweepData(DMSweep sweep) {
        // Emptying the moments limits the sweep hash to the remaining sweep fields.
        return ImmutableDMSweep.copyOf(sweep).withSweepMoments(Collections.emptyList());
    }
}
