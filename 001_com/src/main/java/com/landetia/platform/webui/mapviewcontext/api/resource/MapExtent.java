package com.landetia.platform.webui.mapviewcontext.api.resource;

import com.landetia.vsoweb.client.model.PersistentObject;

import java.util.List;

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
 * JAXB reads the fields directly, while the JPA annotations sit on the getters, so persistence
 * uses property access. propOrder must list the field names exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MapExtent", propOrder = { "id", "name", "lat", "lon", "zoom" })
@Entity
@Table(name = "map_extent", schema = "public")
@NamedQueries({
    // Both named queries bind the parameter "anId". findAll returns extents sorted by name,
    // ascending.
    @NamedQuery(name = "MapExtent.findById",
        query = "select m from MapExtent m where m.id = :anId"),
    @NamedQuery(name = "MapExtent.findAll",
        query = "select m from MapExtent m order by m.name asc")
    })
@SequenceGenerator(name = "hibernate_seq", schema = "public",
    sequenceName = "hibernate_sequence", allocationSize = 1)
public class MapExtent extends PersistentObject {
    /**
     * UID
     */
    private static final long serialVersionUID = 9217793505631231488L;

    @XmlElement(name = "Id")
    private Long id;
    @XmlElement(name = "Name")
    private String name;
    // Lat and Lon are primitive doubles, so an unset coordinate reads as 0.0, never null.
    @XmlElement(name = "Lat", required = true)
    private double lat;
    @XmlElement(name = "Lon", required = true)
    private double lon;
    @XmlElement(name = "Zoom")
    private Integer zoom;

    @Id
    @GeneratedValue(strategy= GenerationType.SEQUENCE, generator="hibernate_seq")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public Integer getZoom() {
        return zoom;
    }

    public void setZoom(Integer zoom) {
        this.zoom = zoom;
    }

    // Marked transient so this override is not mapped as a column. It is null until the sequence
    // assigns an id.
    @Override
    @Transient
    protected Object getFundamentalId() {
        return getId();
    }

    // Only the name is compared; lat, lon, zoom and id are ignored. Null and non-MapExtent
    // arguments are never equal.
    @Override
    protected boolean businessKeyEquality(PersistentObject persistentObject) {
        if (persistentObject == null
                || !(persistentObject instanceof MapExtent)) {
            return false;
        }
        return businessKeyEquality(this.getName(),
                ((MapExtent) persistentObject).getName());
    }

    // Uses the name hash whenever a name is set, so extents with equal names hash alike. Without a
    // name it falls back to the id hash.
    @Override
    @Transient
    protected int getBusinessKeyHashCode() {
        if (this.getName() != null) {
            return getName().hashCode();
        }
        return getIdHashCode();
    }

    /**
     * Returns a XC version of this map extent, ids are included.
     *
     * @return MapExtent instance
     */
    public MapExtent asClientObject() {
        MapExtent clientObject = new MapExtent();
        clientObject.setId(getId());
        clientObject.setName(getName());
        clientObject.setLat(getLat());
        clientObject.setLon(getLon());
        clientObject.setZoom(getZoom());
        return clientObject;
    }

    /**
     * Returns a XC version of the object.
     *
     * @param keepIds if false, ids are not included in the instance
     * @return instance of MapExtent
     */
    public MapExtent asClientObject(boolean keepIds) {
        // With keepIds false the copy has a null id, so JPA treats it as not yet stored.
        MapExtent clientObject = new MapExtent();
        if (keepIds) {
            clientObject.setId(getId());
        } else {
            clientObject.setId(null);
        }
        clientObject.setName(getName());
        clientObject.setLat(getLat());
        clientObject.setLon(getLon());
        clientObject.setZoom(getZoom());
        return clientObject;
    }

    /**
     * Applies changes from the XC version of MapExtent to this object instance.
     *
     * @param clientObject XC version of MapExtent
     */
    public void applyChangesFrom(MapExtent clientObject) {
        // Copies every field except id. A null clientObject throws NullPointerException.
        this.setName(clientObject.getName());
        this.setLat(clientObject.getLat());
        this.setLon(clientObject.getLon());
        this.setZoom(clientObject.getZoom());
    }

    /**
     * Creates an object instance for persistence from a XC version of
     * MapExtent.
     *
     * @param clientObject XC version of MapExtent
     * @return instance of MapExtent for persistence
     */
    public static MapExtent newMapExtent(MapExtent clientObject) {
        // The id is never copied; the sequence assigns one when the entity is persisted.
        MapExtent mapExtent = new MapExtent();
        mapExtent.applyChangesFrom(clientObject);
        return mapExtent;
    }

    /**
     * Finds the map extent with the same name as the given client object has
     * from the provided list.
     *
     * @param extentList list containing available MapExtent instances
     * @param clientExtent identifies the extent what is searched from the list.
     * @return found map extent, null if not found
     */
    public static MapExtent findInList(List<MapExtent> extentList,
            MapExtent clientExtent) {
        // The first extent whose name equals the client's is returned. Entries with a null name
        // are skipped, and a null client name never matches.
        for (MapExtent extent : extentList) {
            if (extent.getName() != null
                    && extent.getName().equals(clientExtent.getName())) {
                return extent;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("MapExtent{")
                .append("id=").append(id)
                .append(", name='").append(name).append('\'')
                .append(", lat=").append(lat)
                .append(", lon=").append(lon)
                .append(", zoom=").append(zoom)
                .append('}').toString();
    }
}
