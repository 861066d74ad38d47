/*
 * Static JPA metamodel for GeoFormatType, filled by the persistence provider at startup, with
 * string constants naming the id and value attributes for queries built by name.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(GeoFormatType.class)
public abstract class GeoFormatType_ {

    public static volatile SingularAttribute<GeoFormatType, Long> id;
    public static volatile SingularAttribute<GeoFormatType, String> value;
    public static final String ID = "id";
    public static final String VALUE = "value";
}
