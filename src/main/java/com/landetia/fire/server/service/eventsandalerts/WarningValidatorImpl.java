/*
 * Checks that the session user may configure a warning, throwing WarningConfigException at the
 * first rule that fails. The rules are checked in order: the access rule, role membership, the
 * WARNINGS feature permission, then ownership. The id variant loads the warning and applies the
 * same checks.
 */
package com.landetia.fire.server.service.eventsandalerts;

import com.landetia.fire.server.service.UserLoginService;
import com.landetia.fire.shared.dto.FeaturePermission;
import com.landetia.fire.shared.dto.eventsandalerts.Access;
import com.landetia.fire.shared.dto.eventsandalerts.Warning;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
import com.landetia.platform.auth.resource.SessionUserData;

import java.util.Set;

import javax.inject.Inject;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("warningValidator")
@Transactional(transactionManager = "wxTransactionManager", propagation = Propagation.REQUIRED)
public class WarningValidatorImpl implements WarningValidator {

  @Inject
  private UserLoginService userLoginService;

  @Inject
  private WarningDao warningDao;

  @Override
  public void validateWarningCredentials(Warning warning) {
    if (warning == null) {
      throw new WarningConfigException("Cannot validate null Warning");
    }
    try {
      SessionUserData sessionUserData = userLoginService.getSessionUserData();
      Set<String> roles = sessionUserData.getRoles();
      Set<String> permissions = sessionUserData.getPermissions();
      String user = sessionUserData.getUsername();
      // A public warning needs the poweruser role; a user holding only focus-radar fails here.
      if (warning.getAccess().equals(Access.PUBLIC) && !roles.contains("poweruser")) {
        throw new WarningConfigException("Only a power user can configure public Warnings");
      }
      // A private warning needs focus-radar or focus-lightning, so a poweruser without either is
      // rejected.
      if (warning.getAccess().equals(Access.PRIVATE)
          && !roles.contains("focus-radar")
          && !roles.contains("focus-lightning")) {
        throw new WarningConfigException(
            "Only focus-radar and focus-lightning users can configure private Warnings");
      }
      // Applies whatever the access value, so every warning needs at least one of the three roles.
      if (roles.isEmpty() || (!roles.contains("focus-radar")
          && !roles.contains("focus-lightning")
          && !roles.contains("poweruser"))) {
        throw new WarningConfigException(
            "Only focus-radar, focus-lightning users and power user can configure Warnings");
      }
      if (!permissions.contains(FeaturePermission.WARNINGS.name())) {
        throw new WarningConfigException(
            "User does not have the proper rights to configure Warnings");
      }
      // Only the warning's creator passes; a poweruser editing another user's public warning is
      // rejected.
      if (!user.equals(warning.getCreatedBy())) {
        throw new WarningConfigException("User is not the owner of this Warning");
      }
    } catch (UserDoesNotExistException | ClientLicenseException e) {
      throw new WarningConfigException("Error session user data", e);
    }
  }
  
  @Override
  public void validateWarningIdCredentials(String warningId) {
    if (warningId == null) {
      throw new WarningConfigException("Cannot validate null Warning id");
    }
    // A null result from the DAO is rejected by the null check in validateWarningCredentials.
    Warning warning = warningDao.getById(warningId);
    validateWarningCredentials(warning);
  }
}
