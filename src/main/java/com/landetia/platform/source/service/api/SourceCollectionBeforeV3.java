package com.landetia.platform.source.service.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Source listing in the form served before API v3: a plain JSON array of sources.
 */
public final class SourceCollectionBeforeV3 implements SourceCollection {

    private final List<Source> sources;

    @JsonCreator
    public SourceCollectionBeforeV3(List<Source> sources) {
        this.sources = sources == null ? new ArrayList<>() : new ArrayList<>(sources);
    }

    @JsonValue
    public List<Source> getSources() {
        return sources;
    }

    @Override
    public Iterator<Source> iterator() {
        return sources.iterator();
    }
}
