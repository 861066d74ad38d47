/*
 * Persists a layer type as a single string value with a sequence-generated id, and copies it to
 * client objects and back. Equality, hashing, list lookup and isMatch all compare by that value,
 * not by id, so two rows both holding "wms" count as the same type. Client copies come from
 * asClientObject, edits return through applyChangesFrom, and newLayerType builds an unsaved entity
 * from such a copy.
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
@XmlType(name = "LayerType", propOrder = { "id", "value" })
@Entity
@Table(name = "layer_type", schema = "public")
@NamedQueries({
        // findAll sorts by the stored value in ascending order; findById binds the id through the
        // parameter anId.
        @NamedQuery(name = "LayerType.findById", query = "select m from LayerType m where m.id = :anId"),
        @NamedQuery(name = "LayerType.findAll", query = "select m from LayerType m order by m.value asc") })
@SequenceGenerator(name = "hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1)
public class LayerType extends PersistentObject
{
    private static final long serialVersionUID = 3273489137747596403L;

    public static final String WMS = "wms";

    @XmlElement(name = "Id")
    private Long id;

    @XmlElement(name = "Value", required = true)
    private String value;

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

    @Transient
    public boolean isSupportedLayerType()
    {
        // The match is exact and case-sensitive, so "WMS" or " wms" is not supported; a null value
        // gives false.
        return WMS.equals(getValue());
    }

    @Transient
    public boolean isFor(String aValue)
    {
        // A null value never matches, even when aValue is also null; isMatch treats two nulls as
        // equal instead.
        return getValue() != null && getValue().equals(aValue);
    }

    @Basic
    @Column(name = "layertype_value")
    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    @Override
    @Transient
    protected Object getFundamentalId()
    {
        return getId();
    }

    @Override
    protected boolean businessKeyEquality(PersistentObject object)
    {
        if (object != null && object instanceof LayerType)
        {
            LayerType another = (LayerType) object;
            // Only the values are compared; ids play no part, so a saved row and an unsaved copy
            // with the same value are equal.
            return businessKeyEquality(getValue(), another.getValue());
        }
        return false;
    }

    @Override
    @Transient
    protected int getBusinessKeyHashCode()
    {
        int hashCode;
        if (getValue() != null)
        {
            hashCode = getValue().hashCode();
        }
        else
        {
            // Without a value the hash falls back to the id-based hash code, so a value-less
            // instance hashes differently from one that has a value.
            hashCode = getIdHashCode();
        }
        return hashCode;
    }

    /**
     * Creates a replicate of this Layer Type for the client side.
     *
     * @return Layer Type object for client.
     */
    public LayerType asClientObject()
    {
        LayerType clientObject = new LayerType();
        // Same result as asClientObject(true).
        clientObject.setId(getId());
        clientObject.setValue(getValue());
        return clientObject;
    }

    /**
     * Creates a replicate of this LayerType for the client side.
     *
     * @param keepIds true if ids should be retained, false otherwise.
     * @return LayerType object for client.
     */
    public LayerType asClientObject(boolean keepIds)
    {
        LayerType clientObject = new LayerType();
        if (keepIds)
        {
            clientObject.setId(getId());
        }
        else
        {
            clientObject.setId(null);
        }
        clientObject.setValue(getValue());
        return clientObject;
    }

    /**
     * Applies changed information from a LayerType provided from the client side.
     * <p>
     * Is expected, that the client object has been created by calling
     * LayerType.asClientObject(boolean keepIds = true), and is thus an exact clone of a previously
     * fetched object.
     *
     * @param clientObject LayerType created by the client side.
     */
    public void applyChangesFrom(LayerType clientObject)
    {
        setValue(clientObject.getValue());
    }

    // The id is not copied, so the result is a new, unsaved row whose id comes from the sequence
    // when it is persisted.
    public static LayerType newLayerType(LayerType clientObject)
    {
        LayerType layerType = new LayerType();
        layerType.applyChangesFrom(clientObject);
        return layerType;
    }

    // Returns the first entry whose value equals this one, or null. Entries with a null value are
    // skipped, and if this value is null nothing matches.
    protected LayerType findInList(List<LayerType> layerTypeList)
    {
        for (LayerType next : layerTypeList)
        {
            if (next.getValue() != null && next.getValue().equals(getValue()))
            {
                return next;
            }
        }
        return null;
    }

    public boolean isMatch(LayerType another)
    {
        if (another == null)
        {
            return false;
        }
        // Two null values count as a match here, which is the case where isMatch and isFor
        // disagree.
        if (value == null)
        {
            if (another.value != null)
            {
                return false;
            }
        }
        else if (!value.equals(another.value))
        {
            return false;
        }

        return true;
    }
}
