package com.landetia.fire.server.service;

import com.landetia.fire.shared.dto.SourceId;

/**
 * Callers normalize ids with this before comparing, so a UUID and its matched id compare equal.
 */
public interface SourceIdMatchingService {

    /**
     * Try to convert Source UUID to IRIS Id. If found, return that. Otherwise return given Source Id unchanged.
     */
    SourceId getSourceId(SourceId sourceId);

    
}
