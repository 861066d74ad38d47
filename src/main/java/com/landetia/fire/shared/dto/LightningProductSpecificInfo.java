/*
 * Holds lightning parameters keyed by LightningProductSpecificParamKey in a mutable map, together
 * with an optional color scale. put replaces an existing value for the same key, and get returns
 * null for a key never set.
 */
package com.landetia.fire.shared.dto;

import com.landetia.fire.colorscale.shared.dto.ColorScaleWithId;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Lightning specific parameters.
 */
public class LightningProductSpecificInfo implements ProductSpecificInfo {

    private ColorScaleWithId colorScale;

    private Map<LightningProductSpecificParamKey, ProductSpecificParam> pspMap;

    /**
     * Each instance starts with an empty map of its own, so containsKey is false for every key
     * until put is called.
     */
    public LightningProductSpecificInfo() {
        pspMap = new HashMap<LightningProductSpecificParamKey, ProductSpecificParam>();
    }

    public boolean containsKey(LightningProductSpecificParamKey key) {
        return pspMap.containsKey(key);
    }

    public void put(LightningProductSpecificParamKey key, ProductSpecificParam psp) {
        pspMap.put(key, psp);
    }

    public ProductSpecificParam get(LightningProductSpecificParamKey key) {
        return pspMap.get(key);
    }

    /**
     * Copies the map into a TreeMap so the keys print in enum declaration order, for example
     * TIME_SPAN before POSITIVE_CG_ENABLED, whatever the hash order.
     */
    @Override
    public String toString() {
        return "LightningProductSpecificInfo{" +
                new TreeMap<>(pspMap) +
                '}';
    }

    public ColorScaleWithId getColorScale() {
        return colorScale;
    }

    public void setColorScale(ColorScaleWithId colorScale) {
        this.colorScale = colorScale;
    }
}
