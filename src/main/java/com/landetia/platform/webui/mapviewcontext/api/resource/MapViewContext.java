package com.landetia.platform.webui.mapviewcontext.api.resource;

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
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Defines what the client application should display in terms of layers. A context contains a
 * {@link MapViewGeneral General}, a list of {@link LayerUsage LayerUsage} and a set of
 * {@link MapExtent MapExtent}s.
 */
@XmlRootElement(name = "MapViewContext")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MapViewContext", propOrder = { "id", "name", "general", "layerUsages", "mapExtents" })

@Entity
@Table(name = "map_view_context", schema = "public")

@NamedQueries({ @NamedQuery(name = "MapViewContext.findById",
                            query = "select m from MapViewContext m where m.id = :anId"),
                @NamedQuery(name = "MapViewContext.findByName",
                            query = "select m from MapViewContext m where m.name = :aName"),
                @NamedQuery(name = "MapViewContext.findAll",
                            query = "select m from MapViewContext m order by m.name asc"),
                @NamedQuery(
                	name = "MapViewContext.findAllForLayerId",
                	/* 
                	 * Selects from LayerUsage and joins back to its context, since the
                	 * layer is only reachable through the layer usages.
                	 */
                	query = "select distinct m from LayerUsage u " +
                	        "inner join u.context m " +
                        	"inner join u.layer l where l.id = :anId"
                	),
                @NamedQuery(
                	name = "MapViewContext.findAllForMapExtentId",
                	query = "select distinct m " + "from MapViewContext m " +
                        	"inner join m.mapExtents s " +
                        	"where s.id = :anId"
                	)
            }
)

@SequenceGenerator(name = "hibernate_seq",
                   schema = "public",
                   sequenceName = "hibernate_sequence",
                   allocationSize = 1)
public class MapViewContext extends PersistentObject
{    
    // Ids come from hibernate_sequence one value at a time, the same sequence MapViewBoundingBox
    // uses.
    private static final long serialVersionUID = 9215123505633091488L;

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append( "MapViewContext{" );
        builder.append( "name='" ).append( name ).append( '\'' );
        builder.append( ", id=" ).append( id );
        builder.append( ", general=" ).append( general );
        builder.append( ", layerUsages=" ).append( layerUsages );
        builder.append( ", mapExtents=" ).append( mapExtents );
        builder.append( '}' );
    
        return builder.toString();
    }

    @XmlElement(name = "Name")
    private String name;

    @XmlElement(name = "Id")
    private Long id;
	
    @XmlElement(name = "MapViewGeneral", required = true)
    private MapViewGeneral general;

    @XmlElementWrapper(name = "LayerUsages")
    @XmlElement(name = "LayerUsage", required = true)
    private List<LayerUsage> layerUsages;

    @XmlElementWrapper(name = "MapExtents")
    @XmlElement(name = "MapExtent")
    private Set<MapExtent> mapExtents;
    
    /**
     * Creates a context with empty layer usage and map extent collections.
     */
    public MapViewContext()
    {
        // A new context starts with empty, non-null collections, so the lookups below can iterate
        // at once. The setters can still replace them.
        setLayerUsages(new ArrayList<LayerUsage>());
        setMapExtents(new HashSet<MapExtent>());
    }
    
    @Basic
    @Column(name = "name")
    public String getName()
    {
        return name;
    }
    public void setName( String name )
    {
        this.name = name;
    }

    @Transient
    public boolean isFor(String aName)
    {
        // A context without a name never matches, even when aName is null.
        return(getName() != null && getName().equals(aName));
    }

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
    public Long getId()
    {
        return id;
    }

    public void setId( Long id )
    {
        this.id = id;
    }
    
    public boolean hasMarkerLayer()
    {
        for (LayerUsage layerUsage : getLayerUsages())
        {
            if (layerUsage.isMarkerLayer())
            {
                return true;
            }
        }
        
        return false;
    }

    /**
     * Answer one of my general section's supported projections if it
     * is for and matches the supplied projectionValue.
     * <p>
     * Otherwise answer <code>null</code>.
     * </p>
     * @param projectionValue The projection value, e.g. "EPSG:900913".
     * @return A {@link SRSDefinition SRSDefinition}.
     */
    @Transient
    public SRSDefinition getSupportedProjectionFor( String projectionValue )
    {
        // Requires a general section. The first definition that accepts the value wins.
        for ( SRSDefinition definition : getGeneral().getSupportedProjections() )
        {
            if ( definition.isFor( projectionValue ) )
            {
                return definition;
            }
        }
        
    	return null;
    }

    /**
     * The {@link MapViewGeneral MapViewGeneral} object for this context. 
     */
	@ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "fk_mapview_gen_id")
    public MapViewGeneral getGeneral()
    {
        return general;
    }
    public void setGeneral( MapViewGeneral value )
    {
        general = value;
    }

    /**
     * Adds a layer to the context by creating a layer usage to go with it.
     * @param aLayer The Layer to be added.
     * @return the {@link LayerUsage LayerUsage} matching the supplied layer.
     */
    public LayerUsage addLayer(Layer aLayer)
    {
        // Does not touch layerUsages itself. The returned usage is linked to this context only
        // through its constructor.
        return new LayerUsage(this, aLayer);
    }

    // The join table mvc_map_extent holds the link. Without REMOVE cascade, dropping an extent
    // from the set deletes only the join row, not the extent.
    @OneToMany(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
    @JoinTable(name = "mvc_map_extent",
               schema = "public",
               joinColumns = @JoinColumn(name = "mvc_id", referencedColumnName = "id"),
               inverseJoinColumns = @JoinColumn(name = "map_extent_id", referencedColumnName = "id"))
    public Set<MapExtent> getMapExtents()
    {
        return mapExtents;
    }
    
    public void setMapExtents(Set<MapExtent> mapExtents)
    {
        this.mapExtents = mapExtents;
    }
    
    /**
     * Answer the layer within my layers having the specified title.
     * @param title The layer title.
     * @return The layer or <code>null</code> of no such layer. 
     */
    @Transient
    public Layer getLayerTitled(String title)
    {
        for (Layer layer : getLayers())
        {
            if (layer.hasTitle(title))
            {
                return layer;
            }
        }
        
        return null;
    }

    /**
     * Gets the matching Layer Usages for the parameter layers. 
     * @param layers the layers use the list corresponding LayerUsage.
     * @return List of {@link LayerUsage LayerUsage} objects matching the supplied layers.
     */
    @Transient
    protected List<LayerUsage> getLayerUsagesFor(List<Layer> layers)
    {
        // Declare
        LayerUsage layerUsage;
        // Layers with no usage are skipped, so the result can be shorter than the input. Order
        // follows the input.
        List<LayerUsage> tempUsages;
        // Initialise
        tempUsages = new ArrayList<LayerUsage>();
        // Process
        for (Layer layer : layers)
        {
            layerUsage = getLayerUsageFor(layer);
            if(layerUsage != null)
            {
                tempUsages.add(layerUsage);
            }
        }
        // Answer
        return tempUsages;
    }

    /**
     * Answers the {@link LayerUsage LayerUsage} that exists in my {@link #getLayerUsages() layerUsages} for
     * the supplied layer.
     * <p>
     * Compares each layerUsage to find one using supplied layer.
     * </p>
     * @param layer The layer to find a layerUsage for. 
     * @return The corresponding LayerUsage from this context.
     */
    @Transient
    public LayerUsage getLayerUsageFor( Layer layer )
    {
        // The first usage for the layer wins. Answers null when none exists.
        for (LayerUsage layerUsage : getLayerUsages())
        {
            if (layerUsage.isFor(layer))
            {
                return layerUsage;
            }
        }
        
        return null;
    }

    /**
     * Answer the LayerUsage that references the first layer having the supplied title.
     * @see {@link #getLayerTitled(String)} if you want the layer instead.
     * @param layerTitle The title of the layer of the LayerUsage being requested.
     * @return The LayerUsage or <code>null</code> if none matching.
     */
    @Transient
    public LayerUsage getLayerUsageForLayerTitled(String layerTitle)
    {
        for ( LayerUsage layerUsage : getLayerUsages() )
        {
            if ( layerUsage.isForLayerTitled(layerTitle) )
            {
                return layerUsage;
            }
        }
        
        return null;
    }
    
    /**
     * Add the new layer usage.
     * @param layerUsage the LayerUsage to add
     */
    public void addLayerUsage(LayerUsage layerUsage)
    {
        getLayerUsages().add(layerUsage);
    }
    
    /**
     * Remove the layer usage.
     * @param layerUsage the LayerUsage to remove
     */
    public void removeLayerUsage(LayerUsage layerUsage)
    {
        getLayerUsages().remove(layerUsage);
    }

    /**
     * Replaces the context's existing layerUsages with the supplied layers. It takes the
     * difference to know which layer usages are no longer required so they may be removed,
     * and which layers need adding.
     * @param newLayers the new layers for the layerUsages.
     * @return List of which layerUsages were deleted
     */
    public List<LayerUsage> replaceExistingLayersWith(List<Layer> newLayers)
    {
        // Declare
        List<Layer> tempLayersToBeDeleted;
        // Both differences are taken before any change, because getLayers reflects the current
        // usages. Example: current [A, B], new [B, C] gives delete [A] and add [C].
        List<Layer> tempLayersToBeAdded;
        List<LayerUsage> tempLayerUsagesToBeDeleted;
        // Initialise
        tempLayersToBeDeleted = difference(newLayers, getLayers());
        tempLayersToBeAdded = difference(getLayers(), newLayers);
        // Collected before removal runs, so the caller receives the usages as they were found.
        tempLayerUsagesToBeDeleted = getLayerUsagesFor(tempLayersToBeDeleted);
        // Process
        removeAllLayers(tempLayersToBeDeleted);
        addAllLayers(tempLayersToBeAdded);
        // Answer
        return tempLayerUsagesToBeDeleted;
    }

    /**
     * Remove all layers within the supplied layer list.
     * @param layers The layer list to remove.
     */
    public void removeAllLayers( List<Layer> layers )
    {
        // Process
        for (Layer layer : new ArrayList<Layer>(layers))
        {
            // Iterates over a copy, so removal may alter the supplied list without breaking the
            // loop.
            removeLayer(layer);
        }
    }

    /**
     * Remove the LayerUsage that references the parameter layer.
     * @param layer The layer to remove.
     */
    public void removeLayer(Layer layer)
    {
        // Declare
        LayerUsage layerUsage;
        // Initialise
        layerUsage = getLayerUsageFor(layer);
        // Process
        if (layerUsage != null)
        {
            // A layer with no usage here is ignored.
            layerUsage.destroyRelationships();
        }
    }

    /**
     * Add all layers to the context, creating layer usages along the way.
     * @param layers The layers to add.
     */
    public void addAllLayers( List<Layer> layers )
    {
        // Process
        for (Layer layer : layers)
        {
            addLayer(layer);
        }
    }

    /**
     * Answer the set difference between the supplied lists, i.e. those in layers2 that are not in layers1.
     * @param layers1 The first layer list.
     * @param layers2 The second layer list.
     * @return The different layers in layers2 wrt layers1.
     */
    protected List<Layer> difference(List<Layer> layers1, List<Layer> layers2)
    {
        // Declare
        List<Layer> layers;
        // Initialise
        layers = new ArrayList<Layer>(layers2);
        // removeAll drops every element equal to one in layers1 and keeps the duplicates that
        // remain. Example: layers1 [A], layers2 [A, B, B] gives [B, B].
        layers.removeAll(layers1);
        // Answer
        return layers;
    }

    /**
     * Answers a copy of the layers referenced with my layerUsages.
     * <p>
     * Use {@link #getLayerUsages()} instead, for direct access.
     * </p>
     * @return new ArrayList<Layer> instance containing my layers.
     */
    @Transient
    public List<Layer> getLayers()
    {
        // Declare
        List<Layer> layers;
        // Initialise
        layers = new ArrayList<Layer>();
        // Process
        for ( LayerUsage layerUsage : getLayerUsages() )
        {
            // One entry per usage, in usage order. Two usages of the same layer give duplicates.
            layers.add(layerUsage.getLayer());
        }
        // Answer
        return layers;
    }

    // mappedBy makes LayerUsage.context the owning side. Changing only this list writes nothing to
    // the database. CascadeType.ALL also deletes the usages with the context.
    @OneToMany(mappedBy = "context", cascade = CascadeType.ALL)
    public List<LayerUsage> getLayerUsages()
    {
        return layerUsages;
    }

    public void setLayerUsages( List<LayerUsage> layer )
    {
        layerUsages = layer;
    }

        
    @Override
    @Transient
    protected Object getFundamentalId()
    {
        return getId();
    }

    /*  
     * Contexts are compared by name.
     */
    @Override
    protected boolean businessKeyEquality( PersistentObject persistentObject )
    {
        if ( persistentObject != null && persistentObject instanceof MapViewContext)
        {
            MapViewContext another = (MapViewContext)persistentObject;
            
            // Two contexts are business-equal when their names are equal.
            return businessKeyEquality(getName(), another.getName());
        }
        else
        {
            return false;
        }
    }

    @Override
    @Transient
    protected int getBusinessKeyHashCode()
    {
        // Name hash when named, so equal names give equal hashes. Falls back to the id hash when
        // the name is null.
        if (getName() != null)
        {
            return getName().hashCode();
        }
        else
        {
            return getIdHashCode();
        }
    }

    /**
     * Transforms a transient copy of this model object without associated objects of it for transmitting 
     * to the client application. The copy retains the ids of the objects being copied.
     * 
     * @see asClientObject()
     * 
     * @return {@link MapViewContext}
     */
    public MapViewContext asClientObjectWithoutRelations()
    {
        MapViewContext clientContext = new MapViewContext();

        // Id and name only. The copy's collections are the empty ones from the constructor, and it
        // has no general section.
        clientContext.setId(this.getId());
        clientContext.setName(this.getName());

        return clientContext;
    }

    /**
     * Transforms a transient copy of this model context for transmitting to the client application.
     * The copy retains the ids of the objects being copied.
     * 
     * @see asClientObject(boolean)
     * 
     * @return {@link MapViewContext} 
     */
    public MapViewContext asClientObject()
    {
        return asClientObject(true);
    }

    /**
     * Transforms a transient copy of this model context for transmitting to the client application.
     * If <code>keepIds</code> is <code>true</code> the copy retains the ids of the objects being copied.
     * 
     * @see asClientObject()
     * 
     * @param keepIds Signify which ids are used to copy the object.
     * @return {@link MapViewContext}
     */
    public MapViewContext asClientObject(boolean keepIds)
    {
        MapViewContext clientContext = asClientObjectWithoutRelations();

        // Overrides the id copied by asClientObjectWithoutRelations whenever keepIds is false.
        if ( keepIds )
        {
            clientContext.setId(this.getId());
        }
        else
        {
            clientContext.setId(null);
        }

        if ( getGeneral() != null )
        {
            clientContext.setGeneral( getGeneral().asClientObject( keepIds ) );
        }

        for ( Layer layer : getLayers() )
        {
            // The usage is looked up with the original layer, while the client usage is created
            // for its copy. Usage settings and menu items then go from one to the other.
            LayerUsage clientUsage = clientContext.addLayer( layer.asClientObject( keepIds ) );

            LayerUsage usage = getLayerUsageFor( layer );

            if ( usage != null && clientUsage != null )
            {
                usage.replicateToClientObject(clientUsage, keepIds);

                if ( usage.getMenuItem() != null )
                {
                    clientUsage.setMenuItem( usage.getMenuItem().asClientObject(keepIds) );
                }

                if ( usage.getSecondLevelMenuItem() != null )
                {
                    clientUsage.setSecondLevelMenuItem(usage.getSecondLevelMenuItem().asClientObject(keepIds));
                }
            }
        }

        for ( MapExtent mapExtent : getMapExtents() )
        {
            // Goes into the copy's HashSet, so extents whose copies are equal collapse into one.
            clientContext.getMapExtents().add(mapExtent.asClientObject(keepIds));
        }

        return clientContext;
    }
    
    /**
     * Applies any attributes supplied by the client application to this object.
     * @param clientObject The object created by/from the client application
     */
    public void applyChangesFrom(MapViewContext clientObject)
    {
        // Process
        setName(clientObject.getName());
    }

    /**
     * Returns a new instance of MapViewContext that has the attributes from a context object supplied by the client application.
     * @param clientObject The context object supplied by the client application.
     * @return {@link MapViewContext}
     */
    public static MapViewContext newMapViewContext(MapViewContext clientObject)
    {
        // Declare
        MapViewContext mapViewContext;
        // Initialise
        mapViewContext = new MapViewContext();
        // Process
        mapViewContext.setName(clientObject.getName());
        // Answer
        return mapViewContext;
    }
    
    /**
     * Creates a new MapViewContext and all the relevant relationships.
     * @param clientMapViewContext the context that comes from the client
     * @param domainLayerList A list of layers in the repository.
     * @param definitionList A list of the existing SRS in the repository.
     * @param menuItemList A list of the menu items in the repository.
     * @param extentList A list of the map extents in the repository.
     * @return {@link MapViewContext} 
     */
    public static MapViewContext createMapViewContextFrom(MapViewContext clientMapViewContext, 
                                                         List<Layer> domainLayerList, List<SRSDefinition> definitionList,
                                                         List<MapMenuItem> menuItemList, List<MapExtent> extentList)
    {
        // Declare
        MapViewContext context;
        MapViewGeneral general;
        LayerUsage layerUsage;
        LayerUsage clientLayerUsage;
        // Initialise
        context = newMapViewContext(clientMapViewContext);

        if ( clientMapViewContext.getGeneral() != null )
        {
            // instantiate MapViewGeneral
            general = MapViewGeneral.newMapViewGeneral(clientMapViewContext.getGeneral());
            // instantiate relationships
            MapViewGeneral.basicCreateMapGeneralRelationships(clientMapViewContext.getGeneral(), general, definitionList);
            // set general to mapViewContext
            context.setGeneral(general);
        }
        // instantiate Layer Usages
        // must fetch layer and corresponding Layer Usage
        for ( Layer layer : domainLayerList )
        {
            // must always create new layerUsage
            layerUsage = context.addLayer(layer);

            // Every domain layer needs a client usage whose layer has the same title. Otherwise
            // clientLayerUsage is null and the menu item check throws. The first match by title
            // wins.
            clientLayerUsage = clientMapViewContext.getLayerUsageForLayerTitled(layer.getTitle());
            // for configuration parameters
            layerUsage.applyChangesFrom(clientLayerUsage);

            // instantiate relationships
            // MenuItem optional for layerUsage
            if ( clientLayerUsage.getMenuItem() != null )
            {
                // Resolves the client's menu item to the instance in menuItemList.
                layerUsage.setMenuItem(clientLayerUsage.getMenuItem().findInList(menuItemList));
            }
        }
        // instantiate Map Extents
        for ( MapExtent mapExtent: clientMapViewContext.getMapExtents() )
        {
            // Each client extent is replaced by whatever findInList answers from extentList. The
            // set drops equal results.
            context.getMapExtents().add(MapExtent.findInList(extentList, mapExtent));
        }
        // Answer
        return context;
    }

    /**
     * Replaces the context's existing mapExtents with the supplied extents. It takes the
     * difference to know which map extents are no longer required so they may be removed,
     * and which extents need adding.
     * @param newExtents the new extents set that will replace the context's existing set.
     * @return Set<MapExtent> of which map extents were deleted.
     */
    public Set<MapExtent> replaceExistingMapExtentsWith(Set<MapExtent> newExtents)
    {
        // Declare
        Set<MapExtent> extentsToBeDeleted;
        // Example: current {X, Y}, new {Y, Z} gives delete {X} and add {Z}. Both are computed
        // before either collection changes.
        Set<MapExtent> extentsToBeAdded;
        // Initialise
        // Existing extents that are not among the new extents
        extentsToBeDeleted = difference(newExtents, getMapExtents());
        // New extents that are not among the existing extents
        extentsToBeAdded = difference(getMapExtents(), newExtents);
        // Process
        removeAllExtents(extentsToBeDeleted);
        addAllExtents(extentsToBeAdded);
        // Answer
        return extentsToBeDeleted;
    }

    /**
     * Answer the set difference between the supplied sets, i.e. those in mapExtent2 that are not in mapExtent1.
     * @param mapExtent1 The first extent set.
     * @param mapExtent2 The second extent set.
     * @return The different extents in mapExtent2 wrt mapExtent1.
     */
    protected Set<MapExtent> difference(Set<MapExtent> mapExtent1, Set<MapExtent> mapExtent2)
    {
        // Declare
        Set<MapExtent> extentSet;
        // Initialise
        extentSet = new HashSet<MapExtent>(mapExtent2);
        // Depends on MapExtent equals and hashCode.
        extentSet.removeAll(mapExtent1);
        // Answer
        return extentSet;
    }

    /**
     * Add all extents to the context.
     * @param extentSet The extents to add.
     */
    public void addAllExtents( Set<MapExtent> extentSet )
    {
        // Process
        for (MapExtent mapExtent : extentSet)
        {
            // The set ignores extents already present.
            getMapExtents().add(mapExtent);
        }
    }

    /**
     * Remove all extents in the supplied extent set.
     * @param extentSet The extent set to remove.
     */
    public void removeAllExtents( Set<MapExtent> extentSet )
    {
        // Process
        for (MapExtent mapExtent : new HashSet<MapExtent>(extentSet))
        {
            // Iterates over a copy, so the caller may pass getMapExtents() itself.
            getMapExtents().remove(mapExtent);
        }
    }
    
}
