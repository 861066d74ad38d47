package com.landetia.gis.geoserver.rest.schema.crs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * CRS list entries
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "crsList", propOrder = {
    "crs"
})
public class CrsList {

    // Stays null until getCrs is first called or JAXB fills it. Read it through getCrs, which
    // never returns null.
    protected List<Crs> crs;

    /**
     * Gets the value of the crs property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the crs property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCrs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Crs }
     * 
     * 
     */
    public List<Crs> getCrs() {
        // An empty list marshals to a crsList element with no crs children.
        if (crs == null) {
            crs = new ArrayList<Crs>();
        }
        return this.crs;
    }

}
