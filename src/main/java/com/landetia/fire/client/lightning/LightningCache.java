/*
 * Keeps a single time-sorted in-memory list of lightning events, fed by a websocket listener in
 * one of two modes: a live feed, or historical queries issued for time ranges that callers ask
 * for. needLightning decides whether a requested range is already covered; if it is not, it either
 * switches mode or queues the caller and calls historicalSeek, which may batch rapid requests
 * through a repeating timer. lightningReceived appends incoming batches, trims the list and
 * settles queued callers once a historical query is done. Network-health reports are handled
 * separately: the latest report is cached, and older reports are fetched through pending requests
 * that time out.
 */
package com.landetia.fire.client.lightning;

import com.google.gwt.core.client.JsArray;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.landetia.fire.client.lightning.status.NetworkHealthHistogram;
import com.landetia.fire.client.lightning.status.NetworkHealthHistorical;
import com.landetia.fire.client.lightning.status.NetworkHealthReport;
import com.landetia.fire.client.state.FireState;
import com.landetia.fire.client.state.LayerState;
import com.landetia.fire.client.state.MapState;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.platform.storemodel.client.ListRef;
import com.landetia.platform.storemodel.client.StructRef;
import com.landetia.wx.webcomp.common.ClientLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class LightningCache implements LightningWebSocketListener {
    
    public static final long MIN_TIME_NANOS = Long.MIN_VALUE;
    
    public static final long MAX_TIME_NANOS = Long.MAX_VALUE;
    
    public static final LightningFilter ACCEPT_ALL_EVENTS = (LightningEvent evt) -> true;

    
    /**
     * Once the list grows past this size, checkTrimStart cuts it back to SIZE_TO_TRIM_TO, keeping
     * the newest events.
     */
    private static final int SIZE_TO_TRIM_AT = 50_000;
    
    static final int SIZE_TO_TRIM_TO = 45_000;
    
    /**
     * Seven days in milliseconds (604,800,000), which still fits in an int.
     */
    public static final int MAX_TIME_BACK_MILLIS = 60 * 60 * 24 * 7 * 1000;
    
    private static final boolean DEBUG = false;
    
    /**
     * Ten minutes. Half of it sets how fresh the cached report must be, and it is also the margin
     * added to each historical seek.
     */
    public static final long REPORT_PERIOD_MILLIS = 10 * 60 * 1000;
    
    /**
     * Maximum number of reports asked for by one historical network-health query.
     */
    private static final int REPORT_LIMIT = 10;
    
    private static final LightningCache instance = new LightningCache();
    
    private final MapState mapState;
    
    /**
     * Earliest time from which the list is complete, in nanoseconds. It differs from the oldest
     * event's time after a trim, and it is Long.MIN_VALUE when live mode is reset.
     */
    private long cacheStartNanos = Long.MIN_VALUE;

    private ArrayList<LightningEvent> lightningEvents = new ArrayList<>();
    
    private boolean realtime = true;
    
    /**
     * Last historical query sent. Its range decides which queued callers are satisfied and which
     * are failed, and its source id filters incoming historical messages.
     */
    private LightningQueryParameters historicalQuery = new LightningQueryParameters(Long.MIN_VALUE, Long.MIN_VALUE, 0);
    
    private boolean historicalDone = true;
    
    /**
     * Wall-clock millis of the last historical request sent or message received. historicalSeek
     * batches a new request only within one second of this.
     */
    private long historicalLastTime;
    
    /**
     * Wall-clock millis of the last batched request, used by the buffered timer to stop waiting
     * after 120 s.
     */
    private long historicalRequestTime;
    
    private long historicalQueuedStart;
    
    private long historicalQueuedEnd;
    
    /**
     * Runs every 10 ms while requests are batched. It sends the queued range once the current
     * query is done, or after two minutes without completion, in which case it first fails every
     * waiting caller.
     */
    Timer lightningBufferedRequest = new Timer() {

        @Override
        public void run() {
            long duration = System.currentTimeMillis() - historicalRequestTime;
            if (historicalDone || duration > 120_000) {
                if (!historicalDone) {
                    clearLightningNeeders();
                    historicalDone = true;
                }
                lightningBufferedRequest.cancel();
                historicalSeek(historicalQueuedStart, historicalQueuedEnd);
            }
        }
    };
    
    /**
     * Callers waiting for a range to be loaded. Each one is answered once, with dataAvailable or
     * failedToGetData, and then removed.
     */
    private List<LightningAvailableCallback> lightningNeeders = new ArrayList<>();
    
    private NetworkHealthReport report;
    
    /**
     * Report times in ascending order, replaced by a histogram message and extended by live
     * reports.
     */
    private ArrayList<Long> netHealthHist = new ArrayList<>();
    
    private ArrayList<NetworkHealthPendingRequest> netHealthPending = new ArrayList<>();
    
    /**
     * Re-checks pending network-health requests every 3 s until none remain, so each can fail
     * after its 15 s limit.
     */
    private final Timer netHealthTimeout = new Timer() {
        @Override
        public void run() {
            netHealthPending = NetworkHealthPendingRequest.checkTimeout(netHealthPending);
            if (!netHealthPending.isEmpty()) {
                schedule(3000);
            }
        }
    };
    
    /**
     * Fallback span used when no lightning layer sets a positive span. It is updated by
     * getMillisBack().
     */
    private int lastMillisBack = 25 * 60 * 1000;    //25 minutes

    private LightningCache() {
        mapState = FireState.getInstance().getMapState();
    }

    
    public static LightningCache getInstance() {
        return instance;
    }

    /**
     * Get lightning events for a time period.
     * 
     * @param startTimeNanos start of the period as nanoseconds since the epoch.
     * 
     * @return The slice of lightning events matching criteria.
     *         Returned events sorted by time.
     * Access must be single-threaded.
     */
    public List<LightningEvent> getLightningEvents(long startTimeNanos, long endTimeNanos,
                                                   LightningFilter filter) {
        // binarySearch returns the index of the first event at or after the start, or an exact
        // match. The time check below still skips anything earlier, and the loop stops at the
        // first event past the end.
        ArrayList<LightningEvent> results = new ArrayList<>();
        
        int idx = binarySearch(startTimeNanos);
        int n = lightningEvents.size();
        for (; idx < n; idx++) {
            LightningEvent event = lightningEvents.get(idx);
            long time = event.getTimeNanos();
            
            if (time >= startTimeNanos) {
                if (time > endTimeNanos) {
                    break;
                }
                if (filter.accept(event)) {
                    results.add(event);
                }
            }
        }
        
        return results;
    }
    
    /**
     * When the list is empty the newest time defaults to cacheStartNanos, so only a range ending
     * at or before the cache start counts as present.
     */
    public boolean hasLightning(long requestStart, long requestEnd) {
        return requestStart >= cacheStartNanos &&
               requestEnd <= getNewestEventTime(cacheStartNanos);
    }
    
    /**
     * Tries the cheapest answer first: join an in-flight range that covers this one, answer from
     * the cache, or let live mode cover it. Otherwise it switches to or stays in historical mode,
     * and as a last resort queues the caller and seeks.
     */
    public void needLightning(LightningAvailableCallback callback) {
        long requestStart = callback.getStartTime();
        long requestEnd = callback.getEndTime();

        boolean inprogress = false;
        for (LightningAvailableCallback needer : lightningNeeders) {
            // A queued caller whose range contains this one means a load already in progress will
            // cover it, so no new query is sent.
            if (needer.getStartTime() <= requestStart && needer.getEndTime() >= requestEnd) {
                inprogress = true;
                break;
            }
        }
        
        if (inprogress) {
            lightningNeeders.add(callback);
            return;
        }

        if (requestStart >= cacheStartNanos &&
            requestEnd <= getNewestEventTime(cacheStartNanos)) {

            callback.dataAvailable();
            return;
        }
        
        // This is a point in time, one hour before now, in nanoseconds. Ranges ending after it are
        // left to the live feed.
        long minRealtimeBufDur = (System.currentTimeMillis() - 3_600_000L) * LightningEvent.NANOS_IN_MILLIS;

        if (isRealtime()) {
            // In live mode a range that starts inside the cache and reaches into the last hour
            // will be filled by the feed, so the caller is answered at once.
            if (requestStart >= cacheStartNanos && requestEnd >= minRealtimeBufDur) {
                callback.dataAvailable();
                return;
            }

            ClientLog.info("Switching lightning cache to historical mode back to " +
                           formatRangeNanos(requestStart, requestEnd));
            // Disabling live mode only flips the flag here. The historical query is sent further
            // below.
            setRealtime(false);
        } else {
            boolean startOk = historicalQuery.getStartTime() <= requestStart;
            boolean endOk = historicalQuery.getEndTime() >= requestEnd;
            boolean alreadyQueried = startOk && endOk;

            if (alreadyQueried) {
                if (historicalDone) {
                    callback.dataAvailable();
                } else {
                    lightningNeeders.add(callback);
                }
                return;
            }

            // While the map is animating, the cache stays historical even for recent ranges.
            boolean cur = mapState.getAnimatingStore().getValue();
            if (!cur && requestEnd >= minRealtimeBufDur) {
                ClientLog.info("Switching lightning cache to real-time mode for " +
                               formatRangeNanos(requestStart, requestEnd));
                setRealtime(true);
                callback.dataAvailable();
                return;
            }
            //else stay in historical mode
        }
        
        // If a batched request is pending, callers outside the current query's range are failed
        // before this caller is queued.
        failQueuedLightningNeeders();

        lightningNeeders.add(callback);
        
        // The seek reaches ten minutes past the request. For example, a request ending at 12:00
        // seeks to 12:10, so small forward steps are already cached.
        long nanosForward = REPORT_PERIOD_MILLIS * LightningEvent.NANOS_IN_MILLIS;
        historicalSeek(requestStart, requestEnd+nanosForward);
    }
    
    public void getNetworkHealthProduct(DateTime time, AsyncCallback<NetworkHealthReport> callback) {
        long desiredTime = time.getMillis();
        long now = System.currentTimeMillis();
        // The cached report is used when the desired time is within the last 5 minutes. No
        // historical request is made in that case.
        if (report != null && desiredTime >= now - REPORT_PERIOD_MILLIS/2) {
            callback.onSuccess(report);
            return;
        }
        
        // The request is sent when it is created. The timer only enforces the timeout, and it is
        // started just once while requests are outstanding.
        netHealthPending.add(NetworkHealthPendingRequest.request(desiredTime, callback));
        if (!netHealthTimeout.isRunning()) {
            netHealthTimeout.schedule(3000);
        }
    }
    
    /**
     * The number of milliseconds the cache is maintaining data for the layer.
     * It is either the default or has been set by the layer's property.
     * 
     * @param layer the layer state
     * @return number of milliseconds
     */
    public int getMillisBack(StructRef layer) {
        int millisBack = lastMillisBack;
        if (layer != null && layer.getType().containsKey(LayerState.LIGHTNING_TIME_SPAN_KEY.getKeyString()))
        {
            // A span of zero or less is ignored and the fallback is used.
            int timeSpanMillis = (int)layer.getValueRef(LayerState.LIGHTNING_TIME_SPAN_KEY).getValue();
            if (timeSpanMillis > 0) {
                millisBack = timeSpanMillis;
            }
        }
        return millisBack;
    }
    
    /**
     * The number of milliseconds the cache is maintaining data for the
     * lightning layers.
     * 
     * @return number of milliseconds
     */
    public int getMillisBack() {
        // Takes the largest span over all layers that carry the span key. For example, layers with
        // 10 and 30 minutes give 30 minutes, which is also stored as the new fallback.
        int millisBack = 0;
        
        ListRef layers = mapState != null ? mapState.getLayers() : null;
        if (layers != null) {
            for (StructRef layer : layers.getRefs())
            {
                if (layer.getType().containsKey(LayerState.LIGHTNING_TIME_SPAN_KEY.getKeyString())) {
                    int timeSpanMillis = (int)layer.getValueRef(LayerState.LIGHTNING_TIME_SPAN_KEY).getValue();
                    millisBack = Math.max(millisBack, timeSpanMillis);
                }
            }
        }
        
        if (millisBack == 0) {
            millisBack = lastMillisBack;
        } else {
            lastMillisBack = millisBack;
        }
        
        return millisBack;
    }
    
    @Override
    public String toString() {
        // Builds a small JSON-like string holding the event count and, when the list is not empty,
        // the span from cacheStartNanos to the newest event.
        String json = "{\"cnt\":" + lightningEvents.size();
        
        if (isEmpty()) {
            return json + '}';
        }

        return json +
               ", \"span\":" + formatRangeNanos(getStartTime(), getNewestEventTime())
                +'}';
    }
    
    @Override
    public void notifyStateChange(int state) {
        // Any state change fails pending historical lightning and network-health callers. State 1
        // then restarts the live feed and re-subscribes to health data.
        cancelHistoricalRequests();
        if (state == 1) {
            restartRealtime();
            LightningWebSocket ws = LightningWebSocket.getInstance();
            ws.statusFeed(true);
            ws.requestNetworkHealthList();
        }
    }

    @Override
    public void lightningReceived(LightningMessage lightningMessage) {
        // Messages from the mode that is not active, live or historical, are dropped.
        if (realtime != lightningMessage.isRealtime()) {
            return;
        }
        List<LightningEvent> events = lightningMessage.getEventsAsCollection();
        
        if (!realtime) {
            String source = lightningMessage.getSource();
            // Historical messages are only accepted when their source matches the current query's
            // source id, so replies to a superseded query are ignored.
            if (!String.valueOf(historicalQuery.getSourceId()).equals(source)) {
                return;
            }
            historicalDone = lightningMessage.isDone();
            
            // A full page of results, with the count equal to the query limit, replaces the query
            // with one rebuilt from the current query and the last time received. If the message
            // held no events, the newest cached time is used instead.
            if (lightningMessage.getResultsCount() == historicalQuery.getLimit()) {
                long lastEventTime;
                
                int n = events.size();
                if (n == 0) {
                    lastEventTime = getNewestEventTime();
                } else {
                    lastEventTime = events.get(n - 1).getTimeNanos();
                }
                historicalQuery = new LightningQueryParameters(historicalQuery, lastEventTime);
            }
            historicalLastTime = System.currentTimeMillis();
        }

        if (!events.isEmpty()) {
            if (realtime && lightningEvents.isEmpty()) {
                cacheStartNanos = events.get(0).getTimeNanos();
            }
            
            // Batches are expected in time order. A batch that starts before the newest cached
            // event replaces the whole list instead of being merged.
            if (!lightningEvents.isEmpty()) {
                long addOld = events.get(0).getTimeNanos();
                long cacheNew = getNewestEventTime();
                if (addOld >= cacheNew) {
                    // A batch that starts exactly at the newest cached time drops that cached
                    // event, so it is not held twice.
                    if (addOld == cacheNew) {
                        lightningEvents.remove(lightningEvents.size() - 1);
                    }
                    // Trimming happens before the append, so the list can exceed SIZE_TO_TRIM_AT
                    // by up to one batch until the next message arrives.
                    checkTrimStart();
                } else {
                    lightningEvents.clear();
                    if (realtime) {
                        cacheStartNanos = events.get(0).getTimeNanos();
                    }
                }
            }

            lightningEvents.addAll(events);
            // The last lightning time is published to the map in live mode, but for historical
            // data only once the query is complete.
            if (realtime || historicalDone) {
                mapState.getLightingLastTimeStore().setValue(getNewestEventTime(), true);
            }
        }
        
        // When the query finishes, callers inside its range are answered. Any left over are
        // failed, so no caller waits forever.
        if (!realtime && isHistoricalDone()) {
            long endTime = historicalQuery.getEndTime();

            notifyLightningAvailable(historicalQuery.getStartTime(), endTime);
            clearLightningNeeders();
        }
    }

    @Override
    public void networkHealthHistogramReceived(NetworkHealthHistogram netHealthHist) {
        // Replaces the report-time list rather than merging with it.
        int n = netHealthHist.getReportTimes();
        ArrayList<Long> hist = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            hist.add(Long.valueOf(netHealthHist.getReportTime(i)));
        }
        this.netHealthHist = hist;
    }

    @Override
    public void networkHealthReceived(NetworkHealthReport report) {
        this.report = report;
        
        long reportTime = report.getReportTime();
        if (netHealthHist.isEmpty()) {
            netHealthHist.add(reportTime);
        } else {
            int n = netHealthHist.size();
            // Only a report newer than the last known time is appended, which keeps the list
            // ascending.
            if (reportTime > netHealthHist.get(n-1)) {
                netHealthHist.add(reportTime);
            }
        }
    }

    @Override
    public void networkHealthHistorical(NetworkHealthHistorical netHealthHistorical) {
        netHealthPending = NetworkHealthPendingRequest.checkResponse(netHealthHistorical, netHealthPending);
    }
    
    /**
     * ISO 8601 text from GWT's DateTimeFormat. The nanosecond variants below divide down to whole
     * milliseconds first.
     */
    public static String formatMillis(long time) {
        return DateTimeFormat.getFormat(DateTimeFormat.PredefinedFormat.ISO_8601).format(new Date(time));
    }

    public static String formatNanos(long time) {
        return formatMillis(time / LightningEvent.NANOS_IN_MILLIS);
    }
    
    public static String formatRangeMillis(long startTime, long endTime) {
        return '{'+"\"start\":\""+formatMillis(startTime)+
                 "\",\"end\":\""+formatMillis(endTime)+'"'
                +'}';
    }

    public static String formatRangeNanos(long startTime, long endTime) {
        return formatRangeMillis(startTime / LightningEvent.NANOS_IN_MILLIS, endTime / LightningEvent.NANOS_IN_MILLIS);
    }
    
    /**
     * These variants return the given default when the list is empty, instead of reading an
     * element that does not exist.
     */
    private long getOldestEventTime(long defVal) {
        return isEmpty() ? defVal : getOldestEventTime();
    }    
    private long getNewestEventTime(long defVal) {
        return isEmpty() ? defVal : getNewestEventTime();
    }

    public boolean isHistoricalDone() {
        //historicalDone flag is set true when done message is received
        //but there may be another message already queued by lightningBufferedRequest.
        return historicalDone && !lightningBufferedRequest.isRunning();
    }
    
    private boolean isRealtime() {
        return realtime;
    }
    
    /**
     * Only a real change acts. Turning live mode on cancels historical work, switches the feed
     * off, clears the list and start time, then subscribes again with a 7-day window and a
     * 45,000-event limit.
     */
    private void setRealtime(boolean enable) {
        if (enable != realtime) {
            realtime = enable;
            if (realtime) {
                cancelHistoricalRequests();
                LightningWebSocket.getInstance().lightningFeed(false, MAX_TIME_BACK_MILLIS, SIZE_TO_TRIM_TO);
                lightningEvents.clear();
                cacheStartNanos = Long.MIN_VALUE;
                LightningWebSocket.getInstance().lightningFeed(true, MAX_TIME_BACK_MILLIS, SIZE_TO_TRIM_TO);
            }
        }
    }

    /**
     * Sends a historical query for the part of the range not yet cached. It returns early when the
     * cache already covers the range, or when a query is still running and the last activity was
     * under a second ago; in that case the range is queued for the buffered timer.
     */
    private void historicalSeek(long startTime, long endTime) {
        setRealtime(false);
        int limit = SIZE_TO_TRIM_TO;

        //check if data already available
        long lightningStart = Long.MAX_VALUE;
        long lightningEnd = Long.MIN_VALUE;
        if (!isEmpty()) {
            lightningStart = getStartTime();
            lightningEnd = getNewestEventTime();
        }
        // The start must lie in [cacheStartNanos, newest event). An empty list gives the range
        // MAX_VALUE..MIN_VALUE, so the start is never available then.
        boolean startTimeAvail = startTime < lightningEnd &&
                                 startTime >= lightningStart;

        if (startTimeAvail) {
            if (endTime <= lightningEnd) {
                notifyLightningAvailable(startTime, endTime);
                return;
            }
            //start is already cached, so only request data after the cached end
            limit = binarySearch(startTime);
            if (limit == 0) {
                notifyLightningAvailable(startTime, endTime);
                return;
            }
            startTime = lightningEnd + 1;
        }

        long now = System.currentTimeMillis();
        if (!historicalDone) {
            long waitMillis = now - historicalLastTime;
            if (waitMillis < 1_000) {
                //set new endtime and reset queue timer
                if (startTime < historicalQueuedStart ||
                    startTime > historicalQueuedEnd) {
                    failQueuedLightningNeeders();
                    historicalQueuedStart = startTime;
                }
                historicalQueuedEnd = endTime;
                historicalRequestTime = now;
                if (!lightningBufferedRequest.isRunning()) {
                    lightningBufferedRequest.scheduleRepeating(10);
                }
                return;
            }
        }

        // A start that is not cached discards the list, since the new data will not join up with
        // it.
        if (!startTimeAvail) {
            lightningEvents.clear();
            cacheStartNanos = startTime;
        }
        historicalDone = false;
        historicalLastTime = now;
        historicalQuery = new LightningQueryParameters(startTime, endTime, limit);
        LightningWebSocket.getInstance().requestHistoricalLightning(historicalQuery);
    }
    
    private int binarySearch(long startTimeNanos) {
        int idx = binarySearchRaw(startTimeNanos);
        // Collections.binarySearch returns -(insertion point) - 1 when there is no match. For
        // example, -4 becomes index 3.
        if (idx < 0) { //Not exact match
            idx = -idx - 1;
        }
        return idx;
    }
    
    /**
     * Wrapper for Collections.binarySearch
     * 
     * @param startTimeNanos time to search for in nanoseconds
     * @return result index at matching or +1 point, see Collections.binarySearch.
     */
    private int binarySearchRaw(long startTimeNanos) {
        // Compares events by nanosecond time against a key event built from the start time in
        // milliseconds, and relies on the list being sorted by time.
        return Collections.binarySearch(lightningEvents,
            LightningEvent.createTimeKey(startTimeNanos / (double) LightningEvent.NANOS_IN_MILLIS),
            (LightningEvent a, LightningEvent b) -> {
                long aTime = a.getTimeNanos();
                long bTime = b.getTimeNanos();
                return Long.compare(aTime, bTime);
            }); 
    }

    private void checkTrimStart() {
        int n = lightningEvents.size();
        // Worked example: with 50,001 events, startKeepIdx is 5,001, so indices 0 to 5,000 are
        // dropped. cacheStartNanos becomes the time of event 5,000 plus one nanosecond, so the
        // kept data counts as complete only from there.
        if (n > SIZE_TO_TRIM_AT) {
            ArrayList<LightningEvent> newEvents = new ArrayList<>(SIZE_TO_TRIM_TO);
            int startKeepIdx = n - SIZE_TO_TRIM_TO;
            for (int i = startKeepIdx; i < n; i++) {
                newEvents.add(lightningEvents.get(i));
            }

            cacheStartNanos = lightningEvents.get(startKeepIdx-1).getTimeNanos() + 1;
            
            lightningEvents = newEvents;
        }
    }
    
    private void restartRealtime() {
        // Turning live mode off first forces setRealtime(true) to run its full reset even when the
        // cache is already live.
        setRealtime(false);
        setRealtime(true);
    }
    
    private boolean isEmpty() {
        return lightningEvents.isEmpty();
    }
    
    private LightningEvent getOldestEvent() {
        return lightningEvents.get(0);
    }

    private LightningEvent getNewestEvent() {
        int idx = lightningEvents.size() - 1;
        return lightningEvents.get(idx);
    }
    
    private long getOldestEventTime() {
        return getOldestEvent().getTimeNanos();
    }
    
    private long getStartTime() {
        return cacheStartNanos;
    }

    private long getNewestEventTime() {
        return getNewestEvent().getTimeNanos();
    }
    
    private void cancelLightningRequests() {
        historicalDone = true;
        if (lightningBufferedRequest.isRunning()) {
            lightningBufferedRequest.cancel();
        }
        clearLightningNeeders();
    }
    
    private void cancelNetworkHealthRequests() {
        ArrayList<NetworkHealthPendingRequest> oldPending = netHealthPending;
        netHealthPending = new ArrayList<>();
        for (NetworkHealthPendingRequest pending : oldPending) {
            // Each caller gets its own exception. fail ignores requests that have already been
            // answered.
            Throwable err =  new Exception("Network connection reset");
            pending.fail(err);
        }
    }
    
    private void cancelHistoricalRequests() {
        cancelLightningRequests();
        cancelNetworkHealthRequests();
    }
    
    private void clearLightningNeeders() {
        if (lightningNeeders.size() > 0) {
            // The list is copied and cleared before callbacks run, so a callback that calls
            // needLightning again lands in the fresh list and is not failed.
            List<LightningAvailableCallback> oldNeeders = new ArrayList<>(lightningNeeders);
            lightningNeeders.clear();
            oldNeeders.forEach(LightningAvailableCallback::failedToGetData);
        }
    }
    
    private void failQueuedLightningNeeders() {
        // Acts only while a batched request is pending. Callers inside the current query's range
        // stay queued, and the others are failed.
        if (lightningBufferedRequest.isRunning() && lightningNeeders.size() > 0) {
            long startTime = historicalQuery.getStartTime();
            long endTime = historicalQuery.getEndTime();
            
            List<LightningAvailableCallback> remaining = new ArrayList<>();
            List<LightningAvailableCallback> tonotify = new ArrayList<>();
            
            separateLightningWaiters(remaining, tonotify, startTime, endTime);

            lightningNeeders = remaining;
            tonotify.forEach(LightningAvailableCallback::failedToGetData);
        }
    }
    
    private void notifyLightningAvailable(long startTime, long endTime) {
        if (lightningNeeders.size() > 0) {

            // The range is widened to what is actually cached. While a query is still running, the
            // end is the newest event received so far, or the start when the list is empty.
            startTime = Math.min(startTime, getOldestEventTime(startTime));
            if (historicalDone) {
                endTime = Math.max(endTime, getNewestEventTime(endTime));
            } else {
                endTime = getNewestEventTime(startTime);
            }
            
            List<LightningAvailableCallback> satisifed = new ArrayList<>();
            List<LightningAvailableCallback> unsatisfied = new ArrayList<>();
            
            separateLightningWaiters(satisifed, unsatisfied, startTime, endTime);

            lightningNeeders = unsatisfied;
            satisifed.forEach(LightningAvailableCallback::dataAvailable);
        }
    }
    
    private void separateLightningWaiters(List<LightningAvailableCallback> satisfied,
                                          List<LightningAvailableCallback> unsatisfied,
                                          long startTime, long endTime) {
        for (LightningAvailableCallback needer : lightningNeeders) {
            // A caller counts as satisfied only when its whole range lies inside [startTime,
            // endTime].
            if (needer.getStartTime() >= startTime &&
                needer.getEndTime() <= endTime) {

                satisfied.add(needer);
            } else {
                unsatisfied.add(needer);
            }
        }
    }

    /**
     * One historical network-health lookup. Its callback is answered at most once: with the report
     * nearest the wanted time, or with a failure on timeout or reset.
     */
    private static class NetworkHealthPendingRequest {
        private final LightningQueryParameters query;
        private final AsyncCallback<NetworkHealthReport> callback;
        private final long started;
        private final long desiredMillis;
        private boolean callbackNeeded;

        NetworkHealthPendingRequest(long timeMillis, AsyncCallback<NetworkHealthReport> callback) {
            desiredMillis = timeMillis;
            // The query window is the wanted time plus or minus 301,000 ms (half the report period
            // plus one second), converted to nanoseconds.
            long searchMillis = REPORT_PERIOD_MILLIS / 2 + 1_000;
            long startTimeNanos = (timeMillis - searchMillis) * LightningEvent.NANOS_IN_MILLIS;
            long endTimeNanos = (timeMillis + searchMillis) * LightningEvent.NANOS_IN_MILLIS;
            query = new LightningQueryParameters(startTimeNanos,
                    endTimeNanos, REPORT_LIMIT);
            this.callback = callback;
            started = System.currentTimeMillis();
            callbackNeeded = callback != null;
        }
        
        static NetworkHealthPendingRequest request(long desiredTime, AsyncCallback<NetworkHealthReport> callback) {
            NetworkHealthPendingRequest pending = new NetworkHealthPendingRequest(desiredTime, callback);
            pending.makeRequest();
            return pending;
        }
        
        /**
         * Keeps only requests that this message did not answer and that have not timed out.
         */
        static ArrayList<NetworkHealthPendingRequest> checkResponse(NetworkHealthHistorical msg,
                ArrayList<NetworkHealthPendingRequest> netHealthPending) {
            ArrayList<NetworkHealthPendingRequest> remaining = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (NetworkHealthPendingRequest request : netHealthPending) {
                if (!request.checkSatisfied(msg) && request.checkKeep(now)) {
                    remaining.add(request);
                }
            }
            return remaining;
        }

        public static ArrayList<NetworkHealthPendingRequest> checkTimeout(ArrayList<NetworkHealthPendingRequest> netHealthPending) {
            ArrayList<NetworkHealthPendingRequest> remaining = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (NetworkHealthPendingRequest request : netHealthPending) {
                if (request.checkKeep(now)) {
                    remaining.add(request);
                }
            }
            return remaining;
        }
        
        private boolean checkSatisfied(NetworkHealthHistorical msg) {
            // A message answers the request only if its time range contains the wanted time. Among
            // its reports, the one closest to that time wins, and on a tie the earlier one in the
            // array is kept.
            if (desiredMillis >= msg.getStartTime() &&
                desiredMillis <= msg.getEndTime()) {
                callbackNeeded = false;
                NetworkHealthReport bestReport = null;
                JsArray<NetworkHealthReport> reports = msg.getReports();
                int n = reports.length();
                long bestDelta = Long.MAX_VALUE;
                for (int i = 0; i < n; i++) {
                    NetworkHealthReport report = reports.get(i);
                    long delta = Math.abs(report.getReportTime() - desiredMillis);
                    if (delta < bestDelta) {
                        bestDelta = delta;
                        bestReport = report;
                    }
                }
                callback.onSuccess(bestReport);
            }
            
            // Returns true once the request has been answered, whether by this message or earlier.
            return !callbackNeeded;
        }
        
        private boolean checkKeep(long now) {
            long waiting = now - started;
            // After 15 s the request is failed once and then dropped from the pending list.
            boolean timedout = waiting >= 15_000;
            if (timedout && callbackNeeded) {
                callbackNeeded = false;
                Throwable err = new Exception("Network Health request timed out after "+
                                              waiting + " milliseconds");
                callback.onFailure(err);
            }

            return !timedout;
        }

        void makeRequest() {
            LightningWebSocket.getInstance().requestHistoricalNetworkHealth(query);
        }
        
        public void fail(Throwable err) {
            if (callbackNeeded) {
                callbackNeeded = false;
                callback.onFailure(err);
            }
        }
    }

}
