/*
 * Translates a MomentLabel enum constant into an immutable MomentType whose label is the
 * constant's name, together with a data type and a unit. Labels that share a data type and unit
 * are grouped as fall-through cases, so one builder call serves the whole group. Every branch sets
 * all three attributes, and build is called once after the switch. Constants not listed in any
 * case still get a result, marked UNKNOWN.
 */
package com.landetia.fire.datamanager.rest.client;

import com.landetia.fire.datamanager.rest.dto.ImmutableMomentType;
import com.landetia.fire.datamanager.rest.dto.MomentDataType;
import com.landetia.fire.datamanager.rest.dto.MomentDataUnit;
import com.landetia.fire.datamanager.rest.dto.MomentType;
import com.landetia.fire.shared.dto.MomentLabel;

/**
 * MomentLabel maps to a MomentType
 *
 */
public class MomentLabelMapper {

    // Prevent instantiation of utility class
    private MomentLabelMapper() {

    }

    /**
     * A null argument throws NullPointerException at the switch, because a Java switch on an enum
     * reads its ordinal. For example, ZDRC matches the second group and yields label "ZDRC",
     * DIFFERENTIAL_REFLECTIVITY and DBZ.
     */
    public static MomentType getMomentType(MomentLabel momentLabel) {
        MomentType momentType;

        // The builder is local to each call, so no state carries over between calls.
        ImmutableMomentType.Builder builder = ImmutableMomentType
                .builder();

        // The data type alone does not decide the unit: KDP and the PHI labels both map to
        // DIFFERENTIAL_PHASE, but KDP gets DEG_PER_M while PHIV, PHIH and PHIDP get DEG.
        switch (momentLabel) {
            case Z:
            case ZC:
            case ZE:
            case ZV:
            case T:
            case TE:
            case TV:
                builder.label(momentLabel.name()).dataType(MomentDataType.REFLECTIVITY).unit(MomentDataUnit.DBZ);
                break;
            case ZDR:
            case ZDRC:
                builder.label(momentLabel.name()).dataType(MomentDataType.DIFFERENTIAL_REFLECTIVITY).unit(MomentDataUnit.DBZ);
                break;
            case HCLASS:
                builder.label(momentLabel.name()).dataType(MomentDataType.PHENOMENA_CLASSIFICATION).unit(MomentDataUnit.HYDROMETEOR_CLASSIFICATION);
                break;
            case HEIGHT:
                builder.label(momentLabel.name()).dataType(MomentDataType.HEIGHT).unit(MomentDataUnit.METERS);
                break;
            case KDP:
                builder.label(momentLabel.name()).dataType(MomentDataType.DIFFERENTIAL_PHASE).unit(MomentDataUnit.DEG_PER_M);
                break;
            case LDRH:
            case LDRV:
                builder.label(momentLabel.name()).dataType(MomentDataType.LINEAR_DEPOLARIZATION_RATIO).unit(MomentDataUnit.RATIO);
                break;
            case RHOV:
            case RHOH:
            case RHOHV:
                builder.label(momentLabel.name()).dataType(MomentDataType.CROSS_CORRELATION).unit(MomentDataUnit.CROSS_CORRELATION_COEFFICIENT);
                break;
            // All six labels in this group are reported as SIGNAL_TO_NOISE_RATIO with unit RATIO.
            case SNR:
            case AH:
            case AV:
            case AZDR:
            case CSR:
            case LOG:
                builder.label(momentLabel.name()).dataType(MomentDataType.SIGNAL_TO_NOISE_RATIO).unit(MomentDataUnit.RATIO);
                break;
            case SQI:
            case XCOR:
            case PMI:
                builder.label(momentLabel.name()).dataType(MomentDataType.SIGNAL_QUALITY_INDEX).unit(MomentDataUnit.RATIO);
                break;
            case V:
            case UV:
            case VC:
                builder.label(momentLabel.name()).dataType(MomentDataType.VELOCITY).unit(MomentDataUnit.M_PER_S);
                break;
            case W:
                builder.label(momentLabel.name()).dataType(MomentDataType.SPECTRAL_WIDTH).unit(MomentDataUnit.M_PER_S);
                break;
            case PHIV:
            case PHIH:
            case PHIDP:
                builder.label(momentLabel.name()).dataType(MomentDataType.DIFFERENTIAL_PHASE).unit(MomentDataUnit.DEG);
                break;
            case CNR:
                builder.label(momentLabel.name()).dataType(MomentDataType.CARRIER_TO_NOISE_RATIO).unit(MomentDataUnit.DBZ);
                break;
            case DSME:
                builder.label(momentLabel.name()).dataType(MomentDataType.DOPPLER_SPECTRUM_MEAN_ERROR).unit(MomentDataUnit.PERCENTAGE);
                break;
            case CIV:
                builder.label(momentLabel.name()).dataType(MomentDataType.RADIAL_WIND_SPEED_CI).unit(MomentDataUnit.PERCENTAGE);
                break;
            // STV uses RATIO, while the neighbouring CIV and DSME use PERCENTAGE.
            case STV:
                builder.label(momentLabel.name()).dataType(MomentDataType.RADIAL_WIND_SPEED_STATUS).unit(MomentDataUnit.RATIO);
                break;
            // RELB and ABSB share the unit LOG10_ONE_PER_M_SR and differ only in data type.
            case RELB:
                builder.label(momentLabel.name()).dataType(MomentDataType.RELATIVE_BETA).unit(MomentDataUnit.LOG10_ONE_PER_M_SR);
                break;
            case ABSB:
                builder.label(momentLabel.name()).dataType(MomentDataType.ABSOLUTE_BETA).unit(MomentDataUnit.LOG10_ONE_PER_M_SR);
                break;
            // Reached for any constant not listed above, so an unmapped label still produces a
            // MomentType with UNKNOWN type and unit instead of an exception.
            default:
                builder.label(momentLabel.name()).dataType(MomentDataType.UNKNOWN).unit(MomentDataUnit.UNKNOWN);
                break;
        }
        momentType = builder.build();
        return momentType;
    }
}
