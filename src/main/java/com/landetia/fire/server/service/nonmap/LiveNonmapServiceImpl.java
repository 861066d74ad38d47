/*
 * Builds live nonmap (RTI) product data for a key. It first validates the license, then takes a
 * generator from the factory and colors the generator's raw data with the key's color scale
 * through the paletted PNG encoder. It then attaches those RGB values to the builder the generator
 * returns. Any exception in these steps, including a license failure, is logged and replaced by
 * the default builder, so the method returns a default product instead of throwing.
 */
package com.landetia.fire.server.service.nonmap;

import com.landetia.fire.colorscale.shared.dto.ColorScale;
import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.fire.product.LiveNonmapProductGenerator;
import com.landetia.fire.server.service.ColorScaleService;
import com.landetia.fire.server.service.LicenseService;
import com.landetia.fire.server.service.LiveProductGeneratorFactory;
import com.landetia.fire.server.service.PngEncodingService;
import com.landetia.fire.server.service.PngEncodingServicePaletted;
import com.landetia.fire.shared.dto.LiveNonmapProductData;
import com.landetia.fire.shared.dto.LiveNonmapProductImageKey;
import com.landetia.fire.shared.dto.RtiOptions;
import com.landetia.fire.shared.exception.IllegalDataAccessException;
import com.landetia.fire.shared.exception.LicenseInvalidException;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.platform.core.shared.dto.Color;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("liveNonmapService")
public class LiveNonmapServiceImpl implements LiveNonmapService {

  @Inject
  private PngEncodingService pngEncodingService;

  @Inject
  private ColorScaleService colorScaleService;

  @Inject
  private LicenseService licenseService;

  @Inject
  private LiveProductGeneratorFactory productGeneratorFactory;

  private static final Logger LOGGER = LoggerFactory.getLogger(LiveNonmapServiceImpl.class);

  @Override
  public LiveNonmapProductData getLiveNonmapProductData(LiveNonmapProductImageKey key) {
    LiveNonmapProductData.Builder rtiProductBuilder;

    try {
      // Runs first so no generator or color scale work is done for an unlicensed user; its
      // exception is caught below like any other.
      checkPermissions();

      LiveNonmapProductGenerator generator = productGeneratorFactory.getGenerator(key);
      ColorScaleWithId colorScale = colorScaleService.getById(key.getColorScaleId());
      // Base products paint unscanned cells with the color scale's not-scanned color, while other
      // products leave them transparent.
      Color notScannedColor = key.isBaseProduct() ? ColorScale.NOT_SCANNED : Color.TRANSPARENT;
      DataScaleConverter dataScaleConverter = generator.getDataScaleConverter();
      RtiOptions rtiOptions = (RtiOptions) key.getOptions();
      // Assumes the injected encoder is the paletted implementation and the key's options are
      // RtiOptions; a failed cast lands in the catch and yields the default product.
      int[][] rtiRgb = ((PngEncodingServicePaletted) pngEncodingService).getNonmapColor(
          generator.getData(rtiOptions), dataScaleConverter, colorScale, notScannedColor);

      rtiProductBuilder = generator.generateData(rtiOptions);
      rtiProductBuilder.rgb(rtiRgb);

    } catch (Exception exception) {
      // Only the exception message is logged, not the stack trace.
      LOGGER.error("Cannot get Live nonmap product because of {}", exception.getMessage());
      rtiProductBuilder = LiveNonmapProductData.createDefaultBuilder();
    }

    return rtiProductBuilder.build();
  }

  /**
   * Check permission to display the live RTI product.
   */
  private void checkPermissions() {
    try {
      licenseService.validateLicense();
    } catch (LicenseInvalidException e) {
      throw new IllegalDataAccessException(
          "User tried to access products without permission: license error: " + e.getMessage());
    }
  }
}
