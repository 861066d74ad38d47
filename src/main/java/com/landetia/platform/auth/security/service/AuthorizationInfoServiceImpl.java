/*
 * Fetches authorization data from the application authorization service. When a view-context
 * service is present, it adds the sorted codes of the view contexts that the data's application
 * subscription has subscribed to. The single and list lookups both enrich their results in place
 * before returning them. Organization codes are passed through unchanged.
 */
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

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AuthorizationInfoServiceImpl implements AuthorizationInfoService {

    @Autowired
    private ApplicationAuthzInfoService applicationAuthzInfoService;

    /**
     * Optional bean; when it is absent, applyViewContextCodes leaves every result untouched.
     */
    @Autowired(required = false)
    //autowired if exists
    private ViewContextAuthzInfoService viewContextAuthzInfoService;

    @Override
    public AuthorizationData getAuthorizationInfo(String username, String applicationCode, String organizationCode) {
        AuthorizationData authzData = applicationAuthzInfoService.getAuthorizationInfo(username, applicationCode, organizationCode);
        // The data is returned only after enrichment, so callers get the view-context codes
        // without a second call.
        applyViewContextCodes(authzData);
        return authzData;
    }

    @Override
    public List<AuthorizationData> getAuthorizationInfo(String username, Collection<OrganizationCodeRank> organizationCodeRanks) {
        List<AuthorizationData> authzDatas = applicationAuthzInfoService.getAuthorizationInfo(username, organizationCodeRanks);
        // Each element of the returned list is modified in place, and the list itself is returned
        // as obtained.
        for (AuthorizationData authzData : authzDatas) {
            applyViewContextCodes(authzData);
        }
        return authzDatas;
    }

    void applyViewContextCodes(AuthorizationData authzData) {
        // Data without an application subscription keeps whatever view-context codes it already
        // had.
        if (viewContextAuthzInfoService != null && authzData.getApplicationSubscription() != null) {
            List<ViewContextSubscription> subscriptions = viewContextAuthzInfoService.getSubscribedViewContexts(authzData.getApplicationSubscription().getCode());

            List<String> viewContextCodes = new ArrayList<>();
            for (ViewContextSubscription subscription : subscriptions) {
                viewContextCodes.add(subscription.getViewContextCode());
            }
            // Codes are sorted alphabetically and duplicates are kept. No subscriptions gives an
            // empty list.
            Collections.sort(viewContextCodes);
            authzData.setViewContextCodes(viewContextCodes);
        }
    }

    @Override
    public List<OrganizationCodeRank> getOrganizationCodes(String username, String applicationCode) {
        return applicationAuthzInfoService.getOrganizationCodes(username, applicationCode);
    }

}
