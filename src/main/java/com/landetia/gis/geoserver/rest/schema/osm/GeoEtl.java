/*
 * Root JAXB bean of the OSM extraction configuration. It ties the database Source, an output
 * directory, a bounding-box string and the Extractions list together, in that element order. The
 * osm ObjectFactory wraps it as the geoEtl element with no namespace for marshalling.
 */
package com.landetia.gis.geoserver.rest.schema.osm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of the OSM extraction configuration.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "geoEtl", propOrder = {
    "source",
    "targetDir",
    "bbox",
    "extractions"
})
public class GeoEtl {

    @XmlElement(required = true)
    protected Source source;
    @XmlElement(required = true)
    protected String targetDir;
    // The bounding box is kept as one unparsed string, and no format is checked here.
    @XmlElement(required = true)
    protected String bbox;
    // Extractions returns its list live, so extraction entries are added through
    // getExtractions().getExtraction().
    @XmlElement(required = true)
    protected Extractions extractions;

    public Source getSource() {
        return source;
    }

    public void setSource(Source value) {
        this.source = value;
    }

    public String getTargetDir() {
        return targetDir;
    }

    public void setTargetDir(String value) {
        this.targetDir = value;
    }

    public String getBbox() {
        return bbox;
    }

    public void setBbox(String value) {
        this.bbox = value;
    }

    public Extractions getExtractions() {
        return extractions;
    }

    public void setExtractions(Extractions value) {
        this.extractions = value;
    }

}
