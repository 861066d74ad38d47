/*
 * Emits simulated lightning one event at a time, each as a single-element LdList, at random
 * intervals drawn from secs_between (0.5 to 2 s by default). The schedule is kept in wall-clock
 * nanoseconds. The constructor sets the first due time. run checks the clock, emits and advances
 * the schedule when an event is due, and otherwise sleeps for at most 50 ms so that stop requests
 * and interrupts are noticed quickly.
 */
package com.landetia.fire.datasrc.lightning;

import com.landetia.config.ValueLookup;
import com.landetia.fire.datasrc.ProducerAdapter;
import com.landetia.platform.logging.Logger;
import com.landetia.platform.logging.LoggerFactory;
import com.landetia.protobuf.ltg.ld.LdOuterClass;
import com.landetia.random.RandomRange;
import com.landetia.random.RandomTools;
import com.landetia.tlp.vdata.ld.LdSimulator;
import com.landetia.tlp.vdata.ld.LdTools;

import java.util.Properties;

/**
 * Generates simulated lightning locations.
 *
 */
public final class LightningRealtimeSimu extends ProducerAdapter<LdOuterClass.LdList> {
    private static final Logger LOGGER = LoggerFactory.getLogger(LightningRealtimeSimu.class);

    /** Nanos in milliseconds. */
    static final int NANOS_IN_MILLI = 1_000_000;

    /** Nanos in seconds. */
    static final int NANOS_IN_SEC = 1_000_000_000;

    private final RandomRange secsBetween;
    private final ValueLookup cfg;

    /**
     * The next due time in epoch nanoseconds. It advances from the previous due time, not from the
     * current time, so overdue events are emitted back to back.
     */
    private long simuNextEventTime;

    public LightningRealtimeSimu(Properties props, String prefix) {
        // Settings
        cfg = ValueLookup.fromProperties(props, prefix, true);

        // State
        this.secsBetween = RandomTools.createRandomRange(cfg, "secs_between", new RandomRange(0.5, 2.0));

        // Schedule the first event counting from the current time
        simuNextEventTime = System.currentTimeMillis() * NANOS_IN_MILLI;
        // The first event falls one random interval after construction.
        computeNextEventTime();
    }

    @Override
    protected void run() {
        notifyStart();
        LdSimulator simulator = new LdSimulator();
        simulator.setFromConfig(cfg);

        try {
            while (shouldRun()) {
                // Current time
                long nowNanos = System.currentTimeMillis() * NANOS_IN_MILLI;

                // If time for event, generate one and notify listeners
                if (nowNanos >= simuNextEventTime) {
                    LdOuterClass.Ld ld = LdTools.toProtocolBuffers(simulator.build());

                    LdOuterClass.LdList.Builder list = LdOuterClass.LdList.newBuilder();
                    list.addList(ld);

                    // The schedule is advanced before listeners are notified, so time spent in
                    // listeners does not shift later due times.
                    computeNextEventTime();
                    notifyDataToProcess(list.build());
                    // The clock is checked again at once, so any further overdue event is emitted
                    // without sleeping.
                    continue;
                }

                if (Thread.interrupted()) {
                    interrupt();
                    break;
                }

                // Figure out how long we should sleep with max 50 ms interval for interruption
                long sleepNanos = Math.max(50_000, simuNextEventTime - nowNanos);

                // The wait is split into milliseconds and leftover nanoseconds, with at most 50 ms
                // per sleep. For example, 1.2 s to go sleeps 50 ms; 3,400,000 ns sleeps 3 ms plus
                // 400,000 ns; 30,000 ns is raised to 50,000 ns, which sleeps 0 ms plus 50,000 ns.
                long sleepMillis = Math.min(50, sleepNanos / NANOS_IN_MILLI);
                sleepNanos = Math.max(0, sleepNanos % NANOS_IN_MILLI);

                Thread.sleep(sleepMillis, (int) sleepNanos);
            }
        } catch (InterruptedException e) {
            // An interrupted sleep still sends the end notification, and the interrupt flag is set
            // again for the caller.
            LOGGER.warn(e.getMessage(), e);
            notifyEnd();
            Thread.currentThread().interrupt();
            return;
        }

        notifyEnd();
    }

    /** Update {@link #simuNextEventTime} to next gap. */
    private void computeNextEventTime() {
        // A draw of 1.5 gives 1,500,000,000 ns. Gaps shorter than 50,000 ns are raised to that
        // floor.
        long nanosToNext = (long) (secsBetween.next() * NANOS_IN_SEC);
        simuNextEventTime += Math.max(50_000L, nanosToNext);
    }
}
