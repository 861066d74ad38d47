/*
 * Checks the protobuf helpers: payloads built by InputParserTestUtils are sent through a
 * serialised PayloadList and parsed back by a minimal PbInputParserBase subclass, a sweep config
 * whose ray config is missing fails with a message naming the UUID lookup, and PbValidators
 * accepts cyclic bounds on a linear data scale only when cyclic is set together with both bounds.
 */
package com.landetia.fire.pb.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.landetia.fire.protobuf.ComponentLinearDataScale;
import com.landetia.fire.protobuf.MessageDataScale;
import com.landetia.fire.protobuf.MessageRayConfig;
import com.landetia.fire.protobuf.MessageSweepConfig;
import com.landetia.fire.protobuf.WrRawData;

class PbUtilsTest {

    /** Keeps what it parsed, as a volume parser built on the base class does. */
    private static class Parser extends PbInputParserBase implements PbInputParser<PbInputParserBase> {
        @Override
        public PbInputParserBase parse(WrRawData.PayloadList payloadList) {
            // parsePayloadList fills the rayConfigs and sweepConfigs maps keyed by UUID, and
            // validateAll then checks the parsed set; returning this lets the test read those
            // maps.
            parsePayloadList(payloadList);
            validateAll();
            return this;
        }
    }

    @Test
    void publishedPayloadsGoThroughTheWireAndValidate() throws Exception {
        MessageRayConfig.RayConfig rayConfig = InputParserTestUtils.makeRayConfig();
        MessageSweepConfig.SweepConfig sweepConfig = InputParserTestUtils.makeSweepConfig(rayConfig);
        // the uuid is derived from the content, and the publisher sends each uuid once
        assertEquals(rayConfig, InputParserTestUtils.makeRayConfig());
        WrRawData.PayloadList list = InputParserTestUtils.payloadListFromMessages(
                rayConfig, sweepConfig, InputParserTestUtils.makeRayConfig());
        // Three messages in, two payloads out: the second ray config equals the first and so
        // carries the same uuid.
        assertEquals(2, list.getPayloadCount());
        assertEquals(WrRawData.Payload.PayloadType.RAY_CONFIG, list.getPayload(0).getType());
        assertEquals(sweepConfig, list.getPayload(1).getSweepConfig());

        Parser parser = new Parser();
        // Serialising with toByteArray and parsing again puts the list through the same bytes as
        // on the wire.
        parser.parse(WrRawData.PayloadList.parseFrom(list.toByteArray()));
        assertEquals(rayConfig, parser.rayConfigs.get(PbParsingUtils.toUUID(rayConfig.getUuid())));
        assertEquals(sweepConfig, parser.sweepConfigs.get(PbParsingUtils.toUUID(sweepConfig.getUuid())));

        // The sweep config was built from rayConfig and still refers to it, so without that
        // payload parsing fails.
        WrRawData.PayloadList withoutRayConfig = InputParserTestUtils.withFirstPayloadOfTypeRemoved(
                list, WrRawData.Payload.PayloadType.RAY_CONFIG);
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new Parser().parse(withoutRayConfig));
        assertTrue(e.getMessage().startsWith("no ray config by UUID"), e.getMessage());
    }

    @Test
    void cyclicBoundsNeedACyclicScale() {
        ComponentLinearDataScale.LinearDataScale.Builder scale = ComponentLinearDataScale.LinearDataScale.newBuilder()
                .setUnderThreshold(0).setNotScanned(255).setOffset(0).setStep(1).setMinValue(1).setMaxValue(254);
        MessageDataScale.DataScale.Builder dataScale = MessageDataScale.DataScale.newBuilder()
                .setType(MessageDataScale.DataScale.DataScaleType.LINEAR);

        // Each variant starts from a clone of the same base scale, and setLinearScale replaces the
        // previous one on the reused dataScale builder: cyclic with both bounds passes, cyclic
        // with only the minimum fails, and a cyclic maximum without cyclic fails.
        PbValidators.validateDataScale(dataScale.setLinearScale(scale.clone().setCyclic(true).setCyclicMinValue(1).setCyclicMaxValue(254)).build());
        assertThrows(PbInvalidDataScaleException.class,
                () -> PbValidators.validateDataScale(dataScale.setLinearScale(scale.clone().setCyclic(true).setCyclicMinValue(1)).build()));
        assertThrows(PbInvalidDataScaleException.class,
                () -> PbValidators.validateDataScale(dataScale.setLinearScale(scale.clone().setCyclicMaxValue(254)).build()));
    }
}
