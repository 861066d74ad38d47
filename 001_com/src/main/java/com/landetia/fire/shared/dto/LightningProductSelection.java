/*
 * Holds the fixed lightning product choices, each pairing the shared Lightning group name with a
 * product display name. Because the constructors are private, the only instances are the three
 * constants and the no-argument default, which equals TIME_SPAN_PRODUCT.
 */
package com.landetia.fire.shared.dto;

public class LightningProductSelection implements ProductSelection {

    /**
     * This field must stay declared above the product constants, because static fields are set up
     * in order and each constant reads LIGHTNING.getValue() when it is built.
     */
    public static final ProductType LIGHTNING = new ProductType("Lightning");

    public static final String TIME_SPAN = "TimeSpan";
    public static final String NETWORK_HEALTH = "Network Health";
    public static final String LTZ = "Lightning Threat Zone";

    public static final LightningProductSelection TIME_SPAN_PRODUCT =
            new LightningProductSelection(LIGHTNING.getValue(), TIME_SPAN);

    public static final LightningProductSelection NETWORK_HEALTH_PRODUCT =
            new LightningProductSelection(LIGHTNING.getValue(), NETWORK_HEALTH);

    public static final LightningProductSelection LTZ_PRODUCT =
            new LightningProductSelection(LIGHTNING.getValue(), LTZ);



    private final String displayGroupName;
    private final String displayName;

    private LightningProductSelection() {
        this(LIGHTNING.getValue(), TIME_SPAN);
    }

    private LightningProductSelection(final String displayGroupName, final String displayName) {
        this.displayGroupName = displayGroupName;
        this.displayName = displayName;
    }

    /**
     * Returns the same value as getDisplayName.
     */
    public String getProductName() {
        return this.displayName;
    }

    @Override
    public String getDisplayGroupName() {
        return this.displayGroupName;
    }

    @Override
    public String getDisplayName() {
        return this.displayName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a subclass or another ProductSelection with the same
        // names is never equal to this one.
        if (o == null || getClass() != o.getClass()) return false;

        LightningProductSelection that = (LightningProductSelection) o;

        return getDisplayGroupName().equals(that.getDisplayGroupName()) &&
                getDisplayName().equals(that.getDisplayName());
    }

    @Override
    public int hashCode() {
        int result = getDisplayGroupName().hashCode();
        // Hashes the same two fields that equals compares; for example, group hash g and name hash
        // n give 32 * g + n.
        result = 32 * result + getDisplayName().hashCode();
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LightningProductSelection{");
        sb.append(", displayGroupName='").append(getDisplayGroupName()).append('\'');
        sb.append(", displayName='").append(getDisplayName()).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
