/*
 * Client bundle of the header styles: GWT.create builds the shared INSTANCE, whose css() reads
 * WxHeader.css into WxHeaderCss. Each accessor returns the class name of one rule, and users call
 * ensureInjected before applying them.
 */
package com.landetia.wx.header.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.CssResource;

/**
 * Styles of the application header.
 */
public interface WxHeaderResources extends ClientBundle {

    WxHeaderResources INSTANCE = GWT.create(WxHeaderResources.class);

    interface WxHeaderCss extends CssResource {
        String header();
        String headerWest();
        String headerCenter();
        String headerEast();
        String headerButton();
        String exitAdmin();
        String dateTimePanel();
        String timeLabel();
        String dateLabel();
    }

    @Source("WxHeader.css")
    WxHeaderCss css();
}
