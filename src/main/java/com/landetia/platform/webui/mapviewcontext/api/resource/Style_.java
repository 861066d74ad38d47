/*
 * JPA static metamodel for Style, filled by the provider at startup for Criteria queries;
 * styleSource is a list attribute, and the constants name each attribute for string-based use.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Style.class)
public abstract class Style_
{
	public static volatile ListAttribute<Style, OnlineResourceType>				styleSource;

	public static volatile SingularAttribute<Style, Long>						id;

	public static volatile SingularAttribute<Style, Layer>						layer;

	public static final String STYLE_SOURCE = "styleSource";

	public static final String ID = "id";

	public static final String LAYER = "layer";
}
