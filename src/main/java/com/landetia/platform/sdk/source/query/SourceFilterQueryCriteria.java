package com.landetia.platform.sdk.source.query;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.landetia.platform.sdk.internal.immutables.DefaultImmutableStyle;

import java.util.Set;

import org.immutables.value.Value;

/**
 * The sources a stored filter selects: those with one of the names or one of the ids.
 */
@JsonDeserialize(builder = SourceFilterQueryCriteriaBuilder.class)
@Value.Immutable
@DefaultImmutableStyle
public interface SourceFilterQueryCriteria {
    Set<String> getSourceNames();

    Set<String> getSourceIds();
}
