package com.landetia.platform.auth.security.service;

import com.landetia.platform.auth.resource.AuthorizationData;
import com.landetia.platform.auth.resource.OrganizationCodeRank;
import com.landetia.platform.auth.subscription.api.resource.ViewContextSubscription;
import com.landetia.platform.auth.subscription.api.service.ViewContextAuthzInfoService;
import com.landetia.platform.auth.usermgmt.api.service.ApplicationAuthzInfoService;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Service interface of AuthorizationInfoServiceImpl.
 */
public interface AuthorizationInfoService {

    AuthorizationData getAuthorizationInfo(String username, String applicationCode, String organizationCode);

    List<AuthorizationData> getAuthorizationInfo(String username, Collection<OrganizationCodeRank> organizationCodeRanks);

    List<OrganizationCodeRank> getOrganizationCodes(String username, String applicationCode);
}
