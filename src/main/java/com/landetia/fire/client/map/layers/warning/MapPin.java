package com.landetia.fire.client.map.layers.warning;

/**
 * The map marker of an icon: its image and, in image pixels, the point placed on the map location
 * and the height where a label is drawn.
 */
public final class MapPin {

    public final String imageUrl;
    public final double anchorX;
    public final double anchorY;
    public final double labelY;

    public MapPin(String imageUrl, double anchorX, double anchorY, double labelY) {
        this.imageUrl = imageUrl;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.labelY = labelY;
    }
}
