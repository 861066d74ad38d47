package com.landetia.gis.geoserver.rest.schema.osm;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * List of extraction definitions.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "extractions", propOrder = {
    "extraction"
})
public class Extractions {

    // Null until getExtraction is first called; always read it through getExtraction.
    protected List<Extraction> extraction;

    /**
     * Gets the value of the extraction property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the extraction property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExtraction().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Extraction }
     * 
     * 
     */
    public List<Extraction> getExtraction() {
        // Elements keep list order, so extractions are written in the order they were added.
        if (extraction == null) {
            extraction = new ArrayList<Extraction>();
        }
        return this.extraction;
    }

}
