package com.landetia.platform.source.service.api;

/**
 * Metadata the source service keeps about a source.
 */
public interface SourceMetadata {
}
