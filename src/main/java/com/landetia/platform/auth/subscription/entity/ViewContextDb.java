/*
 * JPA entity for the view_context table. The bounding area is flattened into four double columns,
 * and the map view context ids are stored in a separate collection table keyed by view_context_id
 * and loaded eagerly with each entity. The id comes from a database identity column.
 */
package com.landetia.platform.auth.subscription.entity;

import java.io.Serializable;
import java.util.Set;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Table;

/**
 * Stored view context.
 */
@Entity
@Table(name = "view_context")
public class ViewContextDb implements Serializable {

    /**
     * Version for Java serialization of the entity.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Filled in by the database on insert, so it is null on a new entity until it has been
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    /**
     * The code that subscription resources use to name this view context.
     */
    @Column(name = "code")
    private String code;

    @Column(name = "name")
    private String name;

    @Column(name = "description")
    private String description;

    /**
     * A string id of the context's source group.
     */
    @Column(name = "source_group_id")
    private String sourceGroupId;

    /**
     * With the other three coordinate columns, this holds the values of a BoundingArea. Each
     * column may be null on its own.
     */
    @Column(name = "lower_left_x")
    private Double lowerLeftX;

    @Column(name = "lower_left_y")
    private Double lowerLeftY;

    @Column(name = "upper_right_x")
    private Double upperRightX;

    @Column(name = "upper_right_y")
    private Double upperRightY;

    /**
     * Each id is a row of view_context_id and map_view_context_id. Eager fetching loads the ids
     * with the entity, and the set collapses duplicates. With no initializer, a new entity's set
     * is null until it is set.
     */
    @ElementCollection(fetch = FetchType.EAGER) @CollectionTable(name = "view_context_map_view_context", joinColumns = @JoinColumn(name = "view_context_id")) @Column(name = "map_view_context_id")
    private Set<Long> mapViewContextIds;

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

    public Double getLowerLeftX() {
        return lowerLeftX;
    }

    public void setLowerLeftX(Double lowerLeftX) {
        this.lowerLeftX = lowerLeftX;
    }

    public Double getLowerLeftY() {
        return lowerLeftY;
    }

    public void setLowerLeftY(Double lowerLeftY) {
        this.lowerLeftY = lowerLeftY;
    }

    public Double getUpperRightX() {
        return upperRightX;
    }

    public void setUpperRightX(Double upperRightX) {
        this.upperRightX = upperRightX;
    }

    public Double getUpperRightY() {
        return upperRightY;
    }

    public void setUpperRightY(Double upperRightY) {
        this.upperRightY = upperRightY;
    }

    /**
     * Returns the live set, so changes to it change the entity.
     */
    public Set<Long> getMapViewContextIds() {
        return mapViewContextIds;
    }

    public void setMapViewContextIds(Set<Long> mapViewContextIds) {
        this.mapViewContextIds = mapViewContextIds;
    }
}
