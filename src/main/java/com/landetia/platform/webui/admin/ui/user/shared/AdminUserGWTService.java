/*
 * Declares the blocking side of a GWT RPC service for user administration. GWT pairs it with
 * AdminUserGWTServiceAsync, which the client calls. RemoteServiceRelativePath resolves
 * "admin/user" against the module base URL, so it has to line up with the servlet mapping prefix +
 * "/admin/user" made in AdminUserServletConfig. Every argument and result travels through GWT
 * serialization, so the resource types must stay serializable by GWT.
 */
package com.landetia.platform.webui.admin.ui.user.shared;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;
import com.landetia.platform.auth.resource.ApplicationSubscription;
import com.landetia.platform.auth.resource.Organization;
import com.landetia.platform.auth.usermgmt.api.resource.Preference;
import com.landetia.platform.auth.usermgmt.api.resource.Role;
import com.landetia.platform.auth.usermgmt.api.resource.User;
import com.landetia.wx.common.shared.exceptions.BusinessLogicException;

import java.util.List;

/**
 * The RPC service of the user administration pages (users, organizations, roles, preferences and
 * application subscriptions), served under the module's "/admin/" path (AdminUserServletConfig).
 * A save creates the subject when its id is null and updates it otherwise. A call the platform
 * service refuses throws BusinessLogicException with the service's messages.
 */
@RemoteServiceRelativePath("admin/user")
public interface AdminUserGWTService extends RemoteService {

    /**
     * Returns every user in one list, since the method takes no paging or filter parameter.
     */
    List<User> findAllUsers() throws BusinessLogicException;

    /**
     * Looks up a single user by login name rather than by numeric id.
     */
    User findUserByUsername(String username) throws BusinessLogicException;

    void saveUser(User user) throws BusinessLogicException;

    /**
     * Users, organizations, roles and application subscriptions are deleted by numeric id, while
     * preferences are addressed by codes.
     */
    void deleteUser(Long userId) throws BusinessLogicException;

    List<Organization> findAllOrganizations() throws BusinessLogicException;

    void saveOrganization(Organization organization) throws BusinessLogicException;

    void deleteOrganization(Long organizationId) throws BusinessLogicException;

    List<Role> findAllRoles() throws BusinessLogicException;

    void saveRole(Role role) throws BusinessLogicException;

    void deleteRole(Long roleId) throws BusinessLogicException;

    /**
     * Preferences belong either to a user or to an organization and are named by code. The owner
     * is given by username or organization code, not by id.
     */
    List<Preference> findUserPreferences(String username) throws BusinessLogicException;

    void saveUserPreference(String username, Preference preference) throws BusinessLogicException;

    void deleteUserPreference(String username, String preferenceCode) throws BusinessLogicException;

    List<Preference> findOrganizationPreferences(String organizationCode) throws BusinessLogicException;

    void saveOrganizationPreference(String organizationCode, Preference preference) throws BusinessLogicException;

    void deleteOrganizationPreference(String organizationCode, String preferenceCode) throws BusinessLogicException;

    List<ApplicationSubscription> findAllApplicationSubscriptions() throws BusinessLogicException;

    void saveApplicationSubscription(ApplicationSubscription applicationSubscription) throws BusinessLogicException;

    void deleteApplicationSubscription(Long applicationSubscriptionId) throws BusinessLogicException;
}
