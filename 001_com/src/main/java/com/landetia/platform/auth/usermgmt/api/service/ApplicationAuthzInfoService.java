package com.landetia.platform.auth.usermgmt.api.service;

import com.landetia.platform.auth.resource.ApplicationSubscription;
import com.landetia.platform.auth.resource.ApplicationSubscriptionNotFoundException;
import com.landetia.platform.auth.resource.AuthorizationData;
import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.resource.Organization;
import com.landetia.platform.auth.resource.OrganizationCodeRank;
import com.landetia.platform.auth.resource.OrganizationNotFoundException;
import com.landetia.platform.auth.usermgmt.api.resource.ApplicationNotFoundException;
import com.landetia.platform.auth.usermgmt.api.resource.OrganizationMembershipNotFoundException;
import com.landetia.platform.auth.usermgmt.api.resource.UserNotFoundException;
import com.landetia.platform.auth.usermgmt.entity.ApplicationDb;
import com.landetia.platform.auth.usermgmt.entity.OrganizationDb;
import com.landetia.platform.auth.usermgmt.entity.OrganizationMembershipDb;
import com.landetia.platform.auth.usermgmt.entity.PermissionDb;
import com.landetia.platform.auth.usermgmt.entity.RoleDb;
import com.landetia.platform.auth.usermgmt.entity.UserDb;
import com.landetia.platform.auth.usermgmt.mapper.OrganizationMapper;
import com.landetia.platform.auth.usermgmt.repository.ApplicationRepository;
import com.landetia.platform.auth.usermgmt.repository.OrganizationRepository;
import com.landetia.platform.auth.usermgmt.repository.UserRepository;
import com.landetia.platform.auth.util.client.SecurityUtil;
import com.landetia.wx.localization.I18NMessages;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import org.apache.commons.lang3.StringUtils;

/**
 * Service interface of ApplicationAuthzInfoServiceImpl.
 */
public interface ApplicationAuthzInfoService {

    AuthorizationData getAuthorizationInfo(String username, String applicationCode, String organizationCode);

    List<AuthorizationData> getAuthorizationInfo(String username, Collection<OrganizationCodeRank> organizationCodeRanks);

    List<OrganizationCodeRank> getOrganizationCodes(String username, String applicationCode);
}
