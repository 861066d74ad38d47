/*
 * Static JPA metamodel for GeoProcessing: the provider fills the three volatile attributes at
 * startup, and the constants repeat their names for string-based criteria.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(GeoProcessing.class)
public abstract class GeoProcessing_ {

	public static volatile SingularAttribute<GeoProcessing, Boolean> supportDisplay;
	public static volatile SingularAttribute<GeoProcessing, Boolean> supportProcessing;
	public static volatile SingularAttribute<GeoProcessing, Long> id;
        /**
         * These constants hold the Java property names, not the is_support_display and
         * is_support_processing column names.
         */
        public static final String SUPPORT_DISPLAY = "supportDisplay";
        public static final String SUPPORT_PROCESSING = "supportProcessing";
        public static final String ID = "id";

}
