/*
 * Manages view contexts: permission-checked reads, create, update, delete, and a code-uniqueness
 * check. Reads need VIEW_CONTEXT read or admin permission, and writes need admin; the lookup by
 * code and the uniqueness check make no permission check. Create first registers a per-context
 * read permission through the role-permission service and only then saves the row. Delete removes
 * the context's subscriptions, then the row, then that permission. Validation gathers localized
 * messages, and any non-empty list becomes a client-error response.
 */
package com.landetia.platform.auth.subscription.service;

import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.platform.auth.resource.GenericPermission;
import com.landetia.platform.auth.security.service.PermissionService;
import com.landetia.platform.auth.subscription.api.resource.BoundingArea;
import com.landetia.platform.auth.subscription.api.resource.ViewContext;
import com.landetia.platform.auth.subscription.api.service.ViewContextService;
import com.landetia.platform.auth.subscription.entity.ViewContextDb;
import com.landetia.platform.auth.subscription.entity.ViewContextSubscriptionDb;
import com.landetia.platform.auth.subscription.mapper.ViewContextMapper;
import com.landetia.platform.auth.subscription.repository.ViewContextRepository;
import com.landetia.platform.auth.subscription.repository.ViewContextSubscriptionRepository;
import com.landetia.platform.auth.usermgmt.api.resource.Permission;
import com.landetia.platform.auth.usermgmt.service.RolePermissionServiceInternal;
import com.landetia.platform.auth.util.client.SecurityUtil;
import com.landetia.wx.localization.I18NMessages;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

@SubscriptionTx(readOnly = true)
public class ViewContextServiceImpl implements ViewContextService {

    @Autowired
    I18NMessages<GenericMessages> genericMessages;

    @Autowired
    PermissionService permissionService;

    @Autowired
    ViewContextRepository viewContextRepository;

    @Autowired
    ViewContextSubscriptionRepository viewContextSubscriptionRepository;

    @Autowired
    ViewContextMapper viewContextMapper;

    @Autowired
    RolePermissionServiceInternal rolePermissionService;

    /**
     * Admin on VIEW_CONTEXT is the gate checked by every write method here.
     */
    private boolean isAdminPermitted() {
        return permissionService.isPermitted(GenericPermission.VIEW_CONTEXT, GenericPermission.ADMIN);
    }

    /**
     * Admin implies read, so a caller holding only admin passes every read check.
     */
    private boolean isReadPermitted() {
        return permissionService.isPermitted(GenericPermission.VIEW_CONTEXT, GenericPermission.READ)
                || isAdminPermitted();
    }

    @Override
    public GenericResponse<ViewContext> findViewContext(Long viewContextId) {
        if (!isReadPermitted()) {
            return GenericResponse.unauthorized();
        }
        // An empty Optional becomes not found; a present row is mapped to the API resource.
        Optional<ViewContextDb> viewContextDb = viewContextRepository.findById(viewContextId);

        return viewContextDb
                .map(contextDb -> GenericResponse.ok(viewContextMapper.mapViewContextDb(contextDb)))
                .orElseGet(() -> GenericResponse.notFound());
    }

    @Override
    public GenericResponse<ViewContext> findViewContext(String viewContextCode) {
        // Unlike the lookup by id, no permission is checked here. A null from the repository means
        // not found.
        ViewContextDb viewContextDb = viewContextRepository.findByCode(viewContextCode);
        if (viewContextDb == null) {
            return GenericResponse.notFound();
        }
        return GenericResponse.ok(viewContextMapper.mapViewContextDb(viewContextDb));
    }

    @Override
    public GenericResponse<List<String>> findCodesReferencingMapViewContext(Long mapViewContextId) {
        // Passes for admins of VIEW_CONTEXT_MAP or for anyone who may read view contexts. Only a
        // caller failing both gets unauthorized.
        if (!permissionService.isPermitted(GenericPermission.VIEW_CONTEXT_MAP, GenericPermission.ADMIN)
                && !isReadPermitted()) {
            return GenericResponse.unauthorized();
        }
        // The single id is wrapped in a one-element set because the repository query takes a
        // collection.
        List<ViewContextDb> viewContextDbs = viewContextRepository
                .findByMapViewContextIds(Collections.singleton(mapViewContextId));
        // When no context references the map, the result is not found rather than an ok empty
        // list.
        if (viewContextDbs.isEmpty()) {
            return GenericResponse.notFound();
        } else {
            List<String> viewContextCodes = new ArrayList<>();
            for (ViewContextDb viewContextDb : viewContextDbs) {
                viewContextCodes.add(viewContextDb.getCode());
            }
            return GenericResponse.ok(viewContextCodes);
        }
    }

    @Override
    public GenericResponse<List<ViewContext>> findViewContexts() {
        if (!isReadPermitted()) {
            return GenericResponse.unauthorized();
        }
        Iterable<ViewContextDb> viewContextDbs = viewContextRepository.findAll();
        return GenericResponse.ok(viewContextMapper.mapViewContextDbs(viewContextDbs));
    }
    
    @Override
    public GenericResponse<List<ViewContext>> findViewContexts(Double lat, Double lon) {
        if (!isReadPermitted()) {
            return GenericResponse.unauthorized();
        }
        List<ViewContextDb> viewContextDbs = viewContextRepository.findByLatAndLon(lat, lon);
        return GenericResponse.ok(viewContextMapper.mapViewContextDbs(viewContextDbs));
    }

    @Override
    @SubscriptionTx
    public GenericResponse<Long> createViewContext(ViewContext viewContext) {
        if (!isAdminPermitted()) {
            return GenericResponse.unauthorized();
        }

        List<String> messages = validateViewContext(viewContext, true);

        // Create proceeds only with no validation messages, a non-null context and no id. A
        // context that already carries an id falls to the client-error branch with an empty
        // message list.
        if (messages.isEmpty() && viewContext != null && viewContext.getId() == null) {
            Permission permission = new Permission();
            // The permission code is built from VIEW_CONTEXT, READ and the context code prefixed
            // with @@. deleteViewContext rebuilds the same string to remove it, so the two must
            // stay in step.
            permission.setCode(SecurityUtil.buildPermission(GenericPermission.VIEW_CONTEXT, GenericPermission.READ,
                    "@@" + viewContext.getCode()));
            permission.setDescription("read " + viewContext.getCode() + " view context");

            GenericResponse<Long> permissionResponse = rolePermissionService.createPermission(permission);

            // If the permission cannot be created, the view context is not saved, and the
            // permission service's messages are returned as a client error.
            if (!permissionResponse.isOk()) {
                messages.addAll(permissionResponse.getMessages());
                return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, messages);
            }

            ViewContextDb persisted = viewContextRepository
                    .save(viewContextMapper.mapViewContext(viewContext));

            // The id comes from the saved entity, since the incoming resource had none.
            return GenericResponse.ok(persisted.getId());
        } else {
            return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, messages);
        }
    }

    @Override
    @SubscriptionTx
    public GenericResponse<Void> updateViewContext(ViewContext viewContext) {
        if (!isAdminPermitted()) {
            return GenericResponse.unauthorized();
        }

        // Update validation requires the code to belong already to the row with this same id, so
        // an update cannot change the code.
        List<String> messages = validateViewContext(viewContext, false);

        if (messages.isEmpty() && viewContext != null) {
            if (viewContext.getId() == null) {
                return GenericResponse.notFound();
            }

            Optional<ViewContextDb> existing = viewContextRepository.findById(viewContext.getId());
            if (existing.isPresent()) {
                // The loaded entity and the incoming resource go through the mapper's merge, and
                // the result is saved.
                viewContextRepository.save(viewContextMapper.mergeViewContext(viewContext, existing.get()));
                return GenericResponse.ok();
            }
            return GenericResponse.notFound();
        } else {
            return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, messages);
        }
    }

    /**
     * A missing context or a missing code returns at once with one message. Otherwise code
     * problems and bounding-area problems can both be reported. On create, any existing row with
     * the code is a conflict. On update, the row found by code must have the resource's id:
     * updating id 5 with code A fails if A belongs to id 7 or to no row.
     */
    protected List<String> validateViewContext(ViewContext viewContext, boolean create) {

        List<String> messages = new ArrayList<>();

        if (viewContext == null) {
            messages.add(genericMessages.get().required(genericMessages.get().viewContext()));
            return messages;
        }

        if (viewContext.getCode() == null) {
            messages.add(genericMessages.get().required(genericMessages.get().code()));
            return messages;
        }

        ViewContextDb existing = viewContextRepository.findByCode(viewContext.getCode());

        if (create) {
            if (existing != null) {
                messages.add(
                        genericMessages.get().uniqueConstraint(genericMessages.get().code(), viewContext.getCode()));
            }
        } else {
            if (existing == null || !existing.getId().equals(viewContext.getId())) {
                messages.add(genericMessages.get().invalidCodeChanged(genericMessages.get().code(),
                        viewContext.getCode()));
            }
        }

        if (!isValidCoordinates(viewContext.getBoundingArea())) {
            messages.add(genericMessages.get().invalidCoordinates(genericMessages.get().boundingArea()));
        }

        return messages;
    }

    /**
     * All four corner values must be non-null. X must lie within -180..180 and Y within -90..90,
     * bounds inclusive. For example, a lowerLeftX of 180.0 passes and 180.5 fails.
     */
    private boolean isValidCoordinates(BoundingArea boundingArea) {
        if (boundingArea == null || boundingArea.getLowerLeftX() == null || boundingArea.getLowerLeftY() == null 
                || boundingArea.getUpperRightX() == null || boundingArea.getUpperRightY() == null
                || boundingArea.getLowerLeftX() < -180 || boundingArea.getLowerLeftX() > 180 
                || boundingArea.getUpperRightX() < -180 || boundingArea.getUpperRightX() > 180
                || boundingArea.getLowerLeftY() < -90 || boundingArea.getLowerLeftY() > 90
                || boundingArea.getUpperRightY() < -90 || boundingArea.getUpperRightY() > 90) {
            return false;
        }
        return true;
    }

    @Override
    @SubscriptionTx
    public GenericResponse<Void> deleteViewContext(Long viewContextId) {
        if (!isAdminPermitted()) {
            return GenericResponse.unauthorized();
        }

        // An unknown id returns not found before anything is deleted.
        Optional<ViewContextDb> existing = viewContextRepository.findById(viewContextId);
        if (!existing.isPresent()) {
            return GenericResponse.notFound();
        }

        // Subscriptions that point at the context are removed before the context itself.
        List<ViewContextSubscriptionDb> viewContextSubscriptionDbs =
                viewContextSubscriptionRepository.findByViewContextId(viewContextId);

        if (CollectionUtils.isNotEmpty(viewContextSubscriptionDbs)) {
            viewContextSubscriptionRepository.deleteAll(viewContextSubscriptionDbs);
        }

        viewContextRepository.delete(existing.get());

        // The permission string is rebuilt from the deleted entity's code, matching the one made
        // on create.
        GenericResponse<Void> response =
                rolePermissionService.deletePermission(
                        SecurityUtil.buildPermission(GenericPermission.VIEW_CONTEXT,
                        GenericPermission.READ, "@@" + existing.get().getCode()));

        // A not-found permission still counts as success, so a context whose permission is already
        // gone can still be deleted. Any other failure returns the permission service's messages
        // as a client error.
        if (response.isOk() || response.isNotFound()) {
            return GenericResponse.ok();
        } else {
            return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, response.getMessages());
        }
    }

    @Override
    public GenericResponse<Boolean> isViewContextCodeUnique(String code) {
        // Both checks always run, so a blank code gets the required message and also the
        // uniqueness message if the repository finds a row for it. Success always carries TRUE. A
        // code already taken comes back as a client error, never as FALSE.
        List<String> messages = new ArrayList<>();

        if (StringUtils.isBlank(code)) {
            messages.add(genericMessages.get().required(genericMessages.get().code()));
        }

        if (viewContextRepository.findByCode(code) != null) {
            messages.add(genericMessages.get().uniqueConstraint(genericMessages.get().code(), code));
        }

        if (!messages.isEmpty()) {
            return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, messages);
        }

        return GenericResponse.ok(Boolean.TRUE);
    }
}
