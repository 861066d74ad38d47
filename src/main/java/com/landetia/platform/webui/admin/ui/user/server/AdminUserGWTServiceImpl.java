/*
 * Implements the server side of the user admin RPC interface. Each method delegates to one
 * platform service and passes the response through entity, which returns the payload for the
 * lookups. Saves choose create or update by whether the id is null, and saveUser also works out
 * which organization memberships were dropped. findUserByUsername turns not-found into a null
 * result instead. Spring injects each service into a transient field, which Java serialization
 * skips.
 */
package com.landetia.platform.webui.admin.ui.user.server;

import static com.landetia.platform.webui.admin.ui.identity.server.AdminIdentityGWTServiceImpl.entity;

import com.landetia.platform.auth.resource.ApplicationSubscription;
import com.landetia.platform.auth.resource.Organization;
import com.landetia.platform.auth.usermgmt.api.resource.OrganizationMembership;
import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.platform.auth.usermgmt.api.resource.Role;
import com.landetia.platform.auth.usermgmt.api.resource.User;
import com.landetia.platform.auth.usermgmt.api.service.ApplicationSubscriptionService;
import com.landetia.platform.auth.usermgmt.api.service.OrganizationPreferenceService;
import com.landetia.platform.auth.usermgmt.api.service.OrganizationService;
import com.landetia.platform.auth.usermgmt.api.service.RolePermissionService;
import com.landetia.platform.auth.usermgmt.api.service.UserPreferenceService;
import com.landetia.platform.auth.usermgmt.api.service.UserService;
import com.landetia.platform.webui.admin.ui.user.shared.AdminUserGWTService;
import com.landetia.wx.common.service.XsrfProtectedBaseGWTService;
import com.landetia.wx.common.shared.exceptions.BusinessLogicException;
import com.landetia.wx.rest.GenericResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The user administration pages' RPC service over the platform user management services, which
 * check the caller's permissions. A call the services refuse (CLIENT_ERROR, e.g. a user of an
 * unknown organization) comes back to the client as a BusinessLogicException with their messages, as
 * in AdminIdentityGWTServiceImpl; other failures are thrown as they are.
 */
public class AdminUserGWTServiceImpl extends XsrfProtectedBaseGWTService implements AdminUserGWTService {

    private static final long serialVersionUID = 1L;

    @Autowired
    private transient UserService userService;

    @Autowired
    private transient OrganizationService organizationService;

    @Autowired
    private transient RolePermissionService rolePermissionService;

    @Autowired
    private transient UserPreferenceService userPreferenceService;

    @Autowired
    private transient OrganizationPreferenceService organizationPreferenceService;

    @Autowired
    private transient ApplicationSubscriptionService applicationSubscriptionService;

    @Override
    public List<User> findAllUsers() throws BusinessLogicException {
        return entity(userService.findAllUsers());
    }

    @Override
    public User findUserByUsername(String username) throws BusinessLogicException {
        GenericResponse<User> response = userService.findUserByUsername(username);
        // A not-found response bypasses entity, so a missing username reaches the client as a null
        // result, which the profile page reports, instead of as an exception.
        return response.isNotFound() ? null : entity(response);
    }

    /**
     * On update, the stored organizations the user no longer lists are the ones removed; without a
     * membership list the memberships stay as stored.
     */
    @Override
    public void saveUser(User user) throws BusinessLogicException {
        // A user without an id is created, and its memberships are sent to the service as they
        // are.
        if (user.getId() == null) {
            entity(userService.createUser(user));
            return;
        }
        // Starts from every stored organization code and removes those the submitted list still
        // has. For example, stored A and B with submitted B and C give {A}. With a null list the
        // set stays empty, so no membership is removed.
        Set<String> orgCodesRemoved = new HashSet<>();
        if (user.getOrganizationMemberships() != null) {
            // An update therefore costs one extra read of the stored user before the write.
            for (OrganizationMembership membership : entity(userService.findUser(user.getId())).getOrganizationMemberships()) {
                orgCodesRemoved.add(membership.getOrganizationCode());
            }
            for (OrganizationMembership membership : user.getOrganizationMemberships()) {
                orgCodesRemoved.remove(membership.getOrganizationCode());
            }
        }
        // The update result is not used; entity is called here only for its check of the response.
        entity(userService.updateUser(user, orgCodesRemoved));
    }

    @Override
    public void deleteUser(Long userId) throws BusinessLogicException {
        entity(userService.deleteUser(userId));
    }

    @Override
    public List<Organization> findAllOrganizations() throws BusinessLogicException {
        return entity(organizationService.findAllOrganizations());
    }

    @Override
    public void saveOrganization(Organization organization) throws BusinessLogicException {
        if (organization.getId() == null) {
            entity(organizationService.createOrganization(organization));
        } else {
            entity(organizationService.updateOrganization(organization));
        }
    }

    @Override
    public void deleteOrganization(Long organizationId) throws BusinessLogicException {
        entity(organizationService.deleteOrganization(organizationId));
    }

    @Override
    public List<Role> findAllRoles() throws BusinessLogicException {
        return entity(rolePermissionService.findRoles());
    }

    @Override
    public void saveRole(Role role) throws BusinessLogicException {
        // The id test picks the service call, null meaning create, as the other saves do with if
        // and else.
        entity(role.getId() == null ? rolePermissionService.createRole(role) : rolePermissionService.updateRole(role));
    }

    @Override
    public void deleteRole(Long roleId) throws BusinessLogicException {
        entity(rolePermissionService.deleteRole(roleId));
    }

    @Override
    public List<Preference> findUserPreferences(String username) throws BusinessLogicException {
        return entity(userPreferenceService.findUserPreferences(username));
    }

    @Override
    public void saveUserPreference(String username, Preference preference) throws BusinessLogicException {
        entity(userPreferenceService.persistUserPreference(username, preference));
    }

    @Override
    public void deleteUserPreference(String username, String preferenceCode) throws BusinessLogicException {
        // Preferences are deleted by owner and code, not by an id, matching the client controllers
        // that send preference.getCode().
        entity(userPreferenceService.deleteUserPreference(username, preferenceCode));
    }

    @Override
    public List<Preference> findOrganizationPreferences(String organizationCode) throws BusinessLogicException {
        return entity(organizationPreferenceService.findOrganizationPreferences(organizationCode));
    }

    @Override
    public void saveOrganizationPreference(String organizationCode, Preference preference) throws BusinessLogicException {
        entity(organizationPreferenceService.persistOrganizationPreference(organizationCode, preference));
    }

    @Override
    public void deleteOrganizationPreference(String organizationCode, String preferenceCode) throws BusinessLogicException {
        entity(organizationPreferenceService.deleteOrganizationPreference(organizationCode, preferenceCode));
    }

    /** The subscriptions are kept per organization: those of every organization. */
    @Override
    public List<ApplicationSubscription> findAllApplicationSubscriptions() throws BusinessLogicException {
        // One service call per organization, so the number of calls grows with the number of
        // organizations, and the first refused call ends the method without returning any
        // subscriptions.
        List<ApplicationSubscription> subscriptions = new ArrayList<>();
        // Uses findAllOrganizations, so if the organization listing fails, this method stops
        // before any subscription is read.
        for (Organization organization : findAllOrganizations()) {
            subscriptions.addAll(entity(applicationSubscriptionService.findApplicationSubscriptions(false, organization.getCode())));
        }
        return subscriptions;
    }

    @Override
    public void saveApplicationSubscription(ApplicationSubscription applicationSubscription) throws BusinessLogicException {
        if (applicationSubscription.getId() == null) {
            entity(applicationSubscriptionService.createApplicationSubscription(applicationSubscription));
        } else {
            entity(applicationSubscriptionService.updateApplicationSubscription(applicationSubscription));
        }
    }

    @Override
    public void deleteApplicationSubscription(Long applicationSubscriptionId) throws BusinessLogicException {
        entity(applicationSubscriptionService.deleteApplicationSubscription(applicationSubscriptionId));
    }
}
