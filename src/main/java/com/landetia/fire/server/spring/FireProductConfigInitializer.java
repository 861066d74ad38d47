/*
 * Seeds a default MVF site configuration at startup when none exists and the license includes the
 * IRIS_Nowcast feature. For each product source in the radar site metadata, it searches the
 * pregenerated PPI products, falling back to CAPPI, and picks the one whose SPECIFIC_PARAM1 value
 * is lowest. It fetches a sample product at the first product time found in the last 24 hours. The
 * resulting enabled configurations replace the stored set in one call; sources with no match or a
 * lookup error are logged and left out.
 */
package com.landetia.fire.server.spring;

import com.landetia.fire.licensing.LicenseInfo;
import com.landetia.fire.mvf.shared.ImmutableMvfSiteConfiguration;
import com.landetia.fire.mvf.shared.MvfSiteConfiguration;
import com.landetia.fire.server.dto.RadarSiteMetadata;
import com.landetia.fire.server.service.LicenseService;
import com.landetia.fire.server.service.ProductConfigurationService;
import com.landetia.fire.server.service.ProductTimesService;
import com.landetia.fire.server.service.RadarSiteMetadataService;
import com.landetia.fire.service.RadarDataService;
import com.landetia.fire.shared.dto.DateTimeImpl;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.dto.PregenProductSelection;
import com.landetia.fire.shared.dto.PregenProductSpecificInfo;
import com.landetia.fire.shared.dto.ProductSource;
import com.landetia.fire.shared.dto.ProductSpecificInfo;
import com.landetia.fire.shared.dto.ProductSpecificParam;
import com.landetia.fire.shared.dto.ProductSpecificParamKey;
import com.landetia.fire.shared.dto.ProductTime;
import com.landetia.fire.shared.dto.ProductType;
import com.landetia.fire.shared.dto.RasterProduct;
import com.landetia.fire.shared.dto.SourceId;
import com.landetia.fire.shared.exception.ClientLicenseException;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.jx.core.time.JxDateTimeBuilder;
import com.landetia.platform.core.shared.dto.RasterSize;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;

@SuppressWarnings("CdiInjectionPointsInspection")
@Configuration
public class FireProductConfigInitializer {
    private static final Logger LOGGER =
            LoggerFactory.getLogger(FireProductConfigInitializer.class);

    @Inject
    private ProductConfigurationService configurationService;
    @Inject
    private RadarSiteMetadataService siteMetadataService;
    @Inject
    private RadarDataService dataService;
    @Inject
    private ProductTimesService timesService;

    @Inject
    private LicenseService licenseService;

    /**
     * Existing configurations are not overwritten: seeding happens only on an empty list, so a
     * later startup leaves a stored set alone.
     */
    @PostConstruct
    public void postConstruct() {
        List<MvfSiteConfiguration> allMvfSiteConfigurations =
                configurationService.getAllMvfSiteConfigurations();
        LicenseInfo licenseInfo;
        try {
            licenseInfo = licenseService.getLicenseInfo();
        } catch (ClientLicenseException cle) {
            // Don't take down the entire server if the license info isn't available.
            LOGGER.error("Error getting nowcasting license information.", cle);
            // Returning here skips seeding entirely for this startup.
            return;
        }
        if (allMvfSiteConfigurations.isEmpty() && licenseInfo.hasFeature("IRIS_Nowcast")){
            RadarSiteMetadata radarSiteMetadata = siteMetadataService.getRadarSiteMetadata();
            List<MvfSiteConfiguration> mvfSiteConfigurations = new ArrayList<>();
            for (ProductSource source : radarSiteMetadata.getProductSources()) {
                try {
                    PregenProductSelection lowestElevationPPIorCAPPI =
                            findLowestElevationPPIorCAPPI(source.getId(), radarSiteMetadata);
                    // null means neither product type had any product with times in the window.
                    if (lowestElevationPPIorCAPPI != null) {
                        mvfSiteConfigurations.add(ImmutableMvfSiteConfiguration.builder()
                                .site(source.getId().getValue())
                                .productType(lowestElevationPPIorCAPPI.getProductType())
                                .productName(lowestElevationPPIorCAPPI.getProductName())
                                .isEnabled(true).build());
                    } else {
                        LOGGER.warn("Could not find default MVF config for " + source);
                    }
                } catch (ProductNotFoundException e) {
                    // A failure for one source is logged and the loop moves on, so the other
                    // sources still get configurations.
                    LOGGER.error("Unable to initialize MVF product for source " + source, e);
                }
            }
            // Called even if every source failed, in which case an empty list replaces the
            // still-empty stored set.
            configurationService.replaceConfigurations(mvfSiteConfigurations);
        }
    }

    // Finds the PPI or CAPPI product at the lowest elevation angle.
    // Does not return NCAPPIs.
    PregenProductSelection findLowestElevationPPIorCAPPI(SourceId source, RadarSiteMetadata metadata)
        throws ProductNotFoundException {
        // CAPPI is tried only when no PPI product qualified.
        PregenProductSelection ppi = findLowestSpecificParam1(source, metadata, new ProductType("PPI"));
        if (ppi == null) {
            return findLowestSpecificParam1(source, metadata, new ProductType("CAPPI"));
        }
        return ppi;
    }

    private PregenProductSelection findLowestSpecificParam1(SourceId source, RadarSiteMetadata metadata, ProductType productType)
        throws ProductNotFoundException {
        // Only PPI and CAPPI are accepted, the two types whose SPECIFIC_PARAM1 the loop below
        // parses as a float.
        if (!productType.equals(new ProductType("PPI")) &&
            !productType.equals(new ProductType("CAPPI"))) {
            throw new IllegalArgumentException("Currently designed only for PPI or CAPPI");
        }
        List<String> productNames = metadata.getProductNames(source, productType);
        // Starting at Float.MAX_VALUE lets the first parsed value become the lowest; if no product
        // has times, lowestSel stays null.
        float lowestValue = Float.MAX_VALUE;
        PregenProductSelection lowestSel = null;
        for (String name : productNames) {
            PregenProductSelection pregenProductSelection =
                new PregenProductSelection(source, productType, name);
            // Times are requested for the 24 hours up to now; the first returned entry is the one
            // used below, so the order of the returned list decides which instance is sampled.
            List<ProductTime> times = timesService.getProductTimes(pregenProductSelection,
                    new DateTimeImpl(JxDateTimeBuilder.fromNow().minusHours(24)),
                    new DateTimeImpl(JxDateTimeBuilder.fromNow()));

            if (times.isEmpty()) {
                LOGGER.warn("Could not find product times for " + pregenProductSelection);
            } else {
                // Only the product's specific info is read from the result, so a 10 by 10 raster
                // size is requested.
                RasterProduct product = dataService.getProduct(
                        new PregenProductKey(pregenProductSelection, times.get(0).getTime()),
                        new RasterSize(10, 10));
                ProductSpecificInfo productInfo = product.getProductSpecificInfo();
                // The product for a pregen key is expected to carry pregen specific info; any
                // other kind would fail this cast.
                PregenProductSpecificInfo ppsi = (PregenProductSpecificInfo)productInfo;
                ProductSpecificParam productSpecificParam =
                        ppsi.get(ProductSpecificParamKey.SPECIFIC_PARAM1);
                String value = productSpecificParam.getValue();
                // A value that does not parse throws NumberFormatException, which is not a
                // ProductNotFoundException and so passes the caller's catch.
                float val = Float.parseFloat(value);
                // Strict less-than keeps the first of equal values: products with values 0.5, 1.2
                // and 0.5 in that order select the first 0.5 product.
                if (val < lowestValue) {
                    lowestValue = val;
                    lowestSel = pregenProductSelection;
                }
            }
        }
        return lowestSel;
    }
}
