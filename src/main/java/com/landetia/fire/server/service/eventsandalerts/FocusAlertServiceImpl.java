/*
 * Runs a scheduled alert check over warning plans and posts system events when their alert
 * conditions are met. Each run rebuilds all warning plans and skips any plan equal to the one
 * cached under its protected area warning id. For a changed plan it drops the radars whose
 * criteria plans are unchanged, turns the rest into plan data and gets event polygons from it. A
 * zero time interval posts events at once. Otherwise a per-warning persistence entry gathers
 * polygons until the latest polygon time reaches the entry's first time plus the interval. setup
 * must run before any check, because it assigns the caches.
 */
package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.server.service.event.GeometryException;
import com.landetia.fire.server.service.event.GeometryService;
import com.landetia.fire.server.service.eventsandalerts.housekeeping.EventsAndAlertsConfig;
import com.landetia.fire.server.service.preconfiguredproduct.PreconfiguredProductException;
import com.landetia.fire.server.service.ProtectedAreaService;
import com.landetia.fire.shared.dto.AlertCode;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.eventsandalerts.Criteria;
import com.landetia.fire.shared.dto.eventsandalerts.CriteriaPlan;
import com.landetia.fire.shared.dto.eventsandalerts.EventPolygons;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutablePersistentEventPolygons;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableTimeInterval;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableWarningPlan;
import com.landetia.fire.shared.dto.eventsandalerts.PersistentEventPolygons;
import com.landetia.fire.shared.dto.eventsandalerts.TimeInterval;
import com.landetia.fire.shared.dto.eventsandalerts.WarningPlan;
import com.landetia.fire.shared.dto.eventsandalerts.WarningPlanData;
import com.landetia.fire.shared.dto.eventsandalerts.WarningPolygons;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.dto.protectedarea.WellKnownTextType;
import com.landetia.fire.shared.util.eventsandalerts.EventTimeUtil;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.cacheutils.CacheAccess;
import com.landetia.platform.cacheutils.EhCacheAccess;
import com.landetia.platform.core.shared.dto.Point2d;
import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.platform.event.service.api.EventService;
import com.landetia.platform.event.service.api.Events;
import com.landetia.platform.event.service.api.SystemEvent;

import java.time.Instant;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import net.sf.ehcache.Ehcache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * Periodically requests data on the received warning plans and issues alerts accordingly.
 * An older alert check, not a bean: the server's alert check is AlertCheckManagerImpl's.
 */
public final class FocusAlertServiceImpl implements FocusAlertService
{
	private static final Logger LOG = LoggerFactory.getLogger( FocusAlertServiceImpl.class );

	@Inject
	private WarningPlanService warningPlanService;
	
	@Inject
	private CacheManager cacheManager;

	@Inject
	private WarningPolygonsService warningPolygonsService;

	@Inject
	private GeometryService geometryService;

	@Inject
	private EventService eventService;

	@Inject
	private ProtectedAreaService protectedAreaService; 
	
	@Inject
	private EventsAndAlertsConfig config;
	
	/**
	 * Keyed by protected area warning id; holds the full plan from the last check so the next run
	 * can compare against it.
	 */
	private CacheAccess<Long, WarningPlan> warningPlanCache;

	/**
	 * Keyed by protected area warning id; holds the first reading time and the gathered polygons
	 * of a running persistence timer, and a null entry means the timer is reset.
	 */
	private CacheAccess<Long, PersistentEventPolygons> persistentAlertCache;
	
	/**
	 * Keyed by a "start_end" string of a polygon's time range; entries are only evicted here,
	 * never written.
	 */
	private Cache eventCache;

	private FocusAlertServiceImpl()
	{
	}

	@PostConstruct
	public void setup()
	{
		// Clearing the plan and persistence caches at startup makes the first run treat every plan
		// as unchecked and every timer as unstarted; the assert only runs when assertions are
		// enabled, so otherwise a missing cache fails at clear().
		Cache warningPlanCacheImpl = cacheManager.getCache( "fire.warningPlanData" );
		assert( warningPlanCacheImpl != null );
		warningPlanCacheImpl.clear();
		warningPlanCache =
				new EhCacheAccess<Long, WarningPlan>( (Ehcache) warningPlanCacheImpl.getNativeCache(),
						5 );
		
		Cache persistentAlertCacheImpl = cacheManager.getCache( "fire.persistentAlert" );
		assert( persistentAlertCacheImpl != null );
		persistentAlertCacheImpl.clear();
		persistentAlertCache =
				new EhCacheAccess<Long, PersistentEventPolygons>( (Ehcache) persistentAlertCacheImpl.getNativeCache(),
						5 );
		
		// The event cache is not cleared here; postEvents evicts only the ranges it touches.
		eventCache = cacheManager.getCache( "fire.eventData" );
	}

	@Override
	@Scheduled( fixedDelayString = "${events.alerts.check.run.fixedDelay}", initialDelayString = "${events.alerts.check.run.initialDelay}" )
	public void refreshWarningPlans()
	{
		LOG.info( "Alert check started at {}", JxDateTimeBuilder.fromNow() );
		
		Set<WarningPlan> warningPlans = warningPlanService.createAllWarningPlans();
		// A null or empty set only logs, and the run ends without the closing "ended" log.
		if ( warningPlans == null || warningPlans.isEmpty() )
		{
			LOG.info( "No Warning Plans found" );
		}
		else
		{
			LOG.info( "Found {} warning plans", warningPlans.size() );
			for ( WarningPlan newPlan : warningPlans )
			{
				if ( newPlan != null )
				{
					// Check for cached plan
					WarningPlan oldPlan = getCachedPlan( newPlan.getProtectedAreaWarning().getId() );
					// A null old plan means the warning was never checked since startup, so it is
					// always checked.
					if ( oldPlan == null || planHasChanged( oldPlan, newPlan ) )
					{
						LOG.info( "Warning Plan with Protected Area Warning id={} needs checking",
								newPlan.getProtectedAreaWarning().getId() );

						// If plan hasn't changed, is still the same product time and/or forecast
						WarningPlan filteredPlan = filterOutAlreadyCheckedProducts( oldPlan, newPlan );
						// filteredPlan is null when every radar's criteria plans equal the cached
						// ones, and then the cached plan stays as it was.
						if ( filteredPlan != null )
						{
							// Get the data
							WarningPlanData newData = warningPlanService.planToData( filteredPlan );

							// The full newPlan, not filteredPlan, is cached, so the next
							// comparison covers every radar; if checkForAlert throws, nothing is
							// cached and the plan is checked again next run.
							LOG.info( "Product data retrieved" );
							
							// Check for alerting conditions met
							checkForAlert( newData );

							// Cache the Warning Plan
							warningPlanCache.putResult( newData.getProtectedAreaWarning().getId(), newPlan );
						}
						else
						{
							LOG.info( "Warning Plan doesn't contain new data" );
						}
					}
				}
			} // for warningPlans
			
			LOG.info( "Alert check ended" );
		}
	}

	
	/**
	 * Throws on null data; when no warning polygons are found it does nothing, leaving any
	 * persistence timer untouched.
	 */
	@Override
	public void checkForAlert( WarningPlanData warningPlanData )
	{
		if ( warningPlanData == null )
		{
			throw new PreconfiguredProductException( "Cannot check null WarningPlanData" );
		}
		
		WarningPolygons warningPolygons = warningPolygonsService.getWarningPolygons( warningPlanData );
		if ( warningPolygons != null )
		{
			Set<EventPolygons> eventPolygons = warningPolygonsService.getEventPolygons( warningPolygons );

			LOG.info( "Checking data for alert, found {} event polygons", eventPolygons == null ? "null" : eventPolygons.size() );
				
			Long protAreaWarningId = warningPlanData.getProtectedAreaWarning().getId();

			// A non-zero time interval means the condition must hold over that span before events
			// are posted.
			boolean isPersistentAlert = isPersistentAlert( warningPlanData );
			
			if ( eventPolygons == null || eventPolygons.isEmpty() )
			{
				// Only an empty reading resets the timer, so one reading with no polygons restarts
				// the whole span.
				if ( isPersistentAlert )
				{
					LOG.info( "Persistence timer reset" );
					// Null or empty PersistentEventPolygons will always reset the timer
					cachePersistentEventPolygons( protAreaWarningId, null );
				}
				LOG.info( "No alert condition met" );
			}
			else
			{
				if ( !isPersistentAlert )
				{
					LOG.info( "Posting non persistent events" );
					// If the time interval is 0 just post events
					postEvents( eventPolygons );
				}
				else
				{
					checkPersistentPolygons( eventPolygons, protAreaWarningId, warningPlanData );
				}
			}
		} // has warning polygons
	}
	
	/**
	 * Handles three cases: no running timer starts one, a timer whose span is reached posts its
	 * gathered polygons and restarts, and otherwise the new polygons are merged into the entry.
	 * For example, with an interval of 0h10m0s, readings at 12:00 and 12:05 are gathered, and a
	 * reading at 12:10 posts the polygons cached so far and starts a new timer at that reading's
	 * earliest time.
	 */
	private void checkPersistentPolygons( Set<EventPolygons> eventPolygons, Long protAreaWarningId, WarningPlanData warningPlanData )
	{
		// Is there an entry in the PersistentAlertCache at the key?
		PersistentEventPolygons persistentEventPolygons = getCachedPersistentEventPolygons( protAreaWarningId );
		
		// Even a first reading can trigger at once if its own polygon times already span the
		// interval.
		if ( persistentEventPolygons == null )
		{
			// If not, add a PersistentEventPolygons object
			PersistentEventPolygons newPep = getNewPersistentEventPolygons( warningPlanData, eventPolygons );

			// Persist it
			cachePersistentEventPolygons( protAreaWarningId, newPep );
			LOG.info( "First positive reading, add to cache" );
			
			// Does this new object need to be posted for alerts?
			if ( isTimeForPersistenceAlertTrigger( newPep, eventPolygons, warningPlanData ) )
			{
				// If yes, post events , reset first time
				postEvents( newPep.getEventPolygons() );
				
				// Update cache - removes any previous entry of the same key
				newPep = getPersistentEventPolygonsWithLastTime( warningPlanData, eventPolygons );
				// The restarted timer begins at the latest polygon time of this reading instead of
				// the earliest.
				cachePersistentEventPolygons( protAreaWarningId, newPep );
			}
		}
		else if ( isTimeForPersistenceAlertTrigger( persistentEventPolygons, eventPolygons, warningPlanData ) )
		{
			// If yes, post events , reset first time
			postEvents( persistentEventPolygons.getEventPolygons() );
			
			// Update cache
			PersistentEventPolygons peps = getNewPersistentEventPolygons( warningPlanData, eventPolygons );
			cachePersistentEventPolygons( protAreaWarningId, peps );
		}
		else
		{
			// If no, get the PersistentEventPolygons adding new EventPolygons
			persistentEventPolygons = getMergedPersistentEventPolygons( protAreaWarningId, eventPolygons );
			
			// Update cache
			cachePersistentEventPolygons( protAreaWarningId, persistentEventPolygons );
		}
	}

	
	/**
	 * Posts every event first, then evicts the cached event data for each polygon's time range so
	 * that later reads of that range are rebuilt.
	 */
	private void postEvents( Set<EventPolygons> eventPolygonsSet )
	{
		Set<DtoEvent> allEvents = getAllEventsToPost( eventPolygonsSet );
		allEvents.forEach( e -> eventService.postEvent( e ) );

		// Clear any cached event data for the same time range
		if ( eventPolygonsSet != null )
			eventPolygonsSet.forEach( this::resetEventCache );
	}

	/**
	 * The cache key is the start and end of the time range holding the polygon time, as given by
	 * EventTimeUtil, joined by an underscore.
	 */
	private void resetEventCache( EventPolygons eventPolygons )
	{
		DateTime time = eventPolygons.getTime();
		DateTime startTime = EventTimeUtil.getStart( time );
		DateTime endTime = EventTimeUtil.getEnd( time );
		String dateRangeAsString = startTime+"_"+endTime;
		eventCache.evictIfPresent( dateRangeAsString );
	}
	
	/**
	 * Returns an empty set for null or empty input; a polygon whose geometry fails is logged and
	 * skipped, while the other polygons still give events.
	 */
	private Set<DtoEvent> getAllEventsToPost( Set<EventPolygons> eventPolygonsSet )
	{
		Set<DtoEvent> allEvents = new HashSet<>();
		
		if ( eventPolygonsSet == null || eventPolygonsSet.isEmpty() )
		{
			return allEvents;
		}
		
		for ( EventPolygons eventPolygons : eventPolygonsSet )
		{
			LOG.info( "Posting {} events", eventPolygons.getPolygons().size() );
	
			// Gather all events for this EventPolygons and then add
			Set<DtoEvent> eventPolygonsEvents = new HashSet<>();
			
			for ( WellKnownTextType polygon : eventPolygons.getPolygons() )
			{
				try
				{
					Set<DtoEvent> polygonEvents = getPolygonEvents( eventPolygons, polygon );
					eventPolygonsEvents.addAll( polygonEvents );
				}
				catch ( GeometryException gEx )
				{
					LOG.error( "Cannot get center of malformed polygon: {}", polygon, gEx);
				}
			}
			
			allEvents.addAll( eventPolygonsEvents );
		}
		
		return allEvents;
	}
	
	/**
	 * When the polygon center lies inside the protected area only one event, at that center, is
	 * made. When the center lies outside, one more event is made at the center of each
	 * intersection with the area, so a polygon crossing the area edge in two pieces gives three
	 * events.
	 */
	private Set<DtoEvent> getPolygonEvents( EventPolygons eventPolygons, WellKnownTextType polygon ) throws GeometryException
	{
		
		Point2d polygonCenter = geometryService.getPolygonCenter( polygon );
		
		//Check if the polygon's center is inside the protected area
		ProtectedArea protectedArea = protectedAreaService.getById( eventPolygons.getProtectedAreaId() );
		
		WellKnownTextType areaPolygon = protectedArea.getMapGeometry();
		
		boolean isPolygonAlert = geometryService.polygonContainsPoint( polygonCenter, areaPolygon );
 
		// Get the intersections between the polygon and the alert area
		Set<WellKnownTextType> intersections = geometryService.intersectPolygons( areaPolygon, polygon );
		
		Set<DtoEvent> polygonEvents = new HashSet<>();
		
		if ( intersections != null && !intersections.isEmpty() && !isPolygonAlert )
		{
			for( WellKnownTextType intersectionPolygon : intersections )
			{
				Point2d intersectionCenter = geometryService.getPolygonCenter( intersectionPolygon );			
				polygonEvents.add( getEvent( eventPolygons, intersectionCenter ) ) ;
			}
		}

		// And the alert polygon itself whether intersection or not
		polygonEvents.add( getEvent( eventPolygons, polygonCenter ) );
		
		return polygonEvents;
	}
	
	/**
	 * Each call makes a fresh random id, used both as the event id and as the "event_id" custom
	 * data. The occurred time comes from the polygon time, while the message carries the current
	 * time.
	 */
	private static DtoEvent getEvent( EventPolygons eventPolygons, Point2d polygonCenter )
	{
		SystemEvent.SystemEventBuilder eventBuilder = Events.systemEventBuilder();
	
		String id = UUID.randomUUID()
				.toString();
		// @formatter:off
		eventBuilder
			.id( id )
			.code( AlertCode.VAI_RADARSW_PROTECTED_AREA.name() )
			.occurred( Instant.ofEpochMilli( eventPolygons.getTime().getMillis() ) )
			.severity( 60 )
			.source( eventPolygons.getRadarId() )
			.message( "New event at " + JxDateTimeBuilder.fromNow() + " near area " + eventPolygons.getProtectedAreaId() + " and radar " + eventPolygons.getRadarId() ) 

			// @formatter:on

			.customData( "longitude", String.valueOf( polygonCenter.getX() ) )

			.customData( "latitude", String.valueOf( polygonCenter.getY() ) )

			.customData( "name", eventPolygons.getName() )

			.customData( "eventType", eventPolygons.getIcon().name() )

			.customData( "protected_area_id", String.valueOf( eventPolygons.getProtectedAreaId() ) )

			.customData( "event_id", id );
		// @formatter:off
		
		int criteriaIndex = 0;
		// Criteria keys are numbered from 0 in iteration order (condition0_, condition1_, ...);
		// product type and product name both take the product value.
		for ( Criteria criteria : eventPolygons.getCriterias() )
		{
			eventBuilder.customData( "condition" + criteriaIndex + "_product_type", criteria.getProductValue() );
			eventBuilder.customData( "condition" + criteriaIndex + "_product_name", criteria.getProductValue() );
			eventBuilder.customData( "condition" + criteriaIndex + "_threshold", criteria.getThresholdValue().toString() );
			// Duration in seconds
			eventBuilder.customData( "condition" + criteriaIndex + "_duration", String.valueOf( (eventPolygons.getTimeInterval().getHours() * 3600) + (eventPolygons.getTimeInterval().getMinutes() * 60) + eventPolygons.getTimeInterval().getSeconds() ) );  
			criteriaIndex++;
		}
		
		return eventBuilder.build();
	}
	
	/**
	 * Removes all CriteriaPlans that are the same as previous.
	 * @param oldPlan
	 * @param newPlan
	 * @return Plan with only new CriterPlans or null
	 */
	private static WarningPlan filterOutAlreadyCheckedProducts( WarningPlan oldPlan, WarningPlan newPlan )
	{
		// With no old plan the new plan is returned as it is; radars present only in the old plan
		// are ignored.
		if ( oldPlan == null )
		{
			return newPlan;
		}
		
		Map<String, Set<CriteriaPlan>> oldCritPlans = oldPlan.getCriteriaPlans();
		Map<String, Set<CriteriaPlan>> newCritPlans = newPlan.getCriteriaPlans();

		Map<String, Set<CriteriaPlan>> filteredCritPlans = new HashMap<>();

		//@formatter:off
		for( Map.Entry<String, Set<CriteriaPlan>> entry : newCritPlans.entrySet() )
		{
			String radarId = entry.getKey();
			// A radar missing from the old plan compares against null, so it is kept.
			if ( !newCritPlans.get( radarId ).equals( oldCritPlans.get( radarId ) ) )
			{
				filteredCritPlans.put( radarId, newCritPlans.get( radarId ) );
			}
		}
		//@formatter:on
		
		if ( filteredCritPlans.isEmpty() )
		{
			return null;
		}
		
		// The cast requires the plan to be an ImmutableWarningPlan; withCriteriaPlans returns a
		// copy carrying only the changed radars.
		ImmutableWarningPlan newImmutablePlan = (ImmutableWarningPlan) newPlan;
		return newImmutablePlan.withCriteriaPlans( filteredCritPlans );
	}
	
	/**
	 * Check for differences between plans.
	 * @param oldPlan
	 * @param newPlan
	 * @return True if there is a difference in the plan
	 */
	private static boolean planHasChanged( WarningPlan oldPlan, WarningPlan newPlan )
	{
		// Compares whole plans with equals, so any differing field marks the plan for checking.
		return !oldPlan.equals( newPlan );
	}
	
	private WarningPlan getCachedPlan( Long protectedAreaWarningId )
	{
		// The loader yields null, so a miss returns null.
		return warningPlanCache.getCached( protectedAreaWarningId, () ->
		{
			return null;
		} );
	}
	
	private PersistentEventPolygons getCachedPersistentEventPolygons( Long protectedAreaWarningId )
	{
		return persistentAlertCache.getCached( protectedAreaWarningId, () ->
		{
			return null;
		} );
	}
	
	private void cachePersistentEventPolygons( Long protectedAreaWarningId, PersistentEventPolygons peps )
	{
		persistentAlertCache.putResult( protectedAreaWarningId, peps );
	}
	
	/**
	 * Builds a new set holding the union of cached and new polygons and keeps the cached first
	 * time. It returns null when nothing is cached, and returns the entry unchanged when its
	 * polygon set is null.
	 */
	private PersistentEventPolygons getMergedPersistentEventPolygons( Long protectedAreaWarningId, Set<EventPolygons> newEventPolygons )
	{
		PersistentEventPolygons pep = persistentAlertCache.getCached( protectedAreaWarningId, () -> null );
		
		if ( pep != null && pep.getEventPolygons() != null )
		{
			// Create a new Set object to ensure the old one
			// remains unchanged within the cache
			Set<EventPolygons> mergedEventPolygons = new HashSet<>();
			mergedEventPolygons.addAll( pep.getEventPolygons() );
			mergedEventPolygons.addAll( newEventPolygons );
			
			// New object with merged event polygons
			pep = ( (ImmutablePersistentEventPolygons) pep ).withEventPolygons( mergedEventPolygons );
		}
		
		return pep;		
	}
	
	/**
	 * Only an interval of exactly 0h 0m 0s counts as non-persistent.
	 */
	private static boolean isPersistentAlert( WarningPlanData warningPlanData )
	{
		TimeInterval timeInterval = warningPlanData.getTimeInterval();
		TimeInterval zeroInterval = ImmutableTimeInterval.builder().hours( 0 ).minutes( 0 ).seconds( 0 ).build();
		return !timeInterval.equals( zeroInterval );
	}
	
	/**
	 * For example, a first time of 12:00 and an interval of 0h10m0s give a trigger time of 12:10,
	 * so polygons whose latest time is 12:10 or later trigger.
	 */
	private static boolean isTimeForPersistenceAlertTrigger( PersistentEventPolygons persistentEventPolygons, Set<EventPolygons> eventPolygons, WarningPlanData warningPlanData )
	{
		DateTime cachedFirstTime = persistentEventPolygons.getFirstTime();
		// The last time of this event polygons is equal to the maximum time
		DateTime thisLastTime = getEventPolygonsLastTime( eventPolygons );
		//The ideal time at which the event will trigger an alert;
		TimeInterval timeInterval = warningPlanData.getTimeInterval();
		DateTime idealTriggerTime = cachedFirstTime
				.plusHours( timeInterval.getHours() )
				.plusMinutes( timeInterval.getMinutes() )
				.plusSeconds( timeInterval.getSeconds() );
		
		return thisLastTime.isAfterOrEqual( idealTriggerTime ); 
	}
	
	/**
	 * The timer starts at the earliest polygon time of this reading.
	 */
	private static PersistentEventPolygons getNewPersistentEventPolygons( WarningPlanData warningPlanData, Set<EventPolygons> eventPolygons )
	{
		DateTime firstTime = getEventPolygonsInitialTime( eventPolygons );
		return ImmutablePersistentEventPolygons.builder()
				.timeInterval( warningPlanData.getTimeInterval() )
				.firstTime( firstTime )
				.eventPolygons( eventPolygons )
				.build();		
	}

	/**
	 * Same as getNewPersistentEventPolygons, but the timer starts at the latest polygon time.
	 */
	private static PersistentEventPolygons getPersistentEventPolygonsWithLastTime( WarningPlanData warningPlanData, Set<EventPolygons> eventPolygons )
	{
		DateTime lastTime = getEventPolygonsLastTime( eventPolygons );
		return ImmutablePersistentEventPolygons.builder()
				.timeInterval( warningPlanData.getTimeInterval() )
				.firstTime( lastTime )
				.eventPolygons( eventPolygons )
				.build();		
	}
	
	/**
	 * Sorts the polygon times and takes the first; an empty set would throw, and callers only pass
	 * the non-empty sets that checkForAlert lets through.
	 */
	private static DateTime getEventPolygonsInitialTime( Set<EventPolygons> eventPolygons )
	{
		List<DateTime> eventPolygonsTimes = eventPolygons
				.stream()
				.map( EventPolygons::getTime )
				.sorted( DateTime::compareTo )
				.collect( Collectors.toList() );
		
		return eventPolygonsTimes.get( 0 );
	}

	/**
	 * Sorts the polygon times and takes the last, which is the maximum; an empty set would throw.
	 */
	private static DateTime getEventPolygonsLastTime( Set<EventPolygons> eventPolygons )
	{
		List<DateTime> eventPolygonsTimes = eventPolygons
				.stream()
				.map( EventPolygons::getTime )
				.sorted( DateTime::compareTo )
				.collect( Collectors.toList() );
		
		return eventPolygonsTimes.get( eventPolygonsTimes.size() - 1 );
	}
}
