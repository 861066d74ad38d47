package com.landetia.config;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * HashMap-backed KeyValue. Null keys and values are never stored, so a null from the map means the
 * key is absent.
 */
public class KeyValueMap implements KeyValue
{

	private final Map<String, String> _Map = new HashMap<String, String>();

	public KeyValueMap()
	{
	}
	/**
	 * Preseed a new map of key=values
	 * @param map contains pairs of (key,value); pairs with a null key or value are skipped
	 * @param prefix if not empty, only keys starting with this prefix are taken
	 * @param strip true to remove the prefix from the taken keys
	 */
	public KeyValueMap(Map<String,String>map,final String prefix,final boolean strip)
	{
		this();
		// A null or empty prefix takes every key. The match is startsWith. Example: prefix "tlp."
		// with strip turns "tlp.port" into "port". If two keys strip to the same name, map order
		// decides which one stays.
		final int     stripLen = prefix != null ? prefix.length() : 0;
		final boolean hasPrefix = stripLen > 0;
		
		map.forEach
		(
			(key,val)->
			{
				if (key != null && val != null)
				{
					if (hasPrefix)
					{
						if (key.indexOf(prefix) == 0)
						{
							if (strip) key = key.substring(stripLen);
							_Map.put(key,val);
						}
					}
					else
					{
						_Map.put(key,val);
					}
				}
			}	
		);
	}
	
	/**
	 * Properties holds no nulls, so no null check is needed; keys and values are taken via
	 * toString.
	 */
	public KeyValueMap(Properties props,final String prefix,final boolean strip)
	{
		this();
		final int     stripLen = prefix != null ? prefix.length() : 0;
		final boolean hasPrefix = stripLen > 0;
		
		props.forEach
		(
			(keyObj,val)->
			{
				String key = keyObj.toString();
				
				if (hasPrefix)
				{
					if (key.indexOf(prefix) == 0)
					{
						if (strip) key = key.substring(stripLen);
						_Map.put(key,val.toString());
					}
				}
				else
				{
					_Map.put(key,val.toString());
				}
			}	
		);		
	}
	
	/**
	 * Gets the set of keys in this map
	 * 
	 * @return set of keys
	 */
	@Override
	public Set<String> getKeys()
	{
		// A live view, so removing through it changes this map.
		return _Map.keySet();
	}

	/**
	 * Return the value for key in the map. Throws <code>NullPointerException</code> if the 
	 * key is null.  Note the value for a key should not be set to null in the map itself.
	 * If that occurs the defaultValue parameter should be returned for the value.
	 * 
	 * @param key lookup key into the map. if key is null NullPointerException is thrown
	 * @param defValue if the lookup for a key is null or doesn't exist return this value, which could be null
	 */
	@Override
	public final String getValue(String key, String defValue)	throws NullPointerException
	{
		if (key == null) throw new NullPointerException();
		
		String value = _Map.get(key);
		if (value == null)
		{
			value = defValue;
		}

		return value;
	}

	/**
	 * Add a new value for the given key in the map.  If key or value is null NullPointerException is thrown
	 * 
	 * @param key lookup key into the map. if key is null NullPointerException is thrown
	 * @param value new value to know store in the map. 
	 * @return true if the value was added, otherwise throw NullPointerException
	 */
	@Override
	public final boolean setValue(String key, String value)	throws NullPointerException
	{
		if ((key != null) && (value != null))
		{
			_Map.put(key, value);
			return true;
		}

		// A null key or value throws rather than returning false.
		throw new NullPointerException();
	}

	/**
	 * Remove the value mapping by key from the map.  if key is null NullPointerException is thrown
	 * 
	 * @param key lookup key into the map. if key is null NullPointerException is thrown
	 * @return true if removed successful, otherwise throw NullPointerException <code>NullPointerException</code>
	 */
	@Override
	public final boolean removeValue(String key) throws NullPointerException
	{
		if (key == null) throw new NullPointerException();

		_Map.remove(key);
		// Returns true even when the key was not present.
		return true;

	}

}
