/*
 * Builds rows from MapExtent values and checks StringDataFilter: search text is trimmed and
 * matched without regard to case against every column's text, including the latitude, and
 * clearFilters turns the filter off. Each setString and each clearFilters notifies the change
 * handler exactly once.
 */
package com.landetia.wx.table.client.data;

import com.landetia.platform.webui.admin.ui.map.client.extents.ExtentRowData;
import com.landetia.platform.webui.mapviewcontext.api.resource.MapExtent;
import org.junit.jupiter.api.Test;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StringDataFilterTest {

    private static ExtentRowData row(String name, double lat) {
        MapExtent extent = new MapExtent();
        extent.setName(name);
        extent.setLat(lat);
        extent.setLon(24.9);
        extent.setZoom(7);
        return new ExtentRowData(extent);
    }

    @Test
    void searchTextMatchesAnyColumnIgnoringCaseAndClearsAgain() {
        StringDataFilter<MapExtent, ExtentRowData> filter = new StringDataFilter<>();
        AtomicInteger changes = new AtomicInteger();
        filter.addFilterChangeHandler(changes::incrementAndGet);
        ExtentRowData helsinki = row("Helsinki", 60.17);
        ExtentRowData oslo = row("Oslo", 59.91);

        // " hels " matches "Helsinki", so the surrounding spaces are dropped and case is ignored.
        filter.setString(" hels ");
        assertTrue(filter.isActive());
        assertTrue(filter.includes(helsinki));
        assertFalse(filter.includes(oslo));

        // the latitude column is text too
        filter.setString("59.9");
        // "59.9" occurs in Oslo's latitude 59.91 but not in Helsinki's 60.17, its longitude 24.9
        // or its zoom 7.
        assertTrue(filter.includes(oslo));
        assertFalse(filter.includes(helsinki));

        filter.clearFilters();
        assertFalse(filter.isActive());
        assertTrue(filter.includes(helsinki) && filter.includes(oslo));
        // Three changes: the two setString calls and the one clearFilters.
        assertEquals(3, changes.get());
    }
}
