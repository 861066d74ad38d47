/*
 * Finds the data value under a cursor position in a raster image and turns it into a string map.
 * The position is bounds-checked against the image size, the raw int pixel is read, and a
 * DataScaleConverter maps it to a DataValue. Positions outside the image give NOT_SCANNED. For max
 * special products, positions over the top bar or side bar are read from those bars' own rasters
 * instead of the main image.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.core.shared.dto.DataValue;
import com.landetia.fire.core.shared.dto.SpecialValue;
import com.landetia.fire.shared.dto.MaxSpecialProductData;
import com.landetia.fire.shared.dto.ProductDataValue;
import com.landetia.fire.shared.dto.RasterImage;
import com.landetia.fire.shared.dto.RasterImageAndData;
import com.landetia.fire.shared.util.DataScaleConverter;
import com.landetia.platform.core.shared.dto.RasterSize;

import java.util.HashMap;
import java.util.Map;

public final class CursorToolUtils {
  
  /**
   * Throwing here keeps even reflective instantiation from creating an instance.
   */
  private CursorToolUtils() {
    throw new AssertionError("Utility class");
  }
  
  /**
   * The result always pairs the given data type with either the converted value or NOT_SCANNED, so
   * callers never receive null for an off-image position.
   */
  public static ProductDataValue getRasterDataValue(RasterImage image, DataType dataType, DataScaleConverter converter, int mouseX, int mouseY) {
    DataValue value = SpecialValue.NOT_SCANNED;
    
    if (isCalculable(image, mouseX, mouseY)) {
      int intValue = getIntValue(image, mouseX, mouseY);
      value = converter.getDataValue(intValue);
    }
    return new ProductDataValue(dataType, value);
  }
  
  /**
   * String.valueOf turns a null data type or value into the text "null" rather than failing.
   */
  public static Map<String, String> serializeDataValue(ProductDataValue productDataValue) {
    final Map<String, String> result = new HashMap<>();
    result.put("dataType", String.valueOf(productDataValue.getDataType()));
    final DataValue dataValue = productDataValue.getDataValue();
    result.put("value", String.valueOf(dataValue));
    return result;
  }
  
  /**
   * Bounds are half-open: with width 200, x values 0 to 199 pass and 200 fails.
   */
  private static boolean isCalculable(RasterImage image, int mouseX, int mouseY) {
    return mouseX >= 0 && mouseX < image.getSize().getWidth() &&
        mouseY >= 0 && mouseY < image.getSize().getHeight();
  }
  
  /**
   * Pixels are stored row by row, so position (3, 2) in a 200-wide image is index 3 + 2 * 200 =
   * 403. The top bar wins over the side bar when both could apply.
   */
  private static int getIntValue(RasterImage image, int mouseX, int mouseY) {
    RasterSize sideBarSize;
    RasterSize mainBarSize;
    int intValue;
    final RasterSize size = image.getSize();
    final int[] imageData = image.getData();
    intValue = imageData[mouseX + mouseY * size.getWidth()];
    if (image instanceof RasterImageAndData) {
      if (((RasterImageAndData) image).getSpecialProductData() instanceof MaxSpecialProductData) {
        final MaxSpecialProductData specialProductData = (MaxSpecialProductData) ((RasterImageAndData) image).getSpecialProductData();
        
        if (mouseY < specialProductData.getTopBar().getSize().getHeight()) {
          mainBarSize = specialProductData.getTopBar().getSize();
          final int[] data = specialProductData.getTopBar().getData();
          intValue = data[mouseX + mouseY * mainBarSize.getWidth()];
        } else if (mouseX >= size.getWidth() - specialProductData.getSideBar().getSize().getWidth()) {
          sideBarSize = specialProductData.getSideBar().getSize();
          intValue = specialProductData.getSideBar().getData()[mouseX - (size.getWidth() - sideBarSize.getWidth()) +
              mouseY * sideBarSize.getWidth()];
        }
      }
    }
    return intValue;
  }
}
