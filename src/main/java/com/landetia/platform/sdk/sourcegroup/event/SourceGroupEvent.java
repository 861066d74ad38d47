package com.landetia.platform.sdk.sourcegroup.event;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.landetia.platform.sdk.internal.immutables.Nullable;

import org.immutables.value.Value;

/**
 * A change of a source group, as the SourceGroup service's event queue delivers it. The
 * {@code type} property names the change: CREATED, UPDATED or DELETED.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(SourceGroupCreatedEvent.class),
        @JsonSubTypes.Type(SourceGroupUpdatedEvent.class),
        @JsonSubTypes.Type(SourceGroupDeletedEvent.class)})
public abstract class SourceGroupEvent {

    public abstract String getGroupId();

    /**
     * The namespace of the group (SourceGroup API v2); v1 events carry none.
     */
    @Value.Default
    @Nullable
    public String getNamespace() {
        return null;
    }
}
