package com.landetia.fire.server.service.eventsandalerts.check;

import com.landetia.fire.lightning.LightningEvent;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.RadarPolygons;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.platform.event.service.api.DtoEvent;

import java.util.List;
import java.util.Set;

/**
 * Builds Focus events from LTZ polygons, radar polygons or lightning strikes. It also narrows
 * event sets by time.
 */
public interface FocusEventFactory {

	/**
	 * Build some Focus Events from the times and polygons provided, once the oldest LTZ
	 * time plus the all-clear period is before the report time. They will:
	 * <ul>
	 * <li>have a location in the centre of the provided polygon</li>
	 * <li>have the time set from the provided time</li>
	 * </ul>
	 *
	 * @param cc
	 * 		The criteria condition to build the event for
	 * @param filteredPolys
	 * 		The polygons to convert
	 * @param reportTime
	 * 		The time the data is reported at
	 * @return A non-null, possibly empty, set of events
	 */
	Set<DtoEvent> buildPersistentLtzEvents(
			CriteriaCondition cc,
			List<WellKnownTextType> filteredPolys,
			DateTime reportTime
	);

	/**
	 * Build some Focus Events from the times and polygons provided. They will:
	 * <ul>
	 * <li>have a location in the centre of the provided polygon</li>
	 * <li>have the time set from the provided time</li>
	 * </ul>
	 * @param criteriaCondition Criteria config
	 * @param polys
	 *            The polygons to convert
	 * @param time
	 *            The time the data is reported at
	 * @return A non-null, possibly empty, set of events
	 */
	Set<DtoEvent> buildLtzEvents(
			CriteriaCondition criteriaCondition,
			List<WellKnownTextType> polys,
			DateTime time
	);

	/**
	 * Build some Focus Events from the times and polgons provided. They will:
	 * <ul>
	 * <li>have a location in the centre of the provided polygon</li>
	 * <li>have the time set from the provided time</li>
	 * <li>be caused by the radar passed in</li>
	 * </ul>
	 * @param criteriaCondition Criteria config
	 * @param radarPolygons
	 *            The polygons to convert
	 * @return A non-null, possibly empty, set of events
	 */
	Set<DtoEvent> buildRadarEvents(
			CriteriaCondition criteriaCondition,
			RadarPolygons radarPolygons
	);

	/**
	 * Build one event per lightning event in the list.
	 *
	 * @param criteriaCondition Criteria config
	 * @param lightningList List of lightning events to attach.
	 * @return A non-null, possibly empty, set of events
	 */
	Set<DtoEvent> buildAllEventsToPost(
			CriteriaCondition criteriaCondition,
			List<LightningEvent> lightningList
	);

	/**
	 * Keeps only events whose occurred instant, taken at millisecond precision, equals one of
	 * timesToPost. An empty timesToPost gives an empty set. The result is a new set, and the input
	 * set is left as it is.
	 */
	Set<DtoEvent> filterEventsFromTimes(Set<DtoEvent> events, Set<DateTime> timesToPost);
}
