/*
 * Renders a SafeHtml cell value as it is, with nothing written for null. makeImage turns an
 * ImageResource into such a value.
 */
package com.landetia.wx.table.client.cell;

import com.google.gwt.cell.client.AbstractCell;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.user.client.ui.AbstractImagePrototype;

/**
 * Cell showing an image (as SafeHtml) and a text after it.
 */
public class ImageTextCell extends AbstractCell<SafeHtml> {

    public static SafeHtml makeImage(ImageResource resource) {
        // The image prototype's HTML is already SafeHtml, so it can be placed in the image map
        // without escaping.
        return AbstractImagePrototype.create(resource).getSafeHtml();
    }

    @Override
    public void render(Context context, SafeHtml value, SafeHtmlBuilder sb) {
        if (value != null) {
            sb.append(value);
        }
    }
}
