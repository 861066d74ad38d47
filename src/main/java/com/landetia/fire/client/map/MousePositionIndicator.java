/*
 * Shows an image in a popup centred on a given pixel, hidden until the first position is set. The
 * half-width and half-height of the image are computed once and subtracted from each position, so
 * the image's centre rather than its top-left corner lands on the pixel.
 */
package com.landetia.fire.client.map;

import com.google.gwt.core.shared.GWT;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.PopupPanel;
import com.landetia.platform.core.shared.dto.Pixel;

/**
 * Makes an indicator image appear centered at a point when {@link #setPixelPosition(Pixel)} is called.
 */
public class MousePositionIndicator
{

    private static final MapPageResources RES = GWT.create(MapPageResources.class);

    private final PopupPanel popupPanel;
    private final int heightOffset;
    private final int widthOffset;

    public MousePositionIndicator()
    {
        this.popupPanel = new PopupPanel();

        ImageResource imageResource = RES.mousePositionIndicator();
        // Integer halves of the image size. For example, a 16 by 16 image gives offsets of 8, so
        // pixel (100, 50) places the popup at (92, 42).
        this.heightOffset = imageResource.getHeight() / 2;
        this.widthOffset = imageResource.getWidth() / 2;

        Image image = new Image(imageResource);
        popupPanel.setWidget(image);
        // Ensure popup appears above the map
        popupPanel.getElement().getStyle().setZIndex(2);
    }

    public void hide()
    {
        popupPanel.hide();
    }

    public void setPixelPosition(Pixel pixel)
    {
        // Each call both moves and shows the popup, so it reappears after hide without a separate
        // show step.
        popupPanel.setPopupPosition(pixel.getXInt() - widthOffset, pixel.getYInt() - heightOffset);
        popupPanel.show();
    }
}
