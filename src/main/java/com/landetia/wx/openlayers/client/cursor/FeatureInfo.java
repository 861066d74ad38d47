package com.landetia.wx.openlayers.client.cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of one map layer at the cursor position.
 */
public class FeatureInfo {
    private String name;
    private final List<FeatureInfoElement> featureInfoElements = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FeatureInfoElement> getFeatureInfoElements() {
        return featureInfoElements;
    }
}
