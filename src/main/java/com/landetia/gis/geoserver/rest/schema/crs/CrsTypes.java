/*
 * JAXB-bound enum of CRS types; EPSG is the only constant, written under its own name.
 */
package com.landetia.gis.geoserver.rest.schema.crs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Supported CRS types.
 */
@XmlType(name = "crsTypes")
@XmlEnum
public enum CrsTypes {

    EPSG;

    public String value() {
        return name();
    }

    public static CrsTypes fromValue(String v) {
        return valueOf(v);
    }

}
