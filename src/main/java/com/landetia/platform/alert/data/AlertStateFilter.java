package com.landetia.platform.alert.data;

/**
 * Selects alerts by state: active (switched on and not yet off) or inactive.
 */
public enum AlertStateFilter {
    ACTIVE, INACTIVE
}
