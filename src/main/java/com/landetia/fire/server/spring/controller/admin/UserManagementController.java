/*
 * Exposes admin user-management endpoints under one REST base path, each a thin pass-through to a
 * single injected service for client users, identities, sessions, password settings or
 * organizations. Every handler calls its service once, copies the status code held in the returned
 * GenericResponse onto the HttpServletResponse, and returns that same object so Spring writes it
 * as the JSON body. The handlers keep no state of their own and share no data with each other; the
 * injected services are only read.
 */
package com.landetia.fire.server.spring.controller.admin;

import com.landetia.fire.server.annotation.JsonArg;
import com.landetia.fire.server.service.AdminUserService;
import com.landetia.fire.server.service.ClientUserService;
import com.landetia.fire.shared.dto.ClientUser;
import com.landetia.platform.auth.identity.api.resource.Identity;
import com.landetia.platform.auth.identity.api.resource.IdentityConfig;
import com.landetia.platform.auth.identity.api.resource.PasswordConfig;
import com.landetia.platform.auth.identity.api.service.IdentityService;
import com.landetia.platform.auth.resource.Organization;
import com.landetia.platform.auth.security.session.api.resource.UserSession;
import com.landetia.platform.auth.security.session.api.service.UserSessionService;
import com.landetia.platform.auth.usermgmt.api.service.OrganizationService;
import com.landetia.wx.rest.GenericResponse;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Every path below is relative to this base; for example, the delete handler answers DELETE
 * /focus-webapp/api/v2/admin/user-management/{id}.
 */
@RestController
@RequestMapping(value = "/focus-webapp/api/v2/admin/user-management")
public class UserManagementController {

    @Inject
    private ClientUserService clientUserService;

    @Inject
    private UserSessionService userSessionService;

    @Inject
    private IdentityService identityService;

    @Inject
    private AdminUserService adminUserService;

    @Inject
    private OrganizationService organizationService;

    /**
     * With consumes set, Spring matches this GET only when the request's Content-Type is
     * application/json, and rejects a request without that header before the method runs; the same
     * holds for every other handler here that declares consumes.
     */
    @GetMapping(consumes = "application/json", produces = "application/json")
    @SuppressWarnings("checkstyle:linelength")
    public GenericResponse<List<ClientUser>> getAllUsers(HttpServletResponse response) {
        GenericResponse<List<ClientUser>> serviceResponse = clientUserService.getAllUsers();
        // Copying the status keeps the HTTP status in step with the body, and requires the service
        // to return a non-null response with its status set, since a null at either step throws
        // before anything is written.
        response.setStatus(serviceResponse.getResponseStatus().getCode());
        return serviceResponse;
    }
    
    /**
     * This sits on a sub-path of the base GET, so /user-state selects this handler rather than
     * getAllUsers.
     */
    @GetMapping(value ="/user-state", consumes = "application/json", produces = "application/json")
    public GenericResponse<Collection<Identity>> getAllUsersState(HttpServletResponse response) {
        // The data comes from the identity service, not the client user service, so each element
        // is an Identity and not a ClientUser.
        GenericResponse<Collection<Identity>> serviceResponse = identityService.findAllIdentities();
        response.setStatus(serviceResponse.getResponseStatus().getCode());
        return serviceResponse;
    }
    
    @GetMapping(value ="/active-users", consumes = "application/json", produces = "application/json")
    public GenericResponse<Collection<UserSession>> getActiveSessions(HttpServletResponse response) {
        GenericResponse<Collection<UserSession>> serviceResponse = userSessionService.findActiveSessions();
        response.setStatus(serviceResponse.getResponseStatus().getCode());
        return serviceResponse;
    }

    /**
     * POST on the base path creates and PUT on the same path updates, so the HTTP method alone
     * tells the two apart; the Long in the response comes straight from the service.
     */
    @PostMapping(consumes = "application/json", produces = "application/json")
    public GenericResponse<Long> createNewUser(@RequestBody ClientUser user, HttpServletResponse response) {
        GenericResponse<Long> serviceResponse = clientUserService.createUser(user);
        response.setStatus(serviceResponse.getResponseStatus().getCode());
        return serviceResponse;
    }

    @PutMapping(consumes = "application/json", produces = "application/json")
    public GenericResponse<Void> updateUser(@RequestBody ClientUser user, HttpServletResponse response) {
        GenericResponse<Void> serviceResponse = clientUserService.updateUser(user);
        response.setStatus(serviceResponse.getResponseStatus().getCode());
        return serviceResponse;
    }

    /**
     * A delete carries no body, so no consumes is declared. The id comes from the path, so
     * .../user-management/42 yields 42L, and a non-numeric segment fails conversion before the
     * method is called.
     */
    @DeleteMapping(value = "/{id}", produces = "application/json")
    public GenericResponse<Void> deleteUser(@PathVariable("id") Long id, HttpServletResponse response) {
        GenericResponse<Void> serviceResponse = clientUserService.deleteUser(id);
        response.setStatus(serviceResponse.getResponseStatus().getCode());
        return serviceResponse;
    }

    /**
     * Both password endpoints take the whole ClientUser as body and leave it to the service to
     * decide which of its fields matter.
     */
    @PostMapping(value = "/change-password", consumes = "application/json", produces = "application/json")
    public GenericResponse<Void> changeUserPassword(@RequestBody ClientUser user, HttpServletResponse response) {
        GenericResponse<Void> serviceResponse = clientUserService.changeUserPassword(user);
        response.setStatus(serviceResponse.getResponseStatus().getCode());
        return serviceResponse;
    }

    @PostMapping(value = "/generate-password", consumes = "application/json", produces = "application/json")
    public GenericResponse<String> generatePassword(@RequestBody ClientUser user, HttpServletResponse response) {
        GenericResponse<String> serviceResponse = clientUserService.generateRandomPassword(user);
        response.setStatus(serviceResponse.getResponseStatus().getCode());
        return serviceResponse;
    }

    @PostMapping(value = "/password-settings", consumes = "application/json", produces = "application/json")
    public GenericResponse<Void> updatePasswordSettings(@JsonArg("identityConfig") IdentityConfig identityConfig,
            @JsonArg("passwordConfig") PasswordConfig passwordConfig, HttpServletResponse response) {
        GenericResponse<Void> updateResponse = adminUserService.updatePasswordSettings(identityConfig, passwordConfig);
        response.setStatus(updateResponse.getResponseStatus().getCode());
        return updateResponse;
    }

    /**
     * This shares its path with the POST above, so the HTTP method alone decides whether the
     * settings are read or written.
     */
    @GetMapping(value = "/password-settings", consumes = "application/json", produces = "application/json")
    public GenericResponse<Void> getPasswordSettings(HttpServletResponse response) {
        GenericResponse<Void> passwordSettings = adminUserService.getPasswordSettings();
        response.setStatus(passwordSettings.getResponseStatus().getCode());
        return passwordSettings;
    }

    /**
     * Unlike the other handlers, this one declares no consumes or produces, so any Content-Type is
     * accepted and the body format follows normal content negotiation. Groups are the
     * organizations returned by the organization service.
     */
    @GetMapping(value = "/groups")
    public GenericResponse<List<Organization>> getAllGroups(HttpServletResponse response) {
        GenericResponse<List<Organization>> serviceResponse = organizationService.findAllOrganizations();
        response.setStatus(serviceResponse.getResponseStatus().getCode());
        return serviceResponse;
    }
}
