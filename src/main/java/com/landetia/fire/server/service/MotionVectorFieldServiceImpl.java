/*
 * Returns an MVF product for a bounded image key. The product key's fields are null-checked first,
 * then the product is loaded from the data service. When the product's SRS differs from the SRS of
 * the requested raster shape, its bounding box is reprojected into the requested SRS and set on
 * the returned object.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.mvf.server.MotionVectorFieldDataService;
import com.landetia.fire.mvf.shared.MotionVectorFieldProduct;
import com.landetia.fire.shared.dto.PregenBoundedProductImageKey;
import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.platform.core.shared.dto.Srs;
import com.landetia.platform.core.shared.util.ValidatorUtils;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("motionVectorFieldService")
public class MotionVectorFieldServiceImpl implements MotionVectorFieldService {
    /** The logging object. */
    private static final Logger LOGGER = LoggerFactory.getLogger(MotionVectorFieldServiceImpl.class);
    
    /** The reprojector service. */
    @Inject
    private ReprojectorService reprojectorService;
    
    /** The MVF data service. */
    @Inject
    private MotionVectorFieldDataService mvfDataService; 

    @Override
    public MotionVectorFieldProduct getProduct(PregenBoundedProductImageKey mvfProductKey) throws ProductNotFoundException {

        // Validation runs before any disk access, so a key with a missing field fails without
        // reading a file.
        validateProductKey(mvfProductKey.getProductKey());
        
        try {
            MotionVectorFieldProduct mvfProduct = mvfDataService.getProduct(mvfProductKey.getProductKey());
            Srs source = mvfProduct.getSpecialProductData().getRasterShape().getSrs();
            Srs target = mvfProductKey.getRasterShape().getSrs();
            // Only the bounding box is reprojected; the product's other data is returned as
            // loaded.
            if (! source.equals(target)) {
                mvfProduct.setBoundingBox(reprojectorService.reproject(mvfProduct.getBoundingBox(), source, target));
            } 
            
            return mvfProduct;            
    
        } catch (ProductNotFoundException pnfe) {
                LOGGER.error("MVF product not found for key: " + mvfProductKey);
                throw pnfe;
        }
    
    }
    
    /**
     * Checks fields of product key for NULL. 
     * @param productKey  The key to validate
     */
    private static void validateProductKey(PregenProductKey productKey) {
        // The key itself is checked first, so the getter calls on the following lines never run on
        // null.
        ValidatorUtils.validateNotNull(productKey, "Product key can not be null.");
        ValidatorUtils.validateNotNull(productKey.getSourceId(), "Source ID can not be null.");
        ValidatorUtils.validateNotNull(productKey.getType(), "Product type can not be null.");
        ValidatorUtils.validateNotNull(productKey.getName(), "Product name can not be null.");
        ValidatorUtils.validateNotNull(productKey.getTime(), "Product time can not be null.");
    }
}
