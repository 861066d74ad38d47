package com.landetia.fire.util;

/**
 * The RunStats class maintains information on the number of runs and execution time.
 *
 */
public final class RunStats {

    private final String name;
    private long lastStart;
    private long lastDuration;
    private long cntDuration;
    private long sumDuration;
    private long maxDuration;
    private long lastZeroed;

    /**
     * Constructor taking a non-null name for the run process
     *
     * @param name the name for the process
     * @throws IllegalArgumentException if the name is null
     */
    public RunStats(String name) {
        if (name == null) {
            throw new IllegalArgumentException();
        }

        this.name = name;
        // Statistics count from construction until the first zero().
        this.lastZeroed = System.currentTimeMillis();
    }

    /**
     * Log start time of the process using the current timestamp.
     */
    public long startLog() {
        return startLog(System.currentTimeMillis());
    }

    /**
     * Log start time of the process using a given timestamp.
     *
     * @param startTimeMillis the start time
     */
    public long startLog(long startTimeMillis) {
        // Overwrites any start not yet closed by endLog. The time is returned so callers can keep
        // it.
        this.lastStart = startTimeMillis;
        return startTimeMillis;
    }

    /**
     * Log end of the process and update stats for it using the current timestamp.
     */
    public void endLog() {
        this.endLog(System.currentTimeMillis());
    }

    /**
     * Log end of the process and update stats for it using a timestamp.
     *
     * @param endTimeMillis the end time
     */
    public void endLog(long endTimeMillis) {
        // lastStart 0 means no open run, so endLog without a prior startLog, or a second endLog,
        // records nothing. A start time of exactly 0 is treated the same way.
        if (this.lastStart != 0) {
            addDuration(endTimeMillis - this.lastStart);
        }
    }

    /**
     * Update stats using a given duration.
     *
     * @param duration the duration of the event
     */
    public void addDuration(long duration) {
        this.lastDuration = duration;
        this.cntDuration ++;
        this.sumDuration += duration;
        // maxDuration starts at 0, so negative durations never raise it.
        this.maxDuration = Math.max(this.maxDuration, duration);
        this.lastStart = 0; // Mark lastStart as void in case endLog() is called without a startLog()
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(this.name);
        sb.append(", run count: ");
        sb.append(this.cntDuration);
        // Skips the average when there are no runs, avoiding division by zero.
        if (this.cntDuration != 0) {
            sb.append(", last msecs: ");
            sb.append(this.lastDuration);
            sb.append(", avg msecs: ");
            // This is integer division: a sum of 7 over 2 runs prints 3 here, while
            // averageDuration returns 3.5.
            sb.append(this.sumDuration / this.cntDuration);
            sb.append(", max msecs: ");
            sb.append(this.maxDuration);
        }
        return sb.toString();
    }

    /**
     * Gets the average duration of every run process since the last zero.
     *
     * @return average run time
     */
    public double averageDuration() {
        return this.cntDuration == 0 ? 0.0 : (double) this.sumDuration / (double) this.cntDuration;
    }

    /**
     * Gets the duration of the last run process.
     *
     * @return last run time
     */
    public long lastDuration() {
        return this.lastDuration;
    }

    /**
     * Gets the number of run processes recorded since the last zero.
     *
     * @return the number of run
     */
    public long getCount() {
        return this.cntDuration;
    }

    // Zero the accumulated statistics.
    public void zero() {
        this.lastDuration = 0;
        this.lastStart = 0;
        this.cntDuration = 0;
        this.sumDuration = 0;
        this.maxDuration = 0;
        // The name is kept; only the counters and the zero time change.
        this.lastZeroed = System.currentTimeMillis();
    }

    /** @return the name of the process being measured. */
    public String getName() {
        return name;
    }

    /** @return When the accumulated statistics were last zeroed (or from construction). */
    public long lastZeroed() {
        return lastZeroed;
    }

}
