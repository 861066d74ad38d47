package com.landetia.fire.lightning;

import com.landetia.stats.TimeHistogram;
import com.landetia.util.CacheForMany;

import java.util.Iterator;

/**
 * Count the number of lightning strikes in time bins across a period.
 * 
 * Usage:
 * LightningHistogram lghist = new LightningHistogram(startMillis, binSize, binCount);
 * lghist.process(lightningEvent);
 * TimeHistogram hist = lghist.getTimeHistogram();
 */
public class LightningHistogram {
	/**
	 * Dividing an event time by this turns nanoseconds into milliseconds, e.g. 1_500_000_000
	 * becomes 1500.
	 */
	public static final long MILLIS_TO_NANOS = 1_000_000L;
	private final TimeHistogram timeHist;

	public LightningHistogram(long startMillis, int binSize, int binCount) {
		timeHist = new TimeHistogram(startMillis, binSize, binCount);
	}

	public TimeHistogram getTimeHistogram() {
		return timeHist;
	}

	/**
	 * Process the given lightning event.
	 * @param lightningEvent The lightning event.
	 * @return true if it was added to the history, false otherwise
	 */
	public boolean process(LightningEvent lightningEvent) {
		return timeHist.process(lightningEvent.getTime() / MILLIS_TO_NANOS);
	}

	/**
	 * Process the lightning events in the given lightning reader
	 * @param lightningReader The lightning event reader.  Events up to the time
	 * history end are processed.
	 * @return the number of events processed
	 */
	public long process(CacheForMany.Reader lightningReader) {
		long cnt = 0;
		// Runs while the current batch size is nonzero, asking getMore() for the next batch after
		// each one.
		for (int n = lightningReader.size(); n > 0; n = lightningReader.getMore()) {
			Iterator<LightningEvent> iter = lightningReader.iterator();
			while (iter.hasNext()) {
				LightningEvent lightningEvent = iter.next();
				long lightningTime = lightningEvent.getTime() / MILLIS_TO_NANOS;
				// Stops at the first event at or past the histogram end, so it relies on time
				// order. Later events are not read.
				if (lightningTime >= timeHist.getEndTime()) {
					return cnt;
				}
				// Only events that the histogram accepts are counted.
				if (timeHist.process(lightningTime)) {
					cnt += 1;
				}
			}
		}
		return cnt;
	}
}
