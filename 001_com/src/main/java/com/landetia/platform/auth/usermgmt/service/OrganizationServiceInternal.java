package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.platform.auth.resource.Organization;
import com.landetia.platform.auth.usermgmt.entity.OrganizationDb;
import com.landetia.platform.auth.usermgmt.entity.OrganizationPreferenceDb;
import com.landetia.platform.auth.usermgmt.mapper.OrganizationMapper;
import com.landetia.platform.auth.usermgmt.repository.ApplicationSubscriptionRepository;
import com.landetia.platform.auth.usermgmt.repository.OrganizationPreferenceRepository;
import com.landetia.platform.auth.usermgmt.repository.OrganizationRepository;
import com.landetia.platform.auth.usermgmt.repository.UserRepository;
import com.landetia.wx.localization.I18NMessages;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Service interface of OrganizationServiceInternalImpl.
 */
public interface OrganizationServiceInternal {

    GenericResponse<List<Organization>> findAllOrganizations();

    GenericResponse<Organization> getOrganization(Long organizationId);

    GenericResponse<Organization> getOrganizationByCode(String organizationCode);

    GenericResponse<Void> deleteOrganization(Long organizationId);

    GenericResponse<Long> createOrganization(Organization organization);

    GenericResponse<Void> updateOrganization(Organization organization);

    GenericResponse<Boolean> isOrganizationCodeUnique(String organizationCode);

    GenericResponse<Integer> countByUserId(Long userId);
}
