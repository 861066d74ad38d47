/*
 * Chooses and builds a lightning LdList producer based on the "implementation" setting read under
 * the given prefix. "simu" builds a generator, "kafka" builds a Kafka consumer, and "null" builds
 * a bare ProducerAdapter; any other value, including an absent setting, logs an error and returns
 * null. The real-time and historical methods share this dispatch, and the historical one first
 * screens out query limits that cannot yield events. Each concrete producer gets its own
 * properties, loaded through FactoryUtils.loadProperties with a label for that load.
 */
package com.landetia.fire.datasrc.lightning;

import com.landetia.config.ValueLookup;
import com.landetia.fire.datasrc.FactoryUtils;
import com.landetia.fire.datasrc.Producer;
import com.landetia.fire.datasrc.ProducerAdapter;
import com.landetia.fire.lightning.TimeSpanQueryLimits;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.protobuf.ltg.ld.LdOuterClass;

import java.util.Properties;

/**
 * Helper to construct lightning producers with simple parameters.
 */
public final class LightningFactory {
    private static final Logger logger = LoggerFactory.getLogger(LightningFactory.class);

    private final ValueLookup cfg;

    public LightningFactory(Properties config, String prefix) {
        // Both arguments are required, so a null one fails here at construction rather than inside
        // the lookup.
        if (config == null || prefix == null)
            throw new NullPointerException();

        cfg = ValueLookup.fromProperties(config, prefix, true);
    }

    /**
     * @return unique producer
     */
    public Producer<LdOuterClass.LdList> createRealtimeProducer() {
        // The empty default sends a missing setting to the default branch, so an unset
        // "implementation" returns null.
        final String impl = cfg.getString("implementation", "");
        final String what = "real-time region status";

        switch (impl) {
            case "simu":
                return new LightningRealtimeSimu(FactoryUtils.loadProperties(cfg, what), "");

            case "kafka":
                return new LightningProducerKafka(FactoryUtils.loadProperties(cfg, what));

            case "null":
                return new ProducerAdapter<>(false);

            default:
                logger.error("Missing \"implementation\" setting - using an \"null\" real-time lightning producer (don't expect any data)");
                return null;
        }
    }

    /**
     * @param limits start time, end time and limit of query
     * @return producer that stops when it has read enough
     */
    public Producer<LdOuterClass.LdList> createHistoricalProducer(TimeSpanQueryLimits limits) {
        // A non-positive count or a start time that is not before the end time is answered with a
        // plain adapter, without reading any configuration. For example, start equal to end gives
        // an empty span.
        if (limits.getLimit() <= 0 || limits.getStartTime() >= limits.getEndTime()) {
            return new ProducerAdapter<>(true);
        }

        // The same dispatch as the real-time method, except that the simulated and Kafka readers
        // also receive the query limits.
        final String impl = cfg.getString("implementation", "");
        final String what = "historical region status";

        switch (impl) {
            case "simu":
                return new LightningHistoricalSimu(FactoryUtils.loadProperties(cfg, what), "", limits);

            case "kafka":
                return new LightningHistoricalKafka(FactoryUtils.loadProperties(cfg, what), limits);

            case "null":
                return new ProducerAdapter<>(true);

            default:
                logger.error("Missing \"implementation\" setting - using an \"null\" historical lightning producer (don't expect any data)");
                return null;
        }
    }
}
