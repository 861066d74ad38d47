package com.landetia.wx.webcomp.widgets;

import com.google.gwt.dom.client.ImageElement;
import com.google.gwt.user.client.rpc.AsyncCallback;

/**
 * The img element is never inserted into the document. onSuccess runs only when the browser fires
 * load for it.
 */
public final class ImageLoadUtils {

    private ImageLoadUtils() {
        throw new AssertionError("Utility class");
    }

    /**
     * Loads image in the background and passes the element to the callback
     * once it has loaded.
     *
     * @param url the image url to load
     * @param callback the callback to be called once the image has loaded. The
     *                 image element is given as a parameter to the callback
     */
    public static native void loadImage(String url, AsyncCallback<ImageElement> callback) /*-{
        var img = $wnd.document.createElement("img");
        img.onload = function() {
            callback.@com.google.gwt.user.client.rpc.AsyncCallback::onSuccess(Ljava/lang/Object;)(img);
        }
        img.src = url;
    }-*/;
}
