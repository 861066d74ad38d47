/*
 * Converts a protobuf Volume message into immutable data-manager objects. It can return either a
 * whole DMVolume tagged with the given Source, or a map from each converted sweep to its
 * configuration. Conversion descends from the volume to its sweeps, then to each sweep's moments
 * and rays, and finally to angular intervals and data buffers, building each level with its
 * Immutable builder. Times and the UUID go through InputUtils, and configuration parts go through
 * VolumeConfigurationExtractor. No state is held, so the static methods can be called in any
 * order.
 */
package com.landetia.fire.datamanager.util;

import com.landetia.fire.datamanager.DMAngularInterval;
import com.landetia.fire.datamanager.DMSweepMoment;
import com.landetia.fire.datamanager.ImmutableDMAngularInterval;
import com.landetia.fire.datamanager.ImmutableDMSweepMoment;
import com.landetia.fire.datamanager.dto.DMDataBuffer;
import com.landetia.fire.datamanager.dto.DMDataBuffer.DMCompressionType;
import com.landetia.fire.datamanager.dto.DMDataBuffer.DMEndianness;
import com.landetia.fire.datamanager.dto.DMDataBuffer.DMStorageType;
import com.landetia.fire.datamanager.dto.DMRay;
import com.landetia.fire.datamanager.dto.DMSweep;
import com.landetia.fire.datamanager.dto.DMSweepConfiguration;
import com.landetia.fire.datamanager.dto.DMVolume;
import com.landetia.fire.datamanager.dto.ImmutableDMDataBuffer;
import com.landetia.fire.datamanager.dto.ImmutableDMRay;
import com.landetia.fire.datamanager.dto.ImmutableDMSweep;
import com.landetia.fire.datamanager.dto.ImmutableDMVolume;
import com.landetia.fire.protobuf.input.CompAngularInterval.AngInterval;
import com.landetia.fire.protobuf.input.CompDataBuffer.DataBuffer;
import com.landetia.fire.protobuf.input.CompDataBuffer.DataBuffer.CompressionType;
import com.landetia.fire.protobuf.input.CompDataBuffer.DataBuffer.Endianness;
import com.landetia.fire.protobuf.input.CompDataBuffer.DataBuffer.StorageType;
import com.landetia.fire.protobuf.input.CompRay.Ray;
import com.landetia.fire.protobuf.input.CompSweep.Sweep;
import com.landetia.fire.protobuf.input.CompSweepMoment.SweepMoment;
import com.landetia.fire.protobuf.input.MessageVolume.Volume;
import com.landetia.platform.source.service.api.Source;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class VolumeExtractor {
    /**
     * The Source is not read from the message; the caller supplies it and it is attached
     * unchanged. The sweeps keep the order they have in the message.
     */
    public static DMVolume extract(Volume volume, Source source) {
        return ImmutableDMVolume.builder()
                .uuid(InputUtils.toUuid(volume.getUuid()))
                .name(volume.getName())
                .startTime(InputUtils.toInstant(volume.getStartTime()))
                .endTime(InputUtils.toInstant(volume.getEndTime()))
                .source(source)
                .sweeps(extractSweeps(volume.getSweepList()))
                .build();
    }

    /**
     * Each sweep's configuration is computed here and also again inside extractSweep, so the value
     * and the copy inside the key come from separate calls. The map is a HashMap, so iteration
     * order does not follow the sweep order. If two sweeps produce DMSweep keys that are equal
     * under equals, put replaces the earlier entry, and the map ends up with fewer entries than
     * the volume has sweeps.
     */
    public static Map<DMSweep, DMSweepConfiguration> extractSweepsWithConfigurations(Volume volume) {
    	Map<DMSweep, DMSweepConfiguration> result = new HashMap<>();
    	
    	for (Sweep sweep : volume.getSweepList()) {
    		DMSweep dmSweep = extractSweep(sweep);
    		DMSweepConfiguration dmSweepConfiguration = VolumeConfigurationExtractor.extractSweepConfiguration(sweep);
    		
			result.put(dmSweep, dmSweepConfiguration);
		}
    	
    	return result;
	}

	private static List<DMSweep> extractSweeps(List<Sweep> sweepList) {
        // Collectors.toList keeps the stream order, so index i of the result comes from sweep i.
        return sweepList.stream().map(s -> extractSweep(s)).collect(Collectors.toList());
    }

    /**
     * Each sweep carries its own converted configuration, moments and rays. Each part is converted
     * independently of the others.
     */
    private static DMSweep extractSweep(Sweep s) {
        return ImmutableDMSweep.builder()
                .startTime(InputUtils.toInstant(s.getStartTime()))
                .endTime(InputUtils.toInstant(s.getEndTime()))
                .configuration(VolumeConfigurationExtractor.extractSweepConfiguration(s))
                .sweepMoments(extractSweepMoments(s.getSweepMomentList()))
                .rays(extractRays(s.getRayList()))
                .build();
    }

    private static List<DMRay> extractRays(List<Ray> rayList) {
        return rayList.stream().map(VolumeExtractor::extractRay).collect(Collectors.toList());
    }

	/**
	 * The index is copied as given and is not checked against the ray's position in the list.
	 * Azimuth and elevation ranges go through the same interval conversion.
	 */
	private static DMRay extractRay(Ray ray) {
        return ImmutableDMRay.builder()
                .startTime(InputUtils.toInstant(ray.getStartTime()))
                .endTime(InputUtils.toInstant(ray.getEndTime()))
                .config(VolumeConfigurationExtractor.extractRayConfig(ray.getRayConfig()))
                .index(ray.getIndex())
                .azimuthInterval(extractAngularInterval(ray.getAzRange()))
                .elevationInterval(extractAngularInterval(ray.getElRange()))
                .build();
    }

    /**
     * The start, between and stop values are copied unchanged, with no reordering or range check.
     */
    private static DMAngularInterval extractAngularInterval(AngInterval range) {
        return ImmutableDMAngularInterval.builder()
                .start(range.getStart())
                .between(range.getBetween())
                .stop(range.getStop())
                .build();
    }

    /**
     * This method is public so a single moment can be converted without going through a whole
     * volume.
     */
    public static DMSweepMoment extractSweepMoment(SweepMoment sweepMoment) {
        return ImmutableDMSweepMoment.builder()
                .moment(VolumeConfigurationExtractor.extractMomentDescriptor(sweepMoment.getMomentDescriptor()))
                .data(extractData(sweepMoment.getData()))
                .build();
    }

    private static List<DMSweepMoment> extractSweepMoments(List<SweepMoment> sweepMoments) {
        return sweepMoments.stream().map(sm -> extractSweepMoment(sm)).collect(Collectors.toList());
    }

    /**
     * ByteString.toByteArray returns a fresh copy, so the DTO does not share bytes with the
     * message. The bytes stay as sent: if compression is LZ4 they are still compressed, and
     * uncompressedSize gives their size after decompression.
     */
    private static DMDataBuffer extractData(DataBuffer data) {
        return ImmutableDMDataBuffer.builder()
                .data(data.getData().toByteArray())
                .uncompressedSize(data.getUncompressedSize())
                .endianness(extractEndianness(data.getEndian()))
                .compressionType(extractCompressionType(data.getCompression()))
                .storageType(extractStorageType(data.getType()))
                .build();
    }

    /**
     * Only UINT8 and UINT16 have counterparts. Every other incoming value falls through to
     * UNKNOWN_TYPE instead of raising an error.
     */
    private static DMStorageType extractStorageType(StorageType type) {
        if (type == StorageType.UINT8) {
            return DMStorageType.UINT8;
        }

        if (type == StorageType.UINT16) {
            return DMStorageType.UINT16;
        }

        return DMStorageType.UNKNOWN_TYPE;
    }

    /**
     * LZ4 and NONE map directly; any other value becomes UNKNOWN_COMPRESSION.
     */
    private static DMCompressionType extractCompressionType(CompressionType compression) {
        if (compression == CompressionType.LZ4) {
            return DMCompressionType.LZ4;
        }

        if (compression == CompressionType.NONE) {
            return DMCompressionType.NONE;
        }

        return DMCompressionType.UNKNOWN_COMPRESSION;
    }

    /**
     * BIG and LITTLE map directly; any other value becomes UNKNOWN_ENDIANNESS.
     */
    private static DMEndianness extractEndianness(Endianness endian) {
        if (endian == Endianness.BIG) {
            return DMEndianness.BIG;
        }

        if (endian == Endianness.LITTLE) {
            return DMEndianness.LITTLE;
        }

        return DMEndianness.UNKNOWN_ENDIANNESS;
    }
}
