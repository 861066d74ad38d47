/*
 * Stand-in for raw2pb, the converter DataManagerInputApplication runs as "raw2pb -i FILE" and whose
 * standard output it parses as one MessageVolume.Volume. The real tool decodes IRIS RAW files; this
 * stand-in reads a plain text volume description instead and writes the same protobuf message:
 *   name=TASK            volume (task) name
 *   radar=ID             radar name and its IRIS radar id
 *   latitude=.. longitude=.. altitude=..
 *   start=ISO-8601       volume start; end=ISO-8601 volume end
 *   moment=LABEL         moment label as the server reads it: a MomentLabel name of reflectivity,
 *                        e.g. Z (the server's site list fails on a label it lacks, e.g. DBZH); the
 *                        data type is REFLECTIVITY in dBZ, raw value v means (v - 32768) * 0.01 dBZ,
 *                        0 is under threshold, 1 not scanned
 *   bins=N binLength=M   range bins and their length in metres
 *   sweep=ELEVATION      one line per sweep, in order (sweep index 0, 1, ...)
 *   ray SWEEP AZIMUTH v1 .. vN   one line per ray of a sweep: start azimuth and N raw uint16 values
 * The moment data of a sweep is written LZ4-compressed, uint16 little-endian, ray after ray.
 * Usage: raw2pb -i FILE  (stubs/bin/raw2pb runs this class)
 */
package stubs.datamanager;

import com.google.protobuf.ByteString;
import com.landetia.fire.protobuf.input.CompAngularInterval;
import com.landetia.fire.protobuf.input.CompDataBuffer;
import com.landetia.fire.protobuf.input.CompDataDescriptor;
import com.landetia.fire.protobuf.input.CompDataScale;
import com.landetia.fire.protobuf.input.CompLinearDataScale;
import com.landetia.fire.protobuf.input.CompLocation;
import com.landetia.fire.protobuf.input.CompMomentDescriptor;
import com.landetia.fire.protobuf.input.CompPulseDefinition;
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

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.jpountz.lz4.LZ4Compressor;
import net.jpountz.lz4.LZ4Factory;

public final class Raw2Pb {

    private Raw2Pb() {
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2 || !args[0].equals("-i")) {
            System.err.println("Usage: raw2pb -i FILE");
            System.exit(2);
        }
        convert(Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8)).writeTo(System.out);
        System.out.flush();
    }

    public static MessageVolume.Volume convert(List<String> lines) {
        Map<String, String> header = new LinkedHashMap<>();
        List<Double> elevations = new ArrayList<>();
        List<List<double[]>> rays = new ArrayList<>();
        List<List<int[]>> values = new ArrayList<>();
        for (String line : lines) {
            String l = line.trim();
            if (l.isEmpty() || l.startsWith("#")) {
                continue;
            }
            if (l.startsWith("ray ")) {
                String[] f = l.split("\\s+");
                int sweep = Integer.parseInt(f[1]);
                int[] v = new int[f.length - 3];
                for (int i = 0; i < v.length; i++) {
                    v[i] = Integer.parseInt(f[i + 3]);
                }
                rays.get(sweep).add(new double[] {Double.parseDouble(f[2])});
                values.get(sweep).add(v);
            } else if (l.startsWith("sweep=")) {
                elevations.add(Double.parseDouble(l.substring(6)));
                rays.add(new ArrayList<>());
                values.add(new ArrayList<>());
            } else {
                int eq = l.indexOf('=');
                header.put(l.substring(0, eq).trim(), l.substring(eq + 1).trim());
            }
        }
        int bins = Integer.parseInt(header.get("bins"));
        double binLength = Double.parseDouble(header.get("binLength"));
        Instant start = Instant.parse(header.get("start"));
        Instant end = Instant.parse(header.get("end"));

        CompStepScale.StepScale range = CompStepScale.StepScale.newBuilder()
                .setStart(binLength / 2).setStep(binLength).setCount(bins).build();
        CompMomentDescriptor.MomentDescriptor moment = CompMomentDescriptor.MomentDescriptor.newBuilder()
                .setDataDescriptor(CompDataDescriptor.DataDescriptor.newBuilder()
                        .setLabel(header.get("moment"))
                        .setDataType(CompDataDescriptor.DataDescriptor.DataType.REFLECTIVITY)
                        .setDataUnit(CompDataDescriptor.DataDescriptor.DataUnit.DBZ)
                        .setScale(CompDataScale.DataScale.newBuilder()
                                .setType(CompDataScale.DataScale.DataScaleType.LINEAR)
                                .setLinearScale(CompLinearDataScale.LinearDataScale.newBuilder()
                                        .setUnderThreshold(0).setNotScanned(1)
                                        .setOffset(-327.68).setStep(0.01)
                                        .setMinValue(2).setMaxValue(65535))))
                .setRangeMask(CompRangeMask.RangeMask.newBuilder().addRange(range))
                .build();
        CompRayConfig.RayConfig rayConfig = CompRayConfig.RayConfig.newBuilder()
                .setUnambVelocity(25.0)
                .setUnambRange(bins * binLength)
                .setPulseSequence(CompPulseSequence.PulseSequence.newBuilder()
                        .setType(CompPulseSequence.PulseSequence.PulseSequenceType.PRF).addPrf(600.0))
                .setPulseCount(32)
                .addPulseDefinition(CompPulseDefinition.PulseDefinition.newBuilder()
                        .setPulseWidth(1.0e-6).setRfFrequency(5.6e9))
                .addMomentDescriptor(moment)
                .build();

        LZ4Compressor compressor = LZ4Factory.fastestInstance().fastCompressor();
        MessageVolume.Volume.Builder volume = MessageVolume.Volume.newBuilder()
                .setUuid(uuid(UUID.randomUUID()))
                .setName(header.get("name"))
                .setRadar(CompRadar.Radar.newBuilder()
                        .setName(header.get("radar"))
                        .setModel("stand-in")
                        .setManufacturer("stand-in")
                        .setTowerHeight(0)
                        .addRadarId(CompRadarId.RadarId.newBuilder().setType("IRIS").setId(header.get("radar")))
                        .setLocation(CompLocation.Location.newBuilder()
                                .setLatitude(Double.parseDouble(header.get("latitude")))
                                .setLongitude(Double.parseDouble(header.get("longitude")))
                                .setAltitude(Double.parseDouble(header.getOrDefault("altitude", "0")))))
                .setStartTime(time(start))
                .setEndTime(time(end));
        long sweepSeconds = (end.getEpochSecond() - start.getEpochSecond()) / Math.max(1, elevations.size());
        for (int s = 0; s < elevations.size(); s++) {
            Instant sweepStart = start.plusSeconds(s * sweepSeconds);
            Instant sweepEnd = sweepStart.plusSeconds(sweepSeconds);
            List<double[]> sweepRays = rays.get(s);
            byte[] raw = new byte[sweepRays.size() * bins * 2];
            for (int r = 0; r < sweepRays.size(); r++) {
                int[] v = values.get(s).get(r);
                for (int b = 0; b < bins; b++) {
                    int value = b < v.length ? v[b] : 1;
                    raw[(r * bins + b) * 2] = (byte) (value & 0xff);
                    raw[(r * bins + b) * 2 + 1] = (byte) ((value >> 8) & 0xff);
                }
            }
            CompSweep.Sweep.Builder sweep = CompSweep.Sweep.newBuilder()
                    .setIndex(s)
                    .setMinorTaskId(0)
                    .setMinorTaskCardinality(1)
                    .setStartTime(time(sweepStart))
                    .setEndTime(time(sweepEnd))
                    .setSweepConfig(CompSweepConfig.SweepConfig.newBuilder()
                            .setType(CompSweepConfig.SweepConfig.SweepType.PPI)
                            .setFixedAngle(elevations.get(s))
                            .setSector(CompStepScale.StepScale.newBuilder().setStart(0).setStep(1).setCount(360))
                            .setRayConfig(rayConfig))
                    .addSweepMoment(CompSweepMoment.SweepMoment.newBuilder()
                            .setMomentDescriptor(moment)
                            .setData(CompDataBuffer.DataBuffer.newBuilder()
                                    .setData(ByteString.copyFrom(compressor.compress(raw)))
                                    .setUncompressedSize(raw.length)
                                    .setCompression(CompDataBuffer.DataBuffer.CompressionType.LZ4)
                                    .setEndian(CompDataBuffer.DataBuffer.Endianness.LITTLE)
                                    .setType(CompDataBuffer.DataBuffer.StorageType.UINT16)));
            double width = 360.0 / Math.max(1, sweepRays.size());
            for (int r = 0; r < sweepRays.size(); r++) {
                double az = sweepRays.get(r)[0];
                sweep.addRay(CompRay.Ray.newBuilder()
                        .setIndex(r)
                        .setAzRange(CompAngularInterval.AngInterval.newBuilder()
                                .setStart(az).setBetween(az + width / 2).setStop(az + width))
                        .setElRange(CompAngularInterval.AngInterval.newBuilder().setStart(elevations.get(s))
                                .setBetween(elevations.get(s)).setStop(elevations.get(s)))
                        .setStartTime(time(sweepStart))
                        .setEndTime(time(sweepEnd)));
            }
            volume.addSweep(sweep);
        }
        return volume.build();
    }

    private static CompTime.Time time(Instant instant) {
        return CompTime.Time.newBuilder().setEsec(instant.getEpochSecond()).setUsec(instant.getNano() / 1000).build();
    }

    private static CompUuid.UUID uuid(UUID uuid) {
        return CompUuid.UUID.newBuilder().setMostSignificantBits(uuid.getMostSignificantBits())
                .setLeastSignificantBits(uuid.getLeastSignificantBits()).build();
    }
}
