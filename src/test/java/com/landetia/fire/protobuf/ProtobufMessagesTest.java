/*
 * Checks the generated protobuf classes in two ways. The first test walks the compiled class tree
 * under two package roots and loads each top-level class reflectively. It requires a static
 * getDescriptor on each one and collects the resulting file descriptors by class name and proto
 * file name. The other three tests build messages from the fire packages, the input component
 * packages and the lightning packages, serialise them, parse them back, compare the result with
 * the original and then spot-check single fields. Two of them also confirm that a message lacking
 * a required field, built with buildPartial, is refused by parseFrom.
 */
package com.landetia.fire.protobuf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.landetia.fire.protobuf.input.CompAngularInterval;
import com.landetia.fire.protobuf.input.CompDataBuffer;
import com.landetia.fire.protobuf.input.CompDataDescriptor;
import com.landetia.fire.protobuf.input.CompDataScale;
import com.landetia.fire.protobuf.input.CompLinearDataScale;
import com.landetia.fire.protobuf.input.CompLocation;
import com.landetia.fire.protobuf.input.CompMomentDescriptor;
import com.landetia.fire.protobuf.input.CompPulseSequence;
import com.landetia.fire.protobuf.input.CompRadar;
import com.landetia.fire.protobuf.input.CompRadarId;
import com.landetia.fire.protobuf.input.CompRangeMask;
import com.landetia.fire.protobuf.input.CompRay;
import com.landetia.fire.protobuf.input.CompRayConfig;
import com.landetia.fire.protobuf.input.CompStepScale;
import com.landetia.fire.protobuf.input.CompSweep;
import com.landetia.fire.protobuf.input.CompSweepConfig;
import com.landetia.fire.protobuf.input.CompSweepMoment;
import com.landetia.fire.protobuf.input.CompTime;
import com.landetia.fire.protobuf.input.CompUuid;
import com.landetia.fire.protobuf.input.MessageVolume;
import com.landetia.protobuf.ltg.ld.LdOuterClass;
import com.landetia.protobuf.ltg.regstatd2.RegionInfoOuterClass;
import com.landetia.protobuf.ltg.regstatd2.RegionStatusReportOuterClass;
import com.landetia.protobuf.ltg.units.Time;
import com.landetia.tlp.vdata.Classification;
import com.landetia.tlp.vdata.MeasurementType;
import com.landetia.tlp.vdata.ld.LdMutable;
import com.landetia.tlp.vdata.ld.LdTools;

/**
 * The committed generated classes (two protoc generations) and the ones protoc generates at build
 * time share one protobuf runtime: each outer class builds its file descriptor, and messages that
 * mix both kinds go through the wire and back.
 */
class ProtobufMessagesTest {

    @Test
    void everyOuterClassBuildsItsFileDescriptor() throws Exception {
        // The code source location of WrRawData serves as the class output root, and the two
        // package paths are resolved against it and walked as directories.
        Path classes = Paths.get(WrRawData.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> loaded = new ArrayList<>();
        for (String dir : new String[] {"com/landetia/fire/protobuf", "com/landetia/protobuf/ltg"}) {
            List<Path> files;
            try (Stream<Path> walk = Files.walk(classes.resolve(dir))) {
                // Class files whose names contain $ are nested classes; only top-level outer
                // classes are kept, and each must have getDescriptor, or getMethod throws and the
                // test fails.
                files = walk.filter(p -> p.toString().endsWith(".class") && !p.getFileName().toString().contains("$"))
                        .collect(Collectors.toList());
            }
            for (Path file : files) {
                // Turns the relative path into a binary class name, e.g.
                // com/landetia/fire/protobuf/WrRawData.class becomes
                // com.landetia.fire.protobuf.WrRawData.
                String name = classes.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                Method getDescriptor = Class.forName(name).getMethod("getDescriptor");
                assertTrue(Modifier.isStatic(getDescriptor.getModifiers()), name);
                // The static method is invoked with a null receiver; building the descriptor also
                // resolves the descriptors of the proto files it depends on.
                Descriptors.FileDescriptor fd = (Descriptors.FileDescriptor) getDescriptor.invoke(null);
                // A FileDescriptor reports itself as its own file, so this checks that the
                // returned object is a file-level descriptor.
                assertEquals(fd, fd.getFile(), name);
                // Entries look like WrRawData:wr_raw_data.proto, pairing the simple class name
                // with the proto path recorded in the descriptor.
                loaded.add(Class.forName(name).getSimpleName() + ":" + fd.getName());
            }
        }
        assertTrue(loaded.containsAll(List.of("WrRawData:wr_raw_data.proto", "MessageVolume:volume.proto",
                "ComponentProductInfo:component_product_info.proto", "MessageSweepEnd:sweep_end.proto",
                "LdOuterClass:ld/ld.proto")), loaded.toString());
        // Besides the five named files, more than 90 outer classes must load, so a package tree
        // that was skipped or only partly compiled fails the test.
        assertTrue(loaded.size() > 90, loaded.toString());
    }

    @Test
    void payloadListWithOldAndNewMessagesGoesThroughTheWire() throws Exception {
        // ComponentUuid, ComponentTime and the other unimported message classes belong to this
        // test's own package.
        ComponentUuid.UUID sweepId = ComponentUuid.UUID.newBuilder().setMostSignificantBits(1).setLeastSignificantBits(2).build();
        ComponentTime.Time end = ComponentTime.Time.newBuilder().setEsec(1_700_000_000L).setUsec(250).build();
        // The sweep end carries one ray end whose most significant bits are negative, a value
        // checked after parsing.
        MessageSweepEnd.SweepEnd sweepEnd = MessageSweepEnd.SweepEnd.newBuilder()
                .setUuid(sweepId)
                .setEndTime(end)
                .addRayEnd(MessageRayEnd.RayEnd.newBuilder()
                        .setUuid(ComponentUuid.UUID.newBuilder().setMostSignificantBits(-3).setLeastSignificantBits(4))
                        .setEndTime(end))
                .build();
        // Payload is set through reflection, as the payload generator does
        WrRawData.Payload.Builder sweepEndPayload = WrRawData.Payload.newBuilder().setType(WrRawData.Payload.PayloadType.SWEEP_END);
        // setField with the descriptor of the proto field sweep_end has the same effect as the
        // typed setter; findFieldByName returns null for an unknown name.
        sweepEndPayload.setField(WrRawData.Payload.getDescriptor().findFieldByName("sweep_end"), sweepEnd);
        WrRawData.Payload headerPayload = WrRawData.Payload.newBuilder()
                .setType(WrRawData.Payload.PayloadType.VOLUME_HEADER)
                .setVolumeHeader(MessageVolumeHeader.VolumeHeader.newBuilder().setRadarRef(sweepId).setStartTime(end))
                .build();
        // The builder form of sweepEndPayload is added, so it is built as part of the list.
        WrRawData.PayloadList list = WrRawData.PayloadList.newBuilder()
                .addPayload(sweepEndPayload)
                .addPayload(headerPayload)
                .build();

        // Serialising and parsing the whole list sends both payload kinds through the wire format
        // together.
        WrRawData.PayloadList parsed = WrRawData.PayloadList.parseFrom(list.toByteArray());

        assertEquals(list, parsed);
        assertEquals(-3, parsed.getPayload(0).getSweepEnd().getRayEnd(0).getUuid().getMostSignificantBits());
        // Only the type and the reflectively set sweep end are present after parsing, so setField
        // added no other field.
        assertEquals(2, parsed.getPayload(0).getAllFields().size());
        assertEquals(sweepId, parsed.getPayload(1).getVolumeHeader().getRadarRef());
        // a volume header without its required radar ref is refused
        byte[] incomplete = WrRawData.Payload.newBuilder()
                .setVolumeHeader(MessageVolumeHeader.VolumeHeader.newBuilder().buildPartial()).buildPartial().toByteArray();
        // buildPartial at both levels skips the required-field check that build enforces with an
        // exception, which is what allows the incomplete bytes to be produced; parseFrom performs
        // that check.
        assertThrows(InvalidProtocolBufferException.class, () -> WrRawData.Payload.parseFrom(incomplete));
    }

    @Test
    void inputVolumeGoesThroughTheWire() throws Exception {
        // The same moment descriptor is used in the ray configuration and in the sweep moment, so
        // the round trip covers one nested message in two places.
        CompMomentDescriptor.MomentDescriptor dbz = CompMomentDescriptor.MomentDescriptor.newBuilder()
                .setDataDescriptor(CompDataDescriptor.DataDescriptor.newBuilder()
                        .setDataType(CompDataDescriptor.DataDescriptor.DataType.REFLECTIVITY)
                        .setDataUnit(CompDataDescriptor.DataDescriptor.DataUnit.DBZ)
                        .setLabel("DBZ")
                        .setScale(CompDataScale.DataScale.newBuilder()
                                .setType(CompDataScale.DataScale.DataScaleType.LINEAR)
                                .setLinearScale(CompLinearDataScale.LinearDataScale.newBuilder()
                                        .setUnderThreshold(0).setNotScanned(255).setOffset(-32).setStep(0.5)
                                        .setMinValue(1).setMaxValue(254))))
                .setRangeMask(CompRangeMask.RangeMask.newBuilder()
                        .addRange(CompStepScale.StepScale.newBuilder().setStart(0).setStep(500).setCount(480)))
                .build();
        CompRayConfig.RayConfig rayConfig = CompRayConfig.RayConfig.newBuilder()
                .setUnambVelocity(26.5).setUnambRange(250_000).setPulseCount(40)
                .setPulseSequence(CompPulseSequence.PulseSequence.newBuilder()
                        .setType(CompPulseSequence.PulseSequence.PulseSequenceType.PRF).addPrf(570).addPrf(760))
                .addMomentDescriptor(dbz)
                .build();
        CompTime.Time start = CompTime.Time.newBuilder().setEsec(1_700_000_000L).setUsec(500_000).build();
        // The end time sets only seconds, so its microsecond field stays at its default.
        CompTime.Time end = CompTime.Time.newBuilder().setEsec(1_700_000_030L).build();
        // The sweep has one moment with a three-byte buffer and one ray; the bytes travel as
        // opaque data along with their stated size, compression and storage type.
        CompSweep.Sweep sweep = CompSweep.Sweep.newBuilder()
                .setIndex(0).setMinorTaskId(1).setMinorTaskCardinality(2)
                .setStartTime(start).setEndTime(end)
                .setSweepConfig(CompSweepConfig.SweepConfig.newBuilder()
                        .setType(CompSweepConfig.SweepConfig.SweepType.POINTING)
                        .setFixedAngle(0.5)
                        .setSector(CompStepScale.StepScale.newBuilder().setStart(0).setStep(1).setCount(360))
                        .setRayConfig(rayConfig))
                .addSweepMoment(CompSweepMoment.SweepMoment.newBuilder()
                        .setMomentDescriptor(dbz)
                        .setData(CompDataBuffer.DataBuffer.newBuilder()
                                .setData(ByteString.copyFrom(new byte[] {1, 2, 3}))
                                .setUncompressedSize(3)
                                .setCompression(CompDataBuffer.DataBuffer.CompressionType.LZ4)
                                .setType(CompDataBuffer.DataBuffer.StorageType.UINT8)))
                .addRay(CompRay.Ray.newBuilder()
                        .setIndex(0).setRayConfig(rayConfig).setStartTime(start).setEndTime(end)
                        .setAzRange(CompAngularInterval.AngInterval.newBuilder().setStart(0).setBetween(0.5).setStop(1)))
                .build();
        MessageVolume.Volume volume = MessageVolume.Volume.newBuilder()
                .setUuid(CompUuid.UUID.newBuilder().setMostSignificantBits(5).setLeastSignificantBits(6))
                .setName("PPI1")
                .setStartTime(start).setEndTime(end)
                .setRadar(CompRadar.Radar.newBuilder()
                        .setTowerHeight(20).setName("KER")
                        .setLocation(CompLocation.Location.newBuilder().setLatitude(60.1).setLongitude(24.9).setAltitude(50))
                        .addRadarId(CompRadarId.RadarId.newBuilder().setType("IRIS").setId("KER")))
                .addSweep(sweep)
                .build();

        // Parsing the serialised volume must give a message equal, field by field, to the one
        // built.
        MessageVolume.Volume parsed = MessageVolume.Volume.parseFrom(volume.toByteArray());

        assertEquals(volume, parsed);
        assertEquals(CompSweepConfig.SweepConfig.SweepType.POINTING, parsed.getSweep(0).getSweepConfig().getType());
        assertEquals(254, parsed.getSweep(0).getSweepMoment(0).getMomentDescriptor()
                .getDataDescriptor().getScale().getLinearScale().getMaxValue());
        // getPrfList returns boxed doubles, so the expected list uses 570.0 and 760.0; a
        // List.of(570, 760) of Integers would not be equal.
        assertEquals(List.of(570.0, 760.0), parsed.getSweep(0).getRay(0).getRayConfig().getPulseSequence().getPrfList());
        // the radar is required
        byte[] noRadar = MessageVolume.Volume.newBuilder().setName("x").buildPartial().toByteArray();
        // Only the name is set, and parseFrom throws rather than returning a volume without its
        // radar.
        assertThrows(InvalidProtocolBufferException.class, () -> MessageVolume.Volume.parseFrom(noRadar));
    }

    @Test
    void lightningMessagesGoThroughTheWire() throws Exception {
        // A mutable lightning record is filled through its own setters and converted by LdTools,
        // so the test covers that conversion as well as the wire format.
        LdMutable source = new LdMutable();
        source.setTime(1_700_000_000_123_456_789L);
        // The location goes in as radians and comes out as a float latitude in degrees, so it is
        // compared with a 1e-4 tolerance.
        source.setLocationRad(Math.toRadians(60.2), Math.toRadians(24.9));
        source.setSignalKa(-18.5);
        source.setMultiplicity(3);
        source.setEventType(Classification.CLOUD_GROUND.ordinal());
        source.setMeasurementType(MeasurementType.LF.getId());
        source.setDegreesOfFreedom(7);
        source.setErrorEllipse(400, 200, 45);
        LdOuterClass.Ld ld = LdTools.toProtocolBuffers(source);
        // The same Ld is added twice, and the repeated field keeps both copies.
        LdOuterClass.LdList list = LdOuterClass.LdList.newBuilder().addList(ld).addList(ld).build();

        // This parseFrom overload reads from a ByteBuffer wrapped around the serialised array.
        LdOuterClass.LdList parsed = LdOuterClass.LdList.parseFrom(ByteBuffer.wrap(list.toByteArray()));

        assertEquals(list, parsed);
        LdOuterClass.Ld first = parsed.getList(0);
        // The 64-bit time value must come back unchanged.
        assertEquals(1_700_000_000_123_456_789L, first.getTime().getTime());
        assertEquals(60.2f, first.getLocation().getLatitude(), 1e-4f);
        // -18.5 is exact as a float, so this comparison needs no tolerance.
        assertEquals(-18.5f, first.getSignal().getValue());
        assertEquals(3, first.getMultiplicity().getValue());
        // The proto event type enum must use the same ordinal as the Classification value.
        assertEquals(Classification.CLOUD_GROUND.ordinal(), first.getEventType().ordinal());
        // The proto measurement type ordinal must be one more than the MeasurementType id.
        assertEquals(MeasurementType.LF.getId(), first.getMeasurementType().ordinal() - 1);
        assertEquals(7, first.getQuality().getDof().getValue());
        assertEquals(400f, first.getQuality().getErrEllipse().getMajorAxis());
        // No waveform was set on the source, so none is present after conversion and parsing.
        assertFalse(first.hasWaveform());

        // The report fills a map field and a nested repeated list of regions, each holding
        // repeated sids values.
        RegionStatusReportOuterClass.RegionStatusReport report = RegionStatusReportOuterClass.RegionStatusReport.newBuilder()
                .setVersion(2)
                .setTimeStamp(Time.TimeMillis.newBuilder().setTime(1_700_000_000_000L))
                .putFixedSettings("grid", "1.0")
                .addRows(RegionStatusReportOuterClass.RegionList.newBuilder()
                        .addRegions(RegionInfoOuterClass.RegionInfo.newBuilder().setDeIdeal(0.9f).addSids(12).addSids(14)))
                .build();
        RegionStatusReportOuterClass.RegionStatusReport parsedReport =
                RegionStatusReportOuterClass.RegionStatusReport.parseFrom(report.toByteArray());
        assertEquals(report, parsedReport);
        // The generated accessor getFixedSettingsOrThrow throws IllegalArgumentException when the
        // key is absent, so this also proves that the map entry survived.
        assertEquals("1.0", parsedReport.getFixedSettingsOrThrow("grid"));
        // Repeated integer values come back as Integers in the order they were added.
        assertEquals(List.of(12, 14), parsedReport.getRows(0).getRegions(0).getSidsList());
    }
}
