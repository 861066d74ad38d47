package com.landetia.fire.shared.util;

import com.landetia.fire.colorscale.shared.dto.DataType;

import java.util.HashMap;
import java.util.Map;

/**
 * IRIS data type codes. The number is the code accepted in "IRIS:<n>" scale strings through
 * forNumber. Numbers must stay unique, because the lookup map keeps only the last constant
 * declared for a repeated number.
 */
public enum IrisDataType {
    DB_XHDR(0),                   /* extended header */
    DB_DBT(1,DataType.REFLECTIVITY),                     /* 8 bit reflectivities   */
    DB_DBZ(2, DataType.REFLECTIVITY),
    DB_VEL(3, DataType.VELOCITY),
    DB_WIDTH(4, DataType.SPECTRAL_WIDTH),
    DB_ZDR(5, DataType.ZDR),
    DB_ORAIN(6),                  /* not used */
    DB_DBZC(7, DataType.REFLECTIVITY),
    DB_DBT2(8, DataType.REFLECTIVITY),                    /* 16 bit reflectivity          */
    DB_DBZ2(9, DataType.REFLECTIVITY),
    DB_VEL2(10, DataType.VELOCITY),
    DB_WIDTH2(11, DataType.SPECTRAL_WIDTH),
    DB_ZDR2(12, DataType.ZDR),
    DB_RAINRATE2(13, DataType.RAIN_RATE),              /* 16 bit rainrate in (1e4) inches/hour */
    DB_KDP(14, DataType.KDP),
    DB_KDP2(15, DataType.KDP),                   /* 16 bit kdp (deg) */
    DB_PHIDP(16, DataType.PHI),                  /* 8 bit phase   */
    DB_VELC(17, DataType.VELOCITY),                  /* corrected 8 bit velocity */
    DB_SQI(18, DataType.SQI),                     /* 8 bit signal quality index (SQI) or RHOHV */
    DB_RHOHV(19, DataType.CORRELATION),
    DB_RHOHV2(20, DataType.CORRELATION),                /* 16 bit rhohv */
    DB_DBZC2(21, DataType.REFLECTIVITY),                    /* 16 bit corrected reflectivity */
    DB_VELC2(22, DataType.VELOCITY),                  /* corrected 16 bit velocity */
    DB_SQI2(23, DataType.SQI),                    /* 2 byte signal quality index */
    DB_PHIDP2(24, DataType.PHI),                 /* 16 bit differential phase (PHIDP) (deg) */
    DB_LDRH(25, DataType.LDR),                     /* 8 bit linear polarization ratio for Tx Hrz, Rx H&V */
    DB_LDRH2(26, DataType.LDR),                   /* 16 bit linear polarization ratio for Tx Hrz, Rx H&V */
    DB_LDRV(27, DataType.LDR),                     /* 8 bit linear polarization ratio for Tx Vrt, Rx H&V */
    DB_LDRV2(28, DataType.LDR),                   /* 16 bit linear polarization ratio for Tx Vrt, Rx H&V */
    DB_FLAGS(29),                   /* 8 bit bitmapped flag data   */
    DB_FLAGS2(30),                  /* 16 bit bitmapped flag data  */
    DB_FLOAT32(31),                 /* 32 bit floating point data  */
    DB_HEIGHT(32, DataType.HEIGHT),                 /* 8 bit heights (1/10 km) */
    DB_VIL2(33, DataType.VIL),                    /* vertical integ.liquid (10^-3 kg/m^2) */
    DB_NULL(34),                    /* Stream of null bytes 1 per bin */
    DB_SHEAR(35, DataType.SHEAR),
    DB_DIVERGE2(36),               /* divergence (10^-3 s^-1) */
    DB_FLIQUID2(37, DataType.RAIN_ACCUMULATION),                 /* 16 bit precipitation in 1e-3 in */
    DB_USER(38),                    /* special user data           */
    DB_OTHER(39),                   /* other or unknown format     */
    DB_DEFORM2(40),                /* deformation (10^-3 s^-1)    */
    DB_VVEL2(41, DataType.VELOCITY),                  /* vertical velocity, 10^-2 m/s */
    DB_HVEL2(42, DataType.VELOCITY),                  /* horizontal velocity, 10^-2 m/s */
    DB_HDIR2(43),                  /* wind direction 0.1 deg      */
    DB_AXDIL2(44),                 /* axis of dilation, 0.1 deg   */
    DB_TIME2(45),                  /* time data, in 2 bytes seconds since begin of ray */
    DB_RHOH(46, DataType.CORRELATION),                     /* 8 bit simultaneous Rhohv for Tx Hrz, Rx H*/
    DB_RHOH2(47, DataType.CORRELATION),                   /* 16 bit simultaneous Rhohv for Tx Hrz, Rx H*/
    DB_RHOV(48, DataType.CORRELATION),                     /* 8 bit simultaneous Rhohv for Tx Vrt, Rx V*/
    DB_RHOV2(49, DataType.CORRELATION),                   /* 16 bit simultaneous Rhohv for Tx Vrt, Rx V*/
    DB_PHIH(50, DataType.PHI),                    /*  8 bit PHI for Tx hrz, Rx H&V */
    DB_PHIH2(51, DataType.PHI),                   /* 16 bit PHI for Tx hrz, Rx H&V */
    DB_PHIV(52, DataType.PHI),                    /*  8 bit PHI for Tx vrt, Rx H&V */
    DB_PHIV2(53, DataType.PHI),                   /* 16 bit PHI for Tx vrt, Rx H&V */
    DB_USER2(54),                   /* TIGRnet user picture */
    DB_HCLASS(55, DataType.HYDRO_CLASS),                  /* Hydro class */
    DB_HCLASS2(56, DataType.HYDRO_CLASS),                 /* Hydro class 16 bit codes */
    DB_ZDRC(57, DataType.ZDR),                    /* 8 bit Zdr, corrected for attenuation */
    DB_ZDRC2(58, DataType.ZDR),                   /* 16 bit Zdr, corrected for attenuation */
    DB_TEMPERATURE16(59),          /* 16 bit TIGR net data, specific for retrieval        */
    DB_VIR16(60, DataType.VIR),                    /* 16 bit VIR unassociated with a tilt in C/km */
    DB_DBTV8(61, DataType.REFLECTIVITY),                   /* 8 bit dual polar Vert reflectivity           */
    DB_DBTV16(62, DataType.REFLECTIVITY),                 /* 16 bit dual polar Vert reflectivity          */
    DB_DBZV8(63, DataType.REFLECTIVITY ),                   /* 8 bit dual polar Vert (calibrated) reflectivity */
    DB_DBZV16(64, DataType.REFLECTIVITY),                 /* 16 bit dual polar Vert (calibrated) reflectivity */
    DB_SNR8(65, DataType.SNR),                    /* 8 bit signal-to-noise ratio */
    DB_SNR16(66, DataType.SNR),                   /* 16 bit signal-to-noise ratio */
    DB_ALBEDO8(67),                 /* 8 bit cloud albedo */
    DB_ALBEDO16(68),                /* 16 bit cloud albedo */
    /**
     * Code 70 is not listed, so forNumber(70) returns null.
     */
    DB_VILD16 (69, DataType.VILD),                   /* vertical integ.liquid (10^-3 kg/m^3) */
    DB_DBTE8(71, DataType.REFLECTIVITY),                   /* 8 bit attenuated dual polar Hrz reflectivity */
    DB_DBTE16(72, DataType.REFLECTIVITY),                 /* 16 bit attenuated dual polar Hrz reflectivity */
    DB_DBZE8 (73, DataType.REFLECTIVITY),                   /* 8 bit attenuated dual polar Hrz (calibrated) reflectivity */
    DB_DBZE16(74, DataType.REFLECTIVITY),                 /* 16 bit attenuated dual polar Hrz (calibrated) reflectivity */
    DB_PMI8(75, DataType.SQI),                    /* 8 bit purely meteorological contribution to Pr data */
    DB_PMI16(76, DataType.SQI),                   /* 16 bit purely meteorological contribution to Pr data */
    DB_LOG8(77, DataType.SNR),                    /* 8 bit log */
    DB_LOG16(78, DataType.SNR),                   /* 16 bit log */
    DB_CSR8(79, DataType.SNR),                    /* 8 bit clutter-to-signal ratio */
    DB_CSR16(80, DataType.SNR),                   /* 16 bit clutter-to-signal ratio */
    DB_XCOR8(81, DataType.SQI),                   /* 8 bit cross-correlation */
    DB_XCOR16(82, DataType.SQI),                  /* 16 bit cross-correlation */
    DB_AH8(83, DataType.SNR),                     /* 8 bit alternating polarity in horizontal correlation component */
    DB_AH16(84, DataType.SNR),                    /* 16 bit alternating polarity in horizontal correlation component */
    DB_AV8(85, DataType.SNR),                     /* 8 bit alternating polarity in cross (non-orthogonal) component */
    DB_AV16(86, DataType.SNR),                    /* 16 bit alternating polarity in cross (non-orthogonal) component */
    DB_AZDR8(87, DataType.SNR),                   /* 8 bit alternating polarity in vertical correlation component */
    DB_AZDR16(88, DataType.SNR),                  /* 16 bit alternating polarity in vertical correlation component */
    DB_CNR16(89, DataType.CNR),                   /* 16 bit Clear-air Noise difference to Radar noise Ratio, CNR */
    DB_DSME16(90, DataType.PERCENTAGE),                 /* 16 bit Doppler Spectrum Mean Error in % */
    DB_CIV16(91, DataType.PERCENTAGE),                  /* 16 bit Clear-air Interference Variance in % */
    DB_BETA16(92, DataType.BETA_LOG10)                  /* 16 bit Simultaneous Absolute Calibration using solar BETA  */
    ;

    private final int num;
    private final int bytes;
    private final DataType dataType;

    private static final Map<Integer, IrisDataType> INT_TO_TYPE;

    static {
        INT_TO_TYPE = new HashMap<>();
        for (final IrisDataType idt : values()) {
            INT_TO_TYPE.put(idt.num, idt);
        }
    }

    /**
     * Types given without a display DataType get DataType.UNKNOWN.
     */
    IrisDataType(int num) {
        this(num, DataType.UNKNOWN);
    }

    IrisDataType(int num, DataType dataType) {
        this.num = num;
        // The byte width comes from the name. Names ending in "16" or "2" are two-byte, such as
        // DB_VEL2 and DB_SNR16; all others are one-byte, such as DB_DBZ and DB_SNR8. Renaming a
        // constant can therefore change its width and the special codes IrisDataScaleConverter
        // assigns.
        bytes = name().endsWith("16") || name().endsWith("2") ? 2 : 1;
        this.dataType = dataType;
    }

    /**
     * Always 1 or 2. IrisDataScaleConverter picks its 255-based or 65535-based special codes from
     * this.
     */
    public int getBytes() {
        return bytes;
    }

    public DataType getDataType() {
        return dataType;
    }

    /**
     * Returns null for a number that no constant uses.
     */
    public static IrisDataType forNumber(int num) {
        return INT_TO_TYPE.get(num);
    }
}
