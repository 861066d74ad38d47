package com.landetia.fire.shared.dto;

import com.google.gwt.user.client.rpc.IsSerializable;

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
