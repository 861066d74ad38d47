/*
 * Lists the times at which products exist for a selection, choosing a source by the selection's
 * kind. Pregenerated products come from the motion vector field or radar data services, live
 * products from scan times of one radar or of a composite's member radars, and WMS layers from a
 * grid of times counted back from now. Every public query goes through getTimesUnfiltered, whose
 * ascending lists are cached for ten seconds per selection, start and end. getProductTimes then
 * drops times before the start, and the closest-time lookup runs one bounded query on each side of
 * the target and keeps the nearer result.
 */
package com.landetia.fire.server.service;

import com.google.common.cache.CacheBuilder;
import com.landetia.fire.mvf.server.MotionVectorFieldDataService;
import com.landetia.fire.server.service.composite.CompositeRadarConfigService;
import com.landetia.fire.service.RadarDataService;
import com.landetia.fire.shared.dto.CompositeRadarSite;
import com.landetia.fire.shared.dto.CompositeTime;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.Elevation;
import com.landetia.fire.shared.dto.ImmutablePregenProductTime;
import com.landetia.fire.shared.dto.ImmutableTask;
import com.landetia.fire.shared.dto.LiveProductSelection;
import com.landetia.fire.shared.dto.LiveProductTime;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.ProductSelection;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.RadarSiteWithLocation;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.dto.Task;
import com.landetia.fire.shared.dto.WmsLayerProductSelection;
import com.landetia.fire.shared.util.ProductTimeUtils;
import com.landetia.fire.shared.util.ProductTypeDetails;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.jx.core.time.JxDateTimeMonth;
import com.landetia.jx.core.time.JxPeriod;
import com.landetia.platform.auth.resource.VaiUnauthorizedException;
import com.landetia.platform.cacheutils.CacheAccess;
import com.landetia.platform.cacheutils.GuavaCacheAccess;
import com.landetia.platform.webui.mapviewcontext.api.resource.Layer;
import com.landetia.platform.webui.mapviewcontext.api.resource.LayerTimeSupport;
import com.landetia.platform.webui.mapviewcontext.api.service.MapViewContextService;
import com.landetia.wx.webcomp.common.animation.AnimationTimeUtil;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class PastProductTimesServiceImpl implements PastProductTimesService {

	/**
	 * Lets repeated queries with the same selection, since and end reuse one computed list; each
	 * entry expires ten seconds after it is written, which bounds how stale a listing can be.
	 */
	private CacheAccess<ProductTimesCacheKey, List<ProductTime>> cache = new GuavaCacheAccess<>(
			CacheBuilder.newBuilder().expireAfterWrite(10L, TimeUnit.SECONDS).build(), false);

	@Inject
	private RadarDataService radarDataService;

	@Inject
	private MotionVectorFieldDataService mvfDataService;

	@Inject
	private DataAccessService dataAccessService;

	@Inject
	private CompositeRadarConfigService compositeRadarConfigService;

	@Inject
	private SourceIdMatchingService sourceIdMatchingService;

	@Inject
	private MapViewContextService mapViewContextService;

	@Inject
	private HybridProductTimesConfig hybridProductTimesConfig;

	/**
	 * Default spacing of WMS times, 900 seconds or 15 minutes, kept when the layer is not found,
	 * has no time support or reports a refresh rate of zero.
	 */
	private static final int WMS_PRODUCT_INTERVAL_SECONDS = 15*60;

	@Override
	public List<ProductTime> getProductTimes(ProductSelection selection, DateTime since, DateTime endTime) {
		List<ProductTime> times = getTimesUnfiltered(selection, since, endTime);
		// Only the lower bound is applied here; the end bound is left to the per-kind loaders, and
		// pregen loaders receive neither bound.
		List<ProductTime> result = times.stream().filter(t -> t.getTime().isAfterOrEqual(since)).collect(Collectors.toList());
		// The closest-time helpers rely on this ascending order when they pick the first or last
		// element.
		Collections.sort(result, Comparator.comparing(ProductTime::getTime));
		return result;
	}

	@Override
	public Optional<ProductTime> lastProduct(ProductSelection selection, DateTime timestamp) {
		// Look back two days
		List<ProductTime> timesUnfiltered = getTimesUnfiltered(selection,
				new DateTimeImpl(JxDateTimeBuilder.fromNow().minusDays(2)), timestamp);
		// The unfiltered list is ascending, so its last element is the newest time the loader
		// returned; times older than the two-day start are not removed here.
		if (timesUnfiltered.isEmpty()) {
			return Optional.empty();
		}
		return Optional.of(timesUnfiltered.get(timesUnfiltered.size() - 1));
	}

	@Override
	public ProductTime getClosestProductTime(ProductSelection selection, DateTime time, int timeDeviationInMinutes,
			DateTime timestamp) {
		// Each side is its own bounded query covering timeDeviationInMinutes on that side of time,
		// and either may be null when its window holds no product.
		ProductTime closestBefore = getClosestProductTimeBefore(selection, time, timeDeviationInMinutes);
		ProductTime closestAfter = getClosestProductTimeAfter(selection, time, timeDeviationInMinutes);
		if (closestBefore == null) {
			return closestAfter;
		} else if (closestAfter == null) {
			return closestBefore;
		}
		// Ties go to the earlier product: for a target of 12:00 with candidates at 11:55 and 12:05
		// both gaps are 5 minutes, and the comparison uses <=, so 11:55 is returned.
		return time.getMillis() - closestBefore.getTime().getMillis() <= closestAfter.getTime().getMillis()
				- time.getMillis() ? closestBefore : closestAfter;
	}

	private List<ProductTime> getTimesUnfiltered(ProductSelection selection, DateTime since, DateTime endTime) {
		ProductTimesCacheKey key = new ProductTimesCacheKey(selection, since, endTime);
		// On a cache miss the lambda loads the times for this exact key; on a hit within ten
		// seconds the stored list is returned.
		return cache.getCached(key, () -> {
			List<ProductTime> productTimes;
			if (selection instanceof PregenProductSelection) {
				PregenProductSelection pps = (PregenProductSelection) selection;
				// The selection's source id is translated through the matching service before
				// either data service is asked.
				SourceId sourceId = sourceIdMatchingService.getSourceId(pps.getSourceId());
				// Motion vector field products are looked up by source alone, while other pregen
				// products also need the product type and name.
				if (isMvf(pps)) {
					productTimes = mvfDataService.getProductTimes(sourceId);
				} else {
					productTimes = radarDataService.getProductTimes(sourceId, pps.getType(), pps.getProductName());
				}
			} else if (selection instanceof LiveProductSelection) {
				productTimes = getLiveProductTimes((LiveProductSelection) selection, since, endTime);
			} else if (selection instanceof WmsLayerProductSelection) {
				WmsLayerProductSelection wmsSelection = (WmsLayerProductSelection) selection;
				String wmsLayerName = wmsSelection.getLayerName();
				Layer wmsLayer = getNamedLayer(wmsLayerName);
				// A layer name with no match gives null here, and getWMSLayerProductTimes then
				// falls back to its defaults.
				productTimes = getWMSLayerProductTimes(since, wmsLayer);
			} else {
				throw new IllegalArgumentException("Don't know how to get product times for " + selection);
			}
			// Sorting on the way into the cache means every cached list is ascending, whatever
			// order the underlying service returned.
			productTimes.sort(Comparator.comparing(ProductTime::getTime));
			return productTimes;
		});
	}

	private List<ProductTime> getWMSLayerProductTimes(DateTime since, Layer wmsLayer) {
		// The WMS grid ends at the current time rather than at the caller's end, moved back by the
		// layer's real-time offset when time support is present.
		DateTime endTime = new DateTimeImpl(JxDateTimeBuilder.fromNow());
		int secondsBetweenProducts = WMS_PRODUCT_INTERVAL_SECONDS;

		if (wmsLayer != null) {
			LayerTimeSupport timeSupport = wmsLayer.getTimeSupport();
			if (timeSupport != null) {
				int offsetInSeconds = timeSupport.getRealTimeOffset();
				endTime = endTime.minusSeconds(offsetInSeconds);
				if (timeSupport.getRefreshRate() != 0) {
					secondsBetweenProducts = timeSupport.getRefreshRate();
				}
			}
		}

		ArrayList<DateTime> result = new ArrayList<>();

		JxPeriod period = endTime.toPeriod();
		// Rebuilds endTime at its whole hour with zero minutes and seconds, then adds an hour, so
		// the walk back starts at the next full hour after endTime and the grid lines up with hour
		// boundaries.
		DateTime start = new DateTimeImpl(JxDateTimeBuilder.fromParts(period.getYears(),
				JxDateTimeMonth.fromNum(period.getMonths()), period.getDays(), period.getHours(), 0, 0, 0));
		start = start.plusHours(1);

		// thinning logic
		int thinningMultiplier = ProductTimeUtils.calculateThinningMultiplier(since, endTime, secondsBetweenProducts);

		// The step is the interval multiplied by the thinning multiplier for this span. Example
		// with endTime 10:37, a 900-second interval, multiplier 1 and since 09:50: start is 11:00,
		// 11:00 and 10:45 are skipped as not before endTime, 10:30, 10:15 and 10:00 are kept, and
		// 09:45 ends the loop.
		for (DateTime current = start; current.isAfterOrEqual(since); current = current
				.minusSeconds(secondsBetweenProducts * thinningMultiplier)) {
			if (current.isBefore(endTime)) {
				result.add(current);
			}
		}
		// convert to product times
		List<ProductTime> productTimes = result.stream().map(dateTime -> ImmutablePregenProductTime.builder().time(dateTime).build())
				.collect(Collectors.toList());
		// The loop produces times newest first, so they are reversed into ascending order here.
		productTimes.sort(Comparator.comparing(ProductTime::getTime));
		return productTimes;
	}

	/**
	 * Retrieve times for real time radar or composite radar
	 * 
	 * @return product times
	 */
	private List<ProductTime> getLiveProductTimes(LiveProductSelection selection, DateTime startTime, DateTime endTime) {
		// The source id is resolved to a radar site; a composite site is expanded into its member
		// radars, and any other site is queried directly.
		RadarSiteWithLocation radar = compositeRadarConfigService.getRadarById(selection.getSourceId().getValue());
		// The config flag is inverted, so the scan-time queries receive true for their last
		// argument when partial hybrid times are not in use.
		boolean isCompleteHybrid = !hybridProductTimesConfig.getUsePartialHybridTimes();
		if (radar instanceof CompositeRadarSite) {
			// The set merges equal scan times reported by several members and serves only to find
			// the oldest one; per-site lists are kept in the map for matching.
			Set<LiveProductTime> allProductTimes = new HashSet<>();

			Map<RadarSiteWithLocation, List<LiveProductTime>> times = new HashMap<>();
			for (RadarSiteWithLocation fixedRadar : ((CompositeRadarSite) radar).getRadars()) {
				Task task = ImmutableTask.of(fixedRadar.getId(), selection.getTaskName());
				List<LiveProductTime> scanTimes = dataAccessService.getScanTimes(task, startTime, endTime, 0,
						isCompleteHybrid);
				times.put(fixedRadar, scanTimes);
				allProductTimes.addAll(scanTimes);
			}

			List<LiveProductTime> allProductTimesList = new ArrayList<>(allProductTimes);
			Collections.sort(allProductTimesList, Comparator.comparing(ProductTime::getTime));

			// With no member scans at all there is nothing to anchor the grid, so an empty list is
			// returned.
			if(!allProductTimesList.isEmpty()) {
				ProductTime oldest = allProductTimesList.get(0);
				// The oldest member scan becomes the first step of the composite time grid.
				return getFilteredCompositeProductTimes(oldest.getTime(),
						((CompositeRadarSite) radar).getTimeIntervalMinutes(), times, startTime, endTime);
			} else {
				return Collections.emptyList();
			}
		} else {
			// A non-composite radar is queried with the selection's own source id, and its scans
			// are copied unchanged into a ProductTime list.
			Task task = ImmutableTask.of(selection.getSourceId(), selection.getTaskName());
			List<LiveProductTime> scanTimes = dataAccessService.getScanTimes(task, startTime, endTime, 0,
					isCompleteHybrid);
			List<ProductTime> productTimes = new ArrayList<>();
			productTimes.addAll(scanTimes);
			return productTimes;
		}
	}

	/**
	 * This function filters composite times to the closest ones that are spaced with
	 * a set interval.
	 * 
	 * @return filtered times
	 */
	private List<ProductTime> getFilteredCompositeProductTimes(DateTime firstProductTime, int timeIntervalMinutes,
			Map<RadarSiteWithLocation, List<LiveProductTime>> times, DateTime timelineStartTime, DateTime timelineEndTime) {
		// The grid runs from the first product time up to the current time, not to
		// timelineEndTime.
		DateTime now = new DateTimeImpl(JxDateTimeBuilder.fromNow());
		List<ProductTime> filteredTimes = new ArrayList<>();

		// Combine the scan times from individual sites to one list
		List<ProductTime> timesForAllSites = new ArrayList<>();
		for (Map.Entry<RadarSiteWithLocation, List<LiveProductTime>> radarSiteWithLocationListEntry : times.entrySet()) {
			List<LiveProductTime> value = radarSiteWithLocationListEntry.getValue();
			timesForAllSites.addAll(value);
		}

		// thinning logic
		int thinningMultipuler = ProductTimeUtils.calculateThinningMultiplier(timelineStartTime, timelineEndTime, 300);
		// The composite interval is widened by the thinning multiplier computed on a 300-second
		// base; for example a 5-minute interval with multiplier 3 becomes 15 minutes.
		int newTimeIntervalMinutes = timeIntervalMinutes * thinningMultipuler;

		for (DateTime currentTime = firstProductTime; currentTime.isBeforeOrEqual(now); currentTime = currentTime
				.plusMinutes(newTimeIntervalMinutes)) {

			// A grid step is kept only if some site has a scan in the window around it; the
			// composite for that step then collects one matching scan from each site.
			ProductTime matchingTime = AnimationTimeUtil.selectMatchingTimeInWindow(timesForAllSites, currentTime,
					newTimeIntervalMinutes);
			if (matchingTime != null) {
				filteredTimes.add(getCompositeTime(currentTime, times, newTimeIntervalMinutes));
			}
		}

		return filteredTimes;
	}

	/**
	 * Builds one composite entry for a grid time from each site's scan that matches within
	 * deltaMinutes; sites without a match are left out of the hash, the averages and the
	 * elevations.
	 */
	private CompositeTime getCompositeTime(DateTime dateTime,
			Map<RadarSiteWithLocation, List<LiveProductTime>> times, int deltaMinutes) {

		Map<Integer, Elevation> elevations = new HashMap<>();

		// Scan hashes are appended in the map's iteration order, so the combined hash depends on
		// that order as well as on the scans.
		String hashes = "";
		// The sums are divided by the count of matched sites below; for example volume sizes 100
		// and 300 from two sites give 200, and no matched site gives 0 instead of a division by
		// zero.
		double sizeSum = 0;
		double intensitySum = 0;
		int numberOfRadars = 0;

		for (List<LiveProductTime> radarTimes : times.values()) {
			LiveProductTime productTime = AnimationTimeUtil.selectMatchingTimeInWindow(radarTimes, dateTime, deltaMinutes);
			if (productTime != null) {
				// Concatenate scan hashes
				hashes += productTime.getScanHash();
				sizeSum += productTime.getVolumeSize();
				intensitySum += productTime.getIntensity();
				numberOfRadars++;

				ArrayList<Elevation> radarElevations = productTime.getElevations();
				for (Elevation componentElevation : radarElevations) {
					int sweepIndex = componentElevation.getIndex().getIndex();
					// For each sweep index the first elevation met is kept and later sites with
					// the same index do not replace it; the survivors are then ordered by
					// ElevationComparator.
					if (!elevations.containsKey(sweepIndex)) {
						elevations.put(sweepIndex, componentElevation);
					}
				}
			}
		}

		ArrayList<Elevation> orderedElevations = new ArrayList<>(elevations.values());
		Collections.sort(orderedElevations, new ElevationComparator());

		// size and intensity are averaged between radars
		double size = numberOfRadars == 0 ? 0 : sizeSum / numberOfRadars;
		double intensity = numberOfRadars == 0 ? 0 : intensitySum / numberOfRadars;

		// The hash is actually a concatenation of hashes from radar sites, so we need
		// to hash it to get an outside facing hash
		String hash = md5HashFromString(hashes);

		return new CompositeTime(dateTime, orderedElevations, hash, size, intensity);
	}

	/**
	 * Digests the concatenated hashes with MD5 and builds a String from the digest bytes using the
	 * platform default charset; a missing MD5 provider surfaces as a RuntimeException.
	 */
	private String md5HashFromString(String hashes) {
		try {
			MessageDigest instance = MessageDigest.getInstance("MD5");
			byte[] digest = instance.digest(hashes.getBytes());
			return new String(digest);
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Could not find MD5 hashing algorithm", e);
		}
	}

	/**
	 * Pregen selections whose product type equals the MVF type constant are read from the motion
	 * vector field service.
	 */
	private boolean isMvf(PregenProductSelection key) {
		return key.getProductType().equals(ProductTypeDetails.MVF_TYPE);
	}

	/**
	 * Scans every layer the map view context service reports and returns the first with an equal
	 * name, or null when none matches.
	 */
	private Layer getNamedLayer(String layerName) throws VaiUnauthorizedException {
		for (Layer layer : mapViewContextService.findAllLayers()) {
			if (layer.getName().equals(layerName)) {
				return layer;
			}
		}
		return null;
	}

	/**
	 * Queries the window from minutesBefore before time up to time; because the list is ascending,
	 * the loop leaves the latest time not after time in before.
	 */
	private ProductTime getClosestProductTimeBefore(ProductSelection selection, DateTime time, int minutesBefore) {
		List<ProductTime> timesBefore = getProductTimes(selection, time.minusMinutes(minutesBefore), time);
		ProductTime before = null;
		if (!CollectionUtils.isEmpty(timesBefore)) {
			for (ProductTime singleTime : timesBefore) {
				if (singleTime.getTime().isBeforeOrEqual(time)) {
					before = singleTime;
				}
			}
		}
		return before;
	}

	/**
	 * Queries the window from time to minutesAfter later; the first element of the ascending list
	 * is the earliest time at or after time, returned only if it is not past the window's end.
	 */
	private ProductTime getClosestProductTimeAfter(ProductSelection selection, DateTime time, int minutesAfter) {
		List<ProductTime> timesAfter = getProductTimes(selection, time, time.plusMinutes(minutesAfter));
		if (CollectionUtils.isEmpty(timesAfter)
				|| !timesAfter.get(0).getTime().isBeforeOrEqual(time.plusMinutes(minutesAfter))) {
			return null;
		}
		return timesAfter.get(0);
	}

	/**
	 * Cache key for getTimesUnfiltered; equality and hashing combine selection, since and endTime,
	 * so the DTOs' own equals and hashCode decide cache hits.
	 */
	private static class ProductTimesCacheKey implements Serializable {
		private final ProductSelection selection;
		private final DateTime since;
		private DateTime endTime;

		public ProductTimesCacheKey(ProductSelection selection, DateTime since, DateTime endTime) {
			this.selection = selection;
			this.since = since;
			this.endTime = endTime;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;

			ProductTimesCacheKey that = (ProductTimesCacheKey) o;

			if (!selection.equals(that.selection))
				return false;
			if (!since.equals(that.since))
				return false;
			return endTime.equals(that.endTime);

		}

		@Override
		public int hashCode() {
			int result = selection.hashCode();
			result = 31 * result + since.hashCode();
			result = 31 * result + endTime.hashCode();
			return result;
		}
	}

}
