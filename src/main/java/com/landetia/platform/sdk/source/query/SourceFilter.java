package com.landetia.platform.sdk.source.query;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.landetia.platform.sdk.internal.immutables.DefaultImmutableStyle;

import org.immutables.value.Value;

/**
 * A filter stored at the Source service, so that a long selection need not go in a URL.
 */
@JsonDeserialize(builder = SourceFilterBuilder.class)
@Value.Immutable
@DefaultImmutableStyle
public interface SourceFilter {
    SourceFilterQueryCriteria getQueryCriteria();
}
