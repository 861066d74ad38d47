/*
 * Assembles a summary of the installed license for display: each licensed feature, with total and
 * used seats for the radar and lightning seat features, the licensed radar names, the validity
 * period and version, the radar cap and the number of sites in the full sites-and-products set.
 * Seat, cap and radar data come from the license service, while the site count comes from building
 * that set. A missing or unreadable license yields the shared unlicensed instance instead of an
 * error.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.licensing.LicenseInfo;
import com.landetia.fire.server.service.composite.CompositeRadarConfigService;
import com.landetia.fire.shared.dto.ImmutableLicenseMetadata;
import com.landetia.fire.shared.dto.LicenseMetadata;
import com.landetia.fire.shared.dto.LicensedFeature;
import com.landetia.fire.shared.dto.sitesproducts.SitesProducts;
import com.landetia.platform.webui.mapviewcontext.api.service.MapViewContextService;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("licenseViewService")
public final class LicenseViewServiceImpl implements LicenseViewService
{
    private static final Logger LOGGER = LoggerFactory.getLogger(LicenseViewServiceImpl.class);


    @Inject
    private LicenseService licenseService;

    @Inject
    private RadarSiteMetadataService radarSiteMetadataService;

    @Inject
    private DataAccessService dataAccessService;

    @Inject
    private MapViewContextService mapViewContextService;

    @Inject
    private CompositeRadarConfigService compositeRadarConfigService;

    @Override
    public LicenseMetadata getLicenseMetadata()
    {
        final ImmutableLicenseMetadata.Builder builder = ImmutableLicenseMetadata.builder();
        try {
            // Throws LicenseDoesNotExistException when no license is installed, which the outer
            // catch turns into UNLICENSED_INSTANCE.
            final LicenseInfo licenseInfo = licenseService.getLicenseInfo();

            final HashSet<LicensedFeature> features = new HashSet<>();
            for (final Map.Entry<String, Integer> feature :  licenseInfo.getFeatures().entrySet()) {
                final String name = feature.getKey();
                // Only the two seat-based features report usage; a license with
                // IRIS_Focus_Weather_Radar=5 and two ordinary sessions holding radar seats yields
                // a feature of 5 seats with 2 used.
                if ("IRIS_Focus_Weather_Radar".equals(name)) {
                    final Integer seats = feature.getValue();
                    final int usedSeats = licenseService.getUsedRadarSeatCount();
                    features.add(new LicensedFeature(seats, usedSeats, name));
                } else if ("IRIS_Focus_Lightning".equals(name)) {
                    final Integer seats = feature.getValue();
                    final int usedSeats = licenseService.getUsedLightningSeatCount();
                    features.add(new LicensedFeature(seats, usedSeats, name));
                } else {
                    features.add(new LicensedFeature(name));
                }
            }

            // Failures inside this count give 0 rather than aborting the metadata.
            int numRadarsUsed = getNumRadarsUsed();

            final HashSet<LicensedFeature> radars = new HashSet<>();
            try {
                // A TreeSet sorts the names and drops duplicates; a RuntimeException here only
                // leaves radars empty while the rest of the metadata is still returned.
                final Set<String> licensedRadars = new TreeSet<>(licenseService.getLicensedRadarList());
                for (final String radar : licensedRadars) {
                    radars.add( new LicensedFeature(radar) );
                }
            }
            catch (final RuntimeException err) {
                LOGGER.error("Failed to read list of sites and products ({})", err.getLocalizedMessage());
            }

            return builder.features(features).radars(radars)
                    .start(licenseInfo.getStart()).end(licenseInfo.getEnd())
                    .version(licenseInfo.getVersionString())
                    .maxLicensedRadars(licenseService.getMaxRadarsLicensed())
                    .currentlyUsedRadars(numRadarsUsed)
                    .build();
        } catch (final Exception e) {
            // Any other failure, including a seat count lookup, replaces the whole result with the
            // unlicensed instance.
            LOGGER.warn("Failed to get license information - please install a valid license file ({})", e.getLocalizedMessage());
            return LicenseMetadata.UNLICENSED_INSTANCE;
        }
    }

    /**
     * Gets the number of radar sites being used
     * 
     * @return int number of radar sites being used
     */
    private int getNumRadarsUsed() {

        int numRadarsUsed = 0;

        try {

            // fetch radar sites and products using basic rules
            final SitesProducts sitesProducts = SitesProductsUtils.makeAllSitesProducts(
                    radarSiteMetadataService,
                    dataAccessService,
                    mapViewContextService, 
                    compositeRadarConfigService, 
                    licenseService,
                    null,
                    null,
                    true, 
                    false,
                    false, 
                    false,
                    false,
                    false);

            // Each site in the built set counts as one used radar.
            numRadarsUsed = sitesProducts.getSites().size();
        }
        catch(final RuntimeException err) {
            // A RuntimeException while building the set is logged and the count stays 0.
            LOGGER.error("Failed to get list of radar sites from [{}] section of configuration ({})", "LICENSING",
                    err.getLocalizedMessage());
        }

        return numRadarsUsed;
    }

}
