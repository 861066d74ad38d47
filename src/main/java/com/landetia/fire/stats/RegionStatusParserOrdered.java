package com.landetia.fire.stats;

import com.google.protobuf.InvalidProtocolBufferException;
import com.landetia.protobuf.ltg.regstatd2.RegionStatusReportOuterClass;
import com.landetia.time.Nanoval;

import java.nio.ByteBuffer;

/**
 * Wrapper for parsing and validating Protocol Buffer encoded RSRs.
 * <p>
 * Unpacks the main "outer" protobuf object and ensures all received messages are sequential and in order based on the
 * timestamps of the protobuf messages. If a report is out of order or not parseable, it is simply ignored (and
 * counted).
 * </p>
 */
public final class RegionStatusParserOrdered {
    /**
     * Long.MIN_VALUE lets the first parseable report through whatever its time.
     */
    private long lastTime = Long.MIN_VALUE;

    private int badCnt;

    private Exception lastErr;

    public long getLastTime() {
        return lastTime;
    }

    /**
     * Gets number of RSRs ignored due to problems encountered parsing them.
     *
     * @return number of reports ignored since creation or the last call to {@link #clearErrors()}
     */
    public int countBad() {
        return badCnt;
    }

    public Exception lastError() {
        return lastErr;
    }

    /**
     * Stays true until clearErrors, even if later reports parse fine.
     */
    public boolean problemFound() {
        return badCnt != 0 || lastErr != null;
    }

    /**
     * lastTime is kept, so ordering still applies to reports after the counters are reset.
     */
    public void clearErrors() {
        badCnt = 0;
        lastErr = null;
    }

    /**
     * Parses a Protocol Buffer encoded RSR for subsequent inspection.
     *
     * @param  encoded  the report's Protocol Buffer (serialized) content
     * @return          the report decoded into an object or null if cannot be parsed or the timestamp of the report is
     *                  not greater than that of the previous RSR
     */
    public RegionStatusReportOuterClass.RegionStatusReport parse(ByteBuffer encoded) {
        try {
            RegionStatusReportOuterClass.RegionStatusReport report =
                RegionStatusReportOuterClass.RegionStatusReport.parseFrom(encoded);
            long time = report.getTimeStamp().getTime();
            // Strictly greater: a report repeating the previous time counts as out of order.
            // Rejected or unparseable reports leave lastTime unchanged.
            if (time > lastTime) {
                lastTime = time;
                return report;
            }
            ++badCnt;
            // Times are multiplied by 1,000,000 before formatting, e.g. 1500 becomes
            // 1,500,000,000.
            lastErr = new IllegalArgumentException("Region status report out of order " + Nanoval.formatUtc(time * Nanoval.NANOS_PER_MILLI)
                + " arrived after " + Nanoval.formatUtc(lastTime * Nanoval.NANOS_PER_MILLI));
        } catch (InvalidProtocolBufferException | IllegalArgumentException error) {
            ++badCnt;
            lastErr = error;
        }
        return null;
    }
}
