package com.landetia.platform.source.service.api;

/**
 * The sources a source listing returns.
 */
public interface SourceCollection extends Iterable<Source> {
}
