/*
 * Guards each application-subscription operation with a permission check and then delegates to
 * ApplicationSubscriptionServiceInternal, which does the lookup, validation and persistence.
 * Create, update and delete require the unscoped ADMIN permission on APPLICATION_SUBSCRIPTION. The
 * find methods accept READ or ADMIN scoped to an organization code prefixed with "$$". A failed
 * check returns an UNAUTHORIZED response without calling the internal service, while the
 * code-uniqueness query is passed through unchecked.
 */
package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.resource.ApplicationSubscription;
import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.platform.auth.usermgmt.api.service.ApplicationSubscriptionService;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

@Primary
@Component
public class ApplicationSubscriptionServiceImpl implements ApplicationSubscriptionService {

    @Autowired
    PermissionService permissionService;

    /**
     * The internal service performs no permission checks, so every guarded method here must run
     * its check before delegating to it.
     */
    @Autowired
    ApplicationSubscriptionServiceInternal applicationSubscriptionServiceInternal;

    @Override
    public GenericResponse<Long> createApplicationSubscription(ApplicationSubscription applicationSubscription) {

        if (!permissionService.isPermitted(GenericPermission.APPLICATION_SUBSCRIPTION, GenericPermission.ADMIN)) {
            return new GenericResponse<>(ResponseStatus.UNAUTHORIZED);
        }

        return applicationSubscriptionServiceInternal.createApplicationSubscription(applicationSubscription);
    }

    @Override
    public GenericResponse<Void> updateApplicationSubscription(ApplicationSubscription applicationSubscription) {

        if (!permissionService.isPermitted(GenericPermission.APPLICATION_SUBSCRIPTION, GenericPermission.ADMIN)) {
            return new GenericResponse<>(ResponseStatus.UNAUTHORIZED);
        }

        return applicationSubscriptionServiceInternal.updateApplicationSubscription(applicationSubscription);
    }

    @Override
    public GenericResponse<Void> deleteApplicationSubscription(Long applicationSubscriptionId) {

        if (!permissionService.isPermitted(GenericPermission.APPLICATION_SUBSCRIPTION, GenericPermission.ADMIN)) {
            return new GenericResponse<>(ResponseStatus.UNAUTHORIZED);
        }

        return applicationSubscriptionServiceInternal.deleteApplicationSubscription(applicationSubscriptionId);
    }

    @Override
    public GenericResponse<ApplicationSubscription> findApplicationSubscription(Long applicationSubscriptionId) {

        // The organization code is needed to scope the permission check, so it is resolved first.
        // A missing subscription, or one whose organization no longer resolves, returns not-found
        // before any permission is tested.
        final String organizationCode = applicationSubscriptionServiceInternal.findOrganizationCodeForApplicationSubscription(applicationSubscriptionId);
        if (organizationCode == null) {
            return GenericResponse.notFound();
        }

        // Either READ or ADMIN on the subscription's own organization is enough; for organization
        // "ACME" both checks use the scope "$$ACME".
        if (!permissionService.isPermitted(GenericPermission.APPLICATION_SUBSCRIPTION, GenericPermission.READ, "$$" + organizationCode)
                && !permissionService.isPermitted(GenericPermission.APPLICATION_SUBSCRIPTION, GenericPermission.ADMIN, "$$" + organizationCode)) {
            return new GenericResponse<>(ResponseStatus.UNAUTHORIZED);
        }

        return applicationSubscriptionServiceInternal.findApplicationSubscription(applicationSubscriptionId);
    }

    @Override
    public GenericResponse<List<ApplicationSubscription>> findApplicationSubscriptions(boolean activeOnly, String organizationCode) {

        // The scope comes from the caller-supplied organizationCode rather than from stored data,
        // so the check and the query below use the same value.
        if (!permissionService.isPermitted(GenericPermission.APPLICATION_SUBSCRIPTION, GenericPermission.READ, "$$" + organizationCode)
                && !permissionService.isPermitted(GenericPermission.APPLICATION_SUBSCRIPTION, GenericPermission.ADMIN, "$$" + organizationCode)) {
            return new GenericResponse<>(ResponseStatus.UNAUTHORIZED);
        }

        return applicationSubscriptionServiceInternal.findApplicationSubscriptions(activeOnly, organizationCode);
    }

    @Override
    public GenericResponse<Boolean> isApplicationSubscriptionCodeUnique(String code) {
        return applicationSubscriptionServiceInternal.isApplicationSubscriptionCodeUnique(code);
    }
}
