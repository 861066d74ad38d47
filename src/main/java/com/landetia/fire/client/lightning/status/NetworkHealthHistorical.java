/*
 * Reads a JSON object of past health reports, with a count, a done flag, and start and end times,
 * and can copy its reports array into a Java list.
 */
package com.landetia.fire.client.lightning.status;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArray;

import java.util.ArrayList;

/**
 * Historical data in a json object.
 */
public final class NetworkHealthHistorical extends JavaScriptObject {
    protected NetworkHealthHistorical() {
    }

    /**
     * Builds a new ArrayList from the reports array in index order. The reports field must be
     * present, because its length is read.
     */
    public ArrayList<NetworkHealthReport> getReportsAsCollection() {
        ArrayList<NetworkHealthReport> events = new ArrayList<>();
        JsArray<NetworkHealthReport> jsonEvents = getReports();
        int n = jsonEvents.length();
        for (int i = 0; i < n; ++i) {
            events.add(jsonEvents.get(i));
        }

        return events;
    }

    public native JsArray<NetworkHealthReport> getReports() /*-{
        return this.reports;
    }-*/;

    public native int getResultsCount() /*-{
        return this.count;
    }-*/;

    /**
     * The !! turns a missing or null done field into false.
     */
    public native boolean isDone() /*-{
        return !!this.done;
    }-*/;

    /**
     * JSNI cannot return a long, so the time travels as a string. A missing field gives
     * "undefined", and a fractional value gives a decimal point, and Long.parseLong rejects both.
     */
    public long getStartTime() {
        String timeStr = getStartTimeString();
        return Long.parseLong(timeStr);
    }

    public long getEndTime() {
        String timeStr = getEndTimeString();
        return Long.parseLong(timeStr);
    }

    private native String getStartTimeString() /*-{
        return String(this.startTime);
    }-*/;

    private native String getEndTimeString() /*-{
        return String(this.endTime);
    }-*/;
}
