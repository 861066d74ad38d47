/*
 * Keeps event lists keyed by time in one concurrent map and the instant each was stored in
 * another, so recent entries can expire. A pending list marks times whose events are being
 * fetched: a fetcher calls addPendingRequest, others call getEventsWhenAvailable, which polls
 * until setEventsForTime stores the list and clears the mark, or until a minute passes. The cache
 * is capped at one hundred keys by evicting the earliest time.
 */
package com.landetia.fire.server.service.event;

import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.dto.EventWithProtectedAreaIds;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang.time.DateUtils;

public class FireEventCacheImpl implements FireEventCache
{
    // Maximum number of cached entries in hashmaps before cleanup
    private static final int MAXIMUM_CACHE_ENTRIES = 100;

    // Maximum valid time for cached data in milliseconds
    private static final long MAXIMUM_CACHE_VALID_TIME = 5000;

    // Timeout for pending event requests in seconds
    private static final long PENDING_REQUEST_TIMEOUT = 60;

    // Cache for events
    private final Map<DateTime, List<EventWithProtectedAreaIds>> cache = new ConcurrentHashMap<>();

    // Cache timestamps for event requests
    private final Map<DateTime, Instant> cacheTimes = new ConcurrentHashMap<>();

    // List of pending requests for events
    private final List<DateTime> pendingRequests = new CopyOnWriteArrayList<>();

    /**
     * Entries for times within the last twenty minutes expire five seconds after storage, and
     * older times stay valid until evicted. Example: a time ten minutes ago that was cached six
     * seconds ago is removed from both maps and false is returned, while a time one hour ago still
     * reports true however long ago it was cached.
     */
    @Override
    public boolean haveEventsForTime(DateTime time)
    {
        // Check whether the cache needs to be refreshed
        Instant cachedAt = cacheTimes.get(time);
        if (cachedAt != null)
        {
            long timeTwentyMinutesAgo =
                    DateUtils.addMinutes(new Date(), -20).getTime();

            if (time.getMillis() > timeTwentyMinutesAgo
                    && Duration
                            .between(cachedAt, Instant.now())
                            .toMillis() > MAXIMUM_CACHE_VALID_TIME)
            {
                // Cache is stale for time range of last 20 minutes. Drop the
                // entry so that it gets refreshed
                cacheTimes.remove(time);
                cache.remove(time);
                return false;
            }
        }

        return cache.containsKey(time);
    }

    @Override
    public boolean requestPendingForTime(DateTime time)
    {
        // Iterates a snapshot of the copy-on-write list, so concurrent adds or removes do not
        // disturb the scan.
        Iterator<DateTime> pendingRequestsIter = pendingRequests.iterator();
        DateTime currentTime;
        while (pendingRequestsIter.hasNext())
        {
            currentTime = pendingRequestsIter.next();
            if (currentTime.equals(time))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addPendingRequest(DateTime time)
    {
        // Duplicates are kept, and each later remove call drops only the first equal element.
        pendingRequests.add(time);
    }

    @Override
    public List<EventWithProtectedAreaIds> getEventsForTime(DateTime time)
    {
        // Does not check expiry, unlike haveEventsForTime. An unknown time yields a new empty list
        // rather than null.
        if (cache.containsKey(time))
        {
            return cache.get(time);
        }

        return new ArrayList<>();
    }

    @Override
    public List<EventWithProtectedAreaIds> getEventsWhenAvailable(
            DateTime time)
    {
        // Waits in 100 ms steps while the time is pending, measured in whole epoch seconds, so
        // there are roughly 600 sleeps before the 60 second limit.
        long startTime = Instant.now().getEpochSecond();
        while (requestPendingForTime(time) && Instant.now().getEpochSecond()
                - startTime < PENDING_REQUEST_TIMEOUT)
        {
            createDelay();
        }

        // After a timeout the pending mark is dropped so later callers do not wait again. The
        // result may then be an empty list.
        if (requestPendingForTime(time))
        {
            pendingRequests.remove(time);
        }
        return getEventsForTime(time);
    }

    @Override
    public void setEventsForTime(DateTime time,
            List<EventWithProtectedAreaIds> events)
    {
        // Before inserting, a full cache drops the entry with the earliest time key, found by a
        // linear scan. This also happens when the key is already present.
        if (cache.size() >= MAXIMUM_CACHE_ENTRIES)
        {
            // Remove oldest cache entry
            Iterator<Map.Entry<DateTime, List<EventWithProtectedAreaIds>>> entryIter =
                    cache.entrySet().iterator();
            DateTime oldestTime = null;
            while (entryIter.hasNext())
            {
                DateTime currentTime = entryIter.next().getKey();
                if (oldestTime == null || currentTime.isBefore(oldestTime))
                {
                    oldestTime = currentTime;
                }
            }

            cache.remove(oldestTime);
            cacheTimes.remove(oldestTime);
        }

        if (cache.containsKey(time))
        {
            cache.remove(time);
            cacheTimes.remove(time);
        }

        // These puts store the new list and a fresh storage instant, restarting the five second
        // validity.
        cache.put(time, events);
        cacheTimes.put(time, Instant.now());

        // Always remove request from pending requests list
        pendingRequests.remove(time);
    }

    /**
     * Restores the interrupt flag instead of propagating InterruptedException, so the polling loop
     * keeps running to its timeout.
     */
    private static void createDelay()
    {
        try
        {
            Thread.sleep(100);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }
}
