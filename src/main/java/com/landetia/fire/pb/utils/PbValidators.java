/*
 * Checks decoded protobuf messages for required fields and for consistent combinations of fields.
 * Each method wraps its checks in a try block and rethrows any IllegalArgumentException inside a
 * message-specific exception. Moment descriptor checks call the data descriptor checks, which call
 * the data scale checks when the descriptor carries its own scale. The methods are static, share
 * no state and can be called in any order.
 */
package com.landetia.fire.pb.utils;

import com.landetia.fire.protobuf.ComponentLinearDataScale;
import com.landetia.fire.protobuf.ComponentStepScale;
import com.landetia.fire.protobuf.MessageDataDescriptor;
import com.landetia.fire.protobuf.MessageDataScale;
import com.landetia.fire.protobuf.MessageMomentDescriptor;
import com.landetia.fire.protobuf.MessageRangeMask;
import com.landetia.platform.core.shared.util.ValidatorUtils;

public class PbValidators {

    /**
     * Throwing here blocks instances even when the constructor is reached by reflection.
     */
    private PbValidators() {
        throw new AssertionError("Utility class");
    }

    /**
     * Requires a UUID and at least one range, and each range must have start, step and count set.
     * Only presence is tested, so a range with a zero step or a zero count passes.
     */
    public static void validateRangeMask(MessageRangeMask.RangeMask rangeMask) {
        try {
            ValidatorUtils.validateTrue(rangeMask.hasUuid(), "Range mask without UUID");
            ValidatorUtils.validateTrue(rangeMask.getRangeCount() > 0, "Range mask without ranges");
            for (ComponentStepScale.StepScale stepScale : rangeMask.getRangeList()) {
                ValidatorUtils.validateTrue(stepScale.hasStart(), "Step scale without start");
                ValidatorUtils.validateTrue(stepScale.hasStep(), "Step scale without step");
                ValidatorUtils.validateTrue(stepScale.hasCount(), "Step scale without count");
            }
        } catch (IllegalArgumentException e) {
            // The original exception is kept as the cause, so its message tells which check
            // failed.
            throw new PbInvalidRangeMaskException(e);
        }
    }

    /**
     * Type and unit must be set and not UNKNOWN, and a CUSTOM type or unit must carry its custom
     * definition.
     */
    public static void validateDataDescriptor(MessageDataDescriptor.DataDescriptor dataDescriptor) {
        try {
            ValidatorUtils.validateTrue(dataDescriptor.hasDataType(), "Data descriptor must have data type");
            ValidatorUtils.validateTrue(dataDescriptor.hasDataUnit(), "Data descriptor must have data unit");
            ValidatorUtils.validateTrue(
                    dataDescriptor.getDataType() != MessageDataDescriptor.DataDescriptor.DataType.UNKNOWN_TYPE,
                    "Data descriptor with unknown data type"
            );
            ValidatorUtils.validateTrue(
                    dataDescriptor.getDataUnit() != MessageDataDescriptor.DataDescriptor.DataUnit.UNKNOWN_UNIT,
                    "Data descriptor with unknown data unit"
            );
            if (dataDescriptor.getDataType() == MessageDataDescriptor.DataDescriptor.DataType.CUSTOM_TYPE) {
                ValidatorUtils.validateTrue(
                        dataDescriptor.hasCustomDataType(),
                        "Data descriptor with custom data type should have it defined"
                );
            }
            if (dataDescriptor.getDataUnit() == MessageDataDescriptor.DataDescriptor.DataUnit.CUSTOM_UNIT) {
                ValidatorUtils.validateTrue(
                        dataDescriptor.hasCustomDataUnit(),
                        "Data descriptor with custom data unit should have it defined"
                );
            }
            // An embedded scale is validated only when no scale ref is set. With both set, the
            // embedded scale is not checked. With neither set, the else branch fails.
            if (dataDescriptor.hasScale() && !dataDescriptor.hasDataScaleRef()) {
                validateDataScale(dataDescriptor.getScale());
            } else if (!dataDescriptor.hasScale()) {
                ValidatorUtils.validateTrue(
                        dataDescriptor.hasDataScaleRef(),
                        "Data descriptor must have either scale or scale ref"
                );
            }

        } catch (IllegalArgumentException e) {
            throw new PbInvalidDataDescriptorException(e);
        }
    }

    /**
     * The range mask ref is only checked for presence; it is not resolved to a mask here.
     */
    public static void validateMomentDescriptor(MessageMomentDescriptor.MomentDescriptor momentDescriptor) {
        try {
            ValidatorUtils.validateTrue(momentDescriptor.hasUuid(), "Moment descriptor must have UUID");
            ValidatorUtils.validateTrue(momentDescriptor.hasRangeMaskRef(), "Moment descriptor must have range mask");
            ValidatorUtils.validateTrue(momentDescriptor.hasDataDescriptor(), "Moment descriptor must have data descriptor");
            // Any descriptor failure surfaces through this method's catch only if its exception
            // type is caught there.
            validateDataDescriptor(momentDescriptor.getDataDescriptor());
        } catch (IllegalArgumentException e) {
            throw new PbInvalidMomentDescriptorException(e);
        }
    }

    /**
     * Rejects every type except LINEAR, so the type must be present and LINEAR to pass.
     */
    public static void validateDataScale(MessageDataScale.DataScale dataScale) {
        try {
            ValidatorUtils.validateTrue(dataScale.hasType(), "Data scale must have type");
            if (dataScale.getType() == MessageDataScale.DataScale.DataScaleType.LINEAR) {
                ValidatorUtils.validateTrue(
                        dataScale.hasLinearScale(),
                        "Data scale with type LINEAR must have linear scale set"
                );
                ComponentLinearDataScale.LinearDataScale lds = dataScale.getLinearScale();
                // The cyclic flag and the bounds must agree. When cyclic is true, both bounds are
                // required. When cyclic is false or unset, no bound may be present.
                if (lds.hasCyclic() && lds.getCyclic()) {
                    ValidatorUtils.validateTrue(lds.hasCyclicMinValue(), "Cyclic linear data scale must have cyclic min value");
                    ValidatorUtils.validateTrue(lds.hasCyclicMaxValue(), "Cyclic linear data scale must have cyclic max value");
                }
                // For example, cyclic false with only a min value set fails here. The relative
                // order of min and max is not checked.
                if (lds.hasCyclicMinValue() || lds.hasCyclicMaxValue()) {
                    ValidatorUtils.validateTrue(
                            lds.hasCyclic() && lds.getCyclic(),
                            "Linear data scale must be declared cyclic if cyclic min or max is set"
                    );
                }
            } else {
                // Reached for any type other than LINEAR, so new scale types fail until a branch
                // is added above.
                throw new IllegalArgumentException("Unhandled data scale type");
            }
        } catch (IllegalArgumentException e) {
            throw new PbInvalidDataScaleException(e);
        }
    }
}
