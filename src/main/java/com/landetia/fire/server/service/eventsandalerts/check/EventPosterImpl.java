/*
 * Posts the events produced by criteria checks to the event service, with two extra paths. For
 * group criteria, the group comes from the condition cache and the criteria cache picks which
 * events go out. When an active member of the group has a higher priority number than the posting
 * condition, alerts for the posting config are stopped at the earliest event time. For persistent
 * criteria, event times are split per source and compared with cached positive times, so events
 * are posted only once a run of times outlasts the configured interval. The times are written back
 * to the criteria cache and the chosen events go through postEvents, with RunStats timers logged
 * around each public path.
 */
package com.landetia.fire.server.service.eventsandalerts.check;

import com.google.common.collect.ImmutableSet;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaCondition;
import com.landetia.fire.server.dto.eventsandalerts.CriteriaConditionGroup;
import com.landetia.fire.server.dto.eventsandalerts.PersistentCheckResult;
import com.landetia.fire.server.service.event.AlertDeactivator;
import com.landetia.fire.server.service.event.FireAlertService;
import com.landetia.fire.shared.dto.Alert;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.eventsandalerts.CriteriaType;
import com.landetia.fire.shared.dto.eventsandalerts.TimeInterval;
import com.landetia.fire.util.RunStats;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.platform.event.service.api.EventService;

import java.time.Instant;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @see EventPoster
 */
@Service("eventPoster")
public class EventPosterImpl implements EventPoster {

	private static final Logger LOG = LoggerFactory.getLogger(EventPosterImpl.class);

	private static final RunStats EVENT_POSTER = new RunStats("Event Posting");

	private static final RunStats GROUP_EVENT_STATS = new RunStats("EventPosterImpl.handleGroupEvents");
	private static final RunStats PERSISTENT_EVENT_STATS = new RunStats("EventPosterImpl.postPersistentEvents");

	@Inject
	private FocusEventFactory focusEventFactory;
	@Inject
	private EventService eventService;
	@Inject
	private FireAlertService fireAlertService;
	@Inject
	private CriteriaCacheService criteriaCacheService;
	@Inject
	private CriteriaConditionCache conditionCache;
	@Inject
	private AlertDeactivator alertDeactivator;

	@Override
	public void postEvents(CriteriaCondition criteriaCondition, Set<DtoEvent> events) {

		// Null or empty input returns before the timer starts, so nothing is logged for it.
		if (events == null || events.isEmpty()) {
			return;
		}

		EVENT_POSTER.startLog();

		// Group conditions may post fewer events than were given, or none; other types post the
		// whole set.
		boolean isGroup = criteriaCondition.getCriteriaConfig().getCriteriaType().equals(CriteriaType.GROUP);

		Set<DtoEvent> eventsToPost = events;
		if (isGroup) {
			eventsToPost = handleGroupEvents(criteriaCondition, events);
		}

		eventsToPost.forEach(e -> eventService.postEvent(e));

		EVENT_POSTER.endLog();
		// The first two values differ only when group handling dropped events.
		LOG.info("Posted {} events of {} for area {}/{}, stats: {}", eventsToPost.size(), events.size(),
				criteriaCondition.getProtectedArea().getName(),
				criteriaCondition.getCriteriaConfig().getName(),
				EVENT_POSTER
		);
	}

	/**
	 * Throws CriteriaConditionException when the condition's config id has no group in the cache.
	 * When the criteria cache selects nothing, the timer is stopped and an immutable empty set is
	 * returned without any priority check.
	 */
	private Set<DtoEvent> handleGroupEvents(CriteriaCondition criteriaCondition, Set<DtoEvent> events) {

		GROUP_EVENT_STATS.startLog();

		CriteriaConditionGroup group = conditionCache
				.getGroup(criteriaCondition.getCriteriaConfig().getId())
				.orElseThrow(() -> new CriteriaConditionException("Group absent from cache"));
		Set<DtoEvent> eventsToPost = criteriaCacheService.handleConditionGroup(criteriaCondition, events);

		if (eventsToPost.isEmpty()) {
			GROUP_EVENT_STATS.endLog();
			return ImmutableSet.of();
		}

		// Only the first active member found is compared; with none active, the selected events
		// are returned unchanged.
		Optional<CriteriaCondition> active = group.getCriteriaConditions().stream()
				.filter(CriteriaCondition::getActive)
				.findFirst();

		if (active.isPresent()) {
			int activePriority = active.get().getCriteriaConfig().getPriority();
			int currPriority = criteriaCondition.getCriteriaConfig().getPriority();
			// A larger number on the active member triggers deactivation, e.g. active 3 against
			// current 1; equal numbers do not.
			if (activePriority > currPriority) {

				// Deactivate prior active alerts.
				JxDateTime dateFrom = JxDateTimeBuilder.fromNow().minusDays(2);

				// Alert expiry time is set to the earliest event time.
				Instant expiryTime = getEarliestTime(eventsToPost);
				Long paw = criteriaCondition.getCriteriaConfig().getId();

				// The lookup uses a null end argument and this condition's own config id, not the
				// active member's, and each alert found goes to the deactivator.
				List<Alert> activeAlerts = fireAlertService.getAlertsForConfig(dateFrom, null, paw);
				activeAlerts.forEach(a -> alertDeactivator.stop(a, expiryTime));

				LOG.debug("New active alert(s) at priority {}, deactivating {} alerts " +
									"at priority {} for {}/{}",
						currPriority, activeAlerts.size(), activePriority,
						group.getProtectedArea().getName(),
						group.getGroupConfig().getName()
				);
			}

			// The timer is stopped on both branches so the startLog above is always matched before
			// returning.
			GROUP_EVENT_STATS.endLog();
			LOG.info("Handled {} active priority and {} current priority grouped events " +
							"for {}/{}, stats: {}",
					activePriority, currPriority,
					group.getProtectedArea().getName(),
					group.getGroupConfig().getName(),
					GROUP_EVENT_STATS
			);
		} else {
			GROUP_EVENT_STATS.endLog();
		}

		return eventsToPost;
	}

	/**
	 * Each source is handled on its own. A source takes the no-priors path when the condition has
	 * no cached results, none for this source, or an empty cached set; otherwise the prior path
	 * uses the earliest cached time. Sources with no events are skipped and their cache is left
	 * untouched.
	 */
	@Override
	public void postPersistentEvents(CriteriaCondition criteriaCondition, Set<DtoEvent> events, Set<String> sources) {
		PERSISTENT_EVENT_STATS.startLog();

		// Previously cached positive times, per source.
		Optional<List<PersistentCheckResult>> previousTimes = criteriaCondition.getPositiveTimes();
		TimeInterval timeInterval = criteriaCondition.getCriteriaConfig().getTimeInterval();

		for (String source : sources) {
			// Times are built from each event's occurred instant in milliseconds, the same way
			// filterEventsFromTimes builds them, so the later set lookups match.
			Set<DateTime> newTimesForRadar = filterTimesForRadar(events, source);

			if (newTimesForRadar.isEmpty()) {
				continue;
			}
			// Only this source's events are posted for its times.
			Set<DtoEvent> sourceEvents = events.stream()
					.filter(ev -> ev.getSource().equals(source)).collect(Collectors.toSet());

			if (!previousTimes.isPresent()) {
				postPersistentEventsNoPriors(criteriaCondition, sourceEvents, timeInterval, newTimesForRadar, source);
			} else {
				Optional<PersistentCheckResult> oldResult = previousTimes.get().stream()
						.filter(pcr -> pcr.getSource().equals(source))
						.findAny();

				if (oldResult.isPresent() && !oldResult.get().getPreviousTimes().isEmpty()) {
					postPersistentEventsWithPriors(criteriaCondition, sourceEvents, oldResult.get().getPreviousTimes(),
							timeInterval, newTimesForRadar, source);
				} else {
					postPersistentEventsNoPriors(criteriaCondition, sourceEvents, timeInterval, newTimesForRadar, source);
				}
			}
		}

		PERSISTENT_EVENT_STATS.endLog();
		// The count logged is every input event, not just those posted.
		LOG.info("Posted {} persistent events from {} sources for {}/{}, stats: {}",
				events.size(), sources.size(),
				criteriaCondition.getProtectedArea().getName(),
				criteriaCondition.getCriteriaConfig().getName(),
				PERSISTENT_EVENT_STATS
		);
	}

	/**
	 * Without prior times, posting depends only on the new times. If a run lasts beyond the
	 * interval, its qualifying times are cached and the matching events posted. Otherwise the run
	 * ending near now is cached so that a later check can continue it.
	 */
	private void postPersistentEventsNoPriors(CriteriaCondition criteriaCondition, Set<DtoEvent> events,
									TimeInterval timeInterval, Set<DateTime> newTimes, String source) {
		Set<DateTime> timesToPost = filterTimesToPost(newTimes, timeInterval);

		if (!timesToPost.isEmpty()) {
			events = focusEventFactory.filterEventsFromTimes(events, timesToPost);
			criteriaCacheService.addNewPositiveTimesToCache(criteriaCondition, source, timesToPost);
			postEvents(criteriaCondition, events);
		} else {
			// Threshold not reached yet: cache the recent run of times.
			Set<DateTime> timesToCache = filterTimesToCache(newTimes);
			criteriaCacheService.addNewPositiveTimesToCache(criteriaCondition, source, timesToCache);
		}
	}

	/**
	 * The earliest cached time starts the run. With a first time of 10:00 and a 30-minute
	 * interval, the alert time is 10:30: a new 10:20 is cached but not posted, 10:40 is cached and
	 * posted, and 09:50 is neither. When nothing matches, postEvents returns at once.
	 */
	private void postPersistentEventsWithPriors(CriteriaCondition criteriaCondition, Set<DtoEvent> events,
												TreeSet<DateTime> positiveTimes, TimeInterval timeInterval,
												Set<DateTime> newTimes, String source) {
		DateTime firstTime = positiveTimes.first();
		Set<DateTime> newPositiveTimes = new HashSet<>();
		Set<DateTime> timesToPost = new HashSet<>();
		DateTime timeToAlert = firstTime.plusHours(timeInterval.getHours())
				.plusMinutes(timeInterval.getMinutes()).plusSeconds(timeInterval.getSeconds());

		for (DateTime newTime : newTimes) {
			if (newTime.isAfter(firstTime)) {
				newPositiveTimes.add(newTime);
				if (newTime.isAfter(timeToAlert)) {
					timesToPost.add(newTime);
				}
			}
		}

		events = focusEventFactory.filterEventsFromTimes(events, timesToPost);
		criteriaCacheService.addNewPositiveTimesToCache(criteriaCondition, source, newPositiveTimes);
		postEvents(criteriaCondition, events);
	}

	/**
	 * Returns null for an empty set; the only caller passes a set already checked to be non-empty.
	 */
	private static Instant getEarliestTime(Set<DtoEvent> events) {
		Instant early = null;

		for (DtoEvent e : events) {
			Instant time = e.getOccurred();
			early = (early == null || time.isBefore(early)) ? time : early;
		}

		return early;
	}

	/**
	 * Keeps the chain of times reaching back from now with steps under 20 minutes. With now at
	 * 12:00 and times 11:50, 11:35 and 11:00, the first two are kept. 11:00 is not after 11:15,
	 * and because lastTime then stops moving, every earlier time is dropped too.
	 */
	private static Set<DateTime> filterTimesToCache(Set<DateTime> newTimes) {
		TreeSet<DateTime> newTimesOrdAsc = new TreeSet<>(newTimes);
		Set<DateTime> newTimesOrdDesc = newTimesOrdAsc.descendingSet();

		Set<DateTime> timesToCache = new HashSet<>();
		DateTime lastTime = new DateTimeImpl(JxDateTimeBuilder.fromNow());

		// Walk back from now, keeping times that are within 20 minutes of the previously kept one.
		for (DateTime time : newTimesOrdDesc) {
			if (time.isAfter(lastTime.minusMinutes(20))) {
				lastTime = time;
				timesToCache.add(lastTime);
			}
		}

		return timesToCache;
	}

	/**
	 * Scans the times in ascending order and returns each time that ends its run later than the
	 * run start plus the interval. With a one-hour interval and times 10:00, 10:15, 10:30, 10:45,
	 * 11:00 and 11:10, the run starts at 10:00 and its alert time is 11:00, so only 11:10 is
	 * returned. The first time of the scan never reaches the check.
	 */
	private static Set<DateTime> filterTimesToPost(Set<DateTime> newTimes, TimeInterval timeInterval) {
		TreeSet<DateTime> newTimesOrd = new TreeSet<>(newTimes);
		Set<DateTime> timesToPost = new HashSet<>();

		DateTime startTime = null;
		DateTime endTime = null;

		for (DateTime time : newTimesOrd) {

			if (startTime == null) {
				startTime = time;
				endTime = time;
			} else {
				// A gap of 20 minutes or more starts a new run.
				if (!endTime.plusMinutes(20).isAfter(time)) {
					startTime = time;
					endTime = time;
				} else {
					endTime = time;
				}

				DateTime timeToAlert = startTime.plusHours(timeInterval.getHours())
						.plusMinutes(timeInterval.getMinutes()).plusSeconds(timeInterval.getSeconds());

				if (endTime.isAfter(timeToAlert)) {
					timesToPost.add(endTime);
				}
			}
		}

		return timesToPost;
	}

	/**
	 * Sub-millisecond parts of the occurred instant are dropped.
	 */
	private static Set<DateTime> filterTimesForRadar(Set<DtoEvent> events, String source) {
		return events
				.stream()
				.filter(ev -> ev.getSource().equals(source))
				.map(ev -> new DateTimeImpl(JxDateTimeBuilder.fromMillis(ev.getOccurred().toEpochMilli())))
				.collect(Collectors.toSet());
	}
}
