/*
 * Mutable radar product info for pregen products. Setters fill in the radar range, location,
 * composite flag and color scale. A map holds product-specific parameters keyed by
 * ProductSpecificParamKey. The constructor creates the map empty, and callers fill it through put.
 * put replaces any earlier value for the same key, and get returns null for a key that is absent.
 */
package com.landetia.fire.shared.dto;

import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;
import com.landetia.platform.core.shared.dto.LonLat;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class PregenProductSpecificInfo implements RadarProductSpecificInfo {

  /**
   * radarRange stays 0 and isComposite stays false until their setters run; radarLocation and
   * colorScale stay null until set.
   */
  private double radarRange;
  private LonLat radarLocation;
  private boolean isComposite;

  private ColorScaleWithId colorScale;

  private Map<ProductSpecificParamKey, ProductSpecificParam> pspMap;

  // GwtSerialization requires no-arg constructor.
  public PregenProductSpecificInfo() {
    // The map is created here because put and get use it directly; a null map would make them
    // throw.
    pspMap = new HashMap<ProductSpecificParamKey, ProductSpecificParam>();
  }

  public boolean containsKey(ProductSpecificParamKey key) {
    return pspMap.containsKey(key);
  }

  public void put(ProductSpecificParamKey key, ProductSpecificParam psp) {
    pspMap.put(key, psp);
  }

  public ProductSpecificParam get(ProductSpecificParamKey key) {
    return pspMap.get(key);
  }

  @Override
  public String toString() {
    // Copies the map into a TreeMap so entries print in key order. This needs Comparable keys;
    // otherwise the copy throws ClassCastException whenever the map is not empty.
    return "PregenProductSpecificInfo{" + new TreeMap<>(this.pspMap) + '}';
  }

  @Override
  public double getRadarRange() {
    return radarRange;
  }

  public void setRadarRange(double radarRange) {
    this.radarRange = radarRange;
  }

  @Override
  public LonLat getRadarLocation() {
    return radarLocation;
  }

  public void setRadarLocation(LonLat radarLocation) {
    this.radarLocation = radarLocation;
  }

  @Override
  public boolean isComposite() {
    return isComposite;
  }

  public void setIsComposite(boolean isComposite) {
    this.isComposite = isComposite;
  }

  public ColorScaleWithId getColorScale() {
    return colorScale;
  }

  public void setColorScale(ColorScaleWithId colorScale) {
    this.colorScale = colorScale;
  }
}
