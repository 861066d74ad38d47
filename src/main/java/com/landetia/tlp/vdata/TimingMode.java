package com.landetia.tlp.vdata;

/**
 * Enumeration of timing modes, mapping raw ids to indicator characters and names.
 */
public enum TimingMode {

    UNKNOWN (0, 'U', "Unknown Timing"),

    INCONSISTENT (1, 'I', "Inconsistent Time"),

    ENABLE (2, 'E', "Enable Crossing"),

    ONSET_TLP (3, 'O', "Onset TLP"),

    ONSET_SENSOR (4, 'S', "Onset Sensor"),

    PEAK (5, 'P', "Peak"),

    ZERO_CROSSING (6, 'Z', "Zero Crossing")
    ;

    private final String _Label;
    private final int _Value;
    private final char _Indicator;

    /**
     * id must equal the constant's position in declaration order. isIdValid and fromId index
     * values() directly, so reordering or skipping an id breaks the mapping.
     */
    TimingMode(int id, char indicator, String label) {
        _Label       = label;
        _Value       = id;
        _Indicator     = indicator;
    }

    /**
     * Determines if raw value is associated to a valid name
     *
     * @param id the type id
     * @return true if value maps to a value in timing mode, else false
     */
    public static boolean isIdValid(int id) {
        return id >= 0 && id < values().length;
    }

    /**
     * @return the value mapping to this mode
     */
    public int getId() {
        return _Value;
    }

    /**
     * @return the Indicator mapping to this mode
     */
    public char getIndicator() {
        return _Indicator;
    }

    /**
     *
     * @return full name of mode
     */
    public String getFullName() {
        return _Label;
    }

    /**
     * @param id the value to validate
     * @return true if value maps to a valid timing mode, else false
     */
    public boolean isValid(int id) {
        // Does not depend on this. It gives the same result as isIdValid.
        return id >= 0 && id < values().length;
    }

    /**
     * @param id the value to lookup the type from
     * @return the value timing mode if within allowed bounds, else UNKNOWN
     */
    public static TimingMode fromId(int id) {
        // Out-of-range ids, such as -1 or 7, map to UNKNOWN instead of throwing.
        TimingMode[] all = values();
        if (id >= 0 && id < all.length) {
            return all[id];
        }
        return UNKNOWN;
    }

    @Override
    public String toString() {
        // Returns only the one-letter indicator, for example "P" for PEAK. Use getFullName for the
        // label.
        return Character.toString(_Indicator);
    }
}
