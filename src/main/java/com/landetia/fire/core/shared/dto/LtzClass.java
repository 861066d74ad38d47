package com.landetia.fire.core.shared.dto;

import java.util.HashMap;
import java.util.Map;

public enum LtzClass implements EnumValue{

    BIN_10_MINUTE(0), BIN_20_MINUTE(1), BIN_30_MINUTE(2), BIN_40_MINUTE(3), BIN_50_MINUTE(4), BIN_60_MINUTE(
            5);

    private final int value;

    private static final Map<Integer, LtzClass> INT_TO_LTZCLASS = new HashMap<>();

    private LtzClass(int value) {
        this.value = value;
    }

    @Override
    public int value() {
        return this.value;
    }

    static {
        // Each value must be unique, since a repeated one would silently replace the earlier
        // constant in this map.
        for (LtzClass v : values()) {
            INT_TO_LTZCLASS.put(v.value(), v);
        }
    }
    
    /**
     * <p>
     * Get LtzClass enum value by value
     * </p>
     * 
     * @param val
     *            The enum value to search for
     * @return The enum object with the given value
     * @throws IllegalArgumentException
     *             If no class matching the integer value provided is found
     */
    public static LtzClass from(int val) {

        LtzClass result = INT_TO_LTZCLASS.get(val);

        // Any int outside 0 to 5, such as 6 or -1, has no entry and throws instead of returning
        // null.
        if (result == null) {
            throw new IllegalArgumentException("No matching LtzClass for " + val);
        }

        return result;
    }
}
