/*
 * Persists a format value string in public.geoformat_type and exposes it to XML as an id plus a
 * value, with named queries that fetch one row by id or all rows sorted by value. The copy methods
 * build client instances with or without the id, and newGeoFormatType makes an entity that takes
 * only the value. Lookups by value go through isFor, findInList and isMatch, which differ in how
 * they treat null values.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import com.landetia.vsoweb.client.model.PersistentObject;

import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A geographic format value, for example {@link #IMAGE_PNG}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GeoFormatType", propOrder = {
    "id",
    "value"
})
@Entity
@Table(name = "geoformat_type", schema = "public")
@NamedQueries( {
    // findById binds the id to the named parameter anId, and findAll sorts ascending by the value
    // property rather than by the column name.
    @NamedQuery(name = "GeoFormatType.findById",
                query = "select m from GeoFormatType m where m.id = :anId"),
    @NamedQuery(name = "GeoFormatType.findAll",
                query = "select m from GeoFormatType m order by m.value asc")
})
@SequenceGenerator(name = "hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1)
public class GeoFormatType extends PersistentObject {

    private static final long serialVersionUID = 5118892189209059628L;

    @XmlElement(name = "Id")
    private Long id;
    @XmlElement(name = "Value")
    private String value;

    // Ids come one at a time from the hibernate_sequence shared with BoundingBox and GeoService.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
    public Long getId() {
        return id;
    }

    public void setId(Long value) {
        this.id = value;
    }

    // The value is stored in column geoformat_value, while JAXB and the metamodel call it value.
    @Basic
    @Column(name = "geoformat_value")
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Transient
    protected Object getFundamentalId() {
        return getId();
    }

    @Transient
    public boolean isFor(String aValue) {
        // A null value never matches, even when aValue is null too.
        return (getValue() != null) && (getValue().equals(aValue));
    }

    public static final String IMAGE_PNG = "image/png";

    @Override
    protected boolean businessKeyEquality(PersistentObject persistentObject) {
        // A null or non-GeoFormatType argument stays unequal; otherwise the values are compared
        // through the inherited businessKeyEquality(String, String).
        boolean sameObject = false;
        if (persistentObject instanceof GeoFormatType) {
            GeoFormatType geoFormatType = (GeoFormatType) persistentObject;
            sameObject = businessKeyEquality(getValue(), geoFormatType.getValue());
        }
        return sameObject;
    }

    @Transient
    @Override
    protected int getBusinessKeyHashCode() {
        // Equal non-null values give equal hashes through String.hashCode; a null value takes
        // random.nextInt() from the inherited random field instead.
        int hash = 0;
        if (getValue() != null) {
            hash = getValue().hashCode();
        } else {
            hash = random.nextInt();
        }
        return hash;
    }

    /**
     * Returns a new instance that is a verbatim copy of this domain object,
     * including its id.
     */
    public GeoFormatType asClientObject() {
        return asClientObject(true);
    }

    /**
     * Returns a new instance that is a copy of this domain object. The id is
     * copied only when {@code keepIds} is true, otherwise it is left null.
     */
    public GeoFormatType asClientObject(boolean keepIds) {
        GeoFormatType geoFormatType = new GeoFormatType();
        if (keepIds) {
            geoFormatType.setId(getId());
        } else {
            geoFormatType.setId(null);
        }
        geoFormatType.setValue(getValue());
        return geoFormatType;
    }

    public void applyChangesFrom(GeoFormatType clientObject) {
        this.setValue(clientObject.getValue());
    }

    // The id is not copied, so the result has no id until the sequence assigns one on persist.
    public static GeoFormatType newGeoFormatType(GeoFormatType clientObject) {
        GeoFormatType rVal = new GeoFormatType();
        rVal.applyChangesFrom(clientObject);
        return rVal;
    }

    protected GeoFormatType findInList(List<GeoFormatType> formatList) {
        GeoFormatType rVal = null;
        // Returns the first element whose non-null value equals this value, or null when none
        // does; an empty list gives null, and if this value is null nothing matches.
        for (GeoFormatType geoFormatType : formatList) {
            if (geoFormatType.getValue() != null && geoFormatType.getValue().equals(this.getValue())) {
                rVal = geoFormatType;
                break;
            }
        }
        return rVal;
    }
    /**
     * Compares the format values, ignoring the id.
     */
    public boolean isMatch(GeoFormatType other) {
        if (other == null)
            return false;
        // Two null values count as a match here, unlike in isFor and findInList.
        if (value == null) {
            if (other.value != null) {
                return false;
            }
        } else if (!value.equals(other.value)) {
            return false;
        }
        return true;
    }    
}
