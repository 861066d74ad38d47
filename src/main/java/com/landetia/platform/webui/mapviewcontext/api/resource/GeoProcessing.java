package com.landetia.platform.webui.mapviewcontext.api.resource;

import com.landetia.vsoweb.client.model.PersistentObject;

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

/**
 * GeoProcessing holds the display and processing capability flags of a service.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GeoProcessing")
@Entity
@Table(name = "geo_processing", schema = "public")
@SequenceGenerator( name="hibernate_seq", schema="public", sequenceName="hibernate_sequence", allocationSize=1 )
public class GeoProcessing extends PersistentObject
{
    private static final long serialVersionUID = 2435068401462145995L;
    
    @XmlElement(name = "Id")
    private Long id;
    /**
     * required only shapes the XML schema. The Boolean fields can still hold null.
     */
    @XmlElement(name = "SupportDisplay", required = true)
    private Boolean supportDisplay;
    @XmlElement(name = "SupportProcessing", required = true)
    private Boolean supportProcessing;

    /**
     * Shares hibernate_sequence with the other resources here, fetching one value per insert.
     */
    @Id
    @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="hibernate_seq")    
    public Long getId() {
        return id;
    }

    public void setId(Long value) {
        this.id = value;
    }

    @Basic
    @Column(name = "is_support_display")
    public Boolean isSupportDisplay() {
        return supportDisplay;
    }

    public void setSupportDisplay(Boolean value) {
        this.supportDisplay = value;
    }

    @Basic
    @Column(name = "is_support_processing")
    public Boolean isSupportProcessing() {
        return supportProcessing;
    }

    public void setSupportProcessing(Boolean value) {
        this.supportProcessing = value;
    }
    
    /**
     * Transient keeps the provider from mapping this getter as a persistent fundamentalId
     * property.
     */
    @Transient
    protected Object getFundamentalId()
    {
        return getId();
    }    

    /**
     * The id is ignored; only the two flags are compared.
     */
    @Override
    protected boolean businessKeyEquality(PersistentObject persistentObject)
    {
        boolean sameObject = false;
        if( persistentObject instanceof GeoProcessing )
        {
            final GeoProcessing that = (GeoProcessing)persistentObject;
            
            // Null-tolerant: two nulls match and a single null compares unequal.
            sameObject =
                areEquals( this.isSupportDisplay(), that.isSupportDisplay() ) &&
                areEquals( this.isSupportProcessing(), that.isSupportProcessing() );
        }
        return sameObject;
    }

    @Transient
    @Override
    protected int getBusinessKeyHashCode()
    {
        return getIdHashCode();
    }    

    /**
     * Returns a new instance that is a verbatim copy of this domain object,
     * including its id.
     */
    public GeoProcessing asClientObject()
    {
        return this.asClientObject( true );
    }


    /**
     * Returns a new instance that is a copy of this domain object. The id is
     * copied only when {@code keepIds} is true, otherwise it is left null.
     */
    public GeoProcessing asClientObject(boolean keepIds)
    {
        GeoProcessing clientObject;

        clientObject = new GeoProcessing();

        if( keepIds )
        {
            clientObject.setId( this.getId() );
        }
        else
        {
            clientObject.setId( null );
        }

        clientObject.setSupportDisplay( this.isSupportDisplay() );

        clientObject.setSupportProcessing( this.isSupportProcessing() );

        return clientObject;
    }


    // Methods related to using supplied DTOs to update existing persistent domain entities
    public void applyChangesFrom(GeoProcessing clientObject)
    {
        // Copies both flags, nulls included, and never the id. clientObject must not be null.
        this.setSupportDisplay( clientObject.isSupportDisplay() );
        this.setSupportProcessing( clientObject.isSupportProcessing() );
    }

    /**
     * Creates new GeoProcessing from client object. <strong>Note:</strong> There is no mechanism to prevent the creation
     * two duplicate GeoProcessing instances with this method. So, consumers should check potential existence of duplicate objects
     * themselves before using this method to prevent performance and data integrity problems caused by duplicate data.
     */
    public static GeoProcessing newGeoProcessing(GeoProcessing clientObject)
    {
        // Unlike newGeoService, the client's id is carried over, so a client copy that already has
        // an id keeps it.
        GeoProcessing rVal = new GeoProcessing();
        rVal.setId( clientObject.getId() );
        rVal.applyChangesFrom( clientObject );
        
        return rVal;
    }

    /**
     * Compares the capability flags, ignoring the id.
     */
    public boolean isMatch(GeoProcessing other) {
        if (other == null)
            return false;
        // Null flags are handled here: two nulls match, but a null against a value does not.
        if (supportDisplay == null) {
            if (other.supportDisplay != null) {
                return false;
            }
        } else if (!supportDisplay.equals(other.supportDisplay)) {
            return false;
        }
        if (supportProcessing == null) {
            if (other.supportProcessing != null) {
                return false;
            }
        } else if (!supportProcessing.equals(other.supportProcessing)) {
            return false;
        }
        return true;
    }    
}
