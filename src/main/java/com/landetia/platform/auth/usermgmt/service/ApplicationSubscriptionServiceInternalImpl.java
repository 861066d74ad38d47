/*
 * Implements create, update, delete and queries for application subscriptions against the
 * subscription, application and organization repositories, with no permission checks of its own.
 * Writes resolve the application and organization by their codes, run
 * validateApplicationSubscription to collect localized error messages, and save only when that
 * list is empty. ApplicationSubscriptionMapper converts between the API resource and
 * ApplicationSubscriptionDb. Reads turn the stored organization id back into an organization code
 * for the mapper. The class-level @UserTx(readOnly = true) covers the reads, while each write
 * method overrides it with a plain @UserTx.
 */
package com.landetia.platform.auth.usermgmt.service;

import com.landetia.platform.auth.resource.ApplicationSubscription;
import com.landetia.platform.auth.resource.GenericMessages;
import com.landetia.platform.auth.usermgmt.entity.ApplicationDb;
import com.landetia.platform.auth.usermgmt.entity.ApplicationSubscriptionDb;
import com.landetia.platform.auth.usermgmt.entity.OrganizationDb;
import com.landetia.platform.auth.usermgmt.mapper.ApplicationSubscriptionMapper;
import com.landetia.platform.auth.usermgmt.repository.ApplicationRepository;
import com.landetia.platform.auth.usermgmt.repository.ApplicationSubscriptionRepository;
import com.landetia.platform.auth.usermgmt.repository.OrganizationRepository;
import com.landetia.wx.localization.I18NMessages;
import com.landetia.wx.rest.GenericResponse;
import com.landetia.wx.rest.ResponseStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@UserTx(readOnly = true)
public class ApplicationSubscriptionServiceInternalImpl implements ApplicationSubscriptionServiceInternal {

    /**
     * Localized message bundle used to build every validation error text returned by this class.
     */
    @Autowired
    I18NMessages<GenericMessages> genericMessages;

    @Autowired
    ApplicationSubscriptionRepository subAppRepository;

    @Autowired
    ApplicationRepository applicationRepository;

    @Autowired
    OrganizationRepository organizationRepository;

    @Autowired
    ApplicationSubscriptionMapper subAppMapper;


    @Override
    @UserTx
    public GenericResponse<Long> createApplicationSubscription(ApplicationSubscription applicationSubscription) {
        // Both lookups are skipped for a null argument, so validation can report the missing
        // subscription itself instead of failing here.
        final ApplicationDb applicationDb = (applicationSubscription != null ? applicationRepository.findByCode(applicationSubscription.getApplicationCode()) : null);
        final OrganizationDb organizationDb = (applicationSubscription != null ? organizationRepository.findByCode(applicationSubscription.getOrganizationCode()) : null);

        List<String> messages = validateApplicationSubscription(applicationSubscription, applicationDb, organizationDb, true);

        // A subscription that already carries an id is never created: with no validation messages
        // it falls through to CLIENT_ERROR with an empty message list.
        if (messages.isEmpty() && applicationSubscription != null && applicationSubscription.getId() == null) {

            // An empty message list guarantees that applicationDb and organizationDb are non-null,
            // so their ids can be read here. The generated id of the saved row is returned.
            final ApplicationSubscriptionDb persisted = subAppRepository.save(subAppMapper.mapSubApp(applicationSubscription, applicationDb.getId(), organizationDb.getId()));
            return GenericResponse.ok(persisted.getId());
        }

        return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, messages);
    }


    @Override
    @UserTx
    public GenericResponse<Void> updateApplicationSubscription(ApplicationSubscription applicationSubscription) {
        final ApplicationDb applicationDb = (applicationSubscription != null ? applicationRepository.findByCode(applicationSubscription.getApplicationCode()) : null);
        final OrganizationDb organizationDb = (applicationSubscription != null ? organizationRepository.findByCode(applicationSubscription.getOrganizationCode()) : null);

        List<String> messages = validateApplicationSubscription(applicationSubscription, applicationDb, organizationDb, false);

        if (messages.isEmpty() && applicationSubscription != null) {

            // The stored row is reloaded by id so that mergeSubApp receives the stored entity
            // together with the resolved application and organization ids.
            final Optional<ApplicationSubscriptionDb> existing = subAppRepository.findById(applicationSubscription.getId());
            if (!existing.isPresent()) {
                return GenericResponse.notFound();
            }

            subAppRepository.save(subAppMapper.mergeSubApp(applicationSubscription, existing.get(), applicationDb.getId(), organizationDb.getId()));
            return GenericResponse.ok();
        }

        return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, messages);
    }


    @Override
    @UserTx
    public GenericResponse<Void> deleteApplicationSubscription(Long applicationSubscriptionId) {

        // Deleting an unknown id yields not-found rather than an exception.
        final Optional<ApplicationSubscriptionDb> applicationSubscriptionDb = subAppRepository.findById(applicationSubscriptionId);

        if (!applicationSubscriptionDb.isPresent()) {
            return GenericResponse.notFound();
        }

        subAppRepository.delete(applicationSubscriptionDb.get());
        return GenericResponse.ok();
    }


    /**
     * Collects every problem found rather than stopping at the first, except for a null
     * subscription, which returns its single message at once. The create flag switches the code
     * rule: on create the code must not exist yet, and on update it must already exist under the
     * same id. As a result, an update can never change a subscription's code.
     */
    protected List<String> validateApplicationSubscription(ApplicationSubscription applicationSubscription, ApplicationDb applicationDb, OrganizationDb organizationDb, boolean create) {

        List<String> messages = new ArrayList<>();

        if (applicationSubscription == null) {
            messages.add(genericMessages.get().required(genericMessages.get().applicationSubscription()));
            return messages;
        }

        if (applicationSubscription.getCode() == null) {
            messages.add(genericMessages.get().required(genericMessages.get().code()));
        }

        final ApplicationSubscriptionDb existing = subAppRepository.findByCode(applicationSubscription.getCode());

        if (create) {
            if (existing != null) {
                messages.add(genericMessages.get().uniqueConstraint(genericMessages.get().code(), applicationSubscription.getCode()));
            }
        } else {
            // Example: updating id 7 with code "A" passes only if the row found by "A" has id 7.
            // If "A" is unknown or belongs to id 9, the invalidCodeChanged message is added.
            if (existing == null || !existing.getId().equals(applicationSubscription.getId())) {
                messages.add(genericMessages.get().invalidCodeChanged(genericMessages.get().code(), applicationSubscription.getCode()));
            }
        }

        if (organizationDb == null) {
            messages.add(genericMessages.get().required(genericMessages.get().organization()));
        }

        // An existing subscription cannot be moved to another organization: a stored organization
        // id that differs from the resolved organization adds an error. A stored null organization
        // id skips this rule.
        if (existing != null && organizationDb != null && existing.getOrganizationId() != null &&
                !existing.getOrganizationId().equals(organizationDb.getId())) {

            messages.add(genericMessages.get().invalidCodeChanged(genericMessages.get().organization(), applicationSubscription.getOrganizationCode()));
        }

        if (applicationDb == null) {
            messages.add(genericMessages.get().resourceNotFound(genericMessages.get().application(), applicationSubscription.getApplicationCode()));
        }

        return messages;
    }


    @Override
    public GenericResponse<ApplicationSubscription> findApplicationSubscription(Long applicationSubscriptionId) {

        final Optional<ApplicationSubscriptionDb> applicationSubscriptionDb = subAppRepository.findById(applicationSubscriptionId);

        if (!applicationSubscriptionDb.isPresent()) {
            return GenericResponse.notFound();
        }

        final Optional<OrganizationDb> organizationDb = organizationRepository.findById(applicationSubscriptionDb.get().getOrganizationId());
        // A subscription whose organization id no longer resolves is reported as not found instead
        // of being mapped without an organization code.
        return organizationDb.map(db -> GenericResponse.ok(subAppMapper.mapSubAppDb(applicationSubscriptionDb.get(), db.getCode()))).orElseGet(GenericResponse::notFound);
    }


    @Override
    public GenericResponse<List<ApplicationSubscription>> findApplicationSubscriptions(boolean activeOnly, String organizationCode) {

        // An unknown organization code yields not-found instead of an empty list.
        final OrganizationDb organizationDb = organizationRepository.findByCode(organizationCode);
        if (organizationDb == null) {
            return GenericResponse.notFound();
        }


        final List<ApplicationSubscriptionDb> subAppDbs;

        if (activeOnly) {
            // 86400000L is 24 × 60 × 60 × 1000 milliseconds. With now at noon, the bounds passed
            // to the repository are noon of the day before and noon of the day after.
            final Date now = new Date();
            // active window spans one day either side of now
            subAppDbs = subAppRepository.findByOrganizationIdAndActive(organizationDb.getId(), new Date(now.getTime() - 86400000L), new Date(now.getTime() + 86400000L));
        } else {
            subAppDbs = subAppRepository.findByOrganizationId(organizationDb.getId());
        }

        // The organization code already resolved above is handed to the mapper, so no per-row
        // organization lookup is made.
        return GenericResponse.ok(subAppMapper.mapSubAppDbs(subAppDbs, organizationCode));
    }


    @Override
    public GenericResponse<Boolean> isApplicationSubscriptionCodeUnique(String code) {

        List<String> messages = new ArrayList<>();

        // Blank covers null, empty and whitespace-only codes. Both checks may add a message, and
        // any message turns the response into CLIENT_ERROR, so an OK response always carries TRUE.
        if (StringUtils.isBlank(code)) {
            messages.add(genericMessages.get().required(genericMessages.get().code()));
        }

        if (subAppRepository.findByCode(code) != null) {
            messages.add(genericMessages.get().uniqueConstraint(genericMessages.get().code(), code));
        }

        if (!messages.isEmpty()) {
            return new GenericResponse<>(ResponseStatus.CLIENT_ERROR, messages);
        }

        return GenericResponse.ok(Boolean.TRUE);
    }

    /**
     * Returns null both when the subscription id is unknown and when its organization no longer
     * resolves; the guarded findApplicationSubscription turns either case into not-found.
     */
    @Override
    public String findOrganizationCodeForApplicationSubscription(final Long applicationSubscriptionId) {

        final Optional<ApplicationSubscriptionDb> applicationSubscriptionDb = subAppRepository.findById(applicationSubscriptionId);
        if (!applicationSubscriptionDb.isPresent()) {
            return null;
        }

        final Optional<OrganizationDb> organizationDb = organizationRepository.findById(applicationSubscriptionDb.get().getOrganizationId());
        return organizationDb.map(OrganizationDb::getCode).orElse(null);
    }
}
