package com.landetia.fire.core.shared.dto;

/**
 * Data values that carry no measurement: the point was not scanned, the signal was under the
 * threshold, or the quantity is unknown.
 */
public enum SpecialValue implements DataValue {
    NOT_SCANNED, UNDER_THRESHOLD, UNKNOWN_QUANTITY
}
