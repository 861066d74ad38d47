/*
 * Persists a bounding box paired with an SRS definition and converts it between entity and client
 * form. The minx/miny/maxx/maxy accessors are transient and ignored by Jackson, and they read and
 * write straight through to the held BoundingBox. Building an entity takes two steps.
 * newBoundingBox copies only the box values, then createMapViewBoundingBoxRelationships attaches
 * an existing SRS definition from a supplied list and swaps in a fresh box. asClientObject goes
 * the other way, copying srs and box with the same keepIds choice. There is no business key, so
 * identity rests on the id alone.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.landetia.vsoweb.client.model.PersistentObject;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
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
 * With field access, JAXB emits only id, srs and boundingBox. The coordinate getters are not XML
 * elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MapViewBoundingBox", propOrder = {
    "id",
    "srs",
"boundingBox" })
@Entity
@Table(name = "map_view_bounding_box", schema = "public")
@NamedQueries(value = {@NamedQuery(
        name = "MapViewBoundingBox.findAllForSRSDefinitionId",
        query = "select distinct b from MapViewBoundingBox b inner join b.srs"
                + " s where s.id = :anId")})
@SequenceGenerator(name = "hibernate_seq", schema = "public",
    sequenceName = "hibernate_sequence", allocationSize = 1)
public class MapViewBoundingBox extends PersistentObject {
    /**
     * UID
     */
    private static final long serialVersionUID = -2850921531045583499L;

    @XmlElement(name = "Id")
    private Long id;
    @XmlElement(name = "SRSDefinition", required = true)
    private SRSDefinition srs;
    // The box is created eagerly so the delegating coordinate accessors work on a new instance.
    // Once setBoundingBox(null) has run, those accessors throw a NullPointerException.
    @XmlElement(name = "BoundingBox")
    private BoundingBox boundingBox = new BoundingBox();

    // Only persist and merge cascade to the SRS definition. It is shared across boxes and is not
    // removed along with one.
    @ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
    @JoinColumn(name = "fk_srs_def_id")
    public SRSDefinition getSrs() {
        return srs;
    }

    public void setSrs(SRSDefinition value) {
        this.srs = value;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE,
        generator = "hibernate_seq")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // Each coordinate getter and setter goes to the current boundingBox rather than to a column of
    // this table.
    @Transient
    @JsonIgnore
    public double getMaxx() {
        return getBoundingBox().getMaxx();
    }

    public void setMaxx(double value) {
        getBoundingBox().setMaxx(value);
    }

    @Transient
    @JsonIgnore
    public double getMaxy() {
        return getBoundingBox().getMaxy();
    }

    public void setMaxy(double value) {
        getBoundingBox().setMaxy(value);
    }

    @Transient
    @JsonIgnore
    public double getMinx() {
        return getBoundingBox().getMinx();
    }

    public void setMinx(double value) {
        getBoundingBox().setMinx(value);
    }

    @Transient
    @JsonIgnore
    public double getMiny() {
        return getBoundingBox().getMiny();
    }

    public void setMiny(double value) {
        getBoundingBox().setMiny(value);
    }

    // Every operation cascades to the box, so persisting or removing this entity does the same to
    // its box.
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "fk_bounding_box_id")
    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public void setBoundingBox(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    /**
     * Returns a XC version with ids
     *
     * @return instance of MapViewBoundingBox
     */
    public MapViewBoundingBox asClientObject() {
        return asClientObject(true);
    }

    /**
     * Returns a XC version of the object.
     *
     * @param keepIds if false, ids are not included in the instance
     * @return instance of MapViewBoundingBox
     */
    public MapViewBoundingBox asClientObject(boolean keepIds) {
        // A new instance already holds an empty BoundingBox. So when this entity has a null box,
        // the copy keeps that empty box rather than null, while a null srs stays null.
        MapViewBoundingBox clientObject = new MapViewBoundingBox();
        if (keepIds) {
            clientObject.setId(getId());
        } else {
            clientObject.setId(null);
        }
        if (getSrs() != null) {
            clientObject.setSrs(getSrs().asClientObject(keepIds));
        }
        if (getBoundingBox() != null) {
            clientObject
                    .setBoundingBox(getBoundingBox().asClientObject(keepIds));
        }
        return clientObject;
    }

    /**
     * Applies changes from the XC version of MapViewBoundingBox to this object
     * instance.
     *
     * @param clientObject XC version of MapViewBoundingBox
     */
    public void applyChangesFrom(MapViewBoundingBox clientObject) {

        // Only box values are applied; the srs is left untouched. When the client has no box,
        // nothing changes.
        if (clientObject.getBoundingBox() == null) {
            return;
        }
        // When this entity has no box, a new one is built from the client's values instead of
        // copying into the missing box.
        if (this.getBoundingBox() == null) {
            setBoundingBox(BoundingBox.newBoundingBox(clientObject.getBoundingBox()));
            return;
        }
        this.getBoundingBox()
                .applyChangesFrom(clientObject.getBoundingBox());
    }

    /**
     * Creates an object instance for persistence from a XC version of
     * MapViewBoundingBox.
     *
     * @param clientObject XC version of MapViewBoundingBox
     * @return instance of MapViewBoundingBox for persistence
     */
    public static MapViewBoundingBox newBoundingBox(
            MapViewBoundingBox clientObject) {

        // The fresh instance already has an empty box, so applyChangesFrom copies values into it.
        // The srs stays null until createMapViewBoundingBoxRelationships runs.
        MapViewBoundingBox mapViewBoundingBox = new MapViewBoundingBox();
        mapViewBoundingBox.applyChangesFrom(clientObject);

        return mapViewBoundingBox;
    }

    /**
     * Creates persistence relationship objects from client objects.
     *
     * @param clientBoundingBox map view bounding box client object
     * @param definitionList list of existing SRS definitions
     */
    public void createMapViewBoundingBoxRelationships(
            MapViewBoundingBox clientBoundingBox,
            List<SRSDefinition> definitionList) {

        // The srs is looked up in definitionList by SRSDefinition.findInList instead of being
        // copied from the client. This makes the entity reference an existing definition.
        setSrs(SRSDefinition.findInList(definitionList,
                clientBoundingBox.getSrs()));
        // The box is replaced unconditionally. If the client has no box, any box applied earlier
        // is dropped and the field becomes null.
        BoundingBox tempBox = null;
        if (clientBoundingBox.getBoundingBox() != null) {
            tempBox =
                    BoundingBox.newBoundingBox(clientBoundingBox.getBoundingBox());
        }
        setBoundingBox(tempBox);

    }

    @Override
    @Transient
    protected Object getFundamentalId() {
        return getId();
    }

    @Override
    protected boolean businessKeyEquality(PersistentObject persistentObject) {
        // There is no business key, so identity comparison depends only on the fundamental id.
        return false;
    }

    @Override
    @Transient
    protected int getBusinessKeyHashCode() {
        return getIdHashCode();
    }
    /**
     * Checks whether the given object has equal property values.
     *
     * @param other compared MapViewBoundingBox instance
     * @return true if the instances have equal property values
     */
    public boolean isMatch(MapViewBoundingBox other) {
        // The box and srs are compared through their own isMatch methods, and two nulls count as
        // equal. The id is not compared.
        if (other == null) {
            return false;
        }
        if (this.boundingBox == null) {
            if (other.boundingBox != null) {
                return false;
            }
        } else if (!boundingBox.isMatch(other.boundingBox)) {
            return false;
        }

        if (this.srs == null) {
            if (other.srs != null) {
                return false;
            }
        } else if (!srs.isMatch(other.srs)) {
            return false;
        }
        return true;
    }
    @Override
    public String toString() {
        return "MapViewBoundingBox{"
                + "id=" + id
                + ", srs=" + srs
                + ", boundingBox=" + boundingBox
                + '}';
    }
}
