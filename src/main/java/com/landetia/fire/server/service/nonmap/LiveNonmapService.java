/*
 * Declares how live nonmap product data, including colored pixels, is obtained for an image key;
 * lookup or I/O errors may be reported.
 */
package com.landetia.fire.server.service.nonmap;

import com.landetia.fire.shared.dto.LiveNonmapProductData;
import com.landetia.fire.shared.dto.LiveNonmapProductImageKey;
import com.landetia.fire.shared.exception.ProductNotFoundException;

import java.io.IOException;

public interface LiveNonmapService {

  LiveNonmapProductData getLiveNonmapProductData(LiveNonmapProductImageKey key) 
      throws ProductNotFoundException, IOException;
  
}
