/*
 * A serializable resource for a view context that refers to its area and its map view contexts by
 * value. The bounding area is a nested object here, while ViewContextDb stores it as four columns,
 * and the map view context ids are kept as a set of numbers.
 */
package com.landetia.platform.auth.subscription.api.resource;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A view context: a named area, its source group and the map view contexts shown in it.
 */
public class ViewContext implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until the context is stored. The entity's id is generated by the database.
     */
    private Long id;
    /**
     * The code by which a subscription refers to this view context.
     */
    private String code;
    private String name;
    private String description;
    private String sourceGroupId;
    /**
     * Null when no area is set.
     */
    private BoundingArea boundingArea;
    /**
     * Starts as an empty set, so a new resource has no null set. Duplicate ids collapse.
     */
    private Set<Long> mapViewContextIds = new HashSet<>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSourceGroupId() {
        return sourceGroupId;
    }

    public void setSourceGroupId(String sourceGroupId) {
        this.sourceGroupId = sourceGroupId;
    }

    public BoundingArea getBoundingArea() {
        return boundingArea;
    }

    public void setBoundingArea(BoundingArea boundingArea) {
        this.boundingArea = boundingArea;
    }

    /**
     * Returns the live set, so changes a caller makes to it also change this object.
     */
    public Set<Long> getMapViewContextIds() {
        return mapViewContextIds;
    }

    /**
     * Stores the given reference as it is, so null or a shared set can replace the initial empty
     * one.
     */
    public void setMapViewContextIds(Set<Long> mapViewContextIds) {
        this.mapViewContextIds = mapViewContextIds;
    }
}
