/*
 * Pairs a DataValue with its DataType. Both are set once in the constructor and read back through
 * getters, and toString prints both.
 */
package com.landetia.fire.shared.dto;

import com.landetia.fire.colorscale.shared.dto.DataType;
import com.landetia.fire.core.shared.dto.DataValue;

import java.io.Serializable;

public class ProductDataValue implements Serializable {
  private DataType dataType;
  private DataValue dataValue;

  /** GWT serialization requires a no-arg constructor. */
  private ProductDataValue() {}

  /**
   * Neither argument is checked, so either field may be null, and toString then prints "null" for
   * it.
   */
  public ProductDataValue(final DataType dataType, final DataValue dataValue) {
    this.dataType = dataType;
    this.dataValue = dataValue;
  }

  public DataType getDataType() {
    return dataType;
  }

  public DataValue getDataValue() {
    return dataValue;
  }

  @Override
  public String toString() {
    return "ProductDataValue{" + "dataType=" + dataType + ", dataValue=" + dataValue + '}';
  }
}
