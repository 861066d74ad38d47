/*
 * Serves color-scale reads and changes by checking the license, resolving the caller's credentials
 * and handing the work to ColorScaleDao. Credentials come from the session user through
 * UserLoginService, except in the ForUser variants, where the caller passes the identity in. Most
 * public methods wrap any failure in a RuntimeException with a short message. Create and update
 * give each saved scale a newly generated id before storing it. Reads that return one data type's
 * scales also count the active entries and log a warning when there is not exactly one.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.colorscale.database.ColorScaleDao;
import com.landetia.fire.colorscale.database.Credentials;
import com.landetia.fire.colorscale.shared.DuplicateColorScaleException;
import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleId;
import com.landetia.fire.colorscale.shared.dto.ColorScalePermission;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithIdAndStatus;
import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.colorscale.shared.dto.ImmutableColorScaleWithId;
import com.landetia.fire.colorscale.shared.util.ColorScaleValidator;
import com.landetia.fire.colorscale.util.ColorScaleIdGenerationUtil;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.IllegalDataAccessException;
import com.landetia.fire.shared.exception.LicenseInvalidException;
import com.landetia.fire.shared.exception.UserDoesNotExistException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("colorScaleService")
@Transactional(transactionManager = "wxTransactionManager")
public class ColorScaleServiceImpl implements ColorScaleService {
    private static final Logger LOGGER = LoggerFactory.getLogger(ColorScaleServiceImpl.class);

    @Inject
    private ColorScaleDao colorScaleDao;

    @Inject
    private UserLoginService userLoginService;

    @Inject
    private LicenseService licenseService;

    @Override
    public ColorScaleWithId getActiveColorScale(final DataType dataType) {
        checkPermissions();

        Map<ColorScaleId, ColorScaleWithIdAndStatus> colorScalesMap = getColorScales(dataType);

        for (ColorScaleWithIdAndStatus colorScale : colorScalesMap.values()) {
            if (colorScale.isActive()) {
                return colorScale.getColorScale();
            }
        }

        // Reached when the map is empty or no entry in it is marked active.
        throw new RuntimeException("Unexpected error while fetching color scale for " + dataType.name() + " data type");
    }

    @Override
    public Map<ColorScaleId, ColorScaleWithIdAndStatus> getColorScales(final DataType dataType) {
        try {
            Credentials credentials = getCredentials();
            return getColorScalesForUser(dataType, credentials.getUsername(), credentials.getOrganizationCode(), credentials.isAdmin());
        } catch (Exception e) {
            throw new RuntimeException("Could not fetch color scales", e);
        }
    }

    @Override
    public Map<ColorScaleId, ColorScaleWithIdAndStatus> getColorScalesForUser(final DataType dataType,
            final String usernameOfCurrentSessionUser,
            final String organisationCodeOfCurrentSessionUser,
            final boolean isAdminCurrentSessionUser) {
        try {
            checkPermissions();

            final Credentials credentials =
                    new Credentials(usernameOfCurrentSessionUser, organisationCodeOfCurrentSessionUser, isAdminCurrentSessionUser);

            final Map<ColorScaleId, ColorScaleWithIdAndStatus> colorScales = colorScaleDao.getColorScales(dataType, credentials);

            // A count other than one is only logged; the map is still returned unchanged.
            ensureOneActive(colorScales, dataType);

            return colorScales;
        }  catch (Exception e) {
            throw new RuntimeException("Could not fetch color scales", e);
        }
    }

    @Override
    public ColorScaleWithId create(final ColorScale colorScale) throws DuplicateColorScaleException {
        try {
            checkPermissions();
            ColorScaleValidator.validateV1(colorScale);

            DataType dataType = colorScale.getDataType();

            // The id is made here rather than by the DAO, so the returned object carries exactly
            // the id that was stored.
            ColorScaleId id = ColorScaleIdGenerationUtil.generateId();

            ColorScaleWithId colorScaleWithId = ImmutableColorScaleWithId.builder()
                    .id(id)
                    .colorScale(colorScale)
                    .build();

            LOGGER.info("Saving color scale for data type '" + dataType + "': " + colorScaleWithId);

            colorScaleDao.create(colorScaleWithId, getCredentials());

            return colorScaleWithId;
        } catch (DuplicateColorScaleException duplicateException) {
            throw duplicateException;
        } catch (Exception e) {
            throw new RuntimeException("Could not save color scale", e);
        }
    }

    @Override
    public ColorScaleWithId update(final ColorScale colorScale, final ColorScaleId oldId) {
        try {
            checkPermissions();
            ColorScaleValidator.validateV1(colorScale);

            DataType dataType = colorScale.getDataType();

            ColorScaleId id = ColorScaleIdGenerationUtil.generateId();

            ColorScaleWithId colorScaleWithId = ImmutableColorScaleWithId.builder()
                    .id(id)
                    .colorScale(colorScale)
                    .build();

            LOGGER.info("Updating color scale for data type '" + dataType + "': " + colorScaleWithId);

            colorScaleDao.update(colorScaleWithId, oldId, getCredentials());

            return colorScaleWithId;
        } catch (Exception e) {
            throw new RuntimeException("Could not update color scale", e);
        }
    }

    @Override
    public ColorScaleWithId activate(final ColorScaleId id) {
        try {
            checkPermissions();
            LOGGER.info("Activating color scale with id " + id);
            return colorScaleDao.activate(id, getCredentials());
        } catch (Exception e) {
            throw new RuntimeException("Could not activate color scale", e);
        }
    }

    @Override
    public ColorScaleWithId getById(final ColorScaleId id) {
        checkPermissions();
        return colorScaleDao.getById(id);
    }

    @Override
    public Set<ColorScalePermission> getPermissions(final ColorScaleId id) {
        checkPermissions();
        Set<ColorScalePermission> permissions = new HashSet<ColorScalePermission>();
        try {
            if (colorScaleDao.hasPermissionToModify(id, getCredentials())) {
                permissions.add(ColorScalePermission.MODIFY);
                permissions.add(ColorScalePermission.DELETE);
            }
            return permissions;
        } catch (Exception e) {
            throw new RuntimeException("Could not determine user permissions for color scale " + id, e);
        }
    }

    @Override
    public ColorScaleId delete(final ColorScaleId id) {
        try {
            checkPermissions();

            return colorScaleDao.delete(id, getCredentials());
        } catch (Exception e) {
            throw new RuntimeException("Could not delete color scale: " + id, e);
        }
    }

    @Override
    public Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>> getAllColorScales() {
        try {
            Credentials credentials = getCredentials();
            return getAllColorScalesForUser(credentials.getUsername(), credentials.getOrganizationCode(), credentials.isAdmin());
        } catch (Exception e) {
            throw new RuntimeException("Could not fetch all color scales", e);
        }
    }

    @Override
    public Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>> getAllColorScalesForUser(
            final String usernameOfCurrentSessionUser,
            final String organisationCodeOfCurrentSessionUser,
            final boolean isAdminCurrentSessionUser) {
        try {
            Map<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>> result = new HashMap<DataType, Map<ColorScaleId, ColorScaleWithIdAndStatus>>();
            List<DataType> dataTypes = Arrays.asList(DataType.values());

            Credentials credentials =
                    new Credentials(usernameOfCurrentSessionUser, organisationCodeOfCurrentSessionUser, isAdminCurrentSessionUser);

            for (DataType dataType : dataTypes) {
                // A failure for any one data type aborts the loop and drops the partial result.
                // The error is wrapped again by the outer catch.
                try {
                    result.put(dataType, colorScaleDao.getColorScales(dataType, credentials));
                } catch (Exception e) {
                    throw new RuntimeException("Failed to fetch color scale '" + dataType + "'", e);
                }
            }

            return result;
        } catch  (Exception e) {
            throw new RuntimeException("Could not fetch all color scales", e);
        }
    }

    /**
     * Never throws. For example, zero active scales or two active scales each produce one warning
     * line.
     */
    private void ensureOneActive(final Map<ColorScaleId, ColorScaleWithIdAndStatus> colorScales, final DataType dataType) {
        int activeCount = 0;

        for (ColorScaleWithIdAndStatus colorScale : colorScales.values()) {
            if (colorScale.isActive()) {
                activeCount++;
            }
        }

        if (activeCount != 1) {
            LOGGER.warn("There should be only one active color scale for data type '" + dataType + "' but there was " + activeCount + " active ones.");
        }
    }

    /**
     * Builds credentials from the current session user; the declared exceptions come from looking
     * up that user.
     */
    private Credentials getCredentials() throws UserDoesNotExistException, ClientLicenseException {
        return new Credentials(userLoginService.getSessionUserData());
    }

    /**
     * Turns the checked LicenseInvalidException into the unchecked IllegalDataAccessException and
     * keeps its message. Called inside a try block, that exception then gets wrapped in the
     * caller's RuntimeException.
     */
    private void checkPermissions() {
        try {
            licenseService.validateLicense();
        } catch (LicenseInvalidException e) {
            throw new IllegalDataAccessException("User tried to access color scales without permission: license error: " + e.getMessage());
        }
    }
}
