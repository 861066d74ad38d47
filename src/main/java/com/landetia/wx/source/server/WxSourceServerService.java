package com.landetia.wx.source.server;

import com.landetia.platform.sdk.source.Source;
import com.landetia.platform.sdk.sourcegroup.SourceGroup;

import java.time.Instant;

import rx.Observable;
import rx.Single;

/**
 * The sources the signed-in user may see: those of the root group of their view context.
 */
public interface WxSourceServerService {

    Single<Source> getSource(String sourceId);

    Observable<Source> getSourcesOfActiveRootGroup();

    Observable<Source> getSourcesOfActiveRootGroup(Instant at);

    Observable<Source> getSourcesOfSourceGroup(SourceGroup sourceGroup);

    Observable<Source> getSourcesOfSourceGroup(String sourceGroupPathString);

    Observable<Source> getAllSourcesAcrossActiveRootGroupHistory();

    Single<String> getSourceName(String sourceId);
}
