/*
 * JPA static metamodel for MapViewBoundingBox; the persistence provider fills these volatile
 * fields at startup, so criteria queries can refer to id, srs and boundingBox with checked types.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MapViewBoundingBox.class)
public abstract class MapViewBoundingBox_
{
    public static volatile SingularAttribute< MapViewBoundingBox, BoundingBox > boundingBox;

    public static volatile SingularAttribute< MapViewBoundingBox, SRSDefinition > srs;

    public static volatile SingularAttribute< MapViewBoundingBox, Long > id;

    /**
     * Attribute names as strings, for use in criteria queries.
     */
    public static final String BOUNDING_BOX = "boundingBox";
    /**
     * Each string must equal its attribute's property name, or string-based criteria paths fail at
     * runtime.
     */
    public static final String SRS = "srs";
    public static final String ID = "id";


}
