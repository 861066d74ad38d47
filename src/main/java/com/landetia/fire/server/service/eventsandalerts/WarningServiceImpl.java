/*
 * Creates, replaces and removes warnings, their criteria and their links to protected areas, and
 * keeps preconfigured products and the alert check in step with those changes. A warning is not
 * edited in place: an update saves a copy under a fresh id with fresh criteria and re-pointed area
 * links, after removing the old warning's preconfigured products and invalidating it. Removal
 * invalidates rows with the session user and current time rather than deleting them. Methods that
 * must commit before asynchronous preconfigured-product creation starts are called through the
 * self proxy, so their REQUIRES_NEW transactions apply.
 */
package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.server.service.UserLoginService;
import com.landetia.fire.server.service.eventsandalerts.check.AlertCheckManager;
import com.landetia.fire.server.service.preconfiguredproduct.AlertPreconfiguredProductService;
import com.landetia.fire.shared.dto.MomentLabel;
import com.landetia.fire.shared.dto.eventsandalerts.Criteria;
import com.landetia.fire.shared.dto.eventsandalerts.CriteriaThresholdSign;
import com.landetia.fire.shared.dto.eventsandalerts.CriteriaType;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableCriteria;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableProtectedAreaWarning;
import com.landetia.fire.shared.dto.eventsandalerts.ImmutableWarning;
import com.landetia.fire.shared.dto.eventsandalerts.ProtectedAreaWarning;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.fire.shared.dto.protectedarea.ProtectedArea;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.auth.resource.SessionUserData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

@Service("warningService")
@Transactional(transactionManager = "wxTransactionManager", propagation = Propagation.REQUIRED)
public class WarningServiceImpl implements WarningService {

  @Inject
  private UserLoginService userLoginService;

  @Inject
  private WarningDao warningDao;

  @Inject
  private CriteriaDao criteriaDao;

  @Inject
  private ProtectedAreaWarningDao protectedAreaWarningDao;

  @Inject
  private AlertPreconfiguredProductService alertPreconfiguredProductService;

  /**
   * Resolved lazily on first use; it is used only in the after-commit callback of
   * removeCriteriaAndPreconfs.
   */
  @Inject
  @Lazy
  private AlertCheckManager alertCheckManager;

  @Inject
  private WarningValidator warningValidator;

  /**
   * Proxy of this same bean; calling through it instead of this lets Spring apply the REQUIRES_NEW
   * transactions on updateWarning, attachAllWarningsToArea and detachAllWarningsFromArea.
   */
  @Inject
  private WarningService self;

  @Override
  public Warning getById(String id) {
    return warningDao.getById(id);
  }

  @Override
  public Warning saveWarning(Warning warning) {
    if (warning == null) {
      throw new WarningConfigException("Cannot save a null warning");
    }
    // The validator requires getCreatedBy() to equal the session user, so the incoming warning
    // must already name the caller as creator.
    warningValidator.validateWarningCredentials(warning);
    Date now = new Date();
    // Any id on the incoming warning is replaced; this UUID becomes the warning's id and every
    // criterion's warningId.
    String warningId = UUID.randomUUID().toString();
    List<Criteria> newCriteria = new ArrayList<>();
    if (warning.getCriterias() != null) {
      warning.getCriterias().forEach(criterion -> {
        Criteria newCriterion = ImmutableCriteria.copyOf(criterion)
            .withWarningId(warningId)
            .withId(UUID.randomUUID().toString())
            .withCreatedBy(getUserName())
            .withCreatedTime(JxDateTimeBuilder.fromDate(now));
        // Each criterion is stored with its threshold normalised to a non-negative value.
        newCriteria.add(criterionThresholdToAbsolute(newCriterion));
      });
    }
    Warning newWarning = ImmutableWarning.copyOf(warning)
        .withId(warningId)
        .withCriterias(newCriteria)
        .withCreatedBy(getUserName())
        .withCreatedTime(JxDateTimeBuilder.fromDate(now));
    warningDao.save(newWarning);
    // Returns the row as reloaded from the DAO rather than the object just built.
    return warningDao.getById(warningId);
  }

  @Override
  public Warning updateWarningAndPreconfs(Warning warning) {
    // Goes through self so the new warning and its links are committed in their own transaction
    // before asynchronous creation is requested for them.
    Warning warningToSave = self.updateWarning(warning);
    // Looked up by the new id, because updateWarning has already re-created the links under it.
    List<ProtectedAreaWarning> protAreaWarns = protectedAreaWarningDao.getAllWithWarningId(warningToSave.getId());
    protAreaWarns.forEach(paw -> alertPreconfiguredProductService.createPreconfsForProtAreaWarnAsync(paw.getId()));
    return warningToSave;
  }
  
  @Transactional(transactionManager = "wxTransactionManager", propagation = Propagation.REQUIRES_NEW)
  @Override
  public Warning updateWarning(Warning warning) {
    if (warning == null) {
      throw new WarningConfigException("Cannot save a null warning");
    }
    warningValidator.validateWarningCredentials(warning);
    String newWarningId = UUID.randomUUID().toString();
    // Criteria with a non-null removedBy are dropped; the rest get new ids and point at the new
    // warning.
    List<Criteria> newCriteria = getCriteriaToPersist(warning, newWarningId);
    // Read while the links still belong to the old id, before the old warning is removed below.
    List<ProtectedAreaWarning> newProtectedAreaWarnings = getProtectedAreaWarningsToPersist(
        warning, newWarningId);
    // The cast requires the caller to pass an ImmutableWarning; any other Warning implementation
    // fails with ClassCastException.
    Warning warningToSave = ((ImmutableWarning) warning).withId(newWarningId)
        .withCreatedBy(getUserName())
        .withCreatedTime(JxDateTimeBuilder.fromDate(new Date()))
        .withCriterias(newCriteria);
    // Removes the old warning's preconfigured products and invalidates it before the replacement
    // is saved.
    removeWarningAndPreconfs(warning.getId());
    warningDao.save(warningToSave);
    // Saves copies of the old links, unchanged except for the new warning id, creator and creation
    // time.
    newProtectedAreaWarnings.forEach(paw -> protectedAreaWarningDao.create(paw));
    return warningToSave;
  }

  @Override
  public void removeWarningAndPreconfs(String warningId) {
    if (warningId == null) {
      throw new WarningConfigException("Cannot remove a null warning");
    }
    warningValidator.validateWarningIdCredentials(warningId);
    // Preconfigured products are removed per area link; the links themselves are left for the
    // caller to handle.
    protectedAreaWarningDao.getAllWithWarningId(warningId).forEach(
        paw -> alertPreconfiguredProductService
            .removePreconfiguredProductsByProtectedAreaWarning(paw.getId()));
    warningDao.invalidate(warningId, getUserName(), JxDateTimeBuilder.fromNow());
  }

  @Override
  public void removeCriteriaAndPreconfs(String criteriaId, String warningId) {
    // An unknown criterion id fails the same check as one belonging to another warning.
    if (criteriaId == null || warningId == null
        || !isExistingCriteriaPartOfWarning(criteriaId, warningId)) {
      throw new WarningConfigException("Criteria and Warning do not match");
    }
    // Runs after the ownership match, so it checks rights on the warning that really holds the
    // criterion.
    warningValidator.validateWarningIdCredentials(warningId);
    criteriaDao.invalidate(criteriaId, getUserName(), JxDateTimeBuilder.fromNow());
    alertPreconfiguredProductService.removePreconfiguredProductsByCriteria(criteriaId);
    // Once committed, the alert check reloads the warning's links without the criterion, or drops them when none is left.
    boolean criteriaLeft = !criteriaDao.getAllWithWarningId(warningId).isEmpty();
    // Read inside the transaction; the callback below only uses this snapshot.
    List<ProtectedAreaWarning> protAreaWarns = protectedAreaWarningDao.getAllWithWarningId(warningId);
    // Registration needs active transaction synchronisation, which the class-level @Transactional
    // supplies; the callback runs only if that transaction commits.
    TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
      @Override
      public void afterCommit() {
        protAreaWarns.forEach(paw -> {
          if (criteriaLeft) {
            alertCheckManager.criteriaSetOnArea(paw.getId());
          } else {
            alertCheckManager.criteriaRemovedFromArea(paw.getId());
          }
        });
      }
    });
  }

  @Override
  public void protectedAreaUpdated(ProtectedArea area) {
    if (area == null || area.getId() == null) {
      throw new WarningConfigException("Protected area id cannot be null");
    }
    // Detach and re-attach each commit separately through self, so links are rebuilt from
    // area.getWarnings() before preconfigured products are requested.
    self.detachAllWarningsFromArea(area.getId());
    List<Long> protAreaWarnIds = self.attachAllWarningsToArea(area);
    protAreaWarnIds.forEach(pawId -> alertPreconfiguredProductService.createPreconfsForProtAreaWarnAsync(pawId));
  }

  @Override
  public void protectedAreaCreated(ProtectedArea area) {
    if (area == null || area.getId() == null) {
      throw new WarningConfigException("Protected area id cannot be null");
    }
    List<Long> protAreaWarnIds = self.attachAllWarningsToArea(area);
    protAreaWarnIds.forEach(pawId -> alertPreconfiguredProductService.createPreconfsForProtAreaWarnAsync(pawId));
  }

  @Override
  @Transactional(transactionManager = "wxTransactionManager", propagation = Propagation.REQUIRES_NEW)
  public List<Long> attachAllWarningsToArea(ProtectedArea area) {
    // Ids are returned in the order of area.getWarnings(); a null warnings list yields an empty
    // list.
    List<Long> protAreaWarnIds = new ArrayList<>();
    if (area.getWarnings() != null) {
      area.getWarnings().forEach(warn -> {
        protAreaWarnIds.add(attachWarningToArea(warn.getId(), area.getId()));
      });
    }
    return protAreaWarnIds;
  }

  @Override
  @Transactional(transactionManager = "wxTransactionManager", propagation = Propagation.REQUIRES_NEW)
  public void detachAllWarningsFromArea(Long protectedAreaId) {
    if (protectedAreaId == null) {
      throw new WarningConfigException("Protected area id cannot be null");
    }
    List<ProtectedAreaWarning> protAreaWarns = protectedAreaWarningDao
        .getAllWithAreaId(protectedAreaId);
    // A null result from the DAO is treated the same as no links.
    if (protAreaWarns != null) {
      // Passes warning and area ids, so dettachWarningFromArea looks the link up again by those
      // ids.
      protAreaWarns.forEach(paw -> dettachWarningFromArea(paw.getWarningId(), paw.getAreaId()));
    }
  }

  @Override
  public Long attachWarningToArea(String warningId, Long protectedAreaId) {
    if (warningId == null || protectedAreaId == null) {
      throw new WarningConfigException("Criteria and protected area cannot be null");
    }
    // Every link created here has criteria type SINGLE.
    ProtectedAreaWarning protectedAreaWarning = ImmutableProtectedAreaWarning.builder()
        .areaId(protectedAreaId)
        .warningId(warningId).createdBy(getUserName()).createdTime(JxDateTimeBuilder.fromNow())
        .criteriaType(CriteriaType.SINGLE)
        .build();
    // Returns the id assigned by the DAO, which callers hand to asynchronous preconfigured-product
    // creation.
    return protectedAreaWarningDao.create(protectedAreaWarning);
  }

  @Override
  public void dettachWarningFromArea(String warningId, Long protectedAreaId) {
    if (warningId == null || protectedAreaId == null) {
      throw new WarningConfigException("Criteria and protected area cannot be null");
    }
    // Takes the first link of the warning whose area matches; when none matches, nothing is
    // removed.
    Optional<ProtectedAreaWarning> protectedAreaWarning = protectedAreaWarningDao
        .getAllWithWarningId(warningId).stream()
        .filter(paw -> paw.getAreaId().equals(protectedAreaId)).findFirst();
    if (protectedAreaWarning.isPresent()) {
      Long pawId = protectedAreaWarning.get().getId();
      // Preconfigured products are removed before the link is invalidated.
      alertPreconfiguredProductService.removePreconfiguredProductsByProtectedAreaWarning(pawId);
      protectedAreaWarningDao.invalidate(pawId, getUserName(), JxDateTimeBuilder.fromNow());
    }
  }

  @Override
  public List<Warning> getAllWarningsUserCanUseByUsername(String username) {
    return warningDao.getAllWarningsForUser(username);
  }

  @Override
  public List<Warning> getAllWarningsUserCanUse() {
    return getAllWarningsUserCanUseByUsername(getUserName());
  }

  @Override
  public List<Warning> getAllWarningsUserOwnsByUsername(String username) {
    // Owned warnings are the usable ones whose creator equals the given username.
    return warningDao.getAllWarningsForUser(username).stream()
        .filter(w -> w.getCreatedBy().equals(username)).collect(Collectors.toList());
  }

  @Override
  public List<Warning> getAllWarningsUserOwns() {
    return getAllWarningsUserOwnsByUsername(getUserName());
  }

  @Override
  public List<Warning> getAllWarningsLinkedToArea(Long areaId) {
    return warningDao.getAllWarningsLinkedToArea(areaId);
  }

  /**
   * For VELOCITY, PHI and SHEAR, a negative threshold is made positive and GREATER/SMALLER
   * swapped: GREATER -5 becomes SMALLER 5. Positive thresholds keep their sign, and other data
   * types are returned unchanged.
   */
  private Criteria criterionThresholdToAbsolute(Criteria criterion) {
    DataType dataType;
    // For LIVE products the stored data type is a MomentLabel name mapped to its DataType;
    // otherwise it is a DataType name. An unknown name makes valueOf throw
    // IllegalArgumentException.
    if (criterion.getProductType().equalsIgnoreCase("LIVE")) {
      dataType = MomentLabel.valueOf(criterion.getDataType()).getDataType();
    } else {
      dataType = DataType.valueOf(criterion.getDataType());
    }
    if (DataType.VELOCITY.compareTo(dataType) == 0 || DataType.PHI.compareTo(dataType) == 0
        || DataType.SHEAR.compareTo(dataType) == 0) {
      double thresholdValue = criterion.getThresholdValue();
      CriteriaThresholdSign criteriaThresholdSign = criterion.getThresholdSign();
      // Only GREATER and SMALLER are swapped; any other sign is kept while the value still becomes
      // absolute.
      if (thresholdValue < 0) {
        if (CriteriaThresholdSign.GREATER.compareTo(criteriaThresholdSign) == 0) {
          criteriaThresholdSign = CriteriaThresholdSign.SMALLER;
        } else if (CriteriaThresholdSign.SMALLER.compareTo(criteriaThresholdSign) == 0) {
          criteriaThresholdSign = CriteriaThresholdSign.GREATER;
        }
      }
      thresholdValue = Math.abs(thresholdValue);
      return ImmutableCriteria.copyOf(criterion).withThresholdSign(criteriaThresholdSign)
          .withThresholdValue(thresholdValue);
    }
    return criterion;
  }

  /**
   * Session lookup failures are rethrown as WarningConfigException, so callers see one exception
   * type.
   */
  private String getUserName() {
    try {
      SessionUserData sessionUserData = userLoginService.getSessionUserData();
      return sessionUserData.getUsername();
    } catch (UserDoesNotExistException | ClientLicenseException e) {
      throw new WarningConfigException("Error getting username", e);
    }
  }

  private boolean isExistingCriteriaPartOfWarning(String criteriaId, String warningId) {
    Criteria criteria = criteriaDao.getById(criteriaId);
    // False for an unknown criterion id as well as for a warningId mismatch.
    return criteria != null && criteria.getWarningId().equals(warningId);
  }
  
  private List<Criteria> getCriteriaToPersist(Warning warning, String newWarningId) {
    List<Criteria> criteriaToPersist = new ArrayList<>();
    Date now = new Date();
    warning.getCriterias().forEach(criterion -> {
      // Criteria already marked removed are skipped, so removed criteria are not carried into the
      // new warning.
      if (criterion.getRemovedBy() == null) {
        Criteria newCriterion = ImmutableCriteria.copyOf(criterion)
            .withId(UUID.randomUUID().toString())
            .withWarningId(newWarningId)
            .withCreatedBy(getUserName())
            .withCreatedTime(JxDateTimeBuilder.fromDate(now));
        newCriterion = criterionThresholdToAbsolute(newCriterion);
        criteriaToPersist.add(newCriterion);
      }
    });
    return criteriaToPersist;
  }
  
  private List<ProtectedAreaWarning> getProtectedAreaWarningsToPersist(Warning warning, String newWarningId) {
    List<ProtectedAreaWarning> newProtectedAreaWarnings = new ArrayList<>();
    // Reads the links of the old warning id; the copies are saved only after the old warning is
    // removed.
    List<ProtectedAreaWarning> protectedAreaWarnings = protectedAreaWarningDao.getAllWithWarningId(warning.getId());
    Date now = new Date();
    protectedAreaWarnings.forEach(protectedAreaWarning -> {
      ProtectedAreaWarning newProtectedAreaWarning = 
          ImmutableProtectedAreaWarning.copyOf(protectedAreaWarning)
              .withWarningId(newWarningId)
              .withCreatedBy(getUserName())
              .withCreatedTime(JxDateTimeBuilder.fromDate(now));
      newProtectedAreaWarnings.add(newProtectedAreaWarning);
    });
    return newProtectedAreaWarnings;
  }


}
