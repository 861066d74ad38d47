/*
 * Enforces seat limits for two licensed features, weather radar and lightning, by tracking which
 * client session ids hold a seat in two in-memory sets. A request first requires license info,
 * returns at once if the id already holds that seat, then validates the license. Unless the
 * session belongs to the configured image-export user, it refuses the seat when the used count has
 * reached the licensed count. Used counts leave out image-export sessions, so that user never
 * consumes a seat. Every read and write of the sets happens under the instance's monitor, and the
 * licensed radar list is computed on first use and then kept.
 */
package com.landetia.fire.server.service;

import com.codahale.metrics.annotation.Timed;
import com.landetia.fire.licensing.LicenseInfo;
import com.landetia.fire.server.service.imageexport.ImageExportConfig;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.LicenseDoesNotExistException;
import com.landetia.fire.shared.exception.LicenseInvalidException;
import com.landetia.fire.shared.exception.LicenseNotActiveException;
import com.landetia.fire.shared.exception.OutOfLicenseSeatsException;
import com.landetia.fire.util.ConfigurationUtils;
import com.landetia.jx.core.time.JxDateTime;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.auth.security.session.api.resource.UserSession;
import com.landetia.platform.auth.security.session.api.service.UserSessionService;
import com.landetia.wx.common.service.IniConfigurationAccess;
import com.landetia.wx.rest.GenericResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("licenseService")
public class LicenseServiceImpl implements LicenseService
{
    private static final Logger LOGGER = LoggerFactory.getLogger(LicenseServiceImpl.class);

    /**
     * Optional bean: when absent it stays null, and getLicenseInfo then throws
     * LicenseDoesNotExistException while hasFeatureActive returns false and shutdown does nothing.
     */
    @Autowired(required = false)
    private LicenseInfo licenseInfo;

    @Autowired
    private ImageExportConfig imageExportConfig;

    @Autowired
    private UserSessionService userSessionService;

    @Autowired
    private IniConfigurationAccess config;

    /**
     * Session ids holding a radar seat; being a set, repeated requests from one id count once.
     */
    private final Set<String> radarSeatsTaken = new HashSet<>();
    private final Set<String> lightningSeatsTaken = new HashSet<>();
    /**
     * Cache for getLicensedRadarList; null until the first call, then never rebuilt.
     */
    private List<String> radarList = null;

    /**
     * {@inheritDoc}
     */
    @Override
    public void validateLicense() throws LicenseInvalidException {
        try {
            // The license passes when it has either light feature; both key checks and the active
            // check run before any throw, and the missing-feature error takes precedence over the
            // inactive one.
            boolean hasFocusLightRadarFeature = licenseInfo.getFeatures().containsKey("IRIS_Focus_Light_WR");
            boolean hasFocusLightLightningFeature = licenseInfo.getFeatures().containsKey("IRIS_Focus_Light_LGT");

            JxDateTime now = JxDateTimeBuilder.fromNow();
            boolean isActive = licenseInfo.isActive(now);

            if(!hasFocusLightRadarFeature && !hasFocusLightLightningFeature) {
                throw new LicenseInvalidException(
                        "License contains neither 'IRIS_Focus_Light_WR' nor 'IRIS_Focus_Light_LGT' features."
                );
            }
            if(!isActive) {
                throw new LicenseNotActiveException(
                        "License is not active at the present time (" + now.toString() + "). " +
                                "Active period: " + licenseInfo.getStart() + " - " + licenseInfo.getEnd()
                );
            }
        } catch (LicenseInvalidException lie) {
            // LicenseInvalidException and its subclasses pass through unchanged; anything else,
            // including the NullPointerException from a null licenseInfo, is logged and turned
            // into a generic LicenseInvalidException.
            throw lie;
        } catch (Exception e) {
            LOGGER.error("Could not read license information", e);
            throw new LicenseInvalidException("Could not read license information");
        }
    }

    /**
     * A session counts as the image-export user only if the session service finds it and its user
     * name equals the configured image-export user name; an unknown id is treated as an ordinary
     * client.
     */
    private boolean isImageExportUser(final String sessionId) {
        final GenericResponse<UserSession> session = this.userSessionService.findSession(sessionId);
        // Make sure this is an existing session
        if(session.equals(GenericResponse.notFound())) {
            return false;
        }

        final UserSession userSession = session.getEntity();
        return imageExportConfig.getUserName().equals(userSession.getUserName());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Timed
    public void requestFocusRadarLicense(final String id) throws ClientLicenseException
    {
        //Allow only one radar request at the time
        synchronized (this) {
            // Fetched before the duplicate check, so a missing license throws even for an id that
            // already holds a seat.
            final LicenseInfo info = getLicenseInfo();

            if(radarSeatsTaken.contains(id)) {
                // A repeat request from the same id is a no-op and skips validation and the seat
                // count check.
                return;
            }

            validateLicense();

            final int seats = info.getSeatCountForFeature("IRIS_Focus_Weather_Radar");
            // Example: with 3 radar seats and ids A, B and the export user holding seats, the used
            // count is 2, so a fourth id C is admitted; a fifth id D then sees 3 >= 3 and gets
            // OutOfLicenseSeatsException. The export user is admitted regardless of the count.
            if (!isImageExportUser(id)) {
                // getUsedRadarSeatCount takes the same monitor again, which is reentrant, and
                // looks up every held session through the session service.
                if (getUsedRadarSeatCount() >= seats) {
                    throw new OutOfLicenseSeatsException("Radar seat count exceeded. Total seats available: " + seats);
                }
            }
            radarSeatsTaken.add(id);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Timed
    public void requestFocusLightningLicense(final String id) throws ClientLicenseException
    {
        //Allow only one lightning request at the time
        synchronized (this) {
            final LicenseInfo info = getLicenseInfo();

            if(lightningSeatsTaken.contains(id)) {
                return;
            }

            validateLicense();

            // Same flow as the radar request, against the IRIS_Focus_Lightning seat count and the
            // lightning set.
            final int seats = info.getSeatCountForFeature("IRIS_Focus_Lightning");
            if(!isImageExportUser(id)) {
                if (getUsedLightningSeatCount() >= seats) {
                    throw new OutOfLicenseSeatsException("Lightning seat count exceeded. Total seats available: " + seats);
                }
            }
            lightningSeatsTaken.add(id);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Timed
    public void releaseFocusRadarLicense(final String id) throws ClientLicenseException
    {
        synchronized (this) {
            // Removing an id that holds no seat does nothing, and no license check is made.
            this.radarSeatsTaken.remove(id);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Timed
    public void releaseFocusLightningLicense(final String id) throws ClientLicenseException
    {
        synchronized (this) {
            this.lightningSeatsTaken.remove(id);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void releaseAllLicenses()
            throws ClientLicenseException
    {
        synchronized (this) {
            // Frees every seat of both kinds, image-export sessions included.
            this.radarSeatsTaken.clear();
            this.lightningSeatsTaken.clear();
        }
    }

    /**
     * Checks if the user already has Focus Radar Weather seat requested.
     *
     * @param sessionId the client sessionId to check for.
     */
    public boolean focusRadarLicenseAlreadyRequested(final String sessionId) {
        final boolean contains;
        synchronized (this) {
            contains = radarSeatsTaken.contains(sessionId);
        }
        return contains;
    }

    /**
     * Checks if the user already has Focus Lightning seat requested.
     *
     * @param sessionId the client sessionId to check for.
     */
    public boolean focusLightningLicenseAlreadyRequested(final String sessionId) {
        final boolean contains;
        synchronized (this) {
            contains = lightningSeatsTaken.contains(sessionId);
        }
        return contains;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LicenseInfo getLicenseInfo() throws ClientLicenseException
    {
        // All seat operations and availability checks go through here, so no injected license
        // means LicenseDoesNotExistException.
        if(licenseInfo == null) {
            throw new LicenseDoesNotExistException();
        }

        return licenseInfo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getUsedRadarSeatCount() throws ClientLicenseException
    {
        synchronized (this) {
            // Counts held ids whose session is not the image-export user, with one session lookup
            // per held id.
            return radarSeatsTaken
                    .stream()
                    .filter(sessionId -> !isImageExportUser(sessionId))
                    .collect(Collectors.toSet())
                    .size();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getUsedLightningSeatCount() throws ClientLicenseException
    {
        synchronized (this) {
            return lightningSeatsTaken
                .stream()
                .filter(sessionId -> !isImageExportUser(sessionId))
                .collect(Collectors.toSet())
                .size();
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasAvailableRadarSeats() throws ClientLicenseException
    {
        // Fetching info first makes a missing license throw LicenseDoesNotExistException before
        // validateLicense could wrap it. The answer is computed outside the request lock, so a
        // later request can still be refused if seats are taken in between.
        final LicenseInfo info = getLicenseInfo();
        validateLicense();
        return getUsedRadarSeatCount() < info.getSeatCountForFeature("IRIS_Focus_Weather_Radar");
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasAvailableLightningSeats() throws ClientLicenseException
    {
        final LicenseInfo info = getLicenseInfo();
        validateLicense();
        return getUsedLightningSeatCount() < info.getSeatCountForFeature("IRIS_Focus_Lightning");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasFeatureActive(final String feature)
    {
        // Returns false rather than throwing when no license bean exists, so callers can probe
        // features without handling exceptions.
        if(licenseInfo == null) {
            return false;
        }

        try {
            return getLicenseInfo().hasFeature(feature);
        } catch (final ClientLicenseException e) {
            LOGGER.error("Unable to get license info", e);
            return false;
        }
    }

    @Override
    public int getMaxRadarsLicensed() {
        try {
            // The radar cap comes from the seat count of IRIS_Focus_Light_WR; without a license
            // this logs an error and yields 0.
            return getLicenseInfo().getSeatCountForFeature("IRIS_Focus_Light_WR");
        }
        catch (final ClientLicenseException e) {
            LOGGER.error("Unable to get license info", e);
            return 0;
        }
    }

    @Override
    public List<String> getLicensedRadarList() {
        // Evaluated on every call, so each call without a license logs an error, even once the
        // list is cached.
        final int maxRadarsAllowed = getMaxRadarsLicensed();
        // Built once: radars are taken only when the data manager or socket server is enabled and
        // the license allows at least one; the user-defined list is then cut to the cap, e.g. five
        // configured radars with a cap of 3 keep the first three. Otherwise an empty list is
        // cached.
        if (radarList == null) {
            if ((ConfigurationUtils.isDataManagerEnabled(config) || ConfigurationUtils.isSocketServerEnabled(config))
                    && maxRadarsAllowed > 0) {
                radarList = new ArrayList<>(ConfigurationUtils.getUserDefinedRadarList(config));
                radarList = radarList.subList(0, Math.min(radarList.size(), maxRadarsAllowed));
            } else {
                radarList = new ArrayList<>();
            }
        }

        // The cached list itself is returned, so a caller's change to it alters what later callers
        // see.
        return radarList;
    }

    @PreDestroy
    public void shutdown()
    {
        // Without a license bean there is nothing to shut down.
        if (licenseInfo == null) {
            return;
        }
        try {
            licenseInfo.shutdown();
        } catch (final LicenseInvalidException lie) {
            // Shutdown errors are logged with their message only and not rethrown, so container
            // shutdown continues.
            LOGGER.error("Error shutting down license library: " + lie.getMessage());
        }
    }
}
