package com.landetia.fire.lightning;

import com.google.protobuf.InvalidProtocolBufferException;
import com.landetia.protobuf.ltg.ld.LdOuterClass;
import com.landetia.protobuf.ltg.units.Time;
import com.landetia.time.Nanoval;

import java.nio.ByteBuffer;

/**
 * A parser that ensures monotonically increasing timestamps by increasing times if
 * necessary.
 */
public final class LightningParserOrdered
{
	/**
	 * This is the latest raw time accepted. lastBumpedTime is the latest time handed out, which
	 * runs ahead after ties.
	 */
	private long lastTime = Long.MIN_VALUE;
	private long lastBumpedTime = Long.MIN_VALUE;	
	private int badCnt;
	private Exception lastErr;

	public long getLastTime() {
		return lastTime;
	}

	/** Number of bad pulses since last reset. */
	public int countBad() {
		return badCnt;
	}

	/** Last error during parsing since last reset. */
	public Exception lastError() {
		return lastErr;
	}

	/**
	 * Has either a bad pulse or error been found?
	 * In large list of pulses you should process, check this anyway to see
	 * if a problem occurred with any.
	 */
	public boolean problemFound() {
		return badCnt != 0 || lastErr != null;
	}

	/** Reset the bad pulse and last error counters to the initial state. */
	public void clearErrors() {
		badCnt = 0;
		lastErr = null;
	}

	public LdOuterClass.Ld parseLd(ByteBuffer encoded)
	{
		try {
			LdOuterClass.Ld ld = LdOuterClass.Ld.parseFrom(encoded);
			long ldTime = ld.getTime().getTime();
			// newer than any time handed out so far: pass through unchanged
			if (ldTime > lastBumpedTime) {
				lastTime = ldTime;
				lastBumpedTime = lastTime;
				return ld;
			}
			// Times from lastTime up to lastBumpedTime are moved to one nanosecond past the last
			// output. For example, 100, 100, 100, 101 become 100, 101, 102, 103.
			if (ldTime >= lastTime) {
				lastTime = ldTime;
				lastBumpedTime += 1;
				return LdOuterClass.Ld.newBuilder(ld)
					.setTime(Time.TimeNanos.newBuilder().setTime(lastBumpedTime).build())
					.build();
			}

			// Times older than lastTime are dropped, and they leave both times unchanged.
			badCnt += 1;
			lastErr = new IllegalArgumentException(
					"Lightning data out of order "
					+ Nanoval.formatUtc(ldTime)
					+ " arrived after "
					+ Nanoval.formatUtc(lastTime));

		} catch (InvalidProtocolBufferException error) {
			badCnt += 1;
			lastErr = error;
		}

		// null means the record was dropped. countBad() and lastError() give the reason.
		return null;
	}
}
