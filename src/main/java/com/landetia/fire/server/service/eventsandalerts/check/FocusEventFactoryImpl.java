/*
 * Builds platform system events for protected-area criteria from lightning strikes, LTZ polygons
 * and radar polygons, and filters events by time. Each builder fills the same base fields through
 * setEventInfo and then the per-criterion custom data through setCriterionCustomData; the builders
 * differ only in source and source_name. Polygon locations come from the geometry service's
 * polygon centre, and a polygon it rejects is logged and skipped rather than failing the batch.
 * Event times are kept in epoch milliseconds, and filterEventsFromTimes converts them back to
 * DateTime the same way EventPosterImpl builds its times.
 */
package com.landetia.fire.server.service.eventsandalerts.check;

import com.google.common.collect.ImmutableSet;
import com.landetia.fire.lightning.LightningEvent;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriterionCondition;
import com.landetia.fire.server.dto.eventsandalerts.LtzCheckResult;
import com.landetia.fire.server.dto.eventsandalerts.RadarPolygons;
import com.landetia.fire.server.service.RadarViewService;
import com.landetia.fire.server.service.event.GeometryException;
import com.landetia.fire.server.service.event.GeometryService;
import com.landetia.fire.shared.dto.AlertCode;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.RadarSite;
import com.landetia.fire.shared.dto.eventsandalerts.Criterion;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.Point2d;
import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.platform.event.service.api.Events;
import com.landetia.platform.event.service.api.SystemEvent;

import java.time.Instant;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("focusEventFactory")
public class FocusEventFactoryImpl implements FocusEventFactory {

	private static final Logger LOG = LoggerFactory.getLogger(FocusEventFactoryImpl.class);
	/**
	 * Used both as the event source and as its source_name custom value.
	 */
	private static final String LIGHTNING_SOURCE = "LIGHTNING";
	private static final String LTZ = "LTZ";
	/**
	 * Lightning times are divided by this, so they are read as nanoseconds.
	 */
	private static final int NANOS_IN_MILLI = 1000000;

	@Inject
	private GeometryService geometryService;
	@Inject
	private RadarViewService radarViewService;

	/**
	 * Throws AlertCheckException when the condition has no LTZ criterion or that criterion has no
	 * check result. Collections.min throws when the time map is empty. Events are built only when
	 * the oldest time plus the all-clear minutes is strictly before the report time: with an
	 * oldest time of 10:00 and 30 minutes, a report at 10:30 yields an empty immutable set and a
	 * report at 10:31 yields events.
	 */
	@Override
	public Set<DtoEvent> buildPersistentLtzEvents(
			CriteriaCondition cc,
			List<WellKnownTextType> filteredPolys,
			DateTime reportTime
	) {

		int allClearMinutes = CriteriaConditionUtils.getAllClearMinutes(cc);

		Optional<CriterionCondition> optCriterion = CriteriaConditionUtils.getLtzCriterion(cc);

		CriterionCondition critCond = optCriterion.orElseThrow(() -> new AlertCheckException("No LTZ criterion present"));

		LtzCheckResult ltzResult = (LtzCheckResult) critCond.getCheckResult().orElseThrow(() -> new AlertCheckException("No check result"));

		Set<DateTime> times = ltzResult.getLtzPolygonsByTime().keySet();
		DateTime oldestTime = Collections.min(times);

		if (!oldestTime.plusMinutes(allClearMinutes).isBefore(reportTime)) {
			return ImmutableSet.of();
		}

		return buildLtzEvents(cc, filteredPolys, reportTime);
	}

	/**
	 * Each polygon gives one event, and all of them carry the same time.
	 */
	@Override
	public Set<DtoEvent> buildLtzEvents(CriteriaCondition criteriaCondition, List<WellKnownTextType> polys, DateTime time) {
		Set<DtoEvent> allEvents = new HashSet<>();

		polys.forEach(poly -> {
			Point2d loc;
			long lgtMillis;
			DtoEvent event;
			try {
				loc = geometryService.getPolygonCenter(poly);
				lgtMillis = time.getMillis();
				event = buildLtzEvent(criteriaCondition, loc, lgtMillis);
				allEvents.add(event);
			} catch (GeometryException e) {
				LOG.error("Cannot get center of malformed polygon: {}", poly, e);
			}
		});

		return allEvents;
	}

	/**
	 * Each polygon under each time key becomes one event at that key's time. A null or empty map
	 * returns an empty set before any radar lookup. The site is found by the first id in the
	 * source id's set, and AlertCheckException is thrown when no site matches.
	 */
	@Override
	public Set<DtoEvent> buildRadarEvents(CriteriaCondition criteriaCondition, RadarPolygons radarPolygons) {
		Set<DtoEvent> allEvents = new HashSet<>();
		Map<DateTime, Set<WellKnownTextType>> polygonsByTime = radarPolygons.getPolygonsByTime();
		if (polygonsByTime == null || polygonsByTime.isEmpty()) {
			return allEvents;
		}

		RadarSite radar = radarViewService.getSiteById(radarPolygons.getSourceId().getAllIdsForSite().iterator().next());
		if (radar == null) {
			throw new AlertCheckException("Radar not present in the system id=" + radarPolygons.getSourceId());
		}

		polygonsByTime.forEach((time, value) -> {
			for (WellKnownTextType polygon : value) {
				try {
					Point2d center = geometryService.getPolygonCenter(polygon);
					allEvents.add(buildRadarEvent(criteriaCondition, center, time.getMillis(), radar));
				} catch (GeometryException gEx) {
					LOG.error("Cannot get center of malformed polygon: {}", polygon, gEx);
				}
			}
		});

		return allEvents;
	}

	/**
	 * The location is built as (longitude, latitude), matching the x/y order used for the
	 * longitude and latitude custom data. A time of 1500000123 gives 1500 ms, because integer
	 * division drops the remainder.
	 */
	@Override
	public Set<DtoEvent> buildAllEventsToPost(CriteriaCondition criteriaCondition, List<LightningEvent> lightningList) {

		Set<DtoEvent> allEvents = new HashSet<>();

		lightningList.forEach(lgt -> {
			Point2d point = new Point2d(lgt.getLongitude(), lgt.getLatitude());
			long lgtMillis = lgt.getTime() / NANOS_IN_MILLI;
			DtoEvent event = buildLgtEvent(criteriaCondition, point, lgtMillis);
			allEvents.add(event);
		});

		return allEvents;
	}

	/**
	 * An event is kept only when its millisecond time equals a member of timesToPost under
	 * DateTime equality.
	 */
	@Override
	public Set<DtoEvent> filterEventsFromTimes(Set<DtoEvent> events, Set<DateTime> timesToPost) {
		return events
				.stream()
				.filter(ev -> {
					DateTime evTime = new DateTimeImpl(JxDateTimeBuilder.fromMillis(ev.getOccurred().toEpochMilli()));
					return timesToPost.contains(evTime);
				})
				.collect(Collectors.toSet());
	}

	private DtoEvent buildLgtEvent(CriteriaCondition criteriaCondition, Point2d location, long timeMillis) {
		SystemEvent.SystemEventBuilder eventBuilder = Events.systemEventBuilder();
		setEventInfo(criteriaCondition, location, timeMillis, LIGHTNING_SOURCE, eventBuilder);
		eventBuilder.customData("source_name", LIGHTNING_SOURCE);
		setCriterionCustomData(criteriaCondition, eventBuilder);
		return eventBuilder.build();
	}

	private DtoEvent buildLtzEvent(CriteriaCondition criteriaCondition, Point2d location, long timeMillis) {
		SystemEvent.SystemEventBuilder eventBuilder = Events.systemEventBuilder();
		setEventInfo(criteriaCondition, location, timeMillis, LTZ, eventBuilder);
		eventBuilder.customData("source_name", LTZ);
		setCriterionCustomData(criteriaCondition, eventBuilder);
		return eventBuilder.build();
	}

	/**
	 * Radar events use the site id value as source and the site name as source_name.
	 */
	private DtoEvent buildRadarEvent(CriteriaCondition criteriaCondition, Point2d location, long timeMillis, RadarSite radar) {
		SystemEvent.SystemEventBuilder eventBuilder = Events.systemEventBuilder();
		setEventInfo(criteriaCondition, location, timeMillis, radar.getId().getValue(), eventBuilder);
		eventBuilder.customData("source_name", radar.getName());
		setCriterionCustomData(criteriaCondition, eventBuilder);
		return eventBuilder.build();
	}

	/**
	 * A fresh random UUID serves as both the event id and the event_id custom value, so every call
	 * yields a distinct event. The message embeds the current time, not the occurrence time. All
	 * custom values are strings, and all_clear is computed again from the condition here.
	 */
	private void setEventInfo(CriteriaCondition criteriaCondition, Point2d location, long timeMillis, String source, SystemEvent.SystemEventBuilder eventBuilder) {
		String id = UUID.randomUUID().toString();
		eventBuilder.id(id)
				.code(AlertCode.VAI_RADARSW_PROTECTED_AREA.name())
				.occurred(Instant.ofEpochMilli(timeMillis))
				.severity(60)
				.source(source)
				.message("New event at " + JxDateTimeBuilder.fromNow() + " near area " + criteriaCondition.getProtectedArea().getId())

				.customData("longitude", String.valueOf(location.getX()))
				.customData("latitude", String.valueOf(location.getY()))
				.customData("name", criteriaCondition.getCriteriaConfig().getName())
				.customData("eventType", criteriaCondition.getCriteriaConfig().getIcon().name())
				.customData("protected_area_id", String.valueOf(criteriaCondition.getProtectedArea().getId()))
				.customData("protected_area_logical_name", criteriaCondition.getProtectedArea().getName())
				.customData("user_id", criteriaCondition.getProtectedArea().getUserId())
				.customData("protected_area_warning_id", String.valueOf(criteriaCondition.getCriteriaConfig().getId()))
				.customData("event_id", id)
				.customData("symbol", criteriaCondition.getCriteriaConfig().getSymbol())
				.customData("warning_id", criteriaCondition.getCriteriaConfig().getWarningId())
				.customData("priority", String.valueOf(criteriaCondition.getCriteriaConfig().getPriority()))
				.customData("all_clear", String.valueOf(CriteriaConditionUtils.getAllClearMinutes(criteriaCondition)));
	}

	/**
	 * Numbers the criteria from zero into keys such as condition0_threshold and
	 * condition1_threshold. The duration is the config's interval in seconds and is the same for
	 * every criterion: 1 h 30 min 15 s gives 3600 + 1800 + 15 = 5415.
	 */
	private void setCriterionCustomData(CriteriaCondition criteriaCondition, SystemEvent.SystemEventBuilder eventBuilder) {
		List<Criterion> criterions = CriteriaConditionUtils.getAllCriterions(criteriaCondition);
		int criteriaIndex = 0;
		String prefix = "condition";
		for (Criterion criterion: criterions) {
			eventBuilder.customData(prefix + criteriaIndex + "_product_type", criterion.getProductType());
			eventBuilder.customData(prefix + criteriaIndex + "_product_name", criterion.getProductValue());
			eventBuilder.customData(prefix + criteriaIndex + "_threshold", criterion.getThresholdValue().toString());
			eventBuilder.customData(prefix + criteriaIndex + "_threshold_sign", criterion.getThresholdSign().toString());
			eventBuilder.customData(prefix + criteriaIndex + "_duration",
					String.valueOf(criteriaCondition.getCriteriaConfig().getTimeInterval().getHours() * 3600 +
					criteriaCondition.getCriteriaConfig().getTimeInterval().getMinutes() * 60 +
					criteriaCondition.getCriteriaConfig().getTimeInterval().getSeconds()));
			criteriaIndex++;
		}
	}

}
