/*
 * Keeps a real-time LTZ report producer running and remembers the newest grouped report it
 * delivers. checkConnection, called repeatedly, replaces a missing or dead producer through the
 * factory at most once per reconnect delay, registering itself and every stored listener on the
 * new one. addListener and removeListener keep the stored list and the current producer in step,
 * all under the monitor's lock.
 */
package com.landetia.fire.datasrc.ltz;

import com.landetia.config.ValueLookup;
import com.landetia.fire.datasrc.Producer;
import com.landetia.fire.datasrc.Receiver;
import com.landetia.fire.ltz.LtzReportGrouped;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;

import java.util.ArrayList;

public class LtzReportGroupedMonitor implements Receiver<LtzReportGrouped> {
    private static final Logger logger = LoggerFactory.getLogger(LtzReportGroupedMonitor.class);
    private final ArrayList<Receiver<LtzReportGrouped>> listeners = new ArrayList<>();
    private final ValueLookup cfg;
    /**
     * Minimum time between connection attempts, from the "reconnect" setting, 10000 ms by default.
     */
    private final Long reconnectDelayMillis;
    private Producer<LtzReportGrouped> reportProducer;
    /**
     * Time of the last connection attempt; zero lets the next check reconnect at once.
     */
    private long reportOpen;
    /**
     * Volatile so a report stored by process is visible to threads calling getLastReport.
     */
    private volatile LtzReportGrouped report;

    public LtzReportGroupedMonitor(ValueLookup cfg) {
        this.cfg = cfg;
        this.reconnectDelayMillis = cfg.getLong("reconnect", 10000L);
    }

    public LtzReportGrouped getLastReport() {
        return report;
    }

    public synchronized void checkConnection() {
        final long now = System.currentTimeMillis();
        try {
            if (((reportProducer == null) || !reportProducer.isAlive())
                    && ((now - reportOpen) >= reconnectDelayMillis)) {
                reportOpen = now;

                if (reportProducer != null) {
                    // The old producer is stopped and detached before replacement so it cannot
                    // feed the monitor again.
                    reportProducer.interrupt();
                    reportProducer.removeListener(this);

                    final String msg = "Lost connection to real-time LTZ report source (" + reportProducer + ")";
                    final Throwable err = reportProducer.getFailure();

                    if (err != null) {
                        logger.error(msg, err);
                    } else {
                        logger.error(msg);
                    }
                }

                LtzReportGroupedFactory factory = new LtzReportGroupedFactory(cfg);
                reportProducer = factory.createRealtimeProducer();
                // The attempt time is already set, so when the factory returns null the next try
                // waits a full delay.
                if (reportProducer != null) {
                    reportProducer.addListener(this);
                    for (Receiver<LtzReportGrouped> listener : listeners) {
                        reportProducer.addListener(listener);
                    }
                    reportProducer.start();
                }
            }
        } catch (Exception unexpectedErr) {
            logger.error("Failed to connect to LTZ report data provider: {}", unexpectedErr.getMessage());
        }
    }

    public synchronized void interrupt() {
        final Producer<LtzReportGrouped> producer = reportProducer;
        if (producer != null) {
            // Resetting the attempt time lets the next checkConnection reconnect without waiting.
            reportOpen = 0;
            producer.interrupt();
        }
    }

    @Override
    public boolean process(LtzReportGrouped report) {
        this.report = report;
        return true;
    }

    public final void addListener(Receiver<LtzReportGrouped> receiver) {
        if (receiver == null) {
            throw new NullPointerException();
        }

        synchronized (this) {
            // Duplicates are ignored, so a receiver is registered with the producer only once.
            if (!listeners.contains(receiver)) {
                listeners.add(receiver);

                if (reportProducer != null) {
                    reportProducer.addListener(receiver);
                }
            }
        }
    }

    public final synchronized void removeListener(Receiver<LtzReportGrouped> receiver) {
        listeners.remove(receiver);
        if (reportProducer != null) {
            reportProducer.removeListener(receiver);
        }
    }
}
