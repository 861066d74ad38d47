/*
 * One page of a historical network health query: the query id, source and inherited time limits,
 * plus a report count, a done flag and the health reports carried.
 */
package com.landetia.fire.lightning;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.immutables.gson.Gson;
import org.immutables.value.Value;

/**
 * A network health historical data message.
 */
@Value.Immutable
@Gson.TypeAdapters
public interface NetworkHealthHistoricalMessage extends TimeSpanQueryLimits {

    int getId();

    @Override
    @SerializedName("source")
    String getSource();

    @SerializedName("count")
    long getCount();

    @SerializedName("done")
    boolean isDone();

    @SerializedName("reports")
    List<NetworkHealth> getReports();

}
