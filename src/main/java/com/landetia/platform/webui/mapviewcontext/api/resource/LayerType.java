/*
 * Models one layer type as a small JPA entity in table layer_type whose only business data is a
 * string value such as wms, marker or google. XML binding is on the fields and persistence goes
 * through the getters. Named queries load one row by id, or all rows ordered by value. The value
 * drives everything: the isXxx checks compare it with the constants, equality and hashing use it,
 * and findInList and isMatch locate a matching type by it. asClientObject, applyChangesFrom and
 * newLayerType move the value, and in some cases the id, between instances.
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

/**
 * An enumerated type of the layer types.
 * <p/>
 * <ul>
 * <li> WMS -- services using the OpenGIS Web Mapping Service </li>
 * <li> MARKER -- marker layers </li>
 * <li> GOOGLE -- client-side Google layers </li>
 * </ul>
 * <p/>
 * Used to determine whether a Layer is a WMS or some other layer type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LayerType", propOrder = {
        "id",
        "value"
})
@Entity
@Table(name = "layer_type", schema = "public")
@NamedQueries({
        // findById expects the parameter anId; findAll sorts ascending by value.
        @NamedQuery(name = "LayerType.findById", query = "select m from LayerType m where m.id = :anId"),
        @NamedQuery(name = "LayerType.findAll", query = "select m from LayerType m order by m.value asc")
})
@SequenceGenerator(name = "hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1)
public class LayerType extends PersistentObject {
    private static final long serialVersionUID = 3273489137747596403L;

    /**
     * Load-time Values for LayerType Enumerated Class
     */
    public static final String WMS = "wms";
    public static final String MARKER = "marker";
    public static final String GOOGLE = "google";

    // Null-checked, so a type without a value answers false instead of throwing.
    @Transient
    public boolean isMarkerLayer() {
        return getValue() != null && getValue().equals(MARKER);
    }

    @Transient
    public boolean isGoogleLayer() {
        return getValue() != null && getValue().equals(GOOGLE);
    }

    @XmlElement(name = "Id")
    private Long id;
    @XmlElement(name = "Value", required = true)
    private String value;

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // Only the wms value counts as supported. Calling equals on the constant means a null value
    // answers false instead of throwing.
    @Transient
    public boolean isSupportedLayerType() {
        return WMS.equals(getValue());
    }

    // A null value never matches, even when aValue is null too. In isMatch, by contrast, two null
    // values are equal.
    @Transient
    public boolean isFor(String aValue) {
        return getValue() != null && getValue().equals(aValue);
    }

    @Basic
    @Column(name = "layertype_value")
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Transient
    protected Object getFundamentalId() {
        return getId();
    }

    // Compares the two values only, ignoring ids, through the inherited two-argument
    // businessKeyEquality.
    protected boolean businessKeyEquality(PersistentObject persistentObject) {
        if (persistentObject != null && persistentObject instanceof LayerType) {
            LayerType another = (LayerType) persistentObject;
            return businessKeyEquality(getValue(), another.getValue());
        }
        return false;
    }

    @Transient
    protected int getBusinessKeyHashCode() {
        // Uses the value's hash, so types with equal values hash alike. Only when the value is
        // null does it fall back to the inherited id-based hash.
        int hashCode;
        if (getValue() != null) {
            hashCode = getValue().hashCode();
        } else {
            hashCode = getIdHashCode();
        }
        return hashCode;
    }


    public LayerType asClientObject() {
        LayerType clientObject = new LayerType();
        clientObject.setId(getId());
        clientObject.setValue(getValue());
        return clientObject;
    }


    // keepIds true gives the same copy as the no-argument asClientObject; false leaves the id
    // null.
    public LayerType asClientObject(boolean keepIds) {
        LayerType clientObject = new LayerType();
        if (keepIds) {
            clientObject.setId(getId());
        } else {
            clientObject.setId(null);
        }
        clientObject.setValue(getValue());
        return clientObject;
    }


    // Only the value is taken over; the id stays as it is.
    public void applyChangesFrom(LayerType clientObject) {
        setValue(clientObject.getValue());
    }


    // The id is not copied, so the result has a null id even when the client object had one.
    public static LayerType newLayerType(LayerType clientObject) {
        LayerType layerType = new LayerType();
        layerType.applyChangesFrom(clientObject);
        return layerType;
    }

    /**
     * Looks for the entry in the given list whose value equals the value of <em>this</em> object.
     *
     * @param layerTypeList the current list of TYPEs (should be non-null)
     * @return the matching entry of the list, or null if no entry matches
     */


    protected LayerType findInList(List<LayerType> layerTypeList) {
        // Entries with a null value are skipped, and when several entries share a value the first
        // one wins. If this type's value is null, nothing can match and null is returned. A null
        // list throws NullPointerException from the loop.
        for (LayerType type : layerTypeList) {
            if (type.getValue() != null) {
                if (type.getValue().equals(getValue())) {
                    return type;
                }
            }
        }
        return null;
    }


    // Null-safe value comparison: two null values match, a single null does not. The id plays no
    // part.
    public boolean isMatch(LayerType other) {
        if (other == null)
            return false;
        if (value == null) {
            if (other.value != null)
                return false;
        } else if (!value.equals(other.value))
            return false;
        return true;
    }
}
