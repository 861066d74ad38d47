/*
 * Defines a persisted, XML-bound record of one OGC service: its name, layer name, URL, update
 * interval, start minute and last current buffer, stored in the ogc_services table with ids drawn
 * from the shared hibernate_sequence. JAXB reads and writes the fields directly. JPA maps through
 * the annotated getters, because the @Id sits on getId. Identity for equality and hashing is the
 * pair of service name and layer name, with the id as a hash fallback. Copies flow through three
 * methods: asClientObject makes a full copy, applyChangesFrom overwrites everything except the id,
 * and newOgcServices combines both by taking the id and then the rest.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import com.landetia.vsoweb.client.model.PersistentObject;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ogcServices", propOrder = {
        "id",
        "comment",
        "serviceName",
        "serviceLayerName",
        "serviceURL",
        "serviceUpdateInterval",
        "serviceStartMinute",
        "lastCurrentBuffer"
})
@Entity
@Table(name = "ogc_services", schema = "public")
@SequenceGenerator(name = "hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1)
public class OgcServices extends PersistentObject {

    private static final long serialVersionUID = -4506122188822934977L;

    private Long id;
    private String comment;

    @XmlElement(required = true)
    private String serviceName;

    @XmlElement(required = true)
    private String serviceLayerName;

    @XmlElement(required = true)
    private String serviceURL;
    private Integer serviceUpdateInterval;
    private Integer serviceStartMinute;
    private Integer lastCurrentBuffer;

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    @Basic
    @Column(name = "ogc_comment")
    public String getComment() {
        return comment;
    }

    public void setComment(final String value) {
        this.comment = value;
    }

    @Basic
    @Column(name = "svc_name")
    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(final String value) {
        this.serviceName = value;
    }

    @Basic
    @Column(name = "svc_layer_name")
    public String getServiceLayerName() {
        return serviceLayerName;
    }

    public void setServiceLayerName(final String value) {
        this.serviceLayerName = value;
    }

    @Basic
    @Column(name = "svc_url")
    public String getServiceURL() {
        return serviceURL;
    }

    public void setServiceURL(final String value) {
        this.serviceURL = value;
    }

    @Basic
    @Column(name = "svc_update_interval")
    public Integer getServiceUpdateInterval() {
        return serviceUpdateInterval;
    }

    public void setServiceUpdateInterval(final Integer value) {
        this.serviceUpdateInterval = value;
    }

    @Basic
    @Column(name = "svc_strt_minute")
    public Integer getServiceStartMinute() {
        return serviceStartMinute;
    }

    public void setServiceStartMinute(final Integer value) {
        this.serviceStartMinute = value;
    }

    @Basic
    @Column(name = "svc_last_current_buf")
    public Integer getLastCurrentBuffer() {
        return lastCurrentBuffer;
    }

    public void setLastCurrentBuffer(final Integer value) {
        this.lastCurrentBuffer = value;
    }

    @Override
    @Transient
    protected Object getFundamentalId() {
        return getId();
    }

    @Override
    protected boolean businessKeyEquality(final PersistentObject persistentObject) {
        if ((persistentObject != null) && (persistentObject instanceof OgcServices)) {
            final OgcServices another = (OgcServices) persistentObject;
            // Only the name and layer name pair takes part in this comparison. URL, interval,
            // start minute, buffer and comment can differ between two instances without changing
            // the result.
            return businessKeyEquality(getServiceName(), another.getServiceName())
                    && businessKeyEquality(getServiceLayerName(), another.getServiceLayerName());
        }
        return false;
    }

    @Override
    @Transient
    protected int getBusinessKeyHashCode() {
        // The two string hashes are added, so swapping name and layer yields the same value. The
        // sum wraps silently on int overflow.
        int hashCode = 0;
        if (getServiceName() != null) {
            hashCode += getServiceName().hashCode();
        }
        if (getServiceLayerName() != null) {
            hashCode += getServiceLayerName().hashCode();
        }

        // The fallback to the id hash applies when both key parts are null. It also applies when
        // the two hashes happen to add up to exactly 0, for example h and -h.
        if (hashCode == 0) {
            hashCode = getIdHashCode();
        }
        return hashCode;
    }

    // Builds a new, separate instance carrying every field, the id included. The Strings and
    // Integers are immutable, so sharing the references is harmless.
    public OgcServices asClientObject() {
        final OgcServices ogcServices = new OgcServices();
        ogcServices.setId(getId());
        ogcServices.setComment(getComment());
        ogcServices.setServiceName(getServiceName());
        ogcServices.setServiceLayerName(getServiceLayerName());
        ogcServices.setServiceURL(getServiceURL());
        ogcServices.setServiceUpdateInterval(getServiceUpdateInterval());
        ogcServices.setServiceStartMinute(getServiceStartMinute());
        ogcServices.setLastCurrentBuffer(getLastCurrentBuffer());
        return ogcServices;
    }

    // Every field except the id is overwritten, so this instance keeps its persistent identity.
    // Nulls in the source replace existing values. A null argument throws NullPointerException on
    // the first getter call.
    public void applyChangesFrom(final OgcServices aClientObject) {
        setComment(aClientObject.getComment());
        setServiceName(aClientObject.getServiceName());
        setServiceLayerName(aClientObject.getServiceLayerName());
        setServiceURL(aClientObject.getServiceURL());
        setServiceUpdateInterval(aClientObject.getServiceUpdateInterval());
        setServiceStartMinute(aClientObject.getServiceStartMinute());
        setLastCurrentBuffer(aClientObject.getLastCurrentBuffer());
    }

    // Unlike applyChangesFrom alone, this also carries over the client's id, so the result can
    // represent an existing row rather than a fresh one.
    public static OgcServices newOgcServices(final OgcServices aClientObject) {
        final OgcServices ogcServices = new OgcServices();
        ogcServices.setId(aClientObject.getId());
        ogcServices.applyChangesFrom(aClientObject); // applies the rest of the fields
        return ogcServices;
    }
}
