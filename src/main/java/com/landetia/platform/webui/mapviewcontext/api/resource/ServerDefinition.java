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
 * A server definition.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServerDefinition", propOrder =
{
		"id",
		"onlineResource",
		"serverDefinitionVersion",
		"title"
})
@Entity
@Table(name = "server_definition", schema = "public")
@SequenceGenerator(name = "hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1)
public class ServerDefinition extends PersistentObject
{

	private static final long	serialVersionUID	= 6832892642610213708L;

	@XmlElement(name = "Id")
	private Long				id;

	@XmlElement(name = "OnlineResource", required = true)
	private OnlineResourceType	onlineResource;

	// Kept out of XML and JSON. It travels only through the fk_geo_service_id join column.
	@XmlTransient
	@JsonIgnore
	private GeoService			service;

	@XmlElement(name = "ServerDefinitionVersion", required = true)
	private String				serverDefinitionVersion;

	@XmlElement(name = "Title")
	private String				title;

	/**
	 * @return
	 *         the id
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
	public Long getId()
	{
		return id;
	}

	/**
	 * @param id
	 *            id
	 */
	public void setId(Long id)
	{
		this.id = id;
	}

	/**
	 * @return
	 *         server def. ver
	 */
	@Basic
	@Column(name = "server_def_ver")
	public String getServerDefinitionVersion()
	{
		return serverDefinitionVersion;
	}

	/**
	 * @param serverDefinitionVersion
	 *            version
	 */
	public void setServerDefinitionVersion(String serverDefinitionVersion)
	{
		this.serverDefinitionVersion = serverDefinitionVersion;
	}

	/**
	 * Gets the value of the onlineResource property.
	 *
	 * @return 
	 * possible object is
	 *         {@link OnlineResourceType }
	 */
	@ManyToOne(cascade = CascadeType.ALL)
	@JoinColumn(name = "fk_oln_resc_type_id")
	public OnlineResourceType getOnlineResource()
	{
		// Creates the resource lazily, so this getter never returns null. Calling it also assigns
		// the new empty resource to the field, which changes what isMatch later sees.
		if (onlineResource == null)
		{
			onlineResource = new OnlineResourceType();
		}
		return onlineResource;
	}

	/**
	 * Sets the value of the onlineResource property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link OnlineResourceType }
	 */
	public void setOnlineResource(OnlineResourceType value)
	{
		this.onlineResource = value;
	}

	/**
	 * @return
	 *         the service
	 */
	@ManyToOne(cascade = {
			CascadeType.PERSIST,
			CascadeType.MERGE
	})
	@JoinColumn(name = "fk_geo_service_id")
	public GeoService getService()
	{
		// Cascade covers PERSIST and MERGE only, so removing this definition never removes the
		// linked GeoService row.
		return service;
	}

	/**
	 * @param value
	 *            service
	 */
	public void setService(GeoService value)
	{
		this.service = value;
	}

	/**
	 * @return
	 *         the title
	 */
	@Basic
	@Column(name = "title")
	public String getTitle()
	{
		return title;
	}

	/**
	 * @param value
	 *            the title
	 */
	public void setTitle(String value)
	{
		this.title = value;
	}

	@Override
	@Transient
	protected Object getFundamentalId()
	{
		return getId();
	}

	@Override
	protected boolean businessKeyEquality(PersistentObject persistentObject)
	{
		if(persistentObject != null && persistentObject instanceof ServerDefinition)
		{
			ServerDefinition another = (ServerDefinition) persistentObject;
			// The business key is the title alone. A definition without a title hashes by id.
			return businessKeyEquality(getTitle(), another.getTitle());
		}
		return false;
	}

	@Override
	@Transient
	protected int getBusinessKeyHashCode()
	{
		return getTitle() != null ? getTitle().hashCode() : getIdHashCode();
	}

	public ServerDefinition asClientObject()
	{
		return asClientObject(true);
	}

	public ServerDefinition asClientObject(boolean keepIds)
	{
		ServerDefinition clientObject = new ServerDefinition();
		if(keepIds)
		{
			clientObject.setId(getId());
		}
		else
		{
			clientObject.setId(null);
		}
		clientObject.setServerDefinitionVersion(getServerDefinitionVersion());
		clientObject.setTitle(getTitle());
		// getOnlineResource never returns null, so the copy always has a resource.
		clientObject.setOnlineResource(getOnlineResource().asClientObject(keepIds));
		if(getService() != null)
		{
			clientObject.setService(getService().asClientObject(keepIds));
		}
		return clientObject;
	}

	// Neither the id nor the service is copied. The service link changes only through the
	// relationship methods, which look it up in the stored service list.
	public void applyChangesFrom(ServerDefinition clientObject)
	{
		setServerDefinitionVersion(clientObject.getServerDefinitionVersion());
		setTitle(clientObject.getTitle());
		getOnlineResource().applyChangesFrom(clientObject.getOnlineResource());
	}

	public static ServerDefinition newServerDefinition(ServerDefinition clientObject)
	{
		ServerDefinition serverDefinition = new ServerDefinition();
		// Unlike newSRSDefinition, this keeps the client id.
		serverDefinition.setId(clientObject.getId());
		serverDefinition.applyChangesFrom(clientObject);
		return serverDefinition;
	}

	/**
	 * Creates the needed relationships of the server definition from a client server definition.
	 *
	 * @param clientDefinition
	 *            the client server definition
	 * @param serviceList
	 *            a list with the geo services stored in the database
	 */
	public void createServerDefinitionRelationships(ServerDefinition clientDefinition, List<GeoService> serviceList)
	{
		// Replaces the online resource with a new instance, where
		// modifyServerDefinitionRelationships merges into the existing one. When the client gives
		// no service, the current link is left as it is.
		setOnlineResource(OnlineResourceType.newOnlineResourceType(clientDefinition.getOnlineResource()));
		if(clientDefinition.getService() != null)
		{
			setService(clientDefinition.getService().findInList(serviceList));
		}
	}

	/**
	 * Modifies the relationships of the server definition to match those of a client server definition.
	 *
	 * @param clientDefinition
	 *            a server definition in client format
	 * @param serviceList
	 *            a list with the geo services stored in the database
	 */
	public void modifyServerDefinitionRelationships(ServerDefinition clientDefinition, List<GeoService> serviceList)
	{
		if(clientDefinition.getService() != null)
		{
			setService(clientDefinition.getService().findInList(serviceList));
		}
		getOnlineResource().applyChangesFrom(clientDefinition.getOnlineResource());
	}

	/**
	 * Compares this object to another and returns whether or not it is a match.
	 *
	 * @param other
	 *            the other object
	 * @return true if this object matches the other, false otherwise
	 */
	public boolean isMatch(ServerDefinition other)
	{
		if (other == null)
		{
			return false;
		}
		// Reads the field rather than the lazy getter, so a null resource and an empty one do not
		// match.
		if (this.onlineResource == null)
		{
			if (other.onlineResource != null)
			{
				return false;
			}
		}
		else if (!this.onlineResource.isMatch(other.onlineResource))
		{
			return false;
		}
		if (this.serverDefinitionVersion == null)
		{
			if (other.serverDefinitionVersion != null)
			{
				return false;
			}
		}
		else if (!this.serverDefinitionVersion.equals(other.serverDefinitionVersion))
		{
			return false;
		}
		if (this.service == null)
		{
			if (other.service != null)
			{
				return false;
			}
		}
		else if (!this.service.isMatch(other.service))
		{
			return false;
		}
		if (this.title == null)
		{
			if (other.title != null)
			{
				return false;
			}
		}
		else if (!this.title.equals(other.title))
		{
			return false;
		}
		return true;
	}
}
