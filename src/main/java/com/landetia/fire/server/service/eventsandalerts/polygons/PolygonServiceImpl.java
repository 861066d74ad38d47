package com.landetia.fire.server.service.eventsandalerts.polygons;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.landetia.fire.lightning.LightningEvent;
import com.landetia.fire.server.dto.eventsandalerts.CheckResult;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaConfig;
import com.landetia.fire.server.dto.eventsandalerts.CriterionCondition;
import com.landetia.fire.server.dto.eventsandalerts.ImmutableRadarPolygons;
import com.landetia.fire.server.dto.eventsandalerts.LightningCheckResult;
import com.landetia.fire.server.dto.eventsandalerts.RadarCheckResult;
import com.landetia.fire.server.dto.eventsandalerts.RadarCriterionConfig;
import com.landetia.fire.server.dto.eventsandalerts.RadarPolygons;
import com.landetia.fire.server.dto.ltz.LtzLonLat;
import com.landetia.fire.server.dto.ltz.LtzPolygon;
import com.landetia.fire.server.dto.ltz.LtzStormRisk;
import com.landetia.fire.server.service.event.GeometryException;
import com.landetia.fire.server.service.event.GeometryService;
import com.landetia.fire.server.service.eventsandalerts.check.AlertCheckException;
import com.landetia.fire.server.service.eventsandalerts.check.AlertDataService;
import com.landetia.fire.server.service.eventsandalerts.check.CriteriaConditionUtils;
import com.landetia.fire.shared.common.RadarSourceId;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.RasterShape;
import com.landetia.fire.shared.dto.eventsandalerts.CriterionPlan;
import com.landetia.fire.shared.dto.eventsandalerts.CriterionPlanData;
import com.landetia.fire.shared.dto.preconfiguredproduct.AlertPreconfiguredProduct;
import com.landetia.fire.shared.dto.preconfiguredproduct.PreconfiguredProduct;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.fire.shared.util.IrisDataScaleConverter;
import com.landetia.fire.util.RunStats;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.GeoPoint;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.dto.Point2d;
import com.landetia.platform.core.shared.dto.RasterSize;
import com.landetia.platform.core.shared.dto.Srs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Defines functionality for creating, calculating and filtering
 * product polygons for Events and Alerts feature.
 */
@Service("polygonService")
public class PolygonServiceImpl implements PolygonService {

	private static final Logger LOG = LoggerFactory.getLogger(PolygonServiceImpl.class);

	/**
	 * Used to convert lightning event times, which are in nanoseconds, to milliseconds.
	 */
	public static final int NANOSECS_IN_MILLISEC = 1_000_000; // nanoseconds in a millisecond

	private static final String EMPTY = "EMPTY";
	private static final String POINT = "POINT";
	private static final String MULTI = "MULTI";
	private static final String POLYGON = "POLYGON";

	/**
	 * Read once at class load, so changing the log level later neither starts nor stops the
	 * statistics. The RunStats fields are null when it is false, so every use must stay behind
	 * this flag.
	 */
	private static final boolean ENABLE_STATS = LOG.isDebugEnabled();
	private static final RunStats dataScaleStats = ENABLE_STATS ? new RunStats("liveDataScaleConverter") : null; //NOPMD
	private static final RunStats liveProductStats = ENABLE_STATS ? new RunStats("liveProductPolygons") : null;  //NOPMD

	private final GeometryService geometryService;
	private final GeoPolygonService geoPolygonService;
	private final AlertDataService alertDataService;

	PolygonServiceImpl(final GeometryService geometryService, final GeoPolygonService geoPolygonService,
                       final AlertDataService alertDataService) {
		this.geometryService = geometryService;
		this.geoPolygonService = geoPolygonService;
		this.alertDataService = alertDataService;
	}

	/**
	 * In case radar -radar or radar-radar-lightning conditions are present,
	 * intersects the lower criterion condition polygons with the newly generated ones.
	 *
	 * @param criteriaCond    - current criteria condition
	 * @param plan            - product for which polygons already generated.
	 * @param planPolygons    - polygons for this product.
	 * @return new set of events&alerts (EA) polygons.
	 */
	@Override
	public RadarPolygons intersectWithNewData(final CriteriaCondition criteriaCond, final CriterionPlan plan,
											  final Set<WellKnownTextType> planPolygons) {

		// This excludes the plan's own criterion and keeps only radar criteria. Lightning and
		// other conditions are handled separately.
		List<CriterionCondition> otherRadarCriterions = criteriaCond.getCriterionConditions()
				.stream()
				.filter(cc -> !cc.getCriterionConfig().getCriterion().equals(plan.getCriterion()) &&
						cc.getCriterionConfig() instanceof RadarCriterionConfig
				)
				.collect(Collectors.toList());

		String sourceId = plan.getPreconfiguredProduct().getSourceId();
		RadarSourceId radarSourceId = alertDataService.getRadarSourceId(sourceId);

		// map with new calculated intersections from planPolygons, index is plan product time
		Map<DateTime, Set<WellKnownTextType>> newPolyMap = new HashMap<>();
		// The plan's polygons form a single time slot, keyed at the plan's product time.
		newPolyMap.put(plan.getProductTime().getTime(), planPolygons);

		// in case there is only one radar condition fast exit
		if (otherRadarCriterions.isEmpty()) {
			return ImmutableRadarPolygons.builder().sourceId(radarSourceId).polygonsByTime(newPolyMap).build();
		}

		// there are other radar conditions
		// merge their intersections with newPolyMap (force this to exit in case no intersections)
		CriteriaConfig criteriaConfig = criteriaCond.getCriteriaConfig();
		Map<DateTime, Set<WellKnownTextType>> otherIntersectedPolyMap = intersectAllCriterionPolygonsForRadar(criteriaConfig,
				plan.getPreconfiguredProduct(), otherRadarCriterions, radarSourceId);
		// An empty map means that some other radar criterion had no usable result or that their
		// polygons did not overlap. The result then carries the radar id with no polygons.
		if (otherIntersectedPolyMap == null || otherIntersectedPolyMap.isEmpty()) {
			// no intersection - exit
			return ImmutableRadarPolygons.builder().sourceId(radarSourceId).polygonsByTime(ImmutableMap.of()).build();
		}

		Map<DateTime, Set<WellKnownTextType>> intersectedPolygons =
				intersectCriterionPolygonSets(criteriaConfig, plan.getPreconfiguredProduct(), otherIntersectedPolyMap, newPolyMap);

		if (intersectedPolygons.isEmpty()) {
			// no intersection - exit
			return ImmutableRadarPolygons.builder().sourceId(radarSourceId).polygonsByTime(ImmutableMap.of()).build();
		}
		return ImmutableRadarPolygons.builder().polygonsByTime(intersectedPolygons).sourceId(radarSourceId).build();
	}

	/**
	 * Intersect radar polygons with lightning
	 *
	 * @param criteriaCondition - criteria condition
	 * @param radarPolygons     - radar polygons
	 * @return intersection of radar and lightning in case of lightning alerts
	 */
	@Override
	public RadarPolygons intersectWithLightning(final CriteriaCondition criteriaCondition,
			final RadarPolygons radarPolygons) {

		if (!CriteriaConditionUtils.hasLightningCondition(criteriaCondition)) {
			// This entry point requires a lightning condition. The second throw covers a criterion
			// that cannot be found even though the condition is reported.
			throw new AlertCheckException("No lightning alert condition present.");
		}

		Optional<CriterionCondition> optionalLightningCriterion = CriteriaConditionUtils.getLightningCriterion(criteriaCondition);
		if (optionalLightningCriterion.isPresent()) {
			CriterionCondition lgtCriterionCond = optionalLightningCriterion.get();
			int strikes = CriteriaConditionUtils.getNeededStrikes(criteriaCondition);

			// get lightning events
			Optional<CheckResult> hasCheckResult = lgtCriterionCond.getCheckResult();
			List<LightningEvent> ltgResults = ImmutableList.of();
			if (hasCheckResult.isPresent()) {
				// The lightning criterion's cached result is expected to be a
				// LightningCheckResult. Without a cached result the event list stays empty and no
				// polygon survives.
				LightningCheckResult cachedLtgResults = (LightningCheckResult) hasCheckResult.get();
				ltgResults = cachedLtgResults.getLightningEvents();
			}

			return intersectWithLightning(ltgResults, radarPolygons, strikes);
		}

		throw new AlertCheckException("No lightning criterion present.");
	}

	/**
	 * Keeps the radar polygons hit by at least the needed number of lightning events.
	 * Returns empty polygons when there are no lightning events.
	 */
	@Override
	public RadarPolygons intersectWithLightning(final List<LightningEvent> ltgEvents,
			final RadarPolygons radarPolygons,
			final int neededStrikes) {

		RadarPolygons emptyRadarPolygons =
				ImmutableRadarPolygons.builder().sourceId(radarPolygons.getSourceId()).polygonsByTime(ImmutableMap.of()).build();

		// With no events the source id is kept but all polygons are dropped.
		if (!ltgEvents.isEmpty()) {
			return getLightningHitPolygons(ltgEvents, radarPolygons, neededStrikes);
		}

		return emptyRadarPolygons;
	}

	/**
	 * For a criteria condition with more than one radar condition return a list
	 * of possible radar polygon candidates. The intersecting/overlapping part
	 * is initially found, but can be larger than the defined criteria's area is.
	 *
	 * @param criteriaCondition - criteria condition with 2 or more radar conditions
	 * @return intersecting radar polygons of the input
	 */
	@Override
	public List<RadarPolygons> intersectRadarPolygons(final CriteriaCondition criteriaCondition) {

		List<CriterionCondition> radarCriterions = criteriaCondition.getCriterionConditions()
				.stream()
				.filter(cc -> cc.getCriterionConfig() instanceof RadarCriterionConfig)
				.collect(Collectors.toList());

		// At least one radar condition is required.
		if (radarCriterions.isEmpty()) {
			throw new AlertCheckException("No radar conditions present");
		}

		// get hold of one producthubproduct for a radar
		CriteriaConfig criteriaConfig = criteriaCondition.getCriteriaConfig();
		Map<RadarSourceId, PreconfiguredProduct> radarsWithProducts = new HashMap<>();
		for (CriterionCondition criterionCondition : radarCriterions) {
			Map<RadarSourceId, List<AlertPreconfiguredProduct>> preconfiguredProductsByRadar =
					((RadarCriterionConfig) criterionCondition.getCriterionConfig()).getPreconfiguredProductsByRadar();
			for (Map.Entry<RadarSourceId, List<AlertPreconfiguredProduct>> entry : preconfiguredProductsByRadar.entrySet()) {
				RadarSourceId radarId = entry.getKey();
				// Only the first product of each radar is used, for its bounding box and raster
				// size. An empty list throws. A later criterion listing the same radar overwrites
				// the earlier entry.
				PreconfiguredProduct preconfiguredProduct = entry.getValue().get(0);
				radarsWithProducts.put(radarId, preconfiguredProduct);
			}
		}

		// calculate intersection of criterion polygons for every radar
		List<RadarPolygons> allRadarPolygons = new ArrayList<>();
		for (Map.Entry<RadarSourceId, PreconfiguredProduct> entry : radarsWithProducts.entrySet()) {
			RadarSourceId radarSourceId = entry.getKey();
			Map<DateTime, Set<WellKnownTextType>> intersectedPolyForRadar =
					intersectAllCriterionPolygonsForRadar(criteriaConfig, entry.getValue(), radarCriterions, radarSourceId);
			// Radars with no common intersection are left out, so the returned list may be empty.
			if (intersectedPolyForRadar != null && !intersectedPolyForRadar.isEmpty()) {
				RadarPolygons radarPolygons = ImmutableRadarPolygons.builder().sourceId(radarSourceId)
						.polygonsByTime(intersectedPolyForRadar).build();
				allRadarPolygons.add(radarPolygons);
			}
		}

		return allRadarPolygons;
	}

	/**
	 * For criteria having both radar and lightning conditions, intersect radar
	 * radar polygons with the lightning events and the protected area
	 *
	 * @param lightningEvents - lightning events
	 * @param criteriaCondition - criteria condition for intersection
	 * @return new polygons
	 */
	@Override
	public RadarPolygons intersectRadAndLgt(final List<LightningEvent> lightningEvents,
											final CriteriaCondition criteriaCondition,
											final RadarPolygons radarPolygons) {

		int neededStrikes = CriteriaConditionUtils.getNeededStrikes(criteriaCondition);
		// initial intersection with one strike
		RadarPolygons intersectedPolys = intersectWithLightning(lightningEvents, radarPolygons, 1);

		// check the specified amount of strikes
		if (!intersectedPolys.getPolygonsByTime().isEmpty() && neededStrikes > 1) {

			// lightning already fetched from previous run
			Optional<LightningCheckResult> lgtResult = CriteriaConditionUtils.getLightningResult(criteriaCondition);

			// The count uses current events together with those cached from the previous run, so
			// strikes spread over both runs can reach the needed number.
			List<LightningEvent> mergedLightning = new ArrayList<>(lightningEvents);
			lgtResult.ifPresent((lgtCheckResult) -> mergedLightning.addAll(lgtCheckResult.getLightningEvents()));

			intersectedPolys = intersectWithLightning(mergedLightning, intersectedPolys, neededStrikes);
		}

		// In case of persistent select only intersection
		boolean mustIntersect = CriteriaConditionUtils.isPersistentCondition(criteriaCondition);
		return intersectAllWithArea(criteriaCondition, intersectedPolys, mustIntersect);
	}

	/**
	 * Intersects all polygons using polygon center.
	 * If polygon center is inside the protected area, whole polygon is added to alert
	 *
	 * @param criteriaCondition criteria condition for intersection
	 * @param radarPolygons     radar polygons to be intersected
	 * @param mustIntersect     if true only intersections will be returned, else whole polygon will be returned
	 * @return radar polygons that intersected
	 */
	@Override
	public RadarPolygons intersectAllWithArea(final CriteriaCondition criteriaCondition, final RadarPolygons radarPolygons,
											  final boolean mustIntersect) {

		Map<DateTime, Set<WellKnownTextType>> resultPolygons = new HashMap<>();
		Map<DateTime, Set<WellKnownTextType>> polygonsByTime = radarPolygons.getPolygonsByTime();
		if (polygonsByTime != null && !polygonsByTime.isEmpty()) {
			polygonsByTime.forEach((time, value) -> {
				Set<WellKnownTextType> xPolysAtTime = new HashSet<>();
				for (WellKnownTextType polygon : value) {
					try {
						Set<WellKnownTextType> xPolygonEvents = intersectPolygonWithArea(criteriaCondition, polygon, mustIntersect);
						if (!xPolygonEvents.isEmpty()) {
							xPolysAtTime.addAll(xPolygonEvents);
						}
					} catch (GeometryException gEx) {
						LOG.error("Cannot get center of malformed polygon: {}", polygon, gEx);
					}
				}
				// Time slots with nothing left are omitted rather than stored empty.
				if (!xPolysAtTime.isEmpty()) {
					resultPolygons.put(time, xPolysAtTime);
				}
			});

			return ImmutableRadarPolygons.builder().sourceId(radarPolygons.getSourceId()).polygonsByTime(resultPolygons).build();
		} else {
			// An empty or null input map yields the same object with an empty map. This cast
			// requires the argument to be an ImmutableRadarPolygons.
			return ((ImmutableRadarPolygons) radarPolygons).withPolygonsByTime(resultPolygons);
		}
	}

	/**
	 * Intersect list of Lightning Thunder Zones with protected area.
	 *
	 * @param ltzRiskList - list of lightning thunder zones.
	 * @param cc - criteria condition
	 * @return intersected polygons
	 */
	@Override
	public List<WellKnownTextType> intersectLtzWithAreaForCritCond(final List<LtzStormRisk> ltzRiskList,
			final CriteriaCondition cc) {

		List<WellKnownTextType> intersections = new ArrayList<>();

		ProtectedArea protectedArea = cc.getProtectedArea();
		double area = CriteriaConditionUtils.getAreaSqKm(cc);

		for (LtzStormRisk lsl : ltzRiskList) {
			LtzPolygon ltzPolygons = lsl.polygon();
			List<GeoPoint> points = new ArrayList<>();
			try {
				// Iterate through each LtzPolygon and create a Polygon for each
				for (List<LtzLonLat> ltzLonLatList : ltzPolygons.coordinates()) {
					points = new ArrayList<>();
					// convert to geopoint for sorting vertices
					for (LtzLonLat ltzLonLat : ltzLonLatList) {
						// LonLat takes longitude first, so x is longitude and y is latitude in the
						// sorting below.
						points.add(new LonLat(ltzLonLat.getLongitude(), ltzLonLat.getLatitude()));
					}

					// sort points counterclockwise
					List<GeoPoint> sortedPoints = sortPointsCounterclockwise(points);
					WellKnownTextType ltzWktPolygon = geometryService.getPolygon(sortedPoints);
					double ltzPolyArea = geometryService.getPolygonAreaKm(ltzWktPolygon);

					// Only zones at least as large as the condition's area are intersected with
					// the protected area.
					if (ltzPolyArea >= area) {
						// We have lightning thunder zone to alert on
						// Intersect with the area
						Set<WellKnownTextType> intersectedPolys = geometryService.intersectPolygons(
								protectedArea.getUnwrappedMapLonLats(), ltzWktPolygon);
						intersections.addAll(intersectedPolys == null ? Collections.emptySet() : intersectedPolys);
					}
				}
			} catch (GeometryException e) {
				// Unlike radar polygons, one malformed zone aborts the whole check.
				throw new AlertCheckException("Error intersecting LTZ with protected area", e);
			}
		}

		return intersections;
	}

	/**
	 * Get all polygons for a product of a CrititionPlan that have area greater or equal to minArea.
	 * The processing is delegated to various GeoPolygonServce methods depending on the product type (live or pregen).
	 *
	 * @param critCond Criteria Condition
	 * @param plan Criterion Plan
	 * @return filtered polygons
	 */
	@Override
	public Set<WellKnownTextType> getPlanPolygons(final CriteriaCondition critCond, final CriterionPlan plan) {

		// call services
		Set<WellKnownTextType> results;

		long t0 = ENABLE_STATS ? System.currentTimeMillis() : 0;

		CriterionPlanData data = alertDataService.getCriterionPlanData(plan);
		double minArea = critCond.getCriteriaConfig().getAreaSqKm();
		String productType = plan.getPreconfiguredProduct().getProductType();
		long t1;
		// The product type is matched ignoring case. Anything other than LIVE or PREGEN throws.
		if (productType.equalsIgnoreCase("LIVE")) {
			// Get product data and create datascale convertor
			DataScaleConverter dataScaleConverter = alertDataService.getLiveDataScaleConverter(data.getCriterion());
			t1 = ENABLE_STATS ? System.currentTimeMillis() : 0;
			results = geoPolygonService.getLiveProductPolygons(data, dataScaleConverter, minArea);
		} else if (productType.equalsIgnoreCase("PREGEN")) {
			IrisDataScaleConverter dataScaleConverter = new IrisDataScaleConverter(data.getPregenRaster().getDataScale());
			// Pregen polygon extraction is serialized on the polygon service
			synchronized (geoPolygonService) {
				// t1 is read after the lock is taken, so time spent waiting for it is counted in
				// the data scale statistic.
				t1 = ENABLE_STATS ? System.currentTimeMillis() : 0;
				results = geoPolygonService.getPregenProductPolygons(data, dataScaleConverter, minArea);
			}
		} else {
			throw new AlertCheckException("Unknown radar product type: " + productType);
		}

		if (ENABLE_STATS) {
			long t2 = System.currentTimeMillis();
			// Both static stats objects are guarded by the dataScaleStats lock, since concurrent
			// checks update them.
			synchronized (dataScaleStats) {
				dataScaleStats.addDuration(t1 - t0);
				liveProductStats.addDuration(t2 - t1);
				LOG.debug("Created {} data scale convertor, stats: {}", productType, dataScaleStats);
				LOG.debug("Found {} product polygons with area >= {}, stats: {}", results.size(), minArea, liveProductStats);
			}
		}

		return results;
	}

	/**
	 * Intersect polygon with protected area.
	 *
	 * @param criteriaCondition - criteria condition
	 * @param polygon  - polygon to intersect
	 * @param mustIntersect if true only intersections will be returned, else whole polygon will be returned
	 * @return set containing all intersections.
	 * Returns whole polygon if polygonsCenter is inside protected area
	 */
	private Set<WellKnownTextType> intersectPolygonWithArea(final CriteriaCondition criteriaCondition,
															final WellKnownTextType polygon, final boolean mustIntersect)
															throws GeometryException {

		Point2d polygonCenter = geometryService.getPolygonCenter(polygon);
		ProtectedArea protectedArea = criteriaCondition.getProtectedArea();
		WellKnownTextType areaPolygon = protectedArea.getUnwrappedMapLonLats();
		// In case polygon center falls inside protected area,
		// return whole polygon as EA polygon (= alert type 1)
		boolean isPolygonAlert = geometryService.polygonContainsPoint(polygonCenter, areaPolygon);

		Set<WellKnownTextType> intersections = new HashSet<>();

		// When the center is outside, the result holds the intersection pieces. When mustIntersect
		// is false it also holds the whole polygon, so every polygon yields a non-empty result.
		if (!isPolygonAlert) {
			// Intersect only in case polygon center is not inside protected area.
			intersections = geometryService.intersectPolygons(areaPolygon, polygon);
			// A null from intersectPolygons means no intersection. A mutable set is needed because
			// the polygon may be added next.
			intersections = (intersections == null) ? new HashSet<>() : new HashSet<>(intersections);
			if (!mustIntersect) {
				intersections.add(polygon);
			}
		} else {
			intersections.add(polygon);
		}

		return intersections;
	}

	/**
	 * Gets lightning polygons
	 *
	 * @param lightningList lightning events
	 * @param radarPolygons - radar polygons
	 * @param neededHits - needed number of lightning intersections
	 * @return - radar polygons hit by lightning, null if there is no lightning
	 */
	private RadarPolygons getLightningHitPolygons(final List<LightningEvent> lightningList,
												  final RadarPolygons radarPolygons, final int neededHits) {
		if (lightningList.isEmpty()) {
			return null;
		}

		Map<DateTime, Set<WellKnownTextType>> polygonsByTime = radarPolygons.getPolygonsByTime();

		// Iterates through polygons and creates new polygon list with only hits
		Map<DateTime, Set<WellKnownTextType>> outputPolygons = getHitPolygons(lightningList, polygonsByTime, neededHits);

		return ImmutableRadarPolygons.builder().polygonsByTime(outputPolygons).sourceId(radarPolygons.getSourceId()).build();
	}

	private Map<DateTime, Set<WellKnownTextType>> getHitPolygons(final List<LightningEvent> lightningList,
			final Map<DateTime, Set<WellKnownTextType>> polygonsByTime, final int needHits) {

		Map<DateTime, Set<WellKnownTextType>> outputPolygons = new HashMap<>();

		// Iterate through radar data products and check each polygon for lightning strike events.
		for (Map.Entry<DateTime, Set<WellKnownTextType>> entry : polygonsByTime.entrySet()) {

			DateTime time = entry.getKey();
			Set<WellKnownTextType> inputPolygonsOnTime = entry.getValue();

			for (WellKnownTextType polygon : inputPolygonsOnTime) {
				int hits = 0;
				// Starts at the product time. The polygon ends up keyed by the later of the
				// product time and the newest event inside it, so polygons from different product
				// times can share a key.
				DateTime latestTime = time;
				for (LightningEvent lightning : lightningList) {

					Point2d location = new LonLat(lightning.getLongitude(), lightning.getLatitude());

					if (geometryService.polygonContainsPoint(location, polygon)) {
						hits++;

						// getTime() is in nanoseconds => convert to milliseconds
						long lgtMillis = lightning.getTime() / NANOSECS_IN_MILLISEC;
						DateTime lgtTime = new DateTimeImpl(JxDateTimeBuilder.fromMillis(lgtMillis));
						latestTime = getLatestTime(lgtTime, latestTime);
					}
				}

				// Every contained event counts, in list order. With needHits of 0 or less,
				// polygons with no hits are kept, keyed at the product time.
				if (hits >= needHits) {

					// Need to check (or create) whether the latest item time is in the result map
					// Create new time item in result map and add polygon
					if (outputPolygons.get(latestTime) == null) {
						Set<WellKnownTextType> polysOnTime = new HashSet<>();
						polysOnTime.add(polygon);
						outputPolygons.put(latestTime, polysOnTime);
					} else { // Map item exists => add polygon to the polygon set
						outputPolygons.get(latestTime).add(polygon);
					}
				}
			}
		}
		return outputPolygons;
	}

	private static DateTime getLatestTime(final DateTime time1, DateTime time2) {
		return time1.isAfterOrEqual(time2) ? time1 : time2;
	}

	/**
	 * Gets radar polygons for a radar.
	 * Calculates new radar polygons for time entities measured on same product time.
	 *
	 * @param criteriaConf criteria configuration with area information
	 * @param preconfiguredProduct producthub product for this radar
	 * @param otherRadarCriterions list of other radar criterions
	 * @param sourceId radar id
	 * @return radar polygons
	 */
	private Map<DateTime, Set<WellKnownTextType>> intersectAllCriterionPolygonsForRadar(final CriteriaConfig criteriaConf,
			final PreconfiguredProduct preconfiguredProduct,
			final List<CriterionCondition> otherRadarCriterions, final RadarSourceId sourceId) {

		Map<DateTime, Set<WellKnownTextType>> intersectedPolygons = new HashMap<>();

		for (CriterionCondition criterionCondition : otherRadarCriterions) {

			Optional<CheckResult> otherCritResult = criterionCondition.getCheckResult();

			if (otherCritResult.isPresent()) {
				// Only radar criteria are passed here, so the check result is expected to be a
				// RadarCheckResult.
				RadarCheckResult otherCheckResult = (RadarCheckResult) otherCritResult.get();

				// get source id result
				RadarPolygons otherPolygons = otherCheckResult.getRadarPolygonsByRadar().get(sourceId);

				// A single criterion with polygons is returned as it is, without the area filter
				// applied to merged intersections.
				if (otherPolygons != null && !otherPolygons.getPolygonsByTime().isEmpty()) {
					Map<DateTime, Set<WellKnownTextType>> otherPolysByTime = otherPolygons.getPolygonsByTime();

					// The first criterion's map is used by reference. It is only read afterwards,
					// and later merges produce new maps.
					if (intersectedPolygons.isEmpty()) { // Send first set of polygons
						intersectedPolygons = otherPolysByTime;
					} else {
						// start merging intersections
						Map<DateTime, Set<WellKnownTextType>> singleXPolygons =
								intersectCriterionPolygonSets(criteriaConf,
								preconfiguredProduct, intersectedPolygons, otherPolysByTime);

						if (singleXPolygons.isEmpty()) { // fast exit, no intersection
							return Collections.emptyMap();
						}

						intersectedPolygons = singleXPolygons;
					}
				} else {
					// Every other radar criterion must have polygons for this radar. One missing
					// result or an empty one means no alert.
					return Collections.emptyMap();
				}
			} else {
				// missing checkResult, no alert
				return Collections.emptyMap();
			}
		}

		return intersectedPolygons;
	}

	/**
	 * Returns inserections of two maps of polygons.
	 */
	@NotNull
	private Map<DateTime, Set<WellKnownTextType>> intersectCriterionPolygonSets(final CriteriaConfig criteriaConf,
			final PreconfiguredProduct preconfiguredProduct, final Map<DateTime, Set<WellKnownTextType>> previousPolygons,
			final Map<DateTime, Set<WellKnownTextType>> newPolygons) {

		Map<DateTime, Set<WellKnownTextType>> singleXPolygons = new HashMap<>();
		// There can be multiple products on multiple times => for loop here
		for (Map.Entry<DateTime, Set<WellKnownTextType>> newPolygonsEntry : newPolygons.entrySet()) {
			DateTime time = newPolygonsEntry.getKey();
			Set<WellKnownTextType> newPolygonSet = newPolygonsEntry.getValue();

			for (Map.Entry<DateTime, Set<WellKnownTextType>> previousPolygonsEntry : previousPolygons.entrySet()) {
				DateTime prevTime = previousPolygonsEntry.getKey();
				Set<WellKnownTextType> previousPolygonSet = previousPolygonsEntry.getValue();

				Set<WellKnownTextType> xPolygonSet =
						intersectPolygonSets(newPolygonSet, previousPolygonSet,
								criteriaConf.getAreaSqKm(),
								Objects.requireNonNull(preconfiguredProduct.getPreconfBoundingBox()).getBoundingBox(),
								new RasterSize(preconfiguredProduct.getWidthPx(), preconfiguredProduct.getHeightPx()));
				// Only non-empty sets are stored. These are always the mutable HashSet built in
				// intersectPolygonSets, never the empty ImmutableSet, so the addAll below works.
				if (!xPolygonSet.isEmpty()) {
					// put xPolygonSet to map if it is not empty
					// and find latest time for that set
					DateTime xTime = prevTime.isAfterOrEqual(time) ? prevTime : time;

					// add x polygons
					if (singleXPolygons.get(xTime) == null) {
						singleXPolygons.put(xTime, xPolygonSet);
					} else {
						singleXPolygons.get(xTime).addAll(xPolygonSet);
					}
				}
			}
		}
		return singleXPolygons;
	}

	/**
	 * Intersect two different polygon sets and return intersected geometry set.
	 *
	 * @param firstSet - first set of polygons
	 * @param secondSet - second set of polygons
	 * @param areaSqKm - area for geometry filtering
	 * @param boundingBox - bounding box
	 * @param rasterSize - raster size information
	 *
	 * @return set of intersected polygons
	 */
	private Set<WellKnownTextType> intersectPolygonSets(final Set<WellKnownTextType> firstSet,
                                                        final Set<WellKnownTextType> secondSet,
                                                        final Double areaSqKm,
                                                        final BoundingBox boundingBox,
                                                        final RasterSize rasterSize) {

		// Either side null or empty means there can be no intersection. The returned set is
		// immutable.
		if (firstSet == null || secondSet == null || firstSet.isEmpty() || secondSet.isEmpty()) {
			return ImmutableSet.of();
		}

		Set<WellKnownTextType> result = new HashSet<>();

		// Get all intersections in sub-lists with loops
		for (WellKnownTextType firstPoly : firstSet) {
			for (WellKnownTextType secondPoly : secondSet) {

				try {
					// Find intersection polygons
					Set<WellKnownTextType> intersectedGeometrySet = geometryService.intersectPolygons(firstPoly, secondPoly);
					if (intersectedGeometrySet != null && !intersectedGeometrySet.isEmpty()) {

						// Point intersections are expanded before the area filter, and empty
						// geometries are removed.
						Set<WellKnownTextType> preparedGeometrySet = createPreparedGeometrySet(intersectedGeometrySet, boundingBox, rasterSize);
						if (preparedGeometrySet.isEmpty()) {
							continue;
						}

						Set<WellKnownTextType> filteredPolygons = findFilteredPolygons(areaSqKm, preparedGeometrySet);
						if (filteredPolygons != null && !filteredPolygons.isEmpty()) {
							result.addAll(filteredPolygons);
						}
					}
				} catch (GeometryException gEx) {
					LOG.error("Malformed output on polygon intersection", gEx);
				}
			}
		}

		return result;
	}

	private Set<WellKnownTextType> createPreparedGeometrySet(final Set<WellKnownTextType> intersectedGeometrySet,
															 final BoundingBox boundingBox, final RasterSize rasterSize)
															 throws GeometryException {

		Set<WellKnownTextType> preparedGeometrySet = new HashSet<>();

		// Iterate through result objects and filter out EMPTY and cover possible POINT
		for (WellKnownTextType wkt : intersectedGeometrySet) {
			String geomString = wkt.getValue();
			if (geomString.toUpperCase(Locale.US).contains(EMPTY)) {
				continue;
			}
			// The checks are substring tests on the upper-cased WKT, so their order matters. EMPTY
			// is tested first, so "POLYGON EMPTY" is dropped. MULTI must be excluded because
			// "MULTIPOLYGON" also contains POLYGON.
			if (geomString.toUpperCase(Locale.US).contains(POINT)) {
				// Extract 2 point coordinate numbers
				String[] coords = geomString.substring(geomString.indexOf("(") + 1, geomString.lastIndexOf(")")).split(" ");
				if (coords.length == 2) {
					// Create corner 4 points square polygon from 2 point coordinates
					GeoPoint point = new GeoPoint(Double.parseDouble(coords[0]), Double.parseDouble(coords[1]));
					RasterShape wmRasterShape = createWMRasterShape(boundingBox, rasterSize);
					List<GeoPoint> points = geoPolygonService.getGeoPointPolygonCorners(wmRasterShape, point);
					// Get polygon with 4 corner points
					preparedGeometrySet.add(geometryService.getPolygon(points));
				} else {
					// The throw drops every geometry already prepared for this pair.
					// intersectPolygonSets logs it and moves on to the next pair.
					throw new GeometryException("Unknown intersection geometry: " + geomString);
				}
			} else if (!geomString.toUpperCase(Locale.US).contains(MULTI)
				&& geomString.toUpperCase(Locale.US).contains(POLYGON)) {
				// Add only simple, not multipolygons
				preparedGeometrySet.add(wkt);
			} else {
				throw new GeometryException("Unknown intersection geometry: " + geomString);
			}
		}

		return preparedGeometrySet;
	}

	private Set<WellKnownTextType> findFilteredPolygons(final Double areaSqKm, final Set<WellKnownTextType> preparedGeometrySet) {
		return geometryService.filterPolygonsByMinArea(preparedGeometrySet, areaSqKm);
	}

	private static RasterShape createWMRasterShape(final BoundingBox boundingBox, final RasterSize rasterSize) {
		return new RasterShape(boundingBox, rasterSize, Srs.WEB_MERCATOR);
	}

	/**
	 * Calculate centroid of the polygon
	 *
	 * @param points - points of the polygon
	 * @return - centroid of the polygon
	 */
	private static GeoPoint calculateCentroid(final List<GeoPoint> points) {
		double sumX = 0;
		double sumY = 0;

		for (GeoPoint point : points) {
			sumX += point.getX();
			sumY += point.getY();
		}

		// This is the mean of the vertices, not the area centroid. For example, (0,0), (2,0),
		// (2,2), (0,2) gives (1,1). An empty list gives NaN.
		double centroidX = sumX / points.size();
		double centroidY = sumY / points.size();

		return new GeoPoint(centroidX, centroidY);
	}

	/**
	 * Calculate angle between a point and the centroid
	 *
	 * @param point - point to compare
	 * @param centroid - centroid of the polygon
	 * @return - angle between the point and the centroid
	 */
	private static double angleWithCentroid(final GeoPoint point, final GeoPoint centroid) {
		// Calculate angle between the point and the centroid
		double dx = point.getX() - centroid.getX();
		double dy = point.getY() - centroid.getY();
		// The result lies in (-π, π]. For example, point (2,2) around centroid (1,1) gives π/4.
		// Ascending order is counterclockwise when x is longitude and y is latitude.
		return Math.atan2(dy, dx);
	}

	/**
	 * Sort vertices of polygon counterclockwise
	 *
	 * @param points - points to be sorted
	 * @return - list of sorted points
	 */
	private static List<GeoPoint> sortPointsCounterclockwise(final List<GeoPoint> points) {
		GeoPoint centroid = calculateCentroid(points);

		// Sort points based on angle with the centroid
		points.sort(Comparator.comparingDouble(point -> angleWithCentroid(point, centroid)));

		return points;
	}

}
