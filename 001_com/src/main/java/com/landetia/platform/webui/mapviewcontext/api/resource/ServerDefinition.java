package com.landetia.platform.webui.mapviewcontext.api.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.landetia.vsoweb.client.model.PersistentObject;

import java.util.List;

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
 * <p>
 * Java class for ServerDefinition complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="ServerDefinition"&gt;
 *    &lt;complexContent&gt;
 *      &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *          &lt;sequence&gt;
 *              &lt;element name="Id" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/&gt;
 *              &lt;element name="OnlineResource" type="{http://relaxng.org/ns/structure/1.0}string" minOccurs="1"/&gt;
 *              &lt;element name="ServerDefinitionVersion" type="{http://relaxng.org/ns/structure/1.0}string" minOccurs="1"/&gt;
 *              &lt;element name="Title" type="{http://relaxng.org/ns/structure/1.0}string" minOccurs="0"/&gt;
 *          &lt;/sequence&gt;
 *      &lt;/restriction&gt;
 *    &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServerDefinition", propOrder = { "id", "onlineResource", "serverDefinitionVersion", "title" })
@Entity
@Table(name = "server_definition", schema = "public")
@SequenceGenerator(name = "hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1)
public class ServerDefinition extends PersistentObject {

    private static final long serialVersionUID = 6832892642610213708L;

    // JAXB reads these fields directly (FIELD access), while the JPA mapping sits on the getters,
    // so persistence goes through the accessors.
    @XmlElement(name = "Id")
    private Long id;
    @XmlElement(name = "OnlineResource", required = true)
    private OnlineResourceType onlineResource;
    // Kept out of XML and JSON, so a deserialized client object never carries a service.
    @XmlTransient
    @JsonIgnore
    private GeoService service;
    @XmlElement(name = "ServerDefinitionVersion", required = true)
    private String serverDefinitionVersion;
    @XmlElement(name = "Title")
    private String title;

    /**
     * Returns Id
     *
     * @return Long
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
    public Long getId() {
        return id;
    }

    /**
     * Sets the value of id
     *
     * @param value
     *            Allowed object is {@link Long }
     */
    public void setId(final Long value) {
        this.id = value;
    }

    @Basic
    @Column(name = "server_def_ver")
    public String getServerDefinitionVersion() {
        return serverDefinitionVersion;
    }

    public void setServerDefinitionVersion(final String value) {
        serverDefinitionVersion = value;
    }

    // JPA reads this property through the getter, so a definition stored without a resource gets
    // an empty one, which the ALL cascade persists. Removing the definition cascades removal to
    // the resource.
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "fk_oln_resc_type_id")
    public OnlineResourceType getOnlineResource() {
        // Never returns null. asClientObject, applyChangesFrom and the relationship methods all
        // call methods on the result without checking.
        if (onlineResource == null) {
            // instantiate new instead of returning null
            onlineResource = new OnlineResourceType();
        }
        return onlineResource;
    }

    public void setOnlineResource(final OnlineResourceType value) {
        this.onlineResource = value;
    }

    // Only persist and merge cascade, so removing a definition leaves its GeoService in place.
    @ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
    @JoinColumn(name = "fk_geo_service_id")
    public GeoService getService() {
        return service;
    }

    public void setService(final GeoService value) {
        this.service = value;
    }

    @Basic
    @Column(name = "title")
    public String getTitle() {
        return title;
    }

    public void setTitle(final String value) {
        this.title = value;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.landetia.vsoweb.client.model.PersistentObject#getFundamentalId()
     */
    @Override
    @Transient
    protected Object getFundamentalId() {
        return getId();
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.landetia.vsoweb.client.model.PersistentObject#businessKeyEquality(
     * com.landetia.vsoweb.client.model.PersistentObject)
     */
    @Override
    protected boolean businessKeyEquality(final PersistentObject persistentObj) {
        // Equality is by title alone. A subclass instance with the same title also matches.
        if (persistentObj != null && persistentObj instanceof ServerDefinition) {
            final ServerDefinition another = (ServerDefinition) persistentObj;
            return businessKeyEquality(getTitle(), another.getTitle());
        }
        return false;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.landetia.vsoweb.client.model.PersistentObject#getBusinessKeyHashCode()
     */
    @Override
    @Transient
    protected int getBusinessKeyHashCode() {
        int hashCode;
        // Hash on the title when one is set, matching title-based equality. Otherwise it falls
        // back to the id hash.
        if (getTitle() != null) {
            hashCode = getTitle().hashCode();
        } else {
            hashCode = getIdHashCode();
        }
        return hashCode;
    }

    /**
     * Converts this {@link ServerDefinition} to a cloned client object,
     * keeping the ids. The returned object also contains cloned
     * relationships.
     *
     * @return the cloned client {@link ServerDefinition}
     */
    public ServerDefinition asClientObject() {
        return asClientObject(true);
    }

    /**
     * Converts this {@link ServerDefinition} to a cloned client object. The
     * returned object also contains cloned relationships.
     *
     * @param cloneId
     *            whether ids are cloned
     *
     * @return the cloned client {@link ServerDefinition}
     */
    public ServerDefinition asClientObject(final boolean cloneId) {
        // The online resource is always cloned, because the getter creates one if it is missing.
        // The service is cloned only when set.
        ServerDefinition clientObject = new ServerDefinition();

        if (cloneId) {
            clientObject.setId(getId());
        } else {
            // With cloneId false, the copy and its cloned relationships carry no ids.
            clientObject.setId(null);
        }
        clientObject.setServerDefinitionVersion(getServerDefinitionVersion());
        clientObject.setTitle(getTitle());

        // This may create an empty online resource on this object as a side effect.
        clientObject.setOnlineResource(getOnlineResource().asClientObject(cloneId));

        if (getService() != null) {
            clientObject.setService(getService().asClientObject(cloneId));
        }

        return clientObject;
    }

    /**
     * add this & online resource changes by copying them from the given client
     * object. The id is not copied.
     *
     * @param clientObject
     */
    public void applyChangesFrom(final ServerDefinition clientObject) {
        // Neither id nor service is copied. The online resource is updated in place rather than
        // replaced. clientObject must not be null.
        setServerDefinitionVersion(clientObject.getServerDefinitionVersion());
        setTitle(clientObject.getTitle());
        getOnlineResource().applyChangesFrom(clientObject.getOnlineResource());
    }

    /**
     * Converts client objects to a new ServerDefinition with the client's id.
     *
     * @param clientObject
     *            the client ServerDefinition object to use.
     * @return the new ServerDefinition
     */
    public static ServerDefinition newServerDefinition(final ServerDefinition clientObject) {

        final ServerDefinition serverDefinition = new ServerDefinition();
        // The id is set first because applyChangesFrom never copies it. The service stays unset
        // until createServerDefinitionRelationships runs.
        serverDefinition.setId(clientObject.getId());
        serverDefinition.applyChangesFrom(clientObject);

        return serverDefinition;
    }

    /**
     * Create the online resource and service relationships from the given
     * client ServerDefinition.
     *
     * @param clientDefinition
     *            the client ServerDefinition to take the relationships from.
     * @param serviceList
     *            the GeoServices to consider.
     */
    public void createServerDefinitionRelationships(final ServerDefinition clientDefinition,
            final List<GeoService> serviceList) {

        // Replaces the online resource that applyChangesFrom created, with a new one built from
        // the client's.
        setOnlineResource(OnlineResourceType.newOnlineResourceType(clientDefinition.getOnlineResource()));

        if (clientDefinition.getService() != null) {
            // replace with the persistent instance from the list
            setService(clientDefinition.getService().findInList(serviceList));
        }
    }

    /**
     * Modify existing relationships between the persistent
     * {@link ServerDefinition} and the provided client object.
     *
     * @param clientDefinition
     *            client version of the {@link ServerDefinition} object.
     * @param serviceList
     *            the {@link GeoService} objects of interest.
     */
    public void modifyServerDefinitionRelationships(final ServerDefinition clientDefinition,
            final List<GeoService> serviceList) {

        // The service changes only when the client has one, so it cannot be cleared through this
        // method.
        if (clientDefinition.getService() != null) {
            // replace with the persistent instance from the list
            setService(clientDefinition.getService().findInList(serviceList));
        }

        // Unlike the create path, this keeps the existing resource instance and copies values into
        // it.
        getOnlineResource().applyChangesFrom(clientDefinition.getOnlineResource());
    }

    /**
     * Returns true if this Entity and the given other Entity have matching
     * online resource, version, service and title.
     *
     * @param other
     *            The other Entity to compare with.
     *
     * @return True if both entities match
     */
    public boolean isMatch(final ServerDefinition other) {

        // The id is not compared. Fields are read directly so that no empty online resource is
        // created.
        if (other == null) {
            return false;
        }

        // Two null resources match. A null on one side only does not.
        if (onlineResource == null) {
            if (other.onlineResource != null) {
                return false;
            }
        } else if (!onlineResource.isMatch(other.onlineResource)) {
            return false;
        }

        if (serverDefinitionVersion == null) {
            if (other.serverDefinitionVersion != null) {
                return false;
            }
        } else if (!serverDefinitionVersion.equals(other.serverDefinitionVersion)) {
            return false;
        }

        if (service == null) {
            if (other.service != null) {
                return false;
            }
        } else if (!service.isMatch(other.service)) {
            return false;
        }

        if (title == null) {
            if (other.title != null) {
                return false;
            }
        } else if (!title.equals(other.title)) {
            return false;
        }

        return true;
    }

}
