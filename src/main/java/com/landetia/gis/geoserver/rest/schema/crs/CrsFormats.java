/*
 * JAXB-bound enum of CRS definition formats, each written to XML under its constant name.
 */
package com.landetia.gis.geoserver.rest.schema.crs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Supported CRS definition formats.
 */
@XmlType(name = "crsFormats")
@XmlEnum
public enum CrsFormats {

    XML,
    JSON,
    WKT;

    public String value() {
        return name();
    }

    /**
     * The lookup is case-sensitive, so "wkt" throws IllegalArgumentException.
     */
    public static CrsFormats fromValue(String v) {
        return valueOf(v);
    }

}
