package com.landetia.fire.datasrc.status;

import com.landetia.config.ValueLookup;
import com.landetia.fire.datasrc.FactoryUtils;
import com.landetia.fire.datasrc.Producer;
import com.landetia.fire.datasrc.ProducerAdapter;
import com.landetia.fire.lightning.TimeSpanQueryLimits;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.protobuf.ltg.regstatd2.RegionStatusReportOuterClass.RegionStatusReport;

import java.util.Objects;
import java.util.Properties;

/**
 * Simple API to get producers of lightning detection network health reports, uses configuration
 * to decide which implementation will be chosen.
 * 
 */
public final class RegionStatusFactory {

	private static final Logger logger = LoggerFactory.getLogger(RegionStatusFactory.class);

	private final ValueLookup cfg;

	/**
	 * Constructs a simple factory with a {@link ValueLookup configuration}.
	 * @param config config
	 */
	public RegionStatusFactory(ValueLookup config) {
		// Fails at construction rather than on the first producer request.
		Objects.requireNonNull(config);
		this.cfg = config;
	}

	/**
	 * Returns the fully configured producer of actual lightning network health status reports.
	 * @return null if no implementation can be created otherwise a new producer of data should be returned
	 */
	public Producer<RegionStatusReport> createRealtimeProducer() {
		final String key = "implementation";
		// A missing setting reads as "" and lands in the default branch, which logs an error and
		// returns null; callers must handle a null producer.
		final String impl = cfg.getString(key, "");
		Producer<RegionStatusReport> producer = null;
		final String label = "real-time region status";
		switch (impl) {
			case "kafka": {
				producer = new RegionStatusProducerKafka(FactoryUtils.loadProperties(cfg, label));
				break;
			}
			case "simu": {
				// Simulation settings come from the properties loaded under this label, rewrapped
				// as a ValueLookup.
				Properties props = FactoryUtils.loadProperties(cfg, label);
				producer = new RegionStatusProducerSimuRealtime(ValueLookup.fromProperties(props, null, false));
				break;
			}
			case "null": {
				// The "null" implementation is a bare ProducerAdapter that yields no reports.
				producer = new ProducerAdapter<>(false);
				break;
			}
			default: {
				logger.error("Missing \"{}\" setting - using an \"null\" real-time region status producer (don't expect any data)", key);
			}
		}

		return producer;
	}

	/**
	 * Returns the fully configured producer of historical lightning network health status reports.
	 * @param limits limits
	 * @return null if no implementation can be created otherwise a new producer of data should be returned
	 */
	public Producer<RegionStatusReport> createHistoricalProducer(TimeSpanQueryLimits limits) {
		Producer<RegionStatusReport> producer = null;
		// An empty query (limit not positive, or start not before end) never reads the
		// configuration and always gets a no-data adapter instead of null.
		if (limits.getLimit() > 0 && limits.getStartTime() < limits.getEndTime()) {
			final String key = "implementation";
			final String impl = cfg.getString(key, "");
			final String label = "historical region status";
			switch (impl) {
				case "kafka": {
					// Kafka reads use the same "implementation" key as real-time, so both modes
					// always share one backend choice.
					producer = new RegionStatusHistoricalKafka(FactoryUtils.loadProperties(cfg, label), limits);
					break;
				}
				case "simu": {
					Properties props = FactoryUtils.loadProperties(cfg, label);
					producer = new RegionStatusProducerSimuHistorical(ValueLookup.fromProperties(props, null, false), limits);
					break;
				}
				case "null": {
					producer = new ProducerAdapter<>(true);
					break;
				}
				default: {
					logger.error("Missing \"{}\" setting - using an \"null\" historical region status producer (don't expect any data)", key);
				}
			}
		} else {
			producer = new ProducerAdapter<>(true);
		}

		return producer;
	}
}
