package com.landetia.platform.sdk.source.query;

/**
 * Which sources to list; made by {@code Sources.where(...)}.
 */
public interface SourceQueryCriteria {
}
