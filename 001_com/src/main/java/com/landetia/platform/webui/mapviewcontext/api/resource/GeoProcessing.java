/*
 * Persists two nullable Boolean capability flags, display support and processing support, as an
 * entity with a sequence-generated id. Because the flags are boxed, each has three states, and
 * both comparisons here treat null as a distinct value that equals only another null.
 * asClientObject and newGeoProcessing build copies, and applyChangesFrom writes both flags onto an
 * existing instance while leaving its id alone. Hashing goes through the inherited getIdHashCode,
 * while equality looks only at the flags.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import com.landetia.vsoweb.client.model.PersistentObject;

import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GeoProcessing")
@Entity
@Table(name="geo_processing", schema="public")
@SequenceGenerator ( name="hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1 )
public class GeoProcessing extends PersistentObject
{
    private static final long serialVersionUID = 2435068401462145995L;

    @XmlElement(name = "Id")
    private Long id;

    @XmlElement(name = "SupportDisplay", required = true)
    private Boolean supportDisplay;

    @XmlElement(name = "SupportProcessing", required = true)
    private Boolean supportProcessing;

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

    // Returns the boxed flag as stored, possibly null, so callers that unbox it without a check
    // get a NullPointerException.
    @Basic
    @Column(name = "is_support_display")
    public Boolean isSupportDisplay()
    {
        return supportDisplay;
    }

    public void setSupportDisplay( Boolean supportDisplay )
    {
        this.supportDisplay = supportDisplay;
    }

    @Basic
    @Column(name = "is_support_processing")
    public Boolean isSupportProcessing()
    {
        return supportProcessing;
    }

    public void setSupportProcessing( Boolean supportProcessing )
    {
        this.supportProcessing = supportProcessing;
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
        if (!(persistentObject instanceof GeoProcessing))
        {
            return false;
        }

        final GeoProcessing another = (GeoProcessing)persistentObject;

        // Null-tolerant: two nulls match and a single null compares unequal.
        return Objects.equals( this.isSupportDisplay(), another.isSupportDisplay() )
            && Objects.equals( this.isSupportProcessing(), another.isSupportProcessing() );
    }

    @Override
    @Transient
    protected int getBusinessKeyHashCode()
    {
        // Delegates to the inherited getIdHashCode instead of hashing the two flags that
        // businessKeyEquality compares.
        return this.getIdHashCode();
    }

    public GeoProcessing asClientObject()
    {
        return this.asClientObject( true );
    }

    public GeoProcessing asClientObject( boolean keepIds )
    {
        GeoProcessing geoProcessing = new GeoProcessing();
        // With keepIds false the copy has a null id. The flags are copied as Boolean references,
        // which are immutable.
        if(keepIds)
        {
            geoProcessing.setId(this.getId());
        }
        else
        {
            geoProcessing.setId(null);
        }
        geoProcessing.setSupportDisplay(this.isSupportDisplay());
        geoProcessing.setSupportProcessing(this.isSupportProcessing());
        return geoProcessing;
    }

    public void applyChangesFrom( GeoProcessing clientObject )
    {
        // Overwrites both flags, nulls included; the id of this instance is left unchanged.
        this.setSupportDisplay( clientObject.isSupportDisplay() );
        this.setSupportProcessing( clientObject.isSupportProcessing() );
    }

    public static GeoProcessing newGeoProcessing(GeoProcessing clientObject)
    {
        GeoProcessing geoProcessing = new GeoProcessing();
        // The client's id is set before the flags are applied, so the new entity keeps that
        // identity.
        geoProcessing.setId( clientObject.getId() );
        geoProcessing.applyChangesFrom( clientObject );
        return geoProcessing;
    }

    public boolean isMatch(GeoProcessing other) {
        if (other == null)
            return false;

        // Does the same null-tolerant comparison as businessKeyEquality, written out by hand, but
        // takes a GeoProcessing directly and returns false for a null argument. For example,
        // display true and processing null matches true/null but not true/false. Ids are ignored.
        if (supportDisplay == null) {
            if (other.supportDisplay != null)
                return false;
        } else if (!supportDisplay.equals(other.supportDisplay))
            return false;

        if (supportProcessing == null) {
            if (other.supportProcessing != null)
                return false;
        } else if (!supportProcessing.equals(other.supportProcessing))
            return false;

        return true;
    }

}
