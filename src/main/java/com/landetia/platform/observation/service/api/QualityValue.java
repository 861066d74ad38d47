/*
 * Named scores for Quality's value, ranging from ACCEPTED at the top down to the rejection and
 * error codes that sit near its -8999 bound.
 */
package com.landetia.platform.observation.service.api;

public final class QualityValue {

    public static final int ACCEPTED = 8500;

    public static final int ACCEPTED_SUSPICIOUS = 6500;

    public static final int MANUALLY_REPLACED = 4500;

    public static final int AUTOMATICALLY_REPLACED = 2500;

    public static final int NOT_SUBJECT_TO_QUALITY_CONTROL = 10;

    /**
     * NOT_CHECKED and NOT_ENOUGH_DATA_TO_CHECK are the two scores that
     * Quality.withUpdatedValueAndLevel overwrites instead of taking the minimum.
     */
    public static final int NOT_CHECKED = 0;

    public static final int NOT_ENOUGH_DATA_TO_CHECK = -10;

    public static final int REJECTED_SUSPICIOUS = -4500;

    public static final int REJECTED = -8500;

    public static final int ERROR = -8997;

    public static final int WRONG_TYPE = -8998;

    private QualityValue() {
    }

}
