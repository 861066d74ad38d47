package com.landetia.fire.shared.dto;

import com.landetia.platform.core.shared.util.ValidatorUtils;

import java.io.Serializable;

/**
 * Pre-gen product key.
 */
public final class PregenProductKey implements ProductKey, Serializable {
  /**
   * productSourceId of this pregen product (unique identifier of the pregen store associated with
   * this pre-gen product)
   */
  private SourceId productSourceId;

  /** productType of this pre-gen product */
  private ProductType productType;

  /** name of this pre-gen product */
  private String productName;

  /**
   * productTime of this pre-gen product (time at which the data for this product was acquired, i.e.
   * the data stored in PregenStore)
   */
  private DateTime productTime;

  /** Pregen product options. */
  private ProductOptions options;

  /** GWT serialization requires a no-arg constructor. */
  private PregenProductKey() {}

  /**
   * Takes source, type and name from the selection. A null selection fails here before validation,
   * and options stay null.
   */
  public PregenProductKey(
      final PregenProductSelection selection, final DateTime productTime) {
    this(
        selection.getSourceId(),
        selection.getType(),
        selection.getName(),
        productTime);
  }

  public PregenProductKey(
      final SourceId productSourceId,
      final ProductType productType,
      final String productName,
      final DateTime productTime) {
    // Null options mean none. equals() and hashCode() treat them as matching only other null
    // options.
    this(productSourceId, productType, productName, productTime, null);
  }

  /**
   * Create a key for a pregen product with options.
   */
  public PregenProductKey(final PregenProductSelection selection, final DateTime productTime, ProductOptions options) {
    // The chained constructor validates before options are set, so options are never checked for
    // null.
    this(selection, productTime);
    this.options = options;
  }

  /**
   * Create a key for a pregen product with options.
   */
  public PregenProductKey(
      final SourceId productSourceId,
      final ProductType productType,
      final String productName,
      final DateTime productTime,
      final ProductOptions options) {
    this.productSourceId = productSourceId;
    this.productType = productType;
    this.productName = productName;
    this.productTime = productTime;
    this.options = options;

    // equals() and hashCode() dereference these four fields without null checks, so they must be
    // non-null. Only options may be null.
    ValidatorUtils.validateNotNull(productSourceId, "productSourceId");
    ValidatorUtils.validateNotNull(productType, "productType");
    ValidatorUtils.validateNotNull(productName, "productName");
    ValidatorUtils.validateNotNull(productTime, "productTime");
  }

  /**
   * Drops time and options, so keys that differ only in these yield equal selections.
   */
  public PregenProductSelection asSelection() {
    return new PregenProductSelection(productSourceId, productType, productName);
  }

  /**
   * Returns the productSourceId of this pre-gen product.
   */
  public SourceId getSourceId() {
    return productSourceId;
  }

  public ProductType getType() {
    return productType;
  }

  public String getName() {
    return productName;
  }

  @Override
  public DateTime getTime() {
    return productTime;
  }

  public ProductOptions getOptions() {
    return options;
  }

  @Override
  public String toString() {
    return "PregenProductKey{"
        + "productSourceId='"
        + productSourceId
        + '\''
        + ", productType="
        + productType
        + ", productName='"
        + productName
        + '\''
        + ", productTime="
        + productTime
        + ", options="
        + options
        + '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class match. The class is final, so subclasses cannot break symmetry.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    PregenProductKey that = (PregenProductKey) o;

    if (!productSourceId.equals(that.productSourceId)) {
      return false;
    }
    if (!productType.equals(that.productType)) {
      return false;
    }
    if (!productName.equals(that.productName)) {
      return false;
    }
    if (!productTime.equals(that.productTime)) {
      return false;
    }
    // Null-safe, because options is the one optional field.
    return options == null ? that.options == null : options.equals(that.options);

  }

  @Override
  public int hashCode() {
    // Uses the same five fields as equals(), so equal keys always hash alike. Keep both methods in
    // step when adding fields.
    int result = productSourceId.hashCode();
    result = 31 * result + productType.hashCode();
    result = 31 * result + productName.hashCode();
    result = 31 * result + productTime.hashCode();
    result = 31 * result + (options != null ? options.hashCode() : 0);
    return result;
  }
}
