/*
 * Persists a service code string in public.geo_service and exposes it to XML as an id plus a
 * value, with named queries that fetch by id or list all rows sorted by value. The constants are
 * codes that isFor can test against; for example, isFor(OGC_WMS) is true only when the value is
 * exactly "OGC:WMS". asClientObject keeps or drops the id, applyChangesFrom copies only the value,
 * and newGeoService builds an entity without an id. findInList and isMatch match on the value and
 * ignore ids.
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
 * A geo service code, for example {@link #OGC_WMS} or {@link #VAI_SHP}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GeoService", propOrder = {
    "id",
    "value"
})
@Entity
@Table(name = "geo_service", schema = "public")
@NamedQueries( {
    // Callers must bind the parameter named anId, and findAll orders by the value property.
    @NamedQuery(name = "GeoService.findById",
                query = "select m from GeoService m where m.id = :anId"),
    @NamedQuery(name = "GeoService.findAll",
                query = "select m from GeoService m order by m.value asc")
})
@SequenceGenerator(name = "hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1)

public class GeoService extends PersistentObject {

    private static final long serialVersionUID = 3532693884907924371L;

    @XmlElement(name = "Id")
    private Long id;
    @XmlElement(name = "Value")
    private String value;

    // JPA and JAXB use this no-argument constructor to create instances.
    public GeoService() {
        super();
    }

    // Sets the field directly and leaves the id null.
    public GeoService(String aValue) {
        this();
        this.value = aValue;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
    public Long getId() {
        return id;
    }

    public void setId(Long value) {
        this.id = value;
    }

    @Transient
    public boolean isFor(String aValue) {
        // Makes a case-sensitive exact match; a null value gives false for any argument, null
        // included.
        return (getValue() != null) && (getValue().equals(aValue));
    }

    // Each code is a prefix, a colon and a name; isFor compares whole strings, so "ogc:wms" does
    // not match OGC_WMS.
    public static final String OGC_WMS = "OGC:WMS";
    public static final String OGC_WFS = "OGC:WFS";
    public static final String OGC_WCS = "OGC:WCS";
    public static final String VAI_ORACLE = "VAI:ORACLE";
    public static final String VAI_POSTGIS = "VAI:POSTGIS";
    public static final String VAI_SHP = "VAI:SHP";
    public static final String VAI_GRIB = "VAI:GRIB";
    public static final String VAI_NETCDF = "VAI:NETCDF";
    public static final String VAI_GEOTIFF = "VAI:GEOTIFF";
    public static final String VAI_OSM = "VAI:OSM";
    public static final String VAI_WS = "VAI:WS";

    // Stored in column geoservice_value, while the property is still called value in JAXB and the
    // metamodel.
    @Basic
    @Column(name = "geoservice_value")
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

    @Override
    protected boolean businessKeyEquality(PersistentObject persistentObject) {
        // A null or non-GeoService argument stays unequal; otherwise the values go through the
        // inherited businessKeyEquality(String, String).
        boolean sameObject = false;
        if (persistentObject instanceof GeoService) {
            GeoService geoService = (GeoService) persistentObject;
            sameObject = businessKeyEquality(getValue(), geoService.getValue());
        }
        return sameObject;
    }

    @Transient
    @Override
    protected int getBusinessKeyHashCode() {
        // Matching non-null values hash alike through String.hashCode; a null value falls back to
        // nextInt() on the inherited random field.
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
    public GeoService asClientObject() {
        return asClientObject(true);
    } 

    /**
     * Returns a new instance that is a copy of this domain object. The id is
     * copied only when {@code keepIds} is true, otherwise it is left null.
     */
    public GeoService asClientObject(boolean keepIds) {
        GeoService geoService = new GeoService();
        if (keepIds) {
            geoService.setId(getId());
        } else {
            geoService.setId(null);
        }
        geoService.setValue(getValue());
        return geoService;
    }

    // Methods related to using supplied DTOs to update existing persistent domain entities
    public void applyChangesFrom(GeoService clientObject) {
        // Copies only the value and leaves this entity's id as it is; a null argument throws
        // NullPointerException.
        this.setValue(clientObject.getValue());
    }

    public static GeoService newGeoService(GeoService clientObject) {
        // Unlike BoundingBox.newBoundingBox, this does not copy the client's id, so the result has
        // none until it is persisted.
        GeoService rVal = new GeoService();
        rVal.applyChangesFrom(clientObject);
        return rVal;
    }

    protected GeoService findInList(List<GeoService> serviceList) {
        GeoService rVal = null;
        // The first element with a non-null value equal to this value wins; with no match, an
        // empty list or a null value on this object the result is null, and a null list throws.
        for (GeoService geoService : serviceList) {
            if (geoService.getValue() != null && geoService.getValue().equals(this.getValue())) {
                rVal = geoService;
                break;
            }
        }
        return rVal;
    }
    /**
     * Compares the service values, ignoring the id.
     */
    public boolean isMatch(GeoService other) {
        if (other == null)
            return false;
        // Two null values count as a match, but a null on only one side does not.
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
