package com.landetia.fire.server.service.eventsandalerts.lightning;

import com.google.gson.JsonObject;
import com.landetia.fire.datasrc.Producer;
import com.landetia.fire.datasrc.Receiver;
import com.landetia.fire.datasrc.lightning.LightningCache;
import com.landetia.fire.datasrc.lightning.LightningFactory;
import com.landetia.fire.datasrc.lightning.LightningProtobufUtils;
import com.landetia.fire.lightning.ImmutableLightningEvent;
import com.landetia.fire.lightning.ImmutableTimeSpanQueryLimits;
import com.landetia.fire.lightning.LightningEvent;
import com.landetia.fire.lightning.LightningUtils;
import com.landetia.fire.lightning.TimeSpanQueryLimits;
import com.landetia.fire.server.service.eventsandalerts.check.AlertCheckManager;
import com.landetia.fire.stats.DataSourceInfo;
import com.landetia.fire.util.RunStats;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.protobuf.ltg.ld.LdOuterClass;
import com.landetia.time.Nanoval;
import com.landetia.util.CacheForMany;
import com.landetia.util.ValueOf;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.inject.Inject;

import org.springframework.stereotype.Service;

/**
 * Caches lightning loaded from the historical data source and received from the real-time data source in a
 * {@link LightningCache}.
 *
 */
@Service("lightningRealtimeCache")
public class LightningRealtimeCache
{
    /**
     * System environment variable to use to override the {@link #DEFAULT_CONFIG_DIR} location.
     */
    public static final String CONFIG_DIR_ENV_VAR = "LANDETIA_LIGHTNING_CONFIG_DIR";

    /** Default location of lightning configurations. */
    public static final String DEFAULT_CONFIG_DIR = "/etc/landetia/lightning";

    /** Default configuration file to use for the lightning cache server. */
    public static final String DEFAULT_CONFIG = "iris-lightning-ws.properties";

    // If we add any new real-time data sources or new archives, this needs to be changed
    private static final int CACHES_TO_INITIALIZE = 1;

    /**************** Loggers *********************/

    /** Class Logger */
    private static final Logger logger = LoggerFactory.getLogger(LightningRealtimeCache.class);

    /**************** Statistics  *********************/

    /** Tracks information about queuing the new data to the alert engine */
    private static final RunStats ALERT_QUEUING_STATS = new RunStats("Queuing lightning for alert engine");

    /**************** External services  *********************/

    @Inject
    private AlertCheckManager alertCheckManager;

    /**************** Local cache references  *********************/

    private final Date startTime;

    /** The cache of lightning data received. */
    private final LightningCache lightningCache;

    /** How many milliseconds to wait before reconnecting to real-time data sources that have dropped off. */
    private final long reconnectDelayMillis;

    /** Contains the configuration values taken from the configuration file. */
    private final Properties cfg;

    /** This list is used to hold onto data ingested during the initial cache fill.*/
    private final List<LightningEvent> queuedDuringFill = new ArrayList<>();
    /** Strategy instance for the initial cache fill. */
    private final InitialLoader lightningFill = new InitialLoader();

    /** Signals whether the real-time cache server is initalized and running. */
    private boolean stopped;

    /** Holds meta data about the real-time records available in the cache and its health. */
    private DataSourceInfo lightningInfo;

    /** Producer of lightning events */
    private Producer<LdOuterClass.LdList> lightningSource;

    /** System time when the last time the real-time data source was opened. */
    private long lightningSourceOpen;

    /**
     * The number of caches that have been initialized. This number ranges from 0 to {@link #CACHES_TO_INITIALIZE}
     * inclusive.
     */
    private int initializedCaches;

    /**
     * Creates the lightning server instance and ingest threads. Remember to {@link #start() start} the caches to
     * begin populating them from the available datasources.
     */
    public LightningRealtimeCache()
    {
        // Read in the constructor, before injection. A missing or unreadable file leaves the
        // properties empty, so every default below applies.
        cfg = buildProperties();
        startTime = new Date();
        lightningCache = new LightningCache(getInt("lightning.cache.buf.count", 500),
                getInt("lightning.cache.buf.size", 1_000));
        lightningInfo = new DataSourceInfo(true, true, true);
        reconnectDelayMillis = getLong("lightning.realtime.reconnect", 10_000L);
        stopped = true;
        // Backdated by two reconnect delays so the first periodicCheck connects immediately. With
        // the 10_000 ms default the value is start minus 20_000, and now minus that is at least
        // 10_000.
        lightningSourceOpen = startTime.getTime() - 2L * reconnectDelayMillis;
    }

    private static Properties buildProperties()
    {
        final Properties cfg = new Properties();
        String confDir = System.getenv(CONFIG_DIR_ENV_VAR);
        if (confDir == null)
        {
            confDir = DEFAULT_CONFIG_DIR;
        }
        final File conf = new File(confDir, DEFAULT_CONFIG);
        try (InputStream in = new FileInputStream(conf))
        {
            cfg.load(in);
        }
        catch (IOException e)
        {
            // Logged only; startup continues with empty properties.
            logger.error("Failed to load lightning cache properties from {}", conf);
        }
        return cfg;
    }

    /**
     * Queries the state of the lightning cache ingest threads.
     *
     * @return {@code true} if the server is in running state.
     */
    public boolean isRunning()
    {
        return !stopped;
    }

    /**
     * Reconnects to the real-time lightning data source if it is missing or no longer alive, at most once per
     * reconnect delay.
     *
     * @param now
     *            current system time in milliseconds
     */
    public void periodicCheck(final long now)
    {
        checkLightningSource(now);
    }

    /**
     * Starts populating the cache by loading historical lightning data.
     */
    public void start()
    {
        // startDataLoad resumes a historical load that stop interrupted, but does not reload
        // history once the load has completed.
        lightningFill.startDataLoad();

        logger.info("Started lightning cache loading");
        stopped = false;
    }

    /**
     * Stops the loading of historical lightning data.
     */
    public void stop()
    {
        // Does nothing when not running. It interrupts only the historical load; the real-time
        // source stays connected.
        if (isRunning())
        {
            lightningFill.stopDataLoad();
            stopped = true;
            logger.debug("Shutting down lightning cache");
        }
    }

    /**
     * Adds the start time, run time and lightning related summary information to the {@code resp} JsonObject.
     *
     * @param resp
     *            target JsonObject to contain the server information.
     */
    void addServerInfo(final JsonObject resp)
    {
        final DataSourceInfo lightningAvail = updateLightningInfo();

        DataSourceInfo.addTimeStamp(resp, "startTime", startTime);

        resp.add("lightning", lightningAvail.toJsonObject());

        resp.addProperty("runTimeMillis", System.currentTimeMillis() - startTime.getTime());
    }

    /**
     * Creates a new sub-cache reader to the lightning cache from the interval specified by the arguments.
     *
     * @param startBackMillis
     *            number of milliseconds to go back from current UTC time.
     * @param startBackCount
     *            maximum number of previous records to return.
     *
     * @return a new reader instance to the cache defined by {@link CacheForMany}.
     */
    CacheForMany.Reader getLightningReader(final Long startBackMillis, final Long startBackCount)
    {
        synchronized (lightningCache)
        {
            // Find end of the sub-cache fulfilling the start back count
            int backCount = 0;
            // A null or non-positive count means no count limit.
            final boolean backCountLimit = startBackCount != null && startBackCount > 0;
            int maxBack = lightningCache.size();
            if (backCountLimit)
            {
                backCount = Math.min(maxBack, startBackCount.intValue());
            }

            // Find index to go back to fulfill the start back milliseconds
            if (startBackMillis != null)
            {
                // Cache times are nanoseconds, so the millisecond cutoff is scaled by 1_000_000.
                // When both limits are given the smaller back count wins, giving fewer records.
                int backMillis = lightningCache.binarySearchForClosestTime(
                        (System.currentTimeMillis() - startBackMillis) * 1_000_000L);
                backCount = backCountLimit ? Math.min(backCount, backMillis) : backMillis;
            }

            return lightningCache.createReader(backCount);
        }
    }

    /**
     * Reads the subset of the lightning cache containing data equal and more recent than {@code startTime}.
     *
     * @param startTime
     *            earliest time to include in the returned sub-section of the cache
     *
     * @return the created reader to the cache defined by {@link CacheForMany}.
     */
    CacheForMany.Reader getLightningReader(final long startTime)
    {
        synchronized (lightningCache)
        {
            // Find index of the cache to start read from
            final int backCount = lightningCache.binarySearchForClosestTime(startTime);

            return lightningCache.createReader(backCount);
        }
    }

    /**
     * Checks if all the caches have finished their initial fill.
     */
    private boolean initialFillDone()
    {
        // With one cache to initialize, this turns true after the first end() call.
        return initializedCaches == CACHES_TO_INITIALIZE;
    }

    private DataSourceInfo updateLightningInfo()
    {
        synchronized (lightningCache)
        {
            // Lightning information
            final int cacheAvail = lightningCache.size();
            Date start = null;
            Date end = null;
            // With an empty cache the start and end dates stay null.
            if (cacheAvail > 0)
            {
                LightningEvent oldestLd = lightningCache.getLightningFromOld(0).get(0);
                LightningEvent newestLd = lightningCache.getLightningFromNew(1).get(0);
                if (oldestLd != null)
                {
                    start = LightningUtils.getDate(oldestLd);
                }
                if (newestLd != null)
                {
                    end = LightningUtils.getDate(newestLd);
                }
            }
            // Replaces the info with an updated instance under the cache lock.
            lightningInfo = lightningInfo.createUpdate(start, end, cacheAvail);

            return lightningInfo;
        }
    }

    private Integer getInt(final String key, final Integer defVal)
    {
        return ValueOf.getInteger(cfg, key, defVal);
    }

    private Long getLong(final String key, final Long defVal)
    {
        return ValueOf.getLong(cfg, key, defVal);
    }

    private Double getDouble(final String key, final Double defVal)
    {
        return ValueOf.getDouble(cfg, key, defVal);
    }

    private void checkLightningSource(final long now)
    {
        try
        {
            // Reconnects when there is no source yet or the current one has died.
            if (lightningSource != null && !lightningSource.isAlive()
                    || lightningSource == null)
            {
                // Throttles reconnects. The open time is set before the attempt, so a failed
                // attempt also waits a full delay before retrying.
                if (now - lightningSourceOpen >= reconnectDelayMillis)
                {
                    lightningSourceOpen = now;

                    if (lightningSource != null)
                    {
                        // Detaches the ingest receiver from the dead source before it is replaced,
                        // so only the new source feeds it.
                        lightningSource.removeListener(lightningIngest);
                        final String msg = "Lost connection to real-time data source ({})";
                        final Throwable err = lightningSource.getFailure();
                        if (err != null)
                        {
                            logger.error(msg, lightningSource, err);
                        }
                        else
                        {
                            logger.error(msg, lightningSource);
                        }
                    }
                    // A new factory per attempt reads the "lightning.realtime." keys from the
                    // loaded properties.
                    final LightningFactory factory = new LightningFactory(cfg, "lightning.realtime.");
                    lightningSource = factory.createRealtimeProducer();
                    assert lightningSource != null;
                    lightningSource.addListener(lightningIngest);
                    lightningSource.start();
                }
            }
        }
        catch (Exception err)
        {
            // Swallowed so the caller's schedule continues; the next check after the delay
            // retries.
            logger.error("Failed to connect to real-time lightning data source", err);
        }
    }

    /**
     * Receiver for real-time lightning events queues them during cache fill, after which these are added to their
     * respective lightning caches.
     */
    private final Receiver<LdOuterClass.LdList> lightningIngest = new Receiver<LdOuterClass.LdList>()
    {
        // Only updated while debug logging is on.
        private int total;

        private final List<LightningEvent> lightningEvents = new ArrayList<>();

        private final ImmutableLightningEvent.Builder lightningBuilder = ImmutableLightningEvent.builder();

        @Override
        public boolean process(final LdOuterClass.LdList message)
        {
            final int count = message.getListCount();
            logger.debug("Got {} new lightning events to process", count);

            // The same list instance is cleared and refilled for every message.
            lightningEvents.clear();
            for (LdOuterClass.Ld ld : message.getListList())
            {
                LightningProtobufUtils.toLightningEvent(lightningBuilder, ld);
                lightningEvents.add(lightningBuilder.build());
            }

            synchronized (lightningCache)
            {
                // Checked under the cache lock so end() cannot drain the queue between this check
                // and the add. Events arriving before the fill completes are queued and merged in
                // end().
                if (initialFillDone())
                {
                    lightningCache.process(lightningEvents);
                }
                else
                {
                    queuedDuringFill.addAll(lightningEvents);
                }
            }

            // Events reach the alert engine even during the initial fill; empty messages are not
            // forwarded.
            if (count > 0)
            {
                if (logger.isDebugEnabled())
                {
                    total += count;
                    ALERT_QUEUING_STATS.startLog();
                }

                alertCheckManager.newLightningData(lightningEvents);

                if (logger.isDebugEnabled())
                {
                    ALERT_QUEUING_STATS.endLog();
                    logger.debug("Passed {} new lightning events of {} total to alert engine: {}",
                            count, total, ALERT_QUEUING_STATS);
                }
            }
            return true;
        }
    };

    /**
     * Loads historical data at the start.
     */
    private class InitialLoader implements Receiver<LdOuterClass.LdList>
    {
        private final List<LightningEvent> lightningEvents = new ArrayList<>();

        private final ImmutableLightningEvent.Builder lightningBuilder = ImmutableLightningEvent.builder();

        /* The time from the last event received */
        private long lastEventTime = Long.MIN_VALUE;

        /** Indicates whether the retrieval {@link #producer} still needs to be started. */
        private boolean needsToRun = true;

        /** Producer of historical lightning data */
        private Producer<LdOuterClass.LdList> producer;

        /**
         * Starts loading historical data into the cache, unless disabled by configuration.
         */
        public void startDataLoad()
        {
            if (needsToRun)
            {
                needsToRun = false;

                // Check if loading historical archive is disabled
                final String daysBackKey = "cache.days.back";
                // Defaults to 7 days; zero or negative skips the historical load.
                final double daysBack = getDouble(daysBackKey, 7d);
                if (daysBack <= 0)
                {
                    logger.info("{} set to {} - initial cache loading disabled", daysBackKey, daysBack);
                    // Marks the fill as done, so queued and later real-time events go straight
                    // into the cache.
                    end(null); // call end to declare as ready
                    return;
                }

                final LightningFactory factory = new LightningFactory(cfg, "lightning.historical.");
                final long end = Nanoval.nowMillis();
                final long start = Math.max(lastEventTime + 1, end
                        - (long) (daysBack * 24 * 60 * 60 * 1_000 * 1_000 * 1_000));
                final TimeSpanQueryLimits limits = ImmutableTimeSpanQueryLimits.builder().startTime(start)
                        .endTime(end).limit(lightningCache.capacity()).build();

                producer = factory.createHistoricalProducer(limits);

                if (producer != null)
                {
                    producer.addListener(this);
                    if (logger.isInfoEnabled())
                    {
                        logger.info("Attempting to load up to {} records starting from {}",
                                limits.getLimit(), Nanoval.formatUtc(limits.getEndTime()));
                    }
                    producer.start();
                }
                else
                {
                    logger.error("Historical lightning loader configuration corrupt - shutting down");
                    // Terminates the whole JVM when no historical producer can be built from the
                    // configuration.
                    System.exit(1);
                }
            }
        }

        @Override
        public boolean process(final LdOuterClass.LdList message)
        {
            lightningEvents.clear();
            for (LdOuterClass.Ld ld : message.getListList())
            {
                LightningProtobufUtils.toLightningEvent(lightningBuilder, ld);
                final LightningEvent lightningEvent = lightningBuilder.build();
                // Holds the time of the last event delivered, not the maximum, so it relies on the
                // producer sending events in time order.
                lastEventTime = lightningEvent.getTime(); // remember last loaded event
                lightningEvents.add(lightningEvent);
            }

            synchronized (lightningCache)
            {
                lightningCache.process(lightningEvents);
            }

            return true;
        }

        public void end(final Throwable err)
        {
            int cnt;

            synchronized (lightningCache) // prevents race condition with process
            {
                // Insert any data that appeared while we were reading historical data
                for (LightningEvent event : queuedDuringFill)
                {
                    final long eventTime = event.getTime();
                    // Keeps only queued events strictly newer than the last one stored. This drops
                    // overlap with history and any out-of-order events. For example, with a last
                    // loaded time of 100 and a queue of 90, 110, 105, 120, only 110 and 120 are
                    // added.
                    if (eventTime > lastEventTime)
                    {
                        lightningCache.add(event);
                        lastEventTime = eventTime;
                    }
                }
                queuedDuringFill.clear();
                // From here initialFillDone() is true, so ingest writes directly into the cache.
                initializedCaches++;
                cnt = lightningCache.size();
            }

            if (logger.isInfoEnabled())
            {
                if (cnt > 0)
                {
                    LightningEvent oldest = lightningCache.getLightningFromOld(0).get(0);
                    final String startTimeStr = Nanoval.formatUtc(oldest.getTime());
                    logger.info("Completed initial load of data ({} events from {} to {})",
                            cnt, startTimeStr, Nanoval.formatUtc(lastEventTime));
                }
                else
                {
                    logger.info("Completed initial load of data (no historical data found)");
                }
            }
        }

        /**
         * Interrupts the current loading of historical data.
         */
        public void stopDataLoad()
        {
            // Held so the detach and interrupt cannot interleave with process() writing to the
            // cache.
            synchronized (lightningCache) // prevents race condition with process
            {
                if (producer != null)
                {
                    producer.removeListener(this);
                    producer.interrupt();
                    if (!initialFillDone())
                    {
                        needsToRun = true;
                    }
                }
            }
        }
    }

}
