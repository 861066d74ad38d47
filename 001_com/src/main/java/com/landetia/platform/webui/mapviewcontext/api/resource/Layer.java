/*
 * Maps one map layer to the public.layer table and to XML/JSON, and converts it to and from
 * detached client copies. JAXB reads the fields directly (field access). JPA reads the getters,
 * because the Id annotation is on getId, so every getter's defaulting or lazy creation also shapes
 * what gets persisted. asClientObject builds a deep copy to send out. newLayer builds a fresh
 * entity from a client copy, and applyChanges updates an existing one. Both resolve referenced
 * format, layer type, service and projection rows through lists passed in by the caller. isMatch
 * compares two layers field by field, tolerating nulls.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.landetia.vsoweb.client.model.PersistentObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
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
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Layer", propOrder = {"id", "server", "name", "title", "copyright", "minScaleDenominator", "maxScaleDenominator", "baseLayer", "baseGroup",
		"requestAsTiles", "format", "layerExtents", "transparent", "defaultLayerOpacity", "timeSupport", "geoOperations", "layerLegend", "queryable", "layerType",
		"supportedProjections", "queryParametersString"})
@Entity
@Table(name = "layer", schema = "public")
@NamedQueries({
		// Named queries by id, name, title, all layers sorted by name, and layers whose supported
		// projections include a given projection id; distinct keeps each layer listed once.
		@NamedQuery(name = "Layer.findById", query = "select m from Layer m where m.id = :anId"),
		@NamedQuery(name = "Layer.findByName", query = "select m from Layer m where m.name = :aName"),
		@NamedQuery(name = "Layer.findByTitle", query = "select m from Layer m where m.title = :aTitle"),
		@NamedQuery(name = "Layer.findAll", query = "select m from Layer m order by m.name asc"),
		@NamedQuery(name = "Layer.findAllForSRSDefinitionId", query = "select distinct l from Layer l inner join l.supportedProjections s where s.id = :anId")
})
@SequenceGenerator(name = "hibernate_seq", allocationSize = 1, schema = "public", sequenceName = "hibernate_sequence")
public class Layer extends PersistentObject
{
	// The JPA annotations sit on the getters, not on these fields, so only the JAXB/Jackson
	// annotations here affect serialization.
	private static final long serialVersionUID = -2018530158840994979L;

	@XmlElement(name = "Id")
	private Long id;

	@XmlElement(name = "ServerDefinition", required = true)
	private ServerDefinition server;

	@XmlElement(name = "Name", required = true)
	private String name;

	@XmlElement(name = "Title", required = true)
	private String title;

	@XmlElement(name = "Copyright")
	private String copyright;

	// Scale denominators start at 0 rather than null, so a new layer serializes and persists a
	// number even when none was set.
	@XmlElement(name = "MinScaleDenominator")
	private Integer minScaleDenominator = Integer.valueOf(0);

	@XmlElement(name = "MaxScaleDenominator")
	private Integer maxScaleDenominator = Integer.valueOf(0);

	// Booleans are nullable wrappers, but the is-getters turn null into false; asClientObject and
	// applyChangesFrom copy through those getters, so copies never carry null flags.
	@XmlElement(name = "BaseLayer", defaultValue = "false")
	private Boolean baseLayer = false;

	@XmlElement(name = "BaseGroup", defaultValue = "false")
	private Boolean baseGroup = false;

	@XmlElement(name = "RequestAsTiles", defaultValue = "false")
	private Boolean requestAsTiles = false;

	@XmlElement(name = "GeoFormatType", required = true)
	private GeoFormatType format;

	@XmlElement(name = "MapViewBoundingBox")
	private MapViewBoundingBox layerExtents;

	// Transparency defaults to true and opacity to 1.0, unlike the other flags, which default to
	// false.
	@XmlElement(name = "Transparent")
	private Boolean transparent = true;

	@XmlElement(name = "DefaultLayerOpacity")
	private Float defaultLayerOpacity = 1.0F;

	@XmlElement(name = "LayerTimeSupport", required = true)
	private LayerTimeSupport timeSupport;

	@XmlElement(name = "GeoProcessing", required = true)
	private GeoProcessing geoOperations;

	// Styles are excluded from XML and JSON, which is why they are missing from propOrder above.
	@XmlTransient
	@JsonIgnore
	private List<Style> layerStyles;

	@XmlElement(name = "MapLegend", required = true)
	private MapLegend layerLegend;

	@XmlElement(name = "Queryable", required = true)
	private Boolean queryable = false;

	@XmlElement(name = "LayerType")
	private LayerType layerType;

	// Projections are written inside a SupportedProjections wrapper element, one SRSDefinition
	// element per entry.
	@XmlElementWrapper(name = "SupportedProjections")
	@XmlElement(name = "SRSDefinition")
	private Set<SRSDefinition> supportedProjections;

	@XmlElement(name = "QueryParametersString")
	private String queryParametersString;

	// Both collections are created here so that the add/remove helpers, the copy loops and the
	// projection lookups can run on a new layer without null checks.
	public Layer()
	{
		setLayerStyles(new ArrayList<Style>());
		setSupportedProjections(new HashSet<SRSDefinition>());
	}

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	// True only when a layer type is set and that type reports itself as supported; a missing type
	// gives false.
	@Transient
	public boolean isSupportedLayer()
	{
		return (getLayerType() != null && getLayerType().isSupportedLayerType());
	}

	// Saving a layer cascades every operation to its server definition.
	@ManyToOne(cascade= CascadeType.ALL)
	@JoinColumn(name = "fk_server_def_id")
	public ServerDefinition getServer()
	{
		// A missing server is replaced by an empty one on first read. applyChangesFrom and
		// modifyServerDefinition depend on this, and because JPA reads through this getter, the
		// default is also what gets persisted.
		if (server == null)
		{
			server = new ServerDefinition();
		}
		return server;
	}

	public void setServer(ServerDefinition value)
	{
		this.server = value;
	}

	@Basic
	@Column(name = "name")
	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		this.name = value;
	}

	// Exact, case-sensitive title match; a layer without a title matches nothing, not even null.
	public boolean hasTitle(String title)
	{
		return getTitle() != null && getTitle().equals(title);
	}

	@Basic
	@Column(name = "title")
	public String getTitle()
	{
		return title;
	}

	public void setTitle(String value)
	{
		this.title = value;
	}

	@Basic
	@Column(name = "min_scale_denom")
	public Integer getMinScaleDenominator()
	{
		return minScaleDenominator;
	}

	public void setMinScaleDenominator(Integer value)
	{
		this.minScaleDenominator = value;
	}

	@Basic
	@Column(name = "max_scale_denom")
	public Integer getMaxScaleDenominator()
	{
		return maxScaleDenominator;
	}

	public void setMaxScaleDenominator(Integer value)
	{
		this.maxScaleDenominator = value;
	}

	@Basic
	@Column(name = "is_base_layer")
	public Boolean isBaseLayer()
	{
		return (baseLayer != null && baseLayer.booleanValue());
	}

	public void setBaseLayer(Boolean value)
	{
		this.baseLayer = value;
	}

	@Basic
	@Column(name = "is_base_group")
	public Boolean isBaseGroup()
	{
		return (baseGroup != null && baseGroup.booleanValue());
	}

	public void setBaseGroup(Boolean value)
	{
		this.baseGroup = value;
	}

	@Basic
	@Column(name = "is_request_as_tiles")
	public Boolean isRequestAsTiles()
	{
		return (requestAsTiles != null && requestAsTiles.booleanValue());
	}

	public void setRequestAsTiles(Boolean value)
	{
		this.requestAsTiles = value;
	}

	// The format and the layer type cascade only persist and merge, so deleting a layer never
	// deletes them.
	@ManyToOne(cascade={CascadeType.PERSIST, CascadeType.MERGE})
	@JoinColumn(name = "format_fk_geo_fm_type_id")
	public GeoFormatType getFormat()
	{
		return format;
	}

	public void setFormat(GeoFormatType value)
	{
		this.format = value;
	}

	// Extents, time support, geo processing and legend cascade all operations, so deleting a layer
	// also deletes them.
	@ManyToOne(cascade = CascadeType.ALL)
	@JoinColumn(name = "mv_bbox_fk_b_box_id")
	public MapViewBoundingBox getLayerExtents()
	{
		return layerExtents;
	}

	public void setLayerExtents(MapViewBoundingBox value)
	{
		this.layerExtents = value;
	}

	@Basic
	@Column(name = "is_transparent")
	public Boolean isTransparent()
	{
		return (transparent != null && transparent.booleanValue());
	}

	public void setTransparent(Boolean value)
	{
		this.transparent = value;
	}

	@Basic
	@Column(name = "dflt_layer_opacity")
	public Float getDefaultLayerOpacity()
	{
		return defaultLayerOpacity;
	}

	public void setDefaultLayerOpacity(Float value)
	{
		this.defaultLayerOpacity = value;
	}

	@ManyToOne(cascade = CascadeType.ALL)
	@JoinColumn(name = "t_sprt_fk_layer_t_id")
	public LayerTimeSupport getTimeSupport()
	{
		return timeSupport;
	}

	public void setTimeSupport(LayerTimeSupport value)
	{
		this.timeSupport = value;
	}

	@ManyToOne(cascade = CascadeType.ALL)
	@JoinColumn(name = "fk_geo_proc_id")
	public GeoProcessing getGeoOperations()
	{
		return geoOperations;
	}

	public void setGeoOperations(GeoProcessing value)
	{
		this.geoOperations = value;
	}

	// Sets both sides of the link. The style side (mappedBy "layer") owns the foreign key, so
	// without setLayer the style would not be saved as belonging to this layer.
	public void addLayerStyle(Style aStyle)
	{
		this.getLayerStyles().add(aStyle);
		aStyle.setLayer(this);
	}

	// Clears the style's back-reference as well, so the owning side no longer points to this
	// layer.
	public void removeLayerStyle(Style aStyle)
	{
		this.getLayerStyles().remove(aStyle);
		aStyle.setLayer(null);
	}

	@OneToMany(cascade = CascadeType.ALL, mappedBy = "layer")
	public List<Style> getLayerStyles()
	{
		return layerStyles;
	}

	public void setLayerStyles(List<Style> layerStyle)
	{
		this.layerStyles = layerStyle;
	}

	@ManyToOne(cascade=CascadeType.ALL)
	@JoinColumn(name = "fk_map_legend_id")
	public MapLegend getLayerLegend()
	{
		if (layerLegend == null)
		{
			layerLegend = new MapLegend();
		}
		return layerLegend;
	}

	public void setLayerLegend(MapLegend value)
	{
		this.layerLegend = value;
	}

	@Basic
	@Column(name = "is_queryable")
	public Boolean isQueryable()
	{
		return (queryable != null && queryable.booleanValue());
	}

	public void setQueryable(Boolean value)
	{
		this.queryable = value;
	}

	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
	@JoinColumn(name = "fk_layer_type_id")
	public LayerType getLayerType()
	{
		return layerType;
	}

	public void setLayerType(LayerType layerType)
	{
		this.layerType = layerType;
	}

	@Basic
	@Column(name = "copyright_value")
	public String getCopyright()
	{
		return copyright;
	}

	public void setCopyright(String copyright)
	{
		this.copyright = copyright;
	}

	// Adding or removing a projection only changes rows in the layer_srsdef_x join table; the
	// projection rows themselves are not deleted.
	public void addSupportedProjection(SRSDefinition supportedProjection)
	{
		getSupportedProjections().add(supportedProjection);
	}

	public void removeSupportedProjection(SRSDefinition supportedProjection)
	{
		getSupportedProjections().remove(supportedProjection);
	}

	// Returns the first projection whose isFor accepts the value, or null if none does; with
	// several matches the winner depends on the set's iteration order.
	@Transient
	public SRSDefinition getSupportedProjectionFor(String projectionValue)
	{
		for (SRSDefinition tempCurrent : getSupportedProjections())
		{
			if (tempCurrent.isFor(projectionValue))
			{
				return tempCurrent;
			}
		}
		return null;
	}

	// Edits the existing set in place instead of replacing it, so the collection JPA tracks stays
	// the same object. Example: current {A,B} and new {B,C} give A to delete and C to add, leaving
	// {B,C}; the method returns {A}.
	public Set<SRSDefinition> replaceExistingSRSDefinitionsWith(Set<SRSDefinition> newProjections)
	{
		// compute projections to be deleted
		Set<SRSDefinition> supportedProjectionsToBeDeleted = difference(newProjections, getSupportedProjections());

		// compute projections to be added
        Set<SRSDefinition> supportedProjectionsToBeAdded = difference(getSupportedProjections(), newProjections);

		// replace old projections with the new ones
		removeAllSupportedProjections(supportedProjectionsToBeDeleted);
		addAllSupportedProjections(supportedProjectionsToBeAdded);

        return supportedProjectionsToBeDeleted;
	}

	// Returns the second set minus the first, using a copy so neither argument changes. For
	// example, ({A,B}, {B,C}) gives {C}. Note the argument order when calling.
	protected Set<SRSDefinition> difference(Set<SRSDefinition> srsDefinitions1, Set<SRSDefinition> srsDefinitions2)
	{
		Set<SRSDefinition> srsDefinitions = new HashSet<>(srsDefinitions2);
		srsDefinitions.removeAll(srsDefinitions1);
		return srsDefinitions;
	}

	public void addAllSupportedProjections(Set<SRSDefinition> srsDefinitions)
	{
		for (SRSDefinition srsDefinition : srsDefinitions)
		{
			addSupportedProjection(srsDefinition);
		}
	}

	// The copy lets a caller pass this layer's own projection set; iterating that set while
	// removing from it would throw ConcurrentModificationException.
	public void removeAllSupportedProjections(Set<SRSDefinition> srsDefinitions)
	{
		// removes one by one, iterating over a copy of the given set
		for (SRSDefinition srsDefinition : new HashSet<>(srsDefinitions))
		{
			removeSupportedProjection(srsDefinition);
		}
	}

	// Many-to-many through the join table; the layer side owns it via the two join columns, and
	// only persist and merge cascade to projections.
	@ManyToMany(targetEntity = SRSDefinition.class, cascade={CascadeType.PERSIST, CascadeType.MERGE})
	@JoinTable(schema = "public", name = "layer_srsdef_x",
			joinColumns = { @JoinColumn(name = "fk_layer_id") },
			inverseJoinColumns = { @JoinColumn(name = "fk_srsdef_id") })
	public Set<SRSDefinition> getSupportedProjections()
	{
		return supportedProjections;
	}

	public void setSupportedProjections(Set<SRSDefinition> supportedProjections)
	{
		this.supportedProjections = supportedProjections;
	}

	// Matches by projection value string, not by identity or id. For example, a detached copy
	// whose value equals a stored projection's value counts as supported. Null input or a null
	// value gives false.
	public boolean isSupported(SRSDefinition aProjection)
	{
		return (aProjection != null
				&& aProjection.getValue() != null
				&& getSupportedProjectionValues().contains(aProjection.getValue()));
	}

	// Rebuilt on every call from the current projections; projections with a null value add a null
	// entry.
	@Transient
	protected Set<String> getSupportedProjectionValues()
	{
		Set<String> supportedProjections = new HashSet<String>();
		for (SRSDefinition aDef : getSupportedProjections())
		{
			supportedProjections.add(aDef.getValue());
		}
		return supportedProjections;
	}

	@Basic
	@Column(name = "query_parameters_string")
	public String getQueryParametersString()
	{
		return queryParametersString;
	}

	public void setQueryParametersString(String queryParametersString)
	{
		this.queryParametersString = queryParametersString;
	}

	// Hands the database id to the inherited identity logic.
	@Override
	@Transient
	protected Object getFundamentalId()
	{
		return getId();
	}

	// Two layers are business-equal only when both are Layers and their titles compare equal under
	// the inherited helper.
	@Override
	public boolean businessKeyEquality(PersistentObject persistentObject)
	{
		if (!(persistentObject instanceof Layer))
		{
			return false;
		}

		Layer another = (Layer) persistentObject;
		return businessKeyEquality(getTitle(), another.getTitle());
	}

	// Hashes the title so the hash agrees with businessKeyEquality; with no title the value comes
	// from the inherited random field instead.
	@Transient
	@Override
	protected int getBusinessKeyHashCode()
	{
		if (getTitle() != null)
		{
			return getTitle().hashCode();
		}
		else
		{
			return random.nextInt();
		}
	}

	// Copy that keeps the database ids.
	public Layer asClientObject()
	{
		return asClientObject(true);
	}

	/**
	 * <p>Creates a clone of this object with all its attributes.</p>
	 *
	 * @param keepIds whether the IDs are copied to the clone.
	 * @return A cloned object.
	 */
	public Layer asClientObject(boolean keepIds)
	{
		// Starts from a fresh Layer, so the clone gets its own style list and projection set.
		Layer clientLayer = new Layer();
		// With keepIds false the id is cleared, and the same flag is passed to every nested copy
		// below, so the whole copy carries no ids.
		if (keepIds)
		{
			clientLayer.setId(getId());
		}
		else
		{
			clientLayer.setId(null);
		}
		clientLayer.setBaseGroup(isBaseGroup());
		clientLayer.setBaseLayer(isBaseLayer());
		clientLayer.setDefaultLayerOpacity(getDefaultLayerOpacity());
		clientLayer.setMaxScaleDenominator(getMaxScaleDenominator());
		clientLayer.setMinScaleDenominator(getMinScaleDenominator());
		clientLayer.setName(getName());
		clientLayer.setQueryable(isQueryable());
		clientLayer.setRequestAsTiles(isRequestAsTiles());
		clientLayer.setTitle(getTitle());
		clientLayer.setTransparent(isTransparent());
		clientLayer.setCopyright(getCopyright());
		clientLayer.setQueryParametersString(getQueryParametersString());

		// Nested objects are copied with their own asClientObject, so the clone shares no mutable
		// child with this entity.
		if (getLayerType() != null)
		{
			clientLayer.setLayerType(getLayerType().asClientObject(keepIds));
		}

		if (getFormat() != null)
		{
			clientLayer.setFormat(getFormat().asClientObject(keepIds));
		}

		if (getGeoOperations() != null)
		{
			clientLayer.setGeoOperations(getGeoOperations().asClientObject(keepIds));
		}

		if (getLayerExtents() != null)
		{
			clientLayer.setLayerExtents(getLayerExtents().asClientObject(keepIds));
		}

		// getLayerLegend and getServer create empty objects when missing, so these two checks
		// always pass and the clone always has a legend and a server.
		if (getLayerLegend() != null)
		{
			clientLayer.setLayerLegend(getLayerLegend().asClientObject(keepIds));
		}

		// addLayerStyle sets each copied style's back-reference to the clone, not to this entity.
		for (Style style : getLayerStyles())
		{
			clientLayer.addLayerStyle(style.asClientObject(keepIds));
		}

		if (getServer() != null)
		{
			clientLayer.setServer(getServer().asClientObject(keepIds));
		}

		if (getTimeSupport() != null)
		{
			clientLayer.setTimeSupport(getTimeSupport().asClientObject(keepIds));
		}

		for (SRSDefinition srsDefinition : getSupportedProjections())
		{
			clientLayer.addSupportedProjection(srsDefinition.asClientObject(keepIds));
		}

		return clientLayer;
	}

	/**
	 * Applies the simple properties, the server definition and the legend from the provided <code>clientObject</code> argument.
	 *
	 * @param clientObject the provided <code>clientObject</code> to be applied.
	 */
	public void applyChangesFrom(Layer clientObject)
	{
		// Flags are read through the is-getters, so a null on the client becomes false here. Layer
		// type, format, geo processing, extents, time support, styles and projections are not
		// touched; applyChanges and newLayer deal with those.
		setBaseGroup(clientObject.isBaseGroup());
		setBaseLayer(clientObject.isBaseLayer());
		setDefaultLayerOpacity(clientObject.getDefaultLayerOpacity());
		setMaxScaleDenominator(clientObject.getMaxScaleDenominator());
		setMinScaleDenominator(clientObject.getMinScaleDenominator());
		setName(clientObject.getName());
		setQueryable(clientObject.isQueryable());
		setRequestAsTiles(clientObject.isRequestAsTiles());
		setTitle(clientObject.getTitle());
		setTransparent(clientObject.isTransparent());
		setCopyright(clientObject.getCopyright());
		// Both servers come from the lazy getter, so if either side has none, an empty definition
		// is created first and the change is then applied to it.
		getServer().applyChangesFrom(clientObject.getServer());
		getLayerLegend().applyChangesFrom(clientObject.getLayerLegend());
		setQueryParametersString(clientObject.getQueryParametersString());
	}

	/**
	 * Creates a new object instance according to the <code>clientLayer</code> input.
     *
	 * @param clientLayer the object from which the new instance will be built.
	 * @param formatTypeList the list of {@link GeoFormatType}s from which the {@link GeoFormatType}'s ID must be taken.
	 * @param geoServiceList the list of {@link GeoService}s from which the {@link GeoService}'s ID must be taken.
	 * @param definitionList the list of {@link SRSDefinition}s from which the {@link SRSDefinition}'s ID must be taken.
	 * @param layerTypeList the list of {@link LayerType}s from which the {@link LayerType}'s ID must be taken.
	 *
	 * @return the new object.
	 */
	public static Layer newLayer(Layer clientLayer, List<GeoFormatType> formatTypeList, List<GeoService> geoServiceList,
                                 List<SRSDefinition> definitionList, List<LayerType> layerTypeList)
	{
		// Runs applyChangesFrom first for the simple fields. The server and legend that call
		// creates are then replaced by the freshly built ones below.
		Layer layer = new Layer();
		layer.applyChangesFrom(clientLayer);

		// layer type
		if (clientLayer.getLayerType() != null)
		{
			// Referenced types are looked up in the caller's lists, not taken from the client
			// object.
			layer.setLayerType(clientLayer.getLayerType().findInList(layerTypeList));
		}

		// format
		if (clientLayer.getFormat() != null)
		{
			layer.setFormat(clientLayer.getFormat().findInList(formatTypeList));
		}

		// geoProcessing
		if (clientLayer.getGeoOperations() != null)
		{
			layer.setGeoOperations(GeoProcessing.newGeoProcessing(clientLayer.getGeoOperations()));
		}

		// mapViewBoundingBox
		if (clientLayer.getLayerExtents() != null)
		{
			MapViewBoundingBox boundingBox = MapViewBoundingBox.newBoundingBox(clientLayer.getLayerExtents());
			// The new box gets its relationships, including its projection, from definitionList.
			boundingBox.createMapViewBoundingBoxRelationships(clientLayer.getLayerExtents(), definitionList);
			layer.setLayerExtents(boundingBox);
		}

		// mapLegend
		MapLegend legend = MapLegend.newMapLegend(clientLayer.getLayerLegend());
		legend.createMapLegendRelationships(clientLayer.getLayerLegend());
		layer.setLayerLegend(legend);

		// styles
		for (Style clientStyle : clientLayer.getLayerStyles())
		{
			// createStyle links each new style to this layer through addLayerStyle.
			layer.createStyle(clientStyle);
		}

		// serverDefinition
		ServerDefinition definition = ServerDefinition.newServerDefinition(clientLayer.getServer());
		// The server's service references are resolved against geoServiceList.
		definition.createServerDefinitionRelationships(clientLayer.getServer(), geoServiceList);
		layer.setServer(definition);

		// time support info
		if (clientLayer.getTimeSupport() != null)
		{
			layer.setTimeSupport(LayerTimeSupport.newLayerTimeSupport(clientLayer.getTimeSupport()));
		}

		// supported projections
		for (SRSDefinition clientProjection : clientLayer.getSupportedProjections())
		{
			// Each client projection is swapped for the entry found in definitionList, whatever
			// findInList returns.
			layer.addSupportedProjection(SRSDefinition.findInList(definitionList, clientProjection));
		}

		return layer;
	}

	/**
	 * Creates a new {@link Style} and assigns it to current instance. 
	 * 
	 * @param clientStyle
	 * 		the object from which the new style will be built.
	 */
	public void createStyle(Style clientStyle)
	{
		// The style is linked before its sources are added, and each source is copied rather than
		// shared with the client style.
		Style style = Style.newStyle(clientStyle);
		addLayerStyle(style);
		for (OnlineResourceType type : clientStyle.getStyleSource())
		{
			style.addStyleSource(OnlineResourceType.newOnlineResourceType(type));
		}
	}

	/**
	 * Applies the changes to the current object.
	 *
	 * @param clientLayer the client object from which current object's will be modified.
	 * @param formatTypeList the list of {@link GeoFormatType}s from which the {@link GeoFormatType}'s ID must be taken.
	 * @param definitionList the list of {@link SRSDefinition}s from which the {@link SRSDefinition}'s ID must be taken.
	 * @param geoServiceList the list of {@link GeoService}s from which the {@link GeoService}'s ID must be taken.
	 * @param layerTypeList the list of {@link LayerType}s from which the {@link LayerType}'s ID must be taken.

	 */
	public void applyChanges(Layer clientLayer, List<GeoFormatType> formatTypeList,
				List<SRSDefinition> definitionList, List<GeoService> geoServiceList, List<LayerType> layerTypeList)
	{

		// The parameter order here (definitions before services) differs from newLayer. Unlike
		// newLayer, this method updates the existing children in place rather than replacing them.
		applyChangesFrom(clientLayer);

		// A null layer type or format on the client leaves the current value as it is; these
		// methods never clear them.
		if (clientLayer.getLayerType() != null)
		{
			setLayerType(clientLayer.getLayerType().findInList(layerTypeList));
		}

		modifyGeoProcessing(clientLayer);

		modifyTimeSupport(clientLayer);

		if (clientLayer.getFormat() != null)
		{
			setFormat(clientLayer.getFormat().findInList(formatTypeList));
		}

		modifyServerDefinition(clientLayer, geoServiceList);

		// Resolves the client's projections to the caller's stored definitions, then swaps them in
		// by set difference so unchanged entries stay put.
		Set<SRSDefinition> newProjectionList = SRSDefinition.findSupportedProjectionsFrom(clientLayer.getSupportedProjections(), definitionList);
		replaceExistingSRSDefinitionsWith(newProjectionList);

		modifyMapViewBoundingBox(clientLayer, definitionList);

		modifyMapLegend(clientLayer);
	}

	// If the client has no geo processing, the current one is kept. Otherwise the existing object
	// is updated in place, or a new one is built when there is none.
	protected void modifyGeoProcessing(Layer clientLayer)
	{
		// Handle geo processing
		GeoProcessing tempProcessing = getGeoOperations();
		if (clientLayer.getGeoOperations() != null)
		{
			if (tempProcessing != null)
			{
				tempProcessing.applyChangesFrom(clientLayer.getGeoOperations());
			}
			else
			{
				tempProcessing = GeoProcessing.newGeoProcessing(clientLayer.getGeoOperations());
			}
			setGeoOperations(tempProcessing);
		}
	}

	// Same rule as geo processing: a null on the client keeps the current time support, an
	// existing one is updated, and a missing one is created.
	protected void modifyTimeSupport(Layer clientLayer)
	{
		// Handle time support
		LayerTimeSupport tempTimeSupport = getTimeSupport();
		if (clientLayer.getTimeSupport() != null)
		{
			if (tempTimeSupport != null)
			{
				tempTimeSupport.applyChangesFrom(clientLayer.getTimeSupport());
			}
			else
			{
				tempTimeSupport = LayerTimeSupport.newLayerTimeSupport(clientLayer.getTimeSupport());
			}
			setTimeSupport(tempTimeSupport);
		}
	}

	// getServer creates an empty definition if needed, so both calls always have a target.
	protected void modifyServerDefinition(Layer clientLayer, List<GeoService> geoServiceList)
	{
		getServer().applyChangesFrom(clientLayer.getServer());
		getServer().modifyServerDefinitionRelationships(clientLayer.getServer(), geoServiceList);
	}

	// A null client box leaves the current extents unchanged. In both branches the box's
	// projection is then set from the entry found in definitionList, which overrides what
	// applyChangesFrom or newBoundingBox set.
	protected void modifyMapViewBoundingBox(Layer clientLayer, List<SRSDefinition> definitionList)
	{
		if (clientLayer.getLayerExtents() != null)
		{
			MapViewBoundingBox box = getLayerExtents();
			if (box != null)
			{
				box.applyChangesFrom(clientLayer.getLayerExtents());
			}
			else
			{
				box = MapViewBoundingBox.newBoundingBox(clientLayer.getLayerExtents());
				setLayerExtents(box);
			}
			SRSDefinition definition = SRSDefinition.findInList(definitionList, clientLayer.getLayerExtents().getSrs());
			box.setSrs(definition);
		}
	}

	// Applied in every case: both legends come from the lazy getter, so neither side is null.
	protected void modifyMapLegend(Layer clientLayer)
	{
		// Handle legend.
		getLayerLegend().applyChangesFrom(clientLayer.getLayerLegend());
	}

	// Reads the fields directly rather than the getters, so no empty server or legend is created.
	// Nullable Booleans count null as false (baseGroup null matches false), styles and the id are
	// ignored, and the nested match flags are computed before each call but guarded by their own
	// null checks.
	public boolean isMatch(Layer other)
	{
		return other != null &&
				isMatchWithNull(server, other.server, server != null && server.isMatch(other.server)) &&
				isMatchWithNull(supportedProjections, other.supportedProjections, supportedProjections != null && isMatch(other.supportedProjections)) &&
				isMatchWithNull(timeSupport, other.timeSupport, timeSupport != null && timeSupport.isMatch(other.timeSupport)) &&
				Objects.equals(defaultLayerOpacity, other.defaultLayerOpacity) &&
				isMatchWithNull(format, other.format, format != null && format.isMatch(other.format)) &&
				isMatchWithNull(geoOperations, other.geoOperations, geoOperations != null && geoOperations.isMatch(other.geoOperations)) &&
				isMatchWithNull(layerExtents, other.layerExtents, layerExtents != null && layerExtents.isMatch(other.layerExtents)) &&
				isMatchWithNull(layerLegend, other.layerLegend, layerLegend != null && layerLegend.isMatch(other.layerLegend)) &&
				isMatchWithNull(layerType, other.layerType, layerType != null && layerType.isMatch(other.layerType)) &&
				booleanEqualsNullAsFalse(baseGroup, other.baseGroup) &&
				booleanEqualsNullAsFalse(baseLayer, other.baseLayer) &&
				Objects.equals(copyright, other.copyright) &&
				Objects.equals(maxScaleDenominator, other.maxScaleDenominator) &&
				Objects.equals(minScaleDenominator, other.minScaleDenominator) &&
				Objects.equals(name, other.name) &&
				booleanEqualsNullAsFalse(queryable, other.queryable) &&
				booleanEqualsNullAsFalse(requestAsTiles, other.requestAsTiles) &&
				Objects.equals(title, other.title) &&
				booleanEqualsNullAsFalse(transparent, other.transparent);
	}

	// Needs equal sizes and a match in this layer's set for each of the other's entries. For
	// example, {A,B} against {B',A'}, where A' matches A and B' matches B, is true. A null other
	// set gives false.
	protected boolean isMatch(Set<SRSDefinition> otherSupportedProjections)
	{
		if (otherSupportedProjections == null)
		{
			return false;
		}

		if (otherSupportedProjections.size() != supportedProjections.size())
		{
			return false;
		}

		for (SRSDefinition def : otherSupportedProjections)
		{
			boolean isFound = false;
			for (SRSDefinition thisDef : supportedProjections)
			{
				if (def.isMatch(thisDef))
				{
					isFound = true;
					break;
				}
			}
			if (!isFound)
			{
				return false;
			}
		}
		return true;
	}

	@Override
	public String toString()
	{
		// queryParametersString is not included in this text.
		return "Layer{" +
				"id=" + id +
				", server=" + server +
				", name='" + name + '\'' +
				", title='" + title + '\'' +
				", copyright='" + copyright + '\'' +
				", minScaleDenominator=" + minScaleDenominator +
				", maxScaleDenominator=" + maxScaleDenominator +
				", baseLayer=" + baseLayer +
				", baseGroup=" + baseGroup +
				", requestAsTiles=" + requestAsTiles +
				", format=" + format +
				", layerExtents=" + layerExtents +
				", transparent=" + transparent +
				", defaultLayerOpacity=" + defaultLayerOpacity +
				", timeSupport=" + timeSupport +
				", geoOperations=" + geoOperations +
				", layerStyles=" + layerStyles +
				", layerLegend=" + layerLegend +
				", queryable=" + queryable +
				", layerType=" + layerType +
				", supportedProjections=" + supportedProjections +
				'}';
	}

	// Treats null as false: (null, FALSE) gives true, and (TRUE, null) gives false.
	private static boolean booleanEqualsNullAsFalse(Boolean b1, Boolean b2)
	{
		return (b1 != null && b1) == (b2 != null && b2);
	}

	// Both null is a match, and exactly one null is not. When both are present, the precomputed
	// match flag decides.
	private static boolean isMatchWithNull(Object t1, Object t2, boolean match)
	{
		if (t1 == null)
		{
			return t2 == null;
		}
		else
		{
			return t2 != null && match;
		}
	}
}
