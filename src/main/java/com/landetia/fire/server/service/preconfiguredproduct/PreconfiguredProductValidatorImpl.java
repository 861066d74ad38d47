/*
 * Checks the current session user's permission set for the preconfigured product feature. It
 * raises PreconfiguredProductException if the permission is absent or the session user cannot be
 * loaded.
 */
package com.landetia.fire.server.service.preconfiguredproduct;

import com.landetia.fire.server.service.UserLoginService;
import com.landetia.fire.shared.dto.FeaturePermission;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;
import com.landetia.platform.auth.resource.SessionUserData;

import java.util.Set;

import javax.inject.Inject;

import org.springframework.stereotype.Service;

@Service(value = "preconfiguredProductValidator")
public class PreconfiguredProductValidatorImpl implements PreconfiguredProductValidator {
    @Inject
    private UserLoginService userLoginService;

    @Override
    public void validatePermissions() {
        try {
            SessionUserData sessionUserData = userLoginService.getSessionUserData();
            Set<String> permissions = sessionUserData.getPermissions();
            // Permissions are held as strings, so the enum constant's name is what must appear in
            // the set; the exception thrown here is not caught by the clause below.
            if (!permissions.contains(FeaturePermission.PRECONFIGURED_PRODUCT.name())) {
                throw new PreconfiguredProductException("User does not have the proper rights to use Preconfigured Products");
            }
        } catch (UserDoesNotExistException | ClientLicenseException e) {
            throw new PreconfiguredProductException("Error session user data", e);
        }
    }
}
