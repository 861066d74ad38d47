/*
 * Keeps one parameter as three strings and compares and hashes all three, checking each for null.
 * toString prints it as name=value, adding the units after a space only when there are any.
 */
package com.landetia.fire.shared.dto;

import java.io.Serializable;

/**
 * One product specific parameter of a pregenerated product: name, value and units, as texts.
 */
public class ProductSpecificParam implements Serializable {
    private String name;
    private String value;
    private String units;

    /**
     * GWT serialization needs a no-arg constructor.
     */
    private ProductSpecificParam() {
    }

    public ProductSpecificParam(String name, String value, String units) {
        this.name = name;
        this.value = value;
        this.units = units;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getUnits() {
        return units;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProductSpecificParam that = (ProductSpecificParam) o;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (value != null ? !value.equals(that.value) : that.value != null) return false;
        return units != null ? units.equals(that.units) : that.units == null;
    }

    @Override
    public int hashCode() {
        // The fields are folded with 31, with null as 0. If only the name is set, the result is
        // 31*31 times the name's hash, which overflow may wrap.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (units != null ? units.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Units that are null or empty add nothing. Name "gain", value "3" and units "" print
        // gain=3, while units "dB" print gain=3 dB. A null name or value prints as the text null.
        return name + "=" + value + (units == null || units.isEmpty() ? "" : " " + units);
    }
}
