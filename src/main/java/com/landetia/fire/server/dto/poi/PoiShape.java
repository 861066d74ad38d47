/*
 * Fields common to the circle, point and polygon shapes; JSON read into this interface goes
 * through PoiShapeDeserializer.
 */
package com.landetia.fire.server.dto.poi;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.landetia.fire.server.dto.deserializer.PoiShapeDeserializer;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nullable;
import javax.validation.constraints.NotNull;

@JsonDeserialize(using = PoiShapeDeserializer.class)
public interface PoiShape extends Serializable {
    @Nullable
    Long getId();

    @NotNull
    String getName();

    boolean enabled();

    boolean showLabel();

    /**
     * Null and empty differ: the polygon copy keeps a null list as null rather than turning it
     * into an empty one.
     */
    @Nullable
    List<Warning> getWarnings();

    ShapeType getType();
}
