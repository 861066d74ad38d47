/*
 * Persists one service-type string as a lookup entity with a sequence-generated id, and offers
 * string constants for service types grouped under OGC and VAI prefixes. Two named queries load
 * one row by the anId parameter or load all rows ordered by value. The value is the whole business
 * key, so equality, hashing, isFor, isMatch and findInList ignore the id. asClientObject makes
 * client copies, and newGeoService and applyChangesFrom copy the value back without touching ids.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GeoService", propOrder = { "id", "value" })
@Entity
@Table(name="geo_service", schema="public")
@NamedQueries( {
    @NamedQuery( name = "GeoService.findById",
                 query = "select m from GeoService m where m.id = :anId" ),
    @NamedQuery( name = "GeoService.findAll",
                 query = "select m from GeoService m order by m.value asc" ) } )
@SequenceGenerator ( name="hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1 )
public class GeoService extends PersistentObject {

    private static final long serialVersionUID = 3532693884907924371L;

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

    @XmlElement(name = "Id")
    private Long id;

    @XmlElement(name = "Value")
    private String value;

    public GeoService() {
    }

    // Sets the field directly rather than through setValue; the id stays null until one is
    // assigned.
    public GeoService(String value) {
        this();
        this.value = value;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq" )
    public Long getId()
    {
        return id;
    }

    public void setId( Long id )
    {
        this.id = id;
    }

    @Transient
    public boolean isFor( String value )
    {
        // Case-sensitive equality. A null value here never matches, and isFor(null) is always
        // false, because equals(null) returns false.
        return this.getValue() != null && this.getValue().equals( value );
    }

    @Basic
    @Column(name = "geoservice_value")
    public String getValue()
    {
        return value;
    }

    public void setValue( String value )
    {
        this.value = value;
    }

    @Override
    @Transient
    protected Object getFundamentalId()
    {
        return this.getId();
    }

    @Override
    protected boolean businessKeyEquality( PersistentObject persistentObject )
    {
        if (!(persistentObject instanceof GeoService))
        {
            return false;
        }

        final GeoService another = (GeoService)persistentObject;
        // Only the two values reach the inherited two-argument comparison; ids play no part.
        return this.businessKeyEquality( this.getValue(), another.getValue() );
    }

    @Override
    @Transient
    protected int getBusinessKeyHashCode()
    {
        // The hash follows the value, so equal values hash alike; without a value it comes from
        // random.nextInt() on the inherited field.
        if (this.getValue() != null)
        {
            return this.getValue().hashCode();
        }
        else
        {
            return random.nextInt();
        }
    }

    public GeoService asClientObject()
    {
        // Keeps the id, the same result as asClientObject(true).
        return this.asClientObject( true );
    }

    public GeoService asClientObject( boolean keepIds )
    {
        GeoService geoService = new GeoService();
        if (keepIds)
        {
            geoService.setId( this.getId() );
        }
        else
        {
            geoService.setId( null );
        }
        geoService.setValue( this.getValue() );
        return geoService;
    }

    public void applyChangesFrom( GeoService clientObject )
    {
        // Copies the value only; this entity's id is kept.
        this.setValue( clientObject.getValue() );
    }

    public static GeoService newGeoService(GeoService clientObject)
    {
        GeoService geoService = new GeoService();
        // No id is copied, so the new entity starts without one even if clientObject has one,
        // unlike newGeoProcessing.
        geoService.applyChangesFrom( clientObject );
        return geoService;
    }

    protected GeoService findInList(List<GeoService> serviceList)
    {
        // Returns the first list element whose non-null value equals this value, or null. A null
        // value on this side matches nothing, and a null list or null element throws
        // NullPointerException.
        for (GeoService service : serviceList)
        {
            if (service.getValue() != null && service.getValue().equals(this.getValue()))
            {
                return service;
            }
        }
        return null;
    }

    public boolean isMatch(GeoService other) {
        if (other == null)
            return false;

        // Null-safe comparison of the value alone: two nulls match and a single null does not. The
        // id is ignored.
        if (value == null) {
            if (other.value != null)
                return false;
        } else if (!value.equals(other.value))
            return false;

        return true;
    }

}
