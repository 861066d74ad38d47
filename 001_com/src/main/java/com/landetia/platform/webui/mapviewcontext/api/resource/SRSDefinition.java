/*
 * Defines a persisted, XML-bound spatial reference system definition: a code value such as
 * EPSG:4326, a display name, a bounding box held as a separate cascaded entity, extent units and a
 * maximum resolution. The extent accessors are views onto the bounding box and are not columns of
 * their own. Equality and hashing use only the code value. The copy helpers either keep or clear
 * ids for this object and its box together. findInList and findSupportedProjectionsFrom map
 * client-supplied definitions onto stored ones by matching code value. isMatch is a separate
 * content comparison that ignores the id.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SRSDefinition",
        propOrder = {"id", "value", "displayName", "boundingBox", "units", "maxResolution"}
)
@Entity
@Table(name = "srs_definition", schema = "public")
@NamedQueries(value = {
        @NamedQuery(name = "SRSDefinition.findById", query = "select m from SRSDefinition m where m.id = :anId"),
        @NamedQuery(name = "SRSDefinition.findAll", query = "select m from SRSDefinition m order by m.value asc")
})
@SequenceGenerator(name = "hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1)
public class SRSDefinition extends PersistentObject {

    private static final long serialVersionUID = -2210259178659047758L;

    public static final String EPSG_4326 = "EPSG:4326";
    public static final String EPSG_900913 = "EPSG:900913";
    // Read-only list: attempts to add or remove entries throw UnsupportedOperationException.
    public static final List<String> AVAILABLE_UNITS = Collections.unmodifiableList(Arrays.asList("degrees", "m", "ft", "km", "mi", "inches"));

    @XmlElement(name = "Id")
    private Long id;

    @XmlElement(name = "Value")
    private String value;

    @XmlElement(name = "DisplayName")
    private String displayName;

    // Initialised eagerly so that the extent setters and applyChangesFrom work on a freshly
    // constructed instance. If setBoundingBox(null) is called, the extent accessors throw
    // NullPointerException.
    @XmlElement(name = "BoundingBox")
    private BoundingBox boundingBox = new BoundingBox();

    @XmlElement(name = "Units")
    private String units;

    // A primitive double, so it defaults to 0.0 and can never be null, unlike the other fields.
    @XmlElement(name = "MaxResolution")
    private double maxResolution;

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    // A null stored value never matches, even against a null argument. For example, value
    // "EPSG:4326" gives true for isFor("EPSG:4326") and false for isFor("EPSG:900913").
    @Transient
    @JsonIgnore
    public boolean isFor(final String aValue) {
        return ((this.getValue() != null) && this.getValue().equals(aValue));
    }

    @Basic
    @Column(name = "srs_def_value")
    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    // Cascade ALL makes persist, merge, refresh and remove of the definition propagate to its
    // bounding box row.
    @ManyToOne(cascade = {CascadeType.ALL})
    @JoinColumn(name = "fk_bounding_box_id")
    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public void setBoundingBox(final BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    // The four extent accessors read and write the current bounding box. They are marked transient
    // and ignored for JSON because the values are persisted and serialised through the box itself.
    @Transient
    @JsonIgnore
    public double getMinExtentX() {
        return getBoundingBox().getMinx();
    }

    public void setMinExtentX(double minExtentX) {
        getBoundingBox().setMinx(minExtentX);
    }

    @Transient
    @JsonIgnore
    public double getMinExtentY() {
        return getBoundingBox().getMiny();
    }

    public void setMinExtentY(double minExtentY) {
        getBoundingBox().setMiny(minExtentY);
    }

    @Transient
    @JsonIgnore
    public double getMaxExtentX() {
        return getBoundingBox().getMaxx();
    }

    public void setMaxExtentX(double maxExtentX) {
        getBoundingBox().setMaxx(maxExtentX);
    }

    @Transient
    @JsonIgnore
    public double getMaxExtentY() {
        return getBoundingBox().getMaxy();
    }

    public void setMaxExtentY(double maxExtentY) {
        getBoundingBox().setMaxy(maxExtentY);
    }

    @Basic
    @Column(name = "extent_units", length = 30)
    public String getUnits() {
        return units;
    }

    public void setUnits(final String units) {
        this.units = units;
    }

    @Basic
    @Column(name = "max_resolution")
    public double getMaxResolution() {
        return maxResolution;
    }

    public void setMaxResolution(final double maxResolution) {
        this.maxResolution = maxResolution;
    }

    @Basic
    @Column(name = "display_name")
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }


    @Override
    @Transient
    protected Object getFundamentalId() {
        return getId();
    }

    @Override
    protected boolean businessKeyEquality(final PersistentObject persistentObject) {
        if ((persistentObject != null) && (persistentObject instanceof SRSDefinition)) {
            final SRSDefinition another = (SRSDefinition) persistentObject;
            return businessKeyEquality(getValue(), another.getValue());
        }
        return false;

    }

    @Override
    @Transient
    protected int getBusinessKeyHashCode() {
        // Uses the value's hash when a value is present, matching the value-only equality above.
        // Otherwise it falls back to the id hash.
        int hashCode;
        if (getValue() != null) {
            hashCode = getValue().hashCode();
        } else {
            hashCode = getIdHashCode();
        }
        return hashCode;
    }

    public SRSDefinition asClientObject() {
        return asClientObject(true);
    }

    // With keepIds false, both this copy and its bounding box copy get null ids, so the result can
    // be saved as new rows. When the source box is null, the copy keeps the fresh empty box from
    // the field initialiser, so the copy never has a null box.
    public SRSDefinition asClientObject(final boolean keepIds) { //NOSONAR
        final SRSDefinition srsDefinition = new SRSDefinition();
        if (keepIds) srsDefinition.setId(this.getId()); else srsDefinition.setId(null);
        srsDefinition.setValue(this.getValue());
        srsDefinition.setDisplayName(this.getDisplayName());
        if (this.getBoundingBox() != null) srsDefinition.setBoundingBox(this.getBoundingBox().asClientObject(keepIds));
        srsDefinition.setUnits(this.getUnits());
        srsDefinition.setMaxResolution(this.getMaxResolution());
        return srsDefinition;
    }

    // The client's box values are merged into this instance's existing box rather than replacing
    // it, so an already-persisted box keeps its identity. A null client box leaves this box
    // untouched. A non-null client box requires this instance's box to be non-null. The id is
    // never copied.
    public void applyChangesFrom(final SRSDefinition clientObject) {
        this.setValue(clientObject.getValue());
        this.setUnits(clientObject.getUnits());
        this.setMaxResolution(clientObject.getMaxResolution());
        this.setDisplayName(clientObject.getDisplayName());
        if (clientObject.getBoundingBox() != null) this.getBoundingBox().applyChangesFrom(clientObject.getBoundingBox());
    }

    // The client's box is copied into the new default box, not shared. The result has no id.
    public static SRSDefinition newSRSDefinition(final SRSDefinition clientObject) {
        final SRSDefinition srsDefinition = new SRSDefinition();
        srsDefinition.applyChangesFrom(clientObject);
        return srsDefinition;
    }

    // A null client definition falls back to looking up EPSG:4326. The first definition whose
    // value matches wins, and null is returned when none does. For example, a client value
    // "EPSG:900913" against a list of [EPSG:4326, EPSG:900913] returns the second entry.
    public static SRSDefinition findInList(final List<SRSDefinition> definitionList, final SRSDefinition clientDefinition) {
        final String projectionValue = (clientDefinition != null) ? clientDefinition.getValue() : EPSG_4326;
        for (final SRSDefinition definition : definitionList) {
            if (definition.isFor(projectionValue)) {
                return definition;
            }
        }
        return null;
    }

    // Maps each client projection to the stored instance with the same value and silently drops
    // those with no match. A null element looks up EPSG:4326. Two client entries naming the same
    // value resolve to the same stored object, so it appears once in the set.
    public static Set<SRSDefinition> findSupportedProjectionsFrom(final Set<SRSDefinition> definitionSet, final List<SRSDefinition> availableProjections) {
        final Set<SRSDefinition> newProjectionSet = new HashSet<>();
        for (final SRSDefinition clientProjection : definitionSet) {
            final SRSDefinition tempNewProjection = findInList(availableProjections, clientProjection);
            if (tempNewProjection != null) {
                newProjectionSet.add(tempNewProjection);
            }
        }

        return newProjectionSet;
    }
    
    // A field-by-field content comparison that ignores the id. In contrast, businessKeyEquality
    // looks only at the value. Two null boxes count as matching, and a non-null box delegates to
    // BoundingBox.isMatch.
    public boolean isMatch(final SRSDefinition other) {
		if (other == null) {
			return false;
		}

		if (this.boundingBox == null) {
			if (other.boundingBox != null) {
				return false;
			}
		} else if (!this.boundingBox.isMatch(other.boundingBox)) {
			return false;
		}
		if (this.displayName == null) {
			if (other.displayName != null) {
				return false;
			}
		} else if (!this.displayName.equals(other.displayName)) {
			return false;
		}
		// Comparing the raw bits makes NaN match NaN, while 0.0 and -0.0 do not match, unlike the
		// == operator.
		if (Double.doubleToLongBits(this.maxResolution) != Double.doubleToLongBits(other.maxResolution)) {
			return false;
		}
		if (this.units == null) {
			if (other.units != null) {
				return false;
			}
		} else if (!this.units.equals(other.units)) {
			return false;
		}
		if (this.value == null) {
			if (other.value != null) {
				return false;
			}
		} else if (!this.value.equals(other.value)) {
			return false;
		}
		return true;
	}

    @Override
    public String toString() {
        return "SRSDefinition{" +
                "id=" + id +
                ", value='" + value + '\'' +
                ", displayName='" + displayName + '\'' +
                ", boundingBox=" + boundingBox +
                ", units='" + units + '\'' +
                ", maxResolution=" + maxResolution +
                '}';
    }
}
