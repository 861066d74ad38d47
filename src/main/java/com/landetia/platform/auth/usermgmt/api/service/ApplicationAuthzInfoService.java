package com.landetia.platform.auth.usermgmt.api.service;

import com.landetia.platform.auth.resource.AuthorizationData;
import com.landetia.platform.auth.resource.OrganizationCodeRank;
import java.util.Collection;
import java.util.List;

/**
 * Roles, permissions and preferences a user holds in its organizations for an application.
 */
public interface ApplicationAuthzInfoService {

    AuthorizationData getAuthorizationInfo(String username, String applicationCode, String organizationCode);

    List<AuthorizationData> getAuthorizationInfo(String username, Collection<OrganizationCodeRank> organizationCodeRanks);

    List<OrganizationCodeRank> getOrganizationCodes(String username, String applicationCode);
}
