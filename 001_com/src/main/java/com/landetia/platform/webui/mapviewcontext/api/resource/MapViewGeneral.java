/*
 * Persists the general display settings of a map view: a tile resolutions string, a zoom level
 * count, a bounding box and a set of supported projections. Projection lookups match by SRS code,
 * and getDefaultSupportedProjection builds on that lookup to choose a default. asClientObject
 * makes client copies. The reverse path is split in two: newMapViewGeneral copies the id and
 * scalar values, then basicCreateMapGeneralRelationships attaches a rebuilt bounding box and
 * projections resolved against domain definitions. replaceExistingSRSDefinitionsWith brings the
 * projection set in line with a new one by set difference.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.landetia.vsoweb.client.model.PersistentObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MapViewGeneral", propOrder = {
        "id",
        "boundingBox",
        "tileResolutions",
        "numberOfZoomLevels",
        "supportedProjections" })
@Entity
@Table(name = "map_view_general", schema = "public")
@NamedQueries({
        // Lists each general section that supports the SRS definition with the given id; distinct
        // collapses duplicate rows produced by the join.
        @NamedQuery(name = "MapViewGeneral.findAllForSRSDefinitionId",
                query = "select distinct l from MapViewGeneral l inner join l.supportedProjections s where s.id = :anId")
})
@SequenceGenerator(schema = "public",
        name = "hibernate_seq",
        sequenceName = "hibernate_sequence",
        allocationSize = 1)
public class MapViewGeneral extends PersistentObject {

    private static final long serialVersionUID = -9024209874551248772L;

    // Also the starting value of numberOfZoomLevels, so an object never given a count keeps 16.
    public static final int DEFAULT_NUMBER_OF_ZOOM_LEVELS = 16;

    @XmlElement(name = "Id")
    private Long id;

    @XmlElement(name = "MapViewBoundingBox", required = true)
    private MapViewBoundingBox boundingBox;

    // Held as a single string of up to 10000 characters in the title_resolutions column; this
    // class never parses it.
    @XmlElement(name = "TileResolutions")
    private String tileResolutions;

    @XmlElement(name = "NumberOfZoomLevels")
    private int numberOfZoomLevels = DEFAULT_NUMBER_OF_ZOOM_LEVELS;

    @XmlElementWrapper(name = "SupportedProjections")
    @XmlElement(name = "SRSDefinition")
    private Set<SRSDefinition> supportedProjections;

    // Starts with an empty projection set so that add, remove and lookup work on a new object.
    public MapViewGeneral() {
        setSupportedProjections(new HashSet<SRSDefinition>());
    }

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // Cascade ALL carries persist, merge and remove on to the bounding box.
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "fk_bounding_box_id")
    public MapViewBoundingBox getBoundingBox() {
        return boundingBox;
    }

    public void setBoundingBox(MapViewBoundingBox value) {
        this.boundingBox = value;
    }

    @Basic
    @Column(name = "title_resolutions", length = 10000)
    public String getTileResolutions() {
        return tileResolutions;
    }

    public void setTileResolutions(String value) {
        this.tileResolutions = value;
    }

    @Basic
    @Column(name = "num_zoom_levels")
    public int getNumberOfZoomLevels() {

        return numberOfZoomLevels;
    }

    public void setNumberOfZoomLevels(int numberOfZoomLevels) {
        this.numberOfZoomLevels = numberOfZoomLevels;
    }

    // Because this is a set, adding a definition equal to one already held leaves it unchanged.
    public void addSupportedProjection(SRSDefinition supportedProjection) {
        getSupportedProjections().add(supportedProjection);
    }

    public void removeSupportedProjection(SRSDefinition supportedSrsDefinition) {
        getSupportedProjections().remove(supportedSrsDefinition);
    }

    // Returns the first definition, in set iteration order, whose isFor accepts aSRS. Returns null
    // when nothing matches or the set is empty.
    @Transient
    public SRSDefinition getSupportedProjectionFor(String aSRS) {

        for (SRSDefinition definition : getSupportedProjections()) {
            if (definition.isFor(aSRS)) {
                return definition;
            }
        }

        return null;
    }

    // difference(a, b) yields b minus a. The deleted set is therefore the current projections
    // absent from the new set, and the added set is the new ones not yet held. For current {A, B}
    // and new {B, C}, A is removed and returned while C is added.
    public Set<SRSDefinition> replaceExistingSRSDefinitionsWith(Set<SRSDefinition> projections) {
        Set<SRSDefinition> projectionsToBeDeleted = difference(projections, getSupportedProjections());
        Set<SRSDefinition> projectionsToBeAdded = difference(getSupportedProjections(), projections);

        removeAllSupportedProjections(projectionsToBeDeleted);
        addAllSupportedProjections(projectionsToBeAdded);

        return projectionsToBeDeleted;
    }
    // Works on a copy of components2, so neither argument changes; membership follows
    // SRSDefinition equals and hashCode.
    protected Set<SRSDefinition> difference(Set<SRSDefinition> components1, Set<SRSDefinition> components2) {
        Set<SRSDefinition> srsDefinitions = new HashSet<SRSDefinition>(components2);
        srsDefinitions.removeAll(components1);
        return srsDefinitions;
    }

    public void addAllSupportedProjections(Set<SRSDefinition> srsDefinitions) {
        for (SRSDefinition aSRSDefinition : srsDefinitions) {
            addSupportedProjection(aSRSDefinition);
        }
    }

    // Iterating a copy allows callers to pass getSupportedProjections() itself without a
    // ConcurrentModificationException.
    public void removeAllSupportedProjections(Set<SRSDefinition> srsDefinitions) {
        for (SRSDefinition srsDefinition : new HashSet<SRSDefinition>(srsDefinitions)) {
            removeSupportedProjection(srsDefinition);
        }
    }

    // Only persist and merge cascade, so removing a general section never cascades a removal to
    // the SRS definitions themselves.
    @ManyToMany(targetEntity = SRSDefinition.class, cascade = { CascadeType.PERSIST, CascadeType.MERGE })
    @JoinTable( name = "mapvg_srsdef_x",
                schema = "public",
                joinColumns = @JoinColumn(
                        name = "fk_mapvg_id"
                ),
                inverseJoinColumns = @JoinColumn(
                        name = "fk_srsdef_id"
                ))
    public Set<SRSDefinition> getSupportedProjections() {
        return supportedProjections;
    }

    // Protected, so outside code changes the set through the add, remove and replace methods
    // instead of swapping it.
    protected void setSupportedProjections(Set<SRSDefinition> supportedProjections) {
        this.supportedProjections = supportedProjections;
    }

    /**
     * Get the default projection for map view. If WGS 84 (EPSG:4326) is found, it is returned
     * as the default projection. Otherwise the first projection found becomes the default.
     *
     * @return SRS Definition for the default projection. null if no projections.
     */
    @Transient
    @JsonIgnore
    public SRSDefinition getDefaultSupportedProjection() {
        // When EPSG:4326 is absent, which projection counts as first depends on the set's
        // iteration order, and HashSet keeps no fixed order.
        SRSDefinition srsDefinition = getSupportedProjectionFor("EPSG:4326");
        if (srsDefinition == null && !getSupportedProjections().isEmpty()) {
            srsDefinition = getSupportedProjections().iterator().next();
        }
        return srsDefinition;
    }

    @Transient
    @Override
    protected Object getFundamentalId() {
        return getId();
    }

    // There is no business key. This hook always reports false, and the hash below comes from the
    // id alone.
    @Override
    protected boolean businessKeyEquality(PersistentObject another) {
        return false;
    }

    @Transient
    @Override
    protected int getBusinessKeyHashCode() {
        return getIdHashCode();
    }

    public MapViewGeneral asClientObject() {
        return asClientObject(true);
    }

    // Builds a new object and copies both scalars. The bounding box and each projection go through
    // their own asClientObject calls with the same keepIds choice.
    public MapViewGeneral asClientObject(boolean keepIds) {
        MapViewGeneral clientObject = new MapViewGeneral();

        if (keepIds) {
            clientObject.setId(getId());
        } else {
            clientObject.setId(null);
        }

        clientObject.setTileResolutions(getTileResolutions());
        clientObject.setNumberOfZoomLevels(getNumberOfZoomLevels());

        if (getBoundingBox() != null) {
            clientObject.setBoundingBox(getBoundingBox().asClientObject(keepIds));
        }

        for (SRSDefinition srsDefinition : getSupportedProjections()) {
            clientObject.addSupportedProjection(srsDefinition.asClientObject(keepIds));
        }

        return clientObject;
    }

    // Copies only the two scalar values; the bounding box and projections are set up separately,
    // by basicCreateMapGeneralRelationships or replaceExistingSRSDefinitionsWith.
    public void applyChangesFrom(MapViewGeneral clientObject) {

        setTileResolutions(clientObject.getTileResolutions());
        setNumberOfZoomLevels(clientObject.getNumberOfZoomLevels());
    }

    // Unlike MapViewContext.newMapViewContext, this keeps the client id.
    public static MapViewGeneral newMapViewGeneral(MapViewGeneral clientObject) {
        MapViewGeneral mapViewGeneral = new MapViewGeneral();
        mapViewGeneral.setId(clientObject.getId());
        mapViewGeneral.applyChangesFrom(clientObject);

        return mapViewGeneral;
    }

    // In createMapViewContextFrom, general comes straight from newMapViewGeneral. The bounding box
    // is rebuilt rather than reused, and its relations are resolved against the same
    // srsDefinitions list as the projections.
    public static void basicCreateMapGeneralRelationships(MapViewGeneral clientGeneral, MapViewGeneral general, List<SRSDefinition> srsDefinitions) {
        if (clientGeneral.getBoundingBox() != null) {
            MapViewBoundingBox boundingBox = MapViewBoundingBox.newBoundingBox(clientGeneral.getBoundingBox());
            boundingBox.createMapViewBoundingBoxRelationships(clientGeneral.getBoundingBox(), srsDefinitions);
            general.setBoundingBox(boundingBox);
        }

        // Add the client's projections, resolved from srsDefinitions
        for (SRSDefinition clientProjection : clientGeneral.getSupportedProjections()) {
            general.addSupportedProjection(SRSDefinition.findInList(srsDefinitions, clientProjection));
        }

    }

    @Override
    public String toString() {
        return "MapViewGeneral{" +
                "id=" + id +
                ", boundingBox=" + boundingBox +
                ", tileResolutions='" + tileResolutions + '\'' +
                ", numberOfZoomLevels=" + numberOfZoomLevels +
                ", supportedProjections=" + supportedProjections +
                '}';
    }
}
