/*
 * Layers a map of explicit entries over a map of defaults. Lookups, containment checks and the key
 * and entry views consult both layers, with explicit entries taking precedence. Mutations, size
 * and isEmpty touch only the explicit layer. asDefaultMap flattens both layers into an ordinary
 * HashMap.
 */
package com.landetia.fire.product;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Provides a map that throws a MissingKeyException when attempting to retrieve an unknown value.
 */
public class StrictDefaultMap<K, V> implements Map<K, V> {

  /**
   * The defaults map is held by reference, so later changes to the caller's map show through here.
   */
  protected Map<K, V> defaultValues = Collections.emptyMap();

  /**
   * Explicit values are copied in, so the caller's map can change afterwards without affecting
   * this one.
   */
  protected final Map<K, V> mapValues = new HashMap<>();

  public StrictDefaultMap(Map<K, V> values, Map<K, V> defaultValues) {
    if (values != null) {
      mapValues.putAll(values);
    }
    if (defaultValues != null) {
      this.defaultValues = defaultValues;
    }
  }

  @Override
  public int size() {
    // Only explicit entries are counted: a map holding only defaults reports 0 and isEmpty true
    // while keySet is non-empty.
    return mapValues.size();
  }

  @Override
  public boolean isEmpty() {
    return mapValues.isEmpty();
  }

  @Override
  public boolean containsKey(Object key) {
    return mapValues.containsKey(key) || defaultValues.containsKey(key);
  }

  @Override
  public boolean containsValue(Object value) {
    return mapValues.containsValue(value) || defaultValues.containsValue(value);
  }

  @Override
  public V get(Object k) {
    // Testing containsKey instead of the value means an explicit null is returned as null rather
    // than falling back to the default.
    if (mapValues.containsKey(k)) {
      return mapValues.get(k);
    }

    V result = defaultValues.get(k);
    // A key missing from both layers, or whose default is null, throws. A null key in that case
    // reaches k.toString() and raises NullPointerException instead.
    if (result == null) {
      throw new MissingKeyException(k.toString());
    }
    return result;
  }

  @Override
  public V put(K key, V value) {
    return mapValues.put(key, value);
  }

  @Override
  public V remove(Object key) {
    // TODO - should this remove vals from the default map? shall we make that
    // map immutable?
    return mapValues.remove(key);
  }

  @Override
  public void putAll(Map<? extends K, ? extends V> m) {
    mapValues.putAll(m);
  }

  @Override
  public void clear() {
    // After clear, the default keys still resolve through get.
    mapValues.clear();
  }

  @Override
  public Collection<V> values() {
    // Defaults and explicit entries are listed together, so an overridden key contributes both
    // values; entrySet() lists an overridden key once, with its explicit value.
    List<V> result = new ArrayList<>();
    for (V value : defaultValues.values()) {
      result.add(value);
    }
    for (V value : mapValues.values()) {
      result.add(value);
    }
    return Collections.unmodifiableList(result);
  }

  @Override
  public Set<Map.Entry<K, V>> entrySet() {
    Set<Map.Entry<K, V>> result = new HashSet<>();
    for (final Map.Entry<K, V> entry : defaultValues.entrySet()) {
      // Overridden keys are skipped here, so each key appears once in the result.
      if (!mapValues.containsKey(entry.getKey())) {
        result.add(entry);
      }
    }
    for (final Map.Entry<K, V> entry : mapValues.entrySet()) {
      result.add(entry);
    }
    return Collections.unmodifiableSet(result);
  }

  @Override
  public Set<K> keySet() {
    HashSet<K> result = new HashSet<>();
    result.addAll(defaultValues.keySet());
    result.addAll(mapValues.keySet());
    return Collections.unmodifiableSet(result);
  }

  public Map<K, V> asDefaultMap() {
    Map<K, V> map = new HashMap<>();
    // Going through get makes a key whose default is null throw MissingKeyException here, instead
    // of being copied as null.
    for (K k : keySet()) {
      map.put(k, get(k));
    }
    return map;
  }

  public static class MissingKeyException extends RuntimeException {

    public MissingKeyException(String key) {
      super("Missing key " + key);
    }
  }

  @Override
  public String toString() {
    return "StrictDefaultMap{" + "defaultValues=" + defaultValues + ", mapValues=" + mapValues + '}';
  }
}
