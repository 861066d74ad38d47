package com.landetia.vsoweb.client.model.component;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.landetia.vsoweb.client.model.PersistentObject;

import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.FetchType;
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
import javax.xml.bind.annotation.XmlTransient;

/**
 * Key-value pair.
 * Both key and value are treated as strings.
 * Always belongs to exactly one module.
 * @see Module
 */
@Entity
@Table(
	name = "property",
	schema = "components",
	uniqueConstraints = {}
)
@NamedQueries({
	@NamedQuery(
	    name  = Property.FIND_ALL_PROPERTIES_QUERY,
	    query = "select o from Property o"
	),
    @NamedQuery(
        name  = Property.FIND_BY_PROPERTYID_QUERY,
        query = "select o from Property o where o.propertyId = :" + Property.FIND_BY_PROPERTYID_PARAM1
    )
})
@XmlAccessorType(XmlAccessType.FIELD)
@SequenceGenerator(
    name              = "hibernate_seq",
    schema            = "public",
    sequenceName      = "hibernate_sequence",
    allocationSize    = 1
)
public class Property 
    extends PersistentObject {

    /**
     * {@link Query} that finds all {@link Property}s.
     */
    public static final String FIND_ALL_PROPERTIES_QUERY = "Property.findAllProperties";

    /**
     * {@link Query} that finds a {@link Property} per its id.
     */
    public static final String FIND_BY_PROPERTYID_QUERY = "Property.findByPropertyId";
    
    /**
     * Name of the param of {@link #FIND_BY_PROPERTYID_QUERY}.
     */
    public static final String FIND_BY_PROPERTYID_PARAM1 = "propertyId";

    private static final long serialVersionUID = 4748859540351767602L;

    /**
     * Primary key. Generated artificially.
     * Does not represent relation to {@link Module}, it is just
     * to keep property in a database.
     * @see #module
     */
    @Id
    @Basic(optional = false)
    @javax.persistence.Column(name = "property_id")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
    private Long propertyId;

    /**
     * Key of the key-value pair.
     */
    @Basic(optional = false)
    @javax.persistence.Column(name = "property_key")
    private String propertyKey;
    
    /**
     * Value of the key-value pair.
     */
    @Basic(optional = true)
    @javax.persistence.Column(name = "default_value")
    private String defaultValue;
    
    /**
     * Not saved in database.
     * User replaces default value on a user interface in this variable. Also, user value can
     * be a same as default value.
     */
    @Transient
    @XmlTransient
    @JsonIgnore
    private String userValue = null;
    
    /**
     * Module parent to which this property belongs.
     */
    @ManyToOne(
        optional = false,
        fetch = FetchType.LAZY
    )
	@JoinColumn(
        name = "module_id"
    )
	@XmlTransient
	@JsonIgnore
	@GwtTransient
    private Module module;
    
    // JPA needs the no-argument constructor to build entities it loads.
    public Property() {
    	super();
    }

    public Property(String key) {
        this();
        setPropertyKey(key);
    }
    
    /**
     * Sets the primary key of this object.
     * @param propertyId
     */
    public void setPropertyId(Long propertyId) {
        this.propertyId = propertyId;
    }

    /**
     * Returns the primary key of this object.
     * @return propertyId primary key.
     */
    public Long getPropertyId() {
        return propertyId;
    }
    
    /**
     * Sets the module this property is connected with it.
     * The counterpart of {@link Module#setProperties(java.util.List)}.
     * @param module
     */
    public void setModule(Module module) {
		this.module = module;
	}
    
    /**
     * Get the module this property is connected with it.
     * @return module
     */
    @Transient
    @JsonIgnore
	public Module getModule() {
		return module;
	}
    
    /**
     * Sets the key of this property.
     * @param propertyKey
     */
    public void setPropertyKey(String propertyKey) {
        this.propertyKey = propertyKey;
    }

    public String getPropertyKey() {
        return propertyKey;
    }
    
    public boolean hasKey(String key) {
        // A null key matches nothing, not even a null argument.
        return getPropertyKey() != null && getPropertyKey().equals(key);
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
    
    public String getDefaultValue() {
        return defaultValue;
    }
    
    public void setUserValue(String userValue) {
    	this.userValue = userValue;
	}

	public String getUserValue() {
		return userValue;
	}
	
    // The copy keeps the transient userValue but not the module link.
    public Property asClientObject(boolean keepIds) {
        Property property = new Property();
        if (keepIds) {
            property.setPropertyId(getPropertyId());
        } else {
            property.setPropertyId(null);
        }
        property.setPropertyKey(getPropertyKey());
        property.setDefaultValue(getDefaultValue());
        property.setUserValue(getUserValue());
        return property;
    }
    
    /**
     * Updates current Property ids from object set up to client.
     * @param property
     */
    public void updateIds(Property property) {
        // Only the id is taken over; key and values stay as they are.
        setPropertyId(property.getPropertyId());        
    }
    
    /**
     * Applies changes from object set up to client to this object.
     * @param property
     */
    public void applyChanges(Property property) {
        // userValue is copied too, although it is never stored in the database.
        setPropertyKey(property.getPropertyKey());
        setDefaultValue(property.getDefaultValue());
        setUserValue(property.getUserValue());
    }
    
    @Override 
    public String toString() {
    	String res = "Property id: " + getPropertyId();
    	res += " key: " + getPropertyKey();
    	res += " value: " + getDefaultValue();
    	res += " user value: " + getUserValue();
        return res;
    }
    
	/**
	 * Checks if this property key and a provided one are equals.
	 * @param other
	 * @param fundamental - if <code>true</code>, the properties will be checked
	 * for their ownership to a bigger Visual Component (that is, have key like '@@vc' + ':' + key.
	 * @return <code>true/false</code>
	 */
    @Transient
    @JsonIgnore
	public boolean shareSameKey(Property other, boolean fundamental) {
		// In fundamental mode the Visual Component prefix is stripped on both sides, so
		// "@@chart:color" matches "color". other must not be null.
		if (fundamental) {
			String fundamentalKey = extractFundamentalKey();
			String otherFundamentalKey = other.extractFundamentalKey();
			return areEquals(fundamentalKey, otherFundamentalKey);
		}
		return areEquals(getPropertyKey(), other.getPropertyKey());
	}
    
    /**
     * Extracts fundamental key by stripping prefixed Visual Component name.
     */
    public String extractFundamentalKey() {
        String fundamentalKey = getPropertyKey();
        // Only keys starting with "@@" are stripped. The cut is made after the first colon, so
        // "@@a:b:c" gives "b:c".
        if (fundamentalKey != null && fundamentalKey.startsWith("@@")) {
        	int vcSepPos = fundamentalKey.indexOf(":");
			// The colon must not end the key, so "@@vc:" is returned whole rather than as an empty
			// key.
			if (vcSepPos > 0 && vcSepPos + ":".length() < fundamentalKey.length()) {
				fundamentalKey = fundamentalKey.substring(vcSepPos + ":".length());
			}
        }
        return fundamentalKey;
    }
    
    @Override
    @Transient
    @JsonIgnore
    protected Object getFundamentalId() {
        return getPropertyId();
    }
    
    @Override
    @Transient
    @JsonIgnore
    protected boolean businessKeyEquality(PersistentObject aPersObj) {
        if (aPersObj instanceof Property) {
            Property property = (Property) aPersObj;
            // userValue and module are left out, so two properties that differ only in user value
            // count as equal.
            return
                areEquals(getPropertyKey(), property.getPropertyKey()) && 
                areEquals(getDefaultValue(), property.getDefaultValue());                
        }
        return false;
    }
    
    @Override
    @Transient
    @JsonIgnore
    protected int getBusinessKeyHashCode() {
        return getIdHashCode();
    }
    
}
