/*
 * Button whose HTML is an image, a non-breaking space and then the text.
 */
package com.landetia.wx.eventtable.client.archive;

import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.user.client.ui.AbstractImagePrototype;
import com.google.gwt.user.client.ui.Button;

/**
 * A button showing an image followed by a text.
 */
public class ImageTextButton extends Button
{
    public ImageTextButton(ImageResource image, String text)
    {
        // Only the caller's text is escaped, because the image HTML and the space are already
        // safe, so markup in the text shows as literal characters.
        setHTML(new SafeHtmlBuilder()
                .append(AbstractImagePrototype.create(image).getSafeHtml())
                .appendHtmlConstant("&nbsp;")
                .appendEscaped(text)
                .toSafeHtml());
    }
}
