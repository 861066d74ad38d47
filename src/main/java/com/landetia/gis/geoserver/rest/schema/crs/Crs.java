package com.landetia.gis.geoserver.rest.schema.crs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * One CRS entry of the crs list: the code as name, its type and format as attributes, and the
 * definition (for example WKT) as text.
 *
 * <pre>
 * &lt;crs name="741000" type="EPSG" format="WKT"&gt;PROJCS[...]&lt;/crs&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "crs", propOrder = {
    "value"
})
public class Crs {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "type")
    protected CrsTypes type;
    @XmlAttribute(name = "format")
    protected CrsFormats format;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public CrsTypes getType() {
        return type;
    }

    public void setType(CrsTypes value) {
        this.type = value;
    }

    public CrsFormats getFormat() {
        return format;
    }

    public void setFormat(CrsFormats value) {
        this.format = value;
    }

}
