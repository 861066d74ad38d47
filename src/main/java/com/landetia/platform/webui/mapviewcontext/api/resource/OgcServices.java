/*
 * JPA entity and JAXB type for an OGC service entry: a comment, a service name, layer name and
 * URL, and three integer settings. Instances are compared by service name together with layer
 * name, and the hash falls back to the id when neither name is set. asClientObject copies every
 * field, including the id, into a detached instance. newOgcServices does the reverse for a new
 * entity by copying the id and then applying all other fields through applyChangesFrom.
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

/**
 * <p>
 * Java class for ogcServices complex type.
 */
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
    // The three service strings are required elements in the XML schema; the id, comment and
    // integer fields are optional.
    @XmlElement(required = true)
    private String serviceName;
    @XmlElement(required = true)
    private String serviceLayerName;
    @XmlElement(required = true)
    private String serviceURL;
    private Integer serviceUpdateInterval;
    private Integer serviceStartMinute;
    private Integer lastCurrentBuffer;

	// The @Id on the getter gives property access, so the column annotations on the getters define
	// the mapping. Ids come one at a time from the sequence that MapViewGeneral also uses.
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
    @Basic
    @Column(name = "ogc_comment")
	public String getComment() {
		return comment;
	}

	public void setComment(String value) {
		this.comment = value;
	}

    @Basic
    @Column(name = "svc_name")
	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String value) {
		this.serviceName = value;
	}

    @Basic
    @Column(name = "svc_layer_name")
	public String getServiceLayerName() {
		return serviceLayerName;
	}

	public void setServiceLayerName(String value) {
		this.serviceLayerName = value;
	}

    @Basic
    @Column(name = "svc_url")
	public String getServiceURL() {
		return serviceURL;
	}

	public void setServiceURL(String value) {
		this.serviceURL = value;
	}

    @Basic
    @Column(name = "svc_update_interval")
	public Integer getServiceUpdateInterval() {
		return serviceUpdateInterval;
	}

	public void setServiceUpdateInterval(Integer value) {
		this.serviceUpdateInterval = value;
	}
	
    @Basic
    @Column(name = "svc_strt_minute")
	public Integer getServiceStartMinute() {
		return serviceStartMinute;
	}

	public void setServiceStartMinute(Integer value) {
		this.serviceStartMinute = value;
	}
	
    @Basic
    @Column(name = "svc_last_current_buf")
	public Integer getLastCurrentBuffer() {
		return lastCurrentBuffer;
	}

	public void setLastCurrentBuffer(Integer value) {
		this.lastCurrentBuffer = value;
	}

	// @Transient keeps this getter out of the property-access mapping.
	@Transient
	protected Object getFundamentalId() {
		return getId();
	}

	// Two entries match only if both the service name and the layer name match; a null argument or
	// an argument of another type gives false.
	protected boolean businessKeyEquality( PersistentObject aPO ) {
		boolean result = false;
		
		if ( aPO != null && aPO instanceof OgcServices ) {
			OgcServices that = (OgcServices)aPO;
			
			result = this.businessKeyEquality(this.getServiceName(), that.getServiceName());
			result = result &&
					this.businessKeyEquality(this.getServiceLayerName(), that.getServiceLayerName());
		}
		
		return result;
	}

	// Example: service name "a" (hash 97) and layer name "b" (hash 98) give 195. Only the name
	// that is set counts, and a sum that comes to exactly 0 also falls back to the id hash.
	// Objects equal under businessKeyEquality share both names, so they get the same hash.
	@Transient
	protected int getBusinessKeyHashCode() {
		// Sum of the business key hashes; falls back to the id hash when neither is set.
		int result = 0;
		
		if ( this.getServiceName() != null )
			result = result + this.getServiceName().hashCode();
		
		if ( this.getServiceLayerName() != null )
			result = result + this.getServiceLayerName().hashCode();
		
		if ( result == 0 )
			result = this.getIdHashCode();
		
		return result;
	}
	
	public OgcServices asClientObject() {
		OgcServices ogcServices = new OgcServices();
		
		ogcServices.setId( this.getId() );
		ogcServices.setComment( this.getComment() );
		ogcServices.setServiceName( this.getServiceName() );
		ogcServices.setServiceLayerName( this.getServiceLayerName() );
		ogcServices.setServiceURL( this.getServiceURL() );
		ogcServices.setServiceUpdateInterval( this.getServiceUpdateInterval() );
		ogcServices.setServiceStartMinute( this.getServiceStartMinute() );
		ogcServices.setLastCurrentBuffer( this.getLastCurrentBuffer() );
		
		return ogcServices;
	}
	
	// Copies every field except the id, so the target keeps its identity.
	public void applyChangesFrom( OgcServices aClientObject ) {
		this.setComment( aClientObject.getComment() );
		this.setServiceName( aClientObject.getServiceName() );
		this.setServiceLayerName( aClientObject.getServiceLayerName() );
		this.setServiceURL( aClientObject.getServiceURL() );
		this.setServiceUpdateInterval( aClientObject.getServiceUpdateInterval() );
		this.setServiceStartMinute( aClientObject.getServiceStartMinute() );
		this.setLastCurrentBuffer( aClientObject.getLastCurrentBuffer() );
	}
	
	// Keeps the client's id, which may be null for an entry not yet stored.
	public static OgcServices newOgcServices( OgcServices aClientObject ) {
		OgcServices ogcServices = new OgcServices();
		
		ogcServices.setId( aClientObject.getId() );
		ogcServices.applyChangesFrom(aClientObject);
		
		return ogcServices;		
	}
}
