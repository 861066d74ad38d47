/*
 * Immutable message holding an id, a source string and a list of lightning events, each event
 * serialized through LightningEvent's own adapter.
 */
package com.landetia.fire.lightning;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.immutables.gson.Gson;
import org.immutables.value.Value;

@Value.Immutable
@Gson.TypeAdapters
public interface LightningMessage
{
    int getId();

    @SerializedName("source")
    String getSource();

    @SerializedName("events")
    List<LightningEvent> getEvents();
}
