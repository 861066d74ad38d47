package com.landetia.fire.datasrc.status;

import com.landetia.config.ValueLookup;
import com.landetia.fire.datasrc.Producer;
import com.landetia.fire.datasrc.Receiver;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.protobuf.ltg.regstatd2.RegionStatusReportOuterClass.RegionStatusReport;

import java.util.ArrayList;

/**
 * This class wraps a {@link RegionStatusProducerKafka consumer of region status updates} functionality to a
 * simpler API. In addition to the functionality of {@link RegionStatusProducerKafka}, it implements {@link Receiver}
 * interface, keeps track of the last received {@link RegionStatusReport} and supports pluggable listeners for various
 * processing.
 * </p> The data feed is opened lazily on background thread and the open is tried periodically to avoid cluttering the
 * log with exceptions constantly. Control over the retry period and other configuration is achieved by providing an
 * instance of a {@link ValueLookup configuration}.
 */
public class RegionStatusMonitor implements Receiver<RegionStatusReport> {
	private static final Logger logger = LoggerFactory.getLogger(RegionStatusMonitor.class);

	private final ArrayList<Receiver<RegionStatusReport>> listeners = new ArrayList<>();

	private final ValueLookup cfg;
	/**
	 * Read from the "reconnect" key, 10000 ms by default.
	 */
	private final Long reconnectDelayMillis;

	private Producer<RegionStatusReport> regionStatusProducer;
	/**
	 * Time of the last open attempt in millis; starting at 0 lets the first checkConnection open
	 * at once.
	 */
	private long regionStatusOpen;

	private volatile RegionStatusReport report;

	/**
	 * Creates a monitor of real-time network health reports that uses a
	 * {@linkplain RegionStatusFactory factory}.
	 *
	 * @param cfg The configuration to use when creating the producer of new/never received data
	 */
	public RegionStatusMonitor(ValueLookup cfg) {
		this.cfg = cfg;
		this.reconnectDelayMillis = cfg.getLong("reconnect", 10000L);
	}

	/**
	 * Returns the last received region status report.
	 * @return null if no data has been received yet
	 */
	public RegionStatusReport getLastReport() {
		return this.report;
	}

	/**
	 * Checks and establishes, if needed, the connection to the underlying real-time data stream.
	 * Connection management operations are thread-safe so that this method can be called by any
	 * thread before attempting to access any data.
	 */
	public synchronized void checkConnection() {
		final long now = System.currentTimeMillis();

		// Make sure to cope with possible exceptions returned by factory on connection create
		try {
			// Reopens only when there is no live producer and at least reconnectDelayMillis have
			// passed since the last attempt.
			if ((regionStatusProducer == null || !regionStatusProducer.isAlive()) &&
			        (now - regionStatusOpen) >= reconnectDelayMillis) {
				regionStatusOpen = now; // Set the retry period, regardless of whether we succeed now or later
				if (regionStatusProducer != null) {
					// The dead producer is interrupted and detached from this monitor before a
					// replacement is created.
					regionStatusProducer.interrupt();
					regionStatusProducer.removeListener(this);
					String msg = "Lost connection to real-time region status source (" + regionStatusProducer + ")";
					Throwable err = regionStatusProducer.getFailure();
					if (err != null) {
						logger.error(msg, err);
					} else {
						logger.error(msg);
					}
				}
				// this call must be after the preceding defensive interruption, should throw from there...
				RegionStatusFactory factory = new RegionStatusFactory(cfg);
				regionStatusProducer = factory.createRealtimeProducer();
				// The factory returns null for an unknown implementation; no producer is kept and
				// the next attempt waits for the retry delay.
				if (regionStatusProducer != null) {
					regionStatusProducer.addListener(this);
					// All listeners are registered before start so none misses the first reports.
					for (Receiver<RegionStatusReport> listener : listeners) {
						regionStatusProducer.addListener(listener);
					}

					regionStatusProducer.start();
				}
			}
		} catch (Exception unexpectedErr) {
			// Only the message is logged; regionStatusOpen is already set, so the next attempt
			// still waits for the delay.
			logger.error("Failed to connect to lightning network region status data source: {}", unexpectedErr.getMessage());
		}
	}

	/**
	 * Save getting stuck on a not-alive Producer Thread. It's
	 * possible we get an exception after the state has changed, so this isn't fool-proof.
	 */
	public synchronized void interrupt() {
		Producer<RegionStatusReport> producer = this.regionStatusProducer;
		if (producer != null) {
			// Clearing the last attempt time lets the next checkConnection reopen at once instead
			// of waiting the delay.
			this.regionStatusOpen = 0L;
			producer.interrupt();
		}
	}

	@Override
	public boolean process(RegionStatusReport report) {
		// Simply record the last received report...
		this.report = report;
		return true;
	}

	/**
	 * Adds a receiver of region status reports.After this call is successful, this {@code Receiver} will start receiving
	 * all data produced. Duplicate receiver can not be added.
	 *
	 * @param receiver A {@link Receiver} to serve as listener for new region status reports.
	 */
	public final void addListener(Receiver<RegionStatusReport> receiver) {
		if (receiver == null) {
			throw new NullPointerException();
		}

		synchronized (this) {
			// Adding a receiver already in the list (by equals) is silently ignored.
			if (!listeners.contains(receiver)) {
				listeners.add(receiver);
				// If there's already a producer...
				if (regionStatusProducer != null) {
					regionStatusProducer.addListener(receiver); // Make sure the new listener gets added also there...
				}
			}
		}
	}

	/**
	 * Removes a region status receiver. Upon successful completion of this call, the application will stop receiving
	 * region status reports through this receiver and will release any related resources. In case the receiver to be
	 * removed is the last one registered, the whole feed life-cycle will be controlled by a
	 * {@linkplain #checkConnection() this class internally}.
	 *
	 * @param receiver Any previously registered receiver
	 */
	public final synchronized void removeListener(Receiver<RegionStatusReport> receiver) {
		// Removing an unregistered receiver leaves the list unchanged but is still passed to the
		// producer.
		listeners.remove(receiver);
		if (regionStatusProducer != null) {
			regionStatusProducer.removeListener(receiver); // Keep in sync...
		}
	}
}
