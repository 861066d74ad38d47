package com.landetia.platform.webui.mapviewcontext.api.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.landetia.vsoweb.client.model.PersistentObject;

import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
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
 * Is the many-to-many resolution table for Layers that appear in {@link MapViewContext}s. Contains
 * the additional data required, for a specific Layer to appear in a specific MapView.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LayerUsage", propOrder = { "id", "visible", "layerOpacity", "minZoomLevel",
                "maxZoomLevel", "zLevel", "layer", "menuItem", "secondLevelMenuItem", "olLayerId" })
@Entity
@Table(name = "layer_usage", schema = "public")
@SequenceGenerator(name = "hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1)
public class LayerUsage extends PersistentObject
{
    private static final long serialVersionUID = 5813259657816493803L;

    /**
     * Optional Loader/Progress for tracking load events.
     */
    public interface LoadEventConsumer
    {
        void onLoadStart();

        void onLoadEnd();

        void onTileError(String s);

        void onTileLoaded(String s);
    }

    // Defaults for a newly constructed usage: visible, fully opaque, zoom levels 0 to 16, and
    // drawn at z-level 0.
    protected static final boolean DEFAULT_VISIBLE = true;

    protected static final float DEFAULT_LAYER_OPACITY = 1.0f;

    protected static final int DEFAULT_MIN_ZOOM_LEVEL = 0;

    protected static final int DEFAULT_MAX_ZOOM_LEVEL = 16;

    protected static final int DEFAULT_Z_LEVEL = 0;

    @XmlElement(name = "Id")
    private Long id;

    // Boxed, so null can be stored through setVisible or read from the column. isVisible and the
    // copy methods pass a null through unchanged.
    @XmlElement(name = "Visible")
    private Boolean visible = DEFAULT_VISIBLE;

    @XmlElement(name = "LayerOpacity")
    private float layerOpacity = DEFAULT_LAYER_OPACITY;

    @XmlElement(name = "MinZoomLevel")
    private int minZoomLevel = DEFAULT_MIN_ZOOM_LEVEL;

    // This element name starts in lower case, unlike its siblings. Renaming it changes the XML
    // that clients read and write.
    @XmlElement(name = "maxZoomLevel")
    private int maxZoomLevel = DEFAULT_MAX_ZOOM_LEVEL;

    @XmlElement(name = "ZLevel")
    private int zLevel = DEFAULT_Z_LEVEL;

    @XmlElement(name = "Layer")
    private Layer layer;

    // Left out of XML and JSON, so a deserialized usage has no context until establishRelationship
    // sets one.
    @XmlTransient
    @JsonIgnore
    private MapViewContext context;

    @XmlElement(name = "MapMenuItem")
    private MapMenuItem menuItem;

    @XmlElement(name = "SecondLevelMapMenuItem")
    private MapMenuItem secondLevelMenuItem;

    // Not sent over GWT RPC and not persisted, since its getter is marked @Transient, but still
    // written to XML.
    @GwtTransient
    private String olLayerId;

    // Not persisted or serialized in any form. A copy received from elsewhere reports its events
    // to the no-op consumer.
    @XmlTransient
    @JsonIgnore
    @GwtTransient
    private LoadEventConsumer loadEventConsumer;

    // Non Operational / NOP Load Event Consumer (NULL-OBJECT PATTERN)
    private static LoadEventConsumer nopLoadEventConsumer = new LoadEventConsumer()
    {
        @Override
        public void onLoadStart()
        {
        }

        @Override
        public void onLoadEnd()
        {
        }

        @Override
        public void onTileError(String url)
        {
        }

        @Override
        public void onTileLoaded(String url)
        {
        }
    };

    public LayerUsage()
    {
        // No-op
    }

    public LayerUsage(MapViewContext mapViewContext, Layer layer)
    {
        this();
        establishRelationship(mapViewContext, layer);
    }

    public void establishRelationship(MapViewContext mapViewContext, Layer layer)
    {
        // Context and layer are set before the context receives this usage, so its layer-based
        // equality and hash are already final when it is added. The context must not be null.
        setContext(mapViewContext);
        setLayer(layer);
        mapViewContext.addLayerUsage(this);
    }

    public void destroyRelationships()
    {
        // Removal from the context happens before the layer is cleared, because equality and hash
        // derive from the layer. The layer itself is not notified.
        if (this.getContext() != null)
        {
            getContext().removeLayerUsage(this);
        }
        setContext(null);
        setLayer(null);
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

    @Basic
    @Column(name = "is_visible")
    public Boolean isVisible()
    {
        return visible;
    }

    public void setVisible(Boolean visible)
    {
        this.visible = visible;
    }

    @Basic
    @Column(name = "layer_opacity")
    public float getLayerOpacity()
    {
        return layerOpacity;
    }

    public void setLayerOpacity(float layerOpacity)
    {
        this.layerOpacity = layerOpacity;
    }

    @Basic
    @Column(name = "min_zoom_level")
    public int getMinZoomLevel()
    {
        return minZoomLevel;
    }

    public void setMinZoomLevel(int minZoomLevel)
    {
        this.minZoomLevel = minZoomLevel;
    }

    @Basic
    @Column(name = "max_zoom_level")
    public int getMaxZoomLevel()
    {
        return maxZoomLevel;
    }

    public void setMaxZoomLevel(int maxZoomLevel)
    {
        this.maxZoomLevel = maxZoomLevel;
    }

    @Transient
    public boolean isFor(Layer layer)
    {
        return getLayer() != null && getLayer().equals(layer);
    }

    /**
     * Checks if the LayerUsage is for a layer with the given title.
     *
     * @param layerTitle title of the layer.
     * @return true if the LayerUsage is indeed for the given title.
     */
    public boolean isForLayerTitled(String layerTitle)
    {
        return getLayer() != null && getLayer().hasTitle(layerTitle);
    }

    // Saving or merging a usage also saves or merges its layer. Removal does not cascade, and the
    // context and menu items are never cascaded.
    @ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
    @JoinColumn(name = "fk_layer_id")
    public Layer getLayer()
    {
        return layer;
    }

    public void setLayer(Layer theLayer)
    {
        this.layer = theLayer;
    }

    @ManyToOne
    @JoinColumn(name = "fk_mapview_ctx_id")
    public MapViewContext getContext()
    {
        return context;
    }

    public void setContext(MapViewContext theContext)
    {
        this.context = theContext;
    }

    @Basic
    @Column(name = "z_level")
    public int getZLevel()
    {
        return zLevel;
    }

    public void setZLevel(int zLevel)
    {
        this.zLevel = zLevel;
    }

    @ManyToOne
    @JoinColumn(name = "fk_menu_item_id")
    public MapMenuItem getMenuItem()
    {
        return menuItem;
    }

    public void setMenuItem(MapMenuItem menuItem)
    {
        this.menuItem = menuItem;
    }

    @ManyToOne
    @JoinColumn(name = "fk_second_level_menu_item_id")
    public MapMenuItem getSecondLevelMenuItem()
    {
        return secondLevelMenuItem;
    }

    public void setSecondLevelMenuItem(MapMenuItem secondLevelMenuItem)
    {
        this.secondLevelMenuItem = secondLevelMenuItem;
    }

    @Transient
    public Set<SRSDefinition> getSupportedProjections()
    {
        // These delegates need a layer and throw NullPointerException without one, while the
        // boolean queries return false instead.
        return getLayer().getSupportedProjections();
    }

    @Transient
    public String getName()
    {
        return getLayer().getName();
    }

    @Transient
    public ServerDefinition getServer()
    {
        return getLayer().getServer();
    }

    @Transient
    public LayerTimeSupport getTimeSupport()
    {
        return getLayer().getTimeSupport();
    }

    @Transient
    public boolean isSupported(SRSDefinition aProjection)
    {
        return getLayer() != null && getLayer().isSupported(aProjection);
    }

    @Transient
    public Boolean getIsBaseLayer()
    {
        // Never null despite the Boolean return type; without a layer it returns false.
        return getLayer() != null && getLayer().isBaseLayer();
    }

    @Transient
    public boolean isSupportedLayer()
    {
        return getLayer() != null && getLayer().isSupportedLayer();
    }

    @Transient
    public String getTitle()
    {
        return getLayer().getTitle();
    }

    @Transient
    public Boolean getTransparent()
    {
        return getLayer() != null && getLayer().isTransparent();
    }

    @Transient
    public GeoFormatType getFormat()
    {
        return getLayer().getFormat();
    }

    @Transient
    public SRSDefinition getSupportedProjectionFor(String aProjectionValue)
    {
        return getLayer().getSupportedProjectionFor(aProjectionValue);
    }

    @Transient
    public MapViewBoundingBox getLayerExtents()
    {
        return getLayer().getLayerExtents();
    }

    @Override
    @Transient
    protected Object getFundamentalId()
    {
        return getId();
    }

    /**
     * Gets the event consumer of load events for a layer usage.
     *
     * @return If there is no event consumer, Nop Event Consumer will be returned, otherwise the
     *         Event consumer itself . Never Null.
     */
    @Transient
    public @Nonnull LoadEventConsumer getLoadEventConsumer()
    {
        // Falls back to the shared no-op consumer, so callers can fire events without a null
        // check.
        return loadEventConsumer != null ? loadEventConsumer : nopLoadEventConsumer;
    }

    public void setLoadEventConsumer(LoadEventConsumer loadEventConsumer)
    {
        this.loadEventConsumer = loadEventConsumer;
    }

    @Override
    protected boolean businessKeyEquality(PersistentObject object)
    {
        if (object != null && object instanceof LayerUsage)
        {
            LayerUsage another = (LayerUsage) object;
            // Two usages are equal when their layers are equal by business key. The context is not
            // compared, so usages of one layer in two map views are equal. A usage without a layer
            // equals no other usage.
            return getLayer() != null && getLayer().businessKeyEquality(another.getLayer());
        }
        return false;
    }

    @Override
    @Transient
    protected int getBusinessKeyHashCode()
    {
        int hashCode;
        // The hash follows the layer to stay consistent with layer-based equality.
        if (getLayer() != null)
        {
            hashCode = getLayer().hashCode();
        }
        else
        {
            hashCode = random.nextInt();
        }
        return hashCode;
    }

    @Transient
    public String getOlLayerId()
    {
        return olLayerId;
    }

    public void setOlLayerId(String olLayerId)
    {
        this.olLayerId = olLayerId;
    }

    /**
     * Creates a new LayerUsage as a clone copy of this LayerUsage.
     *
     * @return new cloned usage.
     */
    public LayerUsage asClientObject()
    {
        // The copy carries only the id and the scalar display settings. Layer, context, menu
        // items, olLayerId and load consumer are left unset.
        LayerUsage allocLayerUsage = new LayerUsage();
        replicateToClientObject(allocLayerUsage);
        return allocLayerUsage;
    }

    /**
     * Replicates properties of this LayerUsage to the clientLayerUsage.
     *
     * @param clientLayerUsage to which the properties should be replicated.
     * @return the same client LayerUsage for chaining.
     */
    public LayerUsage replicateToClientObject(LayerUsage clientLayerUsage)
    {
        return replicateToClientObject(clientLayerUsage, true);
    }

    /**
     * Replicates properties of this LayerUsage to the clientLayerUsage with a parameter determining
     * if the IDs should be retained.
     *
     * @param clientLayerUsage to which the properties should be replicated.
     * @param keepIds indicates if the IDs should be replicated.
     * @return the same client LayerUsage for chaining.
     */
    public LayerUsage replicateToClientObject(LayerUsage clientLayerUsage, boolean keepIds)
    {
        if (keepIds)
        {
            clientLayerUsage.setId(getId());
        }
        else
        {
            clientLayerUsage.setId(null);
        }
        clientLayerUsage.setVisible(isVisible());
        clientLayerUsage.setLayerOpacity(getLayerOpacity());
        clientLayerUsage.setMaxZoomLevel(getMaxZoomLevel());
        clientLayerUsage.setMinZoomLevel(getMinZoomLevel());
        clientLayerUsage.setZLevel(getZLevel());
        return clientLayerUsage;
    }

    /**
     * Applies changed information from a LayerUsage provided from the client side.
     * <p>
     * Is expected, that the client object has been created by calling
     * {@link LayerUsage#asClientObject}, and is thus an exact clone of a previously fetched object.
     *
     * @param clientLayerUsage LayerUsage created by the client side.
     */
    public void applyChangesFrom(LayerUsage clientLayerUsage)
    {
        // Copies the scalar settings only. Id, layer, context and menu items stay as they are;
        // menu items are handled by modifyMapMenuItemRelationship.
        setVisible(clientLayerUsage.isVisible());
        setLayerOpacity(clientLayerUsage.getLayerOpacity());
        setMaxZoomLevel(clientLayerUsage.getMaxZoomLevel());
        setMinZoomLevel(clientLayerUsage.getMinZoomLevel());
        setZLevel(clientLayerUsage.getZLevel());
    }

    /**
     * Creates a new LayerUsage and applies changed information from a LayerUsage provided from the
     * client side.
     *
     * @param clientLayerUsage LayerUsage created by the client side.
     * @return new layerUsage object.
     */
    public static LayerUsage newLayerUsage(LayerUsage clientLayerUsage)
    {
        LayerUsage layerUsage = new LayerUsage();
        // The client's id is kept, but no layer, context or menu items are set on the new usage.
        layerUsage.setId(clientLayerUsage.getId());
        layerUsage.applyChangesFrom(clientLayerUsage);
        return layerUsage;
    }

    /**
     * Modifies the Menu Item links of this cloned LayerUsage by resolving and setting the proper
     * links from a collection of non-cloned MapMenuItems.
     *
     * @param mapMenuItemList non-cloned master menu item defs.
     * @param clientLayerUsage layer usage with references to cloned menu items.
     */
    public void modifyMapMenuItemRelationship(List<MapMenuItem> mapMenuItemList,
                    LayerUsage clientLayerUsage)
    {
        // A missing first-level item leaves the current one in place, while a missing second-level
        // item clears it. Each item is replaced by what findInList returns from the master list,
        // not by the client's clone.
        if (clientLayerUsage.getMenuItem() != null)
        {
            setMenuItem(clientLayerUsage.getMenuItem().findInList(mapMenuItemList));
        }
        if (clientLayerUsage.getSecondLevelMenuItem() != null)
        {
            setSecondLevelMenuItem(
                            clientLayerUsage.getSecondLevelMenuItem().findInList(mapMenuItemList));
        }
        else
        {
            setSecondLevelMenuItem(null);
        }

    }

    @Override
    public String toString()
    {
        // Only the context's name is printed rather than the whole context, which keeps the output
        // limited to this usage.
        return "LayerUsage{" + "id=" + id + ", visible=" + visible + ", layerOpacity="
                        + layerOpacity + ", minZoomLevel=" + minZoomLevel + ", maxZoomLevel="
                        + maxZoomLevel + ", zLevel=" + zLevel + ", layer=" + layer + ", context="
                        + (context != null ? context.getName() : null) + ", menuItem=" + menuItem
                        + ", secondLevelMenuItem=" + secondLevelMenuItem + ", olLayerId='"
                        + olLayerId + '\'' + '}';
    }
}
