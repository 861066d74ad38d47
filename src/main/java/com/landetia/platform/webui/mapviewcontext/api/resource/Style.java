/*
 * Persists a layer style as an ordered list of online resources linked through a join table, plus
 * a many-to-one reference to its layer. It has no business key, so its identity hash rests on the
 * generated id only. asClientObject deep-copies the style sources but not the layer.
 * applyChangesFrom does nothing, so newStyle carries over only the id.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import com.landetia.vsoweb.client.model.PersistentObject;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A style for a layer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Style", propOrder =
{
	"id",
	"styleSource",
	"layer"
})
@Entity
@Table(name = "map_style", schema = "public")
@SequenceGenerator(name = "hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1)
public class Style extends PersistentObject
{

	private static final long		serialVersionUID	= -7841894636284574891L;

	// Has no XmlElement, but with field access JAXB still binds it, under the element name id.
	private Long					id;

	@XmlElement(name = "StyleSource", required = true)
	private List<OnlineResourceType>	styleSource;

	// Bound by JAXB as element layer because of field access, and mapped by JPA through the
	// annotated getter.
	private Layer layer;

	/**
	 * Constructs a new style.
	 */
	public Style()
	{
		// Installs an empty list so add and remove work on a new instance; replacing it with null
		// through setStyleSource makes both throw NullPointerException.
		setStyleSource(new ArrayList<OnlineResourceType>());
	}

	/**
	 * @return the id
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
	 * @param aResourceType
	 *            the style source to add
	 */
	public void addStyleSource(OnlineResourceType aResourceType)
	{
		getStyleSource().add(aResourceType);
	}

	/**
	 * @param aResourceType
	 *            the style source to remove
	 */
	public void removeStyleSource(OnlineResourceType aResourceType)
	{
		// Uses OnlineResourceType equality and removes only the first equal entry.
		getStyleSource().remove(aResourceType);
	}

	/**
	 * @return the styleSource
	 */
	@OneToMany(targetEntity = OnlineResourceType.class, cascade = CascadeType.ALL)
	@JoinTable(name = "style_olnrtype_x", schema = "public", joinColumns =
		{
			@JoinColumn(name = "fk_style_id")
		}, inverseJoinColumns = @JoinColumn(name = "fk_onlrestype_id"))
	public List<OnlineResourceType> getStyleSource()
	{
		return styleSource;
	}

	/**
	 * @param styleSource
	 *            the style sources
	 */
	public void setStyleSource(List<OnlineResourceType> styleSource)
	{
		this.styleSource = styleSource;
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
		// No business key: returns false for any argument, even another Style holding the same
		// sources.
		return false;
	}

	@Override
	@Transient
	protected int getBusinessKeyHashCode()
	{
		// Hash comes from the id alone, matching the lack of a business key.
		return getIdHashCode();
	}

	@ManyToOne
	@JoinColumn(name = "fk_layer_id")
	public Layer getLayer()
	{
		return layer;
	}

	public void setLayer(Layer layer)
	{
		this.layer = layer;
	}

	public Style asClientObject()
	{
		return asClientObject(true);
	}

	// Each source is copied with the same keepIds flag; the layer is not copied, so the copy's
	// layer is null.
	public Style asClientObject(boolean keepIds)
	{
		Style clientObject = new Style();
		if(keepIds)
		{
			clientObject.setId(getId());
		}
		else
		{
			clientObject.setId(null);
		}
		for(OnlineResourceType source : getStyleSource())
		{
			clientObject.addStyleSource(source.asClientObject(keepIds));
		}
		return clientObject;
	}

	public void applyChangesFrom(Style clientObject)
	{
		//No need to apply changes
	}

	// Because applyChangesFrom is empty, the result keeps only the client id: it has an empty
	// source list and a null layer.
	public static Style newStyle(Style clientObject)
	{
		Style style = new Style();
		style.setId(clientObject.getId());
		style.applyChangesFrom(clientObject);
		return style;
	}
}
