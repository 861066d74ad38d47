/*
 * Persists one spatial reference system entry (its code value, display name, bounding box, extent
 * units and maximum resolution) as a JPA entity. JPA maps it through the annotated getters, while
 * JAXB binds the fields directly. The extent helpers read and write the four coordinates of the
 * held bounding box. asClientObject builds a detached copy, and applyChangesFrom copies client
 * values onto an existing entity; newSRSDefinition chains construction with applyChangesFrom.
 * findInList and findSupportedProjectionsFrom resolve client definitions to stored ones by their
 * value alone, the same key that business-key equality uses.
 */
package com.landetia.platform.webui.mapviewcontext.api.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.landetia.vsoweb.client.model.PersistentObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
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
 * A SRS definition.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SRSDefinition", propOrder =
{
		"id",
		"value",
		"displayName",
		"boundingBox",
		"units",
		"maxResolution"
})
@Entity
@Table(name = "srs_definition", schema = "public")
@NamedQueries(
{
	// Callers of findById must bind the parameter named anId; findAll returns rows sorted by
	// value, so list order is alphabetical by code.
	@NamedQuery(name = "SRSDefinition.findById", query = "select m from SRSDefinition m where m.id = :anId"),
	@NamedQuery(name = "SRSDefinition.findAll", query = "select m from SRSDefinition m order by m.value asc")
})
@SequenceGenerator(name = "hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1)
public class SRSDefinition extends PersistentObject
{

	private static final long	serialVersionUID	= -2210259178659047758L;

	// Default code that findInList looks for when it is given a null client definition.
	public static final String	EPSG_4326			= "EPSG:4326";

	public static final String	EPSG_900913			= "EPSG:900913";

	// Unmodifiable list of six unit names; calling add or remove on it throws
	// UnsupportedOperationException.
	public static final List<String>	AVAILABLE_UNITS = Collections.unmodifiableList(Arrays.asList("degrees", "m", "ft", "km", "mi", "inches"));

	@XmlElement(name = "Id")
	private Long				id;

	@XmlElement(name = "Value")
	private String				value;

	@XmlElement(name = "DisplayName")
	private String				displayName;

	// Created eagerly so the extent helpers work on a new instance; those helpers dereference the
	// box, so it must stay non-null while they are used.
	@XmlElement(name = "BoundingBox")
	private BoundingBox			boundingBox	= new BoundingBox();

	@XmlElement(name = "Units")
	private String				units;

	// Primitive, so an unset resolution reads as 0.0 rather than null.
	@XmlElement(name = "MaxResolution")
	private double				maxResolution;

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

	// Exact, case-sensitive match: with value "EPSG:4326", "EPSG:4326" matches but "epsg:4326"
	// does not; a null value matches nothing, not even a null argument.
	@Transient
	@JsonIgnore
	public boolean isFor(String aValue)
	{
		return getValue() != null && getValue().equals(aValue);
	}

	/**
	 * @return
	 *         the value
	 */
	@Basic
	@Column(name = "srs_def_value")
	public String getValue()
	{
		return value;
	}

	/**
	 * @param value
	 *            value
	 */
	public void setValue(String value)
	{
		this.value = value;
	}

	/**
	 * @return
	 *         the boundingBox
	 */
	@ManyToOne(cascade = CascadeType.ALL)
	@JoinColumn(name = "fk_bounding_box_id")
	public BoundingBox getBoundingBox()
	{
		return boundingBox;
	}

	/**
	 * @param boundingBox
	 *            boundingBox
	 */
	public void setBoundingBox(BoundingBox boundingBox)
	{
		this.boundingBox = boundingBox;
	}

	/**
	 * This is a helper method to get the minimum x.
	 *
	 * @return
	 *         the minimum x.
	 */
	@Transient
	@JsonIgnore
	public double getMinExtentX()
	{
		// Transient and JSON-ignored, so these extent accessors map no column and add no JSON
		// property; each one reads from or writes to the held bounding box.
		return getBoundingBox().getMinx();
	}

	/**
	 * @param minExtentX
	 *            x
	 */
	public void setMinExtentX(double minExtentX)
	{
		// Writes into the held box object in place; since the box is many-to-one, any other
		// definition holding the same instance sees the change.
		getBoundingBox().setMinx(minExtentX);
	}

	/**
	 * This is a helper method to get the minimum y.
	 *
	 * @return
	 *         the minimum y.
	 */
	@Transient
	@JsonIgnore
	public double getMinExtentY()
	{
		return getBoundingBox().getMiny();
	}

	/**
	 * @param minExtentY
	 *            y
	 */
	public void setMinExtentY(double minExtentY)
	{
		getBoundingBox().setMiny(minExtentY);
	}

	/**
	 * This is a helper method to get the maximum x.
	 *
	 * @return
	 *         the maximum x.
	 */
	@Transient
	@JsonIgnore
	public double getMaxExtentX()
	{
		return getBoundingBox().getMaxx();
	}

	/**
	 * @param maxExtentX
	 *            x
	 */
	public void setMaxExtentX(double maxExtentX)
	{
		getBoundingBox().setMaxx(maxExtentX);
	}

	/**
	 * This is a helper method to get the maximum y.
	 *
	 * @return
	 *         the maximum y.
	 */
	@Transient
	@JsonIgnore
	public double getMaxExtentY()
	{
		return getBoundingBox().getMaxy();
	}

	/**
	 * @param maxExtentY
	 *            y
	 */
	public void setMaxExtentY(double maxExtentY)
	{
		getBoundingBox().setMaxy(maxExtentY);
	}

	/**
	 * @return
	 *         the units
	 */
	@Basic
	@Column(name = "extent_units", length = 30)
	public String getUnits()
	{
		return units;
	}

	/**
	 * @param units
	 *            units
	 */
	public void setUnits(String units)
	{
		this.units = units;
	}

	/**
	 * @return
	 *         the maxResolution
	 */
	@Basic
	@Column(name = "max_resolution")
	public double getMaxResolution()
	{
		return maxResolution;
	}

	/**
	 * @param maxResolution
	 *            res
	 */
	public void setMaxResolution(double maxResolution)
	{
		this.maxResolution = maxResolution;
	}

	@Basic
	@Column(name = "display_name")
	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	// Identity comes from the sequence-generated id, which stays null until the entity is
	// persisted or given an id.
	@Override
	@Transient
	protected Object getFundamentalId()
	{
		return getId();
	}

	// Business key is the value alone: two definitions with equal codes but different names or
	// boxes are equal here, and any non-SRSDefinition argument gives false.
	@Override
	protected boolean businessKeyEquality(PersistentObject persistentObject)
	{
		if(persistentObject != null && persistentObject instanceof SRSDefinition)
		{
			SRSDefinition another = (SRSDefinition) persistentObject;
			return businessKeyEquality(getValue(), another.getValue());
		}
		return false;
	}

	@Override
	@Transient
	protected int getBusinessKeyHashCode()
	{
		// Hashes the value when present, in line with value-based equality, and falls back to the
		// id hash only when value is null.
		return getValue() != null ? getValue().hashCode() : getIdHashCode();
	}

	public SRSDefinition asClientObject()
	{
		return asClientObject(true);
	}

	// Builds a new, unmanaged instance; keepIds false clears this id and is passed to the bounding
	// box copy. A null box here leaves the copy with its own default empty box, not null.
	public SRSDefinition asClientObject(boolean keepIds)
	{
		SRSDefinition srsDefinition = new SRSDefinition();
		if(keepIds)
		{
			srsDefinition.setId(getId());
		}
		else
		{
			srsDefinition.setId(null);
		}
		srsDefinition.setValue(getValue());
		srsDefinition.setDisplayName(getDisplayName());
		if(getBoundingBox() != null)
		{
			srsDefinition.setBoundingBox(getBoundingBox().asClientObject(keepIds));
		}
		srsDefinition.setUnits(getUnits());
		srsDefinition.setMaxResolution(getMaxResolution());
		return srsDefinition;
	}

	// Scalar fields are copied as given, nulls included, and the id is left alone. The box is
	// updated in place, so this box must be non-null; a null client box leaves it unchanged.
	public void applyChangesFrom(SRSDefinition clientObject)
	{
		setValue(clientObject.getValue());
		setUnits(clientObject.getUnits());
		setMaxResolution(clientObject.getMaxResolution());
		setDisplayName(clientObject.getDisplayName());
		if(clientObject.getBoundingBox() != null)
		{
			getBoundingBox().applyChangesFrom(clientObject.getBoundingBox());
		}
	}

	// The id is not copied, so the result has a null id and is a new row if persisted; the client
	// box values go into the fresh default box.
	public static SRSDefinition newSRSDefinition(SRSDefinition clientObject)
	{
		SRSDefinition srsDefinition = new SRSDefinition();
		srsDefinition.applyChangesFrom(clientObject);
		return srsDefinition;
	}

	public static SRSDefinition findInList(List<SRSDefinition> definitionList, SRSDefinition clientDefinition)
	{
		// A null client falls back to EPSG_4326 and the first match in list order wins. Example:
		// list [EPSG:900913, EPSG:4326] with a null client returns the second entry; no match
		// returns null. The list must be non-null.
		String projectionValue = clientDefinition != null ? clientDefinition.getValue() : EPSG_4326;
		for(SRSDefinition definition : definitionList)
		{
			if(definition.isFor(projectionValue))
			{
				return definition;
			}
		}
		return null;
	}

	public static Set<SRSDefinition> findSupportedProjectionsFrom(Set<SRSDefinition> definitionSet, List<SRSDefinition> availableProjections)
	{
		// Unmatched client entries are dropped, and a null entry resolves to EPSG_4326. The result
		// is a HashSet, so a stored definition found twice is kept once under the class's equals
		// and hashCode.
		Set<SRSDefinition> newProjectionSet = new HashSet<SRSDefinition>();
		for(SRSDefinition clientProjection : definitionSet)
		{
			SRSDefinition tempNewProjection = SRSDefinition.findInList(availableProjections, clientProjection);
			if(tempNewProjection != null)
			{
				newProjectionSet.add(tempNewProjection);
			}
		}
		return newProjectionSet;
	}

	/**
	 * Compares this object to another and returns whether or not it is a match.
	 *
	 * @param other
	 *            the other object
	 * @return true if this object matches the other, false otherwise
	 */
	public boolean isMatch(SRSDefinition other)
	{
		// Compares every field except id; the box is compared with its own isMatch, and nulls
		// match only nulls.
		if (other == null)
		{
			return false;
		}
		if (this.boundingBox == null)
		{
			if (other.boundingBox != null)
			{
				return false;
			}
		}
		else if (!this.boundingBox.isMatch(other.boundingBox))
		{
			return false;
		}
		if (this.displayName == null)
		{
			if (other.displayName != null)
			{
				return false;
			}
		}
		else if (!this.displayName.equals(other.displayName))
		{
			return false;
		}
		// Bitwise comparison, so NaN matches NaN, while 0.0 and -0.0 do not match.
		if (Double.doubleToLongBits(this.maxResolution) != Double.doubleToLongBits(other.maxResolution))
		{
			return false;
		}
		if (this.units == null)
		{
			if (other.units != null)
			{
				return false;
			}
		}
		else if (!this.units.equals(other.units))
		{
			return false;
		}
		if (this.value == null)
		{
			if (other.value != null)
			{
				return false;
			}
		}
		else if (!this.value.equals(other.value))
		{
			return false;
		}
		return true;
	}

	@Override
	public String toString()
	{
		// Reads the fields directly and includes the box through its own toString.
		return "SRSDefinition{" + "id=" + id + ", value='" + value + '\'' + ", displayName='" + displayName + '\'' + ", boundingBox=" + boundingBox
				+ ", units='" + units + '\'' + ", maxResolution=" + maxResolution + '}';
	}
}
