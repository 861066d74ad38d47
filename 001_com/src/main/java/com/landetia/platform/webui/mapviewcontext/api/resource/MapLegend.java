package com.landetia.platform.webui.mapviewcontext.api.resource;

import com.landetia.vsoweb.client.model.PersistentObject;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only LegendSource has an explicit XML name; id and appendSLDToRequest use their field names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MapLegend", propOrder = {
    "id",
    "legendSource",
    "appendSLDToRequest"})
@Entity
@Table(name = "map_legend", schema = "public")
@SequenceGenerator(name = "hibernate_seq", schema = "public",
    sequenceName = "hibernate_sequence", allocationSize = 1)
public class MapLegend extends PersistentObject {
    /**
     * UID
     */
    private static final long serialVersionUID = 7859398817733756788L;
    private Long id;
    @XmlElement(name = "LegendSource", required = true)
    private OnlineResourceType legendSource;
    private Boolean appendSLDToRequest;

    @Id
    @GeneratedValue(strategy= GenerationType.SEQUENCE, generator="hibernate_seq")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // CascadeType.ALL includes REMOVE, so removing a legend also removes its OnlineResourceType.
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "leg_src_fk_o_resc_type_id")
    public OnlineResourceType getLegendSource() {
        // This getter never returns null. Reading a legend that has no source attaches a new empty
        // OnlineResourceType, which the cascade would then persist.
        if (this.legendSource == null) {
            this.legendSource = new OnlineResourceType();
        }
        return this.legendSource;
    }

    public void setLegendSource(OnlineResourceType value) {
        this.legendSource = value;
    }

    @Basic
    @Column(name = "is_append_sld_to_request")
    public Boolean getAppendSLDToRequest() {
        return appendSLDToRequest;
    }

    public void setAppendSLDToRequest(Boolean appendSLDToRequest) {
        this.appendSLDToRequest = appendSLDToRequest;
    }

    @Override
    @Transient
    protected Object getFundamentalId() {
        return getId();
    }

    // Business-key equality is always false here; the hash comes from the id alone.
    @Override
    protected boolean businessKeyEquality(PersistentObject persistentObject) {
        return false;
    }

    @Override
    @Transient
    protected int getBusinessKeyHashCode() {
        return getIdHashCode();
    }

    /**
     * Returns a XC version of this map legend, ids are included.
     *
     * @return MapLegend instance
     */
    public MapLegend asClientObject() {
        return asClientObject(true);
    }

    /**
     * Returns a XC version of the object.
     *
     * @param keepIds if false, ids are not included in the instance
     * @return instance of MapLegend
     */
    public MapLegend asClientObject(boolean keepIds) {
        MapLegend clientObject = new MapLegend();
        if (keepIds) {
            clientObject.setId(getId());
        } else {
            clientObject.setId(null);
        }
        clientObject.setAppendSLDToRequest(getAppendSLDToRequest());
        // getLegendSource() is never null, so the copy always carries a source, possibly an empty
        // one.
        clientObject.setLegendSource(
                getLegendSource().asClientObject(keepIds));
        return clientObject;
    }

    /**
     * Applies changes from the XC version of MapLegend to this object
     * instance.
     *
     * @param clientObject XC version of MapLegend
     */
    public void applyChangesFrom(MapLegend clientObject) {
        this.setAppendSLDToRequest(clientObject.getAppendSLDToRequest());
        // Updates the existing source in place, so its identity is kept. The client's source is
        // never null because of the lazy getter.
        this.getLegendSource().applyChangesFrom(clientObject.getLegendSource());
    }

    /**
     * Creates an object instance for persistence from a XC version of
     * MapLegend.
     *
     * @param clientObject XC version of MapLegend
     * @return instance of MapLegend for persistence
     */
    public static MapLegend newMapLegend(MapLegend clientObject) {
        MapLegend mapLegend = new MapLegend();
        // Like the other factories in this package, this one leaves the id of the new entity to
        // the sequence generator.
        mapLegend.setId(null);
        mapLegend.applyChangesFrom(clientObject);
        return mapLegend;
    }

    /**
     * Creates persistence objects from relationship client objects.
     *
     * @param clientMapLegend map legend client object
     */
    public void createMapLegendRelationships(MapLegend clientMapLegend) {
        // Replaces the source that applyChangesFrom filled with a new instance built from the
        // client's source.
        setLegendSource(OnlineResourceType.newOnlineResourceType(
                clientMapLegend.getLegendSource()));
    }
    /**
     * Checks whether the given object has equal property values.
     *
     * @param other compared MapLegend instance
     * @return true if the instances have equal property values
     */
    public boolean isMatch(MapLegend other) {
        // Compares fields rather than getters, so no empty source is created lazily. Ids are
        // ignored, and null matches only null.
        if (other == null) {
            return false;
        }
        if (this.appendSLDToRequest == null) {
            if (other.appendSLDToRequest != null) {
                return false;
            }
        } else if (!appendSLDToRequest
                .equals(other.appendSLDToRequest)) {
            return false;
        }
        if (this.legendSource == null) {
            if (other.legendSource != null) {
                return false;
            }
        } else if (!legendSource.isMatch(other.legendSource)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "MapLegend{"
                + "id=" + id
                + ", legendSource=" + legendSource
                + ", appendSLDToRequest=" + appendSLDToRequest
                + '}';
    }
}
