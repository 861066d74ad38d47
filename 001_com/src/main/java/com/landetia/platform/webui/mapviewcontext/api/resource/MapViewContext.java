/*
 * Persists a map view context, a named map setup made of a general section, an ordered list of
 * layer usages and a set of map extents, and converts it to and from client copies. Adding,
 * listing and looking up layers all pass through isSupportedLayer, so those methods skip
 * unsupported layers. The replace methods work out what to drop and what to add by list or set
 * difference against the current state, apply both, and hand the dropped items back to the caller.
 * asClientObject walks the domain graph outward to build a detached copy. createMapViewContextFrom
 * goes the other way, rebuilding relations from a client copy by resolving its parts against lists
 * of domain objects that the caller supplies.
 */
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
 * propOrder fixes the order of the XML elements, and field access makes JAXB read the fields
 * directly. The sequence generator with allocationSize 1 takes each new id from hibernate_sequence
 * one at a time.
 */
@XmlRootElement(name = "MapViewContext")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MapViewContext", propOrder = {
        "id",
        "name",
        "general",
        "layerUsages",
        "mapExtents"
})
@Entity
@Table(name = "map_view_context", schema = "public")
@NamedQueries({
        // Each query is looked up by the string in name and binds its parameter through :anId or
        // :aName. findAllForLayerId starts from LayerUsage because a context reaches its layers
        // only through usages, and distinct folds a context that matches on several rows into one
        // result.
        @NamedQuery(name = "MapViewContext.findById",
                query = "select m from MapViewContext m where m.id = :anId"),

        @NamedQuery(name = "MapViewContext.findByName",
                query = "select m from MapViewContext m where m.name = :aName"),

        @NamedQuery(name = "MapViewContext.findAll",
                query = "select m from MapViewContext m order by m.name asc"),

        @NamedQuery(name = "MapViewContext.findAllForLayerId",
                query = "select distinct m from LayerUsage u inner join u.context m inner join u.layer l where l.id = :anId"),

        @NamedQuery(name = "MapViewContext.findAllForMapExtentId",
                query = "select distinct m from MapViewContext m inner join m.mapExtents s where s.id = :anId")
})
@SequenceGenerator(schema = "public",
        name = "hibernate_seq",
        sequenceName = "hibernate_sequence",
        allocationSize = 1)
public class MapViewContext extends PersistentObject {

    private static final long serialVersionUID = 9215123505633091488L;

    @XmlElement(name = "Name")
    private String name;

    @XmlElement(name = "Id")
    private Long id;

    @XmlElement(name = "MapViewGeneral", required = true)
    private MapViewGeneral general;

    // The wrapper groups the usages under one LayerUsages element. The mappedBy on the getter puts
    // ownership of the link on the LayerUsage side, through its context field.
    @XmlElementWrapper(name = "LayerUsages")
    @XmlElement(name = "LayerUsage", required = true)
    private List<LayerUsage> layerUsages;

    @XmlElementWrapper(name = "MapExtents")
    @XmlElement(name = "MapExtent")
    private Set<MapExtent> mapExtents;

    // Starts both collections empty so that add, remove and the loops below work on a new object
    // without null checks.
    public MapViewContext() {
        setLayerUsages(new ArrayList<LayerUsage>());
        setMapExtents(new HashSet<MapExtent>());
    }

    @Basic
    @Column(name = "name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // A null name never matches, even when aName is also null.
    @Transient
    public boolean isFor(String aName) {
        return getName() != null && getName().equals(aName);
    }

    // Because @Id sits on a getter, JPA uses property access for the whole entity, which is why
    // getter-shaped helpers such as getLayers carry @Transient.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // Delegates the search to the general section's projections. general must be set, since a null
    // general ends in a NullPointerException. Returns null when no definition matches aSRS.
    @Transient
    public SRSDefinition getSupportedProjectionFor(String aSRS) {
        for (SRSDefinition definition : getGeneral().getSupportedProjections()) {
            if (definition.isFor(aSRS)) {
                return definition;
            }
        }
        return null;
    }

    // Cascade ALL passes persist, merge and remove on to the general section, so removing a
    // context also removes its general section.
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "fk_mapview_gen_id")
    public MapViewGeneral getGeneral() {
        return general;
    }

    public void setGeneral(MapViewGeneral value) {
        general = value;
    }

    // Returns null for an unsupported layer; otherwise it builds a usage tied to this context and
    // the layer. This method itself does not touch layerUsages.
    public LayerUsage addLayer(Layer aLayer) {
        if (!aLayer.isSupportedLayer()) {
            return null;
        }

        LayerUsage layerUsage = new LayerUsage(this, aLayer);
        return layerUsage;
    }

    @OneToMany(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
    @JoinTable(
            name = "mvc_map_extent",
            schema = "public",
            joinColumns = @JoinColumn(name = "mvc_id", referencedColumnName = "id"),
            inverseJoinColumns = @JoinColumn(name = "map_extent_id", referencedColumnName = "id"))
    public Set<MapExtent> getMapExtents() {
        return mapExtents;
    }

    public void setMapExtents(Set<MapExtent> mapExtents) {
        this.mapExtents = mapExtents;
    }

    // Searches only supported layers, in usage order, and returns the first one whose title
    // matches, or null.
    @Transient
    public Layer getLayerTitled(String aTitle) {
        for (Layer layer : getLayers()) {
            if (layer.hasTitle(aTitle)) {
                return layer;
            }
        }
        return null;
    }

    // Keeps the input order but skips any layer that has no usage here or whose usage is
    // unsupported, so the result can be shorter than the input.
    @Transient
    protected List<LayerUsage> getLayerUsagesFor(List<Layer> layers) {
        List<LayerUsage> tempUsages = new ArrayList<LayerUsage>();
        for (Layer layer : layers) {
            LayerUsage layerUsage = getLayerUsageFor(layer);
            if (layerUsage != null && layerUsage.isSupportedLayer()) {
                tempUsages.add(layerUsage);
            }
        }
        return tempUsages;
    }

    // An unsupported layer yields null even when a usage for it exists.
    @Transient
    public LayerUsage getLayerUsageFor(Layer layer) {
        for (LayerUsage layerUsage : getLayerUsages()) {
            if (layerUsage.isFor(layer) && layer.isSupportedLayer()) {
                return layerUsage;
            }
        }
        return null;
    }

    @Transient
    public LayerUsage getLayerUsageForLayerTitled(String aTitle) {
        for (LayerUsage layerUsage : getLayerUsages()) {
            if (layerUsage.isForLayerTitled(aTitle) && layerUsage.isSupportedLayer()) {
                return layerUsage;
            }
        }
        return null;
    }

    // Unsupported usages are dropped without notice, so callers cannot rely on the list growing
    // after this call.
    public void addLayerUsage(LayerUsage aLayerUsage) {
        if (aLayerUsage.isSupportedLayer()) {
            getLayerUsages().add(aLayerUsage);
        }
    }

    public void removeLayerUsage(LayerUsage aLayerUsage) {
        getLayerUsages().remove(aLayerUsage);
    }

    // difference(a, b) is b minus a. The first call therefore gives current layers missing from
    // newLayers, and the second gives new layers not yet present. For current [A, B] and new [B,
    // C], A is removed, C is added and B is left alone. The usages of removed layers are gathered
    // before removal and returned to the caller.
    public List<LayerUsage> replaceExistingLayersWith(List<Layer> newLayers) {
        List<Layer> tempLayersToBeDeleted = difference(newLayers, getLayers());
        List<Layer> tempLayersToBeAdded = difference(getLayers(), newLayers);

        List<LayerUsage> tempLayerUsagesToBeDeleted = getLayerUsagesFor(tempLayersToBeDeleted);

        removeAllLayers(tempLayersToBeDeleted);
        addAllLayers(tempLayersToBeAdded);

        return tempLayerUsagesToBeDeleted;
    }

    public void removeAllLayers(List<Layer> layers) {
        // Iterates a copy so that the loop holds up if removal changes the list that was passed
        // in.
        for (Layer aLayer : new ArrayList<Layer>(layers)) {
            removeLayer(aLayer);
        }
    }

    // Unlinking is handed to the usage's destroyRelationships, and this method does not remove the
    // usage from layerUsages itself. A layer with no supported usage is ignored.
    public void removeLayer(Layer layer) {
        LayerUsage layerUsage = getLayerUsageFor(layer);
        if (layerUsage != null) {
            layerUsage.destroyRelationships();
        }
    }

    public void addAllLayers(List<Layer> layers) {
        for (Layer aLayer : layers) {
            addLayer(aLayer);
        }
    }

    // removeAll uses Layer equality and drops every matching entry from the copy of the second
    // list. Neither input list is changed.
    protected List<Layer> difference(List<Layer> components1, List<Layer> components2) {
        List<Layer> layers = new ArrayList<Layer>(components2);
        layers.removeAll(components1);
        return layers;
    }

    // Builds a new list on each call, so changes made to the result do not reach the context.
    @Transient
    public List<Layer> getLayers() {
        List<Layer> layers = new ArrayList<Layer>();
        for (LayerUsage layerUsage : getLayerUsages()) {
            if (layerUsage.isSupportedLayer()) {
                layers.add(layerUsage.getLayer());
            }
        }
        return layers;
    }

    @OneToMany(mappedBy = "context", cascade = { CascadeType.ALL })
    public List<LayerUsage> getLayerUsages() {
        return layerUsages;
    }

    public void setLayerUsages(List<LayerUsage> aLayer) {
        layerUsages = aLayer;
    }

    @Transient
    @Override
    protected Object getFundamentalId() {
        return getId();
    }

    @Override
    protected boolean businessKeyEquality(PersistentObject persistentObject) {
        if (persistentObject != null && (persistentObject instanceof MapViewContext)) {
            MapViewContext another = (MapViewContext) persistentObject;
            return businessKeyEquality(getName(), another.getName());
        }
        return false;
    }

    // Named contexts hash by name, in line with the name comparison in businessKeyEquality;
    // unnamed ones fall back to the id hash.
    @Transient
    @Override
    protected int getBusinessKeyHashCode() {
        if (getName() != null) {
            return getName().hashCode();
        }

        return getIdHashCode();
    }

    // Copies only the id and the name. The new object starts with empty usages and extents and
    // with no general section.
    public MapViewContext asClientObjectWithoutRelations() {
        MapViewContext clientContext = new MapViewContext();
        clientContext.setId(getId());
        clientContext.setName(getName());
        return clientContext;
    }

    public MapViewContext asClientObject() {
        return asClientObject(true);
    }

    // The id already copied by asClientObjectWithoutRelations is set again or cleared here, so
    // keepIds false gives a copy with no id at this level. Each supported layer is copied first,
    // and then its usage settings and menu items are replicated onto the new usage. A layer whose
    // copy is unsupported gets a null usage and is skipped.
    public MapViewContext asClientObject(boolean keepIds) {
        MapViewContext clientContext = asClientObjectWithoutRelations();

        if (keepIds) {
            clientContext.setId(getId());
        } else {
            clientContext.setId(null);
        }

        if (getGeneral() != null) {
            clientContext.setGeneral(getGeneral().asClientObject(keepIds));
        }

        for (Layer layer : getLayers()) {
            LayerUsage clientUsage = clientContext.addLayer(layer.asClientObject(keepIds));
            LayerUsage usage = getLayerUsageFor(layer);
            if (usage != null && clientUsage != null) {
                usage.replicateToClientObject(clientUsage, keepIds);
                if (usage.getMenuItem() != null) {
                    clientUsage.setMenuItem(usage.getMenuItem().asClientObject(keepIds));
                }
                if (usage.getSecondLevelMenuItem() != null) {
                    clientUsage.setSecondLevelMenuItem(usage.getSecondLevelMenuItem().asClientObject(keepIds));
                }
            }
        }

        // Extents are copied one by one into the copy's own set, each one with the same keepIds
        // choice.
        for (MapExtent mapExtent : getMapExtents()) {
            clientContext.getMapExtents().add(mapExtent.asClientObject(keepIds));
        }

        return clientContext;
    }

    // Only the name is taken over; the general section, usages and extents are left as they are.
    public void applyChangesFrom(MapViewContext clientObject) {
        setName(clientObject.getName());
    }

    // The client id is not copied, so the new context has a null id until one is generated.
    public static MapViewContext newMapViewContext(MapViewContext clientObject) {
        MapViewContext mapViewContext = new MapViewContext();
        mapViewContext.setName(clientObject.getName());
        return mapViewContext;

    }

    // Rebuilds a domain context from a client copy rather than reusing its nested objects. The
    // general section is rebuilt with projections resolved from definitionList. Each domain layer
    // gets a new usage whose settings come from the client usage with the same title. Menu items
    // and extents are swapped for their matches in menuItemList and extentList. A domain layer
    // with no client usage of that title keeps the usage's own settings.
    public static MapViewContext createMapViewContextFrom(MapViewContext clientMapViewContext,
            List<Layer> domainLayerList, List<SRSDefinition> definitionList, List<MapMenuItem> menuItemList,
            List<MapExtent> extentList) {
        MapViewContext context = newMapViewContext(clientMapViewContext);

        if (clientMapViewContext.getGeneral() != null) {
            MapViewGeneral general = MapViewGeneral.newMapViewGeneral(clientMapViewContext.getGeneral());
            MapViewGeneral.basicCreateMapGeneralRelationships(clientMapViewContext.getGeneral(), general,
                    definitionList);
            context.setGeneral(general);
        }

        for (Layer aLayer : domainLayerList) {
            LayerUsage layerUsage = context.addLayer(aLayer);
            LayerUsage clientLayerUsage = clientMapViewContext.getLayerUsageForLayerTitled(aLayer.getTitle());

            if (layerUsage != null && clientLayerUsage != null) {
                layerUsage.applyChangesFrom(clientLayerUsage);
                if (clientLayerUsage.getMenuItem() != null) {
                    layerUsage.setMenuItem(clientLayerUsage.getMenuItem().findInList(menuItemList));
                }
            }
        }

        for (MapExtent mapExtent : clientMapViewContext.getMapExtents()) {
            context.getMapExtents().add(MapExtent.findInList(extentList, mapExtent));
        }

        return context;
    }

    // Follows the same difference pattern as replaceExistingLayersWith: for current {E1, E2} and
    // new {E2, E3}, E1 is removed and returned while E3 is added. The returned set is separate
    // from the context's own set.
    public Set<MapExtent> replaceExistingMapExtentsWith(Set<MapExtent> newExtents) {
        Set<MapExtent> extentsToBeDeleted = difference(newExtents, getMapExtents());
        Set<MapExtent> extentsToBeAdded = difference(getMapExtents(), newExtents);

        removeAllExtents(extentsToBeDeleted);
        addAllExtents(extentsToBeAdded);

        return extentsToBeDeleted;
    }

    // Returns a copy of mapExtent2 minus mapExtent1, going by MapExtent equals and hashCode;
    // neither argument is changed.
    protected Set<MapExtent> difference(Set<MapExtent> mapExtent1, Set<MapExtent> mapExtent2) {
        Set<MapExtent> extentSet = new HashSet<MapExtent>(mapExtent2);
        extentSet.removeAll(mapExtent1);
        return extentSet;
    }

    public void addAllExtents(Set<MapExtent> extentSet) {
        for (MapExtent mapExtent : extentSet) {
            getMapExtents().add(mapExtent);
        }
    }

    // Iterating a copy lets callers pass getMapExtents() itself without a
    // ConcurrentModificationException.
    public void removeAllExtents(Set<MapExtent> extentSet) {
        for (MapExtent mapExtent : new HashSet<MapExtent>(extentSet)) {
            getMapExtents().remove(mapExtent);
        }
    }

    @Override
    public String toString() {
        return new StringBuilder().append("MapViewContext{")
                .append("name='")
                .append(name)
                .append('\'')
                .append(", id=")
                .append(id)
                .append(", general=")
                .append(general)
                .append(", layerUsages=")
                .append(layerUsages)
                .append(", mapExtents=")
                .append(mapExtents)
                .append('}')
                .toString();
    }

}
