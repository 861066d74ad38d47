/*
 * Looks up a user's authorization data, either for one organization or for several ranked
 * organizations, and lists the ranked organizations a user has for an application.
 */
package com.landetia.platform.auth.security.service;

import com.landetia.platform.auth.resource.AuthorizationData;
import com.landetia.platform.auth.resource.OrganizationCodeRank;
import java.util.Collection;
import java.util.List;

/**
 * Authorizations of a user in its organizations, with their view contexts.
 */
public interface AuthorizationInfoService {

    AuthorizationData getAuthorizationInfo(String username, String applicationCode, String organizationCode);

    List<AuthorizationData> getAuthorizationInfo(String username, Collection<OrganizationCodeRank> organizationCodeRanks);

    List<OrganizationCodeRank> getOrganizationCodes(String username, String applicationCode);
}
