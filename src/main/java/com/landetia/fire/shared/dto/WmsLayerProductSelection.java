/*
 * Names a WMS layer together with the group and label it is listed under. The two display getters
 * meet the ProductSelection contract by returning the stored labels, and getLayerName returns the
 * layer name itself. All three fields are set at construction, have no setters, and may be null.
 * Equality, hashing and toString all check for null.
 */
package com.landetia.fire.shared.dto;

/**
 * Selects an extra WMS layer (from the map view context) as a product: its layer name, and the
 * group and name it is shown under. Equality uses all three.
 */
public class WmsLayerProductSelection implements ProductSelection {
    private String layerName;
    private String displayGroupName;
    private String displayName;

    /**
     * GWT serialization needs a no-arg constructor.
     */
    private WmsLayerProductSelection() {
    }

    public WmsLayerProductSelection(String layerName, String displayGroupName, String displayName) {
        this.layerName = layerName;
        this.displayGroupName = displayGroupName;
        this.displayName = displayName;
    }

    public String getLayerName() {
        return layerName;
    }

    @Override
    public String getDisplayGroupName() {
        return displayGroupName;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, an instance of a subclass never equals an instance of this
        // class, even when the fields match.
        if (o == null || getClass() != o.getClass()) return false;
        WmsLayerProductSelection that = (WmsLayerProductSelection) o;
        if (layerName != null ? !layerName.equals(that.layerName) : that.layerName != null) return false;
        if (displayGroupName != null ? !displayGroupName.equals(that.displayGroupName) : that.displayGroupName != null)
            return false;
        return displayName != null ? displayName.equals(that.displayName) : that.displayName == null;
    }

    @Override
    public int hashCode() {
        // The same layer listed under different labels gives selections that are not equal, so a
        // set can hold that layer twice under different names.
        int result = layerName != null ? layerName.hashCode() : 0;
        result = 31 * result + (displayGroupName != null ? displayGroupName.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Every field is quoted even when it is null, which prints as layerName='null'.
        return "WmsLayerProductSelection{layerName='" + layerName + "', displayGroupName='" + displayGroupName
                + "', displayName='" + displayName + "'}";
    }
}
