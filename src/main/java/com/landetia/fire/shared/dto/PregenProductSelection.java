package com.landetia.fire.shared.dto;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.landetia.fire.shared.util.ProductTypeDetails;

/**
 * Picks a pregen product by source, type and name, without a time. getProductType() and
 * getProductName() return the same values as getType() and getName().
 */
public class PregenProductSelection extends ProductSelectionWithIdTypeName implements IsSerializable {

  /** GWT serialization requires a no-arg constructor. */
  private PregenProductSelection() {}

  public PregenProductSelection(
      final SourceId productSourceId,
      final ProductType productType,
      final String productName) {
    super(productSourceId, productType, productName);
  }

  /**
   * True for a pregen selection of a product type that is not drawn on the map (RTI, VAD, VVP)
   * and for a live selection of such a type; false for anything else, null included.
   */
  public static boolean isNonMapProductSelection(ProductSelection selection) {
    if (selection instanceof PregenProductSelection) {
      return ProductTypeDetails.isNonMapType(((PregenProductSelection) selection).getProductType());
    }
    if (selection instanceof LiveProductSelection) {
      return ProductTypeDetails.isLiveNonMapType(((LiveProductSelection) selection).getType());
    }
    return false;
  }

  public ProductType getProductType() {
    return super.getType();
  }

  public String getProductName() {
    return super.getName();
  }

  @Override
  public String getDisplayGroupName() {
    // Display groups come from the type's string value. The product name alone is the display
    // name.
    return super.getType().getValue();
  }

  @Override
  public String getDisplayName() {
    return super.getName();
  }

  @Override
  public String toString() {
    return "PregenProductSelection{"
        + "sourceId='"
        + getSourceId()
        + '\''
        + ", type='"
        + getType()
        + '\''
        + ", productName='"
        + getName()
        + '\''
        + '}';
  }
}
