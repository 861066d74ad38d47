/*
 * Collects the parameters for a feature-info query at one cursor position. Map size, pixel,
 * projection, bounding box and layer set are fixed at construction, while the times are added
 * afterwards for each layer through setTime. equals and hashCode let two such requests be
 * compared.
 */
package com.landetia.wx.openlayers.client.cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * What a WMS GetFeatureInfo request at the cursor needs: the map size and bounding box in its
 * projection, the cursor pixel, the visible layers and the time (and reference time) each shows.
 */
public class GetFeatureInfoBounds {
    private final int width;
    private final int height;
    private final int x;
    private final int y;
    private final String projection;
    private final String bbox;
    private final Set<String> visibleLayers;
    private final Map<String, String> times = new HashMap<>();
    private final Map<String, String> referenceTimes = new HashMap<>();

    public GetFeatureInfoBounds(int width, int height, int x, int y, String projection, String bbox, Set<String> visibleLayers) {
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.projection = projection;
        this.bbox = bbox;
        // Copied, so later changes to the caller's set do not alter this object; getVisibleLayers
        // hands out the copy itself.
        this.visibleLayers = new HashSet<>(visibleLayers);
    }

    /**
     * Stores both times under the layer id. A second call for the same layer overwrites both, and
     * null values are stored as given.
     */
    public void setTime(String layerId, String time, String referenceTime) {
        times.put(layerId, time);
        referenceTimes.put(layerId, referenceTime);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public String getProjection() {
        return projection;
    }

    public String getBBOx() {
        return bbox;
    }

    public Set<String> getVisibleLayers() {
        return visibleLayers;
    }

    /**
     * Null both for a layer never given to setTime and for one set with a null time.
     */
    public String getTime(String layerId) {
        return times.get(layerId);
    }

    public String getReferenceTime(String layerId) {
        return referenceTimes.get(layerId);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GetFeatureInfoBounds)) {
            return false;
        }
        GetFeatureInfoBounds other = (GetFeatureInfoBounds) o;
        // Compares every field, including both time maps; the instanceof test also rejects null.
        return width == other.width && height == other.height && x == other.x && y == other.y
                && Objects.equals(projection, other.projection) && Objects.equals(bbox, other.bbox)
                && visibleLayers.equals(other.visibleLayers) && times.equals(other.times)
                && referenceTimes.equals(other.referenceTimes);
    }

    @Override
    public int hashCode() {
        // Leaves out the time maps: equal objects still get equal hashes, while requests that
        // differ only in times share a hash but compare unequal.
        return Objects.hash(width, height, x, y, projection, bbox, visibleLayers);
    }
}
