/*
 * Maps the legend settings of a map layer to the public.map_legend table, with a cascading
 * many-to-one link to an OnlineResourceType that gives the legend's source. asClientObject makes
 * client copies and deep-copies the source. applyChangesFrom brings edits back and updates the
 * existing source in place, while createMapLegendRelationships replaces it with a fresh one. The
 * legend has no business key, so only the id feeds hashing, and isMatch compares every value but
 * the id.
 */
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MapLegend", propOrder = {
        "id",
        "legendSource",
        "appendSLDToRequest",
        "requestWidth",
        "requestHeight",
        "displayHeight"
})
@Entity
@Table(name = "map_legend", schema = "public")
@SequenceGenerator(name = "hibernate_seq", schema = "public", sequenceName = "hibernate_sequence",
        allocationSize = 1)
public class MapLegend extends PersistentObject {

    private static final long serialVersionUID = 7859398817733756788L;

    // Only legendSource has an explicit XmlElement; with FIELD access the other fields are written
    // under their field names.
    private Long id;
    @XmlElement(name = "LegendSource", required = true)
    private OnlineResourceType legendSource;
    private Boolean appendSLDToRequest;
    // The three sizes are primitive ints, so unset values read as 0 and isMatch compares them with
    // ==.
    private int requestWidth;
    private int requestHeight;
    private int displayHeight;

    public MapLegend() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // CascadeType.ALL carries persist, merge and remove from the legend to its source.
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "leg_src_fk_o_resc_type_id")
    public OnlineResourceType getLegendSource() {
        // The getter creates an empty source on first call, so it never returns null; the field
        // itself can still be null, and that is what isMatch and toString see.
        if (legendSource == null) {
            legendSource = new OnlineResourceType();
        }
        return legendSource;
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

    @Basic
    @Column(name = "request_width")
    public int getRequestWidth() {
        return requestWidth;
    }

    public void setRequestWidth(int requestWidth) {
        this.requestWidth = requestWidth;
    }

    @Basic
    @Column(name = "request_height")
    public int getRequestHeight() {
        return requestHeight;
    }

    public void setRequestHeight(int requestHeight) {
        this.requestHeight = requestHeight;
    }

    @Basic
    @Column(name = "display_height")
    public int getDisplayHeight() {
        return displayHeight;
    }

    public void setDisplayHeight(int displayHeight) {
        this.displayHeight = displayHeight;
    }

    @Override
    @Transient
    protected Object getFundamentalId() {
        return getId();
    }

    // Returns false for every argument: legends have no business key, so no two are equal by one.
    @Override
    protected boolean businessKeyEquality(PersistentObject persistentObject) {
        return false;
    }

    @Override
    @Transient
    protected int getBusinessKeyHashCode() {
        //still check id
        return getIdHashCode();
    }

    public MapLegend asClientObject() {
        return asClientObject(true);
    }

    // The nested source is copied with the same keepIds choice; because getLegendSource fills in a
    // missing source, the copy always carries one, even when this legend had none.
    public MapLegend asClientObject(boolean keepIds) {
        MapLegend clientObject = new MapLegend();
        if (keepIds) {
            clientObject.setId(this.getId());
        }
        else {
            clientObject.setId(null);
        }
        clientObject.setAppendSLDToRequest(this.getAppendSLDToRequest());
        clientObject.setRequestWidth(this.getRequestWidth());
        clientObject.setRequestHeight(this.getRequestHeight());
        clientObject.setDisplayHeight(this.getDisplayHeight());
        clientObject.setLegendSource(this.getLegendSource().asClientObject(keepIds));
        return clientObject;
    }

    // The source is edited in place rather than replaced, so the existing OnlineResourceType keeps
    // its id; on the client object a missing source is created empty before its values are read.
    public void applyChangesFrom(MapLegend clientObject) {
        this.setAppendSLDToRequest(clientObject.getAppendSLDToRequest());
        this.setRequestWidth(clientObject.getRequestWidth());
        this.setRequestHeight(clientObject.getRequestHeight());
        this.setDisplayHeight(clientObject.getDisplayHeight());

        this.getLegendSource().applyChangesFrom(clientObject.getLegendSource());
    }

    // Like newMapExtent and newMapMenuItem, this leaves the id to the sequence generator.
    public static MapLegend newMapLegend(MapLegend clientObject) {
        MapLegend mapLegend = new MapLegend();
        mapLegend.setId(null);
        mapLegend.applyChangesFrom(clientObject);
        return mapLegend;
    }

    // Unlike applyChangesFrom, this swaps in a new OnlineResourceType built from the client's
    // source, so the old one is no longer referenced by this legend.
    public void createMapLegendRelationships(MapLegend clientMapLegend) {
        this.setLegendSource(OnlineResourceType.newOnlineResourceType(clientMapLegend.getLegendSource()));
    }

    // Compares all settings but the id: the Boolean and the source null-safely, the ints by value.
    // For example, two legends with null appendSLDToRequest, width 200, height 20 and display
    // height 20 pass on to the source check.
    public boolean isMatch(MapLegend other) {
        if (other == null) {
            return false;
        }
        if (this.appendSLDToRequest == null) {
            if (other.appendSLDToRequest != null) {
                return false;
            }
        }
        else if (!this.appendSLDToRequest.equals(other.appendSLDToRequest)) {
            return false;
        }
        if (this.requestWidth != other.requestWidth) {
            return false;
        }
        if (this.requestHeight != other.requestHeight) {
            return false;
        }
        if (this.displayHeight != other.displayHeight) {
            return false;
        }
        if (this.legendSource == null) {
            if (other.legendSource != null) {
                return false;
            }
        }
        else if (!this.legendSource.isMatch(other.legendSource)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "MapLegend from FIRE{" +
                "id=" + id +
                ", legendSource=" + legendSource +
                ", appendSLDToRequest=" + appendSLDToRequest +
                ", requestWidth=" + requestWidth +
                ", requestHeight=" + requestHeight +
                ", displayHeight=" + displayHeight +
                '}';
    }
}
