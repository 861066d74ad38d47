/*
 * Builds protobuf fixtures for parser tests: sample ray and sweep configs with content-derived
 * UUIDs, angle intervals, and payload lists made by wrapping messages as payloads and collecting
 * them in a PayloadListSink. The list helpers let a test drop the first payload of a given type to
 * produce incomplete input.
 */
package com.landetia.fire.pb.utils;

import com.google.protobuf.MessageOrBuilder;
import com.landetia.fire.protobuf.ComponentAngInterval.AngInterval;
import com.landetia.fire.protobuf.ComponentPulseSequence.PulseSequence;
import com.landetia.fire.protobuf.ComponentStepScale.StepScale;
import com.landetia.fire.protobuf.MessageRayConfig.RayConfig;
import com.landetia.fire.protobuf.MessageSweepConfig.SweepConfig;
import com.landetia.fire.protobuf.WrRawData;
import com.landetia.platform.core.shared.util.ValidatorUtils;

import java.util.UUID;

import static com.landetia.fire.pb.utils.PbGenerationUtils.buildWithUuid;
import static com.landetia.fire.pb.utils.PbGenerationUtils.toPayload;
import static com.landetia.fire.pb.utils.PbGenerationUtils.toPbUuid;

public class InputParserTestUtils {
    /**
     * Throws even when reached through reflection, so no instance can exist.
     */
    private InputParserTestUtils(){
        throw new AssertionError("Utility class");
    }

    public static WrRawData.PayloadList payloadListFromMessages(MessageOrBuilder... messages){
        PayloadListSink sink = new PayloadListSink();
        // Each message becomes a typed Payload via toPayload and is handed to the publisher, and
        // the sink's collected list is what is returned.
        PbPublisher publisher = new PbPublisher(sink);
        for (MessageOrBuilder m: messages){
            publisher.publishPayload(toPayload(m));
        }
        return sink.build();
    }

    public static WrRawData.PayloadList withFirstPayloadOfTypeRemoved(WrRawData.PayloadList pl, WrRawData.Payload.PayloadType type){
        // Protobuf messages are immutable, so the input list stays unchanged and a modified copy
        // is returned.
        return pl.toBuilder().removePayload(findPayloadIndexOfType(pl,type)).build();
    }

    public static int findPayloadIndexOfType(WrRawData.PayloadList pl, WrRawData.Payload.PayloadType type) {
        // Starts at -1 and increments before the type test, so the index of the first match is
        // returned; for types [A, B, B], searching B yields 1.
        int payloadIndex = -1;
        for (WrRawData.Payload p: pl.getPayloadList()){
            payloadIndex++;
            if (p.getType() == type){
                break;
            }
        }
        return payloadIndex;
    }

    public static RayConfig makeRayConfig(){
        // The moment reference comes from a fixed string, so every call gets the same reference
        // and, because buildWithUuid hashes the content, the same config UUID.
        return makeRayConfig(PbGenerationUtils.generateUuid("moment"));
    }

    public static RayConfig makeRayConfig(UUID momentDescriptorUuid){
        return buildWithUuid(RayConfig.newBuilder()
                        .setUnambRange(250_000)
                        .setUnambVelocity(20)
                        .setPulseSequence(PulseSequence.newBuilder().setType(PulseSequence.PulseSequenceType.PRF).addPrf(500).build())
                        .setPulseCount(500)
                        .addPulseSequenceRef(toPbUuid(PbGenerationUtils.generateUuid("pulse")))
                        .addMomentDescriptorRef(toPbUuid(momentDescriptorUuid))
                , RayConfig.class);
    }

    public static SweepConfig makeSweepConfig(RayConfig rayConfig){
        // Needs a built rayConfig whose uuid is set; the sector covers 360 one-degree steps from
        // 0, stored in radians.
        return PbGenerationUtils.buildWithUuid(SweepConfig.newBuilder()
                        .setType(SweepConfig.SweepType.PPI_SWEEP)
                        .setSector(StepScale.newBuilder().setStart(Math.toRadians(0)).setCount(360).setStep(Math.toRadians(1)).build())
                        .addRayConfigRef(rayConfig.getUuid())

                , SweepConfig.class);
    }

    public static AngInterval makeAngleInterval(double fromDegrees, double toDegrees){
        ValidatorUtils.validateTrue(fromDegrees < toDegrees, "from should be less than to");
        // Between is the midpoint: from 10 and to 30 give 20 degrees, and each value is converted
        // to radians.
        return AngInterval.newBuilder()
                .setStart(Math.toRadians(fromDegrees))
                .setBetween(Math.toRadians(fromDegrees+(toDegrees-fromDegrees)/2))
                .setStop(Math.toRadians(toDegrees))
                .build();
    }
}
