/*
 * Localizable labels for the layer panel, each with an English default: names of base-layer styles
 * and of map detail levels.
 */
package com.landetia.fire.client.map;

import com.landetia.wx.localization.StringBundle;

/** String constants for Layer Panel. */
public interface LayerStrings extends StringBundle {


    @Default("Standard")
    String baseLayer();

    @Default("Simplified")
    String baseLayerSimplified();

    @Default("Terrain")
    String baseLayerTerrain();

    @Default("Minimal")
    String minimal();

    @Default("Roads")
    String roads();

    @Default("Aviation")
    String aviation();

    @Default("General")
    String general();

    @Default("Full detail")
    String full();

}
