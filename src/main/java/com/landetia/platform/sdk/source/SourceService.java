/*
 * Source operations, using Single for calls that yield one resource and Observable for streams.
 */
package com.landetia.platform.sdk.source;

import com.landetia.platform.sdk.extension.CustomData;
import com.landetia.platform.sdk.source.metadata.SourceMetadata;
import com.landetia.platform.sdk.source.query.SourceQueryCriteria;

import java.util.Set;

import rx.Observable;
import rx.Single;

/**
 * Client of the platform Source service; read sources are kept in a cache.
 */
public interface SourceService {

    Single<Source> registerSource(Source source);

    /**
     * Registers under an id the caller chooses. The endpoint sends this as a PUT to
     * v1/sources/{id}.
     */
    Single<Source> registerSource(String id, Source source);

    Single<Source> getSource(String sourceId);

    Observable<SourceMetadata> getMetaData(String sourceId);

    Observable<CustomData> getCustomData(String sourceId);

    Observable<Source> getSources();

    Observable<Source> getSources(String name);

    Observable<Source> getSources(SourceQueryCriteria criteria);

    /**
     * Looks sources up by their ids.
     */
    Observable<Source> getSources(Set<String> sourceIds);
}
