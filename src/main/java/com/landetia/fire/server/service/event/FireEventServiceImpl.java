/*
 * Serves fire events for a time window, each paired with the ids of the protected areas it falls
 * in. getCachedEvents checks the license, then reads the window from the shared "fire.eventData"
 * cache, keyed by start and end joined with an underscore. On a miss, getEventsFromDataStore pages
 * through all system events of the window, converts them and resolves the areas each one hits. The
 * cached list is then narrowed to protected area alert events whose area is enabled or is -1.
 * ProtectedAreaEventObserver evicts the same key when a new event arrives, so the key format must
 * match in both classes.
 */
package com.landetia.fire.server.service.event;

import com.landetia.fire.server.service.LicenseService;
import com.landetia.fire.server.service.ProtectedAreaService;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.Event;
import com.landetia.fire.shared.dto.EventWithProtectedAreaIds;
import com.landetia.fire.shared.dto.ImmutableEventWithProtectedAreaIds;
import com.landetia.fire.shared.dto.ProtectedAreaAlertEvent;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.exception.IllegalDataAccessException;
import com.landetia.fire.shared.exception.LicenseInvalidException;
import com.landetia.fire.shared.util.eventsandalerts.EventTimeUtil;
import com.landetia.platform.cacheutils.CacheAccess;
import com.landetia.platform.cacheutils.EhCacheAccess;
import com.landetia.platform.data.pagination.request.SliceOffsetPaginationRequest;
import com.landetia.platform.data.pagination.request.SliceOffsetPaginationRequestBuilder;
import com.landetia.platform.data.pagination.response.SliceOffsetPaginationResponse;
import com.landetia.platform.event.data.EventQueryFilter;
import com.landetia.platform.event.service.api.DtoEvent;
import com.landetia.platform.event.service.api.EventService;
import com.landetia.platform.event.service.api.SystemEvent;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import net.sf.ehcache.Ehcache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.stereotype.Service;

@Service("fireEventService")
public class FireEventServiceImpl implements FireEventService {

    private static final Logger LOG = LoggerFactory.getLogger(FireEventServiceImpl.class);

    /**
     * First page only: offset 0, 200 items, with custom data expanded. Later pages are built in
     * getAllEvents with the same limit, and its loop condition relies on that limit.
     */
    private static final SliceOffsetPaginationRequest PAGING_REQUEST =
            new SliceOffsetPaginationRequestBuilder().offset(0).limit(200).addExpansionParameter("customData").build();

    @Inject
    private EventService eventService;
    @Inject
    private ProtectedAreaService protectedAreaService;
    @Inject
    private GeometryService geometryService;
    @Inject
    private LicenseService licenseService;
    @Inject
    private CacheManager cacheManager;
    /**
     * Null until setup runs.
     */
    private CacheAccess<String, List<EventWithProtectedAreaIds>> eventCache;

    @PostConstruct
    public void setup() {
        // The native cache is cast to Ehcache, so the cache named here must be backed by Ehcache
        // or setup fails.
        Cache eventCacheImpl = cacheManager.getCache("fire.eventData");
        eventCache =
                new EhCacheAccess<>((Ehcache) eventCacheImpl.getNativeCache(), 5);
    }

    @Override
    public List<EventWithProtectedAreaIds> getCachedEvents(DateTime start, DateTime end) {
        checkPermissions();
        List<Long> protectedAreaIds =
                protectedAreaService.getEnabled().stream().map(ProtectedArea::getId).collect(Collectors.toList());
        // -1 marks an event that is not tied to a stored area (see getProtectedAreasHit), so such
        // events also pass the filter below.
        protectedAreaIds.add(-1L);
        // Must match the key ProtectedAreaEventObserver builds with "%s_%s", or its eviction
        // misses and stale events are served for this window.
        String dateRangeAsString = start.toString() + "_" + end.toString();
        // The whole window is cached unfiltered, so the filter below uses the areas enabled at
        // call time, not at caching time.
        List<EventWithProtectedAreaIds> events =
                eventCache.getCached(dateRangeAsString, () -> getEventsFromDataStore(start, end));

        List<EventWithProtectedAreaIds> filteredEvents = new ArrayList<>();
        for (EventWithProtectedAreaIds event : events) {
            // Events of other types are dropped here, and so are alerts for an area that is not
            // enabled. Example: enabled areas 3 and 7 give ids [3, 7, -1]; alerts for areas 7 and
            // -1 pass, one for area 5 does not.
            if (event.getEvent() instanceof ProtectedAreaAlertEvent) {
                ProtectedAreaAlertEvent protAreaAlertEv = (ProtectedAreaAlertEvent) event.getEvent();
                if (protectedAreaIds.contains(protAreaAlertEv.getProtectedAreaId())) {
                    filteredEvents.add(event);
                }
            }
        }

        LOG.info("Retrieving events, filtered " + filteredEvents.size() + " out of a total of " + events.size());
        return filteredEvents;
    }

    @Override
    public List<EventWithProtectedAreaIds> getEventsFromStore(DateTime time) {
        // Widens one instant to the window EventTimeUtil gives for it, so every time in that
        // window shares one cache entry.
        return getCachedEvents(EventTimeUtil.getStart(time), EventTimeUtil.getEnd(time));
    }

    /**
     * Uncached full load: one store query per page, then one area lookup per event. The result is
     * sorted newest first, because the comparator compares the second event's time to the first.
     */
    @Override
    public List<EventWithProtectedAreaIds> getEventsFromDataStore(DateTime start, DateTime end) {
        List<Event> events = getAllEvents(start, end);
        List<EventWithProtectedAreaIds> result = new ArrayList<>();
        for (Event e : events) {
            ImmutableEventWithProtectedAreaIds.Builder eventBuilder = ImmutableEventWithProtectedAreaIds.builder().event(e);
            // Events that hit no area get an empty list, not null.
            ArrayList<Long> protectedAreaIds = getProtectedAreasHit(e).stream().map(ProtectedArea::getId)
                    .collect(Collectors.toCollection(ArrayList::new));
            eventBuilder.protectedAreaIds(protectedAreaIds);
            result.add(eventBuilder.build());
        }
        // Sort by event date
        result.sort((e1, e2) -> e2.getEvent().getTime().compareTo(e1.getEvent().getTime()));

        return result;
    }

    @Override
    public List<ProtectedArea> getProtectedAreasHit(Event event) {
        // getEventsFromDataStore calls this for every stored event: only protected area events hit areas.
        if (!(event instanceof ProtectedAreaAlertEvent)) {
            return new ArrayList<>();
        }
        ProtectedAreaAlertEvent paAlertEvent = (ProtectedAreaAlertEvent) event;
        Long protectedAreaId = paAlertEvent.getProtectedAreaId();
        List<ProtectedArea> protectedAreas = new ArrayList<>();
        // Event is in AOI - not a valid protected area id
        if (protectedAreaId == null || protectedAreaId == -1) {
            // With no specific area, every area whose geometry holds the event location is looked
            // up, without a user's context.
            protectedAreas = protectedAreaService.getProtectedAreasForLocationNoUser(event.getLocation());
        } else {
            // Now check if event is within chosen PA

            ProtectedArea chosenProtectedArea = protectedAreaService.getById(protectedAreaId);
            // An id with no stored area, or a location outside the area's map geometry, yields an
            // empty list.
            if (chosenProtectedArea != null) {
                if (geometryService.polygonContainsPoint(event.getLocation(), chosenProtectedArea.getMapGeometry())) {
                    protectedAreas.add(chosenProtectedArea);
                }
            }
        }

        return protectedAreas;
    }

    private List<Event> getAllEvents(DateTime start, DateTime end) {
        EventQueryFilter filter = createFilter(start, end);
        SliceOffsetPaginationResponse<DtoEvent> dtoEvents = eventService.getEvents(PAGING_REQUEST, filter);
        List<Event> events = new ArrayList<>(convertToFireEvents(dtoEvents));
        // Page one came from PAGING_REQUEST at offset 0, so the next page starts at 200.
        int offset = 200;
        // A full page means more may follow. Example: 450 events load as 200, 200 and 50 in three
        // calls; exactly 400 needs a third call that returns an empty page.
        while (dtoEvents.size() == 200) {
            dtoEvents =
                    eventService.getEvents(new SliceOffsetPaginationRequestBuilder().offset(offset).limit(200)
                            .addExpansionParameter("customData").build(), filter);
            events.addAll(convertToFireEvents(dtoEvents));
            offset += 200;
        }
        return events;
    }

    private EventQueryFilter createFilter(DateTime start, DateTime end) {
        EventQueryFilter.EventQueryFilterBuilder filterBuilder =
                new EventQueryFilter.EventQueryFilterBuilder().eventType(SystemEvent.class)
                        .start(Instant.ofEpochMilli(start.getMillis())).end(Instant.ofEpochMilli(end.getMillis()));
        return filterBuilder.build();
    }

    private List<Event> convertToFireEvents(SliceOffsetPaginationResponse<DtoEvent> dtoEvents) {
        List<Event> events = new ArrayList<>();

        for (DtoEvent dtoEvent : dtoEvents) {
            events.add(EventConverter.convertEvent(dtoEvent));
        }
        return events;
    }

    /**
     * Turns a license failure into IllegalDataAccessException and keeps the license message; it
     * runs before any cache or store access.
     */
    private void checkPermissions() {
        try {
            licenseService.validateLicense();
        } catch (LicenseInvalidException e) {
            throw new IllegalDataAccessException("User tried to access events without permission: " + "license error: "
                    + e.getMessage());
        }
    }

}
