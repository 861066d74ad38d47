package com.landetia.vsoweb.client.model.component;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.gwt.user.client.rpc.GwtTransient;
import com.landetia.vsoweb.client.model.PersistentObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Module class. Contains meta-definitions necessary to reconstruct the Module object: which class to attach to which column in the Page layout, and the order within the column compared to other Modules.
 */
@Entity
@Table(name = "module", schema = "components")
@NamedQueries({
    @NamedQuery(name = Module.FIND_ALL_MODULES_QUERY, query = "select o from Module o"),
    @NamedQuery(name = Module.FIND_BY_MODULEID_QUERY, query = "select o from Module o where o.moduleId = :moduleId")
})
@XmlAccessorType(XmlAccessType.FIELD)
@SequenceGenerator(name = "hibernate_seq", schema = "public", sequenceName = "hibernate_sequence", allocationSize = 1)
public class Module extends PersistentObject implements Comparable<Module> {

	public static final String	FIND_ALL_MODULES_QUERY		= "Module.findAllModules";
	public static final String	FIND_BY_MODULEID_QUERY		= "Module.findByModuleId";
	// Must match the ":moduleId" name in the query above.
	public static final String	FIND_BY_MODULEID_PARAM1		= "moduleId";
	
    private static final long serialVersionUID		= 4252385005533425744L;
	public static final String	DEFAULT_MODULE_NAME		= "module";

	@Id
	@Basic(optional = false)
	@javax.persistence.Column(name="module_id")
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "hibernate_seq")
	private Long moduleId;	
	
    // Not sent to XML, JSON or GWT clients, so on a transferred copy the page is null and
    // isForPage returns false.
    @ManyToOne(optional=false, fetch=FetchType.LAZY)
    @JoinColumn(name="page_id")    
    @XmlTransient
	@JsonIgnore
	@GwtTransient
	private Page page;
	
	@javax.persistence.Column(name="module_name")
	@Basic(optional = true)
	private String		moduleName;
	
	@javax.persistence.Column(name="constructor_class_name")
	@Basic(optional = true)
	private String		constructorClassName;

	@javax.persistence.Column(name="order_index")
	@Basic(optional = false)
	private Integer		orderIndex;

	@javax.persistence.Column(name="column_index")
	@Basic(optional = false)
	private Integer		columnIndex;

	@javax.persistence.Column(name="column_span")
	@Basic(optional = false)
	private Integer		columnSpan;

	@javax.persistence.Column(name="height_pct")
	@Basic(optional = false)
	private Double		heightPct;
	
	// Defaults to false because the column is not optional.
	@javax.persistence.Column(name="auto_hide_titlebar")
	@Basic(optional = false)
	private Boolean		autoHideTitleBar = false;
	
	@javax.persistence.Column(name="collapsible")
	@Basic(optional = false)
	private Boolean		collapsible = false;
		
    @OneToMany(mappedBy="module", cascade=CascadeType.ALL)      
    private List<Property> properties;
    
    //
    // Transient properties should not hold client-side discarded data, 
    // they're only a means of caching data that gets reconstructed dynamically! 
    // 
	@Transient
	private transient String	key;									
	@Transient
	private Integer	originalColumnIndex;									

	public void setModuleId(Long id) {
		moduleId = id;
	}
	
	public Long getModuleId() {
		return moduleId;
	}
	
	
	@JsonIgnore
	public String getKey() {
		// The key is fixed on first use. A module without an ID gets a time-based key, and that
		// key is kept even after setModuleId or updateIds gives it an ID later. The field is
		// transient, so a deserialized copy computes its key again.
		if(key == null) {
			if(getModuleId() != null) {
				setKey(getModuleId().toString());
			} else {
				long tempKey = computeModuleKey();
				setKey(Long.toString(tempKey));
			}
		}
		return key;
	}	

	public static long lastModuleKey = 0;
	// Returns keys that strictly increase within this class loader. It normally uses the current
	// time in milliseconds, but if the clock has not moved past the last key it uses last key + 1.
	// For example, two calls in millisecond 1000 give 1000 and 1001. The read and write of
	// lastModuleKey must stay inside the lock, and nothing else should assign that public field,
	// or keys could repeat.
	static long computeModuleKey() {
		long tempKey;
		tempKey = System.currentTimeMillis();
		synchronized (Module.class) {
			if (tempKey <= lastModuleKey) {
				tempKey = ++lastModuleKey;
			}
			lastModuleKey = tempKey;
		}
		return tempKey;
	}

	protected void setKey(String key) {
		this.key = key;
	}	
	
	public void setPage(Page page) {
		this.page = page;
	}

	public Page getPage() {
		return page;
	}

	public boolean isForPage(final String pageKey) {
		// Returns false for a null key or when no page is set.
		return (pageKey != null && getPage() != null && pageKey.equals(getPage().getKey()));
	}
	
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}
	
	// The name is derived once and then stored in the persisted field. The derived name is the
	// simple class name plus the key, e.g. "a.b.ChartModule" with key 42 gives "ChartModule42". A
	// null or empty class name gives "module42". This call also fixes the key.
	public String getModuleName() {
		if(moduleName == null) {
			if(getConstructorClassName() == null || getConstructorClassName().isEmpty()) {
				moduleName = DEFAULT_MODULE_NAME;
			} else {
				moduleName = getConstructorClassName().substring(getConstructorClassName().lastIndexOf('.')+1); 
			}
			moduleName += getKey();
		}
		return moduleName;
	}
	
	public void setConstructorClassName(String name) {
		constructorClassName = name;
	}
	
	public String getConstructorClassName() {
		return constructorClassName;
	}

	public void setOrderIndex(Integer index) {
		orderIndex = index;
	}
	
	public Integer getOrderIndex() {
		return orderIndex;
	}
	
	public void setColumnIndex(Integer index) {
		columnIndex = index;
	}
	
	public Integer getColumnIndex() {
		return columnIndex;
	}
	
	public Integer getOriginalColumnIndex() {
		// Falls back to the current column while no original column has been recorded.
		return originalColumnIndex != null ? originalColumnIndex : getColumnIndex();
	}
	
	public void setOriginalColumnIndex(Integer index) {
		originalColumnIndex = index;
	}
	
	public void setColumnSpan(Integer span) {
		columnSpan = span;
	}
	
	public Integer getColumnSpan() {
		return columnSpan;
	}
	
	public void setHeightPct(Double h) {
		heightPct = h;
	}
	
	public Double getHeightPct() {
		return heightPct;
	}
	
	public Boolean getAutoHideTitleBar() {
		return autoHideTitleBar;
	}

	public void setAutoHideTitleBar(Boolean autoHideTitleBar) {
		this.autoHideTitleBar = autoHideTitleBar;
	}

	public Boolean getCollapsible() {
		return collapsible;
	}

	public void setCollapsible(Boolean collapsible) {
		this.collapsible = collapsible;
	}

	public void setProperties(List<Property> properties) {
		this.properties = properties;		
		// The given list is kept as is, not copied, and every element is pointed back at this
		// module.
		if(properties != null) {
			for(Property property : this.properties) {
				property.setModule(this);
			}
		}
	}
	
	public List<Property> getProperties() {	
		// Never returns null, so callers may add to the result directly.
		if(properties == null) {
			setProperties(new ArrayList<Property>());
		}
		return this.properties;		
	}

	public void addProperty(final Property property) {
		if(property != null) {
			property.setModule(this);
			getProperties().add(property);
		}
	}

	public boolean removeProperty(final Property property) {
		return getProperties().remove(property);
	}

    // The first match wins. A match is equal objects when either ID is missing, equal IDs, or a
    // shared key. The argument must not be null.
    protected Property findProperty(final Property property, boolean fundamental) {
        if(!getProperties().isEmpty()) {
            for(Property p : getProperties()) {
            	if(    ((property.getPropertyId() == null || p.getPropertyId() == null) && property.equals(p)) ||
            	       (property.getPropertyId() != null && property.getPropertyId().equals(p.getPropertyId())) ||
            	       (p.shareSameKey(property, fundamental))
            	) {
            		return p;
        		}
            }
        }
        return null;
    }

    /**
     * Clones the Module object, with or without its ID fields depending on keepIds. This can be used for Modules in addition to changes in
     * properties, or for modifications in fields in the Module itself (moduleName, columnIndex, orderIndex). 
     * 
     * The client-side module name will be the module's constructorClassName + module key
     * 
     * @param keepIds true to copy the ID fields, false to leave them empty
     * @return a Module object for the server calls. The object is a deep copy including the properties.
     */
	public Module asClientObject(final boolean keepIds) {
		final Module module = new Module();
		if(keepIds) {
			module.setModuleId(getModuleId());	
		} else {
			module.setModuleId(null);
		}
		
		// Copied through the getter, so a copy made without IDs keeps the original's derived name,
		// while the copy gets its own fresh key.
		module.setModuleName(getModuleName());
		module.setConstructorClassName(getConstructorClassName());
		module.setOrderIndex(getOrderIndex()); 
		module.setColumnIndex(getColumnIndex()); 
		module.setColumnSpan(getColumnSpan());
		module.setHeightPct(getHeightPct());
		module.setAutoHideTitleBar(getAutoHideTitleBar());
		module.setCollapsible(getCollapsible());
		
		if(!getProperties().isEmpty()) {
			for(final Property property : getProperties()) {
				module.addProperty(property.asClientObject(keepIds));
			}
		}
    	return module;
	}

	/**
	 * Updates the id for this object and all the descendants in the mirror properties.
	 * 
	 * @param module mirror module from the server
	 */
	public void updateIds(Module module)
	{
		setModuleId(module.getModuleId());
		// affects only direct children
		for(Property property : module.getProperties()) {
			// Mirror properties with no local match are ignored here. Only IDs are copied; no
			// properties are added.
			Property p = findProperty(property, false);
			if(p != null) {
				p.updateIds(property);
			}
		}
	}
	
	/**
	 * Merges this object and all the relevant descendants with the mirror module as part of the reloading process.
	 * 
	 * @param module mirror module from the server
	 * @param deletedEntities collects the properties which are no longer present in the mirror module and must be removed in the backend
	 * @param viewContext properties with a "@@" key of another view context are kept, may be null
	 */
	public void applyChanges(final Module module, final List<Object> deletedEntities, final String viewContext) {
		
		//
		// mirror properties that originate on the server
		//
		// setModuleName() may be the same value as was already there
		setModuleName(module.getModuleName());			  
		setConstructorClassName(module.getConstructorClassName());
		setOrderIndex(module.getOrderIndex());
		setColumnIndex(module.getColumnIndex());
		setColumnSpan(module.getColumnSpan()); 
		setHeightPct(module.getHeightPct());
		setAutoHideTitleBar(module.getAutoHideTitleBar());
		setCollapsible(module.getCollapsible());

		//
		// apply the same routine on the module children
		//
		if(!module.getProperties().isEmpty()) {
			for(Property property : module.getProperties()) {
				
				Property p = findProperty(property,false);
				if(p != null) {
					p.applyChanges(property);
				} else {
					 // The mirror's property is reparented to this module, but it also stays in
					 // the mirror's list.
					 addProperty(property);
				}
			}
		}
		
		// This must run after the add loop so that properties just taken from the mirror are found
		// there and kept. With a view context, keys starting "@@" that do not start with that
		// context are never removed. Property keys must be non-null when viewContext is set.
		// deletedEntities must be non-null whenever something is removed.
		if(!getProperties().isEmpty()) {
			Iterator<Property> iterator = getProperties().iterator();
			while(iterator.hasNext()) {		
				Property p = iterator.next();
				if(viewContext==null || !p.getPropertyKey().startsWith("@@") || p.getPropertyKey().startsWith(viewContext))
					if(module.findProperty(p, false) == null)
					{
						// update mark for deletion
						deletedEntities.add(p);
						// Removed through the iterator so the list can shrink during the loop.
						iterator.remove();
					}
			}
		}
	}

	@Override
	public String toString() {
		final StringBuilder buffer = new StringBuilder(256);
			buffer.append("Module id: ");
			buffer.append(getModuleId());
			buffer.append(" name: ");
			buffer.append(getModuleName());
			buffer.append(" constr: ");
			buffer.append(getConstructorClassName());
			buffer.append(" index: ");
			buffer.append(getOrderIndex());
			buffer.append(" col: ");
			buffer.append(getColumnIndex());
			buffer.append(" span: ");
			buffer.append(getColumnSpan());
			buffer.append(" height: ");
			buffer.append(getHeightPct());
			buffer.append(" auto hide titlebar: ");
			buffer.append(getAutoHideTitleBar());
			buffer.append(" collapsible: ");
			buffer.append(getCollapsible());

		if(!getProperties().isEmpty()) {
			for(Property property : getProperties()) {
				buffer.append("\n      ");
				buffer.append(property.toString());
			}
		}

		return buffer.toString();
	}

    @Override
    @Transient
    @JsonIgnore
	protected Object getFundamentalId() {
    	return getModuleId();
    }
    
    @Override
    @Transient
    @JsonIgnore    
	protected boolean businessKeyEquality(PersistentObject aPersObj) {
    	
	    if (aPersObj instanceof Module) {
	    	Module module = (Module)aPersObj;
	    	// The ID and moduleName are not compared; the layout fields and properties are.
	    	return     areEquals(getConstructorClassName(), module.getConstructorClassName()) 
	    		&& areEquals(getOrderIndex(), module.getOrderIndex())
	    		&& areEquals(getColumnIndex(), module.getColumnIndex())
	    		&& areEquals(getColumnSpan(), module.getColumnSpan())
	    		&& areEquals(getHeightPct(), module.getHeightPct())
	    		&& areEquals(getAutoHideTitleBar(), module.getAutoHideTitleBar())
	    		&& areEquals(getCollapsible(), module.getCollapsible())
	    		&& businessKeyEquality(getProperties(), module.getProperties());
		}		
	    
		return false;
	}
	
	@Override
	@Transient
	@JsonIgnore
	protected int getBusinessKeyHashCode() {
		return getIdHashCode();
	}	

	@Override
	public int compareTo(Module otherModule) {
		
		// Sorts ascending by orderIndex, e.g. 2 against 5 gives -3. Both indexes must be non-null,
		// or unboxing throws.
		return getOrderIndex() - otherModule.getOrderIndex();
	}

	/**
	 * Gets property by key
	 * @param propertyKey key of the property
	 * @return the matching property, or null if none matches
	 */
	public Property getProperty(final String propertyKey) { 
		
		List<Property> propertyList = getProperties();
		for(Property property : propertyList) {
			if(property.hasKey(propertyKey)) return property;
		}
		
		return null;

	}
	
	/**
	 * Saves the new key-value combination as a property. 
	 * If a property does not exist for the key, a new one is created
	 * @param key property key
	 * @param value value to store
	 * @param isUserValue true to set the user value, false to set the default value
	 */
	public void setPropertyValue(final String key, final String value, final boolean isUserValue) {
		
		Property property = getProperty(key);
		if(property == null) {
			property = new Property(key);		
			addProperty(property);
		}
		
		if(isUserValue) {
			// A user value equal to the default, or null, is stored as null, so reads fall back to
			// the default. For example, with default "10", setting user "10" leaves userValue
			// null.
			if(value != null && !value.equals(property.getDefaultValue())) {
				property.setUserValue(value);		
			} else {
				property.setUserValue(null);		
			}
		} else {
			property.setDefaultValue(value);
		}
	}
	
	/**
	 * Gets the property value for certain key, the user value if set, otherwise the default value
	 * @param key property key
	 * @return the value, or null if no property matches
	 */
	public String getPropertyValue(final String key) {
		
		Property property = getProperty(key);
		if(property != null) {
			return property.getUserValue() != null? property.getUserValue() : property.getDefaultValue();
		}
		return null;
	}
	
	/**
	 * Gets the default property value for certain key. 
	 * @param key property key
	 * @return the default value, or null if no property matches
	 */
	public String getDefaultPropertyValue(final String key) {
		
		Property property = getProperty(key);
		if(property != null) {
			return property.getDefaultValue();
		}
		return null;
	}
	
	/**
	 * Deletes the property that matches the key, if user value or default value
	 * 
	 * @param key property key to identify the property
	 * @param isUserValue true if only the user value of the property is cleared, false if the property is removed from the Module's properties
	 * @return true if updates or deletes the property
	 */
	public boolean deleteProperty(final String key, final boolean isUserValue) {
		
		Property property = getProperty(key);
		// Removal only drops the property from this list; the property keeps its module reference.
		if(!isUserValue) {
			return property != null && removeProperty(property);
		} else {
			if(property != null) {
				property.setUserValue(null);
				return true;
			}
			return false;
		}
	}

	public static Module newModule(String constructorClassName, int orderIndex, int columnIndex, int columnSpan, double heightPct) {
		final Module module = new Module();
		module.setConstructorClassName(constructorClassName);
		module.setOrderIndex(orderIndex);
		module.setColumnIndex(columnIndex);
		module.setColumnSpan(columnSpan);
		module.setHeightPct(heightPct);
		
		//
		// update the name from the className and compute a unique key
		//
		module.getModuleName();
		
		return module;
	}
}
