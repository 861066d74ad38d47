package com.landetia.fire.datamanager.dto;

/**
 * The only supported range mask type is currently the linear range mask
 */
public enum DMRangeMaskType {
    /**
     * Like DMDataScaleType, this holds a single LINEAR constant.
     */
    LINEAR
}
