/*
 * Pairs a cross-section product image key with a DOM image element. Both are set once in the
 * constructor and are exposed only through getters, with no setters.
 */
package com.landetia.fire.client.map.animation;

import com.google.gwt.dom.client.ImageElement;
import com.landetia.fire.shared.dto.CrossSectionProductImageKey;

public class CrossSectionData {

    private CrossSectionProductImageKey key;

    private ImageElement imageElement;

    public CrossSectionData(final CrossSectionProductImageKey key, final ImageElement imageElement) {
        this.key = key;
        this.imageElement = imageElement;
    }

    public CrossSectionProductImageKey getKey() {
        return key;
    }

    public ImageElement getImageElement() {
        return imageElement;
    }
}
