/*
 * Static JPA metamodel for LayerType. The persistence provider fills its attribute fields at
 * startup, and its constants name the same attributes.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(LayerType.class)
public abstract class LayerType_ {
    public static volatile SingularAttribute<LayerType, Long> id;
    public static volatile SingularAttribute<LayerType, String> value;

    public static final String ID = "id";
    public static final String VALUE = "value";
}
