/*
 * Defines how a turbulence product image, with colored pixels and range and time axes, is obtained
 * for a key; missing product or I/O errors may be reported.
 */
package com.landetia.fire.server.service.turbulence;

import com.landetia.fire.shared.dto.TurbulenceProductImage;
import com.landetia.fire.shared.dto.TurbulenceProductImageKey;
import com.landetia.fire.shared.exception.ProductNotFoundException;

import java.io.IOException;

public interface TurbulenceService {

  TurbulenceProductImage getTurbulenceProductImage(TurbulenceProductImageKey key)
      throws ProductNotFoundException, IOException;

}
