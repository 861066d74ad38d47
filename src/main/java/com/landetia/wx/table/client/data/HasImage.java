package com.landetia.wx.table.client.data;

import com.google.gwt.safehtml.shared.SafeHtml;

import java.util.Map;

/**
 * Column object of an image column: picks its image from the column factory's image map.
 */
public interface HasImage {

    SafeHtml getImage(Map<String, SafeHtml> imageList);

    int getSortOrder();
}
