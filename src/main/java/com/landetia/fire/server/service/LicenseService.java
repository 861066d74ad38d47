package com.landetia.fire.server.service;

import com.landetia.fire.licensing.LicenseInfo;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.LicenseInvalidException;

import java.util.List;

/**
 * Radar and lightning seats are counted separately, and each is keyed by a client id. The id used
 * to request a seat is the same session id that the AlreadyRequested checks look up.
 */
public interface LicenseService
{
    /**
     * Validates the license. Throws an exception if the license is not an IRIS FOCUS light license.
     *
     * @throws LicenseInvalidException
     */
    void validateLicense() throws LicenseInvalidException;

    /**
     * Requests an active IRIS FOCUS Weather Radar seat.
     *
     * @param id an ID to distinguish this client.
     *
     * @throws ClientLicenseException
     */
    void requestFocusRadarLicense(String id) throws ClientLicenseException;

    /**
     * Requests an active IRIS FOCUS Lightning seat.
     *
     * @param id an ID to distinguish this client.
     *
     * @throws ClientLicenseException
     */
    void requestFocusLightningLicense(String id) throws ClientLicenseException;

    /**
     * Returns an active IRIS FOCUS Weather Radar seat.
     *
     * @param id an ID to distinguish this client.
     *
     * @throws ClientLicenseException
     */
    void releaseFocusRadarLicense(String id) throws ClientLicenseException;

    /**
     * Returns an active IRIS FOCUS Lightning seat.
     *
     * @param id an ID to distinguish this client.
     *
     * @throws ClientLicenseException
     */
    void releaseFocusLightningLicense(String id) throws ClientLicenseException;


    /**
     * Returns ALL previously granted licenses back to the pool.
     */
    void releaseAllLicenses()
            throws ClientLicenseException;

    /**
     * Checks if the user already has Focus Radar Weather seat requested.
     *
     * @param sessionId the client sessionId to check for.
     */
    boolean focusRadarLicenseAlreadyRequested(String sessionId);

    /**
     * Checks if the user already has Focus Lightning seat requested.
     *
     * @param sessionId the client sessionId to check for.
     */
    boolean focusLightningLicenseAlreadyRequested(String sessionId);

    /**
     * Gets information regarding the platform currently validated license.
     *
     * @return license information.
     * @throws ClientLicenseException
     */
    LicenseInfo getLicenseInfo() throws ClientLicenseException;

    /**
     * Gets the number of Focus Radar Weather seats reserved by the client sessions.
     *
     * @return the used radar seat count
     * @throws ClientLicenseException if the license could not be checked.
     */
    int getUsedRadarSeatCount() throws ClientLicenseException;

    /**
     * Gets the number of Focus Lightning seats reserved by the client sessions.
     *
     * @return the used seat count
     * @throws ClientLicenseException if the license could not be checked.
     */
    int getUsedLightningSeatCount() throws ClientLicenseException;

    /**
     * @throws ClientLicenseException If the license is invalid or has expired.
     */
    boolean hasAvailableRadarSeats() throws ClientLicenseException;

    /**
     * @throws ClientLicenseException If the license is invalid or has expired.
     */
    boolean hasAvailableLightningSeats() throws ClientLicenseException;

    /**
     * Tells whether the installed license lists the feature. The implementation answers false,
     * rather than throwing, when no license is installed or it cannot be read.
     */
    boolean hasFeatureActive(String feature);

    /**
     *
     * @return maximum number of radars available for use with the license.
     */
    int getMaxRadarsLicensed();

    /**
     * Radar names enabled for use, cut to at most getMaxRadarsLicensed entries. The list is empty
     * when no radars are licensed.
     */
    List<String> getLicensedRadarList();

}
