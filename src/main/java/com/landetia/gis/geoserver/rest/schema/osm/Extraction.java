/*
 * JAXB bean describing one extraction: a source table, an output name, a filter, a geometry and
 * the output field list, marshalled as child elements in that propOrder sequence. The fields are
 * bound directly, and the setters do no checking; required = true only marks each element as
 * mandatory in the schema.
 */
package com.landetia.gis.geoserver.rest.schema.osm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Single table extraction definition.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "extraction", propOrder = {
    "table",
    "outputName",
    "filter",
    "geometry",
    "fields"
})
public class Extraction {

    @XmlElement(required = true)
    protected String table;
    @XmlElement(required = true)
    protected String outputName;
    @XmlElement(required = true)
    protected String filter;
    @XmlElement(required = true)
    protected String geometry;
    // Holds the Fields object whose getField() returns a live list, so edits made through it
    // change this extraction.
    @XmlElement(required = true)
    protected Fields fields;

    public String getTable() {
        return table;
    }

    public void setTable(String value) {
        this.table = value;
    }

    public String getOutputName() {
        return outputName;
    }

    public void setOutputName(String value) {
        this.outputName = value;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String value) {
        this.filter = value;
    }

    public String getGeometry() {
        return geometry;
    }

    public void setGeometry(String value) {
        this.geometry = value;
    }

    public Fields getFields() {
        return fields;
    }

    public void setFields(Fields value) {
        this.fields = value;
    }

}
