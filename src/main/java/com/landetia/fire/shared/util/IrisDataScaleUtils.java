package com.landetia.fire.shared.util;

/**
 * Conversions between raw IRIS data values and user values.
 */
@SuppressWarnings("PointlessArithmeticExpression")
public class IrisDataScaleUtils {

    private static final int SCALE_RAIN_INCHES = 4096; /* data compression scale for rain/rainrate products in inches */
    private static final double CM_PER_INCH = 2.54;
    private static final double KM_PER_KFT = 0.3048;
    private static final int SCALE_HEIGHT_KFT = 8192; /* data compression scale for height in kilofeet. */
    private static final int SCALE_RAINRATE_IN_HOUR = 4096; /* data compression scale for rainrate (or accumulation) products in inches/hour */


    /*
     * user pixel value defines
     */
    public static final int DV_NOSCAN1 = 255;  /* "no echo data" indicator for one byte raw data */
    public static final int DV_NOSCAN2 = 65535;  /* "no echo data" indicator for two byte raw data */
    static final int DV_NOSCAN4 = -1;            /* no data to report indicator */
    static final float DV_NOSCANF32 = 1.0F / 0.0F;      /* no data to report indicator */
    static final int DV_THRESH8 = 0;           /* "below threshold" indicator for one byte raw data */
    public static final int DV_THRESH1 = 0;           /* "below threshold" indicator for one byte raw data */
    static final int DV_THRESH16 = 0;         /* "below threshold" indicator for two byte raw data */
    public static final int DV_THRESH2 = 0;         /* "below threshold" indicator for two byte raw data */
    static final int DV_THRESH_VVP16 = 0x00007FFF; /* "below threshold" indicator for two byte VVP data */
    static final float DV_THRESH32 = 0.0F / 0.0F;      /* "below threshold" indicator for float32 raw data */
    static final int DV_HEIGHT1_UNKNOWN = 254;

    /**
     * These are per-converter conversion parameters. Bit 0x1000 of iColorFlags scales rain values
     * by 25.4, and bit 0x2000 scales height and VIR by KM_PER_KFT. fvelun_velocity, fvelun_width
     * and flambda feed 8-bit velocity, 8-bit width and 8-bit KDP.
     */
    public static class DataConvert implements java.io.Serializable {
        public int iColorFlags;    /* processing flags */
        public double fvelun_velocity;
        public double fvelun_width;
        public double flambda;

        @Override
        public String toString() {
            return "DataConvert{" +
                    "iColorFlags=" + iColorFlags +
                    ", fvelun_velocity=" + fvelun_velocity +
                    ", fvelun_width=" + fvelun_width +
                    ", flambda=" + flambda +
                    '}';
        }
    }

    /**
     * Converts a true user value to a raw data value.
     *
     * @param fuser_a      user value to be converted.
     * @param idtype_a     data type code.
     * @param pconvert_a   info about user to data value transformation.
     * @return converted value.
     */
    public static int fuser_to_data(double fuser_a, IrisDataType idtype_a, DataConvert pconvert_a){
        // Only the types listed here can be encoded. Others, such as 8-bit velocity, throw here
        // although fdata_to_user decodes them.
        switch(idtype_a){
            case DB_DBT:
            case DB_DBZ:
            case DB_DBZC:
            case DB_DBTV8:
            case DB_DBZV8:
            case DB_DBTE8:
            case DB_DBZE8:
            case DB_LOG8:
            case DB_CSR8:
            case DB_SNR8:
            case DB_AH8:
            case DB_AV8:
            case DB_AZDR8:
                // Half-dB steps offset by 32. For example, 20.0 gives round(52 * 2) = 104, and 104
                // / 2 - 32 gives 20.0 back.
                return ((int)Math.round((fuser_a + 32.0) * 2.0));
            case DB_DBT2:
            case DB_DBZ2:
            case DB_DBZC2:
            case DB_DBZV16:
            case DB_DBTV16:
            case DB_DBZE16:
            case DB_DBTE16:
            case DB_LOG16:
            case DB_CSR16:
            case DB_SNR16:
            case DB_AH16:
            case DB_AV16:
            case DB_AZDR16:
            case DB_VEL2:
            case DB_VELC2:
            case DB_ZDR2:
            case DB_ZDRC2:
            case DB_KDP2:
            case DB_LDRH2:
            case DB_LDRV2:
            case DB_TEMPERATURE16:
                // Hundredths around a 32768 midpoint, so -1.5 gives 32618.
                return ((int)Math.round(fuser_a * 100.0 + 32768.0));
            case DB_VIL2:
            case DB_VILD16:
                // For example, 2.5 gives 2501.
                return ((int)Math.round(fuser_a * 1000.0 + 1.0));
            case DB_PHIH2:
            case DB_PHIV2:
            case DB_PHIDP2:
                // The full circle is spread over 65534 steps starting at 1, so 180 degrees gives
                // 32768.
                return ((int)Math.round(fuser_a * 65534.0 / 360.0 + 1.0));
            case DB_HEIGHT:
                // Clamping to 1..253 keeps the result off 0, 254 and 255, which DV_THRESH1,
                // DV_HEIGHT1_UNKNOWN and DV_NOSCAN1 use. Steps are 0.1 km, so 0.5 km gives 6.
                int value = ((int)Math.round(fuser_a * 10.0)) + 1;
                value = Math.max(1, value); // Lower limit
                return Math.min(253, value); // Upper limit
            case DB_FLIQUID2:
                double fresult = 1E3 * fuser_a;
                if ((pconvert_a != null) && (pconvert_a.iColorFlags & 0x1000) != 0) {
                    fresult *= 25.4;
                }
                // Negative input clamps to 0 before packing.
                int iresult = (int) Math.round(Math.min(4294967296.0, Math.max(0.0, fresult)));
                return rain_long_to_file(iresult);
            case DB_RAINRATE2:
                fresult = 1E4 * fuser_a;
                if ((pconvert_a != null) && (pconvert_a.iColorFlags & 0x1000) != 0) {
                    fresult *= 25.4;
                }
                // For example, 0.5 becomes 5000 and is stored unchanged because it is below 8192.
                // 2.0 becomes 20000 and packs to 13192.
                iresult = (int) Math.round(Math.min(4294967296.0, Math.max(0.0, fresult)));
                return rain_long_to_file(iresult);
            case DB_HCLASS:
            case DB_HCLASS2:
                return ((int) fuser_a);
            case DB_WIDTH2:
                return ((int)Math.round(fuser_a * 100.0));
            case DB_WIDTH:
                if(pconvert_a != null){
                    return ((int)Math.round(fuser_a / pconvert_a.fvelun_width * 256.0));
                }else{
                    return(0);
                }
            case DB_SHEAR:
                // 0.2 steps from -25.6, so 0.0 gives 128.
                return((int)Math.round((fuser_a + 25.6) * 5.0));
            case DB_RHOH2:
            case DB_RHOV2:
            case DB_RHOHV2:
            case DB_SQI2:
            case DB_PMI16:
            case DB_XCOR16:
                // 0.0 keeps raw 0, which every other value avoids through the +1 offset. For
                // example, 1.0 gives 65534.
                if(fuser_a != 0.0){
                    return((int)Math.round(fuser_a * 65533.0 + 1.0));
                }else{
                    return(0);
                }
            case DB_CNR16:
                // 0.01 steps from -40, so 0.0 gives 4000.
                return ( (int)Math.round( (fuser_a + 40.0) /  (0.01) ) )  ;
            case DB_DSME16:
            case DB_CIV16:
                // There is a one-step offset: raw 1 is 0.0, and fdata_to_user turns raw 0 into
                // minus one step.
                return ( (int)Math.round( (fuser_a + 0.0015259487586406848) /  (0.0015259487586406848) ) )  ;
            case DB_BETA16:
                // 0.001 steps from -10, so -5.0 gives 5000.
                return ( (int)Math.round( (fuser_a + 10.0) /  (0.001) ) )  ;
            default:
                throw new IllegalStateException("IRIS datatype not supported: " + idtype_a);
        }
    }

    /**
     * Scales data values to user values.
     *
     * @param idata_a 	The raw data value to be transformed to a user value.
     * @param idtype_a	The data type for which the transformation is done.
     * @param pconvert_a  Information to be used in the transformation (such as Nyquist velocity or wavelength)
     * @return the user value.
     */
    public static double fdata_to_user(int idata_a, IrisDataType idtype_a, DataConvert pconvert_a){
        double fresult;

        // Unlisted types, such as DB_XHDR or DB_NULL, fall to default and return 0.0 instead of
        // throwing.
        switch(idtype_a){

            case DB_DBT:
            case DB_DBZ:
            case DB_DBZC:
            case DB_DBTV8:
            case DB_DBZV8:
            case DB_DBTE8:
            case DB_DBZE8:
            case DB_LOG8:
            case DB_CSR8:
            case DB_SNR8:
            case DB_AH8:
            case DB_AV8:
            case DB_AZDR8:
                fresult = (idata_a / 2.0) - 32.0;
                break;
            case DB_DBT2:
            case DB_DBZ2:
            case DB_DBZC2:
            case DB_DBZV16:
            case DB_DBTV16:
            case DB_DBZE16:
            case DB_DBTE16:
            case DB_LOG16:
            case DB_CSR16:
            case DB_SNR16:
            case DB_AH16:
            case DB_AV16:
            case DB_AZDR16:
            case DB_VEL2:
            case DB_VELC2:
            case DB_ZDR2:
            case DB_ZDRC2:
            case DB_KDP2:
            case DB_LDRH2:
            case DB_LDRV2:
            case DB_TEMPERATURE16:
                fresult = (((double) idata_a) - 32768.0) / 100.0;
                break;
            case DB_VIL2:
            case DB_VILD16:
                fresult = (((double) idata_a) -   1 ) / 1000.0;
                break;
            case DB_PHIH2:
            case DB_PHIV2:
            case DB_PHIDP2:
                fresult = 360.0 * ((double) idata_a - 1.0) / 65534.0;
                break;
            case DB_HEIGHT:
                fresult = (((double) idata_a) / 10.0) - 0.1;
                if ((pconvert_a != null) && (pconvert_a.iColorFlags & 0x2000) != 0) {
                    fresult /= KM_PER_KFT; /* km to kilofeet */
                }
                break;
            case DB_FLIQUID2:
                fresult = ((double) rain_file_to_long(idata_a)) / 1E3;
                if ((pconvert_a != null) && (pconvert_a.iColorFlags & 0x1000) != 0) {
                    fresult /= 25.4;
                }
                break;
            case DB_RAINRATE2:
                fresult = ((double) (rain_file_to_long(idata_a) - 1L)) / 1E4;
                if ((pconvert_a != null) && (pconvert_a.iColorFlags & 0x1000) != 0) {
                    fresult /= 25.4;
                }
                break;
            case DB_HCLASS:
            case DB_HCLASS2:
                fresult = ((double) idata_a);
                break;
            case DB_WIDTH2:
                fresult = ((double) idata_a) / 100.0;
                break;
            case DB_WIDTH:
                if(pconvert_a != null){
                    // Raw 256 would give exactly fvelun_width. fuser_to_data applies the inverse.
                    fresult =((double) pconvert_a.fvelun_width) * ((double)idata_a) / 256.0;
                }else{
                    fresult = 0.0;
                }
                break;
            case DB_SHEAR:
                fresult = (((double) idata_a) / 5.0) - 25.6;
                break;
            case DB_RHOH2:
            case DB_RHOV2:
            case DB_RHOHV2:
            case DB_SQI2:
            case DB_PMI16:
            case DB_XCOR16:
                if(idata_a != 0){
                    fresult = (((double) idata_a) -   1 ) / 65533.0;
                }else{
                    fresult = 0.0;
                }
                break;
            case DB_CNR16:
                fresult = ((double)idata_a * 0.01  - 40.0) ;
                break;
            case DB_DSME16:
            case DB_CIV16:
                fresult = ((double)idata_a * 0.0015259487586406848 - 0.0015259487586406848) ;
                break;
            case DB_BETA16:
                fresult = ((double)idata_a * 0.001 - 10.0) ;
                break;

            case DB_DEFORM2:
            case DB_DIVERGE2:
                // These are signed two-byte values, so raw 65535 is -1 and gives -0.001.
                fresult = ((double) SINT2(idata_a)) / 1000.0;
                break;
            case DB_VVEL2:
            case DB_HVEL2:
                fresult = ((double) SINT2(idata_a)) / 100.0;
                break;
            case DB_HDIR2:
            case DB_AXDIL2:
                fresult = ((double) idata_a) / 10.0;
                break;
            case DB_FLOAT32:
                fresult = ((double) rain_file_to_long(idata_a)) / 1E3;
                break;
            case DB_KDP:
                // Raw 128, or a missing or zero flambda, leaves the result at 0.0.
                fresult = 0.0; // instead of NaN
                if ((pconvert_a != null) && (pconvert_a.flambda != 0.0)) {
                    if (idata_a < 128) {
                        // This is a log scale on either side of 128. Raw 127 gives -0.25/flambda,
                        // raw 1 gives -150/flambda, and raw 255 gives +150/flambda.
                        double fkdp_lambda = -0.25 * Math.pow(600.0, ((double) (127 - idata_a)) / 126.0);
                        fresult = fkdp_lambda / pconvert_a.flambda;
                    } else if (idata_a > 128) {
                        double fkdp_lambda = 0.25 * Math.pow(600.0, ((double) (idata_a - 129)) / 126.0);
                        fresult = fkdp_lambda / pconvert_a.flambda;
                    }
                }
                break;
            case DB_LDRH:
            case DB_LDRV:
                fresult = idata_a / 5.0 - 45.2;
                break;
            case DB_ALBEDO16:
                if(idata_a != 0){
                    fresult = ((idata_a - 1)  * 100.0) / 65533.0;
                }else{
                    fresult = 0.0;
                }
                break;
            case DB_VIR16:
                fresult = (((double) idata_a) - 32768.0) / 100.0;
                if ((pconvert_a != null) && (pconvert_a.iColorFlags & 0x2000) != 0) {
                    fresult *= KM_PER_KFT;
                }
                break;
            case DB_RHOH:
            case DB_RHOV:
            case DB_RHOHV:
            case DB_SQI:
            case DB_PMI8:
            case DB_XCOR8:
                if(idata_a != 0){
                    // Square-root scale: raw 254 gives 1.0 and raw 1 gives 0.0. Raw 0 is also
                    // reported as 0.0.
                    fresult = Math.sqrt(((double) (idata_a - 1)) / 253.0);
                }else{
                    fresult = 0.0;
                }
                break;
            case DB_ALBEDO8:
                if(idata_a != 0){
                    fresult = ((idata_a - 1) * 100.0) / 253.0;
                }else{
                    fresult = 0.0;
                }
                break;
            case DB_PHIH:
            case DB_PHIV:
            case DB_PHIDP:
                // Half a circle over 254 steps from 1, so raw 255 gives 180.
                fresult = (180.0 * ((double) (idata_a - 1))) / 254.0;
                break;
            case DB_TIME2:
                fresult = ((double) idata_a - 32768.0) / 60.0;
                break;
            case DB_VELC:
                fresult = ((double) idata_a - 128.0) * 0.5905511811023622;
                break;
            case DB_VEL:
                if (pconvert_a != null) {
                    // Raw 128 is zero. Raw 1 and 255 give minus and plus fvelun_velocity.
                    fresult = pconvert_a.fvelun_velocity * ((double) idata_a - 128.0) / 127.0;
                } else {
                    fresult = 0.0; //shouldn't happen
                }
                break;
            case DB_ZDR:
            case DB_ZDRC:
                fresult = (((double) idata_a) - 128.0) / 16.0;
                break;
            case DB_FLAGS:
            case DB_FLAGS2:
            case DB_OTHER:
            case DB_USER:
            case DB_USER2:
                fresult = (double) idata_a;
                break;
            default:
                fresult = 0.0;
                break;
        }

        return fresult;
    }

    /**
     * Converts the given file rain (or rainrate) to output long rain (or rainrate).
     * 
     * @param ifile_a the raw data value to be scaled to a long.
     * @return the rain (or rainrate) long.
     */
    static long rain_file_to_long(int ifile_a) {
        // The top four bits hold an exponent e and the low twelve a mantissa; e = 0 values are
        // stored as is. For example, 13192 (e = 3, mantissa 904) unpacks to (904 + 4096) << 2 =
        // 20000.
        long iresult = ifile_a;
        // 65535 is the no-scan code. It becomes the 0xFFFFFFFF sentinel, which rain_long_to_file
        // turns back into 65535.
        if (iresult == DV_NOSCAN2) {
            iresult = 0xFFFFFFFFL;
        } else if ((iresult & 0xF000L) != 0) { /* exponent bits set? */
            /* add the implicit 12th bit to the mantissa and shift it into place by the exponent */
            iresult = ((iresult & 0xFFFL) + 4096) << (int) ((iresult >> 12) - 1);
        }
        return iresult;
    }

    /**
     * Convert the given rain (or rainrate) long to output file format (data range is 0-65535).
     *
     * @param val the rain (or rainrate) long.
     * @return a value in the range of 0-65535.
     */
    static int rain_long_to_file (long val) {
        // This is the inverse of rain_file_to_long. Each band from TRIAL(n) to TRIAL(n+1) keeps 12
        // bits after a shift of n-1 and stores n in the top four bits, so precision drops as
        // values grow. For example, 20000 lies in band 3 and packs to 12288 + (5000 & 4095) =
        // 13192.
        if (val == 0xFFFFFFFFL) {
            return (DV_NOSCAN2);
        } else if (val >= TRIAL(16)) {
            return (DV_NOSCAN2 - 1); /* maximum */
        } else if (val >= TRIAL(8)) {
            if (val >= TRIAL(12)) {
                if (val >= TRIAL(14)) {
                    if (val >= TRIAL(15)) {
                        return (int) (61440 + ((val >> 14) & ((1 << 12) - 1)));
                    } else {
                        return (int) (57344 + ((val >> 13) & ((1 << 12) - 1)));
                    }
                } else {
                    if (val >= TRIAL(13)) {
                        return (int) (53248 + ((val >> 12) & ((1 << 12) - 1)));
                    } else {
                        return (int) (49152 + ((val >> 11) & ((1 << 12) - 1)));
                    }
                }
            } else {
                if (val >= TRIAL(10)) {
                    if (val >= TRIAL(11)) {
                        return (int) (45056 + ((val >> 10) & ((1 << 12) - 1)));
                    } else {
                        return (int) (40960 + ((val >> 9) & ((1 << 12) - 1)));
                    }
                } else {
                    if (val >= TRIAL(9)) {
                        return (int) (36864 + ((val >> 8) & ((1 << 12) - 1)));
                    } else {
                        return (int) (32768 + ((val >> 7) & ((1 << 12) - 1)));
                    }
                }
            }
        } else {
            if (val >= TRIAL(4)) {
                if (val >= TRIAL(6)) {
                    if (val >= TRIAL(7)) {
                        return (int) (28672 + ((val >> 6) & ((1 << 12) - 1)));
                    } else {
                        return (int) (24576 + ((val >> 5) & ((1 << 12) - 1)));
                    }
                } else {
                    if (val >= TRIAL(5)) {
                        return (int) (20480 + ((val >> 4) & ((1 << 12) - 1)));
                    } else {
                        return (int) (16384 + ((val >> 3) & ((1 << 12) - 1)));
                    }
                }
            } else {
                if (val >= TRIAL(2)) {
                    if (val >= TRIAL(3)) {
                        return (int) (12288 + ((val >> 2) & ((1 << 12) - 1)));
                    } else {
                        return (int) (8192 + ((val >> 1) & ((1 << 12) - 1)));
                    }
                } else {
                    if (val >= TRIAL(1)) {
                        return (int) (4096 + (val & ((1 << 12) - 1)));
                    } else { /* small values are stored as is */
                        // Below 4096 the exponent bits are zero, so the packed form equals the
                        // value.
                        return (int) val;
                    }
                }
            }
        }
    }

    /**
     * Interprets two byte signed integers.
     *
     * @param idata_a the raw data value to convert to a signed int.
     * @return the signed int.
     */
    static int SINT2 (int idata_a) {
        // 16-bit two's complement: 65535 gives -1, and 32768 gives -32768.
        return (idata_a >= 32768) ? (idata_a - 65536) : idata_a;
    }

    /**
     * Power function.
     *
     * @param value the exponent value.
     * @return 2048 multiplied by 2 to the power of value.
     */
    private static int TRIAL(int value) {
        // For example, TRIAL(1) is 4096 and TRIAL(16) is 134217728.
        return 2048 << value;
    }
}
