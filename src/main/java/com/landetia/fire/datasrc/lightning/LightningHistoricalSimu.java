/*
 * Generates simulated lightning events across the query span, with no external data source, and
 * delivers them as LdList batches of 1000. The span is clamped to start no earlier than 2000-01-01
 * and to end no later than the current time. Events come in chunks: within a chunk they are a few
 * random seconds apart, and chunks are separated by random gaps of minutes. The ranges come from
 * the secs_between, fill_chunks and fill_gap_minutes settings. Generation stops at the end time,
 * at the count limit, or on a stop or interrupt. Reaching the limit before the end time is
 * reported as a failure.
 */
package com.landetia.fire.datasrc.lightning;

import com.landetia.config.ValueLookup;
import com.landetia.fire.datasrc.ProducerAdapter;
import com.landetia.fire.lightning.TimeSpanQueryLimits;
import com.landetia.protobuf.ltg.ld.LdOuterClass;
import com.landetia.random.RandomRange;
import com.landetia.random.RandomTools;
import com.landetia.time.Nanoval;
import com.landetia.tlp.vdata.ld.LdSimulator;
import com.landetia.tlp.vdata.ld.LdTools;

import java.util.Properties;

/**
 * Generates simulated lightning locations.
 *
 */
public final class LightningHistoricalSimu extends ProducerAdapter<LdOuterClass.LdList> {
    private static final int NANOS_IN_SEC = 1_000_000_000;

    private final ValueLookup cfg;
    private final TimeSpanQueryLimits limits;

    public LightningHistoricalSimu(Properties props, String prefix, TimeSpanQueryLimits limits) {
        super(true);
        this.limits = limits;
        cfg = ValueLookup.fromProperties(props, prefix, true);
    }

    @Override
    protected void run() {
        notifyStart();
        generateLightning();
        notifyEnd();
    }

    private void generateLightning() {
        // The simulator reads its own parameters from the same prefixed lookup as the random
        // ranges.
        LdSimulator simulator = new LdSimulator();
        simulator.setFromConfig(cfg);

        // Generate chunks of chunks
        RandomRange secsBetween = RandomTools.createRandomRange(cfg, "secs_between", new RandomRange(0.5, 2.0));
        RandomRange fillChunks = RandomTools.createRandomRange(cfg, "fill_chunks", new RandomRange(1.0, 250.0));
        RandomRange fillGaps = RandomTools.createRandomRange(cfg, "fill_gap_minutes", new RandomRange(1.0, 10.0));

        LdOuterClass.LdList.Builder list = LdOuterClass.LdList.newBuilder();

        long startTimeMin = Nanoval
                .fromInstant(Nanoval.parseUtc("2000-01-01T00:00:00.000000000Z"));
        long endTimeMax = System.currentTimeMillis() * Nanoval.NANOS_PER_MILLI;
        long endTime = Math.min(limits.getEndTime(), endTimeMax);
        long maxFill = limits.getLimit(); // Safety for runaway fires
        long eventTime = Math.max(limits.getStartTime(), startTimeMin);
        // The chunk length is at least one event, even if the range yields zero or less.
        int cntToGap = Math.max(1, fillChunks.nextInt());
        long cntCreated = 0;

        // cntCreated counts individual events, so maxFill caps the total number generated.
        while (eventTime < endTime && cntCreated < maxFill && shouldKeepGoing()) {
            // Generate a chunk before gap
            simulator.setHistorical(eventTime);
            list.addList(LdTools.toProtocolBuffers(simulator.build()));
            ++cntCreated;

            // Create notification packet
            if (list.getListCount() >= 1000) {
                notifyDataToProcess(list.build());
                // A fresh builder is started, so the list just sent is left untouched.
                list = LdOuterClass.LdList.newBuilder();
            }

            // When a chunk is used up, the clock jumps by a gap in minutes with a floor of 0.1
            // minute. For example, a draw of 2.5 adds 150,000,000,000 ns, which is 150 s.
            if (--cntToGap == 0) {
                // Generate gap of N minutes
                eventTime += (long) (Math.max(0.1, fillGaps.nextFloat()) * 60 * NANOS_IN_SEC);
                cntToGap = Math.max(1, fillChunks.nextInt()); // Refill the chunk
            } else {
                // Within a chunk, the spacing has a floor of 0.1 s. For example, a draw of 0.05
                // becomes 100,000,000 ns.
                eventTime += (long) (Math.max(0.1, secsBetween.nextFloat()) * NANOS_IN_SEC);
            }
        }

        // A final partial batch is sent only if the producer was not stopped or interrupted.
        if (list.getListCount() > 0 && shouldKeepGoing())
            notifyDataToProcess(list.build());

        // Triggered only when the loop ended because the limit was reached, not because of a stop
        // or interrupt.
        if (eventTime < endTime && cntCreated >= maxFill)
            setFailure(createLimitException(maxFill));
    }

    private boolean shouldKeepGoing() {
        // Thread.interrupted clears the thread's interrupt flag as it reads it.
        return shouldRun() && !Thread.interrupted();
    }
}
