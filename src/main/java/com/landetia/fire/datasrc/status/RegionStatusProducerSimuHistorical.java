/*
 * Emits simulated reports across a requested time span, one after another, and then signals the
 * end. Report times start at the span's start and advance by one computed interval per report, and
 * each report is converted to protobuf before delivery. Reading stops at the count limit, at the
 * span's end time, or when asked to stop.
 */
package com.landetia.fire.datasrc.status;

import com.landetia.config.ValueLookup;
import com.landetia.fire.lightning.TimeSpanQueryLimits;
import com.landetia.protobuf.ltg.regstatd2.RegionStatusReportOuterClass;
import com.landetia.tlp.regstatd2.RegionStatusReport;
import com.landetia.tlp.regstatd2.RegionStatusTools;

final class RegionStatusProducerSimuHistorical extends RegionStatusProducerSimuRealtime {
	private final TimeSpanQueryLimits limits;

	RegionStatusProducerSimuHistorical(ValueLookup cfg, TimeSpanQueryLimits limits) {
		super(cfg, true);
		this.limits = limits;
	}

	@Override
	protected void run() {
		notifyStart();

		try {
			// Limits are in epoch-nanoseconds, so dividing by 1000000 gives milliseconds; for
			// example, a start of 5000000000 ns becomes 5000 ms before the first interval is
			// added.
			long repTime = limits.getStartTime() / 1000000L + computeNextEventTime();
			long n = limits.getLimit();
			final long endTime = limits.getEndTime() / 1000000L;

			// A limit of zero or less emits nothing, because the post-decrement compares the
			// original count.
			while (shouldRun() && n-- > 0 && repTime < endTime && !Thread.interrupted()) {
				RegionStatusReport originalReport = simulateRegionStatus(repTime);
				RegionStatusReportOuterClass.RegionStatusReport report = RegionStatusTools.toProtobuf(originalReport);
				repTime += computeNextEventTime();
				notifyDataToProcess(report);
				Thread.yield(); // In case there's actual data to process...
			}
		} catch (Exception e) {
			// Not supporting failure cases in the Simulation...
		}

		notifyEnd();
	}
}
