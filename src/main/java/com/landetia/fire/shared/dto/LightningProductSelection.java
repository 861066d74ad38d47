/*
 * Names a lightning product by a group name and a display name, with shared constants for the four
 * known products, all in the Lightning group. Equality, hashing and isTimeSpan depend on these two
 * strings only, so a selection built elsewhere with the same strings matches the constants.
 */
package com.landetia.fire.shared.dto;

/**
 * Lightning Product selection fields.
 */
public class LightningProductSelection implements ProductSelection {

    /**
     * The group name of every predefined selection comes from this product type's value.
     */
    public static final ProductType LIGHTNING = new ProductType("Lightning");
    public static final String TIME_SPAN = "TimeSpan";
    public static final String NETWORK_HEALTH = "Network Health";
    public static final String LTZ = "Threat Zone";
    public static final String LIGHTNING_STORM_INTENSITY = "Lightning Storm Intensity";

    public static final LightningProductSelection TIME_SPAN_PRODUCT = new LightningProductSelection(
            LIGHTNING.getValue(),
            TIME_SPAN
    );

    public static final LightningProductSelection NETWORK_HEALTH_PRODUCT = new LightningProductSelection(
            LIGHTNING.getValue(),
            NETWORK_HEALTH
    );

    public static final LightningProductSelection LTZ_PRODUCT = new LightningProductSelection(
            LIGHTNING.getValue(),
            LTZ
    );

    public static final LightningProductSelection LIGHTNING_STORM_INTENSITY_PRODUCT = new LightningProductSelection(
            LIGHTNING.getValue(),
            LIGHTNING_STORM_INTENSITY
    );

    private final String displayGroupName;

    private final String displayName;

    /**
     * A selection made without arguments becomes the time-span product, equal to
     * TIME_SPAN_PRODUCT.
     */
    private LightningProductSelection() {
        this(LIGHTNING.getValue(), TIME_SPAN);
    }

    private LightningProductSelection(String displayGroupName, String displayName) {
        this.displayGroupName = displayGroupName;
        this.displayName = displayName;
    }

    /**
     * Same value as getDisplayName(); no separate product name is stored.
     */
    public String getProductName() {
        return getDisplayName();
    }

    @Override
    public String getDisplayGroupName() {
        return displayGroupName;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Requires the exact class and compares both names; a null name in either object throws a
     * NullPointerException here and in hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LightningProductSelection that = (LightningProductSelection) o;

        if (!getDisplayGroupName().equals(that.getDisplayGroupName())) {
            return false;
        }
        return getDisplayName().equals(that.getDisplayName());
    }

    @Override
    public int hashCode() {
        int result = getDisplayGroupName().hashCode();
        result = 32 * result + getDisplayName().hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "LightningProductSelection{" +
                ", displayGroupName='" + getDisplayGroupName() + '\'' +
                ", displayName='" + getDisplayName() + '\'' +
                '}';
    }

    /**
     * Checks the display name only, so any LightningProductSelection named "TimeSpan" counts,
     * whatever its group; any other ProductSelection type gives false.
     */
    public static boolean isTimeSpan(final ProductSelection product) {
        return product instanceof LightningProductSelection &&
                LightningProductSelection.TIME_SPAN.equals(product.getDisplayName());
    }

}
