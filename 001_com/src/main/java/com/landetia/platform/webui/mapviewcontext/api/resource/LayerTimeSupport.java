package com.landetia.platform.webui.mapviewcontext.api.resource;

import com.landetia.vsoweb.client.model.PersistentObject;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Layer time support information for model.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LayerTimeSupport", propOrder = { "id", "timeParameter", "referenceTimeSupport", "refreshRate",
                "realTimeOffset", "metadataEnabled" })
@Entity
@Table(name = "layer_time_support", schema = "public")
@SequenceGenerator(name = "hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1)
public class LayerTimeSupport extends PersistentObject
{
    private static final long serialVersionUID = -5605053602128694346L;

    private Long id;

    // Defaults to NONE because time_parameter is NOT NULL, so a new object can be saved without
    // setting it.
    private TimeParameter timeParameter = TimeParameter.NONE;

    private boolean referenceTimeSupport;

    private int refreshRate;

    private int realTimeOffset;

    private boolean metadataEnabled;

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    // Stored by ordinal position. Reordering or inserting TimeParameter constants changes the
    // meaning of rows already in the table.
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "time_parameter", nullable = false)
    public TimeParameter getTimeParameter()
    {
        return timeParameter;
    }

    public void setTimeParameter(TimeParameter value)
    {
        timeParameter = value;
    }

    @Basic
    @Column(name = "is_reference_time_support", nullable = false)
    public boolean isReferenceTimeSupport()
    {
        return referenceTimeSupport;
    }

    public void setReferenceTimeSupport(boolean value)
    {
        referenceTimeSupport = value;
    }

    @Basic
    @Column(name = "realtime_offset", nullable = false)
    public int getRealTimeOffset()
    {
        return realTimeOffset;
    }

    public void setRealTimeOffset(int realTimeOffset)
    {
        this.realTimeOffset = realTimeOffset;
    }

    @Basic
    @Column(name = "refresh_rate", nullable = false)
    public int getRefreshRate()
    {
        return refreshRate;
    }

    public void setRefreshRate(int value)
    {
        refreshRate = value;
    }

    @Basic
    @Column(name = "is_metadata_enabled", nullable = false)
    public boolean isMetadataEnabled()
    {
        return metadataEnabled;
    }

    public void setMetadataEnabled(boolean timeSupportEnabled)
    {
        this.metadataEnabled = timeSupportEnabled;
    }

    // The database id serves as the fundamental id. It is null on a new object until it is set or
    // the entity is persisted.
    @Override
    @Transient
    protected Object getFundamentalId()
    {
        return getId();
    }

    @Override
    protected boolean businessKeyEquality(PersistentObject object)
    {
        // Equality is by property values through isMatch and ignores the database id, so an
        // unsaved copy equals its saved original.
        if (object != null && object instanceof LayerTimeSupport)
        {
            LayerTimeSupport another = (LayerTimeSupport) object;
            return isMatch(another);
        }
        return false;
    }

    @Override
    @Transient
    protected int getBusinessKeyHashCode()
    {
        // The hash sums the parameter's value, refresh rate and offset; for example value 2, rate
        // 60 and offset -30 give 32. Different settings can collide, such as rate 60 with offset 0
        // and rate 0 with offset 60. The two flags are not included, which equality via isMatch
        // tolerates.
        int hashCode = getTimeParameter().getValue();
        hashCode += getRefreshRate();
        hashCode += getRealTimeOffset();
        if (hashCode == 0)
        {
            hashCode = getTimeParameter().ordinal();
        }
        return hashCode;
    }

    /**
     * Creates a replicate of this LayerTimeSupport for the client side.
     *
     * @return LayerTimeSupport object for client.
     */
    public LayerTimeSupport asClientObject()
    {
        return asClientObject(true);
    }

    /**
     * Creates a replicate of this LayerTimeSupport for the client side.
     *
     * @param keepIds true if ids should be retained, false otherwise.
     *
     * @return LayerTimeSupport object for client.
     */
    public LayerTimeSupport asClientObject(boolean keepIds)
    {
        // With keepIds false the copy has no id, so persisting it draws a new one from
        // hibernate_sequence and creates a separate row.
        LayerTimeSupport clientObject = new LayerTimeSupport();
        if (keepIds)
        {
            clientObject.setId(getId());
        }
        else
        {
            clientObject.setId(null);
        }
        clientObject.setTimeParameter(getTimeParameter());
        clientObject.setReferenceTimeSupport(isReferenceTimeSupport());
        clientObject.setRefreshRate(getRefreshRate());
        clientObject.setRealTimeOffset(getRealTimeOffset());
        clientObject.setMetadataEnabled(isMetadataEnabled());
        return clientObject;
    }

    /**
     * Applies changed information from a LayerTimeSupport provided from the client side.
     * <p>
     * Is expected, that the client object has been created by calling
     * LayerTimeSupport.asClientObject(boolean keepIds = true), and is thus an exact clone of a
     * previously fetched object.
     *
     * @param clientObject LayerTimeSupport created by the client.
     */
    public void applyChangesFrom(LayerTimeSupport clientObject)
    {
        // Copies every property except the id, which keeps the value it had on this object.
        setTimeParameter(clientObject.getTimeParameter());
        setReferenceTimeSupport(clientObject.isReferenceTimeSupport());
        setRefreshRate(clientObject.getRefreshRate());
        setRealTimeOffset(clientObject.getRealTimeOffset());
        setMetadataEnabled(clientObject.isMetadataEnabled());
    }

    /**
     * Creates a new LayerTimeSupport object from a LayerTimeSupport provided from the client side.
     * <p>
     * Is expected, that the client object has been created by calling
     * LayerTimeSupport.asClientObject(boolean keepIds = true), and is thus an exact clone of a
     * previously fetched object.
     *
     * @param clientObject LayerTimeSupport created by the client.
     * @return new LayerTimeSupport populated from the clientObject.
     */
    public static LayerTimeSupport newLayerTimeSupport(LayerTimeSupport clientObject)
    {
        // Unlike LayerType.newLayerType, this carries over the client's id, so the result refers
        // to the same row when the client object came from asClientObject(true).
        LayerTimeSupport layerTimeSupport = new LayerTimeSupport();
        layerTimeSupport.setId(clientObject.getId());
        layerTimeSupport.applyChangesFrom(clientObject);
        return layerTimeSupport;
    }

    /**
     * Compares this LayerTimeSupport with another purely based on their property values. Ignores
     * the Id field.
     *
     * @param another LayerTimeSupport to compare with
     * @return true, if all of the properties (except Id) match, false otherwise.
     */
    public boolean isMatch(LayerTimeSupport another)
    {
        // Every property except the id must match. The order of the checks does not affect the
        // result.
        if (another == null)
        {
            return false;
        }
        if (getRefreshRate() != another.getRefreshRate())
        {
            return false;
        }
        if (getRealTimeOffset() != another.getRealTimeOffset())
        {
            return false;
        }
        if (isMetadataEnabled() != another.isMetadataEnabled())
        {
            return false;
        }
        if (getTimeParameter() != another.getTimeParameter())
        {
            return false;
        }
        if (isReferenceTimeSupport() != another.isReferenceTimeSupport())
        {
            return false;
        }
        return true;
    }
}
