/*
 * Joins one map view context to one layer as a JPA entity in table layer_usage. It carries how the
 * layer is shown there: visibility, opacity, a zoom range, a stacking level and up to two menu
 * items. The two-argument constructor and establishRelationship register the usage with the
 * context and set both references; destroyRelationships undoes that. Many getters simply forward
 * to the layer. Equality and hashing follow the layer. The copy methods carry only the plain
 * settings, so relationships are wired separately, as modifyMapMenuItemRelationship does for menu
 * items.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.landetia.vsoweb.client.model.PersistentObject;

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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Encapsulates the relationship between a MapViewContext and a Layer (where it is being used), with usage
 * settings such as visibility, opacity, zoom levels and z-level.<p/> The object graph is kept bidirectional:
 * establishing or destroying the relationship also updates the MapViewContext side.<p/> Layers associated with the
 * MapViewContext are presented with this additional LayerUsage association class, allowing layer manipulations to be
 * presented within the context of the map.
 *
 * @see Layer
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LayerUsage",
        propOrder = {
                "id",
                "visible",
                "layerOpacity",
                "minZoomLevel",
                "maxZoomLevel",
                "zLevel",
                "layer",
                "menuItem",
                "secondLevelMenuItem",
                "olLayerId"
        })
@Entity
@Table(name = "layer_usage", schema = "public")
@SequenceGenerator(name = "hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1)
public class LayerUsage extends PersistentObject {

    public LayerUsage() {
    }

    public LayerUsage(MapViewContext mapViewContext, Layer layer) {
        this();
        establishRelationship(mapViewContext, layer);
    }

    // The context receives this usage before the usage's own context and layer fields are set, so
    // addLayerUsage runs while those fields still hold their earlier values (null for a new
    // usage). mapViewContext must be non-null; layer may be null.
    public void establishRelationship(MapViewContext mapViewContext, Layer layer) {
        mapViewContext.addLayerUsage(this);
        setContext(mapViewContext);
        setLayer(layer);
    }

    // Removes the usage from its context only when one is set, then clears both references. A
    // second call finds no context and just clears them again.
    public void destroyRelationships() {
        if (getContext() != null) {
            getContext().removeLayerUsage(this);
        }
        setContext(null);
        setLayer(null);
    }

    private static final long serialVersionUID = 5813259657816493803L;

    // Defaults for a new usage: visible, fully opaque, zoom 0 through 16, stacking level 0.
    protected static final boolean DEFAULT_VISIBLE = true;
    protected static final float DEFAULT_LAYER_OPACITY = 1.0f;
    protected static final int DEFAULT_MIN_ZOOM_LEVEL = 0;
    protected static final int DEFAULT_MAX_ZOOM_LEVEL = 16;
    protected static final int DEFAULT_Z_LEVEL = 0;

    @XmlElement(name = "Id")
    private Long id;
    // A Boolean rather than a boolean, so it can hold null, for example after setVisible(null) or
    // when loaded from a row whose is_visible is null.
    @XmlElement(name = "Visible")
    private Boolean visible = DEFAULT_VISIBLE;

    @XmlElement(name = "LayerOpacity")
    private float layerOpacity = DEFAULT_LAYER_OPACITY;
    @XmlElement(name = "MinZoomLevel")
    private int minZoomLevel = DEFAULT_MIN_ZOOM_LEVEL;
    @XmlElement(name = "maxZoomLevel")
    private int maxZoomLevel = DEFAULT_MAX_ZOOM_LEVEL;
    /**
     * By default Z = 0
     */
    @XmlElement(name = "ZLevel")
    private int zLevel = DEFAULT_Z_LEVEL;

    @XmlElement(name = "Layer")
    private Layer layer;

    // Left out of XML and JSON, so a serialized usage carries no link back to its context.
    // toString likewise prints only the context's name.
    @XmlTransient
    @JsonIgnore
    private MapViewContext context;

    @XmlElement(name = "MapMenuItem")
    private MapMenuItem menuItem;

    @XmlElement(name = "SecondLevelMapMenuItem")
    private MapMenuItem secondLevelMenuItem;

    // Excluded from GWT RPC serialization. Its getter is marked transient, so it is not persisted
    // either, and none of the copy methods carry it over.
    @GwtTransient
    private String olLayerId;

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Basic
    @Column(name = "is_visible")
    public Boolean isVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    @Basic
    @Column(name = "layer_opacity")
    public float getLayerOpacity() {
        return layerOpacity;
    }

    public void setLayerOpacity(float layerOpacity) {
        this.layerOpacity = layerOpacity;
    }

    @Basic
    @Column(name = "min_zoom_level")
    public int getMinZoomLevel() {
        return minZoomLevel;
    }

    public void setMinZoomLevel(int minZoomLevel) {
        this.minZoomLevel = minZoomLevel;
    }

    @Basic
    @Column(name = "max_zoom_level")
    public int getMaxZoomLevel() {
        return maxZoomLevel;
    }

    public void setMaxZoomLevel(int maxZoomLevel) {
        this.maxZoomLevel = maxZoomLevel;
    }

    // Relies on Layer.equals, and answers false when this usage has no layer.
    @Transient
    public boolean isFor(Layer layer) {
        return getLayer() != null && getLayer().equals(layer);
    }

    public boolean isForLayerTitled(String layerTitle) {
        return getLayer() != null && getLayer().hasTitle(layerTitle);
    }

    // Persisting or merging a usage cascades to its layer. The context and menu item links below
    // have no cascade, so those objects are not saved along with the usage.
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(name = "fk_layer_id")
    public Layer getLayer() {
        return layer;
    }

    public void setLayer(Layer layer) {
        this.layer = layer;
    }

    @ManyToOne
    @JoinColumn(name = "fk_mapview_ctx_id")
    public MapViewContext getContext() {
        return context;
    }

    public void setContext(MapViewContext context) {
        this.context = context;
    }

    @Basic
    @Column(name = "z_level")
    public int getZLevel() {
        return zLevel;
    }

    public void setZLevel(int zLevel) {
        this.zLevel = zLevel;
    }

    @ManyToOne
    @JoinColumn(name = "fk_menu_item_id")
    public MapMenuItem getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(MapMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @ManyToOne
    @JoinColumn(name = "fk_second_level_menu_item_id")
    public MapMenuItem getSecondLevelMenuItem() {
        return secondLevelMenuItem;
    }

    public void setSecondLevelMenuItem(MapMenuItem secondLevelMenuItem) {
        this.secondLevelMenuItem = secondLevelMenuItem;
    }

    @Transient
    public boolean isMarkerLayer() {
        return getLayer() != null && getLayer().isMarkerLayer();
    }

    // This getter and the other forwarding getters without a null check need a layer: with none
    // they throw NullPointerException. The boolean checks answer false instead.
    @Transient
    public Set<SRSDefinition> getSupportedProjections() {
        return getLayer().getSupportedProjections();
    }

    @Transient
    public String getName() {
        return getLayer().getName();
    }

    @Transient
    public ServerDefinition getServer() {
        return getLayer().getServer();
    }

    @Transient
    public LayerTimeSupport getTimeSupport() {
        return getLayer().getTimeSupport();
    }

    @Transient
    public boolean isSupported(SRSDefinition aProjection) {
        return getLayer() != null && getLayer().isSupported(aProjection);
    }

    // Boxes the layer's answer as a Boolean, and gives false when there is no layer.
    @Transient
    public Boolean getIsBaseLayer() {
        return getLayer() != null && getLayer().isBaseLayer();
    }

    @Transient
    public Boolean isGoogleLayer() {
        return getLayer() != null && getLayer().isGoogleLayer();
    }

    @Transient
    public String getTitle() {
        return getLayer().getTitle();
    }

    @Transient
    public Boolean getTransparent() {
        return getLayer() != null && getLayer().isTransparent();
    }

    @Transient
    public GeoFormatType getFormat() {
        return getLayer().getFormat();
    }

    @Transient
    public SRSDefinition getSupportedProjectionFor(String aProjectionValue) {
        return getLayer().getSupportedProjectionFor(aProjectionValue);
    }

    @Transient
    public MapViewBoundingBox getLayerExtents() {
        return getLayer().getLayerExtents();
    }

    @Transient
    protected Object getFundamentalId() {
        return getId();
    }

    protected boolean businessKeyEquality(PersistentObject persistentObject) {
        if (persistentObject != null && persistentObject instanceof LayerUsage) {
            LayerUsage another = (LayerUsage) persistentObject;
            // Usages compare by their layer's business key. A usage without a layer equals no other usage.
            return getLayer() != null && getLayer().businessKeyEquality(another.getLayer());
        }
        return false;
    }

    // Follows the equality rule: usages of the same layer take the layer's hash code. A usage
    // without a layer gets a value from random.nextInt(), in keeping with it being equal to no
    // other usage.
    @Transient
    protected int getBusinessKeyHashCode() {
        int hashCode;
        if (getLayer() != null) {
            hashCode = getLayer().hashCode();
        } else {
            hashCode = random.nextInt();
        }
        return hashCode;
    }

    @Transient
    public String getOlLayerId() {
        return olLayerId;
    }

    public void setOlLayerId(String olLayerId) {
        this.olLayerId = olLayerId;
    }


    public LayerUsage asClientObject() {
        LayerUsage layerUsage = new LayerUsage();
        replicateToClientObject(layerUsage);
        return layerUsage;
    }

    // Same as the two-argument form with ids kept.
    public LayerUsage replicateToClientObject(LayerUsage clientLayerUsage) {
        return replicateToClientObject(clientLayerUsage, true);
    }

    // Writes the id (or null) and the five plain settings into the given object and returns it.
    // The target's layer, context, menu items and olLayerId stay as they were.
    public LayerUsage replicateToClientObject(LayerUsage clientLayerUsage, boolean keepIds) {
        if (keepIds) {
            clientLayerUsage.setId(getId());
        } else {
            clientLayerUsage.setId(null);
        }
        clientLayerUsage.setVisible(isVisible());
        clientLayerUsage.setLayerOpacity(getLayerOpacity());
        clientLayerUsage.setMaxZoomLevel(getMaxZoomLevel());
        clientLayerUsage.setMinZoomLevel(getMinZoomLevel());
        clientLayerUsage.setZLevel(getZLevel());
        return clientLayerUsage;
    }


    // Copies the same five settings as replicateToClientObject, but never the id or any
    // relationship.
    public void applyChangesFrom(LayerUsage clientLayerUsage) {
        setVisible(clientLayerUsage.isVisible());
        setLayerOpacity(clientLayerUsage.getLayerOpacity());
        setMaxZoomLevel(clientLayerUsage.getMaxZoomLevel());
        setMinZoomLevel(clientLayerUsage.getMinZoomLevel());
        setZLevel(clientLayerUsage.getZLevel());
    }

    /**
     * Creates a new LayerUsage with the Id and the plain fields of the client object. Relationships (layer, context,
     * menu items) are not copied.
     *
     * @param clientLayerUsage the LayerUsage to copy from
     * @return the fresh copy
     */


    public static LayerUsage newLayerUsage(LayerUsage clientLayerUsage) {
        LayerUsage layerUsage = new LayerUsage();
        layerUsage.setId(clientLayerUsage.getId());
        layerUsage.applyChangesFrom(clientLayerUsage);
        return layerUsage;
    }


    // Menu items are resolved through findInList against mapMenuItemList, so this usage points at
    // entries of that list rather than at the client's instances. The two levels treat null
    // differently: a null first-level item on the client leaves the current menu item unchanged,
    // while a null second-level item clears this usage's second-level item.
    public void modifyMapMenuItemRelationship(List<MapMenuItem> mapMenuItemList, LayerUsage clientLayerUsage) {
        if (clientLayerUsage.getMenuItem() != null)
            this.setMenuItem(clientLayerUsage.getMenuItem().findInList(mapMenuItemList));

        if (clientLayerUsage.getSecondLevelMenuItem() != null) {
            this.setSecondLevelMenuItem(clientLayerUsage.getSecondLevelMenuItem().findInList(mapMenuItemList));
        } else {
            this.setSecondLevelMenuItem(null);
        }
    }


    // The context appears only by its name, or as null when there is no context.
    @Override
    public String toString() {
        return "LayerUsage{" +
                "id=" + id +
                ", visible=" + visible +
                ", layerOpacity=" + layerOpacity +
                ", minZoomLevel=" + minZoomLevel +
                ", maxZoomLevel=" + maxZoomLevel +
                ", zLevel=" + zLevel +
                ", layer=" + layer +
                ", context=" + (context != null ? context.getName() : null) +
                ", menuItem=" + menuItem +
                ", secondLevelMenuItem=" + secondLevelMenuItem +
                ", olLayerId='" + olLayerId + '\'' +
                '}';
    }
}
