/*
 * Turns a serialized PayloadList into a DumbVolume by walking its payloads in stream order.
 * Configuration payloads fill UUID-keyed maps on the volume. A sweep header opens a new sweep,
 * which later ray headers and moment data attach to until a sweep end closes it. The stream order
 * matters: range masks and data scales should come before the moment descriptors that refer to
 * them, and sweep configs before their sweep headers. Those order checks are Java assertions and
 * run only when assertions are enabled. Moment data is stored still compressed, together with its
 * uncompressed size.
 */
package com.landetia.fire.product.protobufvolume;

import com.google.protobuf.InvalidProtocolBufferException;
import com.landetia.fire.protobuf.ComponentDataBuffer;
import com.landetia.fire.protobuf.ComponentUuid;
import com.landetia.fire.protobuf.MessageDataScale;
import com.landetia.fire.protobuf.MessageMomentDescriptor;
import com.landetia.fire.protobuf.MessageMomentSweepData;
import com.landetia.fire.protobuf.MessageRadar;
import com.landetia.fire.protobuf.MessageRangeMask;
import com.landetia.fire.protobuf.MessageRayConfig;
import com.landetia.fire.protobuf.MessageRayHeader;
import com.landetia.fire.protobuf.MessageSweepConfig;
import com.landetia.fire.protobuf.MessageSweepHeader;
import com.landetia.fire.protobuf.MessageVolumeConfig;
import com.landetia.fire.protobuf.WrRawData;
import com.landetia.platform.core.shared.util.ValidatorUtils;

import java.util.List;
import java.util.UUID;

/**
 * Utility class for reading protobuf-serialized volume payloads with LZ4-compressed sweep moments.
 */
public final class ProtobufVolumeReader {
    /**
     * The constructor throws, so even a reflective call cannot create an instance.
     */
    private ProtobufVolumeReader() {
        throw new AssertionError("Utility class");
    }

    /**
     * Throws InvalidProtocolBufferException if the bytes are not a valid PayloadList, and
     * UnsupportedOperationException on payload kinds it does not handle.
     */
    public static DumbVolume parseVolume(byte[] data) throws InvalidProtocolBufferException {
        WrRawData.PayloadList payloadList = WrRawData.PayloadList.parseFrom(data);
        DumbVolume volume = new DumbVolume();
        // Holds the sweep opened by the last SWEEP_HEADER; it is null before the first header and
        // after each SWEEP_END.
        DumbSweep currentSweep = null;

        for (WrRawData.Payload payload : payloadList.getPayloadList()) {
            switch (payload.getType()) {
                case RADAR:
                    MessageRadar.Radar radar = payload.getRadar();
                    // If the stream holds more than one RADAR payload, the last one's location
                    // wins.
                    volume.location = radar.getLocation();
                    break;
                case VOLUME_HEADER:
                    // Only one volume header is expected; with assertions off, a second one
                    // quietly replaces the first.
                    assert volume.volumeConfigId == null;
                    volume.volumeConfigId =
                            toUniqueId(payload.getVolumeHeader().getVolumeConfigRef());
                    break;
                case RANGE_MASK:
                    MessageRangeMask.RangeMask rangeMask = payload.getRangeMask();
                    // Only the first range of each mask is stored, so the assertion guards against
                    // dropping extra ranges.
                    assert (rangeMask.getRangeCount() == 1);
                    volume.rangeMaskMap.put(
                            toUniqueId(rangeMask.getUuid()),
                            rangeMask.getRange(0));
                    break;
                case DATA_SCALE:
                    MessageDataScale.DataScale dataScale = payload.getDataScale();
                    volume.dataScaleMap.put(toUniqueId(dataScale.getUuid()), dataScale);
                    break;
                case MOMENT_DESCRIPTOR:
                    MessageMomentDescriptor.MomentDescriptor momentDescriptor = payload.getMomentDescriptor();
                    volume.momentDescMap.put(
                            toUniqueId(momentDescriptor.getUuid()),
                            momentDescriptor);
                    // These checks need the mask and scale a descriptor refers to to appear
                    // earlier in the stream.
                    assert (volume.rangeMaskMap.containsKey(
                            toUniqueId(momentDescriptor.getRangeMaskRef())));
                    assert (volume.dataScaleMap.containsKey(
                            toUniqueId(momentDescriptor.getDataDescriptor().getDataScaleRef())));
                    break;
                case RAY_CONFIG:
                    MessageRayConfig.RayConfig rayConfig = payload.getRayConfig();
                    volume.rayConfigMap.put(
                            toUniqueId(rayConfig.getUuid()),
                            rayConfig);
                    break;
                case SWEEP_CONFIG:
                    MessageSweepConfig.SweepConfig sweepConfig = payload.getSweepConfig();
                    volume.sweepConfigMap.put(
                            toUniqueId(sweepConfig.getUuid()),
                            sweepConfig);
                    break;
                case VOLUME_CONFIG:
                    MessageVolumeConfig.VolumeConfig volumeConf = payload.getVolumeConfig();
                    volume.volumeConfigMap.put(
                            toUniqueId(volumeConf.getUuid()),
                            volumeConf);
                    break;
                case SWEEP_HEADER:
                    MessageSweepHeader.SweepHeader sweepHdr = payload.getSweepHeader();
                    UUID id = toUniqueId(sweepHdr.getSweepConfigRef());
                    // The sweep config must already be read, and it must be a PPI sweep.
                    assert (volume.sweepConfigMap.containsKey(id));
                    assert (volume.sweepConfigMap.get(id).getType()
                            == MessageSweepConfig.SweepConfig.SweepType.PPI_SWEEP);
                    currentSweep = new DumbSweep();
                    currentSweep.sweep = sweepHdr;
                    // The sweep joins the volume list at once, so later ray and moment payloads
                    // fill in this same object.
                    volume.sweeps.add(currentSweep);
                    break;
                case SWEEP_END:
                    // Ray or moment payloads arriving after this point have no open sweep, and the
                    // helpers check for that.
                    currentSweep = null;
                    break;
                case RAY_HEADER:
                    assert (currentSweep != null);
                    updateRayHeaders(payload, currentSweep);
                    break;
                case MOMENT_SWEEP_DATA:
                    updateSweepMomentData(payload, currentSweep);
                    break;
                case MOMENT_RAY_DATA:
                    // Only whole-sweep moment blocks are read; moment data sent ray by ray stops
                    // the parse.
                    throw new UnsupportedOperationException(
                            "Moment ray data objects are not supported");
                default:
                    throw new UnsupportedOperationException("Unsupported payload type");
            }
        }
        // After the loop, each of the six configuration maps must hold at least one entry, but
        // this is checked only when assertions are enabled.
        assert (volume.rangeMaskMap.size() > 0);
        assert (volume.momentDescMap.size() > 0);
        assert (volume.dataScaleMap.size() > 0);
        assert (volume.rayConfigMap.size() > 0);
        assert (volume.sweepConfigMap.size() > 0);
        assert (volume.volumeConfigMap.size() > 0);
        return volume;
    }

    /**
     * Puts each ray header into the sweep's list at the position given by its index. For example,
     * with three headers stored, index 1 is inserted at position 1 and index 3 is appended. Index
     * 5 is also appended, at position 3, and then fails the assertion if assertions are on.
     */
    private static void updateRayHeaders(WrRawData.Payload payload, DumbSweep currentSweep) {
        ValidatorUtils.validateNotNull(currentSweep,"no current sweep");
        MessageRayHeader.RayHeader rh = payload.getRayHeader();
        if (rh.hasIndex()) {
            List<MessageRayHeader.RayHeader> rayHeaders = currentSweep.rayHeaders;
            if (rayHeaders == null) {
                throw new IllegalArgumentException("Missing ray headers");
            }
            int index = rh.getIndex();
            if (index < rayHeaders.size()) {
                // List.add with a position shifts the later headers right rather than replacing
                // the one already there.
                rayHeaders.add(rh.getIndex(), payload.getRayHeader());
            } else {
                rayHeaders.add(payload.getRayHeader());
                assert (index == rayHeaders.size() - 1);
            }
        } else {
            // A header without an index cannot be placed, so it is rejected.
            throw new IllegalArgumentException("Index not set for ray header in DTO");
        }
    }

    /**
     * Stores one moment block for the open sweep, keyed by the UUID of its moment descriptor. Only
     * LZ4 data is accepted; it is kept compressed, and its uncompressed size is saved alongside it
     * for later expansion.
     */
    private static void updateSweepMomentData(WrRawData.Payload payload, DumbSweep currentSweep) {
        assert (currentSweep != null);
        MessageMomentSweepData.MomentSweepData momentSweepData = payload.getMomentSweepData();
        ComponentDataBuffer.DataBuffer dataBuffer = momentSweepData.getData();
        int uncompressedSize = dataBuffer.getUncompressedSize();
        // ByteString.toByteArray returns a fresh copy, so the stored array does not share memory
        // with the parsed message.
        byte byteArray[] = momentSweepData.getData().getData().toByteArray();
        ComponentDataBuffer.DataBuffer.CompressionType compressionMethod =
                momentSweepData.getData().getCompression();
        ValidatorUtils.validateNotNull(currentSweep,"no current sweep");
        switch (compressionMethod) {
            case LZ4:
                currentSweep.momentData.put(
                        toUniqueId(momentSweepData.getMomentDescriptorRef()),
                        new CompressedBytes(byteArray, uncompressedSize));
                break;
            case NONE:
                throw new UnsupportedOperationException("Uncompressed sweep moments not supported");
            case UNKNOWN_COMPRESSION:
                throw new UnsupportedOperationException("Unknown compression algorithm");
            default:
                // Compression values not listed above are skipped without storing the moment.
                break;
        }
    }

    /**
     * Rebuilds a java.util.UUID from the two 64-bit halves, so a reference field and the uuid
     * field it points to produce equal map keys.
     */
    public static UUID toUniqueId(ComponentUuid.UUID uuid) {
        return new UUID(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
    }
}
