package com.landetia.fire.client.map.savedview;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Window;

/**
 * Utility class used to access window location stuff
 *
 */
public class SavedViewUtils {

    private SavedViewUtils() {
        throw new RuntimeException("Utility class, cannot be instantiated");
    }

    /**
     * Returns the base url of host page, supports gwt codeserver
     *
     * @return base page URL without any additions
     */
    public static String getHostPageBaseUrl() {

        // use that in order to support local gwt code server
        String href = Window.Location.getHref();

        // Under the GWT code server the page URL carries the gwt.codesvr parameter. The full href
        // without the fragment is kept so that parameter is preserved.
        if (href.contains("gwt.codesvr")) {
            return href.split("#")[0];
        }

        return GWT.getHostPageBaseURL();

    }

    /**
     * Gets the current fragment part of the URL
     *
     * @return fragment portion of URL, prefixed with "#"
     */
    public static String getQuery() {
        // Keeps only the text between the first and second '#', with '#' put back. For example,
        // "page#a=1#b" gives "#a=1".
        String[] parts = Window.Location.getHref().split("#");
        return "#" + (parts.length > 1 ? parts[1] : "");
    }
}
