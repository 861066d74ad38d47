package com.landetia.wx.openlayers.client.cursor;

/**
 * Fetches the feature information of the map layers at the cursor position.
 */
public interface FeatureInfoHandler {
    void doFetchData(GetFeatureInfoBounds bounds);
}
