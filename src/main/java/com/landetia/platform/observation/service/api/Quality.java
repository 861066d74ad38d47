/*
 * Quality-control result for one measurement. It holds a level byte of QualityLevel flags, a score
 * bounded to -8999..8999 by bean-validation annotations, and a remaining-levels byte that defaults
 * to QualityLevel.NONE. The static factories build common cases through QualityBuilder.
 * withUpdatedValueAndLevel merges the outcome of a further check, and withRemainingLevels replaces
 * only the remaining-levels byte.
 */
package com.landetia.platform.observation.service.api;

import com.landetia.platform.annotation.DefaultImmutableStyle;
import com.landetia.platform.util.Bits;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

import org.immutables.serial.Serial;
import org.immutables.value.Value;

@Value.Immutable
@DefaultImmutableStyle
@Serial.Version(1L)
public interface Quality {

    byte getLevel();

    @Min(-8999L)
    @Max(8999L)
    int getValue();

    @Value.Default
    default byte getRemainingLevels() {
        return QualityLevel.NONE;
    }

    static QualityBuilder qualityBuilder() {
        return new QualityBuilder();
    }

    static Quality of(byte level, int value) {
        return qualityBuilder()
                .level(level)
                .value(value)
                .build();
    }

    static Quality of(byte level, int value, byte remainingLevels) {
        return qualityBuilder()
                .level(level)
                .value(value)
                .remainingLevels(remainingLevels)
                .build();
    }

    static Quality notChecked() {
        return qualityBuilder()
                .level(QualityLevel.NONE)
                .value(QualityValue.NOT_CHECKED)
                .build();
    }

    static Quality error() {
        return qualityBuilder()
                .level(QualityLevel.ZERO)
                .value(QualityValue.ERROR)
                .build();
    }

    /**
     * The level is cast to byte and merged into the current flags by Bits.set; remaining levels
     * are carried over unchanged. The score becomes the lower of the current and given values
     * unless the current one is NOT_CHECKED or NOT_ENOUGH_DATA_TO_CHECK, in which case the given
     * value replaces it. For example, current 6500 with 8500 gives 6500, and current 0 with 8500
     * gives 8500.
     */
    default Quality withUpdatedValueAndLevel(int value, int level) {
        byte originallyRemaining = getRemainingLevels();
        byte originallyDone = getLevel();
        byte currentlyDone = Bits.set(originallyDone, (byte) level);
        int updatedValue = getValue() != QualityValue.NOT_CHECKED
                           && getValue() != QualityValue.NOT_ENOUGH_DATA_TO_CHECK
                           ? Math.min(getValue(), value)
                           : value;
        return qualityBuilder()
                .level(currentlyDone)
                .value(updatedValue)
                .remainingLevels(originallyRemaining)
                .build();
    }

    /**
     * Copies level and value through the builder and overrides only remainingLevels.
     */
    default Quality withRemainingLevels(byte remainingLevels) {
        return qualityBuilder().from(this).remainingLevels(remainingLevels).build();
    }

}
