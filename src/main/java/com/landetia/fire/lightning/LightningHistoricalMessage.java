/*
 * Extends a lightning message with a count and a done flag, serialized under the keys "count" and
 * "done".
 */
package com.landetia.fire.lightning;

import com.google.gson.annotations.SerializedName;

import org.immutables.gson.Gson;
import org.immutables.value.Value;

@Value.Immutable
@Gson.TypeAdapters
public interface LightningHistoricalMessage extends LightningMessage
{
    @SerializedName("count")
    long getCount();

    @SerializedName("done")
    boolean isDone();
}
