/*
 * Holds an immutable snapshot of a data source: three flags (enabled, realtime, historical), a
 * start and end time, and a record count. Constructors replace null times with the epoch-zero
 * sentinel and clamp negative counts, so later readers never see null dates or counts below zero.
 * createUpdate gives a new instance with new times and count but the same flags. toJsonObject
 * writes the fields out and leaves out any time that is unset.
 */
package com.landetia.fire.stats;

import com.google.gson.JsonObject;
import com.landetia.util.AppInfo;

import java.util.Date;

public final class DataSourceInfo {
    /**
     * Epoch-zero sentinel meaning "no time"; addTimeStamp skips any time stamp equal to 0 ms, so
     * fields holding it never reach the JSON.
     */
    protected static final Date NO_DATE = new Date(0L);

    private final boolean enabled;

    private final boolean realtime;

    private final boolean history;

    private final Date startTime;

    private final Date endTime;

    private final long count;

    public DataSourceInfo(boolean enabled, boolean realtime, boolean history, Date startTime, Date endTime,
            long count) {
        this.enabled = enabled;
        this.realtime = realtime;
        this.history = history;
        this.startTime = checkTime(startTime);
        this.endTime = checkTime(endTime);
        // A negative count such as -5 is stored as 0.
        this.count = Math.max(0L, count);
    }

    public DataSourceInfo(boolean enabled, boolean realtime, boolean history) {
        this.enabled = enabled;
        this.realtime = realtime;
        this.history = history;
        this.startTime = NO_DATE;
        this.endTime = NO_DATE;
        this.count = 0L;
    }

    public DataSourceInfo() {
        this(false, false, false);
    }

    public DataSourceInfo(DataSourceInfo copyFrom) {
        // The Date objects are shared with the source, not cloned, because checkTime returns
        // non-null values unchanged.
        this(copyFrom.enabled, copyFrom.realtime, copyFrom.history, copyFrom.startTime, copyFrom.endTime,
            copyFrom.count);
    }

    /**
     * The flags carry over unchanged, and the new times and count get the same null and negative
     * handling as the full constructor.
     */
    public DataSourceInfo createUpdate(Date startTime, Date endTime, long count) {
        return new DataSourceInfo(enabled, realtime, history, startTime, endTime, count);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasRealtime() {
        return realtime;
    }

    public boolean hasHistory() {
        return history;
    }

    public long getCount() {
        return count;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    private Date checkTime(Date timeStamp) {
        return (timeStamp != null) ? timeStamp : NO_DATE;
    }

    public JsonObject toJsonObject() {
        JsonObject obj = new JsonObject();
        obj.addProperty("enabled", enabled);
        obj.addProperty("realtime", realtime);
        obj.addProperty("historical", history);
        obj.addProperty("count", count);
        addTimeStamp(obj, "startTime", startTime);
        addTimeStamp(obj, "endTime", endTime);
        return obj;
    }

    public static void addTimeStamp(JsonObject obj, String label, Date timeStamp) {
        // When the time stamp is null or equal to 0 ms, both keys are left out: a startTime of 0
        // adds neither "startTime" nor "startTimeMillis".
        if (timeStamp != null && timeStamp.getTime() != 0L) {
            obj.addProperty(label, AppInfo.formatIso8601Z(timeStamp));
            obj.addProperty(label + "Millis", Long.valueOf(timeStamp.getTime()));
        }
    }
}
