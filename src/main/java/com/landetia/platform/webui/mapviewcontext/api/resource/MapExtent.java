/*
 * Maps a named map view position (latitude, longitude and an optional zoom) to the
 * public.map_extent table and to XML, and converts between persisted entities and detached client
 * copies. Entities are read through the two named queries and copied out with asClientObject. They
 * are updated by applyChangesFrom or created by newMapExtent from a client copy, and findInList
 * pairs a client extent with a stored one by name. Equality and hashing from PersistentObject are
 * keyed on the name, and hashing falls back to the id when the name is null.
 */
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MapExtent", propOrder = {
        "id",
        "name",
        "lat",
        "lon",
        "zoom"
})
@Entity
@Table(name = "map_extent", schema = "public")
@NamedQueries({
        @NamedQuery(name = "MapExtent.findById",
                query = "select m from MapExtent m where m.id = :anId"),
        @NamedQuery(name = "MapExtent.findAll", query = "select m from MapExtent m order by m.name asc")
})
@SequenceGenerator(name = "hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1)
public class MapExtent extends PersistentObject {
    private static final long serialVersionUID = 9217793505631231488L;

    @XmlElement(name = "Id")
    private Long id;
    @XmlElement(name = "Name")
    private String name;
    // lat and lon are primitive doubles, so an extent whose coordinates were never set holds 0.0
    // rather than null.
    @XmlElement(name = "Lat", required = true)
    private double lat;
    @XmlElement(name = "Lon", required = true)
    private double lon;
    @XmlElement(name = "Zoom")
    private Integer zoom;

    public MapExtent() {
    }

    // Placing @Id on the getter selects property access for JPA, so the unannotated getters below
    // map to columns by their property names, while JAXB still reads the fields directly.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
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

    // @Transient keeps this helper getter from being mapped as a persistent property.
    @Override
    @Transient
    protected Object getFundamentalId() {
        return getId();
    }

    @Override
    protected boolean businessKeyEquality(PersistentObject persistentObject) {
        if (persistentObject != null && persistentObject instanceof MapExtent) {
            return businessKeyEquality(this.getName(), ((MapExtent) persistentObject).getName());
        } else {
            return false;
        }
    }

    // A named extent hashes by its name, consistent with businessKeyEquality; an unnamed one falls
    // back to the id hash.
    @Override
    @Transient
    protected int getBusinessKeyHashCode() {
        if (this.getName() != null) {
            return this.getName().hashCode();
        } else {
            return getIdHashCode();
        }
    }

    public MapExtent asClientObject() {
        MapExtent clientObject = new MapExtent();
        clientObject.setId(this.getId());
        clientObject.setName(this.getName());
        clientObject.setLat(this.getLat());
        clientObject.setLon(this.getLon());
        clientObject.setZoom(this.getZoom());
        return clientObject;
    }

    // With keepIds false the copy gets a null id, so persisting it later lets the sequence assign
    // a new one.
    public MapExtent asClientObject(boolean keepIds) {
        MapExtent clientObject = new MapExtent();
        if (keepIds) {
            clientObject.setId(this.getId());
        } else {
            clientObject.setId(null);
        }
        clientObject.setName(this.getName());
        clientObject.setLat(this.getLat());
        clientObject.setLon(this.getLon());
        clientObject.setZoom(this.getZoom());
        return clientObject;
    }

    // Copies every field except the id, so the entity keeps its identity; clientObject must not be
    // null.
    public void applyChangesFrom(MapExtent clientObject) {
        this.setName(clientObject.getName());
        this.setLat(clientObject.getLat());
        this.setLon(clientObject.getLon());
        this.setZoom(clientObject.getZoom());
    }

    public static MapExtent newMapExtent(MapExtent clientObject) {
        MapExtent mapExtent = new MapExtent();
        mapExtent.applyChangesFrom(clientObject);
        return mapExtent;
    }

    // Scans in list order and returns the first entry whose non-null name equals the client's
    // name, or null. An entry without a name never matches, and a client extent with a null name
    // matches nothing.
    public static MapExtent findInList(List<MapExtent> extentList, MapExtent clientExtent) {
        for (MapExtent extent : extentList) {
            if (extent.getName() != null && extent.getName().equals(clientExtent.getName())) {
                return extent;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "MapExtent{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", zoom=" + zoom +
                '}';
    }
}
