/*
 * Holds one layer's name and its features, each feature a map of string keys to string values,
 * built by Jackson through the annotated constructor. The fields keep the raw text; getLayer and
 * toString escape '<' on the way out.
 */
package com.landetia.fire.shared.dto.featureinfo;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

public class LayerFeatures {

    private final String layer;
    private final List<Map<String, String>> features;


    @JsonCreator
    public LayerFeatures(@JsonProperty("layer") final String layer,
                         @JsonProperty("features") final List<Map<String, String>> features) {
        this.layer = layer;
        this.features = features;
    }

    public String getLayer() {
        // A null layer is returned as null instead of being passed to replaceAll.
        if (layer == null) {
            return layer;
        }
        // Only '<' is escaped to "&lt;", so "<b>" becomes "&lt;b>".
        return layer.replaceAll("<","&lt;");
    }

    public List<Map<String, String>> getFeatures() {
        return features;
    }

    @Override
    public String toString() {
        // The escape runs over the whole built string, so a '<' inside feature keys or values is
        // replaced here too, though getFeatures returns them unescaped.
        return ("LayerFeatures{" +
                "layer='" + layer + '\'' +
                ", features=" + features +
                '}').replaceAll("<","&lt;");
    }
}
