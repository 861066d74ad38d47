/*
 * Persists a single format string, such as IMAGE_PNG, as a lookup entity with a sequence-generated
 * id. Two named queries fetch one row by the anId parameter or fetch all rows sorted by value
 * ascending. The value alone is the business key, so equality, hashing, isFor, isMatch and
 * findInList all look at value and never at the id. asClientObject and newGeoFormatType copy the
 * entity to and from client-side instances.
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
@XmlType(name = "GeoFormatType", propOrder = { "id", "value" })
@Entity
@Table(name="geoformat_type", schema="public")
@NamedQueries( {
    @NamedQuery( name = "GeoFormatType.findById",
                 query = "select m from GeoFormatType m where m.id = :anId" ),
    @NamedQuery( name = "GeoFormatType.findAll",
                 query = "select m from GeoFormatType m order by m.value asc" ) } )
@SequenceGenerator ( name="hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1 )
public class GeoFormatType extends PersistentObject
{
    private static final long serialVersionUID = 5118892189209059628L;

    public static final String IMAGE_PNG = "image/png";

    @XmlElement(name = "Id")
    private Long id;

    @XmlElement(name = "Value")
    private String value;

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

    @Basic
    @Column(name = "geoformat_value")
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

    // Returns false whenever this value is null, even when the argument is also null; otherwise it
    // is a plain case-sensitive String.equals.
    @Transient
    public boolean isFor( String value )
    {
        return this.getValue() != null && this.getValue().equals( value );
    }

    @Override
    protected boolean businessKeyEquality( PersistentObject persistentObject )
    {
        if (!(persistentObject instanceof GeoFormatType))
        {
            return false;
        }

        final GeoFormatType another = (GeoFormatType)persistentObject;
        // Passes only the two values to the inherited two-argument businessKeyEquality; the ids
        // are not consulted.
        return this.businessKeyEquality( this.getValue(), another.getValue() );
    }

    @Override
    @Transient
    protected int getBusinessKeyHashCode()
    {
        // The hash comes from the value so that it follows businessKeyEquality; when there is no
        // value it falls back to random.nextInt() from the inherited field.
        if (this.getValue() != null)
        {
            return this.getValue().hashCode();
        }
        else
        {
            return random.nextInt();
        }
    }

    public GeoFormatType asClientObject()
    {
        // Keeps the id, the same result as asClientObject(true).
        return this.asClientObject( true );
    }

    public GeoFormatType asClientObject( boolean keepIds )
    {
        GeoFormatType geoFormatType = new GeoFormatType();
        if(keepIds)
        {
            geoFormatType.setId(this.getId());
        }
        else
        {
            geoFormatType.setId(null);
        }
        geoFormatType.setValue(this.getValue());
        return geoFormatType;
    }

    public void applyChangesFrom( GeoFormatType clientObject )
    {
        this.setValue(clientObject.getValue());
    }

    public static GeoFormatType newGeoFormatType(GeoFormatType clientObject)
    {
        GeoFormatType geoFormatType = new GeoFormatType();
        // The id is not copied, so the returned entity has a null id even when clientObject has
        // one; only the value carries over.
        geoFormatType.applyChangesFrom(clientObject);
        return geoFormatType;
    }

    protected GeoFormatType findInList(List<GeoFormatType> typeList)
    {
        // Linear scan that returns the first element whose non-null value equals this value, or
        // null if none does. If this value is null nothing matches, and a null list or null
        // element throws NullPointerException.
        for(GeoFormatType type : typeList)
        {
            if(type.getValue() != null && type.getValue().equals(this.getValue()))
            {
                return type;
            }
        }
        return null;
    }

    public boolean isMatch(GeoFormatType other) {
        if (other == null)
            return false;

        // Null-safe comparison of the value only: two nulls match and a single null does not. The
        // id is ignored.
        if (value == null) {
            if (other.value != null)
                return false;
        } else if (!value.equals(other.value))
            return false;

        return true;
    }

}
