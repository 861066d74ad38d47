/*
 * Assembles a URL by appending path segments to a base and then adding a query string of
 * name=value pairs in the order they were added. A single leading slash is dropped from each
 * segment and a trailing one is added, so the path always ends in a slash. Names and values are
 * joined as given, with no encoding.
 */
package com.landetia.fire.datamanager.rest.client;

import com.landetia.platform.core.shared.dto.Pair;

import java.util.ArrayList;
import java.util.List;

public class UrlBuilder {

    private String url;

    /**
     * A list rather than a map, so duplicate names are kept and written out in order.
     */
    private List<Pair<String, String>> parameters;

    public UrlBuilder(String baseUrl) {
        parameters = new ArrayList<>();
        if (!baseUrl.endsWith("/")) {
            this.url = baseUrl + "/";
        } else {
            this.url = baseUrl;
        }
    }

    public UrlBuilder addParameter(String name, String value) {
        parameters.add(new Pair<>(name, value));
        return this;
    }

    public UrlBuilder addPath(String path) {
        // Example: base "api" becomes "api/", and addPath("/v1") then gives "api/v1/".
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (!path.endsWith("/")) {
            path = path + "/";
        }
        url = url + path;
        return this;
    }

    public String build() {
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        // With no parameters, no '?' is appended and the path is returned alone.
        if (!parameters.isEmpty()) {
            sb.append("?");

            int i = 0;
            for (Pair<String, String> parameter : parameters) {
                // The counter makes sure "&" goes only between pairs, for example a=1&b=2.
                if (i > 0) {
                    sb.append("&");
                }
                sb.append(parameter.getLeft() + "=" + parameter.getRight());
                i++;
            }
        }

        return sb.toString();
    }
}
