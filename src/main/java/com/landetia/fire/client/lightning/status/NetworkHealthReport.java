/*
 * Reads one health report JSON object. Its report, start and end times are parsed from strings
 * into longs, and its regions array can be read by index or filtered by ideal detection
 * efficiency.
 */
package com.landetia.fire.client.lightning.status;

import com.google.gwt.core.client.JavaScriptObject;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Health report data in a json object.
 */
public final class NetworkHealthReport extends JavaScriptObject {
    protected NetworkHealthReport() {
    }

    public long getReportTime() {
        String timeStr = getTimeStampString();
        return Long.parseLong(timeStr);
    }

    public long getStartTime() {
        String timeStr = getStartTimeString();
        return Long.parseLong(timeStr);
    }

    public long getEndTime() {
        String timeStr = getEndTimeString();
        return Long.parseLong(timeStr);
    }

    /**
     * Keeps only regions that carry both efficiency values and whose ideal value is at least
     * minIdealDe. With minIdealDe 0.5, a region at 0.5 is kept and one at 0.49 is dropped.
     */
    public Collection<NetworkHealthRegion> getRegions(double minIdealDe) {
        ArrayList<NetworkHealthRegion> regions = new ArrayList<>();
        int n = getRegionCount();

        for (int idx = 0; idx < n; ++idx) {
            NetworkHealthRegion region = getRegion(idx);
            if (region.hasDetectionEfficiency() &&
                    region.getDetectionEfficiencyIdeal() >= minIdealDe) {
                regions.add(region);
            }
        }

        return regions;
    }

    /**
     * A missing regions array counts as zero, so getRegions then returns an empty list.
     */
    public native int getRegionCount() /*-{
        return this.regions ? this.regions.length : 0;
    }-*/;
    public native NetworkHealthRegion getRegion(int idx) /*-{
        return this.regions[idx];
    }-*/;

    private native String getTimeStampString() /*-{
        return String(this.timeStamp);
    }-*/;

    private native String getStartTimeString() /*-{
        return String(this.startTime);
    }-*/;

    private native String getEndTimeString() /*-{
        return String(this.endTime);
    }-*/;
}
