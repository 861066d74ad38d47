/*
 * Builds LTZ report producers from configuration, choosing the implementation by the
 * "implementation" setting. "kafka" gives a Kafka-backed producer fed with properties loaded
 * through FactoryUtils, "simu" and "null" give a bare ProducerAdapter, and any other value,
 * including an absent one, is logged and yields null. The real-time and historical paths read the
 * same setting, but the historical path first checks the query limits.
 */
package com.landetia.fire.datasrc.ltz;

import com.landetia.config.ValueLookup;
import com.landetia.fire.datasrc.FactoryUtils;
import com.landetia.fire.datasrc.Producer;
import com.landetia.fire.datasrc.ProducerAdapter;
import com.landetia.fire.lightning.TimeSpanQueryLimits;
import com.landetia.fire.ltz.LtzReportGrouped;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;

import java.util.Objects;
import java.util.Properties;

public final class LtzReportGroupedFactory {
    private static final Logger logger = LoggerFactory.getLogger(LtzReportGroupedFactory.class);
    private final ValueLookup cfg;

    public LtzReportGroupedFactory(ValueLookup config) {
        Objects.requireNonNull(config);
        this.cfg = config;
    }

    /**
     * Returns null for an unrecognised setting, so callers must check the result before use, as
     * the monitor does.
     */
    public Producer<LtzReportGrouped> createRealtimeProducer() {
        final String key = "implementation";
        final String impl = cfg.getString(key, "");
        final String label = "real-time LTZ reports";

        switch (impl) {
        case "kafka":
            final Properties props = FactoryUtils.loadProperties(cfg, label);
            return new LtzReportGroupedProducerKafka(props);
        case "simu":
        case "null":
            return new ProducerAdapter<>(false);

        default:
            logger.error("Missing \"{}\" setting - using an \"null\" LTZ report producer (don't expect any data)", key);
            return null;
        }
    }

    public Producer<LtzReportGrouped> createHistoricalProducer(TimeSpanQueryLimits limits) {
        // A non-positive limit or an empty or reversed time span, e.g. start 500 and end 500,
        // short-circuits to a bare historical adapter without reading configuration.
        if (!(limits.getLimit() > 0L && limits.getStartTime() < limits.getEndTime())) {
            final boolean historical = true;
            return new ProducerAdapter<>(historical);
        }

        final String key = "implementation";
        final String impl = cfg.getString(key, "");
        final String label = "historical LTZ reports";

        switch (impl) {
        case "kafka":
            final Properties props = FactoryUtils.loadProperties(cfg, label);
            return new LtzReportGroupedHistoricalKafka(props, limits);

        case "simu":
        case "null":
            final boolean historical = true;
            return new ProducerAdapter<>(historical);

        default:
            logger.error("Missing \"{}\" setting - using an \"null\" historical LTZ report producer (don't expect any data)", key);
            return null;
        }
    }
}
