/*
 * Serves view-context subscriptions by id or organization and lets admins create, update and
 * delete them, returning a GenericResponse status instead of throwing for denied, missing or
 * invalid input. Reads check READ or ADMIN on VIEW_CONTEXT scoped by "$$" plus the organization
 * code, while writes check ADMIN without a scope. Create and update first load the referenced view
 * context by code and then run the shared validation, which gathers localized messages. They
 * persist only when that list is empty, and the mapper converts between resources and entities on
 * both sides.
 */
package com.landetia.platform.auth.subscription.service;

import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.platform.auth.subscription.api.resource.ViewContextSubscription;
import com.landetia.platform.auth.subscription.api.service.ViewContextSubscriptionService;
import com.landetia.platform.auth.subscription.entity.ViewContextDb;
import com.landetia.platform.auth.subscription.entity.ViewContextSubscriptionDb;
import com.landetia.platform.auth.subscription.mapper.ViewContextSubscriptionMapper;
import com.landetia.platform.auth.subscription.repository.ViewContextRepository;
import com.landetia.platform.auth.subscription.repository.ViewContextSubscriptionRepository;
import com.landetia.wx.localization.I18NMessages;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

@SubscriptionTx(readOnly = true)
public class ViewContextSubscriptionServiceImpl implements ViewContextSubscriptionService {

    @Autowired
    I18NMessages<GenericMessages> genericMessages;

    @Autowired
    PermissionService permissionService;

    @Autowired
    ViewContextSubscriptionRepository viewContextSubscriptionRepository;

    @Autowired
    ViewContextRepository viewContextRepository;

    @Autowired
    ViewContextSubscriptionMapper viewContextSubscriptionMapper;

    /**
     * The row is loaded before the permission check because the permission scope needs the
     * organization code stored on it. An unknown id therefore yields notFound before any
     * permission is checked.
     */
    @Override
    public GenericResponse<ViewContextSubscription> findViewContextSubscription(Long viewContextSubscriptionId) {
        Optional<ViewContextSubscriptionDb> viewContextSubscriptionDb = viewContextSubscriptionRepository
                .findById(viewContextSubscriptionId);

        if (!viewContextSubscriptionDb.isPresent()) {
            return GenericResponse.notFound();
        }

        String orgCode = viewContextSubscriptionDb.get().getOrganizationCode();
        // Either permission is enough; the scope string is "$$" followed by the code, for example
        // "$$ORG1".
        boolean permittedRead = permissionService.isPermitted(GenericPermission.VIEW_CONTEXT, GenericPermission.READ,
                "$$" + orgCode);
        boolean permittedAdmin = permissionService.isPermitted(GenericPermission.VIEW_CONTEXT,
                GenericPermission.ADMIN, "$$" + orgCode);
        if (!(permittedRead || permittedAdmin)) {
            return new GenericResponse<>(ResponseStatus.UNAUTHORIZED);
        }

        return GenericResponse
                .ok(viewContextSubscriptionMapper.mapViewContextSubscriptionDb(viewContextSubscriptionDb.get()));
    }

    /**
     * Permission is checked against the requested code before the repository is queried, so an
     * unauthorized caller causes no lookup.
     */
    @Override
    public GenericResponse<List<ViewContextSubscription>> findByOrganization(String orgCode) {
        boolean permittedRead = permissionService.isPermitted(GenericPermission.VIEW_CONTEXT, GenericPermission.READ,
                "$$" + orgCode);
        boolean permittedAdmin = permissionService.isPermitted(GenericPermission.VIEW_CONTEXT,
                GenericPermission.ADMIN, "$$" + orgCode);
        if (!(permittedRead || permittedAdmin)) {
            return new GenericResponse<>(ResponseStatus.UNAUTHORIZED);
        }

        List<ViewContextSubscriptionDb> viewContextSubscriptionDbs = viewContextSubscriptionRepository
                .findByOrganizationCode(orgCode);

        return GenericResponse.ok(viewContextSubscriptionMapper.mapViewContextSubscriptionDbs(viewContextSubscriptionDbs));
    }

    /**
     * An id on the incoming resource makes this return CLIENT_ERROR even when validation passes,
     * and in that case the message list is empty.
     */
    @Override
    @SubscriptionTx
    public GenericResponse<Long> createViewContextSubscription(ViewContextSubscription viewContextSubscription) {
        // No organization scope is passed here, unlike the read methods.
        if (!permissionService.isPermitted(GenericPermission.VIEW_CONTEXT, GenericPermission.ADMIN)) {
            return new GenericResponse<>(ResponseStatus.UNAUTHORIZED);
        }

        // A missing view context leaves this null, and validation then reports the view context as
        // required.
        ViewContextDb viewContextDb = viewContextRepository.findByCode(viewContextSubscription.getViewContextCode());
        List<String> messages = validateViewContextSubscription(viewContextSubscription, viewContextDb, true);

        if (messages.isEmpty() && viewContextSubscription.getId() == null) {
            ViewContextSubscriptionDb viewContextSubscriptionDb = viewContextSubscriptionMapper
                    .mapViewContextSubscription(viewContextSubscription);
            ViewContextSubscriptionDb persisted = viewContextSubscriptionRepository
                    .save(viewContextSubscriptionDb);
            // The id comes from the entity returned by save, so the caller gets the generated key.
            return GenericResponse.ok(persisted.getId());
        }

        return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, messages);
    }

    /**
     * Validation with create=false rejects any code that is not already stored under this same id,
     * so the code of a subscription cannot be changed through update.
     */
    @Override
    @SubscriptionTx
    public GenericResponse<Void> updateViewContextSubscription(ViewContextSubscription viewContextSubscription) {
        if (!permissionService.isPermitted(GenericPermission.VIEW_CONTEXT, GenericPermission.ADMIN)) {
            return new GenericResponse<>(ResponseStatus.UNAUTHORIZED);
        }

        ViewContextDb viewContextDb = viewContextRepository.findByCode(viewContextSubscription.getViewContextCode());
        List<String> messages = validateViewContextSubscription(viewContextSubscription, viewContextDb, false);

        if (!messages.isEmpty()) {
            return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, messages);
        }

        // The existence check runs after validation, so a request with invalid fields returns
        // CLIENT_ERROR even when the id does not exist.
        Optional<ViewContextSubscriptionDb> existing = viewContextSubscriptionRepository
                .findById(viewContextSubscription.getId());

        if (!existing.isPresent()) {
            return GenericResponse.notFound();
        }

        // The resource is merged into the loaded entity, and the result is then saved in place of
        // a new row.
        ViewContextSubscriptionDb merged = viewContextSubscriptionMapper
                .mergeViewContextSubscription(viewContextSubscription, existing.get());
        viewContextSubscriptionRepository.save(merged);

        return GenericResponse.ok();
    }

    /**
     * Collects every failure instead of stopping at the first one, except that a null resource
     * returns a single message at once. The order of the checks fixes the order of the messages.
     */
    protected List<String> validateViewContextSubscription(ViewContextSubscription viewContextSubscription,
            ViewContextDb viewContextDb, boolean create) {
        List<String> messages = new ArrayList<>(); // list of messages

        if (viewContextSubscription == null) {
            messages.add(genericMessages.get().required(genericMessages.get().viewContext()));
            return messages;
        }

        if (viewContextSubscription.getCode() == null) {
            messages.add(genericMessages.get().required(genericMessages.get().code()));
        }


        if (viewContextSubscription.getOrganizationCode() == null) {
            messages.add(genericMessages.get().required(genericMessages.get().organization()));
        }

        // The lookup runs even when the code is null, and both the create and update branches
        // depend on it.
        ViewContextSubscriptionDb existing = viewContextSubscriptionRepository.findByCode(viewContextSubscription.getCode());

        if (create) {
            if (existing != null) {
                messages.add(genericMessages.get().uniqueConstraint(genericMessages.get().code(), viewContextSubscription.getCode()));
            }
        } else {
            // On update the code must map to this same id. If "A" belongs to id 9 and the request
            // has id 7 with code "A", the ids differ and the message is added. A null request id
            // also fails the equals test.
            if (existing == null || !existing.getId().equals(viewContextSubscription.getId())) {
                messages.add(genericMessages.get().invalidCodeChanged(genericMessages.get().code(),
                        viewContextSubscription.getCode()));
            }
        }

        if (viewContextDb == null) {
            messages.add(genericMessages.get().required(genericMessages.get().viewContext()));
        }

        return messages;
    }

    /**
     * Same unscoped ADMIN check as create and update; an unknown id yields notFound and nothing is
     * deleted.
     */
    @Override
    @SubscriptionTx
    public GenericResponse<Void> deleteViewContextSubscription(Long viewContextSubscriptionId) {
        if (!permissionService.isPermitted(GenericPermission.VIEW_CONTEXT, GenericPermission.ADMIN)) {
            return new GenericResponse<>(ResponseStatus.UNAUTHORIZED);
        }

        Optional<ViewContextSubscriptionDb> existing = viewContextSubscriptionRepository.findById(
                viewContextSubscriptionId);

        if (!existing.isPresent()) {
            return GenericResponse.notFound();
        }

        viewContextSubscriptionRepository.delete(existing.get());

        return GenericResponse.ok();
    }

    /**
     * Runs under the read-only class transaction. The result is either ok(TRUE) or CLIENT_ERROR
     * with messages, and never ok(FALSE). A blank code is still looked up, so it can produce both
     * messages.
     */
    @Override
    public GenericResponse<Boolean> isViewContextSubscriptionCodeUnique(String code) {
        List<String> messages = new ArrayList<>(); // list of messages

        if (StringUtils.isBlank(code)) {
            messages.add(genericMessages.get().required(genericMessages.get().code()));
        }

        if (viewContextSubscriptionRepository.findByCode(code) != null) {
            messages.add(genericMessages.get().uniqueConstraint(genericMessages.get().code(), code));
        }

        if (!messages.isEmpty()) {
            return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, messages);
        }
        return GenericResponse.ok(Boolean.TRUE);
    }
}
