/*
 * JPA static metamodel for the MapLegend entity. The persistence provider fills the three volatile
 * attribute references when it starts, and the string constants give the same attribute names for
 * criteria queries.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MapLegend.class)
public abstract class MapLegend_ {

    public static volatile SingularAttribute<MapLegend, Boolean> appendSLDToRequest;
    public static volatile SingularAttribute<MapLegend, OnlineResourceType> legendSource;
    public static volatile SingularAttribute<MapLegend, Long> id;

    public static final String APPEND_SL_DTO_REQUEST = "appendSLDToRequest";
    public static final String LEGEND_SOURCE = "legendSource";
    public static final String ID = "id";

}
