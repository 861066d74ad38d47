/*
 * Defines the stored "units" preference key, whose string value is validated against the set of
 * the three unit-system names declared here.
 */
package com.landetia.fire.client;

import com.google.common.collect.Sets;
import com.landetia.platform.storemodel.shared.StoreKey;
import com.landetia.platform.storemodel.shared.StringValueType;
import com.landetia.platform.storemodel.shared.ValueType;

public final class FirePreferences {

    private FirePreferences() {
        throw new AssertionError("Utility class");
    }

    public static final String METRIC = "METRIC";

    public static final String IMPERIAL = "IMPERIAL";

    public static final String AVIATION = "AVIATION";

    /**
     * The validator's set is built from the constants above, so a new unit system needs both a new
     * constant and an entry in this set.
     */
    public static final StoreKey<String> UNITS_KEY = new StoreKey<>("units",
            (ValueType<String>) new StringValueType(new StringValueType.StringSetValidator(Sets.newHashSet( METRIC, IMPERIAL, AVIATION))));

}
