/*
 * Ties each moment label to one DataType, passed to the constructor and read back through
 * getDataType. Several labels share a type: T, TV, TE, Z, ZV, ZE and ZC all map to REFLECTIVITY.
 */
package com.landetia.fire.shared.dto;

import com.landetia.fire.colorscale.shared.dto.DataType;

public enum MomentLabel {
  HCLASS(DataType.HYDRO_CLASS),
  KDP(DataType.KDP),
  LDRH(DataType.LDR),
  LDRV(DataType.LDR),
  PHIDP(DataType.PHI),
  PHIH(DataType.PHI),
  PHIV(DataType.PHI),
  RHOHV(DataType.CORRELATION),
  RHOH(DataType.CORRELATION),
  RHOV(DataType.CORRELATION),
  SNR(DataType.SNR),
  SQI(DataType.SQI),
  T(DataType.REFLECTIVITY),
  TV(DataType.REFLECTIVITY),
  TE(DataType.REFLECTIVITY),
  UV(DataType.UV),
  V(DataType.VELOCITY),
  VC(DataType.VELOCITY),
  W(DataType.SPECTRAL_WIDTH),
  Z(DataType.REFLECTIVITY),
  ZV(DataType.REFLECTIVITY),
  ZE(DataType.REFLECTIVITY),
  ZC(DataType.REFLECTIVITY),
  ZDR(DataType.ZDR),
  ZDRC(DataType.ZDR),
  /**
   * AH, AV, AZDR, CSR and LOG all share DataType.SNR, so code that branches on the data type
   * treats them alike.
   */
  AH(DataType.SNR),
  AV(DataType.SNR),
  AZDR(DataType.SNR),
  XCOR(DataType.SQI),
  CSR(DataType.SNR),
  PMI(DataType.SQI),
  LOG(DataType.SNR),
  HEIGHT(DataType.HEIGHT),
  LTZ(DataType.LTZ),
  TIME_SPAN(DataType.TIME_SPAN),
  DSME(DataType.PERCENTAGE),
  TURBULENCE(DataType.TURBULENCE),
  CNR(DataType.CNR),
  CIV(DataType.PERCENTAGE),
  STV(DataType.SQI),
  RELB(DataType.BETA_LOG10),
  ABSB(DataType.BETA_LOG10),
  /**
   * UNKNOWN carries DataType.UNKNOWN, and every constant passes a non-null type, so getDataType
   * never returns null.
   */
  UNKNOWN(DataType.UNKNOWN);

  private final DataType dataType;

  MomentLabel(final DataType dataType) {
    this.dataType = dataType;
  }

  public DataType getDataType() {
    return dataType;
  }
}
