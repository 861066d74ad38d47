package com.landetia.platform.core.shared.dto;

/**
 * A spatial reference system by its code, such as "EPSG:4326".
 */
public class Srs extends StringType {
    public static final Srs WGS84 = new Srs("EPSG:4326");
    public static final Srs WEB_MERCATOR = new Srs("EPSG:3857");

    private Srs() {
    }

    /**
     * @throws IllegalArgumentException if the value has no authority part ("Varies", "AzEq")
     */
    public Srs(String value) {
        super(value);
        if (value != null && value.indexOf(':') < 1) {
            throw new IllegalArgumentException("Not an SRS code: " + value);
        }
    }

    /**
     * The part before the first ':' ("EPSG" of "EPSG:4326").
     */
    public String getAuthority() {
        int colon = getValue().indexOf(':');
        return colon < 0 ? "" : getValue().substring(0, colon);
    }

    /**
     * The part after the first ':' ("4326" of "EPSG:4326"; the parameters of "IRIS:...").
     */
    public String getData() {
        int colon = getValue().indexOf(':');
        return colon < 0 ? getValue() : getValue().substring(colon + 1);
    }
}
