/*
 * Static JPA metamodel for LayerTimeSupport. The persistence provider fills the volatile attribute
 * fields when it starts, and the string constants give the same attribute names for use where the
 * typed attributes are not at hand.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(LayerTimeSupport.class)
public abstract class LayerTimeSupport_ {
    /**
     * These stay null until the provider has populated them, so they can be used only once the
     * persistence unit is up.
     */
    public static volatile SingularAttribute<LayerTimeSupport, Integer> realTimeOffset;
    public static volatile SingularAttribute<LayerTimeSupport, Boolean> metadataEnabled;
    public static volatile SingularAttribute<LayerTimeSupport, Integer> refreshRate;
    public static volatile SingularAttribute<LayerTimeSupport, Boolean> referenceTimeSupport;
    public static volatile SingularAttribute<LayerTimeSupport, TimeParameter> timeParameter;
    public static volatile SingularAttribute<LayerTimeSupport, Long> id;

    public static final String REAL_TIME_OFFSET = "realTimeOffset";
    public static final String METADATA_ENABLED = "metadataEnabled";
    public static final String REFRESH_RATE = "refreshRate";
    public static final String REFERENCE_TIME_SUPPORT = "referenceTimeSupport";
    public static final String TIME_PARAMETER = "timeParameter";
    public static final String ID = "id";
}
