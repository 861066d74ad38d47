/*
 * Checks how ColumnDefinitions splits the width among new columns, and when validate accepts a mix
 * of fractional and pixel widths.
 */
package com.landetia.wx.desktop.client.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ColumnDefinitionsTest {

    @Test
    void newColumnsShareTheWidthAndTheLastTakesTheRemainder() {
        ColumnDefinitions columns = new ColumnDefinitions();
        columns.initColumns(3);
        // Each of three columns gets 0.33, and the last gets the remainder, 1 - 0.66 = 0.34, so
        // the widths add up to exactly 1.
        assertEquals(Arrays.asList(0.33, 0.33, 0.34), columns.getColumnWidths());
        assertTrue(columns.validate());
    }

    @Test
    void percentColumnsMustFillTheWidthUnlessAllArePixels() {
        ColumnDefinitions columns = new ColumnDefinitions();
        columns.addColumn(0.5);
        columns.addColumn(0.4);
        columns.addColumn(200);
        // The two fractions add up to only 0.9, so the set fails; once cleared and given only
        // pixel widths, it passes.
        assertFalse(columns.validate());

        columns.clearColumns();
        columns.addColumn(300);
        columns.addColumn(200);
        assertTrue(columns.validate());
    }
}
