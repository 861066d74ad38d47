/*
 * Labels radar moments and maps each label to a DataType, with many labels sharing one type. For
 * example, Z, ZV, ZE, ZC, T, TV and TE all map to REFLECTIVITY.
 */
package com.landetia.fire.shared.dto;

import com.landetia.fire.colorscale.shared.dto.DataType;

/**
 * As with any enum, compareTo and ordinal follow declaration order, so inserting or reordering
 * constants changes both.
 */
public enum MomentLabel implements Comparable<MomentLabel> {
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
    AH(DataType.SNR),
    AV(DataType.SNR),
    AZDR(DataType.SNR),
    XCOR(DataType.SQI),
    CSR(DataType.SNR),
    PMI(DataType.SQI),
    LOG(DataType.SNR),
    HEIGHT(DataType.HEIGHT),
    UNKNOWN(DataType.UNKNOWN),
    LIGHTNING(DataType.LIGHTNING);

    private final DataType dataType;
    MomentLabel(DataType dataType) {
        this.dataType = dataType;
    }

    public DataType getDataType() {
        return dataType;
    }

}
