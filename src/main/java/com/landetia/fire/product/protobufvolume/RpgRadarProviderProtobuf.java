/*
 * Builds RpgRadar and RpgLiveNonmap objects for one volume and moment from data fetched through
 * the DataManagerRestClient: volume metadata, source location, volume configuration and per-sweep
 * single-moment payloads. Both public methods call getRpgSweepData. It walks every minor task and
 * sweep index of the volume, keeps the sweeps whose configuration lists the moment, and converts
 * each one with getSweepMoment. That method decodes the moment buffer into 16-bit bin values with
 * getRayData and chooses a data scale. The scale of the lowest-elevation sweep then becomes the
 * data scale of the whole result.
 */
package com.landetia.fire.product.protobufvolume;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.datamanager.rest.client.DataManagerRestClient;
import com.landetia.fire.datamanager.rest.dto.DMRestRayConfiguration;
import com.landetia.fire.datamanager.rest.dto.DMRestSweepConfiguration;
import com.landetia.fire.datamanager.rest.dto.DMRestVolume;
import com.landetia.fire.datamanager.rest.dto.DMRestVolumeConfiguration;
import com.landetia.fire.product.RpgRadarProvider;
import com.landetia.fire.protobuf.input.CompDataBuffer;
import com.landetia.fire.protobuf.input.CompLinearDataScale;
import com.landetia.fire.protobuf.input.CompRay;
import com.landetia.fire.protobuf.input.CompSweep;
import com.landetia.fire.protobuf.input.CompSweepMoment;
import com.landetia.fire.server.rpg.RpgDataScale;
import com.landetia.fire.server.rpg.RpgLiveNonmap;
import com.landetia.fire.server.rpg.RpgRadar;
import com.landetia.fire.server.rpg.RpgStepScale;
import com.landetia.fire.server.rpg.RpgSweepData;
import com.landetia.fire.server.rpg.RpgSweepDataUtils;
import com.landetia.fire.shared.dto.Interval;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.util.DMDataScaleConverter;
import com.landetia.fire.shared.util.LinearDataScale;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Pair;
import com.landetia.platform.location.Coordinates;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import net.jpountz.lz4.LZ4Factory;
import net.jpountz.lz4.LZ4FastDecompressor;

/**
 * Provides {@link RpgRadar} objects created using data from a protobuf-producing volume backend.
 */
public class RpgRadarProviderProtobuf implements RpgRadarProvider {
    
    /**
     * fastestInstance selects the fastest LZ4 implementation the runtime supports, and one static
     * decompressor is shared by all instances.
     */
    private static final LZ4Factory LZ4_FACTORY = LZ4Factory.fastestInstance();
    /**
     * The fast decompressor must be given a destination sized to the exact uncompressed length,
     * which getRayData takes from the buffer's uncompressed size.
     */
    private static final LZ4FastDecompressor DECOMPRESSOR = LZ4_FACTORY.fastDecompressor();
    
    
    /**
     * Source of every remote lookup; each public call issues several requests through it.
     */
    private final DataManagerRestClient dmRestClient;

    public RpgRadarProviderProtobuf(DataManagerRestClient dmRestClient) {
        this.dmRestClient = dmRestClient;
    }
    
    @Override
    public RpgRadar getRpgRadar(String volumeId, MomentLabel moment){
        // The pair only wraps the arguments, so key.getRight() below is simply the moment
        // parameter.
        Pair<String, MomentLabel> key = new Pair<>(volumeId, moment);
        DMRestVolume volume = dmRestClient.getVolume(volumeId);
        
        // The source location supplies X as longitude, Y as latitude and Z as altitude in metres
        // or whatever unit the client returns.
        Coordinates location = dmRestClient.getSourceLocation(new SourceId(volume.getSourceId()));
        LonLat lonLat = new LonLat(location.getX(), location.getY());
        
        double altitude = location.getZ();
        
        DataType dataType = key.getRight().getDataType();
        // Passing false makes each sweep regridded to the fixed angle count instead of keeping raw
        // ray order.
        RpgSweepData[] rpgSweepData = getRpgSweepData(volumeId, volume, moment, false);
        // Index 0 is the lowest-elevation sweep after sorting, and the array is never empty
        // because getRpgSweepData throws in that case.
        LinearDataScale dataScale = rpgSweepData[0].dataScale;
        
        return new RpgRadar(lonLat, rpgSweepData, dataType, altitude, getDataScale(dataType, moment, dataScale));
    }
    
    @Override
    public RpgLiveNonmap getRpgLiveNonmap(String volumeId, MomentLabel moment) {
        Pair<String, MomentLabel> key = new Pair<>(volumeId, moment);
        DMRestVolume volume = dmRestClient.getVolume(volumeId);
        
        // Epoch seconds drop any sub-second part of the acquisition instants.
        long volumeStartTime = volume.getAcquisitionStarted().getEpochSecond();
        long volumeEndTime = volume.getAcquisitionFinished().getEpochSecond();

        DataType dataType = key.getRight().getDataType();
        // Passing true keeps the rays in received order with their start azimuths, not regridded.
        RpgSweepData[] rpgSweepData = getRpgSweepData(volumeId, volume, moment, true);
        LinearDataScale dataScale = rpgSweepData[0].dataScale;
        return new RpgLiveNonmap(rpgSweepData, dataType,getDataScale(dataType, moment, dataScale), volumeStartTime, volumeEndTime);
    }
    
    /**
     * Constructs a {@link LinearDataScale} from a {@link CompSweepMoment}.
     *
     * @param sweepMoment The sweepMoment.
     * @return The linear data scale.
     */
    private static LinearDataScale extractDataScale(final CompSweepMoment.SweepMoment sweepMoment) {
        // The scale is read from the moment descriptor's data descriptor, assuming it holds a
        // linear scale.
        CompLinearDataScale.LinearDataScale scale = sweepMoment.getMomentDescriptor().getDataDescriptor().getScale().getLinearScale();
        return new LinearDataScale(scale.getMinValue(), scale.getMaxValue(),
                scale.getOffset(), scale.getStep(),
                scale.getNotScanned(), scale.getUnderThreshold());
    }

    /**
     * Converts a 2d ray data array from a byte array to an int array.
     *
     * @param sweepMoment The sweepMoment.
     * @return The rayData.
     */
    private static int[][] getRayData(CompSweepMoment.SweepMoment sweepMoment, int binCount){
        byte[] bytes;
        CompDataBuffer.DataBuffer.CompressionType compression = sweepMoment.getData().getCompression();
        CompDataBuffer.DataBuffer data = sweepMoment.getData();
        
        // Only LZ4 and NONE are handled; any other compression type fails fast with the exception
        // below.
        if(compression == CompDataBuffer.DataBuffer.CompressionType.LZ4) {
            byte[] compressedBytes = data.getData().toByteArray();
            bytes = new byte[data.getUncompressedSize()];
            DECOMPRESSOR.decompress(compressedBytes, bytes);
        } else if(compression == CompDataBuffer.DataBuffer.CompressionType.NONE) {
            bytes = data.getData().toByteArray();
        } else {
            throw new IllegalArgumentException("Unsupported compression of sweep moment: " + compression.name() + ". Supported compression types: NONE, LZ4");
        }
        
        // Each value takes two bytes, so 7200 bytes with 360 bins gives 3600 values, or 10 rays;
        // the buffer length is expected to be a whole number of rays.
        int rayCount = bytes.length / 2 / binCount;
        int[][] rayData = new int[rayCount][binCount];
        int ray = 0;
        int bin = 0;
        for(int i = 0; i < bytes.length; i+=2){
            // Values are little-endian unsigned 16-bit, so bytes 0x34 then 0x12 give 0x1234, which
            // is 4660.
            int val = (bytes[i] & 0xff) + ((bytes[i+1] & 0xff) << 8);
            rayData[ray][bin] = val;
            bin++;
            
            // After binCount values the write position wraps to the first bin of the next ray row.
            if(bin == binCount){
                bin = 0;
                ray++;
            }
        }
        return rayData;
    }
     
    /**
     * Loads a sweepMoment into a RpgSweepData.
     *
     * @param sweepId The sweep's UUID.
     * @param moment The moment.
     * @return The RpgSweepData.
     */
    private RpgSweepData getSweepMoment(UUID sweepId, String moment, DMRestSweepConfiguration sweepConf, boolean isLiveNonmap){
        // The returned sweep holds only the requested moment, which is why getSweepMoment(0) is
        // used below.
        CompSweep.Sweep sweepWithSingleMoment = dmRestClient.getSweepWithSingleMoment(sweepId, moment);
        // Only the first ray configuration is read, so its bin count, step scale and unambiguous
        // velocity apply to every ray.
        DMRestRayConfiguration rayConfiguration = sweepConf.getRayConfigurations().get(0);

        RpgSweepData rpgSweepData = new RpgSweepData();
        
        Integer binCount = rayConfiguration.getStepScaleCount();
        rpgSweepData.bins = binCount;

        // Fixed angle count for a full sweep.
        rpgSweepData.angles = 3600;
        rpgSweepData.elevationDeg = sweepConf.getAngle();

        double step = rayConfiguration.getStepScaleStep();
        double start = RpgStepScale.autoCorrectStart(rayConfiguration.getStepScaleStart(), step);
        rpgSweepData.stepScale = new RpgStepScale(start, step, binCount);
        rpgSweepData.unambVelocity = rayConfiguration.getUnambiguousVelocity();

        // Rows of binData come from the payload length, not from the ray list counted next.
        int[][] binData = getRayData(sweepWithSingleMoment.getSweepMoment(0), binCount);

        int numRays = sweepWithSingleMoment.getRayList().size();
        Interval[] azimuths = new Interval[numRays];
        for(int i = 0; i < numRays; i++){
            CompRay.Ray ray = sweepWithSingleMoment.getRay(i);
            // Each azimuth interval keeps the ray's start, between and stop values from its
            // protobuf range.
            azimuths[i] = new Interval(ray.getAzRange().getStart(), ray.getAzRange().getBetween(), ray.getAzRange().getStop());
        }

        LinearDataScale dataScale = extractDataScale(sweepWithSingleMoment.getSweepMoment(0));
        // An offset of 0 with a step of 1 is taken as an identity scale, meaning no real scaling
        // metadata was sent; moment came from a MomentLabel name, so valueOf resolves it.
        if(dataScale.getOffset() == 0.0 && dataScale.getStep() == 1.0){
            // fall-back to hardcoded data scales if metadata is missing.
            dataScale = DMDataScaleConverter.convertLinearDataScale(MomentLabel.valueOf(moment), dataScale);
        }
        rpgSweepData.dataScale = dataScale;
        if(isLiveNonmap){
            // copyOf trims binData to the ray-list length, or pads with null rows if the payload
            // has fewer rays.
            rpgSweepData.rayData = Arrays.copyOf(binData, numRays);
            rpgSweepData.azimuths = Arrays.stream(azimuths).mapToDouble(Interval::getStart).toArray();
        } else {
            // Map mode resamples the rays by their azimuth intervals, with the scale's not-scanned
            // code passed in for the resampling.
            rpgSweepData.rayData = RpgSweepDataUtils.makeRpgRaySweep(binData, azimuths, binCount, dataScale.getNotScanned());  
            // Map mode carries no per-ray azimuths, so an empty array is stored.
            rpgSweepData.azimuths = new double[0];
        }
        return rpgSweepData;
    }
        
    /**
     * The converter takes the moment's own data type, while the dataType argument goes to
     * RpgDataScale separately.
     */
    private static RpgDataScale getDataScale(DataType dataType, MomentLabel moment, LinearDataScale dataScale) {
        DMDataScaleConverter dataScaleConverter = new DMDataScaleConverter(moment.getDataType(), dataScale);
        return new RpgDataScale(dataScaleConverter, dataType);
    }
    
    /**
     * Loads a list of sweepMoments from the given DMRestVolume into {@link RpgSweepData}s.
     *
     * @param volumeId The volume's id, used in the error message.
     * @param volume The volume.
     * @param moment The sweepMoments will be filtered based on this name.
     * @return The sweep data, sorted by elevation.
     */
    private RpgSweepData[] getRpgSweepData(String volumeId, DMRestVolume volume, MomentLabel moment, boolean isLiveNonmap){
        List<RpgSweepData> sweeps = new ArrayList<>();
        // The volume configuration is fetched once and then indexed by minor task id and sweep
        // index for every sweep.
        DMRestVolumeConfiguration volumeConfiguration = dmRestClient.getVolumeConfiguration(volume.getUuid());
        
        // Sweeps are keyed by minor task id and then by sweep index, and each inner TreeMap yields
        // ascending indexes.
        for(Map.Entry<Integer, TreeMap<Integer, UUID>> minorTask: volume.getSweeps().entrySet()){
            Integer minorTaskId = minorTask.getKey();
            for(Map.Entry<Integer, UUID>  sweep : minorTask.getValue().entrySet()){
                Integer sweepIndex = sweep.getKey();
                UUID sweepId = sweep.getValue();                
                // A configuration is expected for every minor task and sweep index that the volume
                // lists.
                DMRestSweepConfiguration sweepConfiguration = volumeConfiguration.getSweepConfigurations().get(minorTaskId).get(sweepIndex);
                // Sweeps that did not record this moment are skipped without any request for their
                // data.
                if(sweepConfiguration.getMoments().contains(moment.name())) {
                    sweeps.add(getSweepMoment(sweepId, moment.name(), sweepConfiguration, isLiveNonmap));
                }
            }
        }
        // An exception is thrown when no sweep holds the moment, so callers can index element 0
        // safely.
        if (sweeps.isEmpty()) {
            throw new NoSweepsInVolumeException("No sweeps found for volume: " + volumeId);
        }
        // List.sort is stable, so sweeps with equal elevation keep their task and index order.
        sweeps.sort((a, b) -> Double.compare(a.elevationDeg, b.elevationDeg));
        RpgSweepData[] sweepArray = new RpgSweepData[sweeps.size()];
        // toArray fills the presized array and returns it.
        sweepArray = sweeps.toArray(sweepArray);
        return sweepArray;
    }
}
