/*
 * Works out how far a radar reaches by taking the larger of two estimates. The live estimate comes
 * from the scan configurations that the data manager REST client returns for each of the radar's
 * tasks. The pregenerated estimate comes from product range metadata, then from product bounding
 * boxes, and finally from a fixed cap. getRadarMaximumRange finds the radar in the
 * sites-and-products metadata and calls both estimators, and isAreaInRadarRange checks that result
 * against the distance to a protected area's geometry. Geometry failures are logged rather than
 * thrown.
 */
package com.landetia.fire.server.service.preconfiguredproduct;

import com.landetia.fire.client.map.sites.SiteProductMetadata;
import com.landetia.fire.client.map.sites.SitesUtils;
import com.landetia.fire.datamanager.rest.client.DataManagerRestClient;
import com.landetia.fire.datamanager.rest.dto.DMRestRayConfiguration;
import com.landetia.fire.datamanager.rest.dto.DMRestSweepConfiguration;
import com.landetia.fire.datamanager.rest.dto.DMRestVolumeConfiguration;
import com.landetia.fire.server.service.event.GeometryException;
import com.landetia.fire.server.service.event.GeometryService;
import com.landetia.fire.shared.dto.PregenProductMetadata;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.Task;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.LonLat;

import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Calculates maximum range of radar based on pregen and live data
 */
@Service("radarRangeCalculator")
public class RadarRangeCalculatorImpl implements RadarRangeCalculator {

    private static final Logger LOG = LoggerFactory.getLogger(RadarRangeCalculatorImpl.class);

    /**
     * Pregenerated range cap in kilometres; it is both the threshold above which the metadata
     * range is not used and the value, times 1000, returned when no better estimate fits.
     */
    private static final int DEFAULT_MAX_PREGEN_RADAR_RANGE_KM = 500;

    @Inject
    private DataManagerRestClient dataManagerRestClient;

    @Inject
    private GeometryService geometryService;

    /**
     * Throws on a null id or null metadata, and returns 0.0 when no RadarSiteWithLocation in the
     * metadata has the id. Otherwise it returns the larger estimate: the pregen value is in
     * metres, the live value is in the unit of the ray step scale, and the two are compared as
     * they are.
     */
    @Override
    public Double getRadarMaximumRange(String radarId, SitesProducts metadata) {
        if (radarId == null || metadata == null) {
            throw new PreconfiguredProductException("Cannot calculate radar maximum range");
        }

        // The cast holds because the filter admits only RadarSiteWithLocation instances; if ids
        // repeat, the first match wins.
        final RadarSiteWithLocation radar = (RadarSiteWithLocation) metadata.getSites().stream()
                        .filter((r) -> r instanceof RadarSiteWithLocation && radarId.equals(r.getId().getValue()))
                        .findFirst().orElse(null);

        if (radar == null) {
            return 0.0;
        }

        final double liveMaxRange = getLiveMaximumRange(radarId, metadata);
        final double pregenMaxDistance = getPregenMaximumRange(radar, metadata);

        return (liveMaxRange >= pregenMaxDistance) ? liveMaxRange : pregenMaxDistance;
    }

    /**
     * The area counts as in range only when the range strictly exceeds the distance, so a distance
     * equal to the range is out; a GeometryException yields false instead of propagating.
     */
    @Override
    public Boolean isAreaInRadarRange(RadarSiteWithLocation radar, ProtectedArea protectedArea,
            SitesProducts metadata) {
        try {
            final double distanceToAreaMeters = geometryService.getDistanceBetween(radar.getLocation(),
                    protectedArea.getMapGeometry());
            final double radarRangeMeters = getRadarMaximumRange(radar.getId().getValue(), metadata);
            return radarRangeMeters > distanceToAreaMeters;
        } catch (final GeometryException gEx) {
            LOG.error("Cannot determine if radar" + radar.getName() + " is in range", gEx);
            return false;
        }
    }

    /**
     * Keeps the largest range over the task keys whose source id matches the radar, making one
     * data manager call per matching task; no matching task gives 0.0.
     */
    @Override
    public Double getLiveMaximumRange(final String radarId, final SitesProducts metadata) {
        final List<Task> radarTasks =
                        metadata.getTasks().keySet().stream().filter(t -> radarId.equals(t.getSourceId().getValue()))
                                        .collect(Collectors.toList());

        double maxRange = 0.0;

        for (final Task task : radarTasks) {
            final double taskRange = getTaskMaximumRange(new SourceId(radarId), task.getTaskName());
            maxRange = (maxRange > taskRange) ? maxRange : taskRange;
        }

        return maxRange;
    }

    /**
     * Tries three sources in order, each converted from kilometres to metres. First is the range
     * metadata if it is at most 500 (250 gives 250000.0), then the bounding-box estimate if it
     * lies in (0, 500], and otherwise the cap, giving 500000.0. A metadata value of zero or below
     * also passes the first test and is returned scaled.
     */
    @Override
    public Double getPregenMaximumRange(final RadarSiteWithLocation radar, final SitesProducts metadata) {

        final double maximumAllowedRange = DEFAULT_MAX_PREGEN_RADAR_RANGE_KM;

        final SiteProductMetadata spMetadata = new SiteProductMetadata(metadata);

        final double pregenMaxRange = SitesUtils.getPregenMaxRangeFromRangeMetadata(radar, spMetadata);

        if (pregenMaxRange <= maximumAllowedRange) {
            return pregenMaxRange * 1000;
        }

        final double pregenMaxRangeFromBB = getPregenMaxRangeFromBoundingBox(radar, spMetadata);

        if (pregenMaxRangeFromBB <= maximumAllowedRange && pregenMaxRangeFromBB > 0) {
            return pregenMaxRangeFromBB * 1000.0;
        }

        return maximumAllowedRange * 1000.0;
    }

    /**
     * Measures, for each product, the distance from the radar to the point at the radar's
     * longitude and the box's lower-left latitude, which runs along the meridian to the box's
     * bottom edge, and keeps the largest in kilometres. Selections without metadata and failed
     * distance calls are skipped, so the result is 0 when none succeeds.
     */
    private double getPregenMaxRangeFromBoundingBox(final RadarSiteWithLocation radar,
            final SiteProductMetadata spMetadata) {
        double maxRangeKm = 0;

        final List<ProductSelection> selections = spMetadata.getUiOrderedSelections(radar);

        for (final ProductSelection selection : selections) {
            final PregenProductMetadata productMetadata = spMetadata.getMetadata(selection);
            if (productMetadata == null) {
                continue;
            }

            final BoundingBox boundingBox = productMetadata.getBbox();
            final double lon = radar.getLocation().getLongitude();
            final double lat = boundingBox.getLowerLeft().getY();

            final LonLat edgePoint = new LonLat(lon, lat);

            try {
                final double thisRange = geometryService.getDistanceBetween(radar.getLocation(), edgePoint);
                // Just use bounding box distance, do not grow to circle
                maxRangeKm = Math.max(thisRange / 1000.0, maxRangeKm); // metres to km
            } catch (final GeometryException gEx) {
                LOG.error("Error calculating bounding box range", gEx);
            }
        }
        return maxRangeKm;
    }

    /**
     * Scans every ray of every sweep of every minor task and keeps the largest count * step +
     * start; for example count 1000, step 0.25 and start 0 give 250. A null configuration is
     * logged and yields 0.0, as does one with no rays.
     */
    private double getTaskMaximumRange(final SourceId radarId, final String taskName) {
        final DMRestVolumeConfiguration volumeConfig =
                        dataManagerRestClient.getVolumeConfiguration(radarId, taskName);

        if (volumeConfig == null) {
            LOG.error("No configuration for task '" + taskName + "' at radar '" + radarId + "'!");
            return 0.0;
        }

        double maxDistance = 0;
        final TreeMap<Integer, TreeMap<Integer, DMRestSweepConfiguration>> volumeSweepConfig =
                        volumeConfig.getSweepConfigurations();
        for (final int minorTaskId : volumeSweepConfig.keySet()) {
            final TreeMap<Integer, DMRestSweepConfiguration> minorTaskConfig =
                            volumeSweepConfig.get(minorTaskId);
            for (final int sweepIndex : minorTaskConfig.keySet()) {
                final DMRestSweepConfiguration sweepConfig = minorTaskConfig.get(sweepIndex);
                for (final DMRestRayConfiguration rayConfig : sweepConfig.getRayConfigurations()) {
                    final double distance = (rayConfig.getStepScaleCount() * rayConfig.getStepScaleStep())
                                    + rayConfig.getStepScaleStart();
                    maxDistance = (maxDistance > distance) ? maxDistance : distance;
                }
            }
        }
        return maxDistance;
    }

}
