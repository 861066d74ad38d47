/*
 * Immutable named view holding a user name, a view name and a query string; JSON is read and
 * written through the generated ImmutableSavedView class.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

import org.immutables.value.Value;

@Value.Immutable
@JsonSerialize(as = ImmutableSavedView.class)
@JsonDeserialize(as = ImmutableSavedView.class)
@Value.Style( privateNoargConstructor = true )
public interface SavedView extends Serializable {

    String getUsername();
    String getName();
    String getQuery();

}
