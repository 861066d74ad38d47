/*
 * Bundles the event table's images and its CSS into one ClientBundle, generated by GWT.create and
 * shared through INSTANCE.
 */
package com.landetia.wx.eventtable.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;
import com.landetia.wx.theme.common.ThemedResources;

/**
 * Images and styles of the event table.
 */
public interface EventTableResources extends ThemedResources
{
    EventTableResources INSTANCE = GWT.create(EventTableResources.class);

    /**
     * The theme stylesheet and EventTable.css are joined in this order into one CssResource, so
     * rules in EventTable.css come after the theme's rules; the joined sheets must define every
     * class name EventTableCss declares.
     */
    @Override
    @ClientBundle.Source(value = {"com/landetia/wx/theme/common/ThemeBasedCss.css", "EventTable.css"})
    EventTableCss css();

    @ClientBundle.Source("images/TypeDebug.png")
    ImageResource typeDebug();

    @ClientBundle.Source("images/TypeInfo.png")
    ImageResource typeInfo();

    @ClientBundle.Source("images/TypeWarning.png")
    ImageResource typeWarning();

    @ClientBundle.Source("images/TypeError.png")
    ImageResource typeError();

    @ClientBundle.Source("images/Calendar.png")
    ImageResource calendar();

    @ClientBundle.Source("images/ReturnArrow.png")
    ImageResource returnArrow();
}
