/*
 * JPA static metamodel for MapViewContext; the persistence provider fills these volatile attribute
 * fields when it starts, and they stay null before then, so criteria queries must run only after
 * initialisation.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MapViewContext.class)
public abstract class MapViewContext_
{
    public static volatile SingularAttribute< MapViewContext, MapViewGeneral > general;

    /**
     * A set attribute, matching the entity's Set of extents stored through the mvc_map_extent join
     * table.
     */
    public static volatile SetAttribute< MapViewContext, MapExtent > mapExtents;

    /**
     * A list attribute, matching the entity's List of layer usages owned by each usage's context
     * reference.
     */
    public static volatile ListAttribute< MapViewContext, LayerUsage > layerUsages;

    public static volatile SingularAttribute< MapViewContext, String > name;

    public static volatile SingularAttribute< MapViewContext, Long > id;

    /**
     * Attribute names as strings, for use in criteria queries.
     */
    public static final String GENERAL = "general";
    /**
     * These names must track the entity's getter properties if those are renamed.
     */
    public static final String MAP_EXTENTS = "mapExtents";
    public static final String LAYER_USAGES = "layerUsages";
    public static final String NAME = "name";
    public static final String ID = "id";


}
