/*
 * Seeds the MVF site configurations at startup when none exist and the license has the
 * "IRIS_Nowcast" feature. For each product source in the radar site metadata, it picks the PPI
 * product with the lowest SPECIFIC_PARAM1 value, or the lowest CAPPI product when no PPI
 * qualifies. Each candidate is judged from a 10 by 10 raster fetched for the first product time
 * returned in the last 24 hours. The picks become enabled configurations that are passed to
 * replaceConfigurations in a single call.
 */
package com.landetia.fire.server.spring.config;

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

@Configuration
public class FireProductConfigInitializer {
    private static final Logger LOGGER = LoggerFactory.getLogger(FireProductConfigInitializer.class);

    @Inject
    private ProductConfigurationService configurationService;
    @Inject
    private RadarSiteMetadataService     siteMetadataService;
    @Inject
    private RadarDataService             dataService;
    @Inject
    private ProductTimesService          timesService;
    @Inject
    private LicenseService               licenseService;

    
    /**
     * Runs once after field injection. A ClientLicenseException is logged and the method returns
     * early, so the stored configurations are left untouched.
     */
    @PostConstruct
    public void postConstruct() {
        final List<MvfSiteConfiguration> allMvfSiteConfigurations = this.configurationService.getAllMvfSiteConfigurations();

        LicenseInfo licenseInfo = null;
        try {
        	licenseInfo = licenseService.getLicenseInfo();
		} catch (ClientLicenseException cle) {
			LOGGER.error("Error getting nowcasting license information.", cle);
			return;
		}
        
        // Only an empty configuration set is seeded, so existing configurations are never replaced
        // on a later start.
        if (allMvfSiteConfigurations.isEmpty() && licenseInfo.hasFeature("IRIS_Nowcast")) {
        	final RadarSiteMetadata radarSiteMetadata = this.siteMetadataService.getRadarSiteMetadata();

            final List<MvfSiteConfiguration> mvfSiteConfigurations = new ArrayList<>();
            for (ProductSource source : radarSiteMetadata.getProductSources()) {
                // A ProductNotFoundException for one source is logged and the loop continues, so
                // the other sources still get an entry.
                try {
					PregenProductSelection lowestElevationPPIorCAPPI = this.findLowestElevationPPIorCAPPI(source.getId(), radarSiteMetadata);
                    if (lowestElevationPPIorCAPPI != null) {
                    	// The site is the raw value of the source id. Each entry is created
                    	// enabled.
                    	mvfSiteConfigurations.add(ImmutableMvfSiteConfiguration.builder()
    						.site(source.getId().getValue())
    						.productType(lowestElevationPPIorCAPPI.getProductType())
    						.productName(lowestElevationPPIorCAPPI.getProductName())
    						.isEnabled(true)
    						.build());
                    } else {
                    	LOGGER.warn("Could not find default MVF config for " + source);
                    }
				} catch (ProductNotFoundException e) {
					LOGGER.error("Unable to initialize MVF product for source " + source, e);
				}
            }
            // Called once with everything collected. If no source yielded a product, this passes
            // an empty list.
            this.configurationService.replaceConfigurations(mvfSiteConfigurations);
        	
        	
        }
    }
    

	/**
	 * 
	 * @param sourceId
	 * @param radarSiteMetadata
	 * @return The selection of type PPI or CAPPI (preferring PPI) that has the lowest elevation for the given source
	 * @throws ProductNotFoundException
	 */
	PregenProductSelection findLowestElevationPPIorCAPPI(SourceId sourceId, RadarSiteMetadata radarSiteMetadata) throws ProductNotFoundException {
		// Returns null only when neither type has a product name with times in the last 24 hours.
		PregenProductSelection ppi = findLowestSpecificParam1(sourceId, radarSiteMetadata, new ProductType("PPI"));
		if (ppi == null) {
			return findLowestSpecificParam1(sourceId, radarSiteMetadata, new ProductType("CAPPI"));
		}
		return ppi;
	}
	

	/**
	 * Rejects any type other than PPI or CAPPI with an IllegalArgumentException. Returns null when
	 * the source lists no names for the type, or when every listed name lacks recent times.
	 */
	private PregenProductSelection findLowestSpecificParam1(final SourceId source, RadarSiteMetadata radarSiteMetadata, ProductType productType) throws ProductNotFoundException {
		if (!productType.equals(new ProductType("PPI")) && !productType.equals(new ProductType("CAPPI"))) {
			throw new IllegalArgumentException("Currently designed only for PPI or CAPPI");
		}
		List<String> productNames = radarSiteMetadata.getProductNames(source, productType);
		
		// MAX_VALUE ensures the first parsed value always wins. Because the comparison is strict,
		// ties keep the earlier name: values "0.5", "0.3", "0.3" select the second name.
		float lowestValue = Float.MAX_VALUE;
		PregenProductSelection lowestSel = null;
		for (String name : productNames) {
			PregenProductSelection pregenProductSelection = new PregenProductSelection(source, productType, name);
			
			// The window runs from 24 hours before now up to now.
			List<ProductTime> productTimes = this.timesService.getProductTimes(pregenProductSelection,
    			new DateTimeImpl(JxDateTimeBuilder.fromNow().minusHours(24)),
    			new DateTimeImpl(JxDateTimeBuilder.fromNow()));
			
			// Names with no times in the window are skipped, not treated as errors.
			if (productTimes.isEmpty()) {
				LOGGER.warn("Could not find product times for " + pregenProductSelection);
				continue;
			}
			
	        // Only index 0 of the returned times is used. The raster is kept at 10 by 10 because
	        // only its product-specific info is read.
	        final RasterProduct product = this.dataService.getProduct(
	        		new PregenProductKey(pregenProductSelection, productTimes.get(0).getTime()),
	        		new RasterSize(10, 10));
	        ProductSpecificInfo productInfo = product.getProductSpecificInfo();
			// The cast throws ClassCastException if the product carries any other kind of info.
			PregenProductSpecificInfo ppsi = (PregenProductSpecificInfo) productInfo;
			
			ProductSpecificParam productSpecificParam = ppsi.get(ProductSpecificParamKey.SPECIFIC_PARAM1);
			String value = productSpecificParam.getValue();
			// A non-numeric value throws NumberFormatException. Neither this method nor
			// postConstruct catches it.
			float val = Float.parseFloat(value);
			if (val < lowestValue) {
				lowestValue = val;
				lowestSel = pregenProductSelection;
			}
			
		}
		
		return lowestSel;
	}
}
