/*
 * Carries out organization reads and writes against the repositories without permission checks,
 * reporting problems as GenericResponse statuses with localized messages. Creates and updates
 * first pass through validateOrganizationPersist, which checks code uniqueness for new
 * organizations and forbids code changes for stored ones. After that, the mapper turns the
 * resource into an entity to save. Deletion refuses organizations still referenced by users or
 * application subscriptions, and it removes the organization's preferences before the organization
 * itself. The class-level annotation marks transactions read-only, while each writing method
 * carries its own @UserTx without that flag.
 */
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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@UserTx(readOnly = true)
public class OrganizationServiceInternalImpl implements OrganizationServiceInternal {

    @Autowired
    I18NMessages<GenericMessages> genericMessages;

    @Autowired
    OrganizationRepository organizationRepository;

    @Autowired
    UserRepository userRepository;

    @Autowired
    OrganizationMapper organizationMapper;

    @Autowired
    OrganizationPreferenceRepository organizationPreferenceRepository;

    @Autowired
    ApplicationSubscriptionRepository applicationSubscriptionRepository;

    @Override
    public GenericResponse<List<Organization>> findAllOrganizations() {
        List<Organization> result = new ArrayList<>();
        Iterable<OrganizationDb> organizationDbs = organizationRepository.findAll();
        // Every stored organization is mapped, so a returned response is ok, with an empty list
        // when none exist.
        for (OrganizationDb organizationDb : organizationDbs) {
            result.add(organizationMapper.mapOrganizationDb(organizationDb));
        }
        return GenericResponse.ok(result);
    }

    @Override
    public GenericResponse<Organization> getOrganization(Long organizationId) {
        Optional<OrganizationDb> organization = organizationRepository.findById(organizationId);
        // Optional.map builds the ok response only when a row exists. orElseGet waits until the
        // empty case to build the not-found message, which names the organization resource and the
        // id as text.
        return organization.map(organizationDb -> GenericResponse.ok(
                organizationMapper.mapOrganizationDb(organizationDb))).orElseGet(
                () -> GenericResponse.notFound(genericMessages.get().resourceNotFound(
                        genericMessages.get().organization(), Long.toString(organizationId))));
    }

    @Override
    public GenericResponse<Organization> getOrganizationByCode(String organizationCode) {
        OrganizationDb organization = organizationRepository.findByCode(organizationCode);
        if(organization == null) {
            return GenericResponse.notFound(genericMessages.get().resourceNotFound(
                    genericMessages.get().organization(), organizationCode));
        }
        return GenericResponse.ok(organizationMapper.mapOrganizationDb(organization));
    }

    @UserTx
    @Override
    public GenericResponse<Void> deleteOrganization(Long organizationId) {
        Optional<OrganizationDb> organization = organizationRepository.findById(organizationId);
        if (organization.isPresent()) {
            // orgCount holds the number of users whose organization id matches. Any such user
            // blocks deletion with a client error that names the organization code and the user
            // resource.
            int orgCount = userRepository.countByOrganizationId(organizationId);
            if (orgCount > 0) {
                return new GenericResponse<>(ResponseStatus.CLIENT_ERROR,
                        genericMessages.get().invalidDeleteReferencedResource(
                        organization.get().getCode(),
                        genericMessages.get().user()));
            } else {
                // Subscriptions are checked only after users, so an organization referenced by
                // both gets only the user message.
                int appSubCount = applicationSubscriptionRepository.countByOrganizationId(organizationId);
                if (appSubCount > 0)
                    return new GenericResponse<>(ResponseStatus.CLIENT_ERROR,
                            genericMessages.get().invalidDeleteReferencedResource(
                            organization.get().getCode(),
                            genericMessages.get().applicationSubscription()));
                // Preferences are deleted before the organization, so no preference row keeps the
                // removed organization's id. Unlike users and subscriptions, they do not block
                // deletion.
                List<OrganizationPreferenceDb> organizationPreferenceDbs = organizationPreferenceRepository.findByOrganizationId(organizationId);
                if (CollectionUtils.isNotEmpty(organizationPreferenceDbs)) {
                    organizationPreferenceRepository.deleteAll(organizationPreferenceDbs);
                }
                organizationRepository.delete(organization.get());
                return GenericResponse.ok();
            }
        } else {
            return GenericResponse.notFound(genericMessages.get().resourceNotFound(genericMessages.get().organization(),
                    Long.toString(organizationId)));
        }
    }

    @UserTx
    @Override
    public GenericResponse<Long> createOrganization(Organization organization) {
        List<String> messages = validateOrganizationPersist(organization, null);
        // Validation runs with no existing entity, so the code must not be stored yet. The id must
        // also be null: an organization with an id and a free code gets a client error with an
        // empty message list. On success the saved entity's id is returned.
        if(messages.isEmpty() && organization != null && organization.getId() == null) {
            OrganizationDb persisted = organizationRepository.save(organizationMapper.mapOrganization(organization));
            return GenericResponse.ok(persisted.getId());
        } else {
            return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, messages);
        }
    }

    @UserTx
    @Override
    public GenericResponse<Void> updateOrganization(Organization organization) {
        // A null organization or a null id counts as not found, since an update must name a stored
        // row.
        if(organization == null || organization.getId() == null) {
            return GenericResponse.notFound();
        } else {
            Optional<OrganizationDb> organizationDb = organizationRepository.findById(organization.getId());
            if(!organizationDb.isPresent()) {
                return GenericResponse.notFound();
            } else {
                List<String> messages = validateOrganizationPersist(organization, organizationDb.get());
                if(!messages.isEmpty()) {
                    return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, messages);
                }
                // mergeOrganization receives the stored entity as well as the request, and its
                // result is saved only after the code-change check has passed.
                organizationRepository.save(organizationMapper.mergeOrganization(organization, organizationDb.get()));
                return GenericResponse.ok();
            }
        }
    }

    /**
     * Returns an empty list when the organization may be saved, and a null organization yields a
     * single required message. With existing null, used for creation, a code already stored gives
     * a unique-constraint message. With an existing entity, used for update, the code must equal
     * the stored one exactly, so stored "ACME" against requested "Acme" yields a code-changed
     * message.
     */
    protected List<String> validateOrganizationPersist(Organization organization, OrganizationDb existing) {
        List<String> messages = new ArrayList<>();
        if(organization == null) {
            messages.add(genericMessages.get().required(genericMessages.get().organization()));
            return messages;
        } else {
            if(existing == null) {
                OrganizationDb codeCheck = organizationRepository.findByCode(organization.getCode());
                if(codeCheck != null) {
                    messages.add(genericMessages.get().uniqueConstraint(
                            genericMessages.get().code(), organization.getCode()));
                }
            } else {
                if(!existing.getCode().equals(organization.getCode())) {
                    messages.add(genericMessages.get().invalidCodeChanged(
                            genericMessages.get().code(), organization.getCode()));
                }
            }
            return messages;
        }
    }

    @Override
    public GenericResponse<Boolean> isOrganizationCodeUnique(String organizationCode) {
        // Null, empty and whitespace-only codes are rejected before the lookup. A taken code comes
        // back as a client error with a unique-constraint message rather than ok(false), so the ok
        // branch only ever carries TRUE.
        if(StringUtils.isBlank(organizationCode)) {
            return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, genericMessages.get().
                    required(genericMessages.get().code()));
        }
        OrganizationDb orgCodeCheck = organizationRepository.findByCode(organizationCode);
        if(orgCodeCheck == null) {
            return GenericResponse.ok(Boolean.TRUE);
        } else {
            return new GenericResponse<>(ResponseStatus.CLIENT_ERROR,
                    genericMessages.get().uniqueConstraint(
                            genericMessages.get().code(), organizationCode));
        }
    }

    @Override
    public GenericResponse<Integer> countByUserId(Long userId) {
        // A count of zero comes back as ok with 0, not as not found.
        int count = organizationRepository.countByUserId(userId);
        return GenericResponse.ok(count);
    }

}
