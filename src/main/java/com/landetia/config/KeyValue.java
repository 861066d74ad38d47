package com.landetia.config;

import java.util.Set;

/** 
 * Mapping objects for key=string, value=string primitive values 
 */
public interface KeyValue
{
	
	/**
	 * Gets the set of keys in this map
	 * 
	 * @return set of keys
	 */
	public Set<String> getKeys();

	/**
	 * Return the value for key in the map. Throws <code>NullPointerException</code> if the 
	 * key is null.  Note the value for a key should not be set to null in the map itself.
	 * If that occurs the defaultValue parameter should be returned for the value.
	 * 
	 * @param key lookup key into the map. if key is null NullPointerException is thrown
	 * @param defaultValue if the lookup for a key is null or doesn't exist return this value, which could be null
	 */
	public String getValue(String key, String defaultValue)
			throws NullPointerException;

	/**
	 * Add a new value for the given key in the map.  If key or value is null NullPointerException is thrown
	 * 
	 * @param key lookup key into the map. if key is null NullPointerException is thrown
	 * @param newValue new value to know store in the map. 
	 * @return true if the value was added, otherwise throw NullPointerException
	 */
	public boolean setValue(String key, String newValue)
			throws NullPointerException;

	/**
	 * Remove the value mapping by key from the map.  if key is null NullPointerException is thrown
	 * 
	 * @param key lookup key into the map. if key is null NullPointerException is thrown
	 * @return true if removed successful, otherwise throw NullPointerException <code>NullPointerException</code>
	 */
	public boolean removeValue(String key) throws NullPointerException;

	
}
