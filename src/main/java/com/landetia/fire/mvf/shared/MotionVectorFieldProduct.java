/*
 * Holds a motion vector field as two grids of u and v components, with their overall averages, the
 * bounding box, the product key and special product data. Instances come from Builder, whose build
 * fills a zero global component with the grid mean. The constructor then checks that every
 * reference field is set.
 */
package com.landetia.fire.mvf.shared;

import com.landetia.fire.shared.dto.PregenProductKey;
import com.landetia.platform.core.shared.dto.BoundingBox;
import com.landetia.platform.core.shared.util.ValidatorUtils;

import java.io.Serializable;

/** Motion vector field product holding the u and v components */
public class MotionVectorFieldProduct implements Serializable {
  PregenProductKey productKey;
  /**
   * Stored by reference: neither the builder nor the constructor copies the grid, so later changes
   * to the caller's array show up here.
   */
  double[][] u;
  double[][] v;
  /**
   * The mean of all u cells unless a nonzero value was given to the builder.
   */
  double globalU;
  double globalV;
  BoundingBox boundingBox;
  MotionVectorFieldSpecialProductData specialProductData;


  public PregenProductKey getProductKey() {
    return productKey;
  }

  public BoundingBox getBoundingBox() {
    return boundingBox;
  }

  /**
   * The only setter, so the bounding box can be replaced after construction; a null set here goes
   * unchecked.
   */
  public void setBoundingBox(BoundingBox boundingBox) {
    this.boundingBox = boundingBox;
  }

  public double[][] getU() {
    return u;
  }

  public double[][] getV() {
    return v;
  }

  public double getGlobalU() {
    return globalU;
  }

  public double getGlobalV() {
    return globalV;
  }

  public MotionVectorFieldSpecialProductData getSpecialProductData() {
    return specialProductData;
  }

  private MotionVectorFieldProduct() {}

  /**
   * The checks run after all fields are copied. globalU and globalV are primitives and get no
   * check.
   */
  public MotionVectorFieldProduct(Builder builder) {
    this.productKey = builder.productKey;
    this.boundingBox = builder.boundingBox;
    this.u = builder.u;
    this.v = builder.v;
    this.globalU = builder.globalU;
    this.globalV = builder.globalV;
    this.specialProductData = builder.specialProductData;
    ValidatorUtils.validateNotNull(productKey, "productKey");
    ValidatorUtils.validateNotNull(boundingBox, "boundingBox");
    ValidatorUtils.validateNotNull(u, "u");
    ValidatorUtils.validateNotNull(v, "v");
    ValidatorUtils.validateNotNull(specialProductData, "specialProductData");
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {
    private PregenProductKey productKey;
    private BoundingBox boundingBox;
    private double[][] u;
    private double[][] v;
    private double globalU;
    private double globalV;
    private MotionVectorFieldSpecialProductData specialProductData;

    public Builder productKey(PregenProductKey productKey) {
      this.productKey = productKey;
      return this;
    }

    public Builder boundingBox(BoundingBox boundingBox) {
      this.boundingBox = boundingBox;
      return this;
    }

    public Builder u(double[][] u) {
      this.u = u;
      return this;
    }

    public Builder v(double[][] v) {
      this.v = v;
      return this;
    }

    public Builder globalU(double globalU) {
      this.globalU = globalU;
      return this;
    }

    public Builder globalV(double globalV) {
      this.globalV = globalV;
      return this;
    }

    public Builder specialProductData(MotionVectorFieldSpecialProductData specialProductData) {
      this.specialProductData = specialProductData;
      return this;
    }

    public MotionVectorFieldProduct build() {
      // Zero means unset here, so an explicit globalU of 0 is replaced by the mean of u, which may
      // be nonzero. A null u reaches getArrayAverage before validation and fails there with
      // NullPointerException.
      if (globalU==0) {
        globalU = getArrayAverage(u);
      }
      if (globalV==0) {
        globalV = getArrayAverage(v);
      }
      return new MotionVectorFieldProduct(this);
    }

    /**
     * Averages every cell, and rows may differ in length: {{1,2},{3}} gives 6 / 3 = 2.0. An array
     * with no cells, such as {} or {{}}, returns 0 rather than dividing by zero.
     */
    private double getArrayAverage(double[][] array) {
      double total = 0;
      int count = 0;
      for (int i = 0; i < array.length; i++) {
        for (int j = 0; j < array[i].length; j++) {
          total += array[i][j];
          count++;
        }
      }
      if (count==0) {
        return 0;
      }
      return total / count;
    }
  }
}
