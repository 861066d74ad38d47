/*
 * JPA static metamodel for ServerDefinition: the provider fills these volatile attributes at
 * startup for type-safe Criteria queries, and they are null before that; the constants repeat the
 * attribute names for string-based queries.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ServerDefinition.class)
public abstract class ServerDefinition_
{
	public static volatile SingularAttribute<ServerDefinition, String>			serverDefinitionVersion;

	public static volatile SingularAttribute<ServerDefinition, GeoService>		service;

	public static volatile SingularAttribute<ServerDefinition, Long>			id;

	public static volatile SingularAttribute<ServerDefinition, OnlineResourceType>	onlineResource;

	public static volatile SingularAttribute<ServerDefinition, String>			title;

	public static final String SERVER_DEFINITION_VERSION = "serverDefinitionVersion";

	public static final String SERVICE = "service";

	public static final String ID = "id";

	public static final String ONLINE_RESOURCE = "onlineResource";

	public static final String TITLE = "title";
}
