/*
 * Immutable value object describing a pregenerated product: its name, data type, range, location,
 * bounding box and whether it is composite. The public constructor checks each argument through
 * ValidatorUtils before any field is set. The accessors only read these fields. Equality, hashing
 * and toString all use five fields and leave out the composite flag.
 */
package com.landetia.fire.shared.dto;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.dto.LonLat;
import com.landetia.platform.core.shared.util.ValidatorUtils;

import java.io.Serializable;

public class PregenProductMetadata implements Serializable {
  private String productName;
  private DataType dataType;
  private double range;
  private LonLat location;
  private BoundingBox bbox;
  private boolean isComposite;

  public PregenProductMetadata(String productName,
                               DataType dataType,
                               double range,
                               LonLat location,
                               BoundingBox bbox,
                               boolean isComposite) {

    ValidatorUtils.validateNotEmpty(productName, "Product name cannot be empty");
    ValidatorUtils.validateNotNull(dataType, "Data type cannot be null");
    ValidatorUtils.validateNotNull(bbox, "Bounding box cannot be null");
    ValidatorUtils.validateNotNull(location, "Location cannot be null");
    ValidatorUtils.validatePositiveDouble(range, "Range must be > 0");

    this.productName = productName;
    this.dataType = dataType;
    this.range = range;
    this.bbox = bbox;
    this.location = location;
    this.isComposite = isComposite;
  }

  public String getProductName() {
    return productName;
  }

  public DataType getDataType() {
    return dataType;
  }

  public double getRange() {
    return range;
  }

  public BoundingBox getBbox() {
    return bbox;
  }

  public LonLat getLocation() {
    return location;
  }

  public boolean isComposite() {
    return this.isComposite;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PregenProductMetadata)) return false;

    PregenProductMetadata that = (PregenProductMetadata) o;

    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches the
    // bit-based hash below, so equal objects hash alike.
    if (Double.compare(that.range, range) != 0) return false;
    if (!bbox.equals(that.bbox)) return false;
    // dataType is compared by reference, not with equals.
    if (dataType != that.dataType) return false;
    if (!location.equals(that.location)) return false;
    return productName.equals(that.productName);

  }

  @Override
  public int hashCode() {
    int result;
    long temp;
    result = productName.hashCode();
    result = 31 * result + dataType.hashCode();
    temp = Double.doubleToLongBits(range);
    // Folds the 64-bit pattern of range into an int by XORing its high and low halves, e.g. bits
    // 0x0000000100000002 give 3.
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    result = 31 * result + location.hashCode();
    result = 31 * result + bbox.hashCode();
    return result;
  }

  /**
   * Leaves every field at its Java default (null, 0.0, false) and skips all validation.
   */
  @SuppressWarnings("unused")
  private PregenProductMetadata() {
  }

  @Override
  public String toString() {
    // The composite flag is not printed.
    return "PregenProductMetadata{"
        + "productName='" + productName + '\''
        + ", dataType=" + dataType
        + ", range=" + range
        + ", location=" + location
        + ", bbox=" + bbox
        + '}';
  }
}
