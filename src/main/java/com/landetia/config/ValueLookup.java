package com.landetia.config;

import com.landetia.util.ValueOf;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/** 
 * Lookup primitive values (String, Long, Integer, Double, Boolean) using a <i>(key,value)</i> mapping, also
 * with an optional default value to use in the absence of no key.
 *
 */
public final class ValueLookup implements KeyValue
{

	/**
	 * Never null; the constructor rejects null.
	 */
	private KeyValue _Map;


	/**
	 * Construct the value lookup instance
	 */
	public ValueLookup()
	{
		this(new KeyValueMap());
	}

	/**
	 * Construct the value lookup instance on top of the given mappings
	 * 
	 * @param mappings <code>key-value</code> map to use in lookups. cannot be null
	 */
	public ValueLookup(KeyValue mappings)
	{
		// Fails at construction instead of at the first lookup.
		if (mappings == null) throw new NullPointerException();
		_Map = mappings;
	}
	
	/**
	 * Preseed our <code>key-value</code> lookup for the specified prefix and optionally stripping that
	 * prefix
	 * @param map <code>key-value</code> map to use in lookups.
	 * @param prefix if not empty, only keys starting with this prefix are taken
	 * @param strip true if the prefix should be removed from the taken keys otherwise false
	 * @return the new lookup
	 */
	public static ValueLookup fromMap(Map<String,String> map, final String prefix, final boolean strip)
	{
		KeyValueMap kvm = new KeyValueMap(map, prefix, strip);
		return new ValueLookup(kvm);
	}

	/**
	 * Preseed our <code>key-value</code> lookup for the specified prefix and optionally stripping that
	 * prefix
	 * @param props properties collection to use in <code>key-value</code> lookups
	 * @param prefix if not empty, only keys starting with this prefix are taken
	 * @param strip true if the prefix should be removed from the taken keys otherwise false
	 * @return the new lookup
	 */	
	public static ValueLookup fromProperties(Properties props, final String prefix, final boolean strip)
	{
		KeyValueMap map = new KeyValueMap(props,prefix,strip);
		return new ValueLookup(map);		
	}

	/**
	 * Gets the set of keys in this map
	 * 
	 * @return set of keys
	 */
	@Override
	public Set<String> getKeys()
	{
		return _Map.getKeys();
	}

	/**
	 * Copy all non-null (key,value) pairs of the specified <code>KeyValue</code> into a new
	 * <code>Map</code>
	 * 
	 * @param map the mapping to get all <code>String</code> values from
	 * @return a <code>Map</code> containing all (key,value) pairs
	 */
	public static Map<String, String> getMap(KeyValue map)
	{
		// Skips keys whose value is null. The result is a new HashMap, so later changes to either
		// side do not affect the other.
		Set<String> keys = map.getKeys();
		int initialCapacity = keys.size();
		Map<String, String> rmap = new HashMap<>(initialCapacity);
		for (String key : keys)
		{
			String value = map.getValue(key, null);
			if (value != null)
			{
				rmap.put(key, value);
			}
		}
		
		return rmap;

	}

	/**
	 * Return the value for key in the map. If the key does not exist then return the default value
	 * 
	 * @param key lookup key into the map
	 * @param defValue if the lookup for a key is null or doesn't exist return this value, which could be null
	 */
	@Override
	public String getValue(String key, String defValue)	throws NullPointerException
	{
		// A null key throws NullPointerException under the KeyValue contract.
		return _Map.getValue(key,defValue);
	}

	/**
	 * Add a new value for the given key in the map
	 * 
	 * @param key lookup key into the map
	 * @param newValue new value to know store in the map. 
	 * @return true if the value was added, otherwise throw <code>NullPointerException</code>
	 */
	@Override
	public boolean setValue(String key, String newValue) throws NullPointerException
	{
		// A null key or value throws instead of returning false, under the KeyValue contract.
		return _Map.setValue(key,newValue);
	}


	/**
	 * Remove the value mapping by key from the map
	 * 
	 * @param key lookup key into the map
	 * @return true if removed successful, otherwise throw <code>NullPointerException</code>
	 */
	@Override
	public boolean removeValue(String key)	throws NullPointerException
	{
		return _Map.removeValue(key);
	}

	/**
	 * Return the value for key in the map or the default value if the value is not found
	 * 
	 * @param key lookup key into the map
	 * @return if the lookup for a key is null or doesn't exist return the default value,
	 * which could be null if one isn't defined
	 */
	public Long getLong(String key, Long defValue) throws NullPointerException
	{
		// Reads the raw string with a null default, so defValue is passed only to ValueOf and
		// never to the string lookup.
		return ValueOf.getLong(getValue(key, null), defValue);
	}

	/**
	 * Return the value for key in the map or the default value if the value is not found
	 * 
	 * @param key lookup key into the map
	 * @return if the lookup for a key is null or doesn't exist return the default value,
	 * which could be null if one isn't defined
	 */
	public Integer getInteger(String key, Integer defValue) throws NullPointerException
	{
		return ValueOf.getInteger( getValue(key,null), defValue);
	}

	/**
	 * Return the value for key in the map or the default value if the value is not found
	 * 
	 * @param key lookup key into the map
	 * @return if the lookup for a key is null or doesn't exist return the default value,
	 * which could be null if one isn't defined
	 */
	public Integer getInt(String key, Integer defValue) throws NullPointerException
	{
		// Same as getInteger.
		return getInteger(key, defValue);
	}

	/**
	 * Return the value for key in the map or the default value if the value is not found
	 * 
	 * @param key lookup key into the map
	 * @return if the lookup for a key is null or doesn't exist return the default value,
	 * which could be null if one isn't defined
	 */
	public Double getDouble(String key, Double defValue) throws NullPointerException
	{
		return ValueOf.getDouble(	getValue(key,null), defValue);
	}

	/**
	 * Return the value for key in the map or the default value if the value is not found
	 * 
	 * @param key lookup key into the map
	 * @return if the lookup for a key is null or doesn't exist return the default value,
	 * which could be null if one isn't defined
	 */
	public Boolean getBoolean(String key, Boolean defValue) throws NullPointerException
	{
		return ValueOf.getBoolean(getValue(key,null), defValue);
	}

	/**
	 * Return the value for key in the map
	 * 
	 * @param key lookup key into the map
	 * @return if the lookup for a key is null or doesn't exist return the default value
	 */
	public String getString(String key, String defValue) throws NullPointerException	{ return getValue( key, defValue); }
	
}
