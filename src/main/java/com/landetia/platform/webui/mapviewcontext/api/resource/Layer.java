/*
 * A JPA entity mapped to the public.layer table and bound to XML and JSON, describing one map
 * layer: its server, scale range, display flags, format, extents, time support, geo processing,
 * styles, legend, type and supported projections. asClientObject builds a detached copy by calling
 * each related object's own asClientObject, with or without ids. Changes come back in two ways.
 * newLayer builds a fresh entity, and applyChanges updates this one in place; both resolve shared
 * lookups such as layer types, formats, services and projections against lists the caller passes
 * in. isMatch compares content field by field, while business-key equality and hashing rest on the
 * title alone.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.landetia.vsoweb.client.model.PersistentObject;

import java.util.ArrayList;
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
@XmlType(name = "Layer",
        propOrder =
                {
                        "id", "server", "name",
                        "title", "copyright", "minScaleDenominator",
                        "maxScaleDenominator", "baseLayer", "baseGroup",
                        "requestAsTiles", "format", "layerExtents",
                        "transparent", "defaultLayerOpacity", "timeSupport",
                        "geoOperations", "layerLegend", "queryable",
                        "layerType", "supportedProjections",
                        "queryParametersString"
                }
)
@NamedQueries({
                // findAll sorts by name ascending. findAllForSRSDefinitionId joins through the
                // supportedProjections join table and uses distinct so each layer appears once in
                // the result.
                @NamedQuery(name="Layer.findById",
                            query="select m from Layer m where m.id = :anId"),
                @NamedQuery(name="Layer.findByName",
                            query="select m from Layer m where m.name = :aName"),
                @NamedQuery(name = "Layer.findByTitle",
                            query = "select m from Layer m where m.title = :aTitle"),
                @NamedQuery(name = "Layer.findAll",
                            query = "select m from Layer m order by m.name asc"),
                @NamedQuery(name = "Layer.findAllForSRSDefinitionId",
                            query = "select distinct l from Layer l inner join l.supportedProjections s where s.id = :anId")
                     })
@Entity
@Table(schema="public",
        name="layer")
@SequenceGenerator(name="hibernate_seq",
        schema="public",
        sequenceName="hibernate_sequence",
        allocationSize=1)
public class Layer extends PersistentObject
{
    private static final long serialVersionUID=-2018530158840994979L;

    @XmlElement(name = "Id")
    private Long id;

    @XmlElement(name="ServerDefinition",
            required=true)
    private ServerDefinition server;

    @XmlElement(name="Name",
            required=true)
    private String name;

    @XmlElement(name="Title",
            required=true)
    private String title;

    @XmlElement(name="Copyright")
    private String copyright;

    // Scale denominators start at 0 rather than null, so a new layer carries a number unless a
    // setter passes null.
    @XmlElement(name="MinScaleDenominator")
    private Integer minScaleDenominator = 0;

    @XmlElement(name="MaxScaleDenominator")
    private Integer maxScaleDenominator = 0;

    // The Boolean flags start false, and their is-getters also report a null as false.
    @XmlElement(name="BaseLayer",
            defaultValue="false")
    private Boolean baseLayer = false;

    @XmlElement(name="BaseGroup",
            defaultValue="false")
    private Boolean baseGroup = false;

    @XmlElement(name="RequestAsTiles",
                defaultValue="false")
    private Boolean requestAsTiles = false;

    @XmlElement(name="GeoFormatType",
            required=true)
    private GeoFormatType format;

    @XmlElement(name="MapViewBoundingBox")
    private MapViewBoundingBox layerExtents;

    // Starts true, yet isTransparent reports a null as false, so setting null changes the reported
    // value from true to false.
    @XmlElement(name="Transparent")
    private Boolean transparent= true;

    // Opacity starts fully opaque at 1.0f. Its getter returns the value as stored, null included.
    @XmlElement(name="DefaultLayerOpacity")
    private Float defaultLayerOpacity = 1.0f;

    @XmlElement(
            name="LayerTimeSupport",
            required=true)
    private LayerTimeSupport timeSupport;

    @XmlElement(name="GeoProcessing",
            required=true)
    private GeoProcessing geoOperations;

    // Styles are hidden from both XML and JSON output but still persist through the one-to-many
    // mapping on getLayerStyles.
    @XmlTransient
    @JsonIgnore
    private List<Style> layerStyles;

    @XmlElement(name="MapLegend",
                required=true)
    private MapLegend layerLegend;

    @XmlElement(name="Queryable",
            required=true)
    private Boolean queryable = false;

    @XmlElement(name="LayerType")
    private LayerType layerType;

    // Serialized as a SupportedProjections wrapper element holding one SRSDefinition element per
    // projection.
    @XmlElementWrapper(name="SupportedProjections")
    @XmlElement(name="SRSDefinition")
    private Set<SRSDefinition> supportedProjections;

    @XmlElement(name="QueryParametersString")
    private String queryParametersString;

    // The style list and projection set are created up front so the add and remove helpers,
    // asClientObject and newLayer can iterate and mutate them on a freshly built Layer without
    // null checks.
    public Layer()
    {
        super();
        setLayerStyles(new ArrayList<>());
        setSupportedProjections(new HashSet<>());
    }

    // The id stays null until the provider assigns it from hibernate_sequence. An allocationSize
    // of 1 means each insert takes the next sequence value.
    @Id
    @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="hibernate_seq")
    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id=id;
    }

    // Transient derived flag: false when no layer type is set, otherwise delegated to the type.
    // The two flags below follow the same pattern.
    @Transient
    public boolean isMarkerLayer()
    {
        return this.getLayerType() != null && this.getLayerType().isMarkerLayer();
    }

    @Transient
    public boolean isGoogleLayer() {
        return this.getLayerType() != null && this.getLayerType().isGoogleLayer();
    }

    @Transient
    public boolean isSupportedLayer() {
        return getLayerType() != null && getLayerType().isSupportedLayerType();
    }

    // Creates an empty ServerDefinition on first read, so this getter never returns null.
    // applyChangesFrom and modifyServerDefinition depend on that. Cascade ALL carries persist,
    // merge and remove through to the server definition.
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name="fk_server_def_id")
    public ServerDefinition getServer() {
        if (this.server == null) {
            this.server = new ServerDefinition();
        }
        return this.server;
    }

    public void setServer(ServerDefinition value) {
        this.server = value;
    }

    @Basic
    @Column(name="name")
    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // Returns false whenever this layer has no title, even when the argument is also null.
    public boolean hasTitle(String title)
    {
        return getTitle() != null && this.getTitle().equals(title);
    }

    @Basic
    @Column(name="title")
    public String getTitle() {
        return this.title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    @Basic
    @Column(name="min_scale_denom")
    public Integer getMinScaleDenominator() {
        return this.minScaleDenominator;
    }

    public void setMinScaleDenominator(Integer value) {
        this.minScaleDenominator = value;
    }

    @Basic
    @Column(name="max_scale_denom")
    public Integer getMaxScaleDenominator() {
        return this.maxScaleDenominator;
    }

    public void setMaxScaleDenominator(Integer value) {
        this.maxScaleDenominator = value;
    }

    @Basic
    @Column(name="is_base_layer")
    public Boolean isBaseLayer() {
        return this.baseLayer != null ? this.baseLayer :false;
    }

    public void setBaseLayer(Boolean value) {
        this.baseLayer = value;
    }

    @Basic
    @Column(name="is_base_group")
    public Boolean isBaseGroup() {
        return this.baseGroup != null ? this.baseGroup : false;
    }

    public void setBaseGroup(Boolean value) {
        this.baseGroup = value;
    }

    @Basic
    @Column(name="is_request_as_tiles")
    public Boolean isRequestAsTiles() {
        return this.requestAsTiles != null ? this.requestAsTiles : false;
    }

    public void setRequestAsTiles(Boolean value) {
        this.requestAsTiles = value;
    }

    // Cascades only persist and merge, never remove, so deleting a layer leaves the shared format
    // row in place. The layer type mapping below follows the same rule.
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(name="format_fk_geo_fm_type_id")
    public GeoFormatType getFormat() {
        return this.format;
    }

    public void setFormat(GeoFormatType value) {
        this.format = value;
    }

    // Cascade ALL: the extents box is persisted and removed together with the layer.
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name="mv_bbox_fk_b_box_id")
    public MapViewBoundingBox getLayerExtents() {
        return this.layerExtents;
    }

    public void setLayerExtents(MapViewBoundingBox value) {
        this.layerExtents = value;
    }

    @Basic
    @Column(name="is_transparent")
    public Boolean isTransparent() {
        return this.transparent != null ? this.transparent : false;
    }

    public void setTransparent(Boolean value) {
        this.transparent = value;
    }

    @Basic
    @Column(name="dflt_layer_opacity")
    public Float getDefaultLayerOpacity() {
        return this.defaultLayerOpacity;
    }

    public void setDefaultLayerOpacity(Float value) {
        this.defaultLayerOpacity = value;
    }

    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name="t_sprt_fk_layer_t_id")
    public LayerTimeSupport getTimeSupport() {
        return this.timeSupport;
    }

    public void setTimeSupport(LayerTimeSupport value) {
        this.timeSupport = value;
    }

    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name="fk_geo_proc_id")
    public GeoProcessing getGeoOperations() {
        return this.geoOperations;
    }

    public void setGeoOperations(GeoProcessing value) {
        this.geoOperations = value;
    }

    // Sets both sides of the relation. The Style side owns it (mappedBy="layer"), so without
    // setLayer the style's foreign key would not point at this layer.
    public void addLayerStyle(Style aStyle) {
        getLayerStyles().add(aStyle);
        aStyle.setLayer(this);
    }

    // Unlinks the style on both sides, leaving its layer reference null.
    public void removeLayerStyle(Style aStyle)
    {
        getLayerStyles().remove(aStyle);
        aStyle.setLayer(null);
    }

    @OneToMany(mappedBy="layer",
            cascade = CascadeType.ALL)
    public List<Style> getLayerStyles() {
        return this.layerStyles;
    }

    public void setLayerStyles(List<Style> layerStyle) {
        this.layerStyles = layerStyle;
    }

    // Like getServer, creates an empty legend on first read, so asClientObject, applyChangesFrom
    // and modifyMapLegend always get an object to work on.
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name="fk_map_legend_id")
    public MapLegend getLayerLegend() {
        if (this.layerLegend == null) {
            this.layerLegend = new MapLegend();
        }
        return this.layerLegend;
    }

    public void setLayerLegend(MapLegend value) {
        this.layerLegend = value;
    }

    @Basic
    @Column(name="is_queryable")
    public Boolean isQueryable() {
        return this.queryable != null ? this.queryable : false;
    }

    public void setQueryable(Boolean value) {
        this.queryable = value;
    }

    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(name="fk_layer_type_id")
    public LayerType getLayerType() {
        return this.layerType;
    }

    public void setLayerType(LayerType layerType) {
        this.layerType = layerType;
    }

    @Basic
    @Column(name="copyright_value")
    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    // Set semantics: a projection already present, judged by SRSDefinition's equals and hashCode,
    // is not added again.
    public void addSupportedProjection(SRSDefinition supportedProjection)
    {
        getSupportedProjections().add(supportedProjection);
    }

    public void removeSupportedProjection(SRSDefinition supportedProjection)
    {
        getSupportedProjections().remove(supportedProjection);
    }

    // Returns the first projection whose isFor accepts the value, or null if none does. HashSet
    // iteration order is unspecified, so when several match, the one returned is not fixed.
    @Transient
    public SRSDefinition getSupportedProjectionFor(String projectionValue)
    {
        for(SRSDefinition tempCurrent : getSupportedProjections())
        {
            if(tempCurrent.isFor(projectionValue))
            {
                return tempCurrent;
            }
        }
        return null;
    }

    /**
     * @param newProjections the projections this Layer should support.
     * @return the Set of SRSDefinitions that were removed.
     */
    public Set<SRSDefinition> replaceExistingSRSDefinitionsWith(Set<SRSDefinition> newProjections)
    {
        // difference(a, b) yields the elements of b not in a. With current {A, B} and new {B, C},
        // the deleted set is {A} and the added set is {C}, leaving {B, C}, and {A} is returned.
        // Both sets are computed before any mutation because removing entries changes the current
        // set.
        Set<SRSDefinition> supportedProjectionsToBeDeleted =
                difference( newProjections, getSupportedProjections() );
        Set<SRSDefinition> supportedProjectionsToBeAdded =
                difference( getSupportedProjections(), newProjections );

        removeAllSupportedProjections( supportedProjectionsToBeDeleted );
        addAllSupportedProjections( supportedProjectionsToBeAdded );

        return supportedProjectionsToBeDeleted;
    }

    // Copies the second set before removing the first set's elements, so neither argument is
    // modified.
    protected Set<SRSDefinition> difference(Set<SRSDefinition> srsDefinitions1,
                                            Set<SRSDefinition> srsDefinitions2)
    {
        Set<SRSDefinition> srsDefinitions = new HashSet<>( srsDefinitions2 );
        srsDefinitions.removeAll( srsDefinitions1 );
        return srsDefinitions;
    }

    public void addAllSupportedProjections(Set<SRSDefinition> srsDefinitions)
    {
        for(SRSDefinition srsDefinition : srsDefinitions)
        {
            addSupportedProjection( srsDefinition );
        }
    }

    // Iterates over a copy so that passing the layer's own projection set does not throw
    // ConcurrentModificationException while entries are removed from it.
    public void removeAllSupportedProjections(Set<SRSDefinition> srsDefinitions)
    {
        for(SRSDefinition srsDefinition : new HashSet<>( srsDefinitions ))
        {
            removeSupportedProjection( srsDefinition );
        }
    }

    // Many-to-many through layer_srsdef_x. It cascades only persist and merge, so removing a layer
    // leaves the projection rows in place.
    @ManyToMany(targetEntity = SRSDefinition.class,
            cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinTable(name = "layer_srsdef_x",
            schema = "public",
            joinColumns = {
                    @JoinColumn(name = "fk_layer_id")
            },
            inverseJoinColumns = {
                    @JoinColumn(name = "fk_srsdef_id")
            })
    public Set<SRSDefinition> getSupportedProjections()
    {
        return supportedProjections;
    }

    public void setSupportedProjections(Set<SRSDefinition> supportedProjections)
    {
        this.supportedProjections = supportedProjections;
    }

    // Compares by projection value string, not entity identity, so a definition with the same
    // value but a different id counts as supported. A null projection or null value yields false.
    public boolean isSupported(SRSDefinition aProjection)
    {
        return aProjection != null && aProjection.getValue() != null
               && getSupportedProjectionValues().contains( aProjection.getValue() );
    }

    // Collects the value strings of all supported projections. Duplicates collapse, so the result
    // can be smaller than the projection set.
    @Transient
    protected Set<String> getSupportedProjectionValues()
    {
        Set<String> supportedProjections = new HashSet<>();

        for(SRSDefinition aDef : getSupportedProjections())
        {
            supportedProjections.add( aDef.getValue() );
        }

        return supportedProjections;
    }

    @Basic
    @Column(name="query_parameters_string")
    public String getQueryParametersString()
    {
        return queryParametersString;
    }

    public void setQueryParametersString(String queryParametersString)
    {
        this.queryParametersString=queryParametersString;
    }

    // Exposes the generated id as this entity's fundamental id. Marked transient so JPA does not
    // map it as a column.
    @Transient
    protected Object getFundamentalId()
    {
        return getId();
    }

    // Any object that is not a Layer, null included, is unequal. Otherwise only the titles are
    // compared.
    public boolean businessKeyEquality(PersistentObject persistentObject)
    {
        if( ! (persistentObject instanceof Layer) )
        {
            return false;
        }

        Layer another = (Layer)persistentObject;
        return businessKeyEquality( getTitle(), another.getTitle() );
    }

    @Transient
    protected int getBusinessKeyHashCode()
    {
        // The Title should be unique for Layers.
        if( getTitle() != null)
        {
            return getTitle().hashCode();
        }

        // A null title yields a new random value on each call, so the hash of an untitled layer is
        // not stable between calls.
        return random.nextInt();
    }

    /**
     *
     * @return a Layer used by the Clients.
     */
    public Layer asClientObject()
    {
        return asClientObject( true );
    }

    // Builds a new Layer. With keepIds false, this copy and every nested copy get null ids. The
    // Boolean flags are read through the null-to-false getters, so a null flag becomes false in
    // the copy. Copied styles are attached with addLayerStyle, so each points back at the new
    // layer.
    public Layer asClientObject(boolean keepIds)
    {
        Layer clientLayer = new Layer();

        if(keepIds)
        {
            clientLayer.setId( getId() );
        }
        else
        {
            clientLayer.setId( null );
        }

        clientLayer.setBaseGroup( isBaseGroup() );
        clientLayer.setBaseLayer( isBaseLayer() );
        clientLayer.setDefaultLayerOpacity( getDefaultLayerOpacity() );
        clientLayer.setMaxScaleDenominator( getMaxScaleDenominator() );
        clientLayer.setMinScaleDenominator( getMinScaleDenominator() );
        clientLayer.setName( getName() );
        clientLayer.setQueryable( isQueryable() );
        clientLayer.setRequestAsTiles( isRequestAsTiles() );
        clientLayer.setTitle( getTitle() );
        clientLayer.setTransparent( isTransparent() );
        clientLayer.setCopyright( getCopyright() );
        clientLayer.setQueryParametersString(getQueryParametersString());

        if(getLayerType() != null)
        {
            clientLayer.setLayerType( getLayerType().asClientObject( keepIds ) );
        }

        if(getFormat() != null)
        {
            clientLayer.setFormat( getFormat().asClientObject( keepIds ) );
        }

        if(getGeoOperations() != null)
        {
            clientLayer.setGeoOperations( getGeoOperations().asClientObject( keepIds ) );
        }

        if(getLayerExtents() != null)
        {
            clientLayer.setLayerExtents( getLayerExtents().asClientObject( keepIds ) );
        }

        // getLayerLegend creates a legend when none is set, so a legend is always copied. The same
        // holds for the server below.
        if(getLayerLegend() != null)
        {
            clientLayer.setLayerLegend( getLayerLegend().asClientObject( keepIds ) );
        }

        for(Style style : getLayerStyles())
        {
            clientLayer.addLayerStyle( style.asClientObject( keepIds ) );
        }

        if(getServer() != null)
        {
            clientLayer.setServer( getServer().asClientObject( keepIds ) );
        }

        if(getTimeSupport() !=null)
        {
            clientLayer.setTimeSupport( getTimeSupport().asClientObject( keepIds ) );
        }

        for(SRSDefinition srsDefinition : getSupportedProjections())
        {
            clientLayer.addSupportedProjection( srsDefinition.asClientObject( keepIds ) );
        }

        return clientLayer;
    }

    /**
     * Applies changes to this Layer, from a Layer used by the Client.
     * @param clientObject the clientObject that contains changes.
     */
    public void applyChangesFrom(Layer clientObject)
    {
        // Copies only the scalar fields and updates the server and legend in place. Layer type,
        // format, geo processing, extents, time support, styles and projections are left alone;
        // newLayer and applyChanges handle those.
        setBaseGroup( clientObject.isBaseGroup() );
        setBaseLayer( clientObject.isBaseLayer() );
        setDefaultLayerOpacity( clientObject.getDefaultLayerOpacity() );
        setMaxScaleDenominator( clientObject.getMaxScaleDenominator() );
        setMinScaleDenominator( clientObject.getMinScaleDenominator() );
        setName( clientObject.getName() );
        setQueryable( clientObject.isQueryable() );
        setRequestAsTiles( clientObject.isRequestAsTiles() );
        setTitle( clientObject.getTitle() );
        setTransparent( clientObject.isTransparent() );
        setCopyright( clientObject.getCopyright() );
        // getServer is lazy on both sides, so a client layer without a server still passes an
        // empty ServerDefinition rather than null. The same holds for the legend on the next line.
        getServer().applyChangesFrom( clientObject.getServer() );
        getLayerLegend().applyChangesFrom( clientObject.getLayerLegend() );
        setQueryParametersString( clientObject.getQueryParametersString() );
    }

    // The list parameters come in a different order here than in applyChanges. Layer type, format
    // and projections are looked up in the supplied lists so the new entity references those
    // instances rather than the client's copies. The server and legend first created lazily by
    // applyChangesFrom are replaced by freshly built ones further down.
    public static Layer newLayer(Layer clientLayer,
                                 List<GeoFormatType> formatTypeList,
                                 List<GeoService> geoServiceList,
                                 List<SRSDefinition> definitionList,
                                 List<LayerType> layerTypeList)
    {
        Layer layer = new Layer();
        layer.applyChangesFrom( clientLayer );

        if(clientLayer.getLayerType() != null)
        {
            layer.setLayerType(
                    clientLayer.getLayerType().findInList(
                            layerTypeList ) );
        }

        if(clientLayer.getFormat() != null)
        {
            layer.setFormat(
                    clientLayer.getFormat().findInList(
                            formatTypeList ) );
        }

        if(clientLayer.getGeoOperations() != null)
        {
            layer.setGeoOperations(
                    GeoProcessing.newGeoProcessing(
                            clientLayer.getGeoOperations() ) );
        }

        if(clientLayer.getLayerExtents() != null)
        {
            MapViewBoundingBox boundingBox = MapViewBoundingBox.newBoundingBox(clientLayer.getLayerExtents());
            boundingBox.createMapViewBoundingBoxRelationships(clientLayer.getLayerExtents(),
                                                              definitionList);
            layer.setLayerExtents( boundingBox );
        }

        // Always runs, because the client's getLayerLegend creates a legend when it has none.
        MapLegend legend = MapLegend.newMapLegend(clientLayer.getLayerLegend());
        legend.createMapLegendRelationships(clientLayer.getLayerLegend());
        layer.setLayerLegend(legend);

        // Each client style becomes a new Style linked to this layer, so none of the client's
        // Style instances are reused.
        for(Style clientStyle : clientLayer.getLayerStyles())
        {
            layer.createStyle(clientStyle);
        }

        ServerDefinition definition = ServerDefinition.newServerDefinition(clientLayer.getServer());
        definition.createServerDefinitionRelationships(clientLayer.getServer(),
                                                       geoServiceList);
        layer.setServer( definition );

        if(clientLayer.getTimeSupport() != null)
        {
            layer.setTimeSupport( LayerTimeSupport.newLayerTimeSupport(
                    clientLayer.getTimeSupport() ) );
        }

        // Each client projection is swapped for its counterpart from definitionList before it is
        // added.
        for(SRSDefinition clientProjection : clientLayer.getSupportedProjections())
        {
            layer.addSupportedProjection(
                    SRSDefinition.findInList(
                            definitionList,
                            clientProjection ) );
        }

        return layer;
    }

    // The style is linked to this layer first. Each of its style sources is then copied as a new
    // OnlineResourceType rather than reusing the client's instance.
    public void createStyle(Style clientStyle)
    {
        Style style = Style.newStyle( clientStyle );
        addLayerStyle( style );

        for(OnlineResourceType type : clientStyle.getStyleSource())
        {
            style.addStyleSource(
                    OnlineResourceType.newOnlineResourceType( type ) );
        }
    }

    // Updates this entity in place. Styles are not touched. A null layer type or format on the
    // client leaves the current value unchanged rather than clearing it.
    public void applyChanges(Layer clientLayer,
                             List<GeoFormatType> formatTypeList,
                             List<SRSDefinition> definitionList,
                             List<GeoService> geoServiceList,
                             List<LayerType> layerTypeList)
    {
        applyChangesFrom( clientLayer );

        if(clientLayer.getLayerType() != null)
        {
            setLayerType(
                    clientLayer.getLayerType().findInList(
                            layerTypeList ) );
        }

        modifyGeoProcessing( clientLayer );

        modifyTimeSupport( clientLayer );

        if(clientLayer.getFormat() != null)
        {
            setFormat(
                    clientLayer.getFormat().findInList(
                            formatTypeList ) );
        }

        modifyServerDefinition( clientLayer, geoServiceList );

        // Client projections are resolved to entries from definitionList before diffing, so the
        // set difference compares those instances rather than the client's copies.
        Set<SRSDefinition> newProjectionList =
                SRSDefinition.findSupportedProjectionsFrom(
                        clientLayer.getSupportedProjections(),
                        definitionList );

        // The set of removed definitions returned here is not used by this method.
        replaceExistingSRSDefinitionsWith( newProjectionList );

        modifyMapViewBoundingBox( clientLayer, definitionList );

        modifyMapLegend( clientLayer );
    }

    // A null on the client keeps the current processing. Otherwise the existing object is updated
    // in place, or a new one is built when there is none. The set call matters only for the newly
    // built case.
    protected void modifyGeoProcessing(Layer clientLayer)
    {
        GeoProcessing tempProcessing = getGeoOperations();

        if(clientLayer.getGeoOperations() != null)
        {
            if(tempProcessing != null)
            {
                tempProcessing.applyChangesFrom( clientLayer.getGeoOperations() );
            }
            else
            {
                tempProcessing = GeoProcessing.newGeoProcessing(
                        clientLayer.getGeoOperations() );
            }

            setGeoOperations( tempProcessing );
        }
    }

    // Same pattern as modifyGeoProcessing: a null on the client keeps the current value, an
    // existing object is updated in place, and a missing one is built new.
    protected void modifyTimeSupport(Layer clientLayer)
    {
        LayerTimeSupport tempTimeSupport = getTimeSupport();
        if(clientLayer.getTimeSupport() != null)
        {
            if(tempTimeSupport != null)
            {
                tempTimeSupport.applyChangesFrom( clientLayer.getTimeSupport() );
            }
            else
            {
                tempTimeSupport = LayerTimeSupport.newLayerTimeSupport(
                        clientLayer.getTimeSupport() );
            }

            setTimeSupport( tempTimeSupport );
        }
    }

    // The lazy getServer makes both calls safe when no server was set. applyChangesFrom has
    // already applied these server fields at the start of applyChanges; this step adds the
    // relationship update against geoServiceList.
    protected void modifyServerDefinition(Layer clientLayer,
                                          List<GeoService> geoServiceList)
    {
        getServer().applyChangesFrom( clientLayer.getServer() );

        getServer().modifyServerDefinitionRelationships(
                clientLayer.getServer(),
                geoServiceList );
    }

    // Without client extents the current box is kept. Otherwise the box is updated or created, and
    // in both cases its SRS is resolved from definitionList so it points at a listed definition
    // rather than the client's copy.
    protected void modifyMapViewBoundingBox(Layer clientLayer,
                                            List<SRSDefinition> definitionList)
    {
        if(clientLayer.getLayerExtents() != null)
        {
            MapViewBoundingBox box = getLayerExtents();

            if(box != null)
            {
                box.applyChangesFrom( clientLayer.getLayerExtents() );
            }
            else
            {
                box = MapViewBoundingBox.newBoundingBox(
                        clientLayer.getLayerExtents() );
                setLayerExtents( box );
            }

            SRSDefinition definition = SRSDefinition.findInList(
                    definitionList,
                    clientLayer.getLayerExtents().getSrs() );

            box.setSrs( definition );
        }
    }

    // Both getters are lazy, so this updates an existing or newly created legend in place.
    protected void modifyMapLegend(Layer clientLayer)
    {
        getLayerLegend().applyChangesFrom( clientLayer.getLayerLegend() );
    }

    // Content comparison reading the fields directly, not the lazy getters. It compares every
    // persisted field except id, layerStyles and queryParametersString. A null Boolean counts as
    // false, and a null object field matches only another null.
    public boolean isMatch(Layer other){

        if(other == null) {
            return false;
        }

        boolean boolVar = baseGroup == null ? false : baseGroup;
        boolean otherBoolVar = other.baseGroup == null ? false : other.baseGroup;
        if(boolVar != otherBoolVar) {
            return false;
        }
        boolVar = baseLayer == null ? false : baseLayer;
        otherBoolVar = other.baseLayer == null ? false : other.baseLayer;
        if(boolVar != otherBoolVar) {
            return false;
        }

        if(copyright == null) {
            if(other.copyright!=null) {
                return false;
            }
        }
        else if(!copyright.equals(other.copyright)) {
            return false;
        }

        // Float.equals makes NaN equal NaN and tells 0.0f apart from -0.0f, unlike ==.
        if(!areEquals(defaultLayerOpacity, other.defaultLayerOpacity)) {
            return false;
        }

        if(format == null) {
            if(other.format!=null) {
                return false;
            }
        }
        else if(!format.isMatch(other.format)) {
            return false;
        }

        if(geoOperations == null) {
            if(other.geoOperations!=null) {
                return false;
            }
        }
        else if( ! geoOperations.isMatch(other.geoOperations) ) {
            return false;
        }

        if(layerExtents == null) {
            if(other.layerExtents!=null) {
                return false;
            }
        }
        else if( ! layerExtents.isMatch(other.layerExtents) ) {
            return false;
        }

        if(layerLegend == null) {
            if(other.layerLegend!=null) {
                return false;
            }
        }
        else if( ! layerLegend.isMatch(other.layerLegend) ) {
            return false;
        }

        if(layerType == null) {
            if(other.layerType!=null) {
                return false;
            }
        }
        else if( ! layerType.isMatch(other.layerType) ) {
            return false;
        }

        if(maxScaleDenominator == null) {
            if(other.maxScaleDenominator!=null) {
                return false;
            }
        }
        else if(!maxScaleDenominator.equals(other.maxScaleDenominator)) {
            return false;
        }

        if(minScaleDenominator == null) {
            if(other.minScaleDenominator!=null) {
                return false;
            }
        }
        else if(!minScaleDenominator.equals(other.minScaleDenominator)) {
            return false;
        }

        if(name == null) {
            if(other.name!=null) {
                return false;
            }
        }
        else if(!name.equals(other.name)) {
            return false;
        }

        boolVar = queryable == null ? false : queryable;
        otherBoolVar = other.queryable == null ? false : other.queryable;
        if(boolVar != otherBoolVar) {
            return false;
        }

        boolVar = requestAsTiles == null ? false : requestAsTiles;
        otherBoolVar = other.requestAsTiles == null ? false : other.requestAsTiles;
        if(boolVar != otherBoolVar) {
            return false;
        }

        if(server == null) {
            if(other.server!=null) {
                return false;
            }
        }
        else if( ! server.isMatch(other.server) ) {
            return false;
        }

        // A null projection set matches only another null; otherwise the set matcher below
        // compares element by element.
        if(supportedProjections == null) {
            if(other.supportedProjections!=null) {
                return false;
            }
        }
        else if( ! isMatch(other.supportedProjections) ) {
            return false;
        }

        if(timeSupport == null) {
            if(other.timeSupport!=null) {
                return false;
            }
        }
        else if( ! timeSupport.isMatch(other.timeSupport) ) {
            return false;
        }

        if(title == null) {
            if(other.title!=null) {
                return false;
            }
        }
        else if(!title.equals(other.title)) {
            return false;
        }

        boolVar = transparent == null ? false : transparent;
        otherBoolVar = other.transparent == null ? false : other.transparent;
        if(boolVar != otherBoolVar) {
            return false;
        }

        return true;
    }

    // Requires equal sizes and a matching entry in this set for each element of the other set.
    // Pairing is not one-to-one: with this set {A, B} and the other {A1, A2}, where both A1 and A2
    // match A, the sizes are equal and each finds a partner, so the result is true. isMatch(Layer)
    // calls this only after checking this set is non-null.
    protected boolean isMatch(Set<SRSDefinition> otherSupportedProjections) {
        if( otherSupportedProjections == null) {
            return false;
        }
        if(otherSupportedProjections.size()!=this.supportedProjections.size()) {
            return false;
        }

        //Deep comparison using SRSDefinition.isMatch.
        for(SRSDefinition def: otherSupportedProjections) {
            //tracks whether this layer has a matching definition.
            boolean isFound = false;
            //for each element in the list check if the list has element with same projection.
            for(SRSDefinition thisDef: this.supportedProjections) {
                // The first match is enough, so the inner loop stops there.
                if(def.isMatch(thisDef)) {
                    isFound = true;
                    break;
                }
            }
            if(!isFound) {
                return false;
            }
        }

        return true;
    }

    @Override
    public String toString()
    {
        // Relies on each nested object's toString, including every style in the list.
        // queryParametersString is not included.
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
}
