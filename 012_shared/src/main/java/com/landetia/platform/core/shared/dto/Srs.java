package com.landetia.platform.core.shared.dto;

/**
 * A spatial reference system by its code, such as "EPSG:4326".
 */
public class Srs extends StringType {
    public static final Srs WGS84 = new Srs("EPSG:4326");
    public static final Srs WEB_MERCATOR = new Srs("EPSG:3857");

    private Srs() {
    }

    public Srs(String value) {
        super(value);
    }
}
