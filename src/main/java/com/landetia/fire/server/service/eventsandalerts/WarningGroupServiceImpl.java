/*
 * Coordinates three things: warning groups, their links to protected areas (ProtectedAreaWarning
 * rows of type GROUP), and the preconfigured alert products created for each link. Groups are
 * never edited in place. An update copies the group and its links under fresh UUIDs, soft-removes
 * the old group along with its products, and then saves the copy. Area events detach and reattach
 * links, then start asynchronous product creation for each new link id. Calls that need their own
 * transaction go through the injected self proxy, and getUserName supplies the acting user for
 * every stamp from the session.
 */
package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.server.service.UserLoginService;
import com.landetia.fire.server.service.preconfiguredproduct.AlertPreconfiguredProductService;
import com.landetia.fire.shared.dto.eventsandalerts.CriteriaType;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutablePrioritizedWarning;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableProtectedAreaWarning;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableWarningGroup;
import com.landetia.fire.shared.dto.eventsandalerts.PrioritizedWarning;
import com.landetia.fire.shared.dto.eventsandalerts.ProtectedAreaWarning;
import com.landetia.fire.shared.dto.eventsandalerts.WarningGroup;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.auth.resource.SessionUserData;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.inject.Inject;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("warningGroupService")
public class WarningGroupServiceImpl implements WarningGroupService {

    @Inject
    private UserLoginService userLoginService;

    @Inject
    private WarningGroupDao warningGroupDao;

    @Inject
    private ProtectedAreaWarningDao protectedAreaWarningDao;

    @Inject
    private AlertPreconfiguredProductService alertPreconfiguredProductService;

    /**
     * A proxy of this bean. Calling through it instead of this lets Spring apply the REQUIRES_NEW
     * transactions on attachAllWarningGroupsToArea and detachAllWarningGroupsFromArea, which a
     * plain this call would skip.
     */
    @Inject
    private WarningGroupService self;

    @Override
    public WarningGroup getWarningGroupById(final String warningGroupId) {
        return warningGroupDao.getById(warningGroupId);
    }

    @Override
    public List<WarningGroup> getAllWarningGroups() { return warningGroupDao.getAll(); }

    @Override
    public List<WarningGroup> getAllWarningGroupsLinkedToArea(final Long areaId) {
        return warningGroupDao.getAllLinkedToArea(areaId);
    }

    @Override
    public List<WarningGroup> getWarningGroupsWithWarningId(final String warningId) {
        final List<WarningGroup> warningGroups = new ArrayList<>();
        // Loads every live group and keeps those whose warnings include warningId; the filter runs
        // in memory, so the cost grows with the total number of groups.
        warningGroupDao.getAll().forEach(group -> {
            if (group.getWarnings().stream().anyMatch(warn -> warn.getId().equals(warningId))) {
                final WarningGroup groupToReturn = ImmutableWarningGroup.copyOf(group);
                warningGroups.add(groupToReturn);
            }
        });
        return warningGroups;
    }

    @Override
    public void removeWarningGroupAndPreconfs(final String warningGroupId) {
        // Links are read before invalidateById, which passes the group on to
        // protectedAreaWarningDao.invalidateAllWithWarningGroupId; each link's products are
        // removed first.
        protectedAreaWarningDao.getAllWithWarningGroupId(warningGroupId).forEach(paw ->
            alertPreconfiguredProductService.removePreconfiguredProductsByProtectedAreaWarning(paw.getId()));

        warningGroupDao.invalidateById(warningGroupId, getUserName(), JxDateTimeBuilder.fromNow());
    }

    @Override
    public void removeWarningFromWarningGroups(final String warningId) {
        final List<WarningGroup> warningGroups = getWarningGroupsWithWarningId(warningId);
        // Whole groups are removed, not just the one warning: a group holding warnings W1 and W2
        // disappears when W1 is removed.
        warningGroups.forEach(warningGroup -> removeWarningGroupAndPreconfs(warningGroup.getId()));
    }


    @Override
    public WarningGroup saveWarningGroup(final WarningGroup warningGroup) {
        if (warningGroup == null) {
            throw new CriteriaConfigException("Can not save null Warning Group");
        }
        // A fresh UUID is used whatever id the input carries. Each warning also gets a new id plus
        // the current user and time.
        final String newWarningGroupId = UUID.randomUUID().toString();
        final List<PrioritizedWarning> newWarnings = new ArrayList<>();
        if (warningGroup.getWarnings() != null) {
            warningGroup.getWarnings().forEach(warning -> {
                final PrioritizedWarning newWarning = ImmutablePrioritizedWarning.copyOf(warning)
                        .withPrioritizedWarningId(UUID.randomUUID().toString())
                        .withCreatedBy(getUserName())
                        .withCreatedTime(JxDateTimeBuilder.fromNow());
                newWarnings.add(newWarning);
            });
        }
        final WarningGroup newWarningGroup = ImmutableWarningGroup.copyOf(warningGroup)
                .withId(newWarningGroupId)
                .withWarnings(newWarnings)
                .withCreatedBy(getUserName())
                .withCreatedTime(JxDateTimeBuilder.fromNow());
        warningGroupDao.save(newWarningGroup);
        // Re-read from the database so the result holds what was stored, with warnings as
        // PrioritizedWarningDao returns them.
        return warningGroupDao.getById(newWarningGroupId);
    }

    @Override
    public WarningGroup updateWarningGroup(final WarningGroup warningGroup) {
        if (warningGroup == null) {
            throw new CriteriaConfigException("Can not update null Warning Group");
        }
        // Builds the same fresh copy as saveWarningGroup; the old id is used only to find the
        // links and the group to remove.
        final String newWarningGroupId = UUID.randomUUID().toString();
        final List<PrioritizedWarning> newWarnings = new ArrayList<>();
        if (warningGroup.getWarnings() != null) {
            warningGroup.getWarnings().forEach(warning -> {
                final PrioritizedWarning newWarning = ImmutablePrioritizedWarning.copyOf(warning)
                        .withPrioritizedWarningId(UUID.randomUUID().toString())
                        .withCreatedBy(getUserName())
                        .withCreatedTime(JxDateTimeBuilder.fromNow());
                newWarnings.add(newWarning);
            });
        }
        final WarningGroup newWarningGroup = ImmutableWarningGroup.copyOf(warningGroup)
                .withId(newWarningGroupId)
                .withWarnings(newWarnings)
                .withCreatedBy(getUserName())
                .withCreatedTime(JxDateTimeBuilder.fromNow());

        // Links must be copied before removeWarningGroupAndPreconfs runs, because that call
        // removes them. For example, group X linked to areas 1 and 2 becomes group Y with new
        // links (1, Y) and (2, Y), each typed GROUP, while X and its two links are marked removed.
        final List<ProtectedAreaWarning> newProtectedAreaWarnings = new ArrayList<>();
        final List<ProtectedAreaWarning> protectedAreaWarnings =
                protectedAreaWarningDao.getAllWithWarningGroupId(warningGroup.getId());
        protectedAreaWarnings.forEach(paw -> {
            final ProtectedAreaWarning newProtectedAreaWarning = ImmutableProtectedAreaWarning.copyOf(paw)
                    .withWarningId(newWarningGroupId)
                    .withCreatedBy(getUserName())
                    .withCreatedTime(JxDateTimeBuilder.fromNow())
                    .withCriteriaType(CriteriaType.GROUP);
            newProtectedAreaWarnings.add(newProtectedAreaWarning);
        });
        removeWarningGroupAndPreconfs(warningGroup.getId());
        warningGroupDao.save(newWarningGroup);
        newProtectedAreaWarnings.forEach(paw -> protectedAreaWarningDao.create(paw));
        // Returned as built in memory, not re-read; no products are created here, since
        // updateWarningGroupAndPreconfs does that.
        return newWarningGroup;
    }

    @Override
    public WarningGroup updateWarningGroupAndPreconfs(final WarningGroup warningGroup) {

        final WarningGroup newWarningGroup = self.updateWarningGroup(warningGroup);

        // Uses the new group's id, so it finds the links that updateWarningGroup recreated.
        final List<ProtectedAreaWarning> protectedAreaWarnings =
                protectedAreaWarningDao.getAllWithWarningGroupId(newWarningGroup.getId());
        protectedAreaWarnings.forEach(paw ->
                alertPreconfiguredProductService.createPreconfsForProtAreaWarnAsync(paw.getId()));
        return newWarningGroup;
    }


    @Override
    public void protectedAreaCreated(final ProtectedArea area) {
        if (area == null || area.getId() == null) {
            throw new CriteriaConfigException("Can not handle null Area");
        }

        // The REQUIRES_NEW call commits the links when it returns, before asynchronous product
        // creation starts for their ids.
        final List<Long> protectedAreaWarningIds = self.attachAllWarningGroupsToArea(area);
        protectedAreaWarningIds.forEach(pawId -> alertPreconfiguredProductService.createPreconfsForProtAreaWarnAsync(pawId));
    }

    @Override
    public void protectedAreaUpdated(final ProtectedArea area) {
        if (area == null || area.getId() == null) {
            throw new CriteriaConfigException("Can not update null Area");
        }

        final Long areaId = area.getId();
        // Only GROUP links are dropped; the area's current group list is then attached again, so
        // every update gives the links new ids, even for groups that did not change.
        self.detachAllWarningGroupsFromArea(areaId);

        final List<Long> protectedAreaWarningIds = self.attachAllWarningGroupsToArea(area);
        protectedAreaWarningIds.forEach(pawId -> alertPreconfiguredProductService.createPreconfsForProtAreaWarnAsync(pawId));

    }

    @Override
    public void createPreconfsForWarningGroupsWithWarningId(final String warningId) {
        final List<WarningGroup> warningGroups = getWarningGroupsWithWarningId(warningId);
        warningGroups.forEach(warningGroup -> {
            protectedAreaWarningDao.getAllWithWarningGroupId(warningGroup.getId())
                    .forEach(paw -> alertPreconfiguredProductService.createPreconfsForProtAreaWarnAsync(paw.getId()));
        });
    }

    @Override
    public Long attachWarningGroupToArea(final String warningGroupId, final Long protectedAreaId) {
        if (warningGroupId == null) {
            throw new CriteriaConfigException("Can not attach null Warning Group to an Area");
        }

        if (protectedAreaId == null) {
            throw new CriteriaConfigException("Can not attach Warning Group to a null Area");
        }

        final ProtectedAreaWarning protectedAreaWarning = ImmutableProtectedAreaWarning.builder()
                .areaId(protectedAreaId)
                .warningId(warningGroupId)
                .createdBy(getUserName())
                .createdTime(JxDateTimeBuilder.fromNow())
                .criteriaType(CriteriaType.GROUP)
                .build();

        // Returns the id that protectedAreaWarningDao.create reports for the new link.
        return protectedAreaWarningDao.create(protectedAreaWarning);
    }

    @Override
    @Transactional(transactionManager = "wxTransactionManager", propagation = Propagation.REQUIRES_NEW)
    public List<Long> attachAllWarningGroupsToArea(final ProtectedArea area) {
        // area must be non-null because it is read without a check; a null group list yields an
        // empty id list. Each attach runs directly, inside this method's own transaction.
        final List<Long> protectedAreaWarningIds = new ArrayList<>();
        if (area.getWarningGroups() != null) {
            area.getWarningGroups().forEach(warnGroup -> {
                protectedAreaWarningIds.add(attachWarningGroupToArea(warnGroup.getId(), area.getId()));
            });
        }
        return protectedAreaWarningIds;
    }

    @Override
    public void detachWarningGroupFromArea(final String warningGroupId, final Long protectedAreaId) {
        if (warningGroupId == null) {
            throw new CriteriaConfigException("Can not detach null Warning Group from an Area");
        }

        if (protectedAreaId == null) {
            throw new CriteriaConfigException("Can not detach Warning Group from a null Area");
        }
        // Only the first link matching this group and area is detached; if none is found, the call
        // does nothing.
        final Optional<ProtectedAreaWarning> protectedAreaWarning = protectedAreaWarningDao.getAllWithWarningGroupId(warningGroupId)
                .stream().filter(paw -> paw.getAreaId().equals(protectedAreaId)).findFirst();
        if (protectedAreaWarning.isPresent()) {
            final Long pawId = protectedAreaWarning.get().getId();

            // Products go before the link is invalidated, the same order as in
            // removeWarningGroupAndPreconfs.
            alertPreconfiguredProductService.removePreconfiguredProductsByProtectedAreaWarning(pawId);

            protectedAreaWarningDao.invalidate(pawId, getUserName(), JxDateTimeBuilder.fromNow());
        }
    }

    @Override
    @Transactional(transactionManager = "wxTransactionManager", propagation = Propagation.REQUIRES_NEW)
    public void detachAllWarningGroupsFromArea(final Long protectedAreaId) {
        // A null list is tolerated, and links of other criteria types stay attached.
        final List<ProtectedAreaWarning> protectedAreaWarnings = protectedAreaWarningDao.getAllWithAreaId(protectedAreaId);
        if (protectedAreaWarnings != null) {
            protectedAreaWarnings.forEach(paw -> {
                if (paw.getCriteriaType() == CriteriaType.GROUP) {
                    // Each detach looks the link up again by group id and area instead of using
                    // paw's id directly.
                    detachWarningGroupFromArea(paw.getWarningId(), paw.getAreaId());
                }
            });
        }
    }

    /**
     * Checked lookup failures become CriteriaConfigException, so callers see one exception type;
     * each call reads the session again.
     */
    private String getUserName() {
        try {
            final SessionUserData sessionUserData = userLoginService.getSessionUserData();
            return sessionUserData.getUsername();
        } catch (final UserDoesNotExistException | ClientLicenseException e) {
            throw new CriteriaConfigException("Error getting username", e);
        }
    }

}
