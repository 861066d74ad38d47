/*
 * Declares the two cross-section operations: render a cross-section as PNG bytes for a key and
 * time, and read the value under one pixel of that image. Both throw ProductNotFoundException when
 * no product is found.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.shared.dto.CrossSectionProductImageKey;
import com.landetia.fire.shared.dto.CrossSectionValue;
import com.landetia.fire.shared.dto.DateTime;
import com.landetia.fire.shared.exception.ProductNotFoundException;
import com.landetia.platform.core.shared.dto.Pixel;

public interface CrossSectionService
{
  byte[] getCrossSectionPng(CrossSectionProductImageKey key,
          DateTime timestamp) throws ProductNotFoundException;

  CrossSectionValue getCrossSectionValue(CrossSectionProductImageKey key,
          Pixel pixel) throws ProductNotFoundException;

}
