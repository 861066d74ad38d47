package com.landetia.wx.common.client.util;

import java.util.Iterator;

/**
 * String helpers usable on both GWT client and server.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** The items' texts with separator between them; "" for none. */
    public static String join(Iterator<?> items, String separator) {
        StringBuilder joined = new StringBuilder();
        while (items.hasNext()) {
            joined.append(items.next());
            if (items.hasNext()) {
                joined.append(separator);
            }
        }
        return joined.toString();
    }
}
