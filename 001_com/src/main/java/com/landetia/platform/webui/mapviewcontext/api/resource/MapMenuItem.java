/*
 * Maps a map menu item (title, order index, second-level flag, description) to the map_menu_item
 * table and to XML. Data flows in two directions. asClientObject copies an entity into a detached
 * instance, with or without its id. newMapMenuItem goes the other way, building a fresh entity
 * from a client instance through applyChangesFrom, so the id stays null for the sequence to fill.
 * findInList resolves a client item to a persisted one by title, and isMatch compares every non-id
 * value. For the identity hooks inherited from PersistentObject, the title is the business key and
 * the id hash is the fallback.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import com.landetia.vsoweb.client.model.PersistentObject;

import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MapMenuItem",
    propOrder = { "id", "menuItemTitle", "orderIndex", "secondLevel",
        "description" })
@Entity
@Table(name = "map_menu_item", schema = "public")
@NamedQueries({
    // findById expects the parameter anId. findAll returns every item sorted by title, ascending.
    @NamedQuery(name = "MapMenuItem.findById",
        query = "select m from MapMenuItem m where m.id = :anId"),
    @NamedQuery(name = "MapMenuItem.findAll",
        query = "select m from MapMenuItem m order by m.menuItemTitle asc") })
@SequenceGenerator(name = "hibernate_seq", schema = "public",
    sequenceName = "hibernate_sequence", allocationSize = 1)
public class MapMenuItem extends PersistentObject {
    /**
     * UID
     */
    private static final long serialVersionUID = 5918634153522506894L;

    // Any instance made with the no-arg constructor starts as not second level. applyChangesFrom
    // still copies whatever the client holds, including null.
    protected static final boolean DEFAULT_SECOND_LEVEL = false;

    @XmlElement(name = "Id")
    private Long id;
    @XmlElement(name = "MenuItemTitle", required = true)
    private String menuItemTitle;
    // The order index is required in XML, and its getter declares the column non-optional.
    @XmlElement(name = "OrderIndex", required = true)
    private Integer orderIndex;
    @XmlElement(name = "SecondLevel")
    private Boolean secondLevel = DEFAULT_SECOND_LEVEL;
    @XmlElement(name = "Description")
    private String description;

    // Ids come from the shared hibernate_sequence. With an allocationSize of 1, each insert draws
    // exactly one value.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE,
        generator = "hibernate_seq")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // optional = false declares the title mandatory to the persistence provider. This matters
    // because the title is also the business key.
    @Basic(optional = false)
    @Column(name = "menu_item_title")
    public String getMenuItemTitle() {
        return menuItemTitle;
    }

    public void setMenuItemTitle(String value) {
        this.menuItemTitle = value;
    }

    @Basic(optional = false)
    @Column(name = "order_index")
    public Integer getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
    }

    @Basic
    @Column(name = "is_second_level")
    public Boolean isSecondLevel() {
        return secondLevel;
    }

    public void setSecondLevel(Boolean secondLevel) {
        this.secondLevel = secondLevel;
    }

    @Basic
    @Column(name = "description")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    // @Transient keeps this hook from being mapped as a persistent property under property access.
    // It simply exposes the database id.
    @Override
    @Transient
    protected Object getFundamentalId() {
        return getId();
    }

    // Anything that is null or not a MapMenuItem is never equal. Otherwise only the titles are
    // compared, through the inherited two-argument helper.
    @Override
    protected boolean businessKeyEquality(PersistentObject persistentObject) {
        if (persistentObject == null
                || !(persistentObject instanceof MapMenuItem)) {
            return false;
        }

        MapMenuItem another = (MapMenuItem) persistentObject;

        return businessKeyEquality(another.getMenuItemTitle(),
            this.getMenuItemTitle());

    }

    @Override
    @Transient
    protected int getBusinessKeyHashCode() {
        // The value starts at the title's hash code. Example: a title of "Roads" gives
        // "Roads".hashCode().
        int hashCode = 0;
        if (this.getMenuItemTitle() != null) {
            hashCode += this.getMenuItemTitle().hashCode();
        }
        // The zero check covers both a null title and a title whose hash code happens to be 0.
        // Both fall back to the id-based hash.
        if (hashCode == 0) {
            hashCode = getIdHashCode();
        }
        return hashCode;
    }

    /**
     * Returns a XC version of this map menu item, ids are included.
     *
     * @return MapMenuItem instance
     */
    public MapMenuItem asClientObject() {
        return asClientObject(true);
    }

    /**
     * Returns a XC version of the object.
     *
     * @param keepIds if false, ids are not included in the instance
     * @return instance of MapMenuItem
     */
    public MapMenuItem asClientObject(boolean keepIds) {
        // The copy is a separate MapMenuItem instance, but it holds the same String, Integer and
        // Boolean references as this one.
        MapMenuItem mapMenuItem = new MapMenuItem();
        if (keepIds) {
            mapMenuItem.setId(getId());
        } else {
            // With keepIds false, the copy's id stays null, as on any freshly constructed
            // instance.
            mapMenuItem.setId(null);
        }
        mapMenuItem.setMenuItemTitle(getMenuItemTitle());
        mapMenuItem.setDescription(getDescription());
        mapMenuItem.setOrderIndex(getOrderIndex());
        mapMenuItem.setSecondLevel(isSecondLevel());

        return mapMenuItem;
    }

    /**
     * Applies changes from the XC version of MapMenuItem to this object.
     *
     * @param clientObject XC version of MapMenuItem
     */
    public void applyChangesFrom(MapMenuItem clientObject) {
        // Only the four value fields are copied, never the id, so this entity keeps its own
        // identity. A null clientObject throws a NullPointerException here.
        this.setMenuItemTitle(clientObject.getMenuItemTitle());
        this.setDescription(clientObject.getDescription());
        this.setOrderIndex(clientObject.getOrderIndex());
        this.setSecondLevel(clientObject.isSecondLevel());
    }

    /**
     * Creates an object instance for persistence from a XC version of
     * MapMenuItem.
     *
     * @param clientObject XC version of MapMenuItem
     * @return instance of MapMenuItem for persistence
     */
    public static MapMenuItem newMapMenuItem(MapMenuItem clientObject) {
        // No id is set, so the sequence generator assigns one when the entity is persisted.
        MapMenuItem mapMenuItem = new MapMenuItem();
        mapMenuItem.applyChangesFrom(clientObject);
        return mapMenuItem;
    }

    /**
     * The method finds a map menu item with the same title as provided in this
     * instance.
     *
     * @param mapMenuItemList list of available persisted map menu items
     * @return matched map menu item, null if not found
     */
    public MapMenuItem findInList(List<MapMenuItem> mapMenuItemList) {
        // This is a linear scan that returns the first match in list order, so among duplicate
        // titles the earliest wins. Entries with a null title are skipped, so a null title on this
        // instance never matches. A null list throws.
        for (MapMenuItem mapMenuItem : mapMenuItemList) {
            if (mapMenuItem.getMenuItemTitle() != null
                    && mapMenuItem.getMenuItemTitle()
                            .equals(this.getMenuItemTitle())) {
                return mapMenuItem;
            }
        }
        return null;
    }

    /**
     * Checks whether the given object has equal property values.
     *
     * @param other compared MapMenuItem instance
     * @return true if the instances have equal property values
     */
    public boolean isMatch(MapMenuItem other) {
        // The four values are compared pairwise, and two nulls count as equal. The id is ignored.
        // Example: with equal titles but descriptions null and "x", the check on description
        // returns false.
        if (other == null) {
            return false;
        }
        if (this.menuItemTitle == null) {
            if (other.menuItemTitle != null) {
                return false;
            }
        } else if (!menuItemTitle.equals(other.menuItemTitle)) {
            return false;
        }

        if (this.description == null) {
            if (other.description != null) {
                return false;
            }
        } else if (!description.equals(other.description)) {
            return false;
        }

        if (this.orderIndex == null) {
            if (other.orderIndex != null) {
                return false;
            }
        } else if (!orderIndex.equals(other.orderIndex)) {
            return false;
        }

        if (this.secondLevel == null) {
            if (other.secondLevel != null) {
                return false;
            }
        } else if (!secondLevel.equals(other.secondLevel)) {
            return false;
        }

        return true;
    }
}
