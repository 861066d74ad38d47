package com.landetia.wx.sourcegroup.server;

import com.landetia.platform.auth.security.session.api.resource.UserSession;
import com.landetia.platform.sdk.sourcegroup.v2.RootGroup;
import com.landetia.wx.sourcegroup.shared.RootGroupKey;
import com.landetia.wx.sourcegroup.shared.WxSourceGroupService;

import rx.Observable;
import rx.Single;

/**
 * Server-side source group operations. This adds lookup by root group key and the reverse lookup
 * from a source id to the user sessions whose root group contains that source.
 */
public interface WxSourceGroupServerService extends WxSourceGroupService {

    /**
     * Get a source group for given rootGroupKey
     */
    Single<RootGroup> getSourceGroup(RootGroupKey rootGroupKey);

    /**
     * Get session IDs for SourceGroups, that contains this sourceId.
     *
     * @param sourceId used to find session.
     * @return stream of sessionId.
     */
    @Deprecated
    Observable<String> getSessionIdsBySourceId(String sourceId);

    /**
     * Get session IDs for SourceGroups, for the SourceGroups history, if necessary.
     *
     * @param sourceId used to find session.
     * @return stream of sessionIds.
     */

    @Deprecated
    Observable<String> getSessionIdsBySourceId(String sourceId, boolean acrossAllHistory);

    /**
     * Get sessions for SourceGroups, for the SourceGroups history, if necessary.
     *
     * @param sourceId         used to find session.
     * @return stream of sessions.
     */
    Observable<UserSession> getSessionsBySourceId(String sourceId, boolean acrossAllHistory);
}
