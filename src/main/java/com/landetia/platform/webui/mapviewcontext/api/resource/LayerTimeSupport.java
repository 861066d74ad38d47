/*
 * Holds one layer's time settings as a JPA entity in table layer_time_support: which time
 * parameter it uses, whether it has reference-time support, a refresh rate, a real-time offset and
 * a metadata flag. It is also bound to XML through its fields. Equality and hashing use these five
 * values rather than the database id: businessKeyEquality hands off to isMatch, and the hash sums
 * the three numeric parts. asClientObject, applyChangesFrom and newLayerTimeSupport copy the five
 * values between a persistent instance and a detached one, and differ only in how they treat the
 * id.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import com.landetia.vsoweb.client.model.PersistentObject;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB-annotated POJO representing time support for a given layer. It contains info about
 * refresh / reference time support (if any), time parameter (if any), and real-time offset
 * (to simulate current time).
 * <p/>
 * @see Layer
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LayerTimeSupport",
        propOrder = {
                "id",
                "timeParameter",
                "referenceTimeSupport",
                "refreshRate",
                "realTimeOffset",
                "metadataEnabled"
        })
@Entity
@Table(name = "layer_time_support", schema = "public")
@SequenceGenerator(name = "hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1)
public class LayerTimeSupport extends PersistentObject {
    private static final long serialVersionUID = -5605053602128694346L;

    private Long id;
    // Starts as TimeParameter.NONE, so a freshly built instance fits the non-nullable
    // time_parameter column without a setter call.
    private TimeParameter timeParameter = TimeParameter.NONE;
    private boolean referenceTimeSupport;
    private int refreshRate;
    private int realTimeOffset;
    private boolean metadataEnabled;

    // JPA annotations sit on the getters, so the provider reads and writes state through these
    // accessors while JAXB uses the fields directly. The id comes from the shared
    // hibernate_sequence, one value per allocation.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // Stored as the enum's ordinal, so reordering or inserting TimeParameter constants changes
    // what existing rows mean.
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "time_parameter", nullable = false)
    public TimeParameter getTimeParameter() {
        return timeParameter;
    }

    public void setTimeParameter(TimeParameter value) {
        timeParameter = value;
    }

    @Basic
    @Column(name = "is_reference_time_support", nullable = false)
    public boolean isReferenceTimeSupport() {
        return referenceTimeSupport;
    }

    public void setReferenceTimeSupport(boolean value) {
        referenceTimeSupport = value;
    }

    @Basic
    @Column(name = "realtime_offset", nullable = false)
    public int getRealTimeOffset() {
        return realTimeOffset;
    }

    public void setRealTimeOffset(int realTimeOffset) {
        this.realTimeOffset = realTimeOffset;
    }

    @Basic
    @Column(name = "refresh_rate", nullable = false)
    public int getRefreshRate() {
        return refreshRate;
    }

    public void setRefreshRate(int value) {
        refreshRate = value;
    }

    /**
     * Whether time-dependent metadata is enabled for the layer.
     *
     * @return whether metadata is enabled or not
     */
    @Basic
    @Column(name = "is_metadata_enabled", nullable = false)
    public boolean isMetadataEnabled() {
        return metadataEnabled;
    }

    public void setMetadataEnabled(boolean timeSupportEnabled) {
        this.metadataEnabled = timeSupportEnabled;
    }

    // Returns the database id, which is null on an instance that was never persisted and never
    // given an id.
    @Transient
    protected Object getFundamentalId() {
        return getId();
    }

    // null or an object of any other type is unequal. Two LayerTimeSupport instances are equal
    // when isMatch finds all five values alike, whatever their ids.
    @Override
    protected boolean businessKeyEquality(PersistentObject persistentObject) {
        if (persistentObject != null && persistentObject instanceof LayerTimeSupport) {
            LayerTimeSupport another = (LayerTimeSupport) persistentObject;
            return isMatch(another);
        }
        return false;
    }

    @Override
    @Transient
    protected int getBusinessKeyHashCode() {
        // Sums the parameter's value, the refresh rate and the offset. For example, a refresh rate
        // of 60 with an offset of -60 adds nothing, leaving just the parameter's value. The two
        // boolean flags are left out, so instances that differ only in them collide but stay
        // unequal through isMatch. Int overflow simply wraps.
        int hashCode = getTimeParameter().getValue();
        hashCode += getRefreshRate();
        hashCode += getRealTimeOffset();
        // A sum of zero falls back to the parameter's ordinal.
        if (hashCode == 0) {
            hashCode = getTimeParameter().ordinal();
        }
        return hashCode;
    }

    public LayerTimeSupport asClientObject() {
        return asClientObject(true);
    }

    // With keepIds false the copy has a null id but the same five values, so it still matches this
    // instance under isMatch.
    public LayerTimeSupport asClientObject(boolean keepIds) {
        LayerTimeSupport clientObject = new LayerTimeSupport();
        if (keepIds) {
            clientObject.setId(getId());
        } else {
            clientObject.setId(null);
        }
        clientObject.setTimeParameter(getTimeParameter());
        clientObject.setReferenceTimeSupport(isReferenceTimeSupport());
        clientObject.setRefreshRate(getRefreshRate());
        clientObject.setRealTimeOffset(getRealTimeOffset());
        clientObject.setMetadataEnabled(isMetadataEnabled());
        return clientObject;
    }

    // Takes over the five values but leaves this instance's id untouched. clientObject must be
    // non-null.
    public void applyChangesFrom(LayerTimeSupport clientObject) {
        setTimeParameter(clientObject.getTimeParameter());
        setReferenceTimeSupport(clientObject.isReferenceTimeSupport());
        setRefreshRate(clientObject.getRefreshRate());
        setRealTimeOffset(clientObject.getRealTimeOffset());
        setMetadataEnabled(clientObject.isMetadataEnabled());
    }

    // Unlike applyChangesFrom, this also takes the client's id, so the result stands for the same
    // row when the client had one.
    public static LayerTimeSupport newLayerTimeSupport(LayerTimeSupport clientObject) {
        LayerTimeSupport layerTimeSupport = new LayerTimeSupport();
        layerTimeSupport.setId(clientObject.getId());
        layerTimeSupport.applyChangesFrom(clientObject);
        return layerTimeSupport;
    }

    // Compares every value field but never the id. The time parameter is compared by identity,
    // which is enough for enum constants.
    public boolean isMatch(LayerTimeSupport other) {
        if (other == null) {
            return false;
        }
        if (getRefreshRate() != other.getRefreshRate()) {
            return false;
        }
        if (getRealTimeOffset() != other.getRealTimeOffset()) {
            return false;
        }
        if (isMetadataEnabled() != other.isMetadataEnabled()) {
            return false;
        }
        if (getTimeParameter() != other.getTimeParameter()) {
            return false;
        }
        if (isReferenceTimeSupport() != other.isReferenceTimeSupport()) {
            return false;
        }
        return true;
    }
}
