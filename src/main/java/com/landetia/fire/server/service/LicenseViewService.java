package com.landetia.fire.server.service;

import com.landetia.fire.shared.dto.LicenseMetadata;

/**
 * Service for providing valid license metadata.
 */
public interface LicenseViewService
{
    /**
     * Gets the metadata of a valid license.
     *
     * @return license metadata.
     */
    LicenseMetadata getLicenseMetadata();
}
