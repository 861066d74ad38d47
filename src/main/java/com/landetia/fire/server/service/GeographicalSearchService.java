/*
 * Declares place search by a text expression, either unrestricted or limited to a range around a
 * coordinate.
 */
package com.landetia.fire.server.service;

import com.landetia.fire.shared.dto.GeoSearchResult;
import com.landetia.platform.core.shared.dto.LonLat;

public interface GeographicalSearchService
{
    public GeoSearchResult search(String expression);
    public GeoSearchResult searchInRange(String expression, LonLat coordinate, int range);
}
