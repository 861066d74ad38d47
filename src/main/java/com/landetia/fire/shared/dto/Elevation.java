/*
 * Immutable pairing of an ElevationIndex with a list of MomentLabel entries, declared as a
 * concrete ArrayList. Jackson serializes it through the generated ImmutableElevation.
 */
package com.landetia.fire.shared.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.util.ArrayList;

import org.immutables.value.Value;

@JsonSerialize(as = ImmutableElevation.class)
@JsonDeserialize(as = ImmutableElevation.class)
@Value.Immutable
@Value.Style(privateNoargConstructor = true)
public interface Elevation extends Serializable {

    ElevationIndex getIndex();

    ArrayList<MomentLabel> getMoments();
}
