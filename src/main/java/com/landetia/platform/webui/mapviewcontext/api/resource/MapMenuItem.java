/*
 * Maps a titled, ordered entry of the map menu to the public.map_menu_item table and to XML.
 * Stored items are loaded by the named queries and copied out with asClientObject. They are
 * updated from client copies with applyChangesFrom or created with newMapMenuItem, which leaves
 * the id to the sequence. The title serves as business key for equality and hashing, findInList
 * pairs items by title, and isMatch compares every value but the id.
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
@XmlType(name = "MapMenuItem", propOrder = {
        "id",
        "menuItemTitle",
        "orderIndex",
        "secondLevel",
        "description"
})
@Entity
@Table(name = "map_menu_item", schema = "public")
@NamedQueries({
        @NamedQuery(name = "MapMenuItem.findById",
                query = "select m from MapMenuItem m where m.id = :anId"),
        @NamedQuery(name = "MapMenuItem.findAll", query = "select m from MapMenuItem m order by m.menuItemTitle asc")
})
@SequenceGenerator(name = "hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1)
public class MapMenuItem extends PersistentObject {

    private static final long serialVersionUID = 5918634153522506894L;

    protected static final boolean DEFAULT_SECOND_LEVEL = false;

    @XmlElement(name = "Id")
    private Long id;
    @XmlElement(name = "MenuItemTitle", required = true)
    private String menuItemTitle;
    @XmlElement(name = "OrderIndex", required = true)
    private Integer orderIndex;
    // Starts at DEFAULT_SECOND_LEVEL, so a newly constructed item is first-level (false) rather
    // than null until set otherwise.
    @XmlElement(name = "SecondLevel")
    private Boolean secondLevel = MapMenuItem.DEFAULT_SECOND_LEVEL;
    @XmlElement(name = "Description")
    private String description;

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // Title and order index are declared non-optional, so an item needs both before it is
    // persisted.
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

    @Override
    @Transient
    protected Object getFundamentalId() {
        return getId();
    }

    // Titles are compared through PersistentObject's two-argument businessKeyEquality; an argument
    // that is null or not a MapMenuItem is unequal.
    @Override
    protected boolean businessKeyEquality(PersistentObject persistentObject) {
        if (persistentObject != null && persistentObject instanceof MapMenuItem) {
            MapMenuItem another = (MapMenuItem) persistentObject;
            return businessKeyEquality(another.getMenuItemTitle(), this.getMenuItemTitle());
        }
        else {
            return false;
        }
    }

    // Starts from 0 and adds the title's hash; if the sum is still 0, because the title is null or
    // its hash is 0, the id hash is used instead.
    @Override
    @Transient
    protected int getBusinessKeyHashCode() {
        int hashCode = 0;
        if (this.getMenuItemTitle() != null) {
            hashCode = hashCode + this.getMenuItemTitle().hashCode();
        }
        if (hashCode == 0) {
            hashCode = getIdHashCode();
        }
        return hashCode;
    }

    public MapMenuItem asClientObject() {
        return asClientObject(true);
    }

    // Copies title, description, order index and second-level flag; with keepIds false the copy's
    // id is null, so it can be saved as a new row.
    public MapMenuItem asClientObject(boolean keepIds) {
        MapMenuItem mapMenuItem = new MapMenuItem();
        if (keepIds) {
            mapMenuItem.setId(this.getId());
        }
        else {
            mapMenuItem.setId(null);
        }
        mapMenuItem.setMenuItemTitle(this.getMenuItemTitle());
        mapMenuItem.setDescription(this.getDescription());
        mapMenuItem.setOrderIndex(this.getOrderIndex());
        mapMenuItem.setSecondLevel(this.isSecondLevel());

        return mapMenuItem;
    }

    // Overwrites every field except the id from clientObject, which must not be null.
    public void applyChangesFrom(MapMenuItem clientObject) {
        this.setMenuItemTitle(clientObject.getMenuItemTitle());
        this.setDescription(clientObject.getDescription());
        this.setOrderIndex(clientObject.getOrderIndex());
        this.setSecondLevel(clientObject.isSecondLevel());
    }

    // The new item's id stays null, so the sequence assigns one on insert.
    public static MapMenuItem newMapMenuItem(MapMenuItem clientObject) {
        MapMenuItem mapMenuItem = new MapMenuItem();
        mapMenuItem.applyChangesFrom(clientObject);
        return mapMenuItem;
    }

    // Unlike MapExtent.findInList, this is an instance method: it returns the first list item
    // whose non-null title equals this item's title, or null, so an item with a null title finds
    // nothing.
    public MapMenuItem findInList(List<MapMenuItem> mapMenuItemList) {
        for (MapMenuItem mapMenuItem : mapMenuItemList) {
            if (mapMenuItem.getMenuItemTitle() != null &&
                    mapMenuItem.getMenuItemTitle().equals(this.getMenuItemTitle())) {
                return mapMenuItem;
            }
        }
        return null;
    }

    // Compares title, description, order index and second-level flag null-safely and ignores the
    // id. Values are compared with equals, so order indexes of 1000 and 1000 match even when held
    // in distinct Integer instances, where == could fail.
    public boolean isMatch(MapMenuItem other) {
        if (other == null) {
            return false;
        }
        if (this.menuItemTitle == null) {
            if (other.menuItemTitle != null) {
                return false;
            }
        }
        else if (!this.menuItemTitle.equals(other.menuItemTitle)) {
            return false;
        }
        if (this.description == null) {
            if (other.description != null) {
                return false;
            }
        }
        else if (!this.description.equals(other.description)) {
            return false;
        }
        if (this.orderIndex == null) {
            if (other.orderIndex != null) {
                return false;
            }
        }
        else if (!this.orderIndex.equals(other.orderIndex)) {
            return false;
        }
        if (this.secondLevel == null) {
            if (other.secondLevel != null) {
                return false;
            }
        }
        else if (!this.secondLevel.equals(other.secondLevel)) {
            return false;
        }
        return true;
    }

}
