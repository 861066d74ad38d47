/*
 * Maps a rectangle, given by minimum and maximum x and y coordinates, to the public.bounding_box
 * table and to an XML element with four required coordinates and an optional id. A new box starts
 * at the default extent from (-180, -90) to (180, 90). asClientObject builds a fresh box,
 * applyChangesFrom overwrites only the coordinates, and newBoundingBox copies the id and then
 * calls applyChangesFrom. The business-key override compares the four coordinates through
 * SharedUtil.equalsDoublePrim, while isMatch compares their exact bits.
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
 * JAXB reads and writes the fields directly and emits them in the propOrder sequence, while the
 * JPA annotations sit on the getters, so persistence goes through the getters and setters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BoundingBox", propOrder = {
    "id",
    "minx",
    "miny",
    "maxx",
    "maxy"
})
@Entity
@Table(name = "bounding_box", schema = "public")
@SequenceGenerator(name = "hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1)
public class BoundingBox
    extends PersistentObject
{

    private static final long serialVersionUID = 4013676093607294043L;
    // These defaults are applied by the constructor and together form the extent from (-180, -90)
    // to (180, 90).
    protected static final double DEFAULT_MIN_X = -180.0;
    protected static final double DEFAULT_MIN_Y = -90.0;
    protected static final double DEFAULT_MAX_X = 180.0;
    protected static final double DEFAULT_MAX_Y = 90.0;
    // The id is optional in XML, unlike the four coordinates, which are marked required.
    @XmlElement(name = "Id")
    private Long id;
    // The coordinates are primitive doubles, so they are never null.
    @XmlElement(name = "MinX", required = true)
    private double minx;
    @XmlElement(name = "MinY", required = true)
    private double miny;
    @XmlElement(name = "MaxX", required = true)
    private double maxx;
    @XmlElement(name = "MaxY", required = true)
    private double maxy;

    // Each coordinate is set through its setter, so a box built here and never changed carries the
    // default extent rather than zeros.
    public BoundingBox() {
        setMaxx( DEFAULT_MAX_X );
        setMaxy( DEFAULT_MAX_Y );
        setMinx( DEFAULT_MIN_X );
        setMiny( DEFAULT_MIN_Y );
    }

    // Ids are drawn one at a time from hibernate_sequence with allocationSize 1, and GeoFormatType
    // and GeoService use the same sequence, so their ids do not collide with these.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
    public Long getId() {
        return id;
    }

    public void setId(Long value) {
        this.id = value;
    }

    @Basic
    @Column(name = "minx")
    public double getMinx() {
        return minx;
    }

    public void setMinx(double value) {
        this.minx = value;
    }

    @Basic
    @Column(name = "miny")
    public double getMiny() {
        return miny;
    }

    public void setMiny(double value) {
        this.miny = value;
    }

    @Basic
    @Column(name = "maxx")
    public double getMaxx() {
        return maxx;
    }

    public void setMaxx(double value) {
        this.maxx = value;
    }

    @Basic
    @Column(name = "maxy")
    public double getMaxy() {
        return maxy;
    }

    public void setMaxy(double value) {
        this.maxy = value;
    }

    // Hands the database id to PersistentObject as the identity value; it stays null until the
    // sequence assigns one.
    @Transient
    protected Object getFundamentalId() {
        return getId();
    }

    @Override
    protected boolean businessKeyEquality(PersistentObject persistentObject) {
        // Any argument that is not a BoundingBox, including null, leaves the result false.
        boolean sameObject = false;
        if (persistentObject instanceof BoundingBox) {
            BoundingBox other = (BoundingBox) persistentObject;
            // All four coordinates must agree under SharedUtil.equalsDoublePrim, and the id plays
            // no part.
            sameObject = (SharedUtil.equalsDoublePrim(getMaxx(), other.getMaxx()) && SharedUtil.equalsDoublePrim(getMaxy(), other.getMaxy()) && SharedUtil.equalsDoublePrim(getMinx(), other.getMinx()) && SharedUtil.equalsDoublePrim(getMiny(), other.getMiny()));
        }
        return sameObject;
    }

    @Transient
    @Override
    protected int getBusinessKeyHashCode() {
        // The id is not part of the business key, and the coordinates are compared through
        // SharedUtil.equalsDoublePrim, so every box shares one hash code.
        return BoundingBox.class.getName().hashCode();
    }

    /**
     * Returns a new instance that is a verbatim copy of this domain object, including its id.
     */
    public BoundingBox asClientObject() {
        // Gives the same result as asClientObject(true), spelled out field by field.
        BoundingBox clientObject;
        clientObject = new BoundingBox();
        clientObject.setId(getId());
        clientObject.setMaxx(getMaxx());
        clientObject.setMaxy(getMaxy());
        clientObject.setMinx(getMinx());
        clientObject.setMiny(getMiny());
        return clientObject;
    }

    /**
     * Returns a new instance that is a copy of this domain object. The id is copied only when
     * {@code keepIds} is true, otherwise it is left null.
     */
    public BoundingBox asClientObject(boolean keepIds) {
        BoundingBox clientObject;
        clientObject = new BoundingBox();
        // With keepIds false the copy has a null id, so it carries no database identity of its
        // own.
        if (keepIds) {
            clientObject.setId(getId());
        } else {
            clientObject.setId(null);
        }
        clientObject.setMaxx(getMaxx());
        clientObject.setMaxy(getMaxy());
        clientObject.setMinx(getMinx());
        clientObject.setMiny(getMiny());
        return clientObject;
    }

    // Overwrites the four coordinates only, keeping this object's id; a null argument throws
    // NullPointerException.
    public void applyChangesFrom(BoundingBox clientObject) {
        this.setMaxx(clientObject.getMaxx());
        this.setMaxy(clientObject.getMaxy());
        this.setMinx(clientObject.getMinx());
        this.setMiny(clientObject.getMiny());
    }

    public static BoundingBox newBoundingBox(BoundingBox clientObject) {
        BoundingBox rval;
        rval = new BoundingBox();
        // The id is copied first and applyChangesFrom then fills the coordinates, so unlike
        // GeoFormatType and GeoService the new entity keeps the client's id.
        rval.setId(clientObject.getId());
        rval.applyChangesFrom(clientObject);
        return rval;
    }

    /**
     * Compares the coordinates bit by bit, ignoring the id.
     */
    public boolean isMatch(BoundingBox other) {
        // A null argument never matches.
        if (other == null)
            return false;
        // Comparing doubleToLongBits makes NaN match NaN, but 0.0 and -0.0 differ because -0.0
        // sets the sign bit, so boxes that differ only there do not match.
        if (Double.doubleToLongBits(maxx) != Double.doubleToLongBits(other.maxx)) {
            return false;
        } 
        if (Double.doubleToLongBits(maxy) != Double.doubleToLongBits(other.maxy)) {
            return false;
        } 
        if (Double.doubleToLongBits(minx) != Double.doubleToLongBits(other.minx)) {
            return false;
        } 
        if (Double.doubleToLongBits(miny) != Double.doubleToLongBits(other.miny)) {
            return false;
        }         
        return true;
    }    
    @Override
    public String toString() {
        // Lists the id and the coordinates; a null id prints as "null".
        return "BoundingBox{" + "id=" + id + ", minx=" + minx + ", miny=" + miny + ", maxx=" + maxx + ", maxy=" + maxy + '}';
    }

}
