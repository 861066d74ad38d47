/*
 * Holds a bounding box, a tile-resolution string, a zoom-level count and a set of SRS definitions,
 * mapped both as a JPA entity and as a JAXB type. JPA works through the annotated getters and
 * setters, while JAXB reads the fields directly. asClientObject builds a detached copy.
 * newMapViewGeneral copies the scalar fields back into a new entity, and
 * basicCreateMapGeneralRelationships then wires its bounding box and projections against a
 * supplied SRS list. replaceExistingSRSDefinitionsWith syncs the projection set in place and
 * returns what it removed.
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
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for MapViewGeneral complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MapViewGeneral", propOrder = { "id", "boundingBox", "tileResolutions", "numberOfZoomLevels", "supportedProjections" })
@Entity
@Table(name="map_view_general", schema="public")
@NamedQueries({
		// Selects every instance whose projection set contains the SRS definition with id :anId;
		// distinct keeps each instance to one row even if the join matches more than once.
		@NamedQuery(name = "MapViewGeneral.findAllForSRSDefinitionId", query = "select distinct l from MapViewGeneral l inner join l.supportedProjections s " + "where s.id = :anId") })
@SequenceGenerator(name = "hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1)
public class MapViewGeneral extends PersistentObject {

	private static final long serialVersionUID = -9024209874551248772L;
	// A new instance starts with this zoom-level count until a setter or JPA load overwrites it.
	public static final int DEFAULT_NUMBER_OF_ZOOM_LEVELS = 16;
	
    @XmlElement(name = "Id")
	private Long id;
    @XmlElement(name = "MapViewBoundingBox", required = true)
	private MapViewBoundingBox boundingBox;
    // Kept as a single string of up to 10000 characters; this class never parses it.
    @XmlElement(name = "TileResolutions")
    private String tileResolutions;
    @XmlElement(name = "NumberOfZoomLevels")
	private int numberOfZoomLevels = DEFAULT_NUMBER_OF_ZOOM_LEVELS;
	// In XML the projections appear as SRSDefinition elements inside one SupportedProjections
	// wrapper element.
	@XmlElementWrapper(name = "SupportedProjections")
    @XmlElement(name="SRSDefinition")
	private Set<SRSDefinition> supportedProjections;
	
	// Starting with an empty set lets add, remove and lookup work on a new instance; on load JPA
	// may replace the set through the protected setter.
	public MapViewGeneral() {
		this.setSupportedProjections(new HashSet<SRSDefinition>());
	}
	
	// Because @Id sits on a getter, JPA uses property access, so every getter not marked
	// @Transient is taken as a mapped property. allocationSize 1 draws one sequence value per
	// insert, and OgcServices draws from the same sequence.
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	
	// Cascade ALL makes persist, merge and remove of this entity carry through to its bounding
	// box.
	@ManyToOne( cascade=CascadeType.ALL )
	@JoinColumn(name="fk_bounding_box_id")
	public MapViewBoundingBox getBoundingBox() {
		return boundingBox;
	}
	public void setBoundingBox(MapViewBoundingBox value) {
		this.boundingBox = value;
	}
	
	@Basic
	@Column(name="title_resolutions", length=10000)
	public String getTileResolutions() {
		return tileResolutions;
	}
	public void setTileResolutions(String value) {
		this.tileResolutions = value;
	}
	
	@Basic
	@Column( name="num_zoom_levels" )
	public int getNumberOfZoomLevels() {
		return numberOfZoomLevels;
	}
	public void setNumberOfZoomLevels(int numberOfZoomLevels) {
		this.numberOfZoomLevels = numberOfZoomLevels;
	}
	
	// Set semantics apply, so adding an element already present leaves the set unchanged.
	public void addSupportedProjection( SRSDefinition supportedProjection ) {
		this.getSupportedProjections().add(supportedProjection);
	}
	
	public void removeSupportedProjection( SRSDefinition supportedProjection ) {
		this.getSupportedProjections().remove(supportedProjection);
	}
	
	// Walks the set and returns the first projection whose isFor(srsCode) is true, or null if none
	// matches; with several matches, the set's iteration order decides which one is returned.
	@Transient
	public SRSDefinition getSupportedProjectionFor( String srsCode ) {
		SRSDefinition result = null;
		
		for ( SRSDefinition projection : this.getSupportedProjections() ) {
			if ( projection.isFor(srsCode) ) {
				result = projection;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Replace the set of existing SRS definitions with the set given as input, where
	 * the ones not contained in the new set will be deleted from the object.
	 * 
	 *  @param newProjections Collection of new srs definitions to be contained by this object.
	 *  @return The SRS definitions that were deleted from the object.
	 */
	public Set<SRSDefinition> replaceExistingSRSDefinitionsWith( Set<SRSDefinition> newProjections ) {
		// Example: current {A,B} and new {B,C} give deleted {A} and added {C}, leaving {B,C} and
		// returning {A}. B keeps its existing instance because only the differences are applied.
		Set<SRSDefinition> projectionsToBeDeleted = this.difference(newProjections, 
				                                              	 	this.getSupportedProjections());
		Set<SRSDefinition> projectionsToBeAdded = this.difference(this.getSupportedProjections(), 
				 												  newProjections);
		
		this.removeAllSupportedProjections(projectionsToBeDeleted);
		this.addAllSupportedProjections(projectionsToBeAdded);
		
		return projectionsToBeDeleted;
	}
	
	// Returns srsDefinitions2 minus srsDefinitions1 as a new set, so neither argument is changed;
	// note that the order is the reverse of the parameter order.
	protected Set<SRSDefinition> difference( Set<SRSDefinition> srsDefinitions1, 
		                                     Set<SRSDefinition> srsDefinitions2 ) {
		Set<SRSDefinition> srsDefinitions = new HashSet<>(srsDefinitions2);
		
		srsDefinitions.removeAll(srsDefinitions1);
		
		return srsDefinitions;
	}
	
	public void addAllSupportedProjections( Set<SRSDefinition> srsDefinitions ) {
		for ( SRSDefinition aSRSDefinition : srsDefinitions )
			this.addSupportedProjection(aSRSDefinition);
	}
	
	public void removeAllSupportedProjections( Set<SRSDefinition> srsDefinitions ) {
		// Iterating over a copy allows the caller to pass this object's own projection set without
		// modifying the collection being iterated.
		for ( SRSDefinition srsDefinition : new HashSet<>(srsDefinitions) )
			this.removeSupportedProjection(srsDefinition);
	}
	
	// Only persist and merge cascade, so removing this entity or dropping a projection deletes
	// join-table rows, not the SRS definitions themselves.
	@ManyToMany( targetEntity=SRSDefinition.class, cascade={CascadeType.PERSIST, CascadeType.MERGE} )
	@JoinTable(name="mapvg_srsdef_x", schema="public", joinColumns={@JoinColumn(name="fk_mapvg_id")}, inverseJoinColumns={@JoinColumn(name="fk_srsdef_id")})
	public Set<SRSDefinition> getSupportedProjections() {
		return this.supportedProjections;
	}
	protected void setSupportedProjections(Set<SRSDefinition> supportedProjections) {
		this.supportedProjections = supportedProjections;
	}
	
	// @Transient keeps this out of the JPA mapping, and @JsonIgnore keeps it out of JSON output.
	@Transient
	@JsonIgnore
	public SRSDefinition getDefaultSupportedProjection() {
		// try to find EPSG:4326 (aka WGS84) as default
		SRSDefinition srsDefinition = this.getSupportedProjectionFor( "EPSG:4326" );
		
		// if the map view does not have WGS84, just pick the first SRSDefn out
		// of its supported projections set
		if ( srsDefinition == null ) {
			// The emptiness check is needed because iterator().next() on an empty set throws
			// NoSuchElementException; with no projections, null is returned.
			if ( !this.getSupportedProjections().isEmpty() )
				srsDefinition = this.getSupportedProjections().iterator().next();
		}
		
		return srsDefinition;
	}

	// @Transient stops JPA from treating this getter as a mapped property.
	@Transient
	protected Object getFundamentalId() {
		return getId();
	}
	
	@Override
	protected boolean businessKeyEquality( PersistentObject aPO ) {
		// A map view general has no business key; it is compared only by its id.
		return false;
	}
	
	@Transient
	protected int getBusinessKeyHashCode() {
		// No business key, so the id hash is used.
		return this.getIdHashCode();
	}
	
	public MapViewGeneral asClientObject() {
		return this.asClientObject(true);
	}
	
	// With keepIds false, every id in the copy is null: this one, the bounding box's and each
	// projection's, because keepIds is passed down.
	public MapViewGeneral asClientObject( boolean keepIds ) {
		MapViewGeneral clientObject = new MapViewGeneral();
		
		if ( keepIds )
			clientObject.setId( this.getId() );
		else
			clientObject.setId( null );
		
		clientObject.setTileResolutions( this.getTileResolutions() );
		clientObject.setNumberOfZoomLevels( this.getNumberOfZoomLevels() );
		
        if ( this.getBoundingBox() != null )
            clientObject.setBoundingBox( this.getBoundingBox().asClientObject(keepIds) );
        
        // The projections are added as their own client copies, so the copy does not share SRS
        // instances with this entity.
        for ( SRSDefinition srsDefinition : this.getSupportedProjections() )
        	clientObject.addSupportedProjection(srsDefinition.asClientObject(keepIds));
		
		return clientObject;
	}
	
	// Only the two scalar fields are copied; the id, bounding box and projections are left
	// unchanged.
	public void applyChangesFrom( MapViewGeneral clientObject ) {
		this.setTileResolutions( clientObject.getTileResolutions() );
		this.setNumberOfZoomLevels( clientObject.getNumberOfZoomLevels() );
	}
	
	public static MapViewGeneral newMapViewGeneral( MapViewGeneral clientObject ) {
		MapViewGeneral mapViewGeneral = new MapViewGeneral();
		
		mapViewGeneral.setId( clientObject.getId() );
		mapViewGeneral.applyChangesFrom( clientObject );
		
		return mapViewGeneral;
	}
	
	// Builds a new bounding box from the client's box and links it to the given SRS list. Each
	// client projection is resolved through SRSDefinition.findInList, so the general ends up with
	// instances taken from srsDefinitions rather than the client's copies.
	public static void basicCreateMapGeneralRelationships( MapViewGeneral clientGeneral,
			                                               MapViewGeneral general,
			                                               List<SRSDefinition> srsDefinitions ) {
		
        if ( clientGeneral.getBoundingBox() != null ) {
        	MapViewBoundingBox boundingBox = MapViewBoundingBox.newBoundingBox( clientGeneral.getBoundingBox() );
            boundingBox.createMapViewBoundingBoxRelationships( clientGeneral.getBoundingBox(), 
            		                                           srsDefinitions );
            general.setBoundingBox( boundingBox );
        }
        
        for ( SRSDefinition clientProjection : clientGeneral.getSupportedProjections() ) {
        	general.addSupportedProjection( SRSDefinition.findInList(srsDefinitions, clientProjection) );
        }        
	}
	
	@Override
	public String toString() {
		// Prints the fields directly, so the bounding box and each projection contribute their own
		// toString output.
		return "MapViewGeneral{" +
				"id=" + id +
				", boundingBox=" + boundingBox +
				", tileResolutions='" + tileResolutions + '\'' +
				", numberOfZoomLevels=" + numberOfZoomLevels +
				", supportedProjections=" + supportedProjections +
				'}';
	}
}
