/*
 * JPA static metamodel for SRSDefinition: the persistence provider fills the volatile attribute
 * fields at startup for type-safe Criteria queries, and they read null before that. The string
 * constants give the same attribute names for string-based query APIs.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SRSDefinition.class)
public abstract class SRSDefinition_
{
	public static volatile SingularAttribute<SRSDefinition, Double>			maxResolution;

	public static volatile SingularAttribute<SRSDefinition, BoundingBox>		boundingBox;

	public static volatile SingularAttribute<SRSDefinition, String>			displayName;

	public static volatile SingularAttribute<SRSDefinition, Long>			id;

	public static volatile SingularAttribute<SRSDefinition, String>			units;

	public static volatile SingularAttribute<SRSDefinition, String>			value;

	/**
	 * Each constant must equal the property name of the matching attribute field, or string-based
	 * lookups will find nothing.
	 */
	public static final String MAX_RESOLUTION = "maxResolution";
	public static final String BOUNDING_BOX = "boundingBox";
	public static final String DISPLAY_NAME = "displayName";
	public static final String ID = "id";
	public static final String UNITS = "units";
	public static final String VALUE = "value";
}
