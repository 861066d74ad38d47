package com.landetia.fire.core.shared.dto;

import java.util.HashMap;
import java.util.Map;

/**
 * Hydrometeor classes of the HYDRO_CLASS data type by their codes in the data (code 0, under
 * threshold, is a {@link SpecialValue}).
 */
public enum HydroClass implements EnumValue {
    NON_MET(1), RAIN(2), WET_SNOW(3), SNOW(4), GRAUPEL(5), HAIL(6), GC_AP(7), BIO(8);

    private static final Map<Integer, HydroClass> INT_TO_HYDROCLASS = new HashMap<>();

    static {
        for (HydroClass v : values()) {
            INT_TO_HYDROCLASS.put(v.value(), v);
        }
    }

    private final int value;

    HydroClass(int value) {
        this.value = value;
    }

    @Override
    public int value() {
        return value;
    }

    /**
     * The class of a code.
     *
     * @throws IllegalArgumentException if no class has the code
     */
    public static HydroClass from(int val) {
        HydroClass result = INT_TO_HYDROCLASS.get(val);
        if (result == null) {
            throw new IllegalArgumentException("No matching HydroClass for " + val);
        }
        return result;
    }
}
