/*
 * Texts for refusing to remove a layer that map view contexts still use, in three forms chosen by
 * how many contexts are named; the placeholders {0} and {1} in each @Default match the parameters
 * in order.
 */
package com.landetia.platform.webui.mapviewcontext.service;

import com.landetia.wx.localization.StringBundle;

/**
 * Messages of the map view context service.
 */
public interface MapViewContextMessages extends StringBundle {

    @Default("The layer is still used by the map view context {0}")
    String layerStillInUseInSingle(String mapViewContextName);

    @Default("The layer is still used by the map view contexts {0}")
    String layerStillInUseInFew(String mapViewContextNames);

    @Default("The layer is still used by the map view contexts {0} and {1} more")
    String layerStillInUseInMany(String mapViewContextNames, int moreCount);
}
