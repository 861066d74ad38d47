/*
 * Persists and serializes an axis-aligned extent of four doubles. A new box starts as the whole
 * world in degrees, -180..180 by -90..90. JPA maps the class through its getters, because @Id sits
 * on getId, while JAXB reads the fields directly, so column names and XML element names are
 * declared separately. asClientObject makes a detached copy, applyChangesFrom copies coordinates
 * from another instance onto this one, and newBoundingBox builds a fresh entity from such a copy.
 * Sameness is checked two ways: businessKeyEquality feeds the inherited equality contract, and
 * isMatch does an exact bitwise check.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import com.landetia.vsoweb.client.model.PersistentObject;
import com.landetia.wx.common.shared.SharedUtil;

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
 * allocationSize 1 makes each insert draw one value from hibernate_sequence, the same sequence the
 * other entities in this package name, so ids are unique across those tables rather than per
 * table.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BoundingBox", propOrder = { "id", "minx", "miny", "maxx", "maxy" })
@Entity
@Table(name="bounding_box", schema="public")
@SequenceGenerator ( name="hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1 )
public class BoundingBox extends PersistentObject
{
    private static final long serialVersionUID = 4013676093607294043L;

    /** Default BoundingBox for the whole world */
    protected static final double DEFAULT_MIN_X = -180;

    protected static final double DEFAULT_MIN_Y = -90;

    protected static final double DEFAULT_MAX_X = 180;

    protected static final double DEFAULT_MAX_Y = 90;

	@XmlElement(name = "Id")
    private Long id;

    @XmlElement(name="MinX", required = true)
    private double minx;

    @XmlElement(name="MinY", required = true)
    private double miny;

    @XmlElement(name="MaxX", required = true)
    private double maxx;

    @XmlElement(name="MaxY", required = true)
    private double maxy;

    public BoundingBox()
    {
        // Every new box starts at the whole-world extent; the copy helpers below overwrite all
        // four values straight afterwards.
        this.setMaxx(DEFAULT_MAX_X);
        this.setMaxy(DEFAULT_MAX_Y);
        this.setMinx(DEFAULT_MIN_X);
        this.setMiny(DEFAULT_MIN_Y);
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

    @Basic
    @Column(name = "minx")
    public double getMinx()
    {
        return minx;
    }

    public void setMinx( double minx )
    {
        this.minx = minx;
    }

    @Basic
    @Column(name = "miny")
    public double getMiny()
    {
        return miny;
    }

    public void setMiny( double miny )
    {
        this.miny = miny;
    }

    @Basic
    @Column(name = "maxx")
    public double getMaxx()
    {
        return maxx;
    }

    public void setMaxx( double maxx )
    {
        this.maxx = maxx;
    }

    @Basic
    @Column(name = "maxy")
    public double getMaxy()
    {
        return maxy;
    }

    public void setMaxy( double maxy )
    {
        this.maxy = maxy;
    }

    // @Transient keeps this identity hook out of the column mapping; it hands the generated id to
    // the inherited base class.
    @Override
    @Transient
    protected Object getFundamentalId()
    {
        return this.getId();
    }

    @Override
    protected boolean businessKeyEquality( PersistentObject persistentObject )
    {
        // Any other type, including null, is unequal. The id takes no part: only the four
        // coordinates are compared, in the order maxx, maxy, minx, miny, stopping at the first
        // mismatch.
        if (!(persistentObject instanceof BoundingBox))
        {
            return false;
        }

        final BoundingBox that = (BoundingBox)persistentObject;

        return SharedUtil.equalsDoublePrim( this.getMaxx(), that.getMaxx() ) &&
               SharedUtil.equalsDoublePrim( this.getMaxy(), that.getMaxy() ) &&
               SharedUtil.equalsDoublePrim( this.getMinx(), that.getMinx() ) && 
               SharedUtil.equalsDoublePrim( this.getMiny(), that.getMiny() );
    }

    @Override
    @Transient
    protected int getBusinessKeyHashCode()
    {
        // The id is not part of the business key, and the coordinates are compared through
        // SharedUtil.equalsDoublePrim, so every box shares one hash code.
        return BoundingBox.class.getName().hashCode();
    }

    public BoundingBox asClientObject()
    {
        BoundingBox clientObject = new BoundingBox();
        // Copies the id along with the coordinates, the same result as asClientObject(true).
        clientObject.setId( this.getId() );
        clientObject.setMaxx( this.getMaxx() );
        clientObject.setMaxy( this.getMaxy() );
        clientObject.setMinx( this.getMinx() );
        clientObject.setMiny( this.getMiny() );
        return clientObject;
    }

    public BoundingBox asClientObject( boolean keepIds )
    {
        BoundingBox clientObject = new BoundingBox();
        if( keepIds )
        {
            clientObject.setId( this.getId() );
        }
        else
        {
            // With keepIds false the copy carries no id, so it does not share the identity that
            // getFundamentalId reports for this box.
            clientObject.setId( null );
        }
        clientObject.setMaxx( this.getMaxx() );
        clientObject.setMaxy( this.getMaxy() );
        clientObject.setMinx( this.getMinx() );
        clientObject.setMiny( this.getMiny() );
        return clientObject;
    }

    public void applyChangesFrom( BoundingBox clientObject )
    {
        // Copies only the four coordinates; this entity's id stays as it is.
        this.setMaxx( clientObject.getMaxx() );
        this.setMaxy( clientObject.getMaxy() );
        this.setMinx( clientObject.getMinx() );
        this.setMiny( clientObject.getMiny() );
    }

    public static BoundingBox newBoundingBox( BoundingBox clientObject )
    {
        BoundingBox box = new BoundingBox();
        // The id is copied before the coordinates, so the result carries the client object's
        // identity; a null clientObject throws NullPointerException here.
        box.setId( clientObject.getId() );
        box.applyChangesFrom( clientObject );
        return box;
    }

    public boolean isMatch( BoundingBox other )
    {
        if( other == null )
            return false;

        // Compares raw bit patterns instead of using ==, so NaN matches NaN while 0.0 and -0.0 do
        // not: minx 0.0 against minx -0.0 returns false here, although 0.0 == -0.0 is true. The id
        // is never compared.
        if( Double.doubleToLongBits( maxx ) != Double.doubleToLongBits( other.maxx ) )
            return false;

        if( Double.doubleToLongBits( maxy ) != Double.doubleToLongBits( other.maxy ) )
            return false;

        if( Double.doubleToLongBits( minx ) != Double.doubleToLongBits( other.minx ) )
            return false;

        if( Double.doubleToLongBits( miny ) != Double.doubleToLongBits( other.miny ) )
            return false;

        return true;
    }

    @Override
    public String toString()
    {
        return "BoundingBox{" + "id=" + id + ", minx=" + minx + ", miny=" + miny + ", maxx=" + maxx + ", maxy=" + maxy + '}';
    }


}
